/*
 * Single-method callback reporting, as a boolean flag, whether scrolling has finished.
 */
package com.draromex.help;

public interface OnScrollerStatusListener {
    void onScrollerStatusChange(boolean isScrollFinish);
}
