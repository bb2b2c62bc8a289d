/*
 * Connects views in the activity's layout to its fields and sends clicks on two of them to one
 * handler. bind looks up each id in source through the finder, casts the found view to the type of
 * the matching field and stores it on the target. For the confirm and useRed ids, it also installs
 * a click listener that calls onButtonClick. unbind clears the same twenty fields that bind sets.
 */
package com.draromex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.LinearLayoutCanDragView;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.ScrollBottomDragView;
import com.draromex.view.SimplePtrFrameLayout;

/**
 * T is the activity or any subtype, so the fields and onButtonClick are reached through whichever
 * instance is passed in.
 */
public class InvestTasteTenderActivity$$ViewBinder<T extends InvestTasteTenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup, and each assignment replaces the previous view, so
    // a listener must be attached before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so every id below must exist in the layout.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    // castView converts to the declared type of ptrFrame; a view of another class makes bind fail
    // with an error naming this field.
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollBottomScrollView'");
    target.scrollBottomScrollView = finder.castView(view, R.id.scrollView, "field 'scrollBottomScrollView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onButtonClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // DebouncingOnClickListener ignores further clicks until a task it posts on the first click
    // has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed on so onButtonClick can tell confirm apart from useRed, which
        // shares this handler.
        target.onButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_as_year_rate, "field 'tvAsYearRate'");
    target.tvAsYearRate = finder.castView(view, R.id.tv_as_year_rate, "field 'tvAsYearRate'");
    view = finder.findRequiredView(source, R.id.use_red, "field 'useRed' and method 'onButtonClick'");
    target.useRed = finder.castView(view, R.id.use_red, "field 'useRed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.reward_money, "field 'rewardMoney'");
    target.rewardMoney = finder.castView(view, R.id.reward_money, "field 'rewardMoney'");
    view = finder.findRequiredView(source, R.id.tender_count_money, "field 'tenderCountMoney'");
    target.tenderCountMoney = finder.castView(view, R.id.tender_count_money, "field 'tenderCountMoney'");
    view = finder.findRequiredView(source, R.id.limit_time, "field 'limitTime'");
    target.limitTime = finder.castView(view, R.id.limit_time, "field 'limitTime'");
    view = finder.findRequiredView(source, R.id.limit_time_type, "field 'limitTimeType'");
    target.limitTimeType = finder.castView(view, R.id.limit_time_type, "field 'limitTimeType'");
    view = finder.findRequiredView(source, R.id.repayment_type, "field 'repaymentType'");
    target.repaymentType = finder.castView(view, R.id.repayment_type, "field 'repaymentType'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.can_invest, "field 'canInvest'");
    target.canInvest = finder.castView(view, R.id.can_invest, "field 'canInvest'");
    view = finder.findRequiredView(source, R.id.invest_detail_fragment, "field 'invest_detail_fragment'");
    target.invest_detail_fragment = finder.castView(view, R.id.invest_detail_fragment, "field 'invest_detail_fragment'");
    view = finder.findRequiredView(source, R.id.ll_label, "field 'll_label'");
    target.ll_label = finder.castView(view, R.id.ll_label, "field 'll_label'");
    view = finder.findRequiredView(source, R.id.invest_count, "field 'investCount'");
    target.investCount = finder.castView(view, R.id.invest_count, "field 'investCount'");
    view = finder.findRequiredView(source, R.id.raise_time, "field 'raiseTime'");
    target.raiseTime = finder.castView(view, R.id.raise_time, "field 'raiseTime'");
    view = finder.findRequiredView(source, R.id.ll_not_invest, "field 'llNotInvest'");
    target.llNotInvest = finder.castView(view, R.id.ll_not_invest, "field 'llNotInvest'");
    // The id ll_income is stored in the field llInvest, so a rename must keep the id and the field
    // paired as written here.
    view = finder.findRequiredView(source, R.id.ll_income, "field 'llInvest'");
    target.llInvest = finder.castView(view, R.id.ll_income, "field 'llInvest'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the target holds no references to the bound views, and the fields
    // read as null until bind runs again.
    target.ptrFrame = null;
    target.scrollBottomScrollView = null;
    target.tvMore = null;
    target.confirm = null;
    target.tvAsYearRate = null;
    target.useRed = null;
    target.rewardMoney = null;
    target.tenderCountMoney = null;
    target.limitTime = null;
    target.limitTimeType = null;
    target.repaymentType = null;
    target.progressBar = null;
    target.progress = null;
    target.canInvest = null;
    target.invest_detail_fragment = null;
    target.ll_label = null;
    target.investCount = null;
    target.raiseTime = null;
    target.llNotInvest = null;
    target.llInvest = null;
  }
}
