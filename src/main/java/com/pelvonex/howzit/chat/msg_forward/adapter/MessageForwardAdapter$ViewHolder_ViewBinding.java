/*
 * Binds each forward row's views using ButterKnife. The constructor fills the holder's avatar,
 * name, phone and check-mark fields from the row view. It wires the row's whole layout to
 * onViewClicked, which reports the row position to the adapter's listener. unbind nulls those
 * fields and removes the listener.
 */
package com.pelvonex.howzit.chat.msg_forward.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageForwardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageForwardAdapter.ViewHolder target;

  private View linearLayoutForwardItemView;

  public MessageForwardAdapter$ViewHolder_ViewBinding(final MessageForwardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a row layout missing any of these ids makes the constructor
    // throw, naming the field.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
    target.imageViewChecked = Utils.findRequiredViewAsType(source, R.id.imageViewChecked, "field 'imageViewChecked'", ImageView.class);
    // The row container has no holder field; it is bound only so that a tap anywhere on the row
    // counts.
    view = Utils.findRequiredView(source, R.id.linearLayoutForwardItem, "method 'onViewClicked'");
    linearLayoutForwardItemView = view;
    // Debouncing drops a repeat tap that arrives before it re-enables, so a quick double tap
    // reports the row once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageForwardAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise reach fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewUser = null;
    target.textViewUserName = null;
    target.textViewPhoneNumber = null;
    target.imageViewChecked = null;

    // Detaching the listener drops this view's reference to the holder.
    linearLayoutForwardItemView.setOnClickListener(null);
    linearLayoutForwardItemView = null;
  }
}
