/*
 * Looks up the four views of the manual identity check screen in the given source and stores them
 * in the target activity's fields. It also sends clicks on the confirm view to the activity's
 * onClick, and unbind clears the same four fields. bind has to run before the activity reads any
 * of these fields.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class CheckRealNameManualAuditActivity$$ViewBinder<T extends CheckRealNameManualAuditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the description string, when the id is not in the
        // layout, so every view bound here must exist.
        target.realName = finder.castView(finder.findRequiredView(source, R.id.real_name, "field 'realName'"), R.id.real_name, "field 'realName'");
        target.idCard = finder.castView(finder.findRequiredView(source, R.id.id_card, "field 'idCard'"), R.id.id_card, "field 'idCard'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        // The debouncing listener lets only one click through per pass of the main thread, so a
        // fast double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idCardImage = finder.castView(finder.findRequiredView(source, R.id.id_card_image, "field 'idCardImage'"), R.id.id_card_image, "field 'idCardImage'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; the click listener set
        // in bind stays on the confirm view.
        target.realName = null;
        target.idCard = null;
        target.confirm = null;
        target.idCardImage = null;
    }
}
