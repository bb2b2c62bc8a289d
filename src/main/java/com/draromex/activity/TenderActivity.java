/*
 * Shows one tender, chosen by the "id" intent extra, with a tabbed detail panel that slides over
 * it. start launches the screen. initViews wires the pull-to-refresh frame and the scroll
 * listeners, then calls loadTender, whose subscriber stores the Tender and calls bindTender to
 * fill the header, the invest limits, the buy button and the labels. Tapping tv_more, or the
 * scroll view's see-more callback, runs showInvestDetail, which builds the three tabs on first use
 * and animates the panel in while the refresh frame slides out. Dragging the panel down or
 * pressing back runs hideInvestDetail to reverse it. The tender field stays null until a load
 * succeeds, and onClick does nothing but toast until then.
 */
package com.draromex.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.HtmlInfo;
import com.draromex.domain.Tender;
import com.draromex.fragment.GeneralTabsFragment;
import com.draromex.fragment.InvestItemDetailFragment;
import com.draromex.fragment.PaymentPlanFragment;
import com.draromex.fragment.TenderInvestRecordFragment;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.DensityUtils;
import com.draromex.util.InterestCalculator;
import com.draromex.util.ShareUtils;
import com.draromex.util.ToastUtil;
import com.draromex.view.LinearLayoutCanDragView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.ObservableWebView;
import com.draromex.view.ScrollBottomDragView;
import com.draromex.view.SimplePtrFrameLayout;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资详情页面
 */
@ContentView(value = R.layout.activity_tender)
public class TenderActivity extends BaseActivity implements LinearLayoutCanDragView.OnDragTopCompleteListener, ObservableWebView.OnWebViewScrollChangeListener, ScrollBottomDragView.OnScrollViewChangeListener, ScrollBottomDragView.ScrollBottomSeeMoreListener {
    /**
     * Filled by TenderActivity$$ViewBinder.bind and set to null by its unbind.
     */
    @Bind(value = R.id.tv_as_year_rate)
    TextView tvAsYearRate;
    @Bind(value = R.id.can_invest)
    TextView canInvest;
    @Bind(value = R.id.limit_time)
    TextView limitTime;
    @Bind(value = R.id.limit_time_type)
    TextView limitTimeType;
    @Bind(value = R.id.repayment_type)
    TextView repaymentType;
    @Bind(value = R.id.tender_count_money)
    LinearLayoutMenu tenderCountMoney;
    @Bind(R.id.ll_label)
    LinearLayout ll_label;
    @Bind(R.id.ptr_frame)
    SimplePtrFrameLayout ptrFrame;
    @Bind(value = R.id.confirm)
    Button confirm;
    @Bind(R.id.invest_detail_fragment)
    LinearLayoutCanDragView invest_detail_fragment;
    @Bind(R.id.scrollView)
    ScrollBottomDragView scrollBottomScrollView;
    private Tender tender;
    /**
     * Set to true the first time initTabs runs and never set back, so the tab fragments are built
     * only once per activity.
     */
    boolean detailExpanded = false;
    /**
     * tabTitles and tabFragments are parallel lists: index i holds the title and the fragment of
     * tab i. onTabSelected casts index 1 to PaymentPlanFragment, so the add order in initTabs has
     * to stay as it is.
     */
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> tabFragments = new ArrayList<>();
    private GeneralTabsFragment tabsFragment;
    @Bind(R.id.limit_money)
    TextView limitMoney;


