/*
 * Draws a stroked ring centred in the view's largest square, split into portionsCount arcs. Both
 * setters store their value and call invalidate, so the next onDraw recomputes the ring from the
 * current size.
 */
package com.pelvonex.howzit.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring drawn around a status avatar: one arc (portion) per status, split by small gaps, all in
 * one colour. One portion draws a full circle; none draws nothing.
 */
public class CircularStatusView extends View {

    /**
     * Stroke width in dp, turned into pixels with the screen density in the constructor.
     */
    private static final float STROKE_DP = 2.5f;
    private static final float GAP_DEGREES = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Starts at 1, so the view shows a full circle until a count is set.
     */
    private int portionsCount = 1;

    public CircularStatusView(Context context) {
        this(context, null);
    }

    public CircularStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_DP * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    public void setPortionsCount(int portionsCount) {
        this.portionsCount = portionsCount;
        invalidate();
    }

    public void setPortionsColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setPortionsCount accepts any int, and zero or a negative count lands here.
        if (portionsCount <= 0) {
            return;
        }
        // A stroke is centred on its path, so insetting by half the width keeps the ring inside
        // the view.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        // Example: a 100x60 view at density 2 has a 5 px stroke and a 2.5 px inset, so size is 60
        // and the ring spans 22.5 to 77.5 across and 2.5 to 57.5 down.
        ring.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        if (portionsCount == 1) {
            canvas.drawOval(ring, paint);
            return;
        }
        // Many portions get narrower gaps, so every arc keeps at least half its share.
        float gap = Math.min(GAP_DEGREES, 180f / portionsCount);
        // Example: 4 portions give a gap of min(8, 45) = 8 and a sweep of 90 - 8 = 82 degrees,
        // while 30 portions give a gap of 6 and a sweep of 12 - 6 = 6.
        float sweep = 360f / portionsCount - gap;
        for (int i = 0; i < portionsCount; i++) {
            // Angle -90 is twelve o'clock, and the half-gap offset centres each gap on a boundary,
            // so with 4 portions arc 0 runs from -86 to -4.
            float start = -90f + i * 360f / portionsCount + gap / 2;
            canvas.drawArc(ring, start, sweep, false, paint);
        }
    }
}
