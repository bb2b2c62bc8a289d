/*
 * Wires the company-information loan form's views into a LoanCompanyInfoActivity through
 * ButterKnife. bind looks up each required view by resource id in the given source, casts it to
 * the target field's type and stores it. For the industry, company-size and confirm views it also
 * installs a debounced click listener that forwards to the activity's single onClick. bind must
 * run before the activity touches any bound field, and after unbind every field that bind set is
 * null again.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class LoanCompanyInfoActivity$$ViewBinder<T extends com.draromex.activity.LoanCompanyInfoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the id is absent from source, and
		// the quoted description names the field in that failure message. The same local view
		// variable is reused for every lookup.
		view = finder.findRequiredView(source, R.id.bt_back, "field 'btBack'");
		// castView converts the found View to the field's declared type, failing with the same
		// description if the layout supplies an incompatible widget.
		target.btBack = finder.castView(view, R.id.bt_back, "field 'btBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.loan_phone, "field 'loanPhone'");
		target.loanPhone = finder.castView(view, R.id.loan_phone, "field 'loanPhone'");
		view = finder.findRequiredView(source, R.id.loan_id_card, "field 'loanIdCard'");
		target.loanIdCard = finder.castView(view, R.id.loan_id_card, "field 'loanIdCard'");
		view = finder.findRequiredView(source, R.id.loan_company_code, "field 'loanCompanyCode'");
		target.loanCompanyCode = finder.castView(view, R.id.loan_company_code, "field 'loanCompanyCode'");
		// The description mentions onClick as well because this view is both stored in a field and
		// given a click listener below.
		view = finder.findRequiredView(source, R.id.loan_from_industry, "field 'loanFromIndustry' and method 'onClick'");
		target.loanFromIndustry = finder.castView(view, R.id.loan_from_industry, "field 'loanFromIndustry'");
		// The listener goes on the view just found, before the variable is reassigned.
		// DebouncingOnClickListener drops further clicks until the main thread has handled the
		// previous one, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Three views share this one handler, and p0 is the clicked view that onClick
				// receives to tell them apart.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.loan_company_size, "field 'loanCompanySize' and method 'onClick'");
		target.loanCompanySize = finder.castView(view, R.id.loan_company_size, "field 'loanCompanySize'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.loan_operating_area, "field 'loanOperatingArea'");
		target.loanOperatingArea = finder.castView(view, R.id.loan_operating_area, "field 'loanOperatingArea'");
		view = finder.findRequiredView(source, R.id.loan_fix_phone, "field 'loanFixPhone'");
		target.loanFixPhone = finder.castView(view, R.id.loan_fix_phone, "field 'loanFixPhone'");
		view = finder.findRequiredView(source, R.id.loan_operating_income_last_year, "field 'loanOperatingIncomeLastYear'");
		target.loanOperatingIncomeLastYear = finder.castView(view, R.id.loan_operating_income_last_year, "field 'loanOperatingIncomeLastYear'");
		view = finder.findRequiredView(source, R.id.loan_count_assets_last_year, "field 'loanCountAssetsLastYear'");
		target.loanCountAssetsLastYear = finder.castView(view, R.id.loan_count_assets_last_year, "field 'loanCountAssetsLastYear'");
		view = finder.findRequiredView(source, R.id.loan_count_net_assets_last_year, "field 'loanCountNetAssetsLastYear'");
		target.loanCountNetAssetsLastYear = finder.castView(view, R.id.loan_count_net_assets_last_year, "field 'loanCountNetAssetsLastYear'");
		view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
		target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
		// The confirm button gets the same debounced forwarding, which keeps a rapid double tap
		// from reaching onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.loan_name, "field 'loanName'");
		target.loanName = finder.castView(view, R.id.loan_name, "field 'loanName'");
		view = finder.findRequiredView(source, R.id.loan_address, "field 'loanAddress'");
		target.loanAddress = finder.castView(view, R.id.loan_address, "field 'loanAddress'");
		view = finder.findRequiredView(source, R.id.loan_company_desc, "field 'loanCompanyDesc'");
		target.loanCompanyDesc = finder.castView(view, R.id.loan_company_desc, "field 'loanCompanyDesc'");
		view = finder.findRequiredView(source, R.id.loan_company_name, "field 'loanCompanyName'");
		target.loanCompanyName = finder.castView(view, R.id.loan_company_name, "field 'loanCompanyName'");
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the click listeners set in bind stay attached to
		// the views.
		target.btBack = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.toolbar = null;
		target.loanPhone = null;
		target.loanIdCard = null;
		target.loanCompanyCode = null;
		target.loanFromIndustry = null;
		target.loanCompanySize = null;
		target.loanOperatingArea = null;
		target.loanFixPhone = null;
		target.loanOperatingIncomeLastYear = null;
		target.loanCountAssetsLastYear = null;
		target.loanCountNetAssetsLastYear = null;
		target.confirm = null;
		target.loanName = null;
		target.loanAddress = null;
		target.loanCompanyDesc = null;
		target.loanCompanyName = null;
	}
}
