/*
 * Fills a MessageHolder's view fields from its layout by resource id in bind, and unbind sets the
 * same fields back to null.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class MessageRecyclerViewAdapter$MessageHolder$$ViewBinder<T extends MessageRecyclerViewAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // No cast is needed here because the field accepts a plain View.
    target.view = view;
    view = finder.findRequiredView(source, R.id.item_message, "field 'itemMessage'");
    target.itemMessage = finder.castView(view, R.id.item_message, "field 'itemMessage'");
  }

  @Override public void unbind(T target) {
    target.view = null;
    target.itemMessage = null;
  }
}
