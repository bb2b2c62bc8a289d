/*
 * Binds a LoanRepaymentActivity's views the same way. Each id is looked up as required in source
 * and cast into a target field. loan_use_money and confirm also get debouncing listeners that both
 * call target.onClick with the clicked view.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class LoanRepaymentActivity$$ViewBinder<T extends LoanRepaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repayment_money, "field 'repaymentMoney'");
    target.repaymentMoney = finder.castView(view, R.id.repayment_money, "field 'repaymentMoney'");
    view = finder.findRequiredView(source, R.id.wait_repayment, "field 'waitRepayment'");
    target.waitRepayment = finder.castView(view, R.id.wait_repayment, "field 'waitRepayment'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.loan_use_money, "field 'loanUseMoney' and method 'onClick'");
    target.loanUseMoney = finder.castView(view, R.id.loan_use_money, "field 'loanUseMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_repayment, "field 'loanRepayment'");
    target.loanRepayment = finder.castView(view, R.id.loan_repayment, "field 'loanRepayment'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all five fields set in bind so the target no longer holds its views; the listeners stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.repaymentMoney = null;
    target.waitRepayment = null;
    target.loanUseMoney = null;
    target.loanRepayment = null;
    target.confirm = null;
  }
}
