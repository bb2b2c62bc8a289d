/*
 * A ScrollView that lets the user keep dragging up once it is scrolled to its bottom. The finger's
 * movement scrolls the single child's own content by a third of the distance. On release, a
 * see-more listener fires if the pull went far enough, and then the child's offset is reset. While
 * at the bottom it stops the pull-to-refresh parent from intercepting touches. It hands
 * interception back when the finger moves down at the top, when the view is not at the bottom, or
 * after release. Every event is still passed to ScrollView, and scroll changes are forwarded to an
 * optional listener.
 */
package com.draromex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.draromex.util.LogUtils;

public class ScrollBottomDragView extends ScrollView {

    /**
     * Touch origin; 0 means it has not yet been recorded in this gesture.
     */
    float touchDownY = 0;
    float touchDownX = 0;
    int touchSlop;

    /**
     * When false, the bottom-drag handling is skipped and the view acts as a plain ScrollView,
     * apart from the reset at the start of dispatchTouchEvent.
     */
    boolean intercept = true;

    boolean checkDirection = true;

    boolean horizontalSwipe = false;

    /**
     * Selects the release rule: true measures the child's extra offset (over 50 px), false
     * measures the raw finger distance (over 200 px).
     */
    boolean seeMoreByScroll = true;

    /**
     * Set when the listener is called and cleared again in the same release handler.
     */
    boolean seeMoreTriggered;
    private ScrollBottomSeeMoreListener seeMoreListener;
    private OnScrollViewChangeListener scrollChangeListener;
    private SimplePtrFrameLayout ptrFrameLayout;

    public void setSimplePtrFrameLayout(SimplePtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setOnScrollViewChangeListener(OnScrollViewChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setScrollBottomSeeMoreListener(ScrollBottomSeeMoreListener seeMoreListener) {
        this.seeMoreListener = seeMoreListener;
    }

    public ScrollBottomDragView(Context context) {
        this(context, null);
    }

    public ScrollBottomDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBottomDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollViewChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollViewChangeListener {
        void onScrollViewChanged(ScrollBottomDragView scrollView, int l, int t, int oldl, int oldt);
    }

    public void resetScroll() {
        View childView = getChildAt(0);
        // Resets the child's own scroll offset, which is separate from this ScrollView's scroll
        // position.
        childView.scrollTo(0,0);
        LogUtils.logDebug("重置");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View childView = getChildAt(0);
        LogUtils.logDebug("childView.getScrollY():"+childView.getScrollY());
        LogUtils.logDebug("getScrollY():"+getScrollY());
        // When the child has no extra offset, the state is reset and the parent may intercept
        // again.
        if (childView.getScrollY() <= 1) {
            // 重置状态
            resetScroll();
            if(ptrFrameLayout!=null){
                ptrFrameLayout.setIntercept(true);
            }
        }
        if(this.intercept){
            LogUtils.logDebug("childView.getHeight():"+childView.getHeight());
            LogUtils.logDebug("childView.getMeasuredHeight():"+childView.getMeasuredHeight());
            LogUtils.logDebug("getHeight():"+getHeight());
            LogUtils.logDebug("getMeasuredHeight():"+getMeasuredHeight());
            // The view is at the bottom when the viewport's lower edge reaches the child's height;
            // for example, child 2000, height 800 and scrollY 1200 give 2000 <= 2000. The scrollY
            // > 0 check excludes content that has not scrolled.
            if (childView.getMeasuredHeight() <= getScrollY() + getHeight() && getScrollY() > 0) {//到顶点失效
                // The parent is disabled only when the content is taller than the viewport.
                if(getHeight() != childView.getMeasuredHeight()){
                    LogUtils.logDebug("ptrFrame失效");
                    if (ptrFrameLayout != null) {
                        ptrFrameLayout.setIntercept(false);
                    }
                }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = ev.getY();
                        touchDownX = ev.getX();
                        horizontalSwipe = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The DOWN event can be missed when the bottom is reached mid-gesture, so
                        // the first MOVE then becomes the origin.
                        if (touchDownY == 0) {
                            touchDownY = ev.getY();
                        }
                        if (touchDownX == 0) {
                            touchDownX = ev.getX();
                        }
                        // A positive deltaY means the finger moved up.
                        float deltaY = touchDownY == 0 ? 0 : (touchDownY - ev.getY());
                        float deltaX = touchDownX == 0 ? 0 : (touchDownX - ev.getX());
                        // A downward move at the top hands touches back to the pull-to-refresh
                        // parent.
                        if (deltaY < 0 && getScrollY() <= 0) {
                            if(ptrFrameLayout != null){
                                ptrFrameLayout.setIntercept(true);
                                ptrFrameLayout.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        if(checkDirection){
                            // Once a gesture is classified as horizontal near the top, moves no
                            // longer scroll the child.
                            if(horizontalSwipe && getScrollY()<=1){
                                break;
                            }
                            // Direction is judged only after the finger has moved further than the
                            // touch slop in a straight line.
                            if ((float) Math.sqrt(deltaX*deltaX+deltaY*deltaY)>touchSlop) {
                                // A move counts as horizontal when |dx| is more than half of |dy|;
                                // for example, dx 30 and dy 50 give 60 > 50.
                                if(Math.abs(deltaX)*2>Math.abs(deltaY)){
                                    horizontalSwipe = true;
                                }else{
                                    horizontalSwipe = false;
                                }
                            }
                        }
                        if (Math.abs(deltaY) > touchSlop && !seeMoreTriggered && seeMoreByScroll) {
                            // Scrolls the child by a third of the move (48 px up gives 16 px). It
                            // then rebases the origin so the next delta covers only new movement.
                            childView.scrollBy(0, (int) (deltaY / 3));
                            touchDownY = ev.getY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        LogUtils.logDebug("ACTION_CANCEL");
                        horizontalSwipe = false;
                        if (seeMoreByScroll) {
                            if (childView.getScrollY() > 50) {
                                if (seeMoreListener != null) {
                                    seeMoreTriggered = true;
                                    seeMoreListener.onSeeMore();
                                }
                            }
                        } else {
                            // Without scroll mode the child does not move, so the raw distance
                            // from the origin is measured instead.
                            if (touchDownY - ev.getY() > 200) {
                                if (seeMoreListener != null) {
                                    seeMoreTriggered = true;
                                    seeMoreListener.onSeeMore();
                                }
                            }
                        }

                        // Release always clears the drag state and returns interception to the
                        // parent, whether or not see-more fired.
                        resetScroll();
                        touchDownY = 0;
                        touchDownX = 0;
                        seeMoreTriggered = false;
                        if (ptrFrameLayout != null) {
                            ptrFrameLayout.setIntercept(true);
                            ptrFrameLayout.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    default:
                        break;

                }
            } else {
                if(ptrFrameLayout != null){
                    ptrFrameLayout.setIntercept(true);
                    ptrFrameLayout.requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // The ScrollView still receives every event, so normal scrolling continues alongside this
        // handling.
        return super.dispatchTouchEvent(ev);
    }

    public interface ScrollBottomSeeMoreListener {
        void onSeeMore();
    }


}
