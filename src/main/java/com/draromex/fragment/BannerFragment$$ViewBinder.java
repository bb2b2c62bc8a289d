/*
 * Copies three views out of an inflated layout into a BannerFragment's bound fields, finding each
 * by id, requiring it to exist and casting it to the field's type; unbind nulls the same three
 * fields.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class BannerFragment$$ViewBinder<T extends BannerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description, which ButterKnife uses in the error it throws when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.vp_image_main, "field 'vpImageMain'");
    target.vpImageMain = finder.castView(view, R.id.vp_image_main, "field 'vpImageMain'");
    view = finder.findRequiredView(source, R.id.image_pick, "field 'imagePick'");
    target.imagePick = finder.castView(view, R.id.image_pick, "field 'imagePick'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
  }

  @Override public void unbind(T target) {
    target.vpImageMain = null;
    target.imagePick = null;
    target.rlImg = null;
  }
}
