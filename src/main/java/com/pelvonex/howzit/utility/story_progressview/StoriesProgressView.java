package com.pelvonex.howzit.utility.story_progressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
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

    private final List<Bar> bars = new ArrayList<>();
    private long storyDuration = 2000L;
    private StoriesListener storiesListener;
    private ValueAnimator animator;
    private int current = -1;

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
        stopAnimator();
        current = -1;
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
        stopAnimator();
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
        stopAnimator();
        barDone(index);
    }

    public void reverse() {
        if (current <= 0) {
            return;
        }
        int index = current;
        stopAnimator();
        bars.get(index).setProgress(0f);
        bars.get(index - 1).setProgress(0f);
        play(index - 1);
        if (storiesListener != null) {
            storiesListener.onPrev();
        }
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void destroy() {
        stopAnimator();
        current = -1;
    }

    private void play(final int index) {
        current = index;
        final ValueAnimator bar = ValueAnimator.ofFloat(0f, 1f);
        bar.setDuration(storyDuration);
        bar.setInterpolator(new LinearInterpolator());
        bar.addUpdateListener(animation -> bars.get(index).setProgress((Float) animation.getAnimatedValue()));
        bar.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled bar is no longer the running one, and ends with no call.
                if (animator == bar) {
                    animator = null;
                    barDone(index);
                }
            }
        });
        animator = bar;
        bar.start();
    }

    private void barDone(int index) {
        current = -1;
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

    private void stopAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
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
