/*
 * Builds a two-tab earnings screen. The first tab shows a single-month figure and the second a
 * cumulative one. The first tab also works as a dropdown: clicking it while it is already selected
 * opens a period popup. Choosing a period stores it in selectedPeriod, retitles the first tab and
 * reloads thisMonthFragment for that period. The first tab's title is one reused TextView with an
 * arrow icon, rebuilt through createTabTitleView. selectedTabPosition, kept current by
 * onTabSelected, decides whether a click opens the popup or switches tabs.
 */
package com.draromex.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.view.MyPopupWindow;

import java.util.TreeMap;

public class InviteMakeMoneyTabFragment extends GeneralTabsFragment implements View.OnClickListener, GeneralTabsFragment.OnTabChangeListener, MyPopupWindow.OnPopupWindowClickListener {
    /**
     * Period codes passed to setPageType. PERIOD_CUMULATIVE is fixed for the second tab, and the
     * two month codes are the popup's choices.
     */
    public static final int PERIOD_CUMULATIVE = -1;
    public static final int PERIOD_CURRENT_MONTH = 1;

    public static final int PERIOD_LAST_MONTH = 2;
    private InviteMakeMoneyFragment thisMonthFragment;
    private InviteMakeMoneyFragment cumulativeFragment;
    /**
     * Also the popup's initial choice, since it is passed to MyPopupWindow when the popup is
     * built.
     */
    public int selectedPeriod = PERIOD_CURRENT_MONTH;
    MyPopupWindow periodPopupWindow;
    TextView tabTitleView;
    /**
     * Sorted by key, so iterating it yields the current month (1) before last month (2), even
     * though last month is inserted first.
     */
    TreeMap<Integer, String> periodNames = new TreeMap<>();

    int selectedTabPosition = 0;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        activity.setTitleText("本期赚取");

        // Only this fragment has its page type changed later, by onPopupItemClick; the cumulative
        // one keeps PERIOD_CUMULATIVE.
        thisMonthFragment = new InviteMakeMoneyFragment();
        thisMonthFragment.setPageType(PERIOD_CURRENT_MONTH);
        cumulativeFragment = new InviteMakeMoneyFragment();
        cumulativeFragment.setPageType(PERIOD_CUMULATIVE);
        // Titles and fragments are added in the same order, so index 0 pairs with the monthly page
        // and index 1 with the cumulative page.
        titles.add("本月奖励");
        titles.add("累计赚取");

        fragments.add(thisMonthFragment);
        fragments.add(cumulativeFragment);
        setTabClickListener(this);

        // The first tab starts with the closed-arrow title view.
        setCustomTabView(0, createTabTitleView(0, false));

        setTabsAndRefresh(titles, fragments);
        setOnTabChangeListener(this);
        initPeriodPopup();


