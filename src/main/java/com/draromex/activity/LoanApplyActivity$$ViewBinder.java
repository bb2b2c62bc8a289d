/*
 * Binds the confirm_company_loan and confirm_person_loan buttons to their fields and sends
 * debounced clicks from both to one onClick handler. unbind sets both fields back to null.
 */
package com.draromex.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class LoanApplyActivity$$ViewBinder<T extends LoanApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bind throws if this id is missing from source, and the quoted text names both the field and
    // the handler for that error.
    view = finder.findRequiredView(source, R.id.confirm_company_loan, "field 'confirmCompanyLoan' and method 'onClick'");
    target.confirmCompanyLoan = finder.castView(view, R.id.confirm_company_loan, "field 'confirmCompanyLoan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both listeners call the same method with the clicked view, so onClick can tell the two
        // buttons apart only by the view it is given.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_person_loan, "field 'confirmPersonLoan' and method 'onClick'");
    target.confirmPersonLoan = finder.castView(view, R.id.confirm_person_loan, "field 'confirmPersonLoan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.confirmCompanyLoan = null;
    target.confirmPersonLoan = null;
  }
}
