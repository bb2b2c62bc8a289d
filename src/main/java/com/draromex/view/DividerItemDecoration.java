/*
 * RecyclerView decoration that reserves and paints a 1px light-grey line after each item, below it
 * for a vertical list or to its right for a horizontal one. getItemOffsets reserves the space for
 * every item; onDraw paints into that space for each attached child except the last, spanning the
 * parent minus its padding.
 */
package com.draromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的分割线(1px 浅灰)
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    /**
     * Thickness in pixels, used both for the reserved offset and for the painted rectangle.
     */
    private int dividerHeight = 1;
    private final Paint paint = new Paint();

    /**
     * @param orientation LinearLayoutManager.VERTICAL 或 HORIZONTAL
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than LinearLayoutManager.VERTICAL is handled as horizontal.
        this.orientation = orientation;
        paint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // The loop stops before the last attached child, so that child keeps its reserved gap but
        // gets no line.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The line starts at the child's bottom edge: a bottom of 120 paints from y=120 to
                // y=121 across the padded width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space goes below each item, including the last, which is where onDraw paints the
            // line.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }
}
