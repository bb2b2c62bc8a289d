/*
 * Binds the five views that OpenAccountActivity marks with @Bind: each id is looked up in the
 * source and cast to the field's type. unbind clears them again. findRequiredView throws when an
 * id is missing from the layout, and the "field '…'" text names the field in that error.
 */
package com.draromex.activity;

import butterknife.ButterKnife;

import com.draromex.R;

public class OpenAccountActivity$$ViewBinder<T extends OpenAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.oneStep = finder.castView(finder.findRequiredView(source, R.id.one_step, "field 'oneStep'"), R.id.one_step, "field 'oneStep'");
    target.threeStep = finder.castView(finder.findRequiredView(source, R.id.three_step, "field 'threeStep'"), R.id.three_step, "field 'threeStep'");
    target.twoStep = finder.castView(finder.findRequiredView(source, R.id.two_step, "field 'twoStep'"), R.id.two_step, "field 'twoStep'");
    target.infoFragment = finder.castView(finder.findRequiredView(source, R.id.info_fragment, "field 'infoFragment'"), R.id.info_fragment, "field 'infoFragment'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls every bound field, so the activity stops referring to its views after unbind and any
   * later use of them hits null.
   */
  @Override public void unbind(T target) {
    target.oneStep = null;
    target.threeStep = null;
    target.twoStep = null;
    target.infoFragment = null;
    target.scrollView = null;
  }
}
