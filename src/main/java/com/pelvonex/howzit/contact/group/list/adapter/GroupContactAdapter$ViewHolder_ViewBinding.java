/*
 * Binds a GroupContactAdapter.ViewHolder to its row: the constructor assigns four required child
 * views to the holder's fields and makes linearLayoutCart clicks call onViewClicked. unbind undoes
 * both, and it can run only once.
 */
package com.pelvonex.howzit.contact.group.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupContactAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View linearLayoutCartView;

  public GroupContactAdapter$ViewHolder_ViewBinding(final GroupContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
    target.imageViewChecked = Utils.findRequiredViewAsType(source, R.id.imageViewChecked, "field 'imageViewChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutCart, "method 'onViewClicked'");
    linearLayoutCartView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupContactAdapter.ViewHolder target = this.target;
    // The first call nulls target, so a second call fails here.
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
