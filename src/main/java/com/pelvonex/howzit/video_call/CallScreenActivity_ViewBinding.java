package com.pelvonex.howzit.video_call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class CallScreenActivity_ViewBinding implements Unbinder {
  private CallScreenActivity target;

  private View imageViewHangupView;

  public CallScreenActivity_ViewBinding(CallScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallScreenActivity_ViewBinding(final CallScreenActivity target, View source) {
    this.target = target;

    View view;
    target.textViewRemoteUser = Utils.findRequiredViewAsType(source, R.id.textViewRemoteUser, "field 'textViewRemoteUser'", TextView.class);
    target.textViewCallState = Utils.findRequiredViewAsType(source, R.id.textViewCallState, "field 'textViewCallState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewHangup, "field 'imageViewHangup' and method 'onViewClicked'");
    target.imageViewHangup = Utils.castView(view, R.id.imageViewHangup, "field 'imageViewHangup'", ImageView.class);
    imageViewHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CallScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewRemoteUser = null;
    target.textViewCallState = null;
    target.imageViewHangup = null;

    imageViewHangupView.setOnClickListener(null);
    imageViewHangupView = null;
  }
}
