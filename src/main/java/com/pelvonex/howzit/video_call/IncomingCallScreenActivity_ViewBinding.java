package com.pelvonex.howzit.video_call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class IncomingCallScreenActivity_ViewBinding implements Unbinder {
  private IncomingCallScreenActivity target;

  private View imageViewAnswerView;
  private View imageViewDeclineView;

  public IncomingCallScreenActivity_ViewBinding(IncomingCallScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomingCallScreenActivity_ViewBinding(final IncomingCallScreenActivity target, View source) {
    this.target = target;

    View view;
    target.textViewRemoteUser = Utils.findRequiredViewAsType(source, R.id.textViewRemoteUser, "field 'textViewRemoteUser'", TextView.class);
    target.textViewCallState = Utils.findRequiredViewAsType(source, R.id.textViewCallState, "field 'textViewCallState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewAnswer, "field 'imageViewAnswer' and method 'onViewClicked'");
    target.imageViewAnswer = Utils.castView(view, R.id.imageViewAnswer, "field 'imageViewAnswer'", ImageView.class);
    imageViewAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewDecline, "field 'imageViewDecline' and method 'onViewClicked'");
    target.imageViewDecline = Utils.castView(view, R.id.imageViewDecline, "field 'imageViewDecline'", ImageView.class);
    imageViewDeclineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IncomingCallScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewRemoteUser = null;
    target.textViewCallState = null;
    target.imageViewAnswer = null;
    target.imageViewDecline = null;

    imageViewAnswerView.setOnClickListener(null);
    imageViewAnswerView = null;
    imageViewDeclineView.setOnClickListener(null);
    imageViewDeclineView = null;
  }
}
