/*
 * Looks up the view_pager view in the given source and stores it in the activity's viewPager
 * field; unbind sets that field back to null.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class AppStartGuidePageActivity$$ViewBinder<T extends AppStartGuidePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
