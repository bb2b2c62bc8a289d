/*
 * Fills the five view fields of LoanBillRecyclerViewAdapter.BillViewHolder from a source and
 * clears them again in unbind. Each lookup uses findRequiredView, which fails if the id is absent,
 * and castView, which converts the view to the field's type. The quoted field text names the field
 * in any such failure. unbind sets the same five fields back to null, so the holder no longer
 * references the row's views.
 */
package com.draromex.adapter;

import butterknife.ButterKnife;

import com.draromex.R;

public class LoanBillRecyclerViewAdapter$BillViewHolder$$ViewBinder<T extends com.draromex.adapter
        .LoanBillRecyclerViewAdapter.BillViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        target.projectCodeName = finder.castView(finder.findRequiredView(source, R
                .id.project_code_name, "field 'projectCodeName'"), R.id.project_code_name, "field 'projectCodeName'");
        target.projectCode = finder.castView(finder.findRequiredView(source, R.id
                .project_code, "field 'projectCode'"), R.id.project_code, "field 'projectCode'");
        target.limitDate = finder.castView(finder.findRequiredView(source, R.id
                .limit_date, "field 'limitDate'"), R.id.limit_date, "field 'limitDate'");
        target.moneyUnit = finder.castView(finder.findRequiredView(source, R.id
                .money_unit, "field 'moneyUnit'"), R.id.money_unit, "field 'moneyUnit'");
        target.money = finder.castView(finder.findRequiredView(source, R.id.money,
                "field 'money'"), R.id.money, "field 'money'");
    }

    @Override
    public void unbind(T target) {
        target.projectCodeName = null;
        target.projectCode = null;
        target.limitDate = null;
        target.moneyUnit = null;
        target.money = null;
    }
}
