/*
 * Hosts child fragments in a ViewPager under a TabLayout whose tabs mirror the pager's pages.
 * Callers pass parallel title and fragment lists, through setTabData before the view exists or
 * through setTabsAndRefresh afterwards. setupViewPager then builds a fresh adapter and links tab
 * taps and page swipes in both directions. One tab position may carry a caller-supplied view. In
 * that case each tab gets a text view, a position tag and the shared click listener, and the pager
 * opens on that position.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.adapter.GeneralTabViewPagerAdapter;
import com.draromex.base.BaseFragment;
import com.draromex.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GeneralTabsFragment extends BaseFragment {

  @Override public int getCurrentPage() {
    return viewPager.getCurrentItem();
  }

  private View.OnClickListener tabClickListener;
  @Bind(R.id.tabs) TabLayout mTab;
  @Bind(R.id.fragment_viewpager) ViewPager viewPager;
  protected List<String> titles = new ArrayList<>();
  protected List<Fragment> fragments = new ArrayList<>();

  private GeneralTabViewPagerAdapter pagerAdapter;

  public void setTabClickListener(View.OnClickListener tabClickListener) {
    this.tabClickListener = tabClickListener;
  }

  public void setCurrentTab(int position){
    viewPager.setCurrentItem(position);
  }

  public TabLayout getTabLayout() {
    return mTab;
  }

  public interface OnTabChangeListener {
    void onTabSelected(TabLayout.Tab tab);

    void onTabUnselected(TabLayout.Tab tab);
  }

  private OnTabChangeListener tabChangeListener;

  public void setOnTabChangeListener(OnTabChangeListener tabChangeListener){
    this.tabChangeListener = tabChangeListener;
  }

  /**
   * Removes and then inserts at the same index, so the list length stays the same; position must
   * be in 0..size-1 or remove throws. The adapter is then rebuilt so the tab shows the new text.
   */
  public void replaceTitle(int position, String newTitle) {
    titles.remove(position);
    titles.add(position, newTitle);
    setupViewPager();
  }

  @Override public int getLayoutResId() {
    return R.layout.fragment_general_tab;
  }

  /**
   * Only stores the lists and shows nothing by itself, so call it before the view is created;
   * initViews then displays them.
   */
  public void setTabData(List<String> titles, List<Fragment> fragments) {
    this.titles = titles;
    this.fragments = fragments;
  }

  public List<String> getTitles() {
    return titles;
  }

  public List<Fragment> getFragments() {
    return fragments;
  }

  @Override public void initViews(View rootView, Bundle savedInstanceState) {
    // With no titles the pager gets no adapter, and the caller has to call setTabsAndRefresh
    // later.
    if (titles == null || titles.size() == 0) {
      LogUtils.logDebug("tabFragment未填充正确数据 需要自己添加");
      return;
    }
    setTabsAndRefresh(titles, fragments);
    // customViewIndex must be a valid tab index. With three tabs and index 1, tab 1's text view is
    // swapped for the custom view and the pager opens on page 1.
    if (customTabView != null) {
      for (int i = 0; i < mTab.getTabCount(); i++) {
        TabLayout.Tab tab = mTab.getTabAt(i);
        if (tab != null) {
          tab.setCustomView(createTabTextView(i));
          if (tab.getCustomView() != null) {
            //将tab 设置position
            View tabView = (View) tab.getCustomView().getParent();
            tabView.setTag(i);
            if (tabClickListener != null) tabView.setOnClickListener(tabClickListener);
          }
        }
      }
      //将customView 置空
      mTab.getTabAt(customViewIndex).setCustomView(null);
      //加入自定义customView
      mTab.getTabAt(customViewIndex).setCustomView(customTabView);
      //当前选中
      viewPager.setCurrentItem(customViewIndex);
    }
  }

  private View createTabTextView(int i) {
    TextView textView = new TextView(activity);
    textView.setText(titles.get(i));
    textView.setTextColor(getResources().getColor(R.color.deep_black_text_color_more));
    ViewGroup.LayoutParams lap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    textView.setLayoutParams(lap);
    return textView;
  }

  private int customViewIndex;
  private View customTabView;

  public void setCustomTabView(int index, View customTabView) {
    this.customViewIndex = index;
    this.customTabView = customTabView;
  }

  public void setTabsAndRefresh(List<String> titles, List<Fragment> fragments) {
    this.titles = titles;
    this.fragments = fragments;
    setupViewPager();
  }

  /**
   * Tab taps move the pager through the selection listener. The page-change listener moves the tab
   * indicator when the user swipes.
   */
  public void setupViewPager() {
    pagerAdapter = new GeneralTabViewPagerAdapter(new FragmentManager(getChildFragmentManager()), titles, fragments);
    viewPager.setAdapter(pagerAdapter);
    mTab.setTabsFromPagerAdapter(pagerAdapter);
    mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(final TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        if (tabChangeListener != null) {
          tabChangeListener.onTabSelected(tab);
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        if (tabChangeListener != null) tabChangeListener.onTabUnselected(tab);
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(mTab);
    viewPager.addOnPageChangeListener(listener);
  }
}
