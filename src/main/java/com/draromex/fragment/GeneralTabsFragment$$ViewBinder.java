/*
 * Finds the TabLayout and ViewPager by id in the inflated layout and assigns them to the
 * fragment's mTab and viewPager fields. unbind sets both to null, so the fragment no longer refers
 * to views after they are torn down.
 */
package com.draromex.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class GeneralTabsFragment$$ViewBinder<T extends GeneralTabsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'mTab'"), R.id.tabs, "field 'mTab'");
    target.mTab = (TabLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.fragment_viewpager, "field 'viewPager'"), R.id.fragment_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  @Override
  public void unbind(T target) {
    target.mTab = null;
    target.viewPager = null;
  }
}
