/*
 * Connects the nine TextView fields of UserInvestRecordAdapter.ItemViewHolder to views in an
 * invest-record row, and disconnects them later. bind looks up each view by resource id in the
 * source view through the ButterKnife finder, then casts it and stores it in the matching holder
 * field. unbind nulls the same nine fields. Each step of bind needs its id to be present in the
 * row layout.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class UserInvestRecordAdapter$ItemViewHolder$$ViewBinder<T extends UserInvestRecordAdapter.ItemViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * source is the row view passed to ButterKnife.bind by the ItemViewHolder constructor. Lookups
	 * run in field order, so the first missing id stops binding with the fields after it still
	 * unset.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Resource R.id.time_month:time_month
		view = finder.findRequiredView(source, R.id.time_month, "field 'timeMonth'");
		// castView casts to the field's declared TextView type, so a layout view of another type
		// fails here instead of at setText.
		target.timeMonth = finder.castView(view, R.id.time_month, "field 'timeMonth'");
		// Resource R.id.item_title:item_title
		view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
		target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
		// Resource R.id.time_day:time_day
		view = finder.findRequiredView(source, R.id.time_day, "field 'timeDay'");
		target.timeDay = finder.castView(view, R.id.time_day, "field 'timeDay'");
		// Resource R.id.rate:rate
		view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
		target.rate = finder.castView(view, R.id.rate, "field 'rate'");
		// Resource R.id.limit_time:limit_time
		view = finder.findRequiredView(source, R.id.limit_time, "field 'limitTime'");
		target.limitTime = finder.castView(view, R.id.limit_time, "field 'limitTime'");
		// Resource R.id.money:money
		view = finder.findRequiredView(source, R.id.money, "field 'money'");
		target.money = finder.castView(view, R.id.money, "field 'money'");
		// Resource R.id.income_money:income_money
		view = finder.findRequiredView(source, R.id.income_money, "field 'incomeMoney'");
		target.incomeMoney = finder.castView(view, R.id.income_money, "field 'incomeMoney'");
		// Resource R.id.reward_money:reward_money
		view = finder.findRequiredView(source, R.id.reward_money, "field 'rewardMoney'");
		target.rewardMoney = finder.castView(view, R.id.reward_money, "field 'rewardMoney'");
		// Resource R.id.service_fee:service_fee
		view = finder.findRequiredView(source, R.id.service_fee, "field 'serviceFee'");
		target.serviceFee = finder.castView(view, R.id.service_fee, "field 'serviceFee'");
	}

	/**
	 * After this, any setText on these fields in bindItemViewHolder would hit null. The holder
	 * must be bound again before reuse.
	 */
	@Override
	public void unbind(T target) {
		target.timeMonth = null;
		target.itemTitle = null;
		target.timeDay = null;
		target.rate = null;
		target.limitTime = null;
		target.money = null;
		target.incomeMoney = null;
		target.rewardMoney = null;
		target.serviceFee = null;
	}
}
