/*
 * Binds the single confirm view of a BindingBankCardCompanyFragment by id, failing with the field
 * description if it is absent, and clears that field again in unbind.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class BindingBankCardCompanyFragment$$ViewBinder<T extends BindingBankCardCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
  }

  @Override public void unbind(T target) {
    target.confirm = null;
  }
}
