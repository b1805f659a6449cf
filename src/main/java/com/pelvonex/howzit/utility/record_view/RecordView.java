package com.pelvonex.howzit.utility.record_view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar shown in place of the chat input while a voice message is held down on its RecordButton:
 * a small mic, the running time, and "slide to cancel". Holding starts a recording (onStart, start
 * sound); sliding the finger left until the label reaches the timer (less the cancel bounds)
 * cancels it (onCancel, then the mic drops into the bin and OnBasketAnimationEnd is told);
 * releasing finishes it (onFinish with the held time, finish sound), or, under one second when
 * that is not allowed, gives onLessThanSecond (error sound). A sound id of 0 plays nothing.
 */
public class RecordView extends LinearLayout {

    private static final long ONE_SECOND = 1000L;
    private static final int MIN_SLIDE_DP = 40;

    private final ImageView smallMic;
    private final Chronometer timer;
    private final TextView slideToCancel;
    private OnRecordListener onRecordListener;
    private OnBasketAnimationEnd onBasketAnimationEnd;
    private float cancelBounds = 8f;
    private boolean lessThanSecondAllowed = false;
    private int startSound;
    private int finishSound;
    private int errorSound;
    private boolean recording;
    private long startTime;
    private float downX;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        smallMic = new ImageView(context);
        smallMic.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(smallMic, new LayoutParams(dp(28), dp(28)));
        timer = new Chronometer(context);
        timer.setPadding(pad, 0, pad, 0);
        addView(timer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        slideToCancel = new TextView(context);
        slideToCancel.setGravity(Gravity.CENTER);
        slideToCancel.setText("\u2039 Slide To Cancel");
        addView(slideToCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** How close (in dp) the sliding label may come to the timer before the recording is cancelled. */
    public void setCancelBounds(float cancelBounds) {
        this.cancelBounds = cancelBounds;
    }

    public void setSmallMicColor(int color) {
        smallMic.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setLessThanSecondAllowed(boolean lessThanSecondAllowed) {
        this.lessThanSecondAllowed = lessThanSecondAllowed;
    }

    public void setSlideToCancelText(String text) {
        slideToCancel.setText("\u2039 " + text);
    }

    public void setCustomSounds(int startSound, int finishSound, int errorSound) {
        this.startSound = startSound;
        this.finishSound = finishSound;
        this.errorSound = errorSound;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd onBasketAnimationEnd) {
        this.onBasketAnimationEnd = onBasketAnimationEnd;
    }

    void onActionDown(MotionEvent event) {
        recording = true;
        downX = event.getRawX();
        startTime = SystemClock.elapsedRealtime();
        resetViews();
        timer.setBase(startTime);
        timer.start();
        playSound(startSound);
        if (onRecordListener != null) {
            onRecordListener.onStart();
        }
    }

    void onActionMove(MotionEvent event) {
        if (!recording) {
            return;
        }
        float dx = Math.min(0f, event.getRawX() - downX);
        slideToCancel.setTranslationX(dx);
        float room = Math.max(slideToCancel.getLeft() - timer.getRight() - dp(cancelBounds), dp(MIN_SLIDE_DP));
        if (-dx >= room) {
            cancel();
        }
    }

    void onActionUp() {
        if (!recording) {
            return;
        }
        recording = false;
        timer.stop();
        long recordTime = SystemClock.elapsedRealtime() - startTime;
        slideToCancel.setTranslationX(0f);
        if (recordTime < ONE_SECOND && !lessThanSecondAllowed) {
            playSound(errorSound);
            if (onRecordListener != null) {
                onRecordListener.onLessThanSecond();
            }
        } else {
            playSound(finishSound);
            if (onRecordListener != null) {
                onRecordListener.onFinish(recordTime);
            }
        }
    }

    private void cancel() {
        recording = false;
        timer.stop();
        if (onRecordListener != null) {
            onRecordListener.onCancel();
        }
        // The mic jumps up and falls back out of sight, as if into a bin.
        smallMic.animate().translationY(-dp(40)).setDuration(250).withEndAction(() ->
                smallMic.animate().translationY(0f).alpha(0f).setDuration(250).withEndAction(() -> {
                    resetViews();
                    if (onBasketAnimationEnd != null) {
                        onBasketAnimationEnd.onAnimationEnd();
                    }
                }));
    }

    private void resetViews() {
        smallMic.animate().cancel();
        smallMic.setTranslationY(0f);
        smallMic.setAlpha(1f);
        slideToCancel.setTranslationX(0f);
    }

    private void playSound(int soundRes) {
        if (soundRes == 0) {
            return;
        }
        try {
            MediaPlayer player = MediaPlayer.create(getContext(), soundRes);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException e) {
            // A sound that cannot play leaves the recording as it is.
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
