package com.draromex.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.CanAddPhoto;
import com.draromex.view.LinearLayoutEditTextView;

public class CheckRealNameManualAuditActivity$$ViewBinder<T extends CheckRealNameManualAuditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.realName = (LinearLayoutEditTextView) finder.castView(finder.findRequiredView(source, R.id.real_name, "field 'realName'"), R.id.real_name, "field 'realName'");
        target.idCard = (LinearLayoutEditTextView) finder.castView(finder.findRequiredView(source, R.id.id_card, "field 'idCard'"), R.id.id_card, "field 'idCard'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = (Button) finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idCardImage = (CanAddPhoto) finder.castView(finder.findRequiredView(source, R.id.id_card_image, "field 'idCardImage'"), R.id.id_card_image, "field 'idCardImage'");
    }

    @Override
    public void unbind(T target) {
        target.realName = null;
        target.idCard = null;
        target.confirm = null;
        target.idCardImage = null;
    }
}
