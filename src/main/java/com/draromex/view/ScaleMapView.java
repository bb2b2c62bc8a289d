/*
 * Draws a ring chart. setScaleMap turns each segment's weight into a whole-degree sweep angle,
 * keeps the total at 360 in the usual case, configures each segment's stroke paint and makes the
 * view visible. The first draw fits a square ring into the view and draws the segments clockwise,
 * end to end. It also starts a one-off bounce animation that shrinks an opaque overlay arc from
 * 360 to 0 degrees, so the segments appear to be revealed. Each animation frame updates the shared
 * animatedSweep field, notifies the optional listener and requests another draw.
 */
package com.draromex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.draromex.R;
import com.draromex.util.DensityUtils;

import java.util.List;

public class ScaleMapView extends View {

    private int arcSize;
    private boolean initialized = false;
    private int strokeWidth = 0;
    private int offsetX = 0, offsetY = 0;
    List<ScaleMap> scaleMaps;
    Paint paint;
    /**
     * Smallest angle a segment with non-zero weight may get, so that tiny weights stay visible.
     */
    public static final int MIN_ARC_DEGREES = 2;
    private int padding;
    private boolean shouldAnimate = true;
    /**
     * Degrees the overlay arc still covers. It starts at 360, so the ring stays fully covered
     * until the animation runs.
     */
    private int animatedSweep = 360;
    private AnimatorValueChangeListener animatorValueChangeListener;

    public AnimatorValueChangeListener getAnimatorValueChangeListener() {
        return animatorValueChangeListener;
    }

    public void setAnimatorValueChangeListener(AnimatorValueChangeListener animatorValueChangeListener) {
        this.animatorValueChangeListener = animatorValueChangeListener;
    }

    public ScaleMapView(Context context) {
        this(context, null);
    }

