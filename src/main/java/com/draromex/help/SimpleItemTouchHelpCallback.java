/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper: a long press starts a drag,
 * and each move is forwarded to the ItemTouchHelpAdapter as a pair of adapter positions. Grid
 * layouts may drag in four directions and other layouts only up and down; the swipe flags are
 * zero, so no swipe direction is allowed. While an item is picked up, its original background is
 * kept in the item view's tag and replaced with a highlight colour, and the device vibrates.
 * clearView restores the background from that tag, and an optional long-click listener hears each
 * pick-up and release.
 */
package com.draromex.help;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.draromex.R;
import com.draromex.app.App;

public class SimpleItemTouchHelpCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelpAdapter adapter;
    private OnLongClickItemListener longClickListener;

    public void setLongClickListener(OnLongClickItemListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public SimpleItemTouchHelpCallback(ItemTouchHelpAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        final int swipeFlags;
        //Grid layout support drag all direction ,otherwise support vertical.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning false means ItemTouchHelper does not call onMoved, so any reordering happens
        // only in adapter.onItemMove.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Drawable drawable = viewHolder.itemView.getBackground();
            // clearView casts this tag back to a Drawable to restore the background, so the tag is
            // holding that Drawable while the item is dragged.
            viewHolder.itemView.setTag(drawable);
            viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.backgroundItem));
            Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 70 milliseconds each time an item leaves the idle state.
            vibrator.vibrate(70);
            if (longClickListener != null) {
                longClickListener.onItemSelected();
            }
        } else {
            if (longClickListener != null) {
                longClickListener.onItemReleased();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // If the view had no background when it was picked up, the tag is null and no background
        // is restored.
        Drawable drawable = (Drawable) viewHolder.itemView.getTag();
        viewHolder.itemView.setBackgroundDrawable(drawable);
    }


    public interface OnLongClickItemListener {
        void onItemSelected();//长按监听
        void onItemReleased();//松开
    }


}
