/*
 * Binds InvestItemDetailFragment's list container and scroll view, failing through
 * findRequiredView if either id is missing from the layout, and nulls both fields in unbind.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class InvestItemDetailFragment$$ViewBinder<T extends InvestItemDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_list_view, "field 'llListView'");
    target.llListView = finder.castView(view, R.id.ll_list_view, "field 'llListView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.llListView = null;
    target.scrollView = null;
  }
}
