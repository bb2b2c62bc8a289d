/*
 * Connects the four views of a bank row holder (icon, name, description and choose marker) to
 * their resource ids, and releases them again. bind looks up each id in source and casts the match
 * to the field's type, failing with the quoted field name when the layout lacks it. unbind nulls
 * the same four fields.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class RechargeBankListRecyclerAdapter$ViewHolder$$ViewBinder<T extends RechargeBankListRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
        target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
        view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
        target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
        view = finder.findRequiredView(source, R.id.bank_desc, "field 'bankDesc'");
        target.bankDesc = finder.castView(view, R.id.bank_desc, "field 'bankDesc'");
        view = finder.findRequiredView(source, R.id.choose, "field 'choose'");
        target.choose = finder.castView(view, R.id.choose, "field 'choose'");
    }

    @Override
    public void unbind(T target) {
        target.bankIcon = null;
        target.bankName = null;
        target.bankDesc = null;
        target.choose = null;
    }
}
