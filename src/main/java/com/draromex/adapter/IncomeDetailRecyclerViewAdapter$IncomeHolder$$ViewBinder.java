/*
 * Looks up the sixteen views of an income-detail row by resource id and stores them in the holder,
 * then clears every one of those references on unbind. The capital, interest, reward and
 * service-fee groups each bind a title, an amount and the LinearLayout that wraps them. Alongside
 * these it binds the date text and three plain views named view, line and line2.
 */
package com.draromex.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draromex.R;

public class IncomeDetailRecyclerViewAdapter$IncomeHolder$$ViewBinder<T extends IncomeDetailRecyclerViewAdapter.IncomeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view, line2 and line fields are declared as plain View, so they are assigned straight
    // from findRequiredView without a castView step.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // castView converts the found view to the field's declared TextView or LinearLayout type. The
    // label string names the field in the error raised for a missing id or a mismatched type.
    view = finder.findRequiredView(source, R.id.title_capital, "field 'titleCapital'");
    target.titleCapital = finder.castView(view, R.id.title_capital, "field 'titleCapital'");
    view = finder.findRequiredView(source, R.id.money_capital, "field 'moneyCapital'");
    target.moneyCapital = finder.castView(view, R.id.money_capital, "field 'moneyCapital'");
    // The adapter hides this container when the capital amount is zero; llInterest, llReward and
    // llServiceFee play the same role for their amounts.
    view = finder.findRequiredView(source, R.id.ll_capital, "field 'llCapital'");
    target.llCapital = finder.castView(view, R.id.ll_capital, "field 'llCapital'");
    view = finder.findRequiredView(source, R.id.title_interest, "field 'titleInterest'");
    target.titleInterest = finder.castView(view, R.id.title_interest, "field 'titleInterest'");
    view = finder.findRequiredView(source, R.id.money_interest, "field 'moneyInterest'");
    target.moneyInterest = finder.castView(view, R.id.money_interest, "field 'moneyInterest'");
    view = finder.findRequiredView(source, R.id.ll_interest, "field 'llInterest'");
    target.llInterest = finder.castView(view, R.id.ll_interest, "field 'llInterest'");
    view = finder.findRequiredView(source, R.id.title_reward, "field 'titleReward'");
    target.titleReward = finder.castView(view, R.id.title_reward, "field 'titleReward'");
    view = finder.findRequiredView(source, R.id.money_reward, "field 'moneyReward'");
    target.moneyReward = finder.castView(view, R.id.money_reward, "field 'moneyReward'");
    view = finder.findRequiredView(source, R.id.ll_reward, "field 'llReward'");
    target.llReward = finder.castView(view, R.id.ll_reward, "field 'llReward'");
    // These are the separators the adapter shows or hides depending on whether neighbouring rows
    // share a date.
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.title_service_fee, "field 'titleServiceFee'");
    target.titleServiceFee = finder.castView(view, R.id.title_service_fee, "field 'titleServiceFee'");
    view = finder.findRequiredView(source, R.id.service_fee, "field 'serviceFee'");
    target.serviceFee = finder.castView(view, R.id.service_fee, "field 'serviceFee'");
    view = finder.findRequiredView(source, R.id.ll_service_fee, "field 'llServiceFee'");
    target.llServiceFee = finder.castView(view, R.id.ll_service_fee, "field 'llServiceFee'");
  }

  /**
   * Clearing all sixteen fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.view = null;
    target.time = null;
    target.titleCapital = null;
    target.moneyCapital = null;
    target.llCapital = null;
    target.titleInterest = null;
    target.moneyInterest = null;
    target.llInterest = null;
    target.titleReward = null;
    target.moneyReward = null;
    target.llReward = null;
    target.line2 = null;
    target.line = null;
    target.titleServiceFee = null;
    target.serviceFee = null;
    target.llServiceFee = null;
  }
}
