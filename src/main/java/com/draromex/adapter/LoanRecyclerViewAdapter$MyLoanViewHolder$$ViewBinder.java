/*
 * Fills the six view fields of LoanRecyclerViewAdapter.MyLoanViewHolder, using the same ids as its
 * @Bind annotations. Each lookup goes through findRequiredView, which fails if the id is absent
 * from the source, and castView, which converts the result to the field's type. The quoted field
 * text identifies the field in any such failure. unbind sets all six fields back to null, so the
 * holder drops its references to the row's views.
 */
package com.draromex.adapter;

import butterknife.ButterKnife;

import com.draromex.R;

public class LoanRecyclerViewAdapter$MyLoanViewHolder$$ViewBinder<T extends com.draromex.adapter
        .LoanRecyclerViewAdapter.MyLoanViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        target.loanType = finder.castView(finder.findRequiredView(source, R.id.loan_type, "field 'loanType'"), R.id.loan_type, "field 'loanType'");
        target.date = finder.castView(finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
        target.loanMoney = finder.castView(finder.findRequiredView(source, R.id.loan_money, "field 'loanMoney'"), R.id.loan_money, "field 'loanMoney'");
        target.loanLimit = finder.castView(finder.findRequiredView(source, R.id.loan_limit, "field 'loanLimit'"), R.id.loan_limit, "field 'loanLimit'");
        target.loanInterest = finder.castView(finder.findRequiredView(source, R.id.loan_interest, "field 'loanInterest'"), R.id.loan_interest, "field 'loanInterest'");
        target.status = finder.castView(finder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'");
    }

    @Override
    public void unbind(T target) {
        target.loanType = null;
        target.date = null;
        target.loanMoney = null;
        target.loanLimit = null;
        target.loanInterest = null;
        target.status = null;
    }
}
