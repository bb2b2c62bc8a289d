/*
 * Single-method callback delivering a clicked item's View and its position in the list.
 */
package com.draromex.help;

import android.view.View;

public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}
