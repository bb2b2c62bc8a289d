/*
 * Stores the coupon code field and the confirm button in the target activity's fields and calls
 * onConfirmClick when confirm is clicked. unbind clears both fields.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class CouponExchangeActivity$$ViewBinder<T extends CouponExchangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.couponCode = finder.castView(finder.findRequiredView(source, R.id.coupon_code, "field 'couponCode'"), R.id.coupon_code, "field 'couponCode'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        // This listener calls the no-argument onConfirmClick, so the clicked view is not passed
        // on. Debouncing lets only one click through per pass of the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.couponCode = null;
        target.confirm = null;
    }
}
