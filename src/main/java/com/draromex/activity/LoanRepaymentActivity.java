/*
 * Shows what a loan still owes and pays it off after the user passes a pay-password check.
 * startRepayment passes the loan id through the intent; initViews reads it and loads the amounts,
 * storing the usable balance and total repayment and enabling confirm. Confirm either asks the
 * user to set a pay password or opens a password dialog whose completion callback validates the
 * password on the server. After validation, payOffLoan sends the loan id and the stored
 * repaymentAmount. The dialog held in passwordDialog links these steps.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.InterestCalculator;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.PasswordInputView;
import com.draromex.view.SelectDialog;

/**
 * 还款
 */
@ContentView(R.layout.activity_loan_repayment)
public class LoanRepaymentActivity extends BaseActivity implements PasswordInputView.OnPasswordInputCompleteListener {
    @Bind(R.id.repayment_money)
    LinearLayoutEditTextView repaymentMoney;
    @Bind(R.id.wait_repayment)
    LinearLayoutEditTextView waitRepayment;
    @Bind(R.id.loan_use_money)
    LinearLayoutEditTextView loanUseMoney;
    @Bind(R.id.loan_repayment)
    LinearLayoutEditTextView loanRepayment;
    @Bind(R.id.confirm)
    Button confirm;

    int loanId;//借款id
    String usableMoney;//可用金额
    String repaymentAmount;//还款金额
    SelectDialog passwordDialog;

    /**
     * Started from the application context rather than an activity, so Android requires
     * FLAG_ACTIVITY_NEW_TASK to launch it.
     */
    public static void startRepayment(int loanid){
        Intent mIntent = new Intent(App.getInstance(), LoanRepaymentActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("id", loanid);
        App.getInstance().startActivity(mIntent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("快速还款");
        showBackButton();
        // -1 marks a missing extra; then nothing loads, a toast is shown, and confirm is never
        // enabled by this code.
        loanId = getIntent().getIntExtra("id", -1);
        if (loanId != -1) {
            loadRepaymentInfo();
        } else {
            showToast("未获得正确的id");
        }
    }

    void loadRepaymentInfo() {
        HttpMethods.getHttpMethods().getBorrowRepaymentInfo(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                fillRepaymentInfo((JSONObject)o);
            }
            public void fillRepaymentInfo(JSONObject jsonObject) {
                // Each amount is formatted to two decimals from a double; the total repayment
                // string is both shown and kept in repaymentAmount, so the pay-off request sends
                // exactly the displayed value.
                usableMoney = InterestCalculator.formatTwoDecimals(jsonObject.getDouble("usableAccount"));
                String s = InterestCalculator.formatTwoDecimals(jsonObject.getDouble("allRepaymentMoney"));
                String waitingRepaymentMoney = InterestCalculator.formatTwoDecimals(jsonObject.getDouble("waitingRepaymentMoney"));
                repaymentAmount = s;
                // repaymentMoney and loanRepayment both display the same total, each prefixed with
                // the money_util string.
                repaymentMoney.setInputText(getString(R.string.money_util) +s );
                waitRepayment.setInputText(getString(R.string.money_util) +waitingRepaymentMoney);//待还总金额
                loanUseMoney.setInputText(getString(R.string.money_util) + usableMoney);//可用金额
                loanRepayment.setInputText(getString(R.string.money_util) + repaymentAmount);//还款金额
                // Enabled only here, once repaymentAmount holds a value from the server.
                confirm.setEnabled(true);
            }
        }, loanId);
    }

    @OnClick({R.id.loan_use_money, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loan_use_money://可用金额，充值界面
                RechargeActivity.start(2);
                break;
            case R.id.confirm:
                // Users without a pay password are prompted to set one instead of reaching the
                // password dialog.
                if (!App.getInstance().getUserInfo().isPay_password()) {
                    showSetPayPasswordDialog(false);
                } else {
                    // This activity is both context and completion listener, so
                    // onPasswordInputComplete receives the entered password.
                    passwordDialog = ShowAnimationDialogUtil.showPasswordInputDialog(this, this);
                }
                break;
        }
    }

    @Override
    public void onPasswordInputComplete(String password) {
        HttpMethods.getHttpMethods().validPayPwd(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                onPasswordValidated((String)o);
            }
            public void onPasswordValidated(String s) {
                // Payment runs only while the dialog reference is still set, and clearing it first
                // means a second validation success for the same dialog does nothing.
                if (passwordDialog != null) {
                    passwordDialog.cancel();
                    passwordDialog = null;
                    payOffLoan();
                }
            }
            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
            }
        }, password);
    }

    void payOffLoan() {
        HttpMethods.getHttpMethods().payOffTheLoan(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                onPayOffSuccess((JSONObject)o);
            }

            public void onPayOffSuccess(JSONObject jsonObject) {
                SuccessActivity.launch(SuccessActivity.TYPE_REPAY_SUCCESS);
                finish();
            }

        }, loanId + "", repaymentAmount);
    }
}
