/*
 * Fills the thirteen view fields of a coupon row holder from its inflated layout, and clears them
 * again. bind looks up each resource id in source through the finder and casts the match to the
 * field's declared type. unbind nulls every field that bind set, so the holder no longer points at
 * those views.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class MyCouponRecyclerViewAdapter$CouponViewHolder$$ViewBinder<T extends MyCouponRecyclerViewAdapter.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required. If an id is absent from the layout, findRequiredView fails with
        // an error naming the quoted field. Both coupon layouts, valid and invalid, must therefore
        // contain all thirteen ids, even the views the adapter only shows or hides.
        View view;
        view = finder.findRequiredView(source, R.id.use_rule, "field 'useRule'");
        // castView converts the found view to the field's type, so a layout whose id belongs to a
        // different widget class fails here, with the quoted field name, rather than later in the
        // adapter.
        target.useRule = finder.castView(view, R.id.use_rule, "field 'useRule'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.money_unit, "field 'moneyUnit'");
        target.moneyUnit = finder.castView(view, R.id.money_unit, "field 'moneyUnit'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.limit_date, "field 'limitDate'");
        target.limitDate = finder.castView(view, R.id.limit_date, "field 'limitDate'");
        view = finder.findRequiredView(source, R.id.scan_desc, "field 'scanDesc'");
        target.scanDesc = finder.castView(view, R.id.scan_desc, "field 'scanDesc'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
        target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
        view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse'");
        target.tvUse = finder.castView(view, R.id.tv_use, "field 'tvUse'");
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = finder.findRequiredView(source, R.id.choose, "field 'choose'");
        target.choose = finder.castView(view, R.id.choose, "field 'choose'");
        view = finder.findRequiredView(source, R.id.scan_icon, "field 'scanIcon'");
        target.scanIcon = finder.castView(view, R.id.scan_icon, "field 'scanIcon'");
        view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
        target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set; the order does not matter because nothing reads the
        // fields here.
        target.useRule = null;
        target.money = null;
        target.moneyUnit = null;
        target.title = null;
        target.limitDate = null;
        target.scanDesc = null;
        target.tvDesc = null;
        target.llDesc = null;
        target.tvUse = null;
        target.description = null;
        target.choose = null;
        target.scanIcon = null;
        target.tvScan = null;
    }
}
