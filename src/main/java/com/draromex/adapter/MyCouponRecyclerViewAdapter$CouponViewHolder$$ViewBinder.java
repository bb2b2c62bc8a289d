package com.draromex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draromex.R;

public class MyCouponRecyclerViewAdapter$CouponViewHolder$$ViewBinder<T extends MyCouponRecyclerViewAdapter.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.use_rule, "field 'useRule'");
        target.useRule = (TextView) finder.castView(view, R.id.use_rule, "field 'useRule'");
        view = (View) finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) finder.castView(view, R.id.money, "field 'money'");
        view = (View) finder.findRequiredView(source, R.id.money_unit, "field 'moneyUnit'");
        target.moneyUnit = (TextView) finder.castView(view, R.id.money_unit, "field 'moneyUnit'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.limit_date, "field 'limitDate'");
        target.limitDate = (TextView) finder.castView(view, R.id.limit_date, "field 'limitDate'");
        view = (View) finder.findRequiredView(source, R.id.scan_desc, "field 'scanDesc'");
        target.scanDesc = (LinearLayout) finder.castView(view, R.id.scan_desc, "field 'scanDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = (View) finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
        target.llDesc = (LinearLayout) finder.castView(view, R.id.ll_desc, "field 'llDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_use, "field 'tvUse'");
        target.tvUse = (TextView) finder.castView(view, R.id.tv_use, "field 'tvUse'");
        view = (View) finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = (TextView) finder.castView(view, R.id.description, "field 'description'");
        view = (View) finder.findRequiredView(source, R.id.choose, "field 'choose'");
        target.choose = (ImageView) finder.castView(view, R.id.choose, "field 'choose'");
        view = (View) finder.findRequiredView(source, R.id.scan_icon, "field 'scanIcon'");
        target.scanIcon = (ImageView) finder.castView(view, R.id.scan_icon, "field 'scanIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
        target.tvScan = (TextView) finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    }

    @Override
    public void unbind(T target) {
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
