/*
 * Binds ResetPasswordFragment's views. bind fills the password, verifyPassword and confirm fields
 * from the source by id, and routes confirm clicks to onSubmitClick along with the clicked view.
 * unbind nulls the three fields but leaves the listener on the button.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.verifyPassword, "field 'verifyPassword'");
    target.verifyPassword = finder.castView(view, R.id.verifyPassword, "field 'verifyPassword'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap submits only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onSubmitClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.password = null;
    target.verifyPassword = null;
    target.confirm = null;
  }
}
