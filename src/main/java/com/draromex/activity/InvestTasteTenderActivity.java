/*
 * Shows one trial-coupon tender and lets a logged-in user invest in it with a coupon of type 1.
 * initViews reads the intent extras and calls loadTasteTenderDesc. Its response replaces the
 * shared coupon and tender fields. Then updateTenderInfo fills the summary views,
 * refreshCouponView fills the coupon row and expected income, and setupTabs builds the detail tabs
 * once. The detail panel slides over the main content through showInvestDetail and
 * hideInvestDetail, and ptrFrame's visibility records which one is on screen. Confirm opens a
 * summary dialog, whose commit calls submitTasteInvest, opens the success screen and finishes.
 */
package com.draromex.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.Coupon;
import com.draromex.domain.InvestTenderInfo;
import com.draromex.domain.Tender;
import com.draromex.fragment.GeneralTabsFragment;
import com.draromex.fragment.InvestItemDetailFragment;
import com.draromex.fragment.PaymentPlanFragment;
import com.draromex.fragment.TenderInvestRecordFragment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.DensityUtils;
import com.draromex.util.InterestCalculator;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.view.LinearLayoutCanDragView;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.ObservableWebView;
import com.draromex.view.ScrollBottomDragView;
import com.draromex.view.SelectDialog;
import com.draromex.view.SimplePtrFrameLayout;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_invest_taste)
public class InvestTasteTenderActivity extends BaseActivity implements LinearLayoutCanDragView.OnDragTopCompleteListener, ObservableWebView.OnWebViewScrollChangeListener, ScrollBottomDragView.ScrollBottomSeeMoreListener {

    /**
     * Builds the intent from the application context, so FLAG_ACTIVITY_NEW_TASK is added to allow
     * starting from outside an Activity. A null coupon means none is chosen, and tenderId -1 means
     * no particular tender; both reach initViews through the "coupon" and "tenderId" extras.
     */
    public static void start(Coupon coupon, int tenderId) {
        Intent intent = new Intent(App.getInstance(), InvestTasteTenderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("coupon", coupon);
        intent.putExtra("tenderId", tenderId);
        App.getInstance().startActivity(intent);
    }

    /**
     * Opens the screen with neither a coupon nor a tender id, so the request in
     * loadTasteTenderDesc sends null for both.
     */
    public static void startDefault() {
        start(null, -1);
    }

    /**
     * Opens a given tender without a coupon; the coupon row then depends on what the server
     * returns.
     */
    public static void startWithTenderId(int tenderId) {
        start(null, tenderId);
    }

    /**
     * Opens with a coupon but no tender id; initViews discards the coupon unless its type is 1.
     */
    public static void startWithCoupon(Coupon coupon) {
        start(coupon, -1);
    }

    @Bind(R.id.repayment_type)
    TextView repaymentType;
    @Bind(R.id.tender_count_money)
    TextView tenderCountMoney;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.progress)
    TextView progress;
    @Bind(R.id.can_invest)
    TextView canInvest;
    /**
     * Coupon row: shows the chosen coupon or a prompt, and a tap opens the coupon chooser through
     * onButtonClick.
     */
    @Bind(R.id.use_red)
    LinearLayoutEditTextView useRed;
    /**
     * Holds expected income as the money_util prefix followed by a number; showConfirmDialog
     * strips that prefix and parses the rest, so the format must stay the same.
     */
    @Bind(R.id.reward_money)
    LinearLayoutEditTextView rewardMoney;

