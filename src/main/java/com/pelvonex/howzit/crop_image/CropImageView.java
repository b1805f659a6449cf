/*
 * Keeps the crop window in picture pixels and maps it to the screen through toView, which
 * fitMatrix recomputes before drawing and on each move so that a resized view still lines up.
 * setImageBitmap and setAspectRatio both recentre the window and drop any drag. Either may come
 * first, since centreWindow waits for a picture.
 */
package com.pelvonex.howzit.crop_image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picture on the crop screen with its crop window: the picture is fitted to the view, the
 * window is the largest centred one of the chosen aspect ratio (the whole picture without one),
 * the part outside it is dimmed, and a drag moves the window over the picture.
 */
public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON
    }

    public enum RequestSizeOptions {
        NONE, RESIZE_FIT
    }

    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lines = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix toView = new Matrix();
    /** The crop window in picture pixels. */
    private final RectF window = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    private int aspectX;
    private int aspectY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dim.setColor(Color.argb(140, 0, 0, 0));
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        // The border is 2 dp wide and the guidelines 1 dp, both converted with the screen density.
        border.setStrokeWidth(2 * density);
        lines.setStyle(Paint.Style.STROKE);
        lines.setColor(Color.argb(170, 255, 255, 255));
        lines.setStrokeWidth(density);
    }

    void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        centreWindow();
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        centreWindow();
    }

    /** The part of the picture inside the crop window; null before there is a picture. */
    Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Rounds the window to whole pixels and clamps it inside the bitmap, as createBitmap
        // requires. For example, a 300-wide picture with left 99.6 and width 200.4 gives left 100
        // and width min(200, 200) = 200; the floor of 1 avoids a zero size.
        int left = Math.max(0, Math.round(window.left));
        int top = Math.max(0, Math.round(window.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(window.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(window.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void centreWindow() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // A ratio applies only when both parts are positive, and the window is cut along the
        // picture's wider side. For example, a 4000x3000 picture at 1:1 has 4/3 > 1, so width
        // becomes 3000 and the window is 3000x3000 at left 500, top 0.
        if (aspectX > 0 && aspectY > 0) {
            float ratio = (float) aspectX / aspectY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        window.set(left, top, left + width, top + height);
        invalidate();
    }

    private void fitMatrix() {
        // CENTER scales uniformly so the whole picture fits and is centred, leaving empty bands
        // wherever the view has spare room.
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fitMatrix();
        canvas.drawBitmap(bitmap, toView, null);
        RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF crop = new RectF(window);
        toView.mapRect(picture);
        toView.mapRect(crop);
        // Two full-width bands go above and below the window, then two side strips only between
        // its top and bottom, so no area is dimmed twice.
        canvas.drawRect(picture.left, picture.top, picture.right, crop.top, dim);
        canvas.drawRect(picture.left, crop.bottom, picture.right, picture.bottom, dim);
        canvas.drawRect(picture.left, crop.top, crop.left, crop.bottom, dim);
        canvas.drawRect(crop.right, crop.top, picture.right, crop.bottom, dim);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3;
                float y = crop.top + crop.height() * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, lines);
                canvas.drawLine(crop.left, y, crop.right, y, lines);
            }
        }
        canvas.drawRect(crop, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing ACTION_DOWN when there is no picture means the rest of that gesture is not
        // delivered here.
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                fitMatrix();
                // mapRadius(1) gives view pixels per picture pixel. For example, a picture shown
                // at half size gives 0.5, so a 10-pixel finger move shifts the window 20 picture
                // pixels.
                float scale = toView.mapRadius(1f);
                if (scale <= 0) {
                    return true;
                }
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                // Clamps the shift so the window stays on the picture. For example, with left at
                // 5, a dx of -20 becomes -5 and the window stops at the edge.
                dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
                dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
                window.offset(dx, dy);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
