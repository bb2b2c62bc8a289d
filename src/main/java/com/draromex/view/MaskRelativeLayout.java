/*
 * A RelativeLayout that intercepts every touch event, so its children never receive any. It also
 * consumes every event, so touches do not pass through to views beneath it.
 */
package com.draromex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MaskRelativeLayout extends RelativeLayout {

    public MaskRelativeLayout(Context context) {
        this(context,null);
    }
    
    public MaskRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }



    public MaskRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