    public ScaleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view stays invisible until setScaleMap supplies segments, so onDraw, which iterates
        // the list, is not reached before then.
        setVisibility(INVISIBLE);
        paint = new Paint();
        // White overlay paint, used only by drawProgressArc.
        configurePaint(paint, context.getResources().getColor(R.color.white));
        strokeWidth = DensityUtils.dpToPxInt(getContext(), 25);
    }

    public void setScaleMap(@NonNull List<ScaleMap> scaleMapList) {
        this.scaleMaps = scaleMapList;
        double totalWeight = 0;
        for (ScaleMap scaleMap : scaleMaps) {
            configurePaint(scaleMap.paint, scaleMap.color);
            totalWeight += scaleMap.weight;
        }
        if (totalWeight != 0) {
            int sweepTotal = 0;
            for (ScaleMap scaleMap : scaleMaps) {
                // Each segment gets its proportional share rounded to whole degrees; for example,
                // weights 1 and 2 give 120 and 240.
                int sweepAngle = (int) Math.round((scaleMap.weight / totalWeight) * 360d);
                scaleMap.setSweepAngle(sweepAngle);
                // Non-zero weights that round below 2 degrees are raised to 2. Zero weights keep
                // 0.
                if (scaleMap.getSweepAngle() < MIN_ARC_DEGREES && scaleMap.weight != 0) {
                    scaleMap.setSweepAngle(MIN_ARC_DEGREES);
                }
                sweepTotal += scaleMap.getSweepAngle();
            }
            // Rounding and the minimum can push the total away from 360. With weights 100 and 0.1,
            // 359.64 rounds to 360 and 0.36 rounds to 0 and is raised to 2, for a total of 362, so
            // the heavier segment is cut to 358.
            if (sweepTotal > 360) {
                ScaleMap largest = findLargest(scaleMaps);
                int angle = largest.getSweepAngle();
                angle = angle - (sweepTotal - 360);
                largest.setSweepAngle(angle);
            } else if (sweepTotal < 360) {
                ScaleMap smallest = findSmallest(scaleMaps);
                int angle = smallest.getSweepAngle();
                angle += 360 - sweepTotal;
                smallest.setSweepAngle(angle);
            }
        } else {
            // When all weights are zero, the split is an equal integer division with no
            // correction; seven segments get 51 each, for a total of 357.
            for (ScaleMap scaleMap : scaleMaps) {
                scaleMap.setSweepAngle(360 / scaleMaps.size());
            }
        }
        setVisibility(VISIBLE);
        postInvalidate();
    }

    public ScaleMap findLargest(List<ScaleMap> maps) {
        ScaleMap largest = null;
        for (int i = 0; i < maps.size(); i++) {
            // The current pick is replaced only when the candidate's weight is strictly greater,
            // so the first of equally heavy segments wins. Returns null for an empty list.
            largest = largest != null && !(largest.getWeight() < maps.get(i).getWeight()) ?
                    largest : maps.get(i);
        }
        return largest;
    }

    public ScaleMap findSmallest(List<ScaleMap> maps) {
        ScaleMap smallest = null;
        for (int i = 0; i < maps.size(); i++) {
            // The first element is taken unconditionally. Later ones replace it only when strictly
            // lighter and with a sweep angle above 0, so ties keep the earliest segment.
            smallest = smallest != null && (!(smallest.getWeight() > maps.get(i).getWeight()) ||
                    maps.get(i).getSweepAngle() <= 0) ? smallest : maps.get(i);
        }
        return smallest;
    }

    public void startSweepAnimation() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(1700);
        valueAnimator.setInterpolator(new BounceInterpolator());
        // Counts down from 360 to 0 over 1.7 s. The bounce interpolator makes the shrinking
        // overlay settle with rebounds.
        valueAnimator.setIntValues(360, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedSweep = (Integer) animation.getAnimatedValue();
                if (animatorValueChangeListener != null) {
                    // Reports the revealed fraction; for example, animatedSweep 90 gives 0.75.
                    animatorValueChangeListener.onAnimatorValueChanged((float) (1 - (animatedSweep / 360d)));
                }
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    public interface AnimatorValueChangeListener {
        void onAnimatorValueChanged(float value);
    }

    public void configurePaint(Paint paint, int color) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Segment paints get the 25 dp width because setScaleMap runs after construction. The
        // overlay paint is configured in the constructor while strokeWidth is still 0, so
        // drawProgressArc sets its width itself.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout is computed once, on the first draw, when width and height are known. Later size
        // changes do not recompute it.
        if (!initialized) {
            calculateLayout();
            initialized = true;
        }
        int sweep = 0;
        for (ScaleMap scaleMap : scaleMaps) {
            // Start angle 0 is the 3 o'clock position. Each segment starts where the previous one
            // ended, going clockwise.
            canvas.drawArc(new RectF(padding + offsetX,
                            padding + offsetY, arcSize + padding + offsetX,
                            arcSize + padding + offsetY), sweep,
                    scaleMap.getSweepAngle(),
                    false, scaleMap.paint);
            sweep += scaleMap.getSweepAngle();
        }
        // The reveal animation starts only once, on the first draw while the view is visible.
        if (shouldAnimate && getVisibility() == VISIBLE) {
            startSweepAnimation();
            shouldAnimate = false;
        }
        // The overlay is drawn last so that it covers the segments it hides.
        drawProgressArc(canvas);
    }


    void drawProgressArc(Canvas canvas) {
        if (animatedSweep < 0) {
            animatedSweep = 0;
        } else {
            // The stroke is 10 px wider and the rect 4 px larger on each side, so the overlay also
            // covers the anti-aliased edges of the segment ring.
            paint.setStrokeWidth(strokeWidth + 10);
            canvas.drawArc(new RectF(padding + offsetX - 4,
                            padding + offsetY - 4, arcSize + padding + offsetX + 4,
                            arcSize + padding + offsetY + 4), 0,
                    animatedSweep,
                    false, paint);
            // Requests another frame after the overlay is drawn.
            postInvalidate();
        }
    }

    private void calculateLayout() {
        // Fixed 75 px, not scaled by screen density.
        padding = 75;
        final int width = getWidth();
        final int height = getHeight();
        // Centres a square along the longer axis. For 1080x800, offsetX = 140 and arcSize = 1080 -
        // 150 - 280 = 650, which gives the ring rect (215,75)-(865,725).
        if (width > height) {
            offsetX = (width - height) / 2;
            offsetY = 0;
            arcSize = width - (padding * 2) - (offsetX * 2);
        } else {
            offsetX = 0;
            offsetY = (height - width) / 2;
            arcSize = height - (padding * 2) - (offsetY * 2);
        }
    }

    /**
     * A non-static inner class, so instances are created through a ScaleMapView. Its paint is
     * configured from color only when setScaleMap runs, so a later setColor does not recolour it
     * until setScaleMap is called again.
     */
    public class ScaleMap {
        private int sweepAngle;
        private Paint paint = new Paint();
        private int color;

        public ScaleMap(int color, double weight) {
            this.color = color;
            this.weight = weight;
        }

        private double weight;

        public int getSweepAngle() {
            return sweepAngle;
        }

        public void setSweepAngle(int sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        public Paint getPaint() {
            return paint;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }


}
