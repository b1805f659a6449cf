/*
 * Connects ClearChatDialog's two buttons to its click method when ButterKnife binds the dialog,
 * and unbind undoes that.
 */
package com.pelvonex.howzit.chat.delete_dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

/**
 * Routes both buttons to onViewClicked.
 */
public class ClearChatDialog_ViewBinding implements Unbinder {
  private ClearChatDialog target;

  private View textViewCancelView;

  private View textViewClearView;

  public ClearChatDialog_ViewBinding(ClearChatDialog target) {
    // Looks the buttons up under the dialog window's decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClearChatDialog_ViewBinding(final ClearChatDialog target, View source) {
    this.target = target;

    View view;
    // Fails with this description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.textViewCancel, "method 'onViewClicked'");
    textViewCancelView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewClear, "method 'onViewClicked'");
    textViewClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClearChatDialog target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners means the views no longer keep the dialog reachable.
    textViewCancelView.setOnClickListener(null);
    textViewCancelView = null;
    textViewClearView.setOnClickListener(null);
    textViewClearView = null;
  }
}
