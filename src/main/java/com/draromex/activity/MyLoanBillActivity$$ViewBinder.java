/*
 * Looks up the recycler view, repayment amount view and pull-to-refresh frame of a
 * MyLoanBillActivity by id in source, casts each to its field's type and stores it on the target;
 * unbind clears those three fields again.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class MyLoanBillActivity$$ViewBinder<T extends com.draromex.activity.MyLoanBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when source has no view with that id,
    // so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.repayment_money, "field 'repaymentMoney'");
    target.repaymentMoney = finder.castView(view, R.id.repayment_money, "field 'repaymentMoney'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.repaymentMoney = null;
    target.ptrFrame = null;
  }
}
