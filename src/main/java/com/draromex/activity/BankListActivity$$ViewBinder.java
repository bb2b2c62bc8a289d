/*
 * Finds the recyclerView view in the given source and stores it in BankListActivity's recyclerView
 * field; unbind sets that field back to null.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
