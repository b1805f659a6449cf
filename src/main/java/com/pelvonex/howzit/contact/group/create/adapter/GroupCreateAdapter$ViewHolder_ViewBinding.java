/*
 * Finds the avatar and name views of one GroupCreateAdapter row by id, assigns them to the
 * holder's fields, and clears them again on unbind. A missing id or a view of the wrong type fails
 * at bind time.
 */
package com.pelvonex.howzit.contact.group.create.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupCreateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupCreateAdapter.ViewHolder target;

  public GroupCreateAdapter$ViewHolder_ViewBinding(GroupCreateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageViewSelectedContact = Utils.findRequiredViewAsType(source, R.id.imageViewSelectedContact, "field 'imageViewSelectedContact'", CircleImageView.class);
    target.textViewSelected = Utils.findRequiredViewAsType(source, R.id.textViewSelected, "field 'textViewSelected'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupCreateAdapter.ViewHolder target = this.target;
    // Unbinding is one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSelectedContact = null;
    target.textViewSelected = null;
  }
}