        // Called last, after titles, fragments and listeners are in place.
        super.initViews(view, savedInstanceState);
    }

    private void initPeriodPopup() {
        periodNames.put(PERIOD_LAST_MONTH, "上月奖励");
        periodNames.put(PERIOD_CURRENT_MONTH, "本月奖励");


        periodPopupWindow = new MyPopupWindow(activity, selectedPeriod, periodNames);

        periodPopupWindow.setOnPopupWindowClickListener(this);
    }

    @NonNull
    private View createTabTitleView(int position, boolean toggle) {

        Drawable drawable = null;
        if (toggle) {
            drawable = getResources().getDrawable(R.mipmap.btn_dd_h);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_dd);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the arrow
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (tabTitleView == null) {
            tabTitleView = new TextView(activity);
            tabTitleView.setText(titles.get(position));
            tabTitleView.setTextColor(getResources().getColor(R.color.primary));
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tabTitleView.setLayoutParams(params);
        } else {
            ViewParent parent = tabTitleView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(tabTitleView);
            }
            if (selectedPeriod == PERIOD_LAST_MONTH) {
                tabTitleView.setText("上月奖励");
            } else if (selectedPeriod == PERIOD_CURRENT_MONTH) {
                tabTitleView.setText("本月奖励");
            }

        }

        tabTitleView.setCompoundDrawables(null, null, drawable, null);
        tabTitleView.setCompoundDrawablePadding(10);
        return tabTitleView;
    }

    @Override
    public void onClick(View v) {
        // Each tab's position is read from its view tag. A view without a tag counts as position
        // 0.
        int position = 0;
        if (v.getTag() != null) {
            position = (int) v.getTag();
        }

        // clicking the already selected first tab opens the period chooser
        if (position == selectedTabPosition && selectedTabPosition == 0) {

            // The arrow switches to the highlighted icon while the popup is shown, and
            // onPopupDismissed switches it back.
            showPeriodPopup();
            refreshFirstTab(true);

        } else {
            // Switching tabs leads to onTabSelected, which updates selectedTabPosition and the tab
            // views.
            setCurrentTab(position);
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Recorded first so that later clicks and the redraw below see the new position.
        selectedTabPosition = tab.getPosition();
        // An open period popup is closed whenever the tab changes.
        if (periodPopupWindow != null) {
            periodPopupWindow.dismiss();
        }

        // Tab 0 gets the shared title view with the closed arrow. Other tabs get a fresh TextView
        // in the primary colour, with no arrow.
        if (selectedTabPosition == 0) {
            View view = createTabTitleView(tab.getPosition(), false);
            tab.setCustomView(null);
            tab.setCustomView(view);
        } else {
            TextView textView = new TextView(getContext());
            textView.setTextColor(getResources().getColor(R.color.primary));
            textView.setText(titles.get(tab.getPosition()));
            final ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            tab.setCustomView(null);
            tab.setCustomView(textView);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        setUnselectedTabView(tab);
    }

    /**
     * TabLayout reports unselection before selection, so selectedTabPosition here still names the
     * tab being left. Example: leaving tab 0 with PERIOD_LAST_MONTH chosen shows the last-month
     * label in grey, without the arrow.
     */
    private void setUnselectedTabView(TabLayout.Tab tab) {
        tab.setCustomView(null);
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.deep_black_text_color_more));
        if (selectedTabPosition == 0) {
            if (selectedPeriod == PERIOD_LAST_MONTH) {
                textView.setText("上月奖励");
            } else if (selectedPeriod == PERIOD_CURRENT_MONTH) {
                textView.setText("本月奖励");
            }
        } else {
            textView.setText(titles.get(tab.getPosition()));
        }

        final ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        tab.setCustomView(textView);
    }

    void showPeriodPopup() {
        // The popup is anchored under the whole tab strip, not under the single tab.
        periodPopupWindow.showBelow(getTabLayout());
    }

    @Override
    public void onPopupItemClick(int period) {
        selectedPeriod = period;
        // Assumes tab 0's custom view is the TextView made by createTabTitleView.
        TextView tabTextView = (TextView) getTabLayout().getTabAt(0).getCustomView();
        tabTextView.setText(periodNames.get(selectedPeriod));
        refreshFirstTab(false);
        // The page type is set before loadPage, so the reload from the first page uses the newly
        // chosen period.
        thisMonthFragment.setPageType(selectedPeriod);
        thisMonthFragment.loadPage(thisMonthFragment.getFirstPage());

    }


    @Override
    public void onPopupDismissed() {
        // Restores the closed-arrow icon once the popup goes away.
        refreshFirstTab(false);

    }

    /**
     * Always rebuilds tab 0. The position argument matters only if the title view does not exist
     * yet.
     */
    void refreshFirstTab(boolean toggle) {
        TabLayout.Tab tab = getTabLayout().getTabAt(0);
        tab.setCustomView(null);
        View tabTitle = createTabTitleView(selectedTabPosition, toggle);
        tab.setCustomView(tabTitle);
    }
}
