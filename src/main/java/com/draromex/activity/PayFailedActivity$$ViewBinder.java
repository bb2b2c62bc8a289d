/*
 * Binds PayFailedActivity's msg1 field and sends clicks on confirm to the activity's onClick.
 * DebouncingOnClickListener drops taps that arrive too quickly after one another. unbind clears
 * only msg1, because confirm is never stored in a field.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class PayFailedActivity$$ViewBinder<T extends PayFailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.msg1 = finder.castView(finder.findRequiredView(source, R.id.msg1, "field 'msg1'"), R.id.msg1, "field 'msg1'");
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.msg1 = null;
  }
}
