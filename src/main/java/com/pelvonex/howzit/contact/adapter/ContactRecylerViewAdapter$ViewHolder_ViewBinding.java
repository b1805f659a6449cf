/*
 * Wires a contact row's views into a ContactRecylerViewAdapter.ViewHolder and later releases them.
 * The constructor finds each view by id, stores it in the holder's fields and routes clicks on the
 * row container to ViewHolder.onViewClicked; unbind clears those fields and the click listener.
 */
package com.pelvonex.howzit.contact.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

// ButterKnife locates this binding class by name at runtime.
public class ContactRecylerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactRecylerViewAdapter.ViewHolder target;

  /**
   * Held here so unbind can remove the click listener after the holder's field has been nulled.
   */
  private View linearLayoutCartView;

  public ContactRecylerViewAdapter$ViewHolder_ViewBinding(final ContactRecylerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
    // A required lookup throws IllegalStateException naming the field if the id is missing from
    // the row or the view has another type.
    View view = Utils.findRequiredView(source, R.id.linearLayoutCart, "field 'linearLayoutCart' and method 'onViewClicked'");
    target.linearLayoutCart = Utils.castView(view, R.id.linearLayoutCart, "field 'linearLayoutCart'", LinearLayout.class);
    linearLayoutCartView = view;
    // Debouncing drops clicks that follow in quick succession, so a double tap reports one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactRecylerViewAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of touching the already-cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewUser = null;
    target.textViewUserName = null;
    target.textViewPhoneNumber = null;
    target.linearLayoutCart = null;

    linearLayoutCartView.setOnClickListener(null);
    linearLayoutCartView = null;
  }
}
