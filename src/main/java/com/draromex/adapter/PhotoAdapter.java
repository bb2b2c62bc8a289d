/*
 * Pages a set of prebuilt zoomable image views. The page count comes from the URL list, while each
 * page is the view at the same index in the view list, so that list needs at least as many entries
 * as there are URLs.
 */
package com.draromex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.draromex.util.LogUtils;
import com.draromex.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张图片展示
 * PhotoAdapter
 */
public class PhotoAdapter extends PagerAdapter {

    private List<String> imageUrls = new ArrayList<>();
    private List<ZoomImageView> imageViews = new ArrayList<>();

    public PhotoAdapter(List<String> imageUrls, List<ZoomImageView> imageViews) {
        this.imageUrls = imageUrls;
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, which isViewFromObject matches by identity.
        ZoomImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions beyond the URL count are only logged, and the view stays in the container.
        if (imageUrls.size() <= position) {
            LogUtils.logDebug("程序出错");
        } else {
            container.removeView(imageViews.get(position));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
