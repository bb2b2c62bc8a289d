/*
 * Fills IncomeFragment's view fields from its inflated layout and sends taps on the clickable ones
 * to the fragment's single onClick method. bind looks up each id with findRequiredView and casts
 * it to the field's declared type. For the clickable ids it also attaches a
 * DebouncingOnClickListener that passes the tapped view to target.onClick, where a switch on the
 * view id picks the action. unbind nulls the same fields. bind has to run before the fragment
 * reads any bound field.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class IncomeFragment$$ViewBinder<T extends IncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, so each listener is attached right after its own
    // lookup and before view is reassigned.
    View view;
    // When the id is missing from the layout, ButterKnife raises an error instead of leaving the
    // field null; the string is the description that error shows.
    view = finder.findRequiredView(source, R.id.menu_view, "field 'menuView'");
    // castView converts the found view to the field's type, MenuView here, and fails with the same
    // description if the types do not match.
    target.menuView = finder.castView(view, R.id.menu_view, "field 'menuView'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_count_income_switch, "field 'tvCountIncomeSwitch' and method 'onClick'");
    target.tvCountIncomeSwitch = finder.castView(view, R.id.tv_count_income_switch, "field 'tvCountIncomeSwitch'");
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_up_money, "field 'addUpMoney'");
    target.addUpMoney = finder.castView(view, R.id.add_up_money, "field 'addUpMoney'");
    view = finder.findRequiredView(source, R.id.count_money, "field 'countMoney'");
    target.countMoney = finder.castView(view, R.id.count_money, "field 'countMoney'");
    view = finder.findRequiredView(source, R.id.can_use_money, "field 'canUseMoney'");
    target.canUseMoney = finder.castView(view, R.id.can_use_money, "field 'canUseMoney'");
    view = finder.findRequiredView(source, R.id.collect_money, "field 'collectMoney'");
    target.collectMoney = finder.castView(view, R.id.collect_money, "field 'collectMoney'");
    view = finder.findRequiredView(source, R.id.get_cash_confirm, "field 'getCashConfirm' and method 'onClick'");
    target.getCashConfirm = finder.castView(view, R.id.get_cash_confirm, "field 'getCashConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_confirm, "field 'rechargeConfirm' and method 'onClick'");
    target.rechargeConfirm = finder.castView(view, R.id.recharge_confirm, "field 'rechargeConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'rlMask'");
    target.rlMask = finder.castView(view, R.id.rl_mask, "field 'rlMask'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mask_views, "field 'rlMaskViews'");
    target.rlMaskViews = finder.castView(view, R.id.rl_mask_views, "field 'rlMaskViews'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // tv_desc has no field, only a click binding, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_desc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.menuView = null;
    target.ptrFrame = null;
    target.toolbar = null;
    target.tvCountIncomeSwitch = null;
    target.addUpMoney = null;
    target.countMoney = null;
    target.canUseMoney = null;
    target.collectMoney = null;
    target.getCashConfirm = null;
    target.rechargeConfirm = null;
    target.rlMask = null;
    target.btRegister = null;
    target.btLogin = null;
    target.rlMaskViews = null;
    target.scrollView = null;
  }
}
