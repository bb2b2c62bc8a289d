package com.draromex.help;

/**
 * Receives item changes reported by {@link SimpleItemTouchHelpCallback}.
 */
public interface ItemTouchHelpAdapter {

    /**
     * when Item is moving this method will be perform to handle data set.
     *
     * @param fromPosition The start position.
     * @param toPosition   The end position.
     */
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