    /**
     * The application context is used here instead of an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK must be set for startActivity to succeed.
     */
    public static void start(int id) {
        Intent intent = new Intent(App.getInstance(), TenderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("投资详情");
        showBackButton();//设置返回按钮
        setRightButton("分享", null);
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.getInstance().fetchAndShare(TenderActivity.this, "tender");
            }
        });
        //加入下拉刷新
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadTender();
            }
        });
        loadTender();

        //加入滚动监听
        invest_detail_fragment.setListener(this);
        scrollBottomScrollView.setScrollBottomSeeMoreListener(this);
        // The scroll view receives the refresh frame here; its own code decides how the two views
        // share gestures.
        scrollBottomScrollView.setSimplePtrFrameLayout(ptrFrame);
        scrollBottomScrollView.setOnScrollViewChangeListener(this);
    }

    /**
     * Reads the id on every call, so a refresh always fetches the same tender. When the extra is
     * absent the default -1 is returned, no request is made and tender stays null.
     */
    public void loadTender() {
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", -1);
        if (id != -1) {
            HttpMethods.getHttpMethods().getTenderDesc(new SimpleProgressSubscriber(this) {
                @Override
                public void onNext(Object t) {
                    // The subscriber is not typed, so the result is cast. getTenderDesc has to
                    // deliver a Tender or this throws ClassCastException.
                    onTenderLoaded((Tender) t);
                }

                public void onTenderLoaded(Tender tender) {
                    // The response can arrive after unbind has cleared the fields, so ptrFrame is
                    // checked for null before use.
                    if (ptrFrame != null) {
                        ptrFrame.refreshComplete();
                    }
                    TenderActivity.this.tender = tender;
                    bindTender();
                }

                @Override
                public void onError(Throwable e) {
                    // On error tender keeps its previous value. Only the refresh indicator is
                    // stopped, so the frame does not stay in its refreshing state.
                    super.onError(e);
                    if (ptrFrame != null) {
                        ptrFrame.refreshComplete();
                    }
                }
            }, id);
        }
    }

    private void bindTender() {
        // A null response leaves every view unchanged.
        if (tender != null) {
            setTitleText(tender.getTitle());
            InterestCalculator.applyRateStyle(tvAsYearRate, tender.getRate(), tender.getReward_interest(), 32);
            // Appending "" turns the numeric amount into the string that setMsg and setText
            // expect.
            tenderCountMoney.setMsg(tender.getMoney() + "");
            limitTime.setText(tender.getBorrow_time() + "");
            limitTimeType.setText("借款期限(" + tender.getBorrow_time_type() + ")");
            repaymentType.setText(tender.getRepayment_way());

            //可投金额
            if (tender.getLimit_max_money() == 0) {//最高投资金额,0为不限
                canInvest.setText(tender.getSurplus_amout() + "");// 剩余可投金额
            } else {
                if (tender.getSurplus_amout() < tender.getLimit_max_money()) {
                    canInvest.setText(tender.getSurplus_amout() + ""); // 剩余可投金额
                } else {
                    canInvest.setText(tender.getLimit_max_money() + "");
                }
            }
            //限制投资
            limitMoney.setText(tender.getLimit_min_money() == 0 ? "100元起投" : tender.getLimit_min_money() + "元起投");
            //是否可以投资
            if (tender.isCan_bid()) {
                confirm.setBackgroundColor(getResources().getColor(R.color.primary));
                confirm.setText("立即抢购");
                confirm.setEnabled(true);
                confirm.setClickable(true);
            } else {
                confirm.setBackgroundColor(getResources().getColor(R.color.confirm_button_color_invalid));
                confirm.setText(tender.getStatus_msg());
                confirm.setEnabled(false);
                confirm.setClickable(false);
            }
            addTenderLabels();
        }
    }

    /**
     * 添加标签
     */
    void addTenderLabels() {
        // Old rows are removed first so that each reload does not stack a second set of labels.
        ll_label.removeAllViews();
        for (Tender.TenderIconsEntity info : tender.getTenderIcons()) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_invest_label, ll_label, false);

            TextView label = (TextView) itemView.findViewById(R.id.label);
            TextView desc = (TextView) itemView.findViewById(R.id.desc);

            // The label background in item_invest_label must be a GradientDrawable for this cast.
            // Color.parseColor throws IllegalArgumentException if icon_color is not a valid color
            // string.
            GradientDrawable drawable = (GradientDrawable) label.getBackground();
            drawable.setStroke(1, Color.parseColor(info.getIcon_color()));

            label.setText(info.getIcon());
            label.setTextColor(Color.parseColor(info.getIcon_color()));
            desc.setText(info.getRemark());
            ll_label.addView(itemView);
            int h = ll_label.getLayoutParams().height;
            h += itemView.getHeight();
            ll_label.getLayoutParams().height = h;
        }
    }

    /**
     * Five ids route here, but only confirm, to_invest and tv_more have a case. tender_count_money
     * and safe pass the null check and then do nothing.
     */
    @OnClick(value = {R.id.tender_count_money, R.id.confirm, R.id.safe, R.id.to_invest, R.id.tv_more})
    public void onClick(View v) {
        // Before any load has succeeded, tender is null. Each of the five views then only shows
        // this toast.
        if (tender == null) {
            ToastUtil.showLongToast("参数获取失败,请稍后再试");
            return;
        }
        switch (v.getId()) {
            case R.id.confirm://立即投资
                InvestActivity.launch(tender);
                break;
            case R.id.to_invest://如何投资
                HtmlActivity.start(new HtmlInfo("如何投资", HostUrl.HTML_HOW_INVEST));
                break;
            case R.id.tv_more:
                showInvestDetail();
                break;
        }
    }

    /**
     * initTabs runs only on the first call. Later calls just replay the animation over the
     * fragments that already exist.
     */
    private void showInvestDetail() {
        if (!detailExpanded) {
            initTabs();
            detailExpanded = true;
        }
        invest_detail_fragment.setVisibility(View.VISIBLE);
        hideTitleBar();
        // The refresh frame moves up one screen height while fading out. At the same time the
        // panel rises from (screen height - 250) to 0 while fading in. With a 1920 px screen, the
        // panel starts at 1670 px. All four animators run together for 500 ms.
        ObjectAnimator setScrollViewY = ObjectAnimator.ofFloat(ptrFrame, "translationY", 0, -DensityUtils.getScreenHeight());
        ObjectAnimator setDetailViewY = ObjectAnimator.ofFloat(invest_detail_fragment, "translationY", DensityUtils.getScreenHeight() - 250, 0);
        ObjectAnimator setScrollViewAlpha = ObjectAnimator.ofFloat(ptrFrame, "alpha", 1f, 0f);
        ObjectAnimator setDetailViewAlpha = ObjectAnimator.ofFloat(invest_detail_fragment, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(setScrollViewY, setScrollViewAlpha, setDetailViewY, setDetailViewAlpha);
        animatorSet.setDuration(500).start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ptrFrame.setVisibility(View.GONE);
                showTitleBar();
            }
        });
    }

    /**
     * The lists are cleared before refilling, so the tab indices 0 to 2 used in onTabSelected
     * always match the fragments added below.
     */
    private void initTabs() {
        tabsFragment = new GeneralTabsFragment();
        tabTitles.clear();
        tabFragments.clear();
        tabsFragment.setOnTabChangeListener(new GeneralTabsFragment.OnTabChangeListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 turns dragging off and tabs 1 and 2 turn it on. Every selection of tab 1
                // asks PaymentPlanFragment to load its repayment plan again. Each branch also
                // reports its own event id to MobclickAgent.
                if (tab.getPosition() == 0) {
                    MobclickAgent.onEvent(TenderActivity.this, "click72");
                    invest_detail_fragment.setCanDrag(false);
                } else if (tab.getPosition() == 1) {
                    MobclickAgent.onEvent(TenderActivity.this, "click73");
                    invest_detail_fragment.setCanDrag(true);
                    ((PaymentPlanFragment) tabFragments.get(1)).loadRepaymentPlan();
                } else if (tab.getPosition() == 2) {
                    MobclickAgent.onEvent(TenderActivity.this, "click23");
                    invest_detail_fragment.setCanDrag(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabTitles.add("项目详情");
        InvestItemDetailFragment investItemDetailFragment = new InvestItemDetailFragment();
        // All three fragments get the same tender id and the same drag view, so each one can
        // change whether the panel can be dragged closed.
        investItemDetailFragment.setTenderId(getIntent().getIntExtra("id", -1));
        investItemDetailFragment.setDragView(invest_detail_fragment);
        tabFragments.add(investItemDetailFragment);
        tabTitles.add("回款计划");
        PaymentPlanFragment paymentPlanFragment = new PaymentPlanFragment();
        paymentPlanFragment.setTenderId(getIntent().getIntExtra("id", -1));
        paymentPlanFragment.setDragView(invest_detail_fragment);
        tabFragments.add(paymentPlanFragment);
        tabTitles.add("投资记录");
        TenderInvestRecordFragment tenderTabFragment = new TenderInvestRecordFragment();
        tenderTabFragment.setProductId(getIntent().getIntExtra("id", -1));
        tenderTabFragment.setDragView(invest_detail_fragment);
        tabFragments.add(tenderTabFragment);
        tabsFragment.setTabData(tabTitles, tabFragments);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.invest_detail_fragment, tabsFragment).commitAllowingStateLoss();
    }


    /**
     * The reverse of showInvestDetail: the frame is made visible first so it is drawn while it
     * slides back from one screen height above and fades in, and the panel drops down and fades
     * out.
     */
    private void hideInvestDetail() {
        hideTitleBar();
        ptrFrame.setVisibility(View.VISIBLE);
        ObjectAnimator setScrollViewY = ObjectAnimator.ofFloat(ptrFrame, "translationY", -DensityUtils.getScreenHeight(), 0);
        ObjectAnimator setScrollViewAlpha = ObjectAnimator.ofFloat(ptrFrame, "alpha", 0f, 1f);
        ObjectAnimator setDetailViewAlpha = ObjectAnimator.ofFloat(invest_detail_fragment, "alpha", 1f, 0f);
        ObjectAnimator setDetailViewY = ObjectAnimator.ofFloat(invest_detail_fragment, "translationY", 0, DensityUtils.getScreenHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(setScrollViewY, setDetailViewY, setScrollViewAlpha, setDetailViewAlpha);
        animatorSet.setDuration(500).start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                invest_detail_fragment.setVisibility(View.GONE);
                scrollBottomScrollView.scrollTo(0, 0);
                showTitleBar();
            }
        });
    }

    @Override
    public void onDragTopComplete() {
        hideInvestDetail();
    }

    /**
     * Once the web content is scrolled more than 10 px, the panel cannot be dragged, so a downward
     * swipe scrolls the page instead of closing the panel. Near the top, dragging is allowed
     * again.
     */
    @Override
    public void onWebViewScrollChanged(View view, int l, int t, int oldl, int oldt) {
        if (t > 10) {
            invest_detail_fragment.setCanDrag(false);
        } else {
            invest_detail_fragment.setCanDrag(true);
        }
    }

    /**
     * The title bar hides once the scroll offset passes 150 px and comes back at 150 or less. Each
     * change starts only when the bar is fully shown or fully hidden and titleBarAnimating is
     * false, so scroll events during a fade do not restart it.
     */
    @Override
    public void onScrollViewChanged(ScrollBottomDragView scrollView, int l, int t, int oldl, int oldt) {
        if (t > 150) {
            if (getTitleBar().getAlpha() == 1 && !titleBarAnimating) {
                hideTitleBar();
            }
        } else {
            if (getTitleBar().getAlpha() == 0 && !titleBarAnimating) {
                showTitleBar();
            }
        }
    }

    @Override
    public void onSeeMore() {
        showInvestDetail();
    }

    /**
     * While the detail panel is open, the refresh frame is GONE, so back closes the panel instead
     * of leaving the screen. During the 500 ms opening animation the frame is still VISIBLE, so
     * back still finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (ptrFrame.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            hideInvestDetail();
            MobclickAgent.onEvent(this, "click17");
        }
    }
}
