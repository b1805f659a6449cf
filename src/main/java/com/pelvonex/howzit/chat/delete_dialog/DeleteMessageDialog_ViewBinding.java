/*
 * Fills DeleteMessageDialog's two TextView fields and routes clicks from its three buttons to
 * onViewClicked. unbind reverses this, clearing the fields first and then the listeners.
 */
package com.pelvonex.howzit.chat.delete_dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

/**
 * Binds the title and the "for everyone" button and routes the three buttons to onViewClicked.
 */
public class DeleteMessageDialog_ViewBinding implements Unbinder {
  private DeleteMessageDialog target;

  private View textViewCancelView;

  private View textViewDeleteForMeView;

  private View textViewDeleteForEveryoneView;

  public DeleteMessageDialog_ViewBinding(DeleteMessageDialog target) {
    // Searches the dialog window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteMessageDialog_ViewBinding(final DeleteMessageDialog target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step, and fails if the view is missing or not a TextView.
    target.textViewDeleteTitle = Utils.findRequiredViewAsType(source, R.id.textViewDeleteTitle, "field 'textViewDeleteTitle'", TextView.class);
    // This view is both a field and a click target. It is found once, cast for the field, and kept
    // uncast so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.textViewDeleteForEveryone, "field 'textViewDeleteForEveryone' and method 'onViewClicked'");
    target.textViewDeleteForEveryone = Utils.castView(view, R.id.textViewDeleteForEveryone, "field 'textViewDeleteForEveryone'", TextView.class);
    textViewDeleteForEveryoneView = view;
    // Debounced like the others: a click arriving before the main thread finishes the previous one
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCancel, "method 'onViewClicked'");
    textViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewDeleteForMe, "method 'onViewClicked'");
    textViewDeleteForMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteMessageDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's fields so it no longer refers to the views.
    target.textViewDeleteTitle = null;
    target.textViewDeleteForEveryone = null;

    textViewDeleteForEveryoneView.setOnClickListener(null);
    textViewDeleteForEveryoneView = null;
    textViewCancelView.setOnClickListener(null);
    textViewCancelView = null;
    textViewDeleteForMeView.setOnClickListener(null);
    textViewDeleteForMeView = null;
  }
}
