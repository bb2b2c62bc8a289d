/*
 * Binds the confirm button in the activity's layout to its field and sends its clicks, debounced,
 * to onClick. unbind clears the field again.
 */
package com.draromex.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // onClick receives the clicked view, which here is always the confirm button.
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.confirm = null;
  }
}
