/*
 * A RecyclerView that, after each scroll and when an outer view is set, tells that outer view
 * whether the list is at its top. A SimplePtrFrameLayout gets that as setIntercept and a
 * LinearLayoutCanDragView as setCanDrag, so the outer pull or drag is enabled only at the top; any
 * other view, or null, is ignored.
 */
package com.draromex.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放在下拉刷新(SimplePtrFrameLayout)或可下拉视图(LinearLayoutCanDragView)里的列表:
 * 列表滚到顶部时才让外层处理下拉,否则下拉先滚动列表
 */
public class RecyclerCompatibleViewGroup extends RecyclerView {

    private View compatiblePtr;

    public RecyclerCompatibleViewGroup(Context context) {
        super(context);
    }

    public RecyclerCompatibleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompatiblePtr(View compatiblePtr) {
        this.compatiblePtr = compatiblePtr;
        // Syncs the outer view with the current position right away, before any scroll happens.
        updatePtr();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updatePtr();
    }

    private void updatePtr() {
        // canScrollVertically(-1) is false when the list cannot move further up, which is when it
        // is at the top.
        boolean atTop = !canScrollVertically(-1);
        if (compatiblePtr instanceof SimplePtrFrameLayout) {
            ((SimplePtrFrameLayout) compatiblePtr).setIntercept(atTop);
        } else if (compatiblePtr instanceof LinearLayoutCanDragView) {
            ((LinearLayoutCanDragView) compatiblePtr).setCanDrag(atTop);
        }
    }
}
