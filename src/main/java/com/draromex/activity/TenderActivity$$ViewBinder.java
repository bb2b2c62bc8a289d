package com.draromex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.LinearLayoutCanDragView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.ScrollBottomDragView;
import com.draromex.view.SimplePtrFrameLayout;

public class TenderActivity$$ViewBinder<T extends TenderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_as_year_rate, "field 'tvAsYearRate'");
        target.tvAsYearRate = (TextView) finder.castView(view, R.id.tv_as_year_rate, "field 'tvAsYearRate'");
        view = (View) finder.findRequiredView(source, R.id.can_invest, "field 'canInvest'");
        target.canInvest = (TextView) finder.castView(view, R.id.can_invest, "field 'canInvest'");
        view = (View) finder.findRequiredView(source, R.id.limit_time, "field 'limitTime'");
        target.limitTime = (TextView) finder.castView(view, R.id.limit_time, "field 'limitTime'");
        view = (View) finder.findRequiredView(source, R.id.limit_time_type, "field 'limitTimeType'");
        target.limitTimeType = (TextView) finder.castView(view, R.id.limit_time_type, "field 'limitTimeType'");
        view = (View) finder.findRequiredView(source, R.id.repayment_type, "field 'repaymentType'");
        target.repaymentType = (TextView) finder.castView(view, R.id.repayment_type, "field 'repaymentType'");
        view = (View) finder.findRequiredView(source, R.id.tender_count_money, "field 'tenderCountMoney' and method 'onClick'");
        target.tenderCountMoney = (LinearLayoutMenu) finder.castView(view, R.id.tender_count_money, "field 'tenderCountMoney'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_label, "field 'll_label'");
        target.ll_label = (LinearLayout) finder.castView(view, R.id.ll_label, "field 'll_label'");
        view = (View) finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
        target.ptrFrame = (SimplePtrFrameLayout) finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
        view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = (Button) finder.castView(view, R.id.confirm, "field 'confirm'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.invest_detail_fragment, "field 'invest_detail_fragment'");
        target.invest_detail_fragment = (LinearLayoutCanDragView) finder.castView(view, R.id.invest_detail_fragment, "field 'invest_detail_fragment'");
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollBottomScrollView'");
        target.scrollBottomScrollView = (ScrollBottomDragView) finder.castView(view, R.id.scrollView, "field 'scrollBottomScrollView'");
        view = (View) finder.findRequiredView(source, R.id.limit_money, "field 'limitMoney'");
        target.limitMoney = (TextView) finder.castView(view, R.id.limit_money, "field 'limitMoney'");
        view = (View) finder.findRequiredView(source, R.id.safe, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.to_invest, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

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
