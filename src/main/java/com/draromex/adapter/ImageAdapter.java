/*
 * Pages through a fixed list of prepared ImageViews in a ViewPager. Each page adds the view at its
 * position to the container and removes it when the pager destroys that page. The view itself
 * serves as the page key, so isViewFromObject is an identity check.
 */
package com.draromex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页图片的PagerAdapter,每页一张图片
 */
public class ImageAdapter extends PagerAdapter {

    private List<ImageView> imageViews;

    public ImageAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        // A view can have only one parent, so destroyItem must remove it before this position is
        // instantiated again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
