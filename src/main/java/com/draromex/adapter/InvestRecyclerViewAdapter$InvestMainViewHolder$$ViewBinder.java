/*
 * Looks up three required views by resource id in the source and stores them in the row holder's
 * view fields; unbind later nulls those same fields.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class InvestRecyclerViewAdapter$InvestMainViewHolder$$ViewBinder<T extends InvestRecyclerViewAdapter.InvestMainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout lacking any of these ids stops binding there.
    view = finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'");
    // castView converts the found view to the field's declared type, naming the same field if that
    // fails.
    target.tvTurnover = finder.castView(view, R.id.tv_turnover, "field 'tvTurnover'");
    view = finder.findRequiredView(source, R.id.tv_income_money, "field 'tvIncomeMoney'");
    target.tvIncomeMoney = finder.castView(view, R.id.tv_income_money, "field 'tvIncomeMoney'");
    view = finder.findRequiredView(source, R.id.tv_invest_money, "field 'tvInvestMoney'");
    target.tvInvestMoney = finder.castView(view, R.id.tv_invest_money, "field 'tvInvestMoney'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all three fields releases the holder's references to the views.
    target.tvTurnover = null;
    target.tvIncomeMoney = null;
    target.tvInvestMoney = null;
  }
}
