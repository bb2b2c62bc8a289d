/*
 * HtmlActivity variant that receives a recharge-result broadcast and passes it to the page as a
 * JavaScript call, and reloads the web view each time it resumes. The receiver is registered in
 * initViews after the base views exist and is unregistered in onDestroy.
 */
package com.draromex.member;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.draromex.activity.HtmlActivity;
import com.draromex.app.App;
import com.draromex.domain.HtmlInfo;
import com.draromex.util.LogUtils;

@SuppressLint("SetJavaScriptEnabled")
public class MemberWebViewActivity extends HtmlActivity {
	private BroadcastReceiver rechargeReceiver;

	public static final String FLAG_RECEIVER_ACTION = "flag_receiver";

	public static void launch(HtmlInfo info) {
		Intent intent = new Intent(App.getInstance(), MemberWebViewActivity.class);
		// Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("htmlInfo", info);
		App.getInstance().startActivity(intent);
	}

	@Override
	public void initViews(Bundle bundle) {
		super.initViews(bundle);
		registerRechargeReceiver();
	}

	private void registerRechargeReceiver() {
		rechargeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				LogUtils.logDebug("MemberWebViewActivity  接收到广播" + intent.getIntExtra("result", -1));
				// A broadcast without a "result" extra defaults to -1 and is reported as a
				// failure.
				onRechargeResult(intent.getIntExtra("result", -1));
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(FLAG_RECEIVER_ACTION);
		registerReceiver(rechargeReceiver, intentFilter);
	}

	/**
	 * 接收数据,发回web页面
	 *
	 * @param result
	 */
	public void onRechargeResult(int result) {
		LogUtils.logDebug("javascript:rechargeResult(" + (result < 0 ? 1 : 0) + ")");
		// Any result of 0 or more becomes rechargeResult(0) and any negative one becomes
		// rechargeResult(1); e.g. 5 gives 0 and -1 gives 1.
		htmlFragment.loadUrl("javascript:rechargeResult(" + (result >= 0 ? 0 : 1) + ")");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in initViews.
		unregisterReceiver(rechargeReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (htmlFragment != null && htmlFragment.getWebView() != null) {
			// Reloads on every resume, including the first one after creation, so the page
			// reflects changes made in other screens such as recharge.
			htmlFragment.getWebView().reload();
		}
	}

}
