/*
 * Shows the signed-in user's account amounts with pull-to-refresh and a grid of menu entries, and
 * covers them with a mask holding login and register buttons when no one is signed in. initViews
 * builds the menu and hooks the pull gesture to requestData, whose subscriber fills the four
 * amount views and ends the refresh. onResume chooses between showing the mask and reloading. The
 * amountsVisible flag is shared by the response handler and toggleAmountsVisible: while amounts
 * are hidden, new values go into each view's tag instead of its text, and the toggle later copies
 * the tags back into the text.
 */
package com.draromex.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.activity.AutoInvestActivity;
import com.draromex.activity.CountMoneyDetailActivity;
import com.draromex.activity.GetCashActivity;
import com.draromex.activity.InvestIncomeDetailActivity;
import com.draromex.activity.InvestMoneyRecordActivity;
import com.draromex.activity.InvestRecordActivity;
import com.draromex.activity.InvestTasteTenderActivity;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.MyCouponActivity;
import com.draromex.activity.RechargeActivity;
import com.draromex.adapter.MyCenterMenuRecyclerViewAdapter;
import com.draromex.base.PhotoActivity;
import com.draromex.domain.CenterMenu;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.AnimationUtils;
import com.draromex.util.InterestCalculator;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.MaskRelativeLayout;
import com.draromex.view.MenuView;
import com.draromex.view.SimplePtrFrameLayout;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class IncomeFragment extends DoHttpFragment implements OnRecyclerItemClickListener {

    @Bind(R.id.menu_view)
    MenuView menuView;
	@Bind(R.id.ptr_frame)
	public SimplePtrFrameLayout ptrFrame;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.tv_count_income_switch)
	TextView tvCountIncomeSwitch;
	@Bind(R.id.add_up_money)
	TextView addUpMoney;
	@Bind(R.id.count_money)
	TextView countMoney;
	@Bind(R.id.can_use_money)
	TextView canUseMoney;
	@Bind(R.id.collect_money)
	TextView collectMoney;
	@Bind(R.id.get_cash_confirm)
	TextView getCashConfirm;
	@Bind(R.id.recharge_confirm)
	TextView rechargeConfirm;
	@Bind(R.id.rl_mask)
	MaskRelativeLayout rlMask;
	@Bind(R.id.bt_register)
	TextView btRegister;
	@Bind(R.id.bt_login)
	TextView btLogin;
	@Bind(R.id.rl_mask_views)
	RelativeLayout rlMaskViews;
	@Bind(R.id.scrollView)
	ScrollView scrollView;


	/**
	 * Raw total from the last response, kept as a number so the visible path can animate up to it
	 * and the hidden path can format it into a tag.
	 */
	double incomeAmount;
	/**
	 * Positions passed to onItemClick index straight into this list.
	 */
	List<CenterMenu> centerMenus;
	/**
	 * Starts true, so the first response writes text directly.
	 */
	boolean amountsVisible = true;

	@Override
	public void requestData() {
		HttpMethods.getHttpMethods().getMyCenterInfo(new SimpleProgressSubscriber(activity) {
			@Override
			public void onNext(Object o) {
				// The response is cast to a fastjson JSONObject; any other type throws
				// ClassCastException here.
				renderCenterInfo((JSONObject) o);
			}

			public void renderCenterInfo(JSONObject jsonObject) {
				// The ViewBinder's unbind nulls ptrFrame, so a response that arrives after the
				// views are released skips this call.
				if (ptrFrame != null)
					ptrFrame.refreshComplete();

				// Each amount is formatted once, so the same string serves both the text path and
				// the tag path.
				String countAmount = InterestCalculator.formatTwoDecimals(jsonObject.getDouble("account"));
				String collectAmount = InterestCalculator.formatTwoDecimals(jsonObject.getDouble("amount4WaitReceived"));
				// Kept unformatted: the visible branch animates this number, and the hidden branch
				// formats it at the tag step.
				incomeAmount = jsonObject.getDouble("amount4income");
				String canUseAmount = InterestCalculator.formatTwoDecimals(jsonObject.getDouble("useableAmount"));

				// Writing text while hidden would replace the "****" placeholder, so values are
				// stored in tags for the toggle to restore. Example: a refresh while hidden puts
				// the formatted account value into countMoney's tag, the text stays "****", and
				// the next toggle shows the tag.
				if (amountsVisible) {
					countMoney.setText(countAmount);
					collectMoney.setText(collectAmount);
					AnimationUtils.animateNumber(addUpMoney, incomeAmount);
					canUseMoney.setText(canUseAmount);
				} else {
					countMoney.setTag(countAmount);
					collectMoney.setTag(collectAmount);
					addUpMoney.setTag(InterestCalculator.formatTwoDecimals(incomeAmount));
					canUseMoney.setTag(canUseAmount);
				}
			}

			@Override
			public void onError(Throwable e) {
				// The base handler runs first, then the refresh indicator is closed so a failed
				// pull does not stay open.
				super.onError(e);
				if (ptrFrame != null)
					ptrFrame.refreshComplete();
			}
		});
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_income;
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState) {
		// initMenus passes ptrFrame to the menu view, so it relies on the fields already being
		// bound.
		initMenus();

		// Each pull calls requestData again, and the refresh ends through refreshComplete in
		// renderCenterInfo or onError.
		ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				requestData();
			}
		});

	}

	private void initMenus() {
		// Rebuilt on each initViews call. Positions follow the order added below, from
		// TYPE_INVEST_RECORD at 0 to TYPE_AUTO_INVEST at 5.
		centerMenus = new ArrayList<>();
		centerMenus.add(new CenterMenu(CenterMenu.TYPE_INVEST_RECORD, R.mipmap.icon_investment, "投资记录"));
		centerMenus.add(new CenterMenu(CenterMenu.TYPE_MY_RED, R.mipmap.icon_voucher, "我的卡券"));
		centerMenus.add(new CenterMenu(CenterMenu.TYPE_MONEY_RECORD, R.mipmap.icon_capital, "资金记录"));
		centerMenus.add(new CenterMenu(CenterMenu.TYPE_COLLECT_DETAIL, R.mipmap.icon_profit, "收益明细"));
		centerMenus.add(new CenterMenu(CenterMenu.TYPE_TASTE_INVEST, R.mipmap.icon_experience, "体验投资"));
        centerMenus.add(new CenterMenu(CenterMenu.TYPE_AUTO_INVEST, R.mipmap.icon_jihe, "自动投标"));

		// The fragment itself is the item-click listener, so taps on the menu arrive in
		// onItemClick.
		menuView.setMenus(MyCenterMenuRecyclerViewAdapter.TYPE_INCOME, centerMenus, this, ptrFrame);
	}

	private void toggleAmountsVisible() {
		if (amountsVisible) {
			// The current text of each view is saved into its tag before masking, so showing again
			// restores exactly what was on screen.
			countMoney.setTag(countMoney.getText());
			canUseMoney.setTag(canUseMoney.getText());
			collectMoney.setTag(collectMoney.getText());
			addUpMoney.setTag(addUpMoney.getText());

			countMoney.setText("****");
			canUseMoney.setText("****");
			collectMoney.setText("****");
			addUpMoney.setText("****");

			amountsVisible = false;

			// setBounds is needed because setCompoundDrawables draws with the drawable's own
			// bounds, which start empty.
			Drawable drawable = getResources().getDrawable(R.mipmap.icon_eye_close);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvCountIncomeSwitch.setCompoundDrawables(null, null, drawable, null);

		} else {
			// Only countMoney's tag is checked, because the four tags are always written together,
			// here and in renderCenterInfo. Example: hiding after clearAmounts stores "" and not
			// null, so showing again restores empty text rather than "0.00".
			if (countMoney.getTag() == null) {
				countMoney.setText("0.00");
				canUseMoney.setText("0.00");
				collectMoney.setText("0.00");
				addUpMoney.setText("0.00");
			} else {
				countMoney.setText(countMoney.getTag().toString());
				canUseMoney.setText(canUseMoney.getTag().toString());
				collectMoney.setText(collectMoney.getTag().toString());
				addUpMoney.setText(addUpMoney.getTag().toString());
			}

			Drawable drawable = getResources().getDrawable(R.mipmap.icon_eye_open);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvCountIncomeSwitch.setCompoundDrawables(null, null, drawable, null);

			amountsVisible = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Checked on every resume, so signing in or out in another screen updates the mask when
		// the user comes back.
		if (PreferenceUtils.isLoggedIn()) {
			rlMask.setVisibility(View.GONE);
			rlMaskViews.setVisibility(View.GONE);

			//activity每次返回时调用请求
			if (!isHidden() && ((PhotoActivity) activity).getActionCode() == 10001)
				requestData();
		} else {
			rlMask.setVisibility(View.VISIBLE);
			rlMaskViews.setVisibility(View.VISIBLE);

			// Only the text is cleared; the tags and amountsVisible are left unchanged.
			clearAmounts();
		}
	}

	private void clearAmounts() {
		countMoney.setText("");
		collectMoney.setText("");
		addUpMoney.setText("");
		canUseMoney.setText("");
	}

	@Override
	public void onItemClick(View view, int position) {
		// A position outside 0 to 5 throws IndexOutOfBoundsException. The branches test the menu
		// type, not the position, so the list order does not affect which screen opens.
		CenterMenu menu = centerMenus.get(position);

		if (menu.getType() == CenterMenu.TYPE_COLLECT_DETAIL) {
			MobclickAgent.onEvent(getContext(), "click75");

			activity.openActivity(InvestIncomeDetailActivity.class, false);

		} else if (menu.getType() == CenterMenu.TYPE_INVEST_RECORD) {
			MobclickAgent.onEvent(getContext(), "click74");

			activity.openActivity(InvestRecordActivity.class, false);

		} else if (menu.getType() == CenterMenu.TYPE_MONEY_RECORD) {
			MobclickAgent.onEvent(getContext(), "click76");

			// Opened through the activity's static launch helper with "invest", not through
			// openActivity.
			InvestMoneyRecordActivity.launch("invest");

        } else if (menu.getType() == CenterMenu.TYPE_AUTO_INVEST) {
            activity.openActivity(AutoInvestActivity.class, false);

		} else if(menu.getType() == CenterMenu.TYPE_TASTE_INVEST) {
			// This branch and the auto-invest branch log no analytics event, unlike the other menu
			// entries.
			InvestTasteTenderActivity.startDefault();

		} else if (menu.getType() == CenterMenu.TYPE_MY_RED) {
			MobclickAgent.onEvent(getContext(), "click77");

			activity.openActivity(MyCouponActivity.class, false);
		}
	}

	@OnClick({R.id.tv_desc, R.id.recharge_confirm, R.id.bt_register,
			R.id.bt_login, R.id.tv_count_income_switch, R.id.get_cash_confirm})
	public void onClick(View view) {
		// These cases match the ids the ViewBinder attaches debounced listeners to.
		switch (view.getId()) {
			case R.id.tv_desc:
				MobclickAgent.onEvent(getContext(), "click36");

				activity.openActivity(CountMoneyDetailActivity.class, false);
				break;
			case R.id.recharge_confirm:
				MobclickAgent.onEvent(getContext(), "click37");

				// Recharge opens only when checkAccountStatus returns true; otherwise nothing
				// further happens here.
				if (activity.checkAccountStatus())
					RechargeActivity.start(1);
				break;

			case R.id.bt_register:
				LoginActivity.launchWithSkip(LoginActivity.MODE_REGISTER);

				// The mask is hidden as soon as the button is tapped. The next onResume shows it
				// again if no one is signed in by then.
				rlMask.setVisibility(View.GONE);
				rlMaskViews.setVisibility(View.GONE);
				break;

			case R.id.bt_login:
				LoginActivity.launchWithSkip(LoginActivity.MODE_LOGIN);

				rlMask.setVisibility(View.GONE);
				rlMaskViews.setVisibility(View.GONE);
				break;

			case R.id.tv_count_income_switch:
				MobclickAgent.onEvent(getContext(), "click35");
				toggleAmountsVisible();
				break;

			case R.id.get_cash_confirm:
				// Logs the same event id as recharge.
				MobclickAgent.onEvent(getContext(), "click37");
				if (activity.checkAccountStatus())
					GetCashActivity.start(GetCashActivity.TYPE_DEFAULT);

				break;
		}
	}
}
