/*
 * Looks up each of the seven child views of a GuideRewardLinearLayout by resource id and assigns
 * them to its package-visible fields, and unbind clears the same fields again. bind runs when
 * GuideRewardLinearLayout calls ButterKnife.bind, and setComplete in that class relies on these
 * fields having been filled first.
 */
package com.draromex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class GuideRewardLinearLayout$$ViewBinder<T extends com.draromex.view.GuideRewardLinearLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, so every listed
    // view must exist in item_guide_reward. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
    target.reward = finder.castView(view, R.id.reward, "field 'reward'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.bt_name, "field 'btName'");
    target.btName = finder.castView(view, R.id.bt_name, "field 'btName'");
    view = finder.findRequiredView(source, R.id.img_completed, "field 'imgCompleted'");
    target.imgCompleted = finder.castView(view, R.id.img_completed, "field 'imgCompleted'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding references to its child views.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.reward = null;
    target.desc = null;
    target.btName = null;
    target.imgCompleted = null;
    target.ll = null;
  }
}
