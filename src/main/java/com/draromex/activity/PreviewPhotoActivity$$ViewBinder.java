/*
 * Binds PreviewPhotoActivity's viewPager field to the view with id viewPager, throwing if that
 * view is missing, and nulls the field on unbind.
 */
package com.draromex.activity;

import butterknife.ButterKnife;

import com.draromex.R;

public class PreviewPhotoActivity$$ViewBinder<T extends PreviewPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
