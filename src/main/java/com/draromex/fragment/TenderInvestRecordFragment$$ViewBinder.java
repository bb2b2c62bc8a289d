/*
 * Uses ButterKnife to find the views of a TenderInvestRecordFragment's layout and store them in
 * the fragment's fields, then clears those fields again. bind takes each view by its id from the
 * source through the Finder, casts it to the field's type and assigns it. unbind later sets the
 * same thirteen fields to null. bind has to run before the fragment touches any of these fields,
 * and after unbind they are null again.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class TenderInvestRecordFragment$$ViewBinder<T extends com.draromex.fragment.TenderInvestRecordFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, since each view is assigned to its
        // field right away.
        View view;
        // findRequiredView fails if the source has no view with this id, and the string names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.phone1, "field 'phone1'");
        // castView converts the found view to the field's declared type, and a mismatch raises an
        // error that names this field.
        target.phone1 = finder.castView(view, R.id.phone1, "field 'phone1'");
        view = finder.findRequiredView(source, R.id.money1, "field 'money1'");
        target.money1 = finder.castView(view, R.id.money1, "field 'money1'");
        view = finder.findRequiredView(source, R.id.phone2, "field 'phone2'");
        target.phone2 = finder.castView(view, R.id.phone2, "field 'phone2'");
        view = finder.findRequiredView(source, R.id.money2, "field 'money2'");
        target.money2 = finder.castView(view, R.id.money2, "field 'money2'");
        view = finder.findRequiredView(source, R.id.phone3, "field 'phone3'");
        target.phone3 = finder.castView(view, R.id.phone3, "field 'phone3'");
        view = finder.findRequiredView(source, R.id.money3, "field 'money3'");
        target.money3 = finder.castView(view, R.id.money3, "field 'money3'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
        target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
        view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
        target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
        view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
        target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
        // The id and the field name differ here, so the error text uses the field name, which
        // matches the fragment's code.
        view = finder.findRequiredView(source, R.id.nothing_fragment, "field 'llNothingFragment'");
        target.llNothingFragment = finder.castView(view, R.id.nothing_fragment, "field 'llNothingFragment'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind assigned is nulled so the fragment stops holding views after its
        // layout goes away, and a field added to bind needs a matching line here.
        target.phone1 = null;
        target.money1 = null;
        target.phone2 = null;
        target.money2 = null;
        target.phone3 = null;
        target.money3 = null;
        target.recyclerView = null;
        target.title = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.ll_top = null;
        target.llNothingFragment = null;
    }
}
