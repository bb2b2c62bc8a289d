/*
 * Binds the withdrawal screen's views into fields of a GetCashActivity and sends clicks on three
 * of them to its onClick. Each view is looked up by id with findRequiredView, so a missing id
 * fails the whole bind, and the label string names the field in that failure message. Views that
 * need both a field and a listener are looked up once, then cast and given a listener. unbind
 * clears the fields.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class GetCashActivity$$ViewBinder<T extends GetCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs a listener as well as a field, so the same lookup serves
    // both.
    View view;
    target.headImage = finder.castView(finder.findRequiredView(source, R.id.head_image, "field 'headImage'"), R.id.head_image, "field 'headImage'");
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.tvGetCashMoney = finder.castView(finder.findRequiredView(source, R.id.tv_get_cash_money, "field 'tvGetCashMoney'"), R.id.tv_get_cash_money, "field 'tvGetCashMoney'");
    target.bankIcon = finder.castView(finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'"), R.id.bank_icon, "field 'bankIcon'");
    target.bankName = finder.castView(finder.findRequiredView(source, R.id.bank_name, "field 'bankName'"), R.id.bank_name, "field 'bankName'");
    target.bankCardInfo = finder.castView(finder.findRequiredView(source, R.id.bank_card_info, "field 'bankCardInfo'"), R.id.bank_card_info, "field 'bankCardInfo'");
    view = finder.findRequiredView(source, R.id.switch_bank_card, "field 'switchBankCard' and method 'onClick'");
    target.switchBankCard = finder.castView(view, R.id.switch_bank_card, "field 'switchBankCard'");
    // The debouncing listener drops rapid repeat taps, so one tap on switch card opens at most one
    // chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
    target.getCashMoney = finder.castView(finder.findRequiredView(source, R.id.et_get_cash_money, "field 'getCashMoney'"), R.id.et_get_cash_money, "field 'getCashMoney'");
    target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
    // This view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bank_limit_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the same ten fields that bind set, but leaves the click listeners on the views.
   */
  @Override
  public void unbind(T target) {
    target.headImage = null;
    target.phone = null;
    target.tvGetCashMoney = null;
    target.bankIcon = null;
    target.bankName = null;
    target.bankCardInfo = null;
    target.switchBankCard = null;
    target.getCashMoney = null;
    target.tvDesc = null;
    target.confirm = null;
  }
}
