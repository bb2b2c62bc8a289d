/*
 * Binds five views of a MyLoanBillDetailActivity from source by id: the recycler view,
 * pull-to-refresh frame, tender name, total loan amount and repayment amount views. Each is found,
 * cast to its field's type and assigned to the target, and unbind sets the same five fields back
 * to null.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class MyLoanBillDetailActivity$$ViewBinder<T extends com.draromex.activity.MyLoanBillDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused, so each pair finds a view and casts it before the next
    // lookup overwrites it; a missing id stops binding with a message naming the field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.tender_name, "field 'tenderName'");
    target.tenderName = finder.castView(view, R.id.tender_name, "field 'tenderName'");
    view = finder.findRequiredView(source, R.id.loan_count_money, "field 'loanCountMoney'");
    target.loanCountMoney = finder.castView(view, R.id.loan_count_money, "field 'loanCountMoney'");
    view = finder.findRequiredView(source, R.id.repayment_money, "field 'repaymentMoney'");
    target.repaymentMoney = finder.castView(view, R.id.repayment_money, "field 'repaymentMoney'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrame = null;
    target.tenderName = null;
    target.loanCountMoney = null;
    target.repaymentMoney = null;
  }
}
