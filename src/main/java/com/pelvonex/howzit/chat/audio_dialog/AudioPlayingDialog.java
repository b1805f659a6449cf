/*
 * Shows a dialog that plays one audio URL, with a play/pause button, a seek bar and labels for
 * elapsed and total time. The first tap on play makes playMusic create an Android MediaPlayer and
 * prepare it asynchronously. Once the player is prepared, a java.util.Timer refreshes the bar and
 * labels every second on the UI thread, and the seek bar listener turns user drags into seeks.
 * Pausing stores the position and resuming seeks back to it. The cancel button stops the timer and
 * player and notifies the AudioDialogClickListener, and an ExoPlayer bound to exoPlayerView is
 * prepared in onCreate and released in onStop or on cancel depending on the API level.
 */
package com.pelvonex.howzit.chat.audio_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AudioPlayingDialog extends Dialog {

    public static final String TAG_PLAY_AUDIO = "PLAY_AUDIO";
    private Uri audioFileUri = null;
    @BindView(R.id.imageViewPlayPauseMedia)
    ImageView imageViewPlayPauseMedia;
    @BindView(R.id.seekBarPlayMedia)
    SeekBar seekBarPlayMedia;
    @BindView(R.id.imageViewCancel)
    ImageView imageViewCancel;
    @BindView(R.id.textViewTimer)
    TextView textViewTimer;
    @BindView(R.id.textViewEndTimer)
    TextView textViewEndTimer;
    @BindView(R.id.exoPlayerView)
    PlayerView exoPlayerView;
    /**
     * Null before the first tap and after completion, an error or cancel; the play button uses
     * this to choose between starting afresh and toggling pause.
     */
    private MediaPlayer audioPlayer = null;
    /**
     * Duration in milliseconds held as a double, so the ratio in refreshTime is computed in
     * floating point rather than by integer division.
     */
    private double totaltime;
    /**
     * Drives the one-second refresh; it is cancelled on completion, error and close.
     */
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Playback position in milliseconds, saved on pause and restored on resume.
     */
    private int length;
    /**
     * Decides whether a tap on an existing player pauses or resumes it; teardown and completion
     * set it false.
     */
    private boolean isMusicPlay = true;
    /**
     * Set by the completion listener and consumed on the next timer tick, which performs the reset
     * on the UI thread.
     */
    private boolean isPlayCompleted = false;
    private Context context;
    private String audioFileUrl;
    private int seekProgress, currentTime, lengthPosition;
    private Activity activity;
    private AudioDialogClickListener audioDialogClickListener;

    /**
     * activity posts timer updates to the UI thread; context must be a HomeActivity, because
     * playMusic casts it to show and hide the loader.
     */
    public AudioPlayingDialog(Activity activity, Context context, String audioFileUrl, AudioDialogClickListener audioDialogClickListener) {
        super(context);
        this.context = context;
        this.audioFileUrl = audioFileUrl;
        this.activity = activity;
        this.audioDialogClickListener = audioDialogClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and binding must follow
        // setContentView so the views it looks up exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_audio_playing);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        // Outside touches and the back key are both ignored, which leaves the cancel button as the
        // route that releases the players and notifies the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        imageViewPlayPauseMedia.setImageResource(R.drawable.icon_pause);
        initializePlayer();

    }


    private SimpleExoPlayer exoPlayer;
    ConcatenatingMediaSource concatenatedSource;
    DataSource.Factory dataSourceFactory;
    MediaSource audioSource;

    /**
     * Builds an ExoPlayer for exoPlayerView, uses a DefaultDataSourceFactory whose user agent
     * carries the app name, and prepares it with audioFileUrl wrapped in a one-item
     * ConcatenatingMediaSource.
     */
    private void initializePlayer() {
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context);

        exoPlayerView.setPlayer(exoPlayer);

        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));


        audioSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(audioFileUrl));

        concatenatedSource = new ConcatenatingMediaSource(audioSource);

        exoPlayer.prepare(concatenatedSource);


    }


    /**
     * On API 24 and above the ExoPlayer is released here; below that the cancel click releases it.
     * The null check in releasePlayer makes any second call do nothing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    public void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }


    @OnClick({R.id.imageViewCancel, R.id.imageViewPlayPauseMedia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewCancel:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    releasePlayer();
                }
                // The media is shut down before the dialog is dismissed, and the listener is told
                // last.
                dismissDialogAndCloseMedia();
                dismiss();
                audioDialogClickListener.onAudioDialogClosed();
                break;
            case R.id.imageViewPlayPauseMedia:

                // A null audioPlayer means nothing has started yet or the previous play reached
                // the end or failed. A cancelled java.util.Timer cannot schedule again, so a new
                // one is created.
                if (audioPlayer == null) {
                    timer = new Timer();
                    handler = new Handler();
                    isMusicPlay = true;
                    imageViewPlayPauseMedia.setImageResource(R.drawable.icon_pause);
                    playMusic();
                } else {
                    // The pause branch records the position. The resume branch waits 100 ms on a
                    // fresh Handler, then seeks to that position and starts. The timer keeps
                    // ticking through a pause, so the labels stay at the paused position.
                    if (isMusicPlay) {
                        audioPlayer.pause();
                        length = audioPlayer.getCurrentPosition();
                        isMusicPlay = false;
                        imageViewPlayPauseMedia.setImageResource(R.drawable.icon_play);
                    } else {
                        imageViewPlayPauseMedia.setImageResource(R.drawable.icon_pause);
                        isMusicPlay = true;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                audioPlayer.seekTo(length);
                                audioPlayer.start();
                            }
                        }, 100);
                    }
                }
                break;
        }
    }


    /**
     * Shared teardown for cancel and playback errors. It zeroes progress, cancels the timer, drops
     * any pending handler callback, and stops and releases the MediaPlayer, leaving audioPlayer
     * null so the next play tap starts over through playMusic.
     */
    private void dismissDialogAndCloseMedia() {
        seekProgress = 0;
        currentTime = 0;
        timer.cancel();
        isMusicPlay = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    private void playMusic() {
        try {
            if (this.audioPlayer == null) {
                this.audioPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, where setDataSource is allowed.
            this.audioPlayer.reset();
            this.audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (audioFileUrl.toLowerCase().startsWith("https://") || audioFileUrl.toLowerCase().startsWith("http://")) {
                this.audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.audioPlayer.setDataSource(audioFileUrl);
            } else if (audioFileUri != null) {
                this.audioPlayer.setDataSource(context, audioFileUri);
            }
            ((HomeActivity) context).showLoader();
            // prepareAsync() returns at once; the loader stays up until the player is prepared
            // or reports an error.
            this.audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    audioPlayer.start();
                    ((HomeActivity) context).hideLoader();
                    // The seek bar listener and the one-second refresh start only after
                    // preparation has succeeded and playback is running.
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        setSeekBar();
                        refreshTime();
                    }
                }
            });
            // Returning true marks the error as handled, so the player does not also call the
            // completion listener; the teardown leaves audioPlayer null so the next tap retries
            // from scratch.
            this.audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    ((HomeActivity) context).hideLoader();
                    Toast.makeText(context, "unable to play Audio ", Toast.LENGTH_LONG).show();
                    dismissDialogAndCloseMedia();
                    imageViewPlayPauseMedia.setImageResource(R.drawable.icon_play);
                    return true;
                }
            });
            // Only records the end; the actual reset runs on the next timer tick on the UI thread.
            this.audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    isPlayCompleted = true;
                }
            });
            this.audioPlayer.prepareAsync();

        } catch (IOException e) {
            // setDataSource can throw here before showLoader is reached, so no loader needs
            // hiding; the same teardown as the error listener runs.
            Log.e(TAG_PLAY_AUDIO, e.getMessage(), e);
            Toast.makeText(context, "unable to play Audio ", Toast.LENGTH_LONG).show();
            dismissDialogAndCloseMedia();
            imageViewPlayPauseMedia.setImageResource(R.drawable.icon_play);
        }
    }

    /**
     * Runs a tick immediately and then every 1000 ms. Each tick checks for a player on the timer
     * thread, and if one exists it reads position and duration on the UI thread to update the bar
     * and labels.
     */
    private void refreshTime() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null && audioPlayer != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentTime = audioPlayer.getCurrentPosition();
                            totaltime = audioPlayer.getDuration();
                            // Example: 45,000 ms into a 180,000 ms track gives 45000 / 180000.0 =
                            // 0.25, so progress is 25 on the percent scale that setSeekBar
                            // converts back from.
                            seekProgress = (int) ((currentTime / totaltime) * 100);
                            seekBarPlayMedia.setProgress(seekProgress);
                            // Shows whole minutes, then the seconds left after removing them:
                            // 125,000 ms gives 2 minutes and 125 - 120 = 5 seconds, displayed as
                            // 02:05.
                            textViewTimer.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentTime), TimeUnit.MILLISECONDS.toSeconds(currentTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentTime))));
                            textViewEndTimer.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) totaltime), TimeUnit.MILLISECONDS.toSeconds((long) totaltime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) totaltime))));
                            // The end is reported by the player's completion, as the last position
                            // may fall short of the duration. The state is then reset and
                            // audioPlayer is released, so the next tap goes through playMusic again.
                            if (isPlayCompleted) {
                                isPlayCompleted = false;
                                seekProgress = 0;
                                currentTime = 0;
                                timer.cancel();
                                lengthPosition = 0;
                                isMusicPlay = false;
                                seekBarPlayMedia.setProgress(seekProgress);
                                audioPlayer.release();
                                audioPlayer = null;
                                imageViewPlayPauseMedia.setImageResource(R.drawable.icon_play);
                                textViewTimer.setText("00:00");
                            }
                        }

                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * Installed each time preparation succeeds and replaces any earlier listener on the bar.
     */
    private void setSeekBar() {
        seekBarPlayMedia.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (audioPlayer != null) {
                    // Only user drags seek. The timer's own setProgress calls arrive with fromUser
                    // false.
                    if (fromUser) {
                        // Maps 0..100 progress back to milliseconds: progress 25 on a 180,000 ms
                        // track gives 45,000 ms. This label uses %d:%d and reads "0:45 " until the
                        // next tick rewrites it as 00:45.
                        lengthPosition = (int) (progress * totaltime / 100);
                        audioPlayer.seekTo(lengthPosition);
                        textViewTimer.setText(String.format(
                                "%d:%d ",
                                TimeUnit.MILLISECONDS.toMinutes(lengthPosition),
                                TimeUnit.MILLISECONDS.toSeconds(lengthPosition) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(lengthPosition))
                        ));
                        // Only a drag to progress 100 gives a position equal to the duration, for
                        // example 100 * 180000 / 100 = 180000; that case performs the same reset
                        // as a natural completion.
                        if (lengthPosition == totaltime) {
                            seekProgress = 0;
                            currentTime = 0;
                            lengthPosition = 0;
                            timer.cancel();
                            isMusicPlay = false;
                            seekBarPlayMedia.setProgress(seekProgress);
                            audioPlayer.release();
                            audioPlayer = null;
                            imageViewPlayPauseMedia.setImageResource(R.drawable.icon_play);
                            textViewTimer.setText("00:00");
                        }
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                if (audioPlayer != null) {
                    audioPlayer.seekTo(audioPlayer.getCurrentPosition());

                }
            }
        });
    }

    /**
     * Implemented by the opener of the dialog to learn that the user closed it with the cancel
     * button.
     */
    public interface AudioDialogClickListener {
        void onAudioDialogClosed();
    }
}
