/*
 * Binds the confirm button from the layout into BindingBankCardPersonFragment and clears it again
 * on unbind. findRequiredView fails when that id is absent from the layout.
 */
package com.draromex.fragment;

import butterknife.ButterKnife;

import com.draromex.R;

public class BindingBankCardPersonFragment$$ViewBinder<T extends BindingBankCardPersonFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.confirm = finder.castView(finder.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'");
    }

    @Override
    public void unbind(T target) {
        target.confirm = null;
    }
}
