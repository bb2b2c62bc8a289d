/*
 * Looks up the three text views of a bank-limit row by resource id and stores them in the holder's
 * fields, then clears them again on unbind. Each lookup passes a label naming the field, which
 * findRequiredView and castView put in the error they raise when the id is missing or the view has
 * another type.
 */
package com.draromex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draromex.R;

public class BankLimitRecyclerAdapter$ViewHolder$$ViewBinder<T extends BankLimitRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_second_limit, "field 'bankSecondLimit'");
    target.bankSecondLimit = finder.castView(view, R.id.bank_second_limit, "field 'bankSecondLimit'");
    view = finder.findRequiredView(source, R.id.bank_day_limit, "field 'bankDayLimit'");
    target.bankDayLimit = finder.castView(view, R.id.bank_day_limit, "field 'bankDayLimit'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.bankName = null;
    target.bankSecondLimit = null;
    target.bankDayLimit = null;
  }
}
