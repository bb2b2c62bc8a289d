/*
 * Wires the AutoInvestActivity views to its fields and click handler. bind looks up each view by
 * id and casts it into the matching field. For six of those views it also attaches a listener that
 * forwards to target.onClick, so that one method handles every click and has to tell the views
 * apart by id. unbind nulls the eight fields but leaves the listeners on the views.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class AutoInvestActivity$$ViewBinder<T extends AutoInvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so every view listed here must
    // exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tb_auto_invest, "field 'tbAutoInvest' and method 'onClick'");
    target.tbAutoInvest = finder.castView(view, R.id.tb_auto_invest, "field 'tbAutoInvest'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // canUseMoney and autoInvestMoney, like checkbox below, are bound as fields only and get no
    // click listener.
    view = finder.findRequiredView(source, R.id.can_use_money, "field 'canUseMoney'");
    target.canUseMoney = finder.castView(view, R.id.can_use_money, "field 'canUseMoney'");
    view = finder.findRequiredView(source, R.id.auto_invest_money, "field 'autoInvestMoney'");
    target.autoInvestMoney = finder.castView(view, R.id.auto_invest_money, "field 'autoInvestMoney'");
    view = finder.findRequiredView(source, R.id.set_limit_date, "field 'setLimitDate' and method 'onClick'");
    target.setLimitDate = finder.castView(view, R.id.set_limit_date, "field 'setLimitDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_coupon_invest, "field 'openCouponInvest' and method 'onClick'");
    target.openCouponInvest = finder.castView(view, R.id.open_coupon_invest, "field 'openCouponInvest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.auto_invest_agreement, "field 'autoInvestAgreement' and method 'onClick'");
    target.autoInvestAgreement = finder.castView(view, R.id.auto_invest_agreement, "field 'autoInvestAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_right is the one view bound only for its click; no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tbAutoInvest = null;
    target.canUseMoney = null;
    target.autoInvestMoney = null;
    target.setLimitDate = null;
    target.openCouponInvest = null;
    target.checkbox = null;
    target.autoInvestAgreement = null;
    target.confirm = null;
  }
}
