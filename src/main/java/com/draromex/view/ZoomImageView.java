/*
 * Displays a drawable through a single Matrix, first fitted and centred by fitCenter and then
 * changed by pinch, double-tap and drag gestures. Every gesture edits the matrix and calls
 * applyMatrix, which moves the image so it stays centred when smaller than the view and leaves no
 * gap at an edge when larger. Zoom is measured against the fitted scale baseScale, and touch
 * handling lets the parent intercept only when the image is at fit size and a single finger is
 * down.
 */
package com.draromex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: 双指缩放、双击放大/还原、放大后可拖动查看;未放大时把滑动交给外层ViewPager翻页
 */
public class ZoomImageView extends ImageView {

    /**
     * Both limits are multiples of the fitted scale, not of the drawable's pixel size.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    /**
     * The fitted scale recorded by fitCenter; getZoom divides by it, so zoom 1 means fitted.
     */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getZoom();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                // The pinch factor is reduced so zoom stays within 1 to 4, e.g. zoom 3.5 with
                // factor 1.5 would give 5.25, so the factor becomes 4 / 3.5 ≈ 1.14.
                factor = target / scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1.01 rather than 1 absorbs float rounding; a zoomed image is reset to fit,
                // otherwise it doubles around the tapped point.
                if (getZoom() > 1.01f) {
                    fitCenter();
                } else {
                    matrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getZoom() > 1.01f) {
                    // distanceX and distanceY are the last position minus the current one, so they
                    // are negated to move the image with the finger; panning at fit size is
                    // ignored.
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (matrix != null) { // ImageView的构造方法中也会调用,此时字段还未初始化
            fitCenter();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the image, discarding any zoom and pan.
        fitCenter();
    }

    /**
     * 当前相对于"适应屏幕"的放大倍数
     */
    private float getZoom() {
        matrix.getValues(values);
        // e.g. baseScale 0.5 with a matrix scale of 1.0 gives zoom 2.
        return values[Matrix.MSCALE_X] / baseScale;
    }

    /**
     * 图片缩放到完整显示并居中
     */
    private void fitCenter() {
        Drawable drawable = getDrawable();
        // Returns without change when there is no drawable, no size yet or no intrinsic size;
        // onSizeChanged or a later setImageDrawable fits it then.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // e.g. a 1000x500 image in a 500x500 view: baseScale = min(0.5, 1.0) = 0.5, giving
        // 500x250, translated by (0, 125) to centre it vertically.
        baseScale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * 限制平移范围: 图片比控件小时居中,比控件大时不留白边
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix to get its on-screen rectangle.
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // e.g. a 1000 px wide image whose left edge is at 50 in a 500 px view gets dx = -50 to
        // close the gap; a narrower image is centred instead.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event so pinch, double-tap and drag can all be recognised.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时自己处理拖动,否则让ViewPager翻页
        if (getParent() != null) {
            // The parent is allowed to intercept, e.g. for paging, only when the image is at fit
            // size and one finger is down.
            getParent().requestDisallowInterceptTouchEvent(getZoom() > 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }
}