    @Bind(R.id.limit_time)
    TextView limitTime;
    @Bind(R.id.limit_time_type)
    TextView limitTimeType;
    /**
     * Calls onSeeMore when scrolled past the bottom, which opens the detail panel.
     */
    @Bind(R.id.scrollView)
    ScrollBottomDragView scrollBottomScrollView;

    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.ll_label)
    LinearLayout ll_label;

    /**
     * Container that setupTabs fills with the tab fragment; it slides over the main content.
     */
    @Bind(R.id.invest_detail_fragment)
    LinearLayoutCanDragView invest_detail_fragment;

    /**
     * Pull-to-refresh wrapper around the main content; onBackPressed uses isShown() on it to tell
     * whether the detail panel is open.
     */
    @Bind(R.id.ptr_frame)
    SimplePtrFrameLayout ptrFrame;
    @Bind(R.id.tv_as_year_rate)
    TextView tvAsYearRate;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.invest_count)
    LinearLayoutEditTextView investCount;
    @Bind(R.id.raise_time)
    LinearLayoutEditTextView raiseTime;
    @Bind(R.id.ll_not_invest)
    LinearLayout llNotInvest;
    @Bind(R.id.ll_income)
    LinearLayout llInvest;

    /**
     * Null until the first response arrives; most methods below read it, so they depend on
     * loadTasteTenderDesc having succeeded.
     */
    Tender tender;
    /**
     * Set from the intent, then replaced by each server response or by a coupon picked in the
     * chooser.
     */
    private Coupon coupon;

    /**
     * -1 stands for "no tender given" and is sent as null in the request.
     */
    private int tenderId;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Stays null until setupTabs runs; it gates showInvestDetail and stops tabs being added again
     * on each refresh.
     */
    private GeneralTabsFragment tabsFragment;

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadTasteTenderDesc();
            }
        });
        // Resets the scroll view to the top 100 ms later, after the first layout pass has run.
        scrollBottomScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollBottomScrollView.scrollTo(0, 0);
            }
        }, 100);

        scrollBottomScrollView.setScrollBottomSeeMoreListener(InvestTasteTenderActivity.this);
        scrollBottomScrollView.setSimplePtrFrameLayout(ptrFrame);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvestDetail();
            }
        });

        invest_detail_fragment.setListener(InvestTasteTenderActivity.this);

        // Keeps the passed coupon only when its type is 1; any other type shows a toast and is
        // dropped, so the first request goes out without a coupon id.
        Serializable serializableExtra = getIntent().getSerializableExtra("coupon");
        coupon = null;
        if (serializableExtra != null && serializableExtra instanceof Coupon) {
            coupon = (Coupon) serializableExtra;

            if (coupon.getType() != 1) {
                showToast("未选择正确的体验券");
                coupon = null;
            }
        }

        tenderId = getIntent().getIntExtra("tenderId", -1);

        // First load; pull-to-refresh repeats the same call later.
        loadTasteTenderDesc();
    }

    /**
     * Chooses between three states. With a coupon worth 100, the row reads "体验券100元" in red and
     * fillRewardMoney("100") computes the income. With no coupon, the text depends on the tender's
     * coupon count, and the arrow only appears when the count is above zero, which is also the
     * condition onButtonClick checks.
     */
    private void refreshCouponView() {
        if (coupon != null) {
            useRed.setSkipInfo("体验券" + coupon.getMoney() + "元");
            useRed.setSkipInfoColor(getResources().getColor(R.color.redTextColor));
            fillRewardMoney(coupon.getMoney() + "");
        } else {
            if (tender.getCoupon_count() > 0) {
                useRed.setSkipInfo("请选择" + "体验券");
                useRed.setSkipInfoColor(getResources().getColor(R.color.deep_black_text_color));
                useRed.setImageView(BitmapFactory.decodeResource(getResources(), R.mipmap.btn_arrow));
            } else {
                useRed.setSkipInfo("暂无可使用的" + "体验券");
                useRed.setSkipInfoColor(getResources().getColor(R.color.deep_black_text_color));
                useRed.setImageView(null);
            }
        }
    }

    /**
     * Does nothing until setupTabs has created the tabs. Otherwise the main content slides up by
     * one screen height while the panel rises from 250 px short of the screen height to 0 and the
     * title bar fades in, all over 500 ms with acceleration.
     */
    private void showInvestDetail() {
        if (tabsFragment != null) {
            invest_detail_fragment.setVisibility(View.VISIBLE);

            ObjectAnimator animator = ObjectAnimator.ofFloat(ptrFrame, "translationY", 0, -DensityUtils.getScreenHeight());
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(invest_detail_fragment, "translationY", DensityUtils.getScreenHeight() - 250, 0);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(getTitleBar(), "alpha", 0, 1);
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new AccelerateInterpolator());
            set.playTogether(animator, animator3, animator2);
            set.setDuration(500).start();

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Making the main content invisible at the end is what makes onBackPressed
                    // treat the panel as open.
                    ptrFrame.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Reverses showInvestDetail. The main content is made visible first so it can be seen while
     * sliding back down.
     */
    private void hideInvestDetail() {
        ptrFrame.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(ptrFrame, "translationY", -DensityUtils.getScreenHeight(), 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(invest_detail_fragment, "translationY", 0, DensityUtils.getScreenHeight());
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(animator, animator2);
        set.setDuration(500).start();

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the panel and returns the main scroll to the top, so the next scroll to
                // the bottom can trigger onSeeMore again.
                invest_detail_fragment.setVisibility(View.INVISIBLE);
                scrollBottomScrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Builds the three tabs in a fixed order: details at 0, repayment plan at 1 and investment
     * records at 2. The tab listener casts index 1 to PaymentPlanFragment, so the order of the add
     * calls must match the indexes it checks. Every fragment gets the panel as its drag view and
     * the tender id, so tender must be loaded first.
     */
    private void setupTabs() {
        tabsFragment = new GeneralTabsFragment();

        tabTitles.clear();
        tabFragments.clear();

        tabsFragment.setOnTabChangeListener(new GeneralTabsFragment.OnTabChangeListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dragging is turned off on the details tab and on for the other two. The
                // repayment plan is only requested when its tab is selected.
                if (tab.getPosition() == 0) {
                    MobclickAgent.onEvent(InvestTasteTenderActivity.this, "click72");
                    invest_detail_fragment.setCanDrag(false);
                } else if (tab.getPosition() == 1) {
                    MobclickAgent.onEvent(InvestTasteTenderActivity.this, "click73");
                    invest_detail_fragment.setCanDrag(true);
                    ((PaymentPlanFragment) tabFragments.get(1)).loadRepaymentPlan();
                } else if (tab.getPosition() == 2) {
                    MobclickAgent.onEvent(InvestTasteTenderActivity.this, "click23");
                    invest_detail_fragment.setCanDrag(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        tabTitles.add("项目详情");
        InvestItemDetailFragment f = new InvestItemDetailFragment();
        f.setTenderId(tender.getId());
        f.setDragView(invest_detail_fragment);
        tabFragments.add(f);

        tabTitles.add("回款计划");
        PaymentPlanFragment fragment = new PaymentPlanFragment();
        fragment.setTenderId(tender.getId());
        fragment.setDragView(invest_detail_fragment);
        tabFragments.add(fragment);

        tabTitles.add("投资记录");
        TenderInvestRecordFragment tenderInvestRecordFragment = new TenderInvestRecordFragment();
        tenderInvestRecordFragment.setProductId(tender.getId());
        tenderInvestRecordFragment.setType(TenderInvestRecordFragment.TYPE_COMPACT);
        tenderInvestRecordFragment.setDragView(invest_detail_fragment);
        tabFragments.add(tenderInvestRecordFragment);

        tabsFragment.setTabData(tabTitles, tabFragments);
        // commitAllowingStateLoss lets this run from a network callback even if the activity state
        // has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.invest_detail_fragment, tabsFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // If the main content is showing, the panel is closed and back leaves as normal; otherwise
        // back only closes the panel.
        if (ptrFrame.isShown()) {
            super.onBackPressed();
        } else {
            hideInvestDetail();
        }
    }

    @Override
    public void onSeeMore() {
        showInvestDetail();
    }

    @OnClick({R.id.use_red, R.id.confirm})
    public void onButtonClick(View view) {
        // Both buttons need a login first; if not logged in, the user is sent to login and the
        // click is otherwise ignored.
        if (!PreferenceUtils.isLoggedIn()) {
            goToLogin();
        } else {
            switch (view.getId()) {
                case R.id.use_red:
                    if (tender != null && tender.getCoupon_count() > 0) {
                        Intent intent = new Intent(InvestTasteTenderActivity.this, CouponChooseActivity.class);
                        intent.putExtra("tenderId", tender.getId());
                        // Passes 0 as the current coupon id when none is chosen; the chooser's
                        // result comes back in onActivityResult under REQUEST_CODE_COUPON.
                        intent.putExtra("couponId", coupon == null ? 0 : coupon.getCouponItemID());

                        intent.putExtra("isShow", false); //是否选择后 立刻投资或者兑换
                        startActivityForResult(intent, REQUEST_CODE_COUPON);
                    }
                    break;
                case R.id.confirm:
                    // Closes the detail panel first if it is showing, so the dialog appears over
                    // the main content.
                    if (invest_detail_fragment.getVisibility() != View.INVISIBLE) {
                        hideInvestDetail();
                    }
                    MobclickAgent.onEvent(InvestTasteTenderActivity.this, "click71");
                    if (coupon == null) {
                        showToast("请选择体验券");
                    } else {
                        showConfirmDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Fills the confirmation dialog from tender, coupon and the income text. It is only reached
     * from onButtonClick once coupon is non-null.
     */
    private void showConfirmDialog() {
        View contentView = LayoutInflater.from(InvestTasteTenderActivity.this).inflate(R.layout.confirm_invest, null);
        final SelectDialog dialog = ShowAnimationDialogUtil.showCustomDialog(InvestTasteTenderActivity.this, contentView);

        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        Button commit = (Button) contentView.findViewById(R.id.confirm);
        LinearLayoutMenu lm_invest_title = (LinearLayoutMenu) contentView.findViewById(R.id.lm_invest_title);
        LinearLayoutMenu lm_service_fee = (LinearLayoutMenu) contentView.findViewById(R.id.lm_service_fee);
        LinearLayoutMenu lm_invest_limit = (LinearLayoutMenu) contentView.findViewById(R.id.lm_invest_limit);
        LinearLayoutMenu lm_invest_money = (LinearLayoutMenu) contentView.findViewById(R.id.lm_invest_money);
        LinearLayoutMenu lm_invest_income = (LinearLayoutMenu) contentView.findViewById(R.id.lm_invest_income);
        LinearLayoutMenu lm_invest_reward = (LinearLayoutMenu) contentView.findViewById(R.id.lm_invest_reward);
        TextView pay_type = (TextView) contentView.findViewById(R.id.pay_type);
        TextView tv_pay_money = (TextView) contentView.findViewById(R.id.tv_pay_money);

        pay_type.setText("使用体验券");
        lm_invest_title.setMsg(tender.getTitle());

        lm_invest_limit.setMsg(tender.getBorrow_time() + tender.getBorrow_time_type());

        lm_invest_money.setMsg(getString(R.string.money_util) + coupon.getMoney());
        lm_invest_income.setMsg(rewardMoney.getText());
        lm_invest_reward.setMsg("0.00");
        // Service fee is shown as a negative share of the income. For example, an income of 2.50
        // with service_fee 10 gives 2.50 × 10 / -100 = -0.25 before formatDecimal.
        lm_service_fee.setMsg(InterestCalculator.formatDecimal(Double.parseDouble(rewardMoney.getText().replace(getString(R.string.money_util), "")) * tender.getService_fee() / -100) + "");

        tv_pay_money.setText(coupon.getMoney() + "");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(InvestTasteTenderActivity.this, "click21");
                // Submits first and then closes the dialog; the result arrives later in the
                // subscriber.
                submitTasteInvest();
                dialog.cancel();
            }
        });
    }

    /**
     * Sends the tender id and the coupon item id. On success it copies the tender's id and title
     * into the result and opens the success screen with mode 1. The last argument is true when the
     * tender has more than one coupon. Then this screen finishes.
     */
    void submitTasteInvest() {
        HttpMethods.getHttpMethods().investTasteTender(new SimpleProgressSubscriber<InvestTenderInfo>(this) {
            @Override
            public void onNext(InvestTenderInfo investTenderInfo) {
                handleInvestResult(investTenderInfo);
            }

            private void handleInvestResult(InvestTenderInfo investTenderInfo) {
                investTenderInfo.setId(tender.getId());
                investTenderInfo.setTitle(tender.getTitle());

                if (tender.getCoupon_count() > 1) {
                    PaySuccessActivity.start(1, investTenderInfo, true);
                } else {
                    PaySuccessActivity.start(1, investTenderInfo, false);
                }

                InvestTasteTenderActivity.this.finish();
            }
        }, tender.getId(), coupon.getCouponItemID());
    }

    /**
     * Requests tender and coupon data, sending null for a missing coupon or for tenderId -1. The
     * response's "coupon" and "tender" strings are parsed into new objects that replace both
     * fields before the views are refreshed.
     */
    public void loadTasteTenderDesc() {
        HttpMethods.getHttpMethods().getTasteTenderDesc(new SimpleProgressSubscriber<JSONObject>(InvestTasteTenderActivity.this) {
            @Override
            public void onNext(JSONObject jsonObject) {
                handleTasteTenderDesc(jsonObject);
            }

            private void handleTasteTenderDesc(JSONObject jsonObject) {
                // Ends the pull-to-refresh spinner whether this load came from a pull or from
                // initViews.
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }

                coupon = JSONObject.parseObject(jsonObject.getString("coupon"), Coupon.class);
                tender = JSONObject.parseObject(jsonObject.getString("tender"), Tender.class);

                updateTenderInfo();

                refreshCouponView();
                // Builds the tabs only once, and only for a tender with a positive id.
                if (tabsFragment == null && tender.getId() > 0) {
                    setupTabs();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stops the refresh spinner on failure too, so a failed pull does not leave it
                // spinning.
                super.onError(e);
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
            }
        }, coupon == null ? null : coupon.getCouponItemID(), tenderId == -1 ? null : tenderId);
    }

    /**
     * Status 2 or higher swaps the income panel for a panel with the investor count and raise
     * time. Status below 2 shows the income panel.
     */
    private void updateTenderInfo() {
        setTitleText(tender.getTitle());

        if (tender.getStatus() >= 2) {
            llInvest.setVisibility(View.GONE);
            llNotInvest.setVisibility(View.VISIBLE);
            investCount.setSkipInfo("" + tender.getInvest_count());
            raiseTime.setSkipInfo(tender.getRaise_time());
        } else {
            llInvest.setVisibility(View.VISIBLE);
            llNotInvest.setVisibility(View.GONE);
        }

        InterestCalculator.applyRateStyle(tvAsYearRate, tender.getRate(), tender.getReward_interest(), 32);

        tenderCountMoney.setText("" + tender.getMoney());
        limitTime.setText("" + tender.getBorrow_time());
        limitTimeType.setText("借款期限(" + tender.getBorrow_time_type() + ")");
        repaymentType.setText(tender.getRepayment_way());

        progress.setText("" + tender.getProgress());
        // Progress arrives as a string that may have decimals: "45.6" rounds to 46, and "45" is
        // parsed as it is.
        if (tender.getProgress().contains(".")) {
            progressBar.setProgress(Math.round(Float.parseFloat(tender.getProgress())));
        } else {
            progressBar.setProgress(Integer.parseInt(tender.getProgress()));
        }

        canInvest.setText(tender.getSurplus_amout() + "");

        // A biddable tender enables the button unless its remaining amount is below the coupon
        // value. For example, 50 left against a 100 coupon disables it with a "fully raised"
        // message. A tender that cannot be bid on shows its status message on a disabled button.
        if (tender.isCan_bid()) {
            confirm.setBackgroundColor(getResources().getColor(R.color.primary));
            confirm.setText("立即投资");
            confirm.setEnabled(true);
            confirm.setClickable(true);

            if (coupon != null) {
                if (tender.getSurplus_amout() < coupon.getMoney()) {
                    confirm.setBackgroundColor(getResources().getColor(R.color.confirm_button_color_invalid));
                    confirm.setText("此标募集已完成，请返回重新选择投资");
                    confirm.setEnabled(false);
                    confirm.setClickable(false);
                }
            }
        } else {
            confirm.setBackgroundColor(getResources().getColor(R.color.confirm_button_color_invalid));
            confirm.setText(tender.getStatus_msg());
            confirm.setEnabled(false);
            confirm.setClickable(false);
        }

        addTenderLabels();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logDebug("onActivityResult");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COUPON:
                    Serializable serializableExtra = data.getSerializableExtra("coupon");
                    if (serializableExtra != null && serializableExtra instanceof Coupon) {
                        coupon = (Coupon) serializableExtra;

                        refreshCouponView();
                    }

                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Rebuilds the label list from the tender's icons. Each icon adds a divider and then a row
     * whose badge background is tinted with Color.parseColor of icon_color, a string such as
     * "#FF0000". The container's layout height grows by the two views' current heights on each
     * pass.
     */
    void addTenderLabels() {
        ll_label.removeAllViews();

        View v;
        View line;
        TextView tv_label;
        TextView tv_desc;
        for (Tender.TenderIconsEntity entity : tender.getTenderIcons()) {
            v = LayoutInflater.from(this).inflate(R.layout.item_invest_label, ll_label, false);
            line = LayoutInflater.from(this).inflate(R.layout.line_view, ll_label, false);

            tv_label = (TextView) v.findViewById(R.id.label);
            tv_desc = (TextView) v.findViewById(R.id.desc);
            GradientDrawable gd = (GradientDrawable) tv_label.getBackground();
            gd.setColor(Color.parseColor(entity.getIcon_color()));

            tv_label.setText(entity.getIcon());
            tv_desc.setText(entity.getRemark());

            ll_label.addView(line);
            ll_label.addView(v);

            int height = ll_label.getLayoutParams().height;
            ll_label.getLayoutParams().height = height + v.getHeight() + line.getHeight();
        }
    }

    private void fillRewardMoney(String text) {
        // Computes the return for the coupon value using the tender's repayment mode, rate, term
        // and term mode.
        double money = InterestCalculator.calculateInterest(tender.getRepayment_mode(), Double.parseDouble(text), Float.parseFloat(tender.getRate()), tender.getBorrow_time(), tender.getBorrow_time_Mode());
        if (tender.getRepayment_mode() == 1) {
            rewardMoney.setInputText(getString(R.string.money_util) + InterestCalculator.formatMoney(money));
        } else if (tender.getRepayment_mode() == 3) {
            // In mode 3 the computed figure has the principal taken off before display, for
            // example 101.5 - 100 = 1.5 for a 100 coupon. Modes 1 and 2 show the figure as
            // computed, and any other mode leaves the field unchanged.
            rewardMoney.setInputText(getString(R.string.money_util) + InterestCalculator.formatMoney(money - Double.parseDouble(text)));
        } else if (tender.getRepayment_mode() == 2) {
            rewardMoney.setInputText(getString(R.string.money_util) + InterestCalculator.formatMoney(money));
        }
    }

    /**
     * Request code sent with the coupon chooser and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_COUPON = 10;

    @Override
    public void onDragTopComplete() {
        hideInvestDetail();
    }

    @Override
    public void onWebViewScrollChanged(View view, int l, int t, int oldl, int oldt) {
        // Once the web content has scrolled down (t > 0), dragging the panel is turned off so
        // gestures scroll the page. Back at the top (t == 0), dragging is turned on again so the
        // panel can be pulled closed.
        if (t > 0) {
            invest_detail_fragment.setCanDrag(false);
        } else {
            invest_detail_fragment.setCanDrag(true);
        }
    }
}
