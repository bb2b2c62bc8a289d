/*
 * Builds a full-width drop-down list from a TreeMap of key to label, one 44 dp TextView per entry,
 * and colours the entry whose key equals selectedKey with the primary colour. Clicking an entry
 * records its key, recolours, notifies the listener with the key and dismisses; every dismissal
 * then reaches the listener's onPopupDismissed through this window acting as its own dismiss
 * listener. Callers show it under an anchor with showBelow.
 */
package com.draromex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draromex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 筛选浮层: 在标题栏下方列出选项(key为选项值,value为显示文字),选中项用主题色
 */
public class MyPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private Context context;
    /**
     * May match no option, in which case no entry is highlighted.
     */
    private int selectedKey;
    /**
     * Holds the entries in display order so updateItemColors can recolour them all.
     */
    private List<TextView> itemViews = new ArrayList<>();
    private OnPopupWindowClickListener onPopupWindowClickListener;

    public MyPopupWindow(Context context, int selectedKey, TreeMap<Integer, String> options) {
        super(context);
        this.context = context;
        this.selectedKey = selectedKey;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        // TreeMap iterates in ascending key order, so entries appear sorted by key, e.g. keys 3,
        // 1, 2 are listed 1, 2, 3.
        for (Map.Entry<Integer, String> option : options.entrySet()) {
            final int key = option.getKey();
            TextView item = new TextView(context);
            item.setText(option.getValue());
            // The key is kept as the tag so updateItemColors can compare it with selectedKey.
            item.setTag(key);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPopupWindow.this.selectedKey = key;
                    updateItemColors();
                    if (onPopupWindowClickListener != null) {
                        onPopupWindowClickListener.onPopupItemClick(key);
                    }
                    // Dismissing after the click callback means the listener hears
                    // onPopupItemClick first and onPopupDismissed second.
                    dismiss();
                }
            });
            // Fixed 44 dp rows, e.g. 132 px at density 3.
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
            itemViews.add(item);
        }
        // Colours the initial selection before the window is first shown.
        updateItemColors();

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the window; outside-touchable together with a
        // background drawable lets a tap outside it dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(this);
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.onPopupWindowClickListener = listener;
    }

    /**
     * 在anchor下方显示
     */
    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    private void updateItemColors() {
        for (TextView item : itemViews) {
            // The tag is unboxed, so keys are compared by value.
            boolean selected = ((Integer) item.getTag()) == selectedKey;
            item.setTextColor(context.getResources().getColor(selected ? R.color.primary : R.color.deep_black_text_color_more));
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether from an item click, an outside tap or the back key.
        if (onPopupWindowClickListener != null) {
            onPopupWindowClickListener.onPopupDismissed();
        }
    }

    public interface OnPopupWindowClickListener {
        /**
         * @param key 选中项的值
         */
        void onPopupItemClick(int key);

        void onPopupDismissed();
    }
}
