/*
 * Binds LoanInfoActivity's views through ButterKnife. bind finds each required view by id, casts
 * it into the matching activity field, and gives the companyInfo and loanInfo views debounced
 * listeners that both call the activity's onClick. unbind nulls the six fields again.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class LoanInfoActivity$$ViewBinder<T extends com.draromex.activity.LoanInfoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The field name differs from the resource id here (info), so the description string is
		// what identifies the field if the view is missing or has the wrong type.
		view = finder.findRequiredView(source, R.id.info, "field 'companyInfo' and method 'onClick'");
		target.companyInfo = finder.castView(view, R.id.info, "field 'companyInfo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Both clickable views land in this same onClick, which receives the clicked view
				// to distinguish them.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.loan_info, "field 'loanInfo' and method 'onClick'");
		target.loanInfo = finder.castView(view, R.id.loan_info, "field 'loanInfo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.info_name, "field 'infoName'");
		target.infoName = finder.castView(view, R.id.info_name, "field 'infoName'");
		view = finder.findRequiredView(source, R.id.info_image, "field 'infoImage'");
		target.infoImage = finder.castView(view, R.id.info_image, "field 'infoImage'");
		view = finder.findRequiredView(source, R.id.ll_loan_info, "field 'llLoanInfo'");
		target.llLoanInfo = finder.castView(view, R.id.ll_loan_info, "field 'llLoanInfo'");
		view = finder.findRequiredView(source, R.id.loan_info_image, "field 'loanInfoImage'");
		target.loanInfoImage = finder.castView(view, R.id.loan_info_image, "field 'loanInfoImage'");
	}

	@Override
	public void unbind(T target) {
		// Listeners on the two clickable views are left in place; only the references are dropped.
		target.companyInfo = null;
		target.loanInfo = null;
		target.infoName = null;
		target.infoImage = null;
		target.llLoanInfo = null;
		target.loanInfoImage = null;
	}
}
