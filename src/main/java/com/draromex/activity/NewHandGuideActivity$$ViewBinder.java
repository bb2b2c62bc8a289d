/*
 * Finds the ll_group layout and ptr_frame pull-to-refresh view of a NewHandGuideActivity in
 * source, casts them to the target's field types and assigns them; unbind nulls both fields again.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class NewHandGuideActivity$$ViewBinder<T extends com.draromex.activity.NewHandGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_group, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.ll_group, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
  }

  @Override
  public void unbind(T target) {
    target.llGroup = null;
    target.ptrFrame = null;
  }
}
