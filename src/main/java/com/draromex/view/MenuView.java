/*
 * Shows CenterMenu items in a three-column grid through MyCenterMenuRecyclerViewAdapter, with type
 * passed on to the adapter and clicks routed to the given listener. When a SimplePtrFrameLayout is
 * supplied, an ItemTouchHelper makes items long-press draggable, and the pull-to-refresh layout's
 * interception is switched off while an item is held and back on when it is released.
 */
package com.draromex.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.draromex.adapter.MyCenterMenuRecyclerViewAdapter;
import com.draromex.domain.CenterMenu;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.help.SimpleItemTouchHelpCallback;

import java.util.List;

/**
 * 九宫格菜单(每行3个),样式由type决定(见MyCenterMenuRecyclerViewAdapter.TYPE_*);
 * 在下拉刷新页面中可长按拖动排序,拖动时暂停下拉刷新
 */
public class MenuView extends RecyclerView {

    private static final int SPAN_COUNT = 3;

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenus(int type, List<CenterMenu> menus, OnRecyclerItemClickListener listener) {
        setMenus(type, menus, listener, null);
    }

    /**
     * @param ptrFrame 所在的下拉刷新布局,不为null时菜单可长按拖动
     */
    public void setMenus(int type, List<CenterMenu> menus, OnRecyclerItemClickListener listener, final SimplePtrFrameLayout ptrFrame) {
        // Each call builds a fresh layout manager and adapter, replacing whatever a previous call
        // set.
        setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        // With nested scrolling off the grid does not take part in nested scroll, leaving the
        // scroll gesture to the enclosing container.
        setNestedScrollingEnabled(false);
        MyCenterMenuRecyclerViewAdapter adapter = new MyCenterMenuRecyclerViewAdapter(type, menus);
        adapter.setItemClickListener(listener);
        setAdapter(adapter);
        if (ptrFrame != null) {
            SimpleItemTouchHelpCallback callback = new SimpleItemTouchHelpCallback(adapter);
            callback.setLongClickListener(new SimpleItemTouchHelpCallback.OnLongClickItemListener() {
                @Override
                public void onItemSelected() {
                    // Turning interception off while an item is held keeps the refresh layout from
                    // taking the drag as a pull.
                    ptrFrame.setIntercept(false);
                }

                @Override
                public void onItemReleased() {
                    // Restores pull-to-refresh once the dragged item is dropped.
                    ptrFrame.setIntercept(true);
                }
            });
            // Each call with a non-null ptrFrame attaches another helper to this view.
            new ItemTouchHelper(callback).attachToRecyclerView(this);
        }
    }
}
