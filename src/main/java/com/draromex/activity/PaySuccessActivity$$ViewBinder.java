package com.draromex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.LinearLayoutMenu;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.msg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.msg, "field 'msg'"), R.id.msg, "field 'msg'");
    target.investMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invest_money, "field 'investMoney'"), R.id.invest_money, "field 'investMoney'");
    target.income = (LinearLayoutMenu) finder.castView((View) finder.findRequiredView(source, R.id.income, "field 'income'"), R.id.income, "field 'income'");
    target.reward = (LinearLayoutMenu) finder.castView((View) finder.findRequiredView(source, R.id.reward, "field 'reward'"), R.id.reward, "field 'reward'");
    target.countInvestMoney = (LinearLayoutMenu) finder.castView((View) finder.findRequiredView(source, R.id.count_invest_money, "field 'countInvestMoney'"), R.id.count_invest_money, "field 'countInvestMoney'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = (Button) finder.castView(view, R.id.confirm, "field 'confirm'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serviceFee = (LinearLayoutMenu) finder.castView((View) finder.findRequiredView(source, R.id.service_fee, "field 'serviceFee'"), R.id.service_fee, "field 'serviceFee'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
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
