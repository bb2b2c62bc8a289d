/*
 * Connects the BillViewHolder of the loan bill detail adapter to its six views. bind looks up each
 * view by resource id within source, casts it and assigns it to the matching target field. unbind
 * clears those same fields so the holder no longer keeps the views alive.
 */
package com.draromex.adapter;

import butterknife.ButterKnife;

import com.draromex.R;

public class LoanBillDetailRecyclerViewAdapter$BillViewHolder$$ViewBinder<T extends com.draromex.adapter
        .LoanBillDetailRecyclerViewAdapter.BillViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent from the item
        // layout, and castView reports the same name if the view's class does not match the
        // field's type.
        target.limitDateAndDesc = finder.castView(finder.findRequiredView(source, R.id.limit_date_and_desc, "field 'limitDateAndDesc'"), R.id.limit_date_and_desc, "field 'limitDateAndDesc'");
        target.repaymentMoney = finder.castView(finder.findRequiredView(source, R.id.repayment_money, "field 'repaymentMoney'"), R.id.repayment_money, "field 'repaymentMoney'");
        target.button = finder.castView(finder.findRequiredView(source, R.id.button, "field 'button'"), R.id.button, "field 'button'");
        target.moneyCapital = finder.castView(finder.findRequiredView(source, R.id.money_capital, "field 'moneyCapital'"), R.id.money_capital, "field 'moneyCapital'");
        target.moneyInterest = finder.castView(finder.findRequiredView(source, R.id.money_interest, "field 'moneyInterest'"), R.id.money_interest, "field 'moneyInterest'");
        target.cost = finder.castView(finder.findRequiredView(source, R.id.cost, "field 'cost'"), R.id.cost, "field 'cost'");
    }

    /**
     * Clears every field set in bind, in the same order, so bind and unbind must be kept in step
     * when fields change.
     */
    @Override
    public void unbind(T target) {
        target.limitDateAndDesc = null;
        target.repaymentMoney = null;
        target.button = null;
        target.moneyCapital = null;
        target.moneyInterest = null;
        target.cost = null;
    }
}
