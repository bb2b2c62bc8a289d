/*
 * Fills PaySuccessActivity's eight view fields with required id lookups, each cast to its field's
 * type. It also wires confirm and tv_right to the activity's single onClick, which tells them
 * apart by view id. Both listeners are DebouncingOnClickListener, so a second tap arriving before
 * the first is handled is ignored. unbind nulls the eight fields, but the click listeners stay
 * attached to the views.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.msg = finder.castView(finder.findRequiredView(source, R.id.msg, "field 'msg'"), R.id.msg, "field 'msg'");
    target.investMoney = finder.castView(finder.findRequiredView(source, R.id.invest_money, "field 'investMoney'"), R.id.invest_money, "field 'investMoney'");
    target.income = finder.castView(finder.findRequiredView(source, R.id.income, "field 'income'"), R.id.income, "field 'income'");
    target.reward = finder.castView(finder.findRequiredView(source, R.id.reward, "field 'reward'"), R.id.reward, "field 'reward'");
    target.countInvestMoney = finder.castView(finder.findRequiredView(source, R.id.count_invest_money, "field 'countInvestMoney'"), R.id.count_invest_money, "field 'countInvestMoney'");
    View view;
    // confirm is both stored and clicked, so one lookup serves both uses, and the description
    // names both for the missing-view error.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serviceFee = finder.castView(finder.findRequiredView(source, R.id.service_fee, "field 'serviceFee'"), R.id.service_fee, "field 'serviceFee'");
    // tv_right is looked up only to attach the click handler, so it has no field and nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.msg = null;
    target.investMoney = null;
    target.income = null;
    target.reward = null;
    target.countInvestMoney = null;
    target.confirm = null;
    target.serviceFee = null;
  }
}
