/*
 * Shows a swipeable viewer of images. The launch intent carries an array of URLs and a starting
 * index. One zoomable view is built and loaded for each URL, and the URL and view lists, kept in
 * the same order, are handed to a pager adapter.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.adapter.PhotoAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.util.ImageUtils;
import com.draromex.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
@ContentView(R.layout.activity_photo)
public class PreviewPhotoActivity extends BaseActivity {

    public static final String POSITION_KEY = "PICK_IMAGE_POSITION";

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private List<String> imageUrlList = new ArrayList<>();
    private List<ZoomImageView> imageViews = new ArrayList<>();
    private String[] imageUrls;

    private PhotoAdapter photoAdapter;

    /**
     * Starts from the application context, hence FLAG_ACTIVITY_NEW_TASK. The array is read back in
     * initViews with getSerializableExtra and cast to String[].
     */
    public static void start(String[] urls, int position) {
        Intent intent = new Intent(App.getInstance(), PreviewPhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urls", urls);
        intent.putExtra(POSITION_KEY, position);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();
        setTitleText("查看");

        imageUrls = (String[]) getIntent().getSerializableExtra("urls");
        // A missing index defaults to 0, the first image.
        int position = getIntent().getIntExtra(POSITION_KEY, 0);

        // Each pass appends to both lists, so index i in imageUrlList and imageViews refers to the
        // same URL for the adapter. R.mipmap.blank is passed to loadImage for every view.
        for (String url : imageUrls) {
            imageUrlList.add(url);

            ZoomImageView zoomImageView = new ZoomImageView(this);
            ImageUtils.loadImage(zoomImageView, url, R.mipmap.blank);
            imageViews.add(zoomImageView);
        }

        photoAdapter = new PhotoAdapter(imageUrlList, imageViews);
        viewPager.setAdapter(photoAdapter);
        // For example, with three URLs and position 2, the pager opens on the third image.
        viewPager.setCurrentItem(position);
    }

}
