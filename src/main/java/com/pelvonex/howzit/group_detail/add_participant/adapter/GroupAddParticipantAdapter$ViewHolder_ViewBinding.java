/*
 * Connects a participant row's holder fields to the views found by id in the row layout. It routes
 * taps on the row container to the holder's onViewClicked through a debouncing listener. unbind
 * clears those references and removes the listener; a second unbind throws.
 */
package com.pelvonex.howzit.group_detail.add_participant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupAddParticipantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAddParticipantAdapter.ViewHolder target;

  /**
   * Kept so unbind can later remove the click listener from this view.
   */
  private View linearLayoutCartView;

  public GroupAddParticipantAdapter$ViewHolder_ViewBinding(GroupAddParticipantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view is of a different type; the quoted
    // string names the field in that error.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
    target.imageViewChecked = Utils.findRequiredViewAsType(source, R.id.imageViewChecked, "field 'imageViewChecked'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linearLayoutCart, "method 'onViewClicked'");
    linearLayoutCartView = view;
    // The debouncing listener suppresses rapid repeated taps, so a fast double tap triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupAddParticipantAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are, so a repeated call reaches this guard and fails
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewUser = null;
    target.textViewUserName = null;
    target.textViewPhoneNumber = null;
    target.imageViewChecked = null;

    linearLayoutCartView.setOnClickListener(null);
    linearLayoutCartView = null;
  }
}
