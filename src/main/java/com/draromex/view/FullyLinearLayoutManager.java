/*
 * A vertical LinearLayoutManager whose only change is turning on auto-measure at construction, so
 * a RecyclerView sized wrap_content takes its height from the items it lays out.
 */
package com.draromex.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 按全部列表项测量高度的LinearLayoutManager,用于高度为wrap_content的列表(如对话框、ScrollView中)
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
