/*
 * Draws a ring whose coloured arc and centre text show a percentage. setProgress clamps the target
 * and, unless the list is scrolling, restarts drawing from 0 by posting animateStep, which steps
 * drawnProgress toward the target about every 16 ms. setScrolling jumps straight to the target and
 * stops the animation. onDraw reads only drawnProgress.
 */
package com.draromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.draromex.R;

/**
 * 圆环进度(标的募集进度),中间显示百分比;设置进度时从0开始转到该进度,列表滚动时直接显示
 */
public class CircleProgressView extends View {

    private static final long FRAME_DELAY = 16;
    /**
     * At 2 per frame, 0 to 100 takes 50 frames, about 800 ms.
     */
    private static final float STEP = 2f;

    private float progress;
    private float drawnProgress;
    private boolean scrolling;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private final Runnable animateStep = new Runnable() {
        @Override
        public void run() {
            if (drawnProgress < progress) {
                // min stops overshoot: with a target of 75, 74 becomes 75 rather than 76, and the
                // runnable stops reposting.
                drawnProgress = Math.min(progress, drawnProgress + STEP);
                invalidate();
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.primary));
    }

    /**
     * @param progress 进度,0~100
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // The pending step is removed so a new call never leaves two animation chains running.
        removeCallbacks(animateStep);
        if (scrolling) {
            drawnProgress = this.progress;
            invalidate();
        } else {
            drawnProgress = 0;
            invalidate();
            post(animateStep);
        }
    }

    /**
     * 列表滚动中不做动画,直接画到目标进度
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        if (scrolling) {
            removeCallbacks(animateStep);
            drawnProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops reposting once the view is off screen.
        removeCallbacks(animateStep);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring is 1/14 of the shorter side thick, and the oval is inset by half a stroke so
        // the ring stays inside. Example: 140x140 gives stroke 10 and oval (5, 5, 135, 135).
        float stroke = size / 14f;
        ringPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);

        ringPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(getResources().getColor(R.color.primary));
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise: 50% is 180 degrees.
        canvas.drawArc(oval, -90, 360 * drawnProgress / 100f, false, ringPaint);

        textPaint.setTextSize(size / 4.5f);
        // The int cast truncates, so 99.9 shows as 99%.
        String text = (int) drawnProgress + "%";
        // Moves the baseline down by half the text height so the text is centred vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
