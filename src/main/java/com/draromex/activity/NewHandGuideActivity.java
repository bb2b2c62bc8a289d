/*
 * Shows four new-user reward cards (sign-up, bank card, WeChat follow, email) in llGroup and marks
 * which tasks the account has finished. initViews builds the cards and wires pull-to-refresh.
 * onResume and each pull fetch the guide status, store it in guideStatus and repaint the cards,
 * moving completed ones to the end of the group. Tapping a card routes by its button text to the
 * screen that finishes that task, but only while the task is still open.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.GuideReward;
import com.draromex.domain.GuideStatus;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.GuideRewardLinearLayout;
import com.draromex.view.SimplePtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

@ContentView(R.layout.activity_newhand_guide)
public class NewHandGuideActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.ll_group)
	LinearLayout llGroup;

	@Bind(R.id.ptr_frame)
	SimplePtrFrameLayout ptrFrame;

	/**
	 * Built in initViews rather than bound from the layout.
	 */
	GuideRewardLinearLayout signupRewardView;
	GuideRewardLinearLayout bankcardRewardView;
	GuideRewardLinearLayout wechatRewardView;
	GuideRewardLinearLayout emailRewardView;

	/**
	 * Last status from the server; null until the first response arrives, and while it is null
	 * clicks do nothing and the cards keep their initial state.
	 */
	private GuideStatus guideStatus;

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume picks up tasks finished on the screens the cards open.
		loadGuideStatus();
	}

	private void refreshRewardStates() {
		if (guideStatus != null) {
			signupRewardView.setComplete(guideStatus.isRegist());
			bankcardRewardView.setComplete(guideStatus.isBankcard());
			wechatRewardView.setComplete(guideStatus.isWeChat());
			emailRewardView.setComplete(guideStatus.isEmail());

			// Removing and then re-adding a completed card moves it to the end of llGroup, so
			// finished tasks sink below open ones; the checks run in card order, so completed
			// cards keep their relative order.
			if (guideStatus.isRegist()) {
				llGroup.removeView(signupRewardView);
				llGroup.addView(signupRewardView);
			}
			if (guideStatus.isBankcard()) {
				llGroup.removeView(bankcardRewardView);
				llGroup.addView(bankcardRewardView);
			}
			if (guideStatus.isWeChat()) {
				llGroup.removeView(wechatRewardView);
				llGroup.addView(wechatRewardView);
			}
			if (guideStatus.isEmail()) {
				llGroup.removeView(emailRewardView);
				llGroup.addView(emailRewardView);
			}
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleText("新手奖励");
		showBackButton();

		ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadGuideStatus();
			}
		});

		// The button text passed here ("去注册" and the others) is the key that onClick switches on,
		// so the two must match.
		signupRewardView = new GuideRewardLinearLayout(this,
				new GuideReward(R.mipmap.icon_signup, "完成注册",
						"送您<font color='#fc5b63'>10000元</font>体验金",
						"手机号轻松注册即可收入体验金!",
						"<font color='#fc5b63'>√</font>恭喜您完成注册",
						"<font color='#fc5b63'>10000元</font>体验金已入账",
						"可以去我的卡券里查看哦~",
						"去注册", false, R.mipmap.icon_wancheng));
		bankcardRewardView = new GuideRewardLinearLayout(this,
				new GuideReward(R.mipmap.icon_bangka, "新用户成功绑卡",
						"<font color='#fc5b63'>%5</font>加息券+<font color='#fc5b63'>20元</font>投资红包",
						"绑卡理财,资金管理棒棒哒!",
						"<font color='#fc5b63'>√</font>已经成功绑卡啦!",
						"投资加息券和红包已入账",
						"可以去我的银行卡查看~",
						"去绑卡", false, R.mipmap.icon_wancheng));
		wechatRewardView = new GuideRewardLinearLayout(this,
				new GuideReward(R.mipmap.icon_guanzhu, "关注公众号",
						"<font color='#fc5b63'>1000元</font>红包",
						"关注公众号了解最新资讯!!",
						"<font color='#fc5b63'>√</font>感谢您关注星辰理财",
						"<font color='#fc5b63'>1000元</font>红包已经打赏给您了",
						"可以去我的卡券里查看~",
						"去关注", false, R.mipmap.icon_wancheng));
		emailRewardView = new GuideRewardLinearLayout(this,
				new GuideReward(R.mipmap.icon_email, "绑定邮箱",
						"<font color='#fc5b63'>5000元</font>体验金",
						"绑定邮箱获取最新活动通知!",
						"<font color='#fc5b63'>√</font>邮箱绑定成功啦",
						"<font color='#fc5b63'>5000元</font>体验金已经发放啦",
						"快去体验吧~",
						"去绑定", false, R.mipmap.icon_wancheng));

		llGroup.addView(signupRewardView);
		llGroup.addView(bankcardRewardView);
		llGroup.addView(wechatRewardView);
		llGroup.addView(emailRewardView);

		signupRewardView.setOnClickListener(this);
		bankcardRewardView.setOnClickListener(this);
		wechatRewardView.setOnClickListener(this);
		emailRewardView.setOnClickListener(this);
	}

	void loadGuideStatus() {
		HttpMethods.getHttpMethods().getGuideStatus(new SimpleProgressSubscriber(this) {
			@Override
			public void onNext(Object o) {
				applyStatus((GuideStatus) o);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// The pull-to-refresh spinner has to be stopped on failure too, or it keeps
				// showing.
				if (ptrFrame != null) {
					ptrFrame.refreshComplete();
				}
			}

			public void applyStatus(GuideStatus data) {
				if (ptrFrame != null) {
					ptrFrame.refreshComplete();
				}

				guideStatus = data;
				refreshRewardStates();
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored until a status has loaded, because each case reads guideStatus; a
		// button text that matches no case does nothing.
		if (view instanceof GuideRewardLinearLayout && guideStatus != null) {
			GuideRewardLinearLayout rewardLinearLayout = (GuideRewardLinearLayout) view;
			String button = rewardLinearLayout.getGuideReward().getButton();
			switch (button) {
				case "去注册":
					if (!guideStatus.isRegist()) {
						LoginActivity.launchWithSkipAndSource(LoginActivity.MODE_REGISTER, LoginActivity.SOURCE_GUIDE);
					}
					break;
				case "去绑卡":
					if (!guideStatus.isBankcard()) {
						// Bank card binding needs a registered account. Registered users open
						// OpenAccountActivity with 1 if an ID card is on record and 0 if not;
						// others are sent to login first.
						if (guideStatus.isRegist()) {
							if(guideStatus.isIdcard()){
								OpenAccountActivity.start(1);
							}else{
								OpenAccountActivity.start(0);
							}
						} else {
							goToLogin();
						}
					}
					break;
				case "去关注":
					if (!guideStatus.isWeChat()) {
						openActivity(FollowWechatActivity.class, false);
					}
					break;
				case "去绑定":
					if (!guideStatus.isEmail()) {
						// Email binding also needs registration; unregistered users go to login.
						if (guideStatus.isRegist()) {
							openActivity(BindingEmailActivity.class, false);
						} else {
							goToLogin();
						}
					}
					break;
			}
		}
	}
}
