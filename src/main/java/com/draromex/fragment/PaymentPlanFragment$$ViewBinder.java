/*
 * Binds PaymentPlanFragment's views. bind fetches four required views by id from the source and
 * casts each into the matching field of the target: repayment type, number of times, date and the
 * recycler view. No click listeners are attached. unbind sets the same four fields back to null,
 * so they are only usable between bind and unbind.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class PaymentPlanFragment$$ViewBinder<T extends PaymentPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and the description text appears in its message.
    view = finder.findRequiredView(source, R.id.repayment_type, "field 'repaymentType'");
    target.repaymentType = finder.castView(view, R.id.repayment_type, "field 'repaymentType'");
    view = finder.findRequiredView(source, R.id.repayment_number_of_times, "field 'repaymentNumberOfTimes'");
    target.repaymentNumberOfTimes = finder.castView(view, R.id.repayment_number_of_times, "field 'repaymentNumberOfTimes'");
    view = finder.findRequiredView(source, R.id.repayment_date, "field 'repaymentDate'");
    target.repaymentDate = finder.castView(view, R.id.repayment_date, "field 'repaymentDate'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.repaymentType = null;
    target.repaymentNumberOfTimes = null;
    target.repaymentDate = null;
    target.recyclerView = null;
  }
}
