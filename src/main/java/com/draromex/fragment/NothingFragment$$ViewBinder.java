/*
 * Binds NothingFragment's views once its layout is inflated. bind finds four required views by id,
 * casts each into the matching target field, and makes the confirm button call goToMain through a
 * debouncing listener. unbind clears the same four fields so the fragment keeps no stale view
 * references, and the fields must not be read before bind or after unbind.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class NothingFragment$$ViewBinder<T extends NothingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and it uses this description text in the
        // error message.
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goToMain();
            }
        });
        view = finder.findRequiredView(source, R.id.invest_tender_fragment, "field 'llInvestTenderFragment'");
        target.llInvestTenderFragment = finder.castView(view, R.id.invest_tender_fragment, "field 'llInvestTenderFragment'");
        view = finder.findRequiredView(source, R.id.msg1, "field 'msg1'");
        target.msg1 = finder.castView(view, R.id.msg1, "field 'msg1'");
        view = finder.findRequiredView(source, R.id.msg2, "field 'msg2'");
        target.msg2 = finder.castView(view, R.id.msg2, "field 'msg2'");
    }

    @Override
    public void unbind(T target) {
        target.confirm = null;
        target.llInvestTenderFragment = null;
        target.msg1 = null;
        target.msg2 = null;
    }
}
