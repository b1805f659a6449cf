/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view. On each draw
 * the radius is worked out from the density, a path is rebuilt, the canvas is clipped, and
 * ImageView draws inside that clip.
 */
package com.pelvonex.howzit.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners (chat thumbnails).
 */
public class RoundRectCornerImageView extends ImageView {

    /**
     * Corner radius in dp, e.g. 30 px at density 3.
     */
    private static final float RADIUS_DP = 10f;

    /**
     * Reused on every draw instead of being allocated in onDraw.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundRectCornerImageView(Context context) {
        super(context);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to this draw only, so nothing drawn later on the canvas
        // is clipped by it.
        canvas.save();
        canvas.clipPath(clip);
        // Whatever ImageView draws outside the rounded path, including the background drawn by
        // View.draw before onDraw, is not affected by this clip.
        super.onDraw(canvas);
        canvas.restore();
    }
}
