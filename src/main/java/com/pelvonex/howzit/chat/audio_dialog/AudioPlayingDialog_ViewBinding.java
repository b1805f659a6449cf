/*
 * Connects AudioPlayingDialog's annotated fields to views in its layout by id, and routes clicks
 * on the play/pause and cancel buttons to onViewClicked. The constructor performs every lookup at
 * once, so it must run after the dialog's content view is set. unbind later clears the fields and
 * detaches both click listeners.
 */
package com.pelvonex.howzit.chat.audio_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonex.howzit.R;

public class AudioPlayingDialog_ViewBinding implements Unbinder {
  private AudioPlayingDialog target;

  private View imageViewPlayPauseMediaView;

  private View imageViewCancelView;

  public AudioPlayingDialog_ViewBinding(AudioPlayingDialog target) {
    // Uses the dialog window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AudioPlayingDialog_ViewBinding(final AudioPlayingDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at once, naming the field and method, if the layout lacks the id.
    // Both clickable views are kept so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.imageViewPlayPauseMedia, "field 'imageViewPlayPauseMedia' and method 'onViewClicked'");
    target.imageViewPlayPauseMedia = Utils.castView(view, R.id.imageViewPlayPauseMedia, "field 'imageViewPlayPauseMedia'", ImageView.class);
    imageViewPlayPauseMediaView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so rapid taps do not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.seekBarPlayMedia = Utils.findRequiredViewAsType(source, R.id.seekBarPlayMedia, "field 'seekBarPlayMedia'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.imageViewCancel, "field 'imageViewCancel' and method 'onViewClicked'");
    target.imageViewCancel = Utils.castView(view, R.id.imageViewCancel, "field 'imageViewCancel'", ImageView.class);
    imageViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
    target.textViewEndTimer = Utils.findRequiredViewAsType(source, R.id.textViewEndTimer, "field 'textViewEndTimer'", TextView.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView, "field 'exoPlayerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    AudioPlayingDialog target = this.target;
    // target is cleared on the first call, so unbinding twice throws instead of touching the
    // dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPlayPauseMedia = null;
    target.seekBarPlayMedia = null;
    target.imageViewCancel = null;
    target.textViewTimer = null;
    target.textViewEndTimer = null;
    target.exoPlayerView = null;

    imageViewPlayPauseMediaView.setOnClickListener(null);
    imageViewPlayPauseMediaView = null;
    imageViewCancelView.setOnClickListener(null);
    imageViewCancelView = null;
  }
}
