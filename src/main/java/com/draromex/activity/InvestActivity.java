/*
 * Lets a logged-in user invest in one tender, showing the tender's limits, the user's balance and
 * a live estimate of interest, reward and total for the typed amount, then submitting with a pay
 * password. The tender arrives as an intent extra, and bindTenderInfo normalises its limits and
 * installs a text watcher that calls refreshTotal on each edit. onResume reloads the balance into
 * useAmount. A confirm click checks the amount against the balance, the limits and the chosen
 * coupon before opening the password dialog, whose completion calls investTender. A coupon picked
 * in CouponChooseActivity comes back through onActivityResult and feeds calcReward.
 */
package com.draromex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.http.rxJavaRetrofit.SimpleSubscriber;
import com.draromex.util.InterestCalculator;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.util.ToastUtil;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.PasswordInputView;
import com.draromex.view.SelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

@ContentView(value = R.layout.activity_invest)
public class InvestActivity extends BaseActivity implements PasswordInputView.OnPasswordInputCompleteListener {
    /**
     * Request code that onActivityResult matches to recognise a result from the coupon chooser.
     */
    public static final int COUPON_REQUEST_CODE = 10;

    @Bind(R.id.can_invest)
    TextView canInvest;
    @Bind(R.id.use_money)
    LinearLayoutEditTextView useMoney;
    @Bind(R.id.ll_invest_money)
    LinearLayoutEditTextView investMoney;
    @Bind(R.id.use_red)
    LinearLayoutMenu useRed;
    @Bind(R.id.income_money)
    LinearLayoutMenu incomeMoney;
    @Bind(R.id.reward_money)
    LinearLayoutMenu rewardMoney;
    @Bind(R.id.count_money)
    LinearLayoutMenu countMoney;
    @Bind(R.id.confirm)
    CanChangeBackgroundButton confirm;
    /**
     * Set once in initViews; it stays null when the intent had no tender, and bindTenderInfo then
     * never runs.
     */
    private Tender tender;
    /**
     * Replaced each time the password dialog is shown; the invest callbacks cancel it on success
     * and on most errors.
     */
    SelectDialog passwordDialog;
    /**
     * Cached available balance from loadUserExtendInfo; it is 0 until the first reply, which
     * fillMaxInvest treats as an empty balance.
     */
    private double useAmount;
    /**
     * Chosen coupon, or null for none; read by the confirm checks, by calcReward and by the invest
     * request.
     */
    private Coupon coupon;

