/*
 * Connects VideoPlayActivity's views. The one-argument constructor uses the window's decor view as
 * the lookup root, and the two-argument one finds playerView and the back button; both are
 * required, so a layout missing either makes the lookup throw. Clicks on the button reach
 * onViewClicked through a debouncing listener. unbind drops these references and the listener, and
 * a second call throws IllegalStateException.
 */
package com.pelvonex.howzit.chat.video_dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonex.howzit.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View imageViewBackButtonView;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener.
    imageViewBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;

    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
  }
}
