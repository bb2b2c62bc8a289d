package com.draromex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draromex.R;

public class TenderInvestRecordRecyclerViewAdapter$InvestRecordHolder$$ViewBinder<T extends TenderInvestRecordRecyclerViewAdapter.InvestRecordHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.first, "field 'first'");
        target.first = (TextView) finder.castView(view, R.id.first, "field 'first'");
        view = (View) finder.findRequiredView(source, R.id.second, "field 'second'");
        target.second = (TextView) finder.castView(view, R.id.second, "field 'second'");
        view = (View) finder.findRequiredView(source, R.id.third, "field 'third'");
        target.third = (TextView) finder.castView(view, R.id.third, "field 'third'");
    }

    @Override
    public void unbind(T target) {
        target.first = null;
        target.second = null;
        target.third = null;
    }
}
