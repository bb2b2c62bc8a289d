/*
 * Binds InvestIncomeDetailHeadFragment's two amount TextViews and clears them in unbind. The field
 * names do not match the ids: tvLeft is read from repayment_money and tvRight from back_money.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class InvestIncomeDetailHeadFragment$$ViewBinder<T extends InvestIncomeDetailHeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repayment_money, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.repayment_money, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.back_money, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.back_money, "field 'tvRight'");
  }

  @Override
  public void unbind(T target) {
    target.tvLeft = null;
    target.tvRight = null;
  }
}
