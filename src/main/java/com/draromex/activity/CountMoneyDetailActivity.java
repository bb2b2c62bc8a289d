/*
 * Shows the signed-in user's asset breakdown: it fetches totals from the server, writes each one
 * to its row as a two-decimal string, and draws a proportional chart with an animated grand total.
 * initViews starts the first load and hooks pull-to-refresh to the same loadTotalAssets call. Each
 * successful response overwrites the four balance fields, and refreshScaleMap then reads those
 * fields, so it must run after they are assigned. Tapping a row opens a record or income-detail
 * screen.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.InterestCalculator;
import com.draromex.util.LogUtils;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.ScaleMapView;
import com.draromex.view.SimplePtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_count_money_detail)
public class CountMoneyDetailActivity extends BaseActivity {
    //可用余额
    @Bind(R.id.can_use_money)
    LinearLayoutMenu canUseMoney;
    //待收利息
    @Bind(R.id.income_money)
    LinearLayoutMenu incomeMoney;
    //待收本金
    @Bind(R.id.principal_money)
    LinearLayoutMenu principalMoney;
    //冻结金额
    @Bind(R.id.frozen_money)
    LinearLayoutMenu frozenMoney;
    //累计投资总额
    @Bind(R.id.add_invest_money)
    LinearLayoutMenu addInvestMoney;
    //累计好友奖励
    @Bind(R.id.friend_reward_money)
    LinearLayoutMenu friendRewardMoney;
    //累计收益
    @Bind(R.id.add_income_money)
    LinearLayoutMenu addIncomeMoney;
    //累计投资奖励
    @Bind(R.id.invest_reward_money)
    LinearLayoutMenu investRewardMoney;
    //累计罚息
    @Bind(R.id.add_penalty)
    LinearLayoutMenu addPenalty;
    @Bind(R.id.scaleMapView)
    ScaleMapView scaleMapView;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.count_money_desc)
    TextView countMoneyDesc;
    @Bind(R.id.ptr_frame)
    SimplePtrFrameLayout ptrFrame;

    /**
     * Kept as fields, not locals, because the chart and the animation listener read them after
     * onNext returns; pending interest is shown in its row but left out of the chart and the
     * total.
     */
    double usableAccount;   //账户余额
    double notCollectedMoney;   //待收本金
    double notCollectedInterest; //待收利息
    double freezeMoney;  //冻结金额

    /**
     * Rebuilds the chart from the current field values each time it is called, replacing any
     * earlier segments and listener.
     */
    private void refreshScaleMap() {
        List<ScaleMapView.ScaleMap> scaleMaps = new ArrayList<>();
        // Segment order is available, pending principal, then frozen, each with its own color
        // resource.
        scaleMaps.add(scaleMapView.new ScaleMap(getResources().getColor(R.color.can_use_money_color), usableAccount));
        scaleMaps.add(scaleMapView.new ScaleMap(getResources().getColor(R.color.principal_color), notCollectedMoney));
        scaleMaps.add(scaleMapView.new ScaleMap(getResources().getColor(R.color.froze_money_color), freezeMoney));
        scaleMapView.setScaleMap(scaleMaps);
        // Each reported value scales the sum of the three charted amounts. With available 100,
        // pending principal 200 and frozen 50, the sum is 350, so a value of 0.5 shows 175.00 and
        // a value of 1 shows 350.00.
        scaleMapView.setAnimatorValueChangeListener(new ScaleMapView.AnimatorValueChangeListener() {
            @Override
            public void onAnimatorValueChanged(float value) {
                LogUtils.logDebug("value:" + value);
                // Skips the update if the bound view is already null when the callback fires.
                if (tvTotalMoney != null)
                    tvTotalMoney.setText(InterestCalculator.formatTwoDecimals((usableAccount + notCollectedMoney + freezeMoney) * value) + "");
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("总资产详情");
        showBackButton();
        // Pull-to-refresh reuses the same request as the first load, so both paths update the
        // screen the same way.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadTotalAssets();
            }
        });
        loadTotalAssets();
    }

    /**
     * Sends the request through the shared HTTP layer; the progress subscriber is built with this
     * activity.
     */
    void loadTotalAssets() {
        HttpMethods.getHttpMethods().getTotalAssets(new SimpleProgressSubscriber<JSONObject>(this) {
            @Override
            public void onNext(JSONObject response) {
                // Stops the pull-to-refresh spinner on success; onError does the same, so the
                // spinner stops whichever way the request ends.
                if (ptrFrame != null)
                    ptrFrame.refreshComplete();
                // Reads every amount by its JSON key; the four balances are saved to fields, and
                // the cumulative totals are used only for display.
                usableAccount = response.getDouble("usableAccount");
                notCollectedInterest = response.getDouble("waitInterest");
                notCollectedMoney = response.getDouble("waitMoney");
                freezeMoney = response.getDouble("frozenMoney");
                double totalInvestMoney = response.getDouble("investMoney");
                double totalIncomeMoney = response.getDouble("allInterest");
                double totalRewardMoney = response.getDouble("allRewardMoney");
                double totalPenaltyMoney = response.getDouble("penaltiesMoney");
                canUseMoney.setMsg(InterestCalculator.formatTwoDecimals(usableAccount));
                incomeMoney.setMsg(InterestCalculator.formatTwoDecimals(notCollectedInterest));
                principalMoney.setMsg(InterestCalculator.formatTwoDecimals(notCollectedMoney));
                frozenMoney.setMsg(InterestCalculator.formatTwoDecimals(freezeMoney));
                addInvestMoney.setMsg(InterestCalculator.formatTwoDecimals(totalInvestMoney));
                addIncomeMoney.setMsg(InterestCalculator.formatTwoDecimals(totalIncomeMoney));
                investRewardMoney.setMsg(InterestCalculator.formatTwoDecimals(totalRewardMoney));
                addPenalty.setMsg(InterestCalculator.formatTwoDecimals(totalPenaltyMoney));
                friendRewardMoney.setMsg(InterestCalculator.formatTwoDecimals(response.getDouble("friendRewardMoney")));
                // Runs last so the chart sees the values just assigned above.
                refreshScaleMap();
            }

            @Override
            public void onError(Throwable e) {
                // Lets the base subscriber handle the error first, then stops the spinner.
                super.onError(e);
                if (ptrFrame != null)
                    ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * Only the description and four balance rows have cases; the other listed ids reach default
     * and do nothing.
     */
    @OnClick({R.id.count_money_desc, R.id.can_use_money, R.id.income_money, R.id.principal_money, R.id.frozen_money,
            R.id.add_invest_money, R.id.add_income_money, R.id.invest_reward_money, R.id.add_penalty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.count_money_desc:
                // The dialog names the same three amounts that refreshScaleMap adds together.
                showMessageDialog("总资产包含\n可用余额+待收本金+冻结金额", "确定", null);
                break;
            // The available-balance and frozen rows open the same record screen with the same
            // "invest" argument.
            case R.id.can_use_money:
                InvestMoneyRecordActivity.launch("invest");
                break;
            // The pending-principal and pending-interest rows both open the income detail screen
            // without closing this one.
            case R.id.principal_money:
                openActivity(InvestIncomeDetailActivity.class, false);
                break;
            case R.id.frozen_money:
                InvestMoneyRecordActivity.launch("invest");
                break;
            case R.id.income_money:
                openActivity(InvestIncomeDetailActivity.class, false);
                break;
            default:
                break;
        }
    }


}
