/*
 * Binds the img and title fields of a MyCenterHolder from its layout by id, and releases them
 * again in unbind.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class MyCenterMenuRecyclerViewAdapter$MyCenterHolder$$ViewBinder<T extends MyCenterMenuRecyclerViewAdapter.MyCenterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when the id is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.title = null;
  }
}
