/*
 * Opens a screen that lists news for one category. The category is an integer passed in the launch
 * intent, and the title follows it.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.NewsListFragment;

/**
 * 新闻公告
 */
@ContentView(R.layout.activity_general_fragment)
public class NewsActivity extends BaseActivity {

    public static final int TYPE_PLATFORM_DYNAMIC = 5; //平台动态
    public static final int TYPE_NEWS = 7;             //新闻公告

    private NewsListFragment newsListFragment;

    /**
     * Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is added. The type goes under
     * the "type" extra that initViews reads back.
     */
    public static void start(int type) {
        Intent intent = new Intent(App.getInstance(), NewsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();

        newsListFragment = new NewsListFragment();

        // Without the extra, the type falls back to TYPE_NEWS (7). Any other value, such as 3,
        // leaves the title unset but is still passed to the fragment as its category.
        int type = getIntent().getIntExtra("type", TYPE_NEWS);
        if (type == TYPE_NEWS) {
            setTitleText("新闻公告");
        } else if (type == TYPE_PLATFORM_DYNAMIC) {
            setTitleText("平台动态");
        }

        newsListFragment.setCategory(type);
        newsListFragment.setHeaderVisible(false);
        getSupportFragmentManager().beginTransaction().add(R.id.general_view_fragment, newsListFragment).commitAllowingStateLoss();
    }

}
