/*
 * Looks up the real-name check screen's views by resource id and stores them in the fragment's
 * fields. Taps on the confirm button and on the click_this view both go to the fragment's single
 * onClick, which must tell them apart by view. bind must run on an inflated layout before the
 * fields are read, and unbind later clears the five view fields.
 */
package com.draromex.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;

public class CheckRealNameFragment$$ViewBinder<T extends CheckRealNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.real_name, "field 'realName'"), R.id.real_name, "field 'realName'");
    target.realName = (LinearLayoutEditTextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.id_card, "field 'idCard'"), R.id.id_card, "field 'idCard'");
    target.idCard = (LinearLayoutEditTextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.sms_code, "field 'smsCode'"), R.id.sms_code, "field 'smsCode'");
    target.smsCode = (LinearLayoutEditTextView) view;
    // The description names both the field and the click method, since a missing confirm view
    // would break the field and its listener.
    view = finder.castView(finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'"), R.id.confirm, "field 'confirm'");
    target.confirm = (CanChangeBackgroundButton) view;
    // The debouncing listener collapses rapid repeated taps, so onClick is not called once per tap
    // in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.castView(finder.findRequiredView(source, R.id.ll_check_real_name_manual, "field 'llCheckRealNameManual'"), R.id.ll_check_real_name_manual, "field 'llCheckRealNameManual'");
    target.llCheckRealNameManual = (LinearLayout) view;
    // click_this only gets a listener and is never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.click_this, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.realName = null;
    target.idCard = null;
    target.smsCode = null;
    target.confirm = null;
    target.llCheckRealNameManual = null;
  }
}
