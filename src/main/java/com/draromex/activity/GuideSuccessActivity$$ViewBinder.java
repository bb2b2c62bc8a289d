/*
 * Binds the post-invest and post-register result screen's views into fields of a
 * GuideSuccessActivity and sends clicks on confirm, bt_guide_register and cancel to its single
 * onClick. Each view is required, so a missing id fails the whole bind. Views that need both a
 * field and a listener are looked up once, then cast and given a listener. unbind nulls the eight
 * fields it set.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class GuideSuccessActivity$$ViewBinder<T extends GuideSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that gets both a field and a debounced click listener.
    View view;
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.msg = finder.castView(finder.findRequiredView(source, R.id.msg, "field 'msg'"), R.id.msg, "field 'msg'");
    target.rlIncomeInfo = finder.castView(finder.findRequiredView(source, R.id.rl_income_info, "field 'rlIncomeInfo'"), R.id.rl_income_info, "field 'rlIncomeInfo'");
    target.box = finder.castView(finder.findRequiredView(source, R.id.box, "field 'box'"), R.id.box, "field 'box'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
    target.rlMask = finder.castView(finder.findRequiredView(source, R.id.rl_mask, "field 'rlMask'"), R.id.rl_mask, "field 'rlMask'");
    view = finder.findRequiredView(source, R.id.bt_guide_register, "field 'btGuideRegister' and method 'onClick'");
    target.btGuideRegister = finder.castView(view, R.id.bt_guide_register, "field 'btGuideRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
    target.rlMaskViews = finder.castView(finder.findRequiredView(source, R.id.rl_mask_views, "field 'rlMaskViews'"), R.id.rl_mask_views, "field 'rlMaskViews'");
    // cancel gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
           View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the fields, and leaves listeners on the views.
   */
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
