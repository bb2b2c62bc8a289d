package com.draromex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.MaskRelativeLayout;

public class GuideSuccessActivity$$ViewBinder<T extends GuideSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.msg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.msg, "field 'msg'"), R.id.msg, "field 'msg'");
    target.rlIncomeInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_income_info, "field 'rlIncomeInfo'"), R.id.rl_income_info, "field 'rlIncomeInfo'");
    target.box = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.box, "field 'box'"), R.id.box, "field 'box'");
    view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = (TextView) finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
    target.rlMask = (MaskRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_mask, "field 'rlMask'"), R.id.rl_mask, "field 'rlMask'");
    view = (View) finder.findRequiredView(source, R.id.bt_guide_register, "field 'btGuideRegister' and method 'onClick'");
    target.btGuideRegister = (TextView) finder.castView(view, R.id.bt_guide_register, "field 'btGuideRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
    target.rlMaskViews = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_mask_views, "field 'rlMaskViews'"), R.id.rl_mask_views, "field 'rlMaskViews'");
    view = (View) finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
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
    target.img = null;
    target.msg = null;
    target.rlIncomeInfo = null;
    target.box = null;
    target.confirm = null;
    target.rlMask = null;
    target.btGuideRegister = null;
    target.rlMaskViews = null;
  }
}
