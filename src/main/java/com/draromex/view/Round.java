/*
 * Holds one point of a gesture-password grid: its centre, radius, index and a state of 0 normal, 1
 * selected or 2 error. isInside tests whether a touch falls on the point and draw paints a ring in
 * the colour for its state, adding a solid centre when it is not normal. The static colour getters
 * expose the selected and error colours without needing a Round.
 */
package com.draromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.draromex.R;

/**
 * 手势密码九宫格中的一个点
 */
public class Round {

    /**
     * Centre and radius are public and mutable, and isInside and draw read their current values.
     */
    public float centerX;
    public float centerY;
    public float radius;
    /**
     * 状态: 0 正常, 1 选中, 2 错误
     */
    public int state;
    private int index;
    private Context context;

    public Round(float centerX, float centerY, float radius, int index, Context context) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.index = index;
        this.context = context;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 触点是否落在圆内
     */
    public boolean isInside(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // Compares squared distances to avoid a square root, and a touch exactly on the edge
        // counts as inside, e.g. centre (100,100), radius 30 and touch (118,124): 324 + 576 = 900
        // = 30², so true.
        return dx * dx + dy * dy <= radius * radius;
    }

    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        int color;
        // Any state other than 1 or 2 is drawn as normal.
        if (state == 2) {
            color = getErrorColor(context);
        } else if (state == 1) {
            color = getSelectedColor(context);
        } else {
            color = context.getResources().getColor(R.color.little_gray_text_color);
        }
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, paint);
        if (state != 0) {
            // 选中或错误时画实心圆心
            paint.setStyle(Paint.Style.FILL);
            // The filled centre is a third of the ring's radius, e.g. 10 for a radius of 30.
            canvas.drawCircle(centerX, centerY, radius / 3, paint);
        }
    }

    public static int getSelectedColor(Context context) {
        return context.getResources().getColor(R.color.primary);
    }

    public static int getErrorColor(Context context) {
        return context.getResources().getColor(R.color.redTextColor);
    }
}
