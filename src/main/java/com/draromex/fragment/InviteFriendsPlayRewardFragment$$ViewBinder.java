/*
 * Binds the reward fragment's close ImageView and sends its debounced clicks to the target's
 * no-argument onClick. unbind clears the field when the views are released.
 */
package com.draromex.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

// Generated code from Butter Knife. Do not modify!
public class InviteFriendsPlayRewardFragment$$ViewBinder<T extends com.draromex.fragment.InviteFriendsPlayRewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onClick takes no View because close is the only clickable view here.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.close = null;
  }
}
