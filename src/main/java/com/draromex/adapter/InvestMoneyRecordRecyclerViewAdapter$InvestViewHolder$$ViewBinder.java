/*
 * Looks up the month header, icon, title, time and amount views of an account-flow row by resource
 * id, casts each one to its field's type and stores it in the holder. Unbind nulls all five. The
 * label passed with each lookup names the field in the error raised when the id is missing from
 * the layout or the view has the wrong type.
 */
package com.draromex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draromex.R;

public class InvestMoneyRecordRecyclerViewAdapter$InvestViewHolder$$ViewBinder<T extends InvestMoneyRecordRecyclerViewAdapter.InvestViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_month, "field 'timeMonth'");
    target.timeMonth = finder.castView(view, R.id.time_month, "field 'timeMonth'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
  }

  /**
   * Clearing the five fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.timeMonth = null;
    target.icon = null;
    target.title = null;
    target.time = null;
    target.money = null;
  }
}
