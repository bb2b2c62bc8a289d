/*
 * Binds the loan application screen's layout views to the activity's fields and routes four of
 * those views' clicks to its onClick. bind looks up each required id in the source view, casts it
 * to the type of the matching field, and stores it on the target. For loan_type, repayment_type,
 * confirm and ll_add_image it also installs a debouncing listener that forwards each click to
 * target.onClick. unbind clears every field bind set, so the views are no longer referenced
 * through the target.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class LoanPersonApplyActivity$$ViewBinder<T extends LoanPersonApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes binding fail,
   * with the quoted description naming the field. castView fails the same way when the view's
   * class does not fit the field's declared type, so a layout and its field types must change
   * together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.canAddPhoto1 = finder.castView(finder.findRequiredView(source, R.id.can_add_photo_1, "field 'canAddPhoto1'"), R.id.can_add_photo_1, "field 'canAddPhoto1'");
    target.canAddPhoto2 = finder.castView(finder.findRequiredView(source, R.id.can_add_photo_2, "field 'canAddPhoto2'"), R.id.can_add_photo_2, "field 'canAddPhoto2'");
    target.canAddPhoto3 = finder.castView(finder.findRequiredView(source, R.id.can_add_photo_3, "field 'canAddPhoto3'"), R.id.can_add_photo_3, "field 'canAddPhoto3'");
    target.canAddPhoto4 = finder.castView(finder.findRequiredView(source, R.id.can_add_photo_4, "field 'canAddPhoto4'"), R.id.can_add_photo_4, "field 'canAddPhoto4'");
    target.canAddPhoto5 = finder.castView(finder.findRequiredView(source, R.id.can_add_photo_5, "field 'canAddPhoto5'"), R.id.can_add_photo_5, "field 'canAddPhoto5'");
    target.canAddPhoto6 = finder.castView(finder.findRequiredView(source, R.id.can_add_photo_6, "field 'canAddPhoto6'"), R.id.can_add_photo_6, "field 'canAddPhoto6'");
    // For views that need both a field and a click handler, the shared local view is found once
    // and then used both for the field cast and for setOnClickListener.
    view = finder.findRequiredView(source, R.id.loan_type, "field 'loanType' and method 'onClick'");
    target.loanType = finder.castView(view, R.id.loan_type, "field 'loanType'");
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a double tap on
    // confirm does not post the application twice; the view itself goes to target.onClick, which
    // branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loanMoney = finder.castView(finder.findRequiredView(source, R.id.loan_money, "field 'loanMoney'"), R.id.loan_money, "field 'loanMoney'");
    target.loanLimit = finder.castView(finder.findRequiredView(source, R.id.loan_limit, "field 'loanLimit'"), R.id.loan_limit, "field 'loanLimit'");
    target.dateTypeDay = finder.castView(finder.findRequiredView(source, R.id.date_type_day, "field 'dateTypeDay'"), R.id.date_type_day, "field 'dateTypeDay'");
    target.dateTypeMonth = finder.castView(finder.findRequiredView(source, R.id.date_type_month, "field 'dateTypeMonth'"), R.id.date_type_month, "field 'dateTypeMonth'");
    target.loanDateType = finder.castView(finder.findRequiredView(source, R.id.loan_date_type, "field 'loanDateType'"), R.id.loan_date_type, "field 'loanDateType'");
    target.loanRate = finder.castView(finder.findRequiredView(source, R.id.loan_rate, "field 'loanRate'"), R.id.loan_rate, "field 'loanRate'");
    target.repaymentTime = finder.castView(finder.findRequiredView(source, R.id.repayment_time, "field 'repaymentTime'"), R.id.repayment_time, "field 'repaymentTime'");
    view = finder.findRequiredView(source, R.id.repayment_type, "field 'repaymentType' and method 'onClick'");
    target.repaymentType = finder.castView(view, R.id.repayment_type, "field 'repaymentType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyPurpose = finder.castView(finder.findRequiredView(source, R.id.money_purpose, "field 'moneyPurpose'"), R.id.money_purpose, "field 'moneyPurpose'");
    target.moneyPurposeDesc = finder.castView(finder.findRequiredView(source, R.id.money_purpose_desc, "field 'moneyPurposeDesc'"), R.id.money_purpose_desc, "field 'moneyPurposeDesc'");
    target.repaymentSource = finder.castView(finder.findRequiredView(source, R.id.repayment_source, "field 'repaymentSource'"), R.id.repayment_source, "field 'repaymentSource'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_image, "field 'llAddImage' and method 'onClick'");
    target.llAddImage = finder.castView(view, R.id.ll_add_image, "field 'llAddImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll is the container that the activity appends titled photo rows to at run time, so a missing
    // id here breaks both filling a saved form and adding empty rows.
    target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
  }

  /**
   * Nulls the same 21 fields that bind assigned. The click listeners stay attached to the views,
   * and they still hold the target.
   */
  @Override public void unbind(T target) {
    target.canAddPhoto1 = null;
    target.canAddPhoto2 = null;
    target.canAddPhoto3 = null;
    target.canAddPhoto4 = null;
    target.canAddPhoto5 = null;
    target.canAddPhoto6 = null;
    target.loanType = null;
    target.loanMoney = null;
    target.loanLimit = null;
    target.dateTypeDay = null;
    target.dateTypeMonth = null;
    target.loanDateType = null;
    target.loanRate = null;
    target.repaymentTime = null;
    target.repaymentType = null;
    target.moneyPurpose = null;
    target.moneyPurposeDesc = null;
    target.repaymentSource = null;
    target.confirm = null;
    target.llAddImage = null;
    target.ll = null;
  }
}
