/*
 * Connects InvestActivity's view fields to the views in its layout and sends clicks on seven of
 * them to the activity's single onClick method. bind must run after the layout exists, because
 * each lookup uses findRequiredView, which throws if the id is missing. unbind clears the same
 * eight fields so the activity no longer holds the views. Every listener is a
 * DebouncingOnClickListener, so a second click arriving right after the first is dropped instead
 * of being handled twice.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class InvestActivity$$ViewBinder<T extends InvestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is cast into its field and, except for
        // canInvest, given a click listener before the next lookup overwrites the local.
        View view;
        // canInvest only displays text, so it gets a field but no listener.
        view = finder.findRequiredView(source, R.id.can_invest, "field 'canInvest'");
        target.canInvest = finder.castView(view, R.id.can_invest, "field 'canInvest'");
        view = finder.findRequiredView(source, R.id.use_money, "field 'useMoney' and method 'onClick'");
        target.useMoney = finder.castView(view, R.id.use_money, "field 'useMoney'");
        // Every click handler forwards to the same target.onClick, which tells the views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_invest_money, "field 'investMoney' and method 'onClick'");
        target.investMoney = finder.castView(view, R.id.ll_invest_money, "field 'investMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.use_red, "field 'useRed' and method 'onClick'");
        target.useRed = finder.castView(view, R.id.use_red, "field 'useRed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The income, reward and count rows get listeners too, but onClick has no case for their
        // ids, so tapping them only runs its login check.
        view = finder.findRequiredView(source, R.id.income_money, "field 'incomeMoney' and method 'onClick'");
        target.incomeMoney = finder.castView(view, R.id.income_money, "field 'incomeMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.reward_money, "field 'rewardMoney' and method 'onClick'");
        target.rewardMoney = finder.castView(view, R.id.reward_money, "field 'rewardMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.count_money, "field 'countMoney' and method 'onClick'");
        target.countMoney = finder.castView(view, R.id.count_money, "field 'countMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.canInvest = null;
        target.useMoney = null;
        target.investMoney = null;
        target.useRed = null;
        target.incomeMoney = null;
        target.rewardMoney = null;
        target.countMoney = null;
        target.confirm = null;
    }
}
