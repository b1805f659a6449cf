/*
 * Connects ContinueAsMainAppActivity's annotated fields and click handler to views in its layout,
 * and undoes that on unbind. The one-argument constructor uses the window's decor view as the
 * source. A missing view id or one of the wrong type throws at bind time, with a message naming
 * the field. Clicks on the continue button reach onViewClicked through a debouncing listener.
 */
package com.pelvonex.howzit.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContinueAsMainAppActivity_ViewBinding implements Unbinder {
  private ContinueAsMainAppActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after the
   * target's fields are nulled.
   */
  private View relativeLayoutContinueButtonView;

  public ContinueAsMainAppActivity_ViewBinding(ContinueAsMainAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContinueAsMainAppActivity_ViewBinding(final ContinueAsMainAppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relativeLayoutContinueButton, "field 'relativeLayoutContinueButton' and method 'onViewClicked'");
    target.relativeLayoutContinueButton = Utils.castView(view, R.id.relativeLayoutContinueButton, "field 'relativeLayoutContinueButton'", RelativeLayout.class);
    relativeLayoutContinueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    ContinueAsMainAppActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutContinueButton = null;
    target.imageViewUser = null;
    target.textViewUserName = null;

    relativeLayoutContinueButtonView.setOnClickListener(null);
    relativeLayoutContinueButtonView = null;
  }
}
