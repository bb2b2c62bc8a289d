/*
 * Wires the six view fields of a bank card list ViewHolder to views in its layout through
 * ButterKnife. bind must run before the holder reads these fields, and after unbind they are null
 * again.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class MyBankCardListRecyclerAdapter$ViewHolder$$ViewBinder<T extends MyBankCardListRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is absent, and castView converts
    // the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.card_type, "field 'cardType'");
    target.cardType = finder.castView(view, R.id.card_type, "field 'cardType'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
    // The id rl_box is stored in the field relativeLayout.
    view = finder.findRequiredView(source, R.id.rl_box, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_box, "field 'relativeLayout'");
  }

  /**
   * Clears every field bound above.
   */
  @Override public void unbind(T target) {
    target.bankIcon = null;
    target.bankName = null;
    target.cardType = null;
    target.username = null;
    target.cardNumber = null;
    target.relativeLayout = null;
  }
}