    /**
     * 外部启动的方法
     */
    public static void launch(@NonNull Tender tender) {
        // Starts from the application context rather than an Activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is added: Android requires it when an activity is started from a
        // non-Activity context.
        Intent intent = new Intent(App.getInstance(), InvestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tender", tender);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("投资");
        showBackButton();
        Serializable obj = getIntent().getSerializableExtra("tender");
        if (obj == null) {
            //未获取到正确的tender对象
            ToastUtil.showLongToast("未获取正确的参数");
        } else {
            tender = (Tender) obj;
            bindTenderInfo();
        }
    }

    /**
     * Fetches the user's extended info and keeps its use_amount value as the balance, both in
     * useAmount for the confirm checks and, formatted to two decimals, in the useMoney row. Called
     * from onResume, so the balance is current again after returning from a recharge.
     */
    public void loadUserExtendInfo() {
        //可用余额
        HttpMethods.getHttpMethods().getUserExtendInfo(new SimpleSubscriber(){
            @Override
            public void onNext(Object obj) {
                updateUseAmount((JSONObject) obj);
            }

            public void updateUseAmount(JSONObject obj) {
                useAmount = obj.getDouble("use_amount");
                useMoney.setInputText(InterestCalculator.formatTwoDecimals(useAmount));
            }
        });
    }

    @OnClick({R.id.use_money, R.id.ll_invest_money, R.id.use_red, R.id.income_money, R.id.reward_money, R.id.count_money, R.id.confirm})
    public void onClick(View v) {
        // Every click, including those with no case below, first requires a logged-in user;
        // otherwise it goes to login and stops.
        if (!PreferenceUtils.isLoggedIn()) {
            goToLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.confirm:
                MobclickAgent.onEvent(this, "click71");
                if (checkAccountStatus()) {
                    //是否设置交易密码
                    if (!App.getInstance().getUserInfo().isPay_password()) {
                        showSetPayPasswordDialog(true);
                    } else {
                        // The checks run in order and stop at the first failure. The watcher keeps
                        // the text to at most nine characters, so a digit string always fits in a
                        // long.
                        String input = investMoney.getText();
                        if (TextUtils.isEmpty(input)) {
                            showToast("请输入投资金额");
                            return;
                        }
                        long investNum = Long.parseLong(input);
                        if (investNum == 0) {
                            showToast("投资金额不能为0");
                        } else if (useAmount < investNum) {
                            showToast("您的可用余额不足");
                        } else if (investNum < (tender.getLimit_min_money() == 0 ? 100 : tender.getLimit_min_money()) && !input.equals(canInvest.getText().toString())) {
                            showToast("投资金额必须大于" + tender.getLimit_min_money() + "元");
                        } else if (investNum > tender.getLimit_max_money()) {
                            showToast("投资金额必须小于" + tender.getLimit_max_money() + "元");
                        } else if (coupon != null){
                            //如果有卡券，判断卡券信息
                            double useMax = Double.parseDouble(coupon.getMoneyUpper());
                            // The coupon's bounds are stored as strings and parsed here for the
                            // comparisons.
                            double useMin = Double.parseDouble(coupon.getMoneyLower());
                            // For a type 2 coupon with a non-zero upper bound below the amount,
                            // the user is warned that only the capped part earns the bonus, and
                            // the password dialog opens only after they confirm; with a cap of
                            // 5000 and 8000 typed, the bonus counts on 5000. An amount under the
                            // coupon's lower bound stops here with a message and no dialog.
                            if (coupon.getType() == 2 && useMax != 0 && investNum > useMax) {
                                showConfirmDialog("加息券奖励上限为投资金额" + InterestCalculator.formatTwoDecimals(useMax)
                                        + "元,超出部分将不计算奖励", "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                passwordDialog = ShowAnimationDialogUtil.showPasswordInputDialog(InvestActivity.this, InvestActivity.this);
                                            }
                                        }, "取消");
                            } else if (investNum < useMin) {
                                showMessageDialog("卡券不可用,投资金额不符合卡券使用规则", "确定", null);
                            } else {
                                passwordDialog = ShowAnimationDialogUtil.showPasswordInputDialog(this, this);
                            }
                        } else {
                            // With no coupon and all checks passed, the password dialog opens
                            // directly, and its completion arrives in onPasswordInputComplete.
                            passwordDialog = ShowAnimationDialogUtil.showPasswordInputDialog(this, this);
                        }
                    }
                }
                break;
            case R.id.use_money:
                MobclickAgent.onEvent(this, "click18");
                if (checkAccountStatus()) {
                    RechargeActivity.start(1);
                }
                break;
            case R.id.ll_invest_money:
                fillMaxInvest();
                break;

            case R.id.use_red:
                openCouponChooser();
                break;
        }
    }

    /**
     * Passes the tender id and the current coupon's item id, or 0 when none is chosen, then waits
     * for the choice under COUPON_REQUEST_CODE.
     */
    private void openCouponChooser() {
        MobclickAgent.onEvent(this, "click20");
        Intent intent = new Intent(this, CouponChooseActivity.class);
        intent.putExtra("tenderId", tender.getId());
        intent.putExtra("couponId", coupon == null ? 0 : coupon.getCouponItemID());
        startActivityForResult(intent, COUPON_REQUEST_CODE);
    }

    /**
     * 填充最大金额至输入框
     */
    private void fillMaxInvest() {
        // A zero balance, including one not yet loaded, offers a recharge instead of filling the
        // field.
        if (useAmount == 0) {
            if (checkAccountStatus()) {
                showConfirmDialog("您当前余额为0,是否先充值?", "前往充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RechargeActivity.start(1);
                    }
                }, "取消");
            }
        } else {
            // Takes the smaller of the balance, truncated to whole units, and the tender's
            // maximum. A balance of 1234.56 with a maximum of 1000 gives 1000; a balance of 800.90
            // with a maximum of 1000 gives 800.
            long max = useAmount < tender.getLimit_max_money() ? (long) useAmount : tender.getLimit_max_money();
            investMoney.setText(max + "");
            // Moves the cursor to the end of the filled amount.
            investMoney.inputEditText.setSelection(investMoney.getText().length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug("onActivityResult");
        // Only a successful result from the coupon chooser is handled; anything else leaves the
        // coupon unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == COUPON_REQUEST_CODE) {
                Serializable obj = data.getSerializableExtra("coupon");
                // No Coupon in the result means the user chose none: the row goes back to the grey
                // label with the tender's coupon count, the coupon is dropped and the totals are
                // recomputed so its bonus disappears.
                if (obj == null || !(obj instanceof Coupon)) {
                    useRed.setMsg("选择卡券(" + tender.getCoupon_count() + ")");
                    useRed.setMsgColor(getResources().getColor(R.color.little_gray_text_color));
                    coupon = null;
                    //算奖励
                    refreshTotal(investMoney.getText());
                    return;
                }
                // The coupon is stored before refreshTotal runs, so calcReward already includes
                // it.
                coupon = (Coupon) obj;
                //修改界面卡券信息。
                String type = "";
                String symbol = "";

                // With no amount typed, only the reward row is zeroed; the income and total rows
                // keep their values.
                if (TextUtils.isEmpty(investMoney.getText())) {
                    rewardMoney.setMsg("0.00元");
                } else {
                    //投资金额不为空。
                    LogUtils.logDebug("investMoney.getText():" + investMoney.getText());
                    refreshTotal(investMoney.getText());
                }

                // Type 3 is shown with the currency unit and type 2 with a percent sign; any other
                // type gets no unit and no name.
                if (coupon.getType() == 3) {
                    type = "红包";
                    symbol = "元";
                } else if (coupon.getType() == 2) {
                    type = "加息券";
                    symbol = "%";
                }
                // Only the text before the first "^" of the promotion description is shown.
                if (coupon.getPromotionDesc().contains("^")) {
                    useRed.setMsg(coupon.getMoney() + symbol + type + "," + coupon.getPromotionDesc().split("\\^")[0]);
                } else {
                    useRed.setMsg(coupon.getMoney() + symbol + type + "," + coupon.getPromotionDesc());
                }
                useRed.setMsgColor(getResources().getColor(R.color.primary));
            }
        }
    }


    private void bindTenderInfo() {
        if (tender == null)
            return;
        //卡券信息
        if (coupon == null) {
            // The coupon row is set only while no coupon is chosen: a count and an arrow when the
            // tender has coupons, otherwise a no-coupon message without an arrow.
            if (tender.getCoupon_count() > 0) {
                useRed.setMsg("选择卡券(" + tender.getCoupon_count() + ")");
                useRed.setArrow(getResources().getDrawable(R.mipmap.btn_arrow));
            } else {
                useRed.setMsg("暂无可用卡券");
                useRed.setArrow(null);
            }
        }

        //投资下限 默认值为100
        if (tender.getLimit_min_money() == 0) {
            // A minimum of 0 is written back as 100, so every later check sees 100.
            tender.setLimit_min_money(100);
        }
        //投资上限，默认剩余金额
        if (tender.getLimit_max_money() == 0L) {
            // A maximum of 0 becomes the surplus amount, and a maximum above the surplus is
            // lowered to it, so canInvest shows what can actually be invested. A maximum of 0 with
            // a surplus of 30000 gives 30000; a maximum of 50000 with a surplus of 20000 gives
            // 20000.
            tender.setLimit_max_money(tender.getSurplus_amout());
        } else if (tender.getLimit_max_money() > tender.getSurplus_amout()) {
            tender.setLimit_max_money(tender.getSurplus_amout());
        }
        canInvest.setText(tender.getLimit_max_money() + "");
        //可投状态，不可投状态处理
        if (tender.isCan_bid()) {
            confirm.setText("确认投资");
            confirm.setEnabled(true);
            confirm.setClickable(true);
            //输入监听
            investMoney.setHint("输入投资金额(" + (tender.getLimit_min_money() == 0? 100:tender.getLimit_min_money()) + "元起投)");
            investMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Recomputes the estimates on every edit of the amount.
            investMoney.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String charS = s.toString();
                    if (TextUtils.isEmpty(charS)) {
                        // Empty text zeroes income and total; the reward row keeps its last value.
                        incomeMoney.setMsg("0.00元");
                        countMoney.setMsg("0.00元");
                    } else if (charS.length() > 9) {
                        // More than nine characters drops the last one typed, which keeps the
                        // amount parseable as a long in onClick.
                        InterestCalculator.removeLastChar(investMoney.inputEditText, charS);
                    } else {
                        refreshTotal(charS);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // A tender that can't be bid on shows its status message on a disabled button and gets
            // no text watcher, so no estimates are ever computed.
            confirm.setBackgroundColor(getResources().getColor(R.color.confirm_button_color_invalid));
            confirm.setText(tender.getStatus_msg());
            confirm.setEnabled(false);
            confirm.setClickable(false);
            investMoney.setInputText(" ");
        }
    }


    /**
     * 更新收益、奖励、汇总的方法
     */
    public void refreshTotal(String charSequence) {

        // calcIncome and calcReward must both run first, because the total is read back from the
        // two label texts they just wrote: the unit is stripped, the values are summed and the
        // result is formatted. For example, an income of 52.30 and a reward of 10.00 give 62.30.
        calcIncome(charSequence);
        calcReward(charSequence);
        double income = Double.parseDouble(incomeMoney.getMsg().replace("元",""));
        double reward = Double.parseDouble(rewardMoney.getMsg().replace("元",""));

        countMoney.setMsg(InterestCalculator.formatTwoDecimals(income + reward) + "元");
    }

    /**
     * 利息收益算法，外部调用InterestCalculator.calculateInterest方法,结果赋值
     */
    private void calcIncome(String amount) {
        // Empty input counts as 0, so cleared text shows zero income instead of failing to parse.
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }
        double income = InterestCalculator.calculateInterest(tender.getRepayment_mode(), Double.parseDouble(amount), Float.parseFloat(tender.getRate()),
                tender.getBorrow_time(), tender.getBorrow_time_Mode());
        //还款方式为3时扣除本金部分
        if (tender.getRepayment_mode() == 3) {
            // For repayment mode 3 the calculator's result includes the principal, so it is
            // subtracted to leave only the interest; 10000 invested with a result of 10450 shows
            // 450.
            income -= Double.parseDouble(amount);
        }
        incomeMoney.setMsg(InterestCalculator.formatTwoDecimals(income) + "元");
    }

    /**
     * 计算奖励，更据标的是否有奖励以及用户是否选择了卡券，结果赋值
     */
    void calcReward(String amount) {
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }

        double reward = 0;

        // The base reward runs the tender's own reward rate through the same calculator and term
        // as the income.
        reward = InterestCalculator.calculateInterest(tender.getRepayment_mode(), Double.parseDouble(amount), (float) tender.getReward_interest(),
                tender.getBorrow_time(), tender.getBorrow_time_Mode());

        //还款方式为3时扣除本金部分
        if (tender.getRepayment_mode() == 3 && tender.getReward_interest() != 0f) {
            // The principal is subtracted only when the tender's reward rate is non-zero.
            reward -= Double.parseDouble(amount);
        }
        double extra = 0;
        if (coupon != null) {
            if (coupon.getType() == 2) {
                //加息券
                if (Double.parseDouble(amount) > Double.parseDouble(coupon.getMoneyUpper())
                        && Double.parseDouble(coupon.getMoneyUpper()) != 0) {
                    // When the amount exceeds a non-zero upper bound, the bonus is computed on the
                    // upper bound alone. With a controll_day value the coupon uses
                    // calculateDailyInterest over those days and subtracts no principal; otherwise
                    // it uses the tender's mode and term, with mode 3's principal removed.
                    extra = coupon.getControll_day() == null ? InterestCalculator.calculateInterest(tender.getRepayment_mode(), Double.parseDouble(coupon.getMoneyUpper()), (float) coupon.getMoney(),
                            tender.getBorrow_time(), tender.getBorrow_time_Mode()) : InterestCalculator.calculateDailyInterest(
                            Double.parseDouble(coupon.getMoneyUpper()), (float) coupon.getMoney(), coupon.getControll_day());
                    if (tender.getRepayment_mode() == 3 && coupon.getControll_day() == null) {
                        extra -= Double.parseDouble(coupon.getMoneyUpper());
                    }
                } else if (Double.parseDouble(amount) < Double.parseDouble(coupon.getMoneyLower())) {
                    // Below the coupon's lower bound the coupon adds nothing.
                    extra = 0;
                } else {
                    extra = coupon.getControll_day() == null ? InterestCalculator.calculateInterest(tender.getRepayment_mode(), Double.parseDouble(amount), (float) coupon.getMoney(),
                            tender.getBorrow_time(), tender.getBorrow_time_Mode()) : InterestCalculator.calculateDailyInterest(
                            Double.parseDouble(amount), (float) coupon.getMoney(), coupon.getControll_day());
                    if (tender.getRepayment_mode() == 3 && coupon.getControll_day() == null) {
                        extra -= Double.parseDouble(amount);
                    }
                }
            } else if (coupon.getType() == 3) {
                // A type 3 coupon adds its fixed money value directly to the reward.
                reward += coupon.getMoney();
                extra = 0;
            }
        }

        reward += extra;

        if (reward == 0.00d) {
            rewardMoney.setMsg("0.00元");
        } else {
            rewardMoney.setMsg(InterestCalculator.formatTwoDecimals(reward) + "元");
        }
    }

    /**
     * 支付回调
     */
    @Override
    public void onPasswordInputComplete(String password) {
        // Password completion from PasswordInputView leads straight to the investment request.
        investTender(password);
        MobclickAgent.onEvent(this, "click22");
    }

    void investTender(String password) {
        //调用投资接口
        HttpMethods.getHttpMethods().investTender(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object obj) {
                onInvestSuccess((InvestTenderInfo) obj);
            }

            public void onInvestSuccess(InvestTenderInfo investTenderInfo) {
                passwordDialog.cancel();
                investTenderInfo.setId(tender.getId());
                investTenderInfo.setTitle(tender.getTitle());
                // The last argument of PaySuccessActivity.start is true only when the tender
                // listed more than one coupon.
                if (tender.getCoupon_count() > 1) {
                    PaySuccessActivity.start(PaySuccessActivity.TYPE_INVEST, investTenderInfo, true);
                } else {
                    PaySuccessActivity.start(PaySuccessActivity.TYPE_INVEST, investTenderInfo, false);
                }

                // Closes this screen, so going back from the result screen does not return to the
                // submitted form.
                finish();
            }

            @Override
            public void onApiError(ApiException ex) {
                // The parent handling runs first. Afterwards, code 2 opens the failure screen with
                // the server's data as its message, code 3 leaves the password dialog open, and
                // any other code closes the dialog and shows the error text.
                super.onApiError(ex);
                if (ex.getCode() == 2) {
                    passwordDialog.cancel();
                    InvestTenderInfo failedInfo = new InvestTenderInfo();
                    failedInfo.setId(tender.getId());
                    failedInfo.setTitle(tender.getTitle());
                    failedInfo.setInvest_fail_msg(ex.getData());
                    openActivity(PayFailedActivity.class, true, "data", failedInfo);
                } else if (ex.getCode() != 3) {
                    passwordDialog.cancel();
                    showMessageDialog(ex.getMessage(), "确定", null);
                }
            }
        }, tender.getId(), investMoney.getText(), coupon != null ? coupon.getCouponItemID() : null, password);

    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新可用余额
        if (PreferenceUtils.isLoggedIn()) {
            // Reloads the balance each time the screen comes forward, but only for a logged-in
            // user.
            loadUserExtendInfo();
        }
    }
}
