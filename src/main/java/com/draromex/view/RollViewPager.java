/*
 * A ViewPager over a list of ImageViews that advances one page every 3 seconds and wraps from the
 * last page to the first. setList installs the images, their click handlers and an ImageAdapter;
 * startRoll jumps to a page and schedules the repeating rollTask. The task is cancelled on detach
 * and, once startRoll has been called, rescheduled on reattach.
 */
package com.draromex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.draromex.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片ViewPager,每隔几秒翻到下一张,最后一张之后回到第一张
 */
public class RollViewPager extends ViewPager {

    private static final long ROLL_INTERVAL = 3000;

    private List<ImageView> imageViews = new ArrayList<>();
    private OnViewPagerItemClickListener onItemClickListener;
    /**
     * Set by startRoll and never cleared, it tells onAttachedToWindow to resume rolling.
     */
    private boolean rolling;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two images there is nothing to advance to, but the task still
            // reschedules itself.
            if (imageViews.size() > 1) {
                // e.g. with 3 images on page 2, (2 + 1) % 3 = 0 returns to the first page.
                setCurrentItem((getCurrentItem() + 1) % imageViews.size());
            }
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public RollViewPager(Context context) {
        super(context);
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置要轮播的图片,点击图片回调 OnViewPagerItemClickListener
     */
    public void setList(List<ImageView> imageViews) {
        this.imageViews = imageViews;
        for (int i = 0; i < imageViews.size(); i++) {
            // Each image's handler captures its own index for the click callback.
            final int position = i;
            imageViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        setAdapter(new ImageAdapter(imageViews));
    }

    public void setOnItemClickListener(OnViewPagerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 从第position张(超出时取余)开始轮播
     */
    public void startRoll(int position) {
        // Skipped for an empty list, where the modulo would divide by zero; e.g. position 7 with 3
        // images starts at page 1.
        if (imageViews.size() > 0) {
            setCurrentItem(position % imageViews.size());
        }
        // Removing first keeps repeated calls from stacking several copies of the task.
        removeCallbacks(rollTask);
        rolling = true;
        postDelayed(rollTask, ROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rolling) {
            removeCallbacks(rollTask);
            postDelayed(rollTask, ROLL_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task while the pager is off-window; rolling stays set so reattaching resumes
        // it.
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    public interface OnViewPagerItemClickListener {
        void onItemClick(int position);
    }
}
