/*
 * Binds the three views of a repayment row holder to the ids number_of_times, type and money, and
 * clears them on unbind.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class RepaymentRecyclerViewAdapter$RepaymentHolder$$ViewBinder<T extends RepaymentRecyclerViewAdapter.RepaymentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field name, and castView
        // converts each found view to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.number_of_times, "field 'numberOfTimes'");
        target.numberOfTimes = finder.castView(view, R.id.number_of_times, "field 'numberOfTimes'");
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = finder.castView(view, R.id.type, "field 'type'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
    }

    @Override
    public void unbind(T target) {
        target.numberOfTimes = null;
        target.type = null;
        target.money = null;
    }
}
