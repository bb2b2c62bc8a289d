/*
 * Stores the no-coupon view in the target's field and sends clicks on it, and on the title bar's
 * right button, to the activity's onClick. unbind clears the one stored field.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class CouponChooseActivity$$ViewBinder<T extends CouponChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both field and method, so a missing view fails with a message
        // naming both.
        view = finder.findRequiredView(source, R.id.not_use_coupon, "field 'not_use_coupon' and method 'onClick'");
        target.not_use_coupon = finder.castView(view, R.id.not_use_coupon, "field 'not_use_coupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_right only gets a listener and is never stored, so the activity keeps no reference to
        // it from this binder.
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only not_use_coupon needs clearing, because tv_right was never stored.
        target.not_use_coupon = null;
    }
}
