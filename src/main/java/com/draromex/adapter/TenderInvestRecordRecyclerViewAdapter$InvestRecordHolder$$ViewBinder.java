/*
 * Binds the three views of an invest record row holder, kept in fields first, second and third, to
 * the matching ids, and clears them on unbind.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class TenderInvestRecordRecyclerViewAdapter$InvestRecordHolder$$ViewBinder<T extends TenderInvestRecordRecyclerViewAdapter.InvestRecordHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // All three views are required; a layout missing any of these ids makes binding fail with
        // the quoted field name instead of leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.first, "field 'first'");
        target.first = finder.castView(view, R.id.first, "field 'first'");
        view = finder.findRequiredView(source, R.id.second, "field 'second'");
        target.second = finder.castView(view, R.id.second, "field 'second'");
        view = finder.findRequiredView(source, R.id.third, "field 'third'");
        target.third = finder.castView(view, R.id.third, "field 'third'");
    }

    @Override
    public void unbind(T target) {
        target.first = null;
        target.second = null;
        target.third = null;
    }
}
