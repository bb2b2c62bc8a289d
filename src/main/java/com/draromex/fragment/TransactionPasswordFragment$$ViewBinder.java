/*
 * Uses ButterKnife to bind five views of a TransactionPasswordFragment's layout to its fields. It
 * also routes clicks on the forget-password view to the fragment's onForgetPasswordClick method.
 * unbind nulls the fields again.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class TransactionPasswordFragment$$ViewBinder<T extends com.draromex.fragment.TransactionPasswordFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
        target.passwordInputView = finder.castView(view, R.id.passwordInputView, "field 'passwordInputView'");
        // The description names both the field and the method because this one view also receives
        // a click listener.
        view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
        target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
        // A DebouncingOnClickListener ignores quick repeated taps, so a double tap does not call
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
      public void doClick(
              android.view.View v
      ) {
                // The listener captures the final target, so clicks go to the fragment that was
                // bound.
                target.onForgetPasswordClick();
      }
    });
        view = finder.findRequiredView(source, R.id.can_modify, "field 'canModify'");
        target.canModify = finder.castView(view, R.id.can_modify, "field 'canModify'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, and the listener stays on the forget-password view itself.
        target.phone = null;
        target.passwordInputView = null;
        target.forgetPassword = null;
        target.canModify = null;
        target.username = null;
    }
}
