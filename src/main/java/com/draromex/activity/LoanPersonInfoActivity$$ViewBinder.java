/*
 * Looks up each required view of the personal-info layout by id, casts it to the type of the
 * matching activity field and stores it there. For the nine clickable rows, including the confirm
 * button, it also attaches a listener that forwards every tap to the activity's single
 * onClick(View), which tells the sources apart by view id. bind must run once the content view
 * exists, because findRequiredView fails on a missing id and uses the quoted description to name
 * the field in its error. unbind nulls every field that bind set, so the fields must not be used
 * after it.
 */
package com.draromex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.LinearLayoutEditTextView;

/**
 * The bound type is the generic T rather than the activity class itself, so the same binder also
 * serves any subclass of LoanPersonInfoActivity.
 */
public class LoanPersonInfoActivity$$ViewBinder<T extends LoanPersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to the finder appear only in error messages; they do not affect
   * which view is found.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup, so each field must be assigned before
    // the next lookup overwrites it.
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.loan_phone, "field 'loanPhone'"), R.id.loan_phone, "field 'loanPhone'");
    target.loanPhone = (LinearLayoutEditTextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.loan_id_card, "field 'loanIdCard'"), R.id.loan_id_card, "field 'loanIdCard'");
    target.loanIdCard = (LinearLayoutEditTextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.loan_name, "field 'loanName'"), R.id.loan_name, "field 'loanName'");
    target.loanName = (LinearLayoutEditTextView) view;
    // When a view is both a field and a click target, it is found once with a description naming
    // both roles. It is then cast for the field, and the uncast reference gets the listener.
    view = finder.findRequiredView(source, R.id.loan_household_register, "field 'loanHouseholdRegister' and method 'onClick'");
    target.loanHouseholdRegister = finder.castView(view, R.id.loan_household_register, "field 'loanHouseholdRegister'");
    // ButterKnife's debouncing listener drops repeat taps that arrive before the main thread
    // re-enables clicks, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_education, "field 'loanEducation' and method 'onClick'");
    target.loanEducation = finder.castView(view, R.id.loan_education, "field 'loanEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_marriage_status, "field 'loanMarriageStatus' and method 'onClick'");
    target.loanMarriageStatus = finder.castView(view, R.id.loan_marriage_status, "field 'loanMarriageStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_assets_status, "field 'loanAssetsStatus' and method 'onClick'");
    target.loanAssetsStatus = finder.castView(view, R.id.loan_assets_status, "field 'loanAssetsStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_housing_status, "field 'loanHousingStatus' and method 'onClick'");
    target.loanHousingStatus = finder.castView(view, R.id.loan_housing_status, "field 'loanHousingStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_now_address, "field 'loanNowAddress' and method 'onClick'");
    target.loanNowAddress = finder.castView(view, R.id.loan_now_address, "field 'loanNowAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The detail address is a plain EditText that the user types into, so it gets no click
    // listener.
    view = finder.castView(finder.findRequiredView(source, R.id.loan_address_detail, "field 'loanAddressDetail'"), R.id.loan_address_detail, "field 'loanAddressDetail'");
    target.loanAddressDetail = (EditText) view;
    view = finder.findRequiredView(source, R.id.loan_working_property, "field 'loanWorkingProperty' and method 'onClick'");
    target.loanWorkingProperty = finder.castView(view, R.id.loan_working_property, "field 'loanWorkingProperty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_work_years, "field 'loanWorkYears' and method 'onClick'");
    target.loanWorkYears = finder.castView(view, R.id.loan_work_years, "field 'loanWorkYears'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.castView(finder.findRequiredView(source, R.id.loan_wage_income, "field 'loanWageIncome'"), R.id.loan_wage_income, "field 'loanWageIncome'");
    target.loanWageIncome = (LinearLayoutEditTextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.loan_other_income, "field 'loanOtherIncome'"), R.id.loan_other_income, "field 'loanOtherIncome'");
    target.loanOtherIncome = (LinearLayoutEditTextView) view;
    // Confirm shares the same onClick as the picker rows; the activity separates it by its
    // R.id.confirm id.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll view is bound only as a field and has no listener.
    view = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
  }

  /**
   * Clears exactly the sixteen fields assigned in bind, so the activity stops referencing the
   * views.
   */
  @Override public void unbind(T target) {
    target.loanPhone = null;
    target.loanIdCard = null;
    target.loanName = null;
    target.loanHouseholdRegister = null;
    target.loanEducation = null;
    target.loanMarriageStatus = null;
    target.loanAssetsStatus = null;
    target.loanHousingStatus = null;
    target.loanNowAddress = null;
    target.loanAddressDetail = null;
    target.loanWorkingProperty = null;
    target.loanWorkYears = null;
    target.loanWageIncome = null;
    target.loanOtherIncome = null;
    target.confirm = null;
    target.scrollView = null;
  }
}
