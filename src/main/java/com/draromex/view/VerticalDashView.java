/*
 * Draws one vertical dashed line in the primary colour near the horizontal middle of the view. The
 * constructor builds the dashed stroke paint once; onLayout stores the view's edges, and onDraw
 * uses their width and height to place and size the line, so the line only has real size after
 * layout has run.
 */
package com.draromex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.draromex.R;

public class VerticalDashView extends View {

    private Paint paint;
    private Rect bounds;

    public VerticalDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    @SuppressLint({"InlinedApi", "NewApi"})
    private void initPaint() {
        // Layer types exist only from API 11, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Draw this view on a software layer
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float width = 1;
        // The 1 dp stroke width becomes device pixels, e.g. 2 px at density 2.0.
        float px_width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                width,
                metrics);

        float grap = 3;
        float px_grap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                grap,
                metrics);

        float dash = 3;
        float px_dash = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dash,
                metrics);

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.primary));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(px_width);
        paint.setAntiAlias(true);

        // Intervals are on-length then off-length: 3 dp dash, 3 dp gap, starting with a dash at
        // phase 0.
        PathEffect pathEffect = new DashPathEffect(new float[]{px_dash, px_grap}, 0);
        paint.setPathEffect(pathEffect);
        bounds = new Rect();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These edges are in parent coordinates, but onDraw only uses their differences, so the
        // offset cancels out.
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the width minus 2 px, e.g. width 40 gives x = 18; the line spans from the top to
        // the view height.
        float x = (bounds.right - bounds.left) / 2f - 2f;
        canvas.drawLine(x, 0, x,
                0 + bounds.bottom - bounds.top, paint);
    }

}
