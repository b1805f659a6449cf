/*
 * Connects the dialog's annotated view fields and its click handler to views found by id, and
 * removes those connections again in unbind. The one-argument constructor searches the dialog
 * window's decor view. Each required lookup throws if the id is missing or the view has the wrong
 * type. Cancel and Send share one handler, the dialog's onViewClicked, which tells them apart by
 * view id.
 */
package com.pelvonex.howzit.filepicker.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class FileSendConfirmDialog_ViewBinding implements Unbinder {
  private FileSendConfirmDialog target;

  /**
   * These fields keep the views that received click listeners, so unbind can detach those
   * listeners later.
   */
  private View textViewCancelView;
  private View textViewSendView;

  public FileSendConfirmDialog_ViewBinding(FileSendConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileSendConfirmDialog_ViewBinding(final FileSendConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewCancel, "field 'textViewCancel' and method 'onViewClicked'");
    target.textViewCancel = Utils.castView(view, R.id.textViewCancel, "field 'textViewCancel'", TextView.class);
    textViewCancelView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSend, "field 'textViewSend' and method 'onViewClicked'");
    target.textViewSend = Utils.castView(view, R.id.textViewSend, "field 'textViewSend'", TextView.class);
    textViewSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FileSendConfirmDialog target = this.target;
    // unbind may run only once, because the first call clears target and any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewInfo = null;
    target.textViewCancel = null;
    target.textViewSend = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    textViewCancelView.setOnClickListener(null);
    textViewCancelView = null;
    textViewSendView.setOnClickListener(null);
    textViewSendView = null;
  }
}
