/*
 * Adds a classic default header to a pull-to-refresh layout and, while interception is enabled,
 * sorts each gesture as horizontal or vertical once it travels past the touch slop. Horizontal
 * gestures and moves still within the slop go to dispatchTouchEventSupper; the rest use the
 * inherited dispatchTouchEvent.
 */
package com.draromex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SimplePtrFrameLayout extends PtrFrameLayout {

    PtrClassicDefaultHeader header;
    float downX;
    float downY;
    int touchSlop;
    /**
     * Latched true once a gesture is judged horizontal; reset on down, up and cancel.
     */
    boolean horizontalMove = false;
    boolean interceptEnabled = true;
    boolean intercepting;

    public SimplePtrFrameLayout(Context context) {
        this(context, null);
    }

    public SimplePtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    public void setIntercept(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        // The header is both drawn as the header view and registered to receive pull state
        // updates.
        setHeaderView(header);
        addPtrUIHandler(header);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(interceptEnabled){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    horizontalMove = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    horizontalMove = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once horizontal, later moves skip the check and keep the decision until the
                    // gesture ends.
                    if (!horizontalMove) {
                        float upX = ev.getX();
                        float upY = ev.getY();
                        float distanced = (float) Math.sqrt((upX - downX) * (upX - downX) + (upY - downY) * (upY - downY));
                        // Example: 3 px right and 4 px down gives distance 5; with slop 8 the
                        // event stays undecided.
                        if (distanced >= touchSlop) {
                            if (Math.abs(upX - downX) > Math.abs(upY - downY)) {
                                horizontalMove = true;
                            } else {
                                horizontalMove = false;
                            }
                            // The reference point moves to this event, so a vertical verdict is
                            // re-tested against the next stretch of movement.
                            downY = ev.getY();
                            downX = ev.getX();
                        }else{
                            return dispatchTouchEventSupper(ev);
                        }
                    }
                    break;
            }
            return horizontalMove?dispatchTouchEventSupper(ev):super.dispatchTouchEvent(ev);
        }else{
            return dispatchTouchEventSupper(ev);
        }

    }

}
