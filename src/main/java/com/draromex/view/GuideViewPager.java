/*
 * A ViewPager that notices when the user swipes left while already on the last page, and calls a
 * listener once for each such gesture. The owner supplies the page count and the listener.
 * Interception records where the touch went down and compares each move against that point. It
 * always defers to the ViewPager's own result, so normal paging is unchanged.
 */
package com.draromex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.draromex.util.LogUtils;

public class GuideViewPager extends ViewPager {

    private float downY;
    private float downX;
    private boolean lastPageFired;//本次滑动已通知过
    private OnLastNextPageListener lastNextPageListener;
    /**
     * Must equal the page count; left at 0, no page index matches count - 1 and the listener never
     * fires.
     */
    private int count;

    public void setOnLastNextPageListener(OnLastNextPageListener lastNextPageListener) {
        this.lastNextPageListener = lastNextPageListener;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GuideViewPager(Context context) {
        super(context);
    }

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public interface OnLastNextPageListener{
        void onLastNextPage();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getCurrentItem() == count - 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Cleared on each new touch, so every gesture can fire the listener once.
                    lastPageFired = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float upX = ev.getX();
                    float upY = ev.getY();
                    float moveX = upX - downX;
                    float moveY = upY - downY;
                    LogUtils.logDebug("moveX:"+moveX+" moveY:"+moveY);
                    // The move must be leftward, more horizontal than vertical, and over 15
                    // pixels: moveX -20 with moveY 5 fires, while moveX -10 does not.
                    if(moveX < 0 && Math.abs(moveX) > Math.abs(moveY) && Math.abs(moveX) > 15){
                        if (lastNextPageListener != null && !lastPageFired) {
                            lastPageFired = true;
                            lastNextPageListener.onLastNextPage();
                        }
                    }
                    break;
            }
        }
        // Only observes the event; the interception decision stays with ViewPager.
        return super.onInterceptTouchEvent(ev);
    }
}
