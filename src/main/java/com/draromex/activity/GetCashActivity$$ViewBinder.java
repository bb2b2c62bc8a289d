package com.draromex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.CircleImageView;

public class GetCashActivity$$ViewBinder<T extends GetCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.headImage = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_image, "field 'headImage'"), R.id.head_image, "field 'headImage'");
    target.phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.tvGetCashMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_get_cash_money, "field 'tvGetCashMoney'"), R.id.tv_get_cash_money, "field 'tvGetCashMoney'");
    target.bankIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'"), R.id.bank_icon, "field 'bankIcon'");
    target.bankName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bank_name, "field 'bankName'"), R.id.bank_name, "field 'bankName'");
    target.bankCardInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bank_card_info, "field 'bankCardInfo'"), R.id.bank_card_info, "field 'bankCardInfo'");
    view = (View) finder.findRequiredView(source, R.id.switch_bank_card, "field 'switchBankCard' and method 'onClick'");
    target.switchBankCard = (TextView) finder.castView(view, R.id.switch_bank_card, "field 'switchBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
    target.getCashMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_get_cash_money, "field 'getCashMoney'"), R.id.et_get_cash_money, "field 'getCashMoney'");
    target.tvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = (CanChangeBackgroundButton) finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bank_limit_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
  }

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
