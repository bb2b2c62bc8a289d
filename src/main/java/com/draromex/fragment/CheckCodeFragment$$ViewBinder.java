/*
 * Connects CheckCodeFragment's phone row, code row, confirm button and help link to the layout,
 * and routes clicks on the last two to handleClick. DebouncingOnClickListener ignores a second
 * click that comes in quick succession. Both listeners share handleClick, which tells the views
 * apart by id.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class CheckCodeFragment$$ViewBinder<T extends CheckCodeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mobilePhone = finder.castView(finder.findRequiredView(source, R.id.mobile_phone, "field 'mobilePhone'"), R.id.mobile_phone, "field 'mobilePhone'");
        target.vCode = finder.castView(finder.findRequiredView(source, R.id.vCode, "field 'vCode'"), R.id.vCode, "field 'vCode'");
        // findRequiredView fails if the id is missing from the layout, and its message names both
        // the field and the method.
        View view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.did_not_receive_code, "field 'did_not_receive_code' and method 'onClick'");
        target.did_not_receive_code = finder.castView(view2, R.id.did_not_receive_code, "field 'did_not_receive_code'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields on unbind stops the fragment holding views from a destroyed layout.
        target.mobilePhone = null;
        target.vCode = null;
        target.confirm = null;
        target.did_not_receive_code = null;
    }
}
