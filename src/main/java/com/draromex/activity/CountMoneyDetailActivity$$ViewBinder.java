/*
 * Binds the money detail screen: it stores thirteen views in the target activity's fields and
 * attaches a click listener to nine of them. Every listener forwards to the single target.onClick,
 * so the activity must tell the views apart by id. scaleMapView, tvTotalMoney, friendRewardMoney
 * and ptrFrame are stored without listeners. unbind nulls all thirteen fields.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class CountMoneyDetailActivity$$ViewBinder<T extends CountMoneyDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused, so the view that was just looked up is both cast into its field and
        // given the listener.
        View view;
        // The description names both the field and the method, so a missing id fails with a
        // message naming both.
        view = finder.findRequiredView(source, R.id.count_money_desc, "field 'countMoneyDesc' and method 'onClick'");
        // castView fails with a message naming the field if the found view is not of the field's
        // declared type.
        target.countMoneyDesc = finder.castView(view, R.id.count_money_desc, "field 'countMoneyDesc'");
        // The debouncing listener passes at most one click per pass of the main thread. It then
        // calls the shared onClick with the tapped view, whose id picks the branch in the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // scaleMapView and tvTotalMoney are only stored; taps on them never reach onClick.
        target.scaleMapView = finder.castView(finder.findRequiredView(source, R.id.scaleMapView, "field 'scaleMapView'"), R.id.scaleMapView, "field 'scaleMapView'");
        target.tvTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'"), R.id.tv_total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.can_use_money, "field 'canUseMoney' and method 'onClick'");
        target.canUseMoney = finder.castView(view, R.id.can_use_money, "field 'canUseMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.income_money, "field 'incomeMoney' and method 'onClick'");
        target.incomeMoney = finder.castView(view, R.id.income_money, "field 'incomeMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.principal_money, "field 'principalMoney' and method 'onClick'");
        target.principalMoney = finder.castView(view, R.id.principal_money, "field 'principalMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frozen_money, "field 'frozenMoney' and method 'onClick'");
        target.frozenMoney = finder.castView(view, R.id.frozen_money, "field 'frozenMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add_invest_money, "field 'addInvestMoney' and method 'onClick'");
        target.addInvestMoney = finder.castView(view, R.id.add_invest_money, "field 'addInvestMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike the money views around it, friendRewardMoney gets no listener, so taps on it are
        // not sent to onClick.
        target.friendRewardMoney = finder.castView(finder.findRequiredView(source, R.id.friend_reward_money, "field 'friendRewardMoney'"), R.id.friend_reward_money, "field 'friendRewardMoney'");
        view = finder.findRequiredView(source, R.id.add_income_money, "field 'addIncomeMoney' and method 'onClick'");
        target.addIncomeMoney = finder.castView(view, R.id.add_income_money, "field 'addIncomeMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.invest_reward_money, "field 'investRewardMoney' and method 'onClick'");
        target.investRewardMoney = finder.castView(view, R.id.invest_reward_money, "field 'investRewardMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add_penalty, "field 'addPenalty' and method 'onClick'");
        target.addPenalty = finder.castView(view, R.id.add_penalty, "field 'addPenalty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Lookups run top to bottom and the first missing view throws. If one fails, the fields
        // assigned before it stay set and the later ones stay unassigned.
        target.ptrFrame = finder.castView(finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'"), R.id.ptr_frame, "field 'ptrFrame'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in a different order from bind, and order has no effect here.
        // Only fields are cleared, so the listeners attached in bind remain on their views.
        target.canUseMoney = null;
        target.incomeMoney = null;
        target.principalMoney = null;
        target.frozenMoney = null;
        target.addInvestMoney = null;
        target.friendRewardMoney = null;
        target.addIncomeMoney = null;
        target.investRewardMoney = null;
        target.addPenalty = null;
        target.scaleMapView = null;
        target.tvTotalMoney = null;
        target.countMoneyDesc = null;
        target.ptrFrame = null;
    }
}
