/*
 * Draws its own copy of a picture, scaled and centred in the view. onDraw recomputes the scale and
 * offsets on every pass, and onTouchEvent uses them to turn touches into picture pixels. Paint
 * strokes build up in a Path and are burnt into the copy on finger-up, so they cannot be undone.
 * The crop rectangle is only remembered, and is applied when getEditedBitmap runs. setBitmap must
 * run before getEditedBitmap, which reads the bitmap without a null check.
 */
package com.pelvonex.howzit.chat.draw_text_on_image.edit_image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picture being edited, fitted to the view. In paint mode a finger draws on it; in crop mode
 * a drag marks the rectangle to keep. getEditedBitmap gives the result.
 */
public class EditImageView extends View {
    /**
     * In MODE_NONE, touches are not handled and the view only displays the picture.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_PAINT = 1;
    public static final int MODE_CROP = 2;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int mode = MODE_NONE;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cropPaint = new Paint();
    /**
     * The stroke in progress, in picture pixels; it is null between strokes.
     */
    private Path path;
    /**
     * The crop rectangle in picture pixels. It is set corner to corner, so left may exceed right
     * after a drag up or to the left.
     */
    private RectF cropRect;
    private float startX, startY;
    /**
     * Written by fit on each draw and read by touch handling; before the first draw they stay at
     * scale 1 and zero offsets.
     */
    private float scale = 1, offsetX, offsetY;

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setColor(Color.RED);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        cropPaint.setColor(Color.WHITE);
        cropPaint.setStyle(Paint.Style.STROKE);
        cropPaint.setStrokeWidth(4);
    }

    /**
     * The picture to edit; a mutable copy is drawn on.
     */
    public void setBitmap(Bitmap source) {
        // Canvas can only draw on a mutable bitmap, so the source is copied and left untouched.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(bitmap);
        // The stroke is 1% of the longer side, with a floor of 4 picture pixels: a 2048-pixel side
        // gives 20.48, and a 300-pixel side gives 4. It therefore looks alike at any picture size.
        brush.setStrokeWidth(Math.max(4, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 100f));
        cropRect = null;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Leaving crop mode drops the rectangle; strokes already burnt into the bitmap stay.
        if (mode != MODE_CROP) {
            cropRect = null;
        }
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    /**
     * The drawn-on picture, cut to the crop rectangle when one was marked.
     */
    public Bitmap getEditedBitmap() {
        if (cropRect != null) {
            // Corners are sorted and clamped to the picture. A drag from (300,200) to (100,-20)
            // becomes left 100, top 0, right 300, bottom 200.
            int left = (int) Math.max(0, Math.min(cropRect.left, cropRect.right));
            int top = (int) Math.max(0, Math.min(cropRect.top, cropRect.bottom));
            int right = (int) Math.min(bitmap.getWidth(), Math.max(cropRect.left, cropRect.right));
            int bottom = (int) Math.min(bitmap.getHeight(), Math.max(cropRect.top, cropRect.bottom));
            // A rectangle one pixel wide or tall or smaller, such as a tap, is ignored, and the
            // whole drawn-on bitmap is returned.
            if (right - left > 1 && bottom - top > 1) {
                return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        return bitmap;
    }

    private void fit() {
        // Fits the whole picture and centres it. A 1080x1920 view with a 2048x1536 picture gives
        // scale about 0.527, offsetX 0 and offsetY about 555.
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fit();
        // save and restore keep the translate and scale from affecting anything drawn after this
        // view.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The unfinished stroke is drawn over the picture here, but is not yet part of it.
        if (path != null) {
            canvas.drawPath(path, brush);
        }
        if (cropRect != null) {
            canvas.drawRect(cropRect, cropPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A picture, an active mode and a nonzero scale are all needed before a touch can be
        // mapped.
        if (bitmap == null || mode == MODE_NONE || scale == 0) {
            return false;
        }
        // Touch points in the picture's own pixels.
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        // With the fit above, a touch at (540,960) maps to about (1024,768), the picture's centre.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == MODE_PAINT) {
                    path = new Path();
                    path.moveTo(x, y);
                } else {
                    startX = x;
                    startY = y;
                    // Starts a zero-size rectangle at the touch; moving then stretches it from
                    // this fixed corner.
                    cropRect = new RectF(x, y, x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_PAINT && path != null) {
                    path.lineTo(x, y);
                } else if (cropRect != null) {
                    cropRect.set(startX, startY, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_PAINT && path != null) {
                    path.lineTo(x, y);
                    // The stroke is committed into the bitmap, so getEditedBitmap includes it and
                    // it can no longer be removed.
                    bitmapCanvas.drawPath(path, brush);
                    path = null;
                } else if (cropRect != null) {
                    cropRect.set(startX, startY, x, y);
                }
                break;
        }
        // Redraws after each handled event. Returning true keeps the move and up events coming to
        // this view.
        invalidate();
        return true;
    }
}
