/*
 * Shows income details split into two tabs, pending and received, each an
 * InvestIncomeDetailFragment given a status string and the selected period in months. initViews
 * builds the period labels, the title-bar button and its popup, then the fragments, and hands them
 * to a GeneralTabsFragment. Picking a period in the popup rebuilds both fragments with the new
 * period and calls setupViewPager so the tabs show them. The title-bar icon switches while the
 * popup is open and reverts when it closes or an item is picked.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.GeneralTabsFragment;
import com.draromex.fragment.InvestIncomeDetailFragment;
import com.draromex.view.MyPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@ContentView(value = R.layout.activity_general_tab)
public class InvestIncomeDetailActivity extends BaseActivity implements GeneralTabsFragment.OnTabChangeListener, MyPopupWindow.OnPopupWindowClickListener {
    public static final int PERIOD_1_MONTH = 1;
    public static final int PERIOD_3_MONTHS = 3;
    public static final int PERIOD_6_MONTHS = 6;
    public static final int PERIOD_12_MONTHS = 12;
    MyPopupWindow periodPopup;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Label for each period in months; the TreeMap keeps the entries in ascending order of months.
     */
    TreeMap<Integer, String> periodLabels = new TreeMap<>();
    private GeneralTabsFragment tabsFragment;
    private InvestIncomeDetailFragment waitFragment;
    private InvestIncomeDetailFragment alreadyFragment;
    /**
     * Default period of three months, used for the first fragments and for the button label.
     */
    int selectedPeriod = PERIOD_3_MONTHS;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("收益明细");
        showBackButton();

        periodLabels.put(PERIOD_1_MONTH, "近1个月");
        periodLabels.put(PERIOD_3_MONTHS, "近3个月");
        periodLabels.put(PERIOD_6_MONTHS, "近6个月");
        periodLabels.put(PERIOD_12_MONTHS, "近12个月");

        setRightButton(periodLabels.get(selectedPeriod), getResources().getDrawable(R.mipmap.btn_dd));
        // The popup is built with the three-month period as its starting value, together with the
        // label map.
        periodPopup = new MyPopupWindow(this, PERIOD_3_MONTHS, periodLabels);
        periodPopup.setOnPopupWindowClickListener(this);
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPeriodPopup();
            }
        });

        tabTitles.add("待收明细");
        tabTitles.add("已收明细");

        tabsFragment = new GeneralTabsFragment();
        tabsFragment.setOnTabChangeListener(this);

        // tabFragments must be filled before setTabData receives it.
        initFragments();
        tabsFragment.setTabData(tabTitles, tabFragments);

        // commitAllowingStateLoss does not throw if the activity's state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.general_tab_fragment, tabsFragment).commitAllowingStateLoss();
    }

    private void initFragments() {
        // Clears and refills the same list object that setTabData received, so a refresh never
        // leaves old fragments in it.
        tabFragments.clear();
        waitFragment = new InvestIncomeDetailFragment();
        // setPage receives the selected period, so both tabs cover the same span.
        waitFragment.setPage(selectedPeriod);
        waitFragment.setStatus("wait");
        alreadyFragment = new InvestIncomeDetailFragment();
        alreadyFragment.setPage(selectedPeriod);
        alreadyFragment.setStatus("already");

        tabFragments.add(waitFragment);
        tabFragments.add(alreadyFragment);
    }

    /**
     * 打开选择期限的浮层
     */
    void openPeriodPopup() {
        // Keeps the current label but swaps to the open-state icon while the popup shows.
        setRightButton(getRightText(), getResources().getDrawable(R.mipmap.btn_dd_h));
        periodPopup.showBelow(getTitleBar());
    }


    private void refreshFragments() {
        initFragments();
        tabsFragment.setupViewPager();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first and only leaves the screen when no popup is showing.
        if (periodPopup != null && periodPopup.isShowing()) {
            periodPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            //待收
            MobclickAgent.onEvent(this, "click42");
        } else if (tab.getPosition() == 1) {
            //已收
            MobclickAgent.onEvent(this, "click43");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }


    @Override
    public void onPopupItemClick(int period) {
        MobclickAgent.onEvent(this, "click44");
        // selectedPeriod is set before refreshFragments, so the new fragments get the chosen
        // period.
        selectedPeriod = period;
        refreshFragments();

        setRightButton(periodLabels.get(selectedPeriod), getResources().getDrawable(R.mipmap.btn_dd));
    }

    @Override
    public void onPopupDismissed() {
        setRightButton(getRightText(), getResources().getDrawable(R.mipmap.btn_dd));
    }
}
