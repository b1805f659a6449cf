/*
 * Connects a group row's holder to its two text views, its circular image and its member layout.
 * Each view is looked up by id as a required view of the expected type. unbind() nulls all four
 * references.
 */
package com.pelvonex.howzit.user_detail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserGroupsListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserGroupsListViewAdapter.ViewHolder target;

  public UserGroupsListViewAdapter$ViewHolder_ViewBinding(UserGroupsListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.linearLayoutMember = Utils.findRequiredViewAsType(source, R.id.linearLayoutMember, "field 'linearLayoutMember'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserGroupsListViewAdapter.ViewHolder target = this.target;
    // A holder can be unbound only once. The first call nulls target, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewUserName = null;
    target.textViewStatus = null;
    target.imageViewUser = null;
    target.linearLayoutMember = null;
  }
}
