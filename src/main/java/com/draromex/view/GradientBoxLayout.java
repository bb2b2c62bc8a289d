/*
 * A RelativeLayout whose only content comes from inflating view_gradient_box into itself during
 * construction.
 */
package com.draromex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.draromex.R;

public class GradientBoxLayout extends RelativeLayout {

    /**
     * The one- and two-argument constructors delegate down to the three-argument one, so the
     * layout is inflated exactly once whichever constructor is used.
     */
    public GradientBoxLayout(Context context) {
        this(context, null);
    }

    public GradientBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_gradient_box, this);
    }
}
