/*
 * Shows the user's coupons as tabs inside a GeneralTabsFragment, one MyCouponFragment per coupon
 * type, with an exchange button in the title bar. launch can be called without an activity: it
 * starts the screen through the application and passes the index of the tab to open first.
 * initViews builds and attaches the tabs, and onPostCreate applies the requested tab only after
 * that.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.GeneralTabsFragment;
import com.draromex.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券: 红包 / 加息券 / 体验券
 */
@ContentView(R.layout.activity_general_tab)
public class MyCouponActivity extends BaseActivity {

    /** 各tab对应的卡券类型: 3 红包, 2 加息券, 1 体验券 */
    private static final int[] COUPON_TYPES = {3, 2, 1};

    private GeneralTabsFragment tabsFragment;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application context
     * rather than from an activity.
     */
    public static void launch(int tab) {
        Intent intent = new Intent(App.getInstance(), MyCouponActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab", tab);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("我的卡券");
        showBackButton();
        setRightButton("兑换", null);
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CouponExchangeActivity.class, false);
            }
        });
        // Titles are added in the same order as COUPON_TYPES, so tab 0 shows type 3, tab 1 type 2
        // and tab 2 type 1; changing one order without the other mislabels the tabs.
        titles.add("红包");
        titles.add("加息券");
        titles.add("体验券");
        for (int couponType : COUPON_TYPES) {
            MyCouponFragment fragment = new MyCouponFragment();
            fragment.setCouponType(couponType);
            fragments.add(fragment);
        }
        tabsFragment = new GeneralTabsFragment();
        tabsFragment.setTabData(titles, fragments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.general_tab_fragment, tabsFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The tab is selected only after the fragment transaction from initViews has run; with no
        // "tab" extra the first tab (0) is shown.
        super.onPostCreate(savedInstanceState);
        //tab页面在onStart时已创建
        tabsFragment.setCurrentTab(getIntent().getIntExtra("tab", 0));
    }
}
