package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.view.CanChangeBackgroundButton;

public class BindingBankCardPersonFragment$$ViewBinder<T extends BindingBankCardPersonFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.confirm = (CanChangeBackgroundButton) finder.castView((View) finder.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'");
    }

    @Override
    public void unbind(T target) {
        target.confirm = null;
    }
}
