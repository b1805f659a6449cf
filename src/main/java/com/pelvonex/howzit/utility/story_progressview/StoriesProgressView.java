package com.pelvonex.howzit.utility.story_progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of bars at the top of the status viewer, one per story. startStories(n) fills the bars
 * before n and runs bar n for the story duration; when a bar is full the next one starts and the
 * listener hears onNext, and after the last one onComplete. skip() fills the running bar at once,
 * reverse() restarts the one before it (onPrev), pause()/resume() hold and continue the running
 * bar, destroy() stops it with no further calls.
 */
public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    /** How often the running bar is redrawn. */
    private static final long FRAME_MILLIS = 50L;

    private final List<Bar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long storyDuration = 2000L;
    private StoriesListener storiesListener;
    /** The running bar, or -1. */
    private int current = -1;
    private boolean paused;
    /** Time the running bar ran before its last pause, and when it last (re)started. */
    private long elapsedBefore;
    private long runningSince;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (current < 0 || paused) {
                return;
            }
            long elapsed = elapsedBefore + SystemClock.uptimeMillis() - runningSince;
            if (elapsed >= storyDuration) {
                int index = current;
                stopBar();
                barDone(index);
            } else {
                bars.get(current).setProgress((float) elapsed / storyDuration);
                handler.postDelayed(this, Math.min(FRAME_MILLIS, storyDuration - elapsed));
            }
        }
    };

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoriesProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int storiesCount) {
        stopBar();
        removeAllViews();
        bars.clear();
        int margin = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < storiesCount; i++) {
            Bar bar = new Bar(getContext());
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(margin, 0, margin, 0);
            bars.add(bar);
            addView(bar, params);
        }
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    public void setStoryDuration(long duration) {
        this.storyDuration = duration;
    }

    public void startStories(int from) {
        if (from < 0 || from >= bars.size()) {
            return;
        }
        stopBar();
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < from ? 1f : 0f);
        }
        play(from);
    }

    public void skip() {
        if (current < 0) {
            return;
        }
        int index = current;
        stopBar();
        barDone(index);
    }

    public void reverse() {
        if (current <= 0) {
            return;
        }
        int index = current;
        stopBar();
        bars.get(index).setProgress(0f);
        bars.get(index - 1).setProgress(0f);
        play(index - 1);
        if (storiesListener != null) {
            storiesListener.onPrev();
        }
    }

    public void pause() {
        if (current >= 0 && !paused) {
            paused = true;
            elapsedBefore += SystemClock.uptimeMillis() - runningSince;
            handler.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (current >= 0 && paused) {
            paused = false;
            runningSince = SystemClock.uptimeMillis();
            handler.post(tick);
        }
    }

    public void destroy() {
        stopBar();
    }

    private void play(int index) {
        current = index;
        paused = false;
        elapsedBefore = 0;
        runningSince = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    private void barDone(int index) {
        bars.get(index).setProgress(1f);
        if (index + 1 < bars.size()) {
            play(index + 1);
            if (storiesListener != null) {
                storiesListener.onNext();
            }
        } else if (storiesListener != null) {
            storiesListener.onComplete();
        }
    }

    /** Stops the running bar where it is; no listener call follows. */
    private void stopBar() {
        handler.removeCallbacks(tick);
        current = -1;
        paused = false;
    }

    /** One story's bar: a pale track filled from the left as the story runs. */
    private static class Bar extends View {

        private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float progress;

        Bar(Context context) {
            super(context);
            track.setColor(Color.argb(100, 255, 255, 255));
            fill.setColor(Color.WHITE);
        }

        void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), track);
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), fill);
        }
    }
}
