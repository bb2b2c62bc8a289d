/*
 * Draws a row of count dots, spaced size pixels apart and centred in the view, with the dot at
 * currentSelect in selectColor and the others in noSelectColor. Each setter stores its value and
 * requests a redraw, and onDraw recomputes every position from the current width and height.
 * currentSelect starts at 0, so the first dot is highlighted until told otherwise.
 */
package com.draromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示器,当前页的圆点用选中色
 */
public class ImagePickView extends View {

    private int count;
    private int currentSelect;
    private float radius;
    private int size;
    private int selectColor;
    private int noSelectColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImagePickView(Context context) {
        this(context, null);
    }

    public ImagePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param radius 圆点半径(dp)
     */
    public void setRadius(int radius) {
        // Converts dp to pixels with the screen density, e.g. 4 dp at density 2 gives 8 px; size,
        // by contrast, is stored as given in pixels.
        this.radius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /**
     * @param size 相邻圆点中心的间距(px)
     */
    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setNoSelectColor(int noSelectColor) {
        this.noSelectColor = noSelectColor;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentSelect(int currentSelect) {
        // An unchanged index skips the redraw; an index outside 0..count-1 leaves every dot
        // unselected.
        if (this.currentSelect != currentSelect) {
            this.currentSelect = currentSelect;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or a negative count draws nothing.
        if (count <= 0) {
            return;
        }
        // 圆点整体水平居中
        float startX = getWidth() / 2f - size * (count - 1) / 2f;
        float cy = getHeight() / 2f;
        // Dot i is centred at startX + i*size, e.g. width 200, size 20, count 5: startX = 100 - 40
        // = 60, so the centres run 60, 80, 100, 120, 140, symmetric about the middle.
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentSelect ? selectColor : noSelectColor);
            canvas.drawCircle(startX + i * size, cy, radius, paint);
        }
    }
}
