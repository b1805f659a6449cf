/*
 * Connects the dialog's two Button fields to views found in its window and sends clicks on either
 * button to onViewClicked through ButterKnife's debouncing listener, which drops rapid repeat
 * taps. The dialog's content must already be set when this is built, because views are looked up
 * in the decor view. unbind reverses the setup and may be called only once.
 */
package com.pelvonex.howzit.splash.dailog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class SplashApplicationNotFoundDailog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SplashApplicationNotFoundDailog target;

  /**
   * The button views are kept only so that unbind can remove their click listeners.
   */
  private View buttonContinueView;

  private View buttonCancelView;

  public SplashApplicationNotFoundDailog_ViewBinding(SplashApplicationNotFoundDailog target) {
    // Searches the whole window's view tree. findRequiredView throws if an id is missing, and its
    // description string names the field and method in that error.
    this(target, target.getWindow().getDecorView());
  }

  public SplashApplicationNotFoundDailog_ViewBinding(final SplashApplicationNotFoundDailog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onViewClicked'");
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashApplicationNotFoundDailog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonContinue = null;
    target.buttonCancel = null;

    // Removing the listeners drops their reference to the dialog.
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
