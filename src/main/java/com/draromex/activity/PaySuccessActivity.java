/*
 * Shows the result of a successful investment from an InvestTenderInfo passed in the intent:
 * amount, interest, reward, service fee and a net total, plus an InviteTenderFragment. type
 * decides whether the reward row shows (TYPE_INVEST) or is hidden (TYPE_DETAIL). Together with
 * canInvest, it also decides what the confirm button does. The right-hand "分享" button shares
 * through ShareUtils.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.InvestTenderInfo;
import com.draromex.fragment.InviteTenderFragment;
import com.draromex.util.InterestCalculator;
import com.draromex.util.ShareUtils;
import com.draromex.view.LinearLayoutMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

@ContentView(value = R.layout.activity_pay_success)
public class PaySuccessActivity extends BaseActivity {

    public static final int TYPE_INVEST = 0;
    public static final int TYPE_DETAIL = 1;
    private boolean canInvest;
    private int type;

    @Bind(R.id.img)
    ImageView img;

    @Bind(R.id.msg)
    TextView msg;

    @Bind(R.id.invest_money)
    TextView investMoney;

    @Bind(R.id.income)
    LinearLayoutMenu income;

    @Bind(R.id.reward)
    LinearLayoutMenu reward;

    @Bind(R.id.count_invest_money)
    LinearLayoutMenu countInvestMoney;

    @Bind(R.id.confirm)
    Button confirm;

    @Bind(R.id.service_fee)
    LinearLayoutMenu serviceFee;

    private InviteTenderFragment inviteTenderFragment;

    InvestTenderInfo investTenderInfo;


    /**
     * Starts from the application context, hence FLAG_ACTIVITY_NEW_TASK; initViews reads the three
     * extras back under the same keys.
     */
    public static void start(int type, InvestTenderInfo investTenderInfo, boolean canInvest) {
        Intent intent = new Intent(App.getInstance(), PaySuccessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("data", investTenderInfo);
        intent.putExtra("canInvest", canInvest);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();
        setRightButton("分享", null);

        Serializable serializableExtra = getIntent().getSerializableExtra("data");

        // Without a "data" extra the screen stays unfilled, type stays 0 and canInvest stays
        // false, so confirm opens MainActivity.
        if (serializableExtra != null) {
            if (serializableExtra instanceof InvestTenderInfo) {
                investTenderInfo = (InvestTenderInfo) serializableExtra;
            }
        } else {
            return;
        }

        type = getIntent().getIntExtra("type", TYPE_INVEST);

        setTitleText(investTenderInfo.getTitle());

        income.setMsg(investTenderInfo.getInvest_interest() + "元");

        inviteTenderFragment = new InviteTenderFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.ll_invite_tender, inviteTenderFragment).commitAllowingStateLoss();

        investMoney.setText(InterestCalculator.formatOptionalDecimals(investTenderInfo.getInvest_money()));
        serviceFee.setMsg(InterestCalculator.formatTwoDecimals(investTenderInfo.getService_money()) + "元");

        if (type == TYPE_INVEST) {
            reward.setMsg(InterestCalculator.formatTwoDecimals(investTenderInfo.getInvest_reward()) + "元");
        } else if (type == TYPE_DETAIL) {
            reward.setVisibility(View.GONE);
        }

        // Net total is interest plus reward minus service fee, e.g. 12.50 + 2.00 − 1.00 gives
        // "13.50元". The reward counts even for TYPE_DETAIL, where its row is hidden.
        countInvestMoney.setMsg(InterestCalculator.formatTwoDecimals(investTenderInfo.getInvest_interest() + investTenderInfo.getInvest_reward() - investTenderInfo.getService_money()) + "元");

        // Defaults to true when the extra is absent, so the button offers another investment.
        canInvest = getIntent().getBooleanExtra("canInvest", true);

        if (canInvest) {
            confirm.setText("追加投资");
        } else {
            confirm.setText("返回投资列表");
        }
    }

    @OnClick({R.id.confirm, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {

            // Logs the "click30" analytics event, then hands this activity to
            // ShareUtils.fetchAndShare with the "tender" key.
            case R.id.tv_right:
                MobclickAgent.onEvent(this, "click30");
                ShareUtils.getInstance().fetchAndShare(this,"tender");
                break;

            case R.id.confirm:
                // With canInvest, TYPE_INVEST reopens the same tender by id for another investment
                // and closes this screen, while TYPE_DETAIL only closes it. Without canInvest,
                // MainActivity opens with FLAG_SKIP_MAIN set to 1.
                if (canInvest) {
                    if (type == TYPE_INVEST) {
                        MobclickAgent.onEvent(this, "click31");
                        TenderActivity.start(investTenderInfo.getId());
                        finish();
                    } else if (type == TYPE_DETAIL) {
                        finish();
                    }
                } else {
                    openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 1);
                }

                break;
        }
    }
}
