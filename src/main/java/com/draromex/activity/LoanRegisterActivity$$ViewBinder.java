/*
 * Connects a LoanRegisterActivity (or subclass) to its layout. bind looks up each view by resource
 * id in source, casts it into the matching target field and, for three views, installs a
 * debouncing listener that forwards the click to the single target.onClick. unbind later drops the
 * field references, so it assumes bind has already run.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class LoanRegisterActivity$$ViewBinder<T extends LoanRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.sms_code, "field 'smsCode'");
    target.smsCode = finder.castView(view, R.id.sms_code, "field 'smsCode'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.loan_agreement, "field 'loanAgreement' and method 'onClick'");
    target.loanAgreement = finder.castView(view, R.id.loan_agreement, "field 'loanAgreement'");
    // All three clickable views share target.onClick, which receives the clicked view and must
    // tell them apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.ll_click_this, "field 'llClickThis'");
    target.llClickThis = finder.castView(view, R.id.ll_click_this, "field 'llClickThis'");
    // click_this gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.click_this, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the field references; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.realName = null;
    target.idCard = null;
    target.smsCode = null;
    target.checkbox = null;
    target.loanAgreement = null;
    target.confirm = null;
    target.ptrFrame = null;
    target.llClickThis = null;
  }
}
