/*
 * A LinearLayout that follows downward finger drags by scrolling its content down at half the
 * finger's speed, then springs back when the gesture ends. dispatchTouchEvent records a touch
 * origin on down, scrolls on each qualifying move, and on up or cancel notifies the listener if
 * the content was pulled far enough, then resets. Every event is still handed to the superclass,
 * so children keep receiving touches. Calling setCanDrag(false) stops all dragging.
 */
package com.draromex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.draromex.util.LogUtils;

public class LinearLayoutCanDragView extends LinearLayout {
    /**
     * Origin of the next move offset, updated after each scroll step; a value of 0 doubles as "not
     * yet recorded".
     */
    float startY = 0;
    float startX = 0;
    /**
     * Set once a gesture passes the slop mostly sideways; while set and the content is unscrolled,
     * moves are ignored so horizontal gestures reach children untouched.
     */
    boolean horizontalDrag = false;
    boolean canDrag = true;
    int touchSlop;
    
    private OnDragTopCompleteListener listener;
    
    public void setCanDrag(boolean canDrag) {
        if (this.canDrag != canDrag) {
            this.canDrag = canDrag;
            // Disabling mid-drag snaps the content back so it is not left offset.
            if (!this.canDrag) {
                LogUtils.logDebug("重置:");
                resetScroll();
            }
        }
    }
    
    public void setListener(OnDragTopCompleteListener listener) {
        this.listener = listener;
    }

    public LinearLayoutCanDragView(Context context) {
        this(context, null);
    }

    public LinearLayoutCanDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutCanDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (!canDrag) {
            result = super.dispatchTouchEvent(ev);
        } else {
            if (!isEnabled()) {
                result = super.dispatchTouchEvent(ev);
            } else {

                float offsetY = 0;
                float offsetX = 0;
                switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    startX = ev.getX();

                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the down event was missed, the first move seeds the origin, giving an
                    // offset of 0 for that event.
                    if (startY == 0) {
                        startY = ev.getY();
                    }
                    if (startX == 0) {
                        startX = ev.getX();
                    }

                    offsetY = startY - ev.getY();
                    if (startY == 0) {
                        offsetY = 0;
                    }

                    offsetX = startX - ev.getX();
                    if (startX == 0) {
                        offsetX = 0;
                    }

                    if (!horizontalDrag || getScrollY() != 0) {

                        float dis = (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                        if (dis > touchSlop) {
                            if (Math.abs(offsetX) > Math.abs(offsetY)) {
                                horizontalDrag = true;
                            } else {
                                horizontalDrag = false;
                            }
                        }

                        // Only a downward finger motion beyond the slop scrolls; e.g. origin 100,
                        // finger now at 140, slop 16: offset is -40, scrollBy(0, -20) moves the
                        // content down 20, and the origin becomes 140.
                        if (offsetY < -touchSlop) {
                            scrollBy(0, (int) (offsetY / 2));
                            startY = ev.getY();
                        }

                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:

                    LogUtils.logDebug("getScrollY:" + getScrollY());
                    // A scroll below -150 needs roughly 300 pixels of finger travel, since each
                    // step scrolls half the offset.
                    if(getScrollY()<-150){
                        if(listener != null){
                            listener.onDragTopComplete();
                        }
                    }
                    LogUtils.logDebug("ACTION_CANCEL");
                    horizontalDrag = false;
                    resetScroll();
                    startY = 0;

                    break;
                default:
                    break;
                }
                // The event goes to the superclass even after a scroll step, so children still see
                // the full gesture.
                result = super.dispatchTouchEvent(ev);

            }

        }
        return result;
    }

    public void resetScroll() {
        scrollTo(0, 0);
    }
    
    
    public interface  OnDragTopCompleteListener{
         public void onDragTopComplete();
    }
}
