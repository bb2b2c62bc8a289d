package com.draromex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draromex.R;

public class RechargeBankListRecyclerAdapter$ViewHolder$$ViewBinder<T extends RechargeBankListRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
        target.bankIcon = (ImageView) finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
        view = (View) finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
        target.bankName = (TextView) finder.castView(view, R.id.bank_name, "field 'bankName'");
        view = (View) finder.findRequiredView(source, R.id.bank_desc, "field 'bankDesc'");
        target.bankDesc = (TextView) finder.castView(view, R.id.bank_desc, "field 'bankDesc'");
        view = (View) finder.findRequiredView(source, R.id.choose, "field 'choose'");
        target.choose = (ImageView) finder.castView(view, R.id.choose, "field 'choose'");
    }

    @Override
    public void unbind(T target) {
        target.bankIcon = null;
        target.bankName = null;
        target.bankDesc = null;
        target.choose = null;
    }
}
