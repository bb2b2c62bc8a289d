/*
 * Binds SuccessActivity's five view fields to views found by id in the inflated layout, and wires
 * bt_return and bt_2 to the activity's onClick. unbind clears the same fields so the activity
 * stops holding the views.
 */
package com.draromex.activity;

import butterknife.ButterKnife;

import com.draromex.R;

public class SuccessActivity$$ViewBinder<T extends com.draromex.activity.SuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // findRequiredView throws with the quoted description if the id is absent, so every id used
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    view = finder.findRequiredView(source, R.id.bt_return, "field 'btReturn' and method 'onClick'");
    target.btReturn = finder.castView(view, R.id.bt_return, "field 'btReturn'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap runs onClick once; both buttons share one target method, which tells them
    // apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_2, "field 'bt2' and method 'onClick'");
    target.bt2 = finder.castView(view, R.id.bt_2, "field 'bt2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.msg1, "field 'msg1'");
    target.msg1 = finder.castView(view, R.id.msg1, "field 'msg1'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null and must not be touched.
    target.img = null;
    target.msg = null;
    target.btReturn = null;
    target.bt2 = null;
    target.msg1 = null;
  }
}
