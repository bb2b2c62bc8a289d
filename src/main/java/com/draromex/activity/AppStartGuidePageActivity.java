/*
 * Shows a first-launch guide of three full-bleed pages in a GuideViewPager and then leaves it for
 * MainActivity. Three triggers end the guide: a tap on the third page, the back key, and the
 * pager's last-page callback. Each of them runs finishGuide, which opens MainActivity and then
 * records that the first launch is done.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.adapter.ImageAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.util.Config;
import com.draromex.view.GuideViewPager;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_start_guide_page)
public class AppStartGuidePageActivity extends BaseActivity implements View.OnClickListener,GuideViewPager.OnLastNextPageListener {

    @Bind(R.id.view_pager)
    GuideViewPager viewPager;//用户引导页面

    private List<ImageView> pageViews = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        //第一张引导图
        ImageView page1 = new ImageView(this);
        page1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pageViews.add(page1);

        //第2张引导图
        ImageView page2 = new ImageView(this);
        page2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pageViews.add(page2);

        //第3张引导图
        ImageView page3 = new ImageView(this);
        page3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pageViews.add(page3);
        // Only the last page listens for taps, so tapping the first two pages does nothing.
        page3.setOnClickListener(this);

        //加载3张引导图
        final ImageAdapter adapter = new ImageAdapter(pageViews);
        viewPager.setAdapter(adapter);
        // The pager is given the page count (3 here) separately from the adapter.
        viewPager.setCount(pageViews.size());
        viewPager.setOnLastNextPageListener(this);
    }

    /**
     * 结束引导页
     */
    private void finishGuide() {
        openActivity(MainActivity.class);
        Config.markFirstLaunchDone();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not simply close the screen; it ends the guide like
        // the other two exits.
        finishGuide();
    }

    @Override
    public void onLastNextPage() {
        finishGuide();
    }

    @Override
    public void onClick(View v) {
        finishGuide();
    }
}
