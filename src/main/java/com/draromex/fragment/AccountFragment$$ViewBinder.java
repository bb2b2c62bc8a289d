/*
 * Connects the account fragment's layout to its fields and click handler, running once when the
 * fragment binds. Six views are looked up, type-checked and stored in the target's fields. Nine
 * more views get no field and only a debounced click listener, and every one of those listeners
 * calls the same target.onClick, which tells the sources apart by view id. unbind clears the six
 * stored fields and leaves the nine listeners attached.
 */
package com.draromex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.CircleImageView;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails binding at
   * once instead of leaving a null field; the quoted description names the field or method in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks that the found view can be assigned to the declared field type and reports
    // the description if it cannot, so the plain casts that follow cannot fail.
    view = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.img = (CircleImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.rl_mask, "field 'rlMask'"), R.id.rl_mask, "field 'rlMask'");
    target.rlMask = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.rl_mask_views, "field 'rlMaskViews'"), R.id.rl_mask_views, "field 'rlMaskViews'");
    target.rlMaskViews = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.user_role, "field 'roleImage'"), R.id.user_role, "field 'roleImage'");
    target.roleImage = (ImageView) view;
    // ButterKnife's debouncing listener ignores a further click until the current one has been
    // dispatched and re-enabled on the next main-thread pass, so a quick double tap on any of
    // these rows opens one screen rather than two.
    view = finder.findRequiredView(source, R.id.ll_set_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_bank_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_loan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the six stored fields are nulled here, so the fragment does not keep references to views
   * of a destroyed layout; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.rlMask = null;
    target.rlMaskViews = null;
    target.tvName = null;
    target.tvPhone = null;
    target.roleImage = null;
  }
}
