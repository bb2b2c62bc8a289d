/*
 * Connects each annotated field of TenderActivity to its view in the given source and routes
 * clicks on five views to the target's onClick. bind looks each view up by resource id through the
 * Finder, casts it to the field's declared type and, for click targets, wraps target.onClick in a
 * DebouncingOnClickListener. unbind sets the same twelve fields that bind fills back to null. Any
 * code that reads those fields has to run after bind.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class TenderActivity$$ViewBinder<T extends TenderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each setOnClickListener acts on the view found
        // just before it, so moving a lookup would attach that listener to the wrong view.
        View view;
        // The description string names the field, and the method, in the failure that
        // findRequiredView raises when the id is not in the source.
        view = finder.findRequiredView(source, R.id.tv_as_year_rate, "field 'tvAsYearRate'");
        // The type to cast to is inferred from the assigned field, for example LinearLayoutMenu
        // for tenderCountMoney, so a layout view of another class fails here.
        target.tvAsYearRate = finder.castView(view, R.id.tv_as_year_rate, "field 'tvAsYearRate'");
        view = finder.findRequiredView(source, R.id.can_invest, "field 'canInvest'");
        target.canInvest = finder.castView(view, R.id.can_invest, "field 'canInvest'");
        view = finder.findRequiredView(source, R.id.limit_time, "field 'limitTime'");
        target.limitTime = finder.castView(view, R.id.limit_time, "field 'limitTime'");
        view = finder.findRequiredView(source, R.id.limit_time_type, "field 'limitTimeType'");
        target.limitTimeType = finder.castView(view, R.id.limit_time_type, "field 'limitTimeType'");
        view = finder.findRequiredView(source, R.id.repayment_type, "field 'repaymentType'");
        target.repaymentType = finder.castView(view, R.id.repayment_type, "field 'repaymentType'");
        view = finder.findRequiredView(source, R.id.tender_count_money, "field 'tenderCountMoney' and method 'onClick'");
        target.tenderCountMoney = finder.castView(view, R.id.tender_count_money, "field 'tenderCountMoney'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_label, "field 'll_label'");
        target.ll_label = finder.castView(view, R.id.ll_label, "field 'll_label'");
        view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
        target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.invest_detail_fragment, "field 'invest_detail_fragment'");
        target.invest_detail_fragment = finder.castView(view, R.id.invest_detail_fragment, "field 'invest_detail_fragment'");
        // The field name does not follow the id here: the view with id scrollView is stored in
        // scrollBottomScrollView.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollBottomScrollView'");
        target.scrollBottomScrollView = finder.castView(view, R.id.scrollView, "field 'scrollBottomScrollView'");
        view = finder.findRequiredView(source, R.id.limit_money, "field 'limitMoney'");
        target.limitMoney = finder.castView(view, R.id.limit_money, "field 'limitMoney'");
        // safe, to_invest and tv_more only get a click listener and have no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.safe, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.to_invest, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay on the views and still hold
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.tvAsYearRate = null;
        target.canInvest = null;
        target.limitTime = null;
        target.limitTimeType = null;
        target.repaymentType = null;
        target.tenderCountMoney = null;
        target.ll_label = null;
        target.ptrFrame = null;
        target.confirm = null;
        target.invest_detail_fragment = null;
        target.scrollBottomScrollView = null;
        target.limitMoney = null;
    }
}
