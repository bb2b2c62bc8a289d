/*
 * Handles the forgot-payment-password step of verifying identity with real name, ID number and an
 * SMS code. The SMS button is enabled from the name and ID fields, and the confirm button from all
 * three fields. canSendCode blocks a second code request while one is in flight; it is reset on
 * success or on error. Once the server accepts the details, the page opens
 * SetTransactionPasswordActivity with the received status and closes.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;

/**
 * 忘记支付密码:验证身份后重新设置支付密码
 */
@ContentView(value = R.layout.activity_check_real_name)
public class CheckRealNameActivity extends BaseActivity {

    LinearLayoutEditTextView realName;
    LinearLayoutEditTextView idCard;
    LinearLayoutEditTextView smsCode;
    CanChangeBackgroundButton confirm;
    boolean canSendCode = true;
    /** 验证通过后设置支付密码的状态,见SetTransactionPasswordActivity */
    private int status;

    /**
     * Starts the page from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
     * The status is forwarded unchanged to the password page.
     */
    public static void start(int status) {
        Intent intent = new Intent(App.getInstance(), CheckRealNameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("status", status);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("验证身份");
        showBackButton();
        // Falls back to 0 when the extra is missing.
        status = getIntent().getIntExtra("status", 0);
        realName = (LinearLayoutEditTextView) findViewById(R.id.real_name);
        idCard = (LinearLayoutEditTextView) findViewById(R.id.id_card);
        smsCode = (LinearLayoutEditTextView) findViewById(R.id.sms_code);
        confirm = (CanChangeBackgroundButton) findViewById(R.id.confirm);
        smsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The code button depends only on name and ID, so a code can be requested before the code
        // field is filled.
        smsCode.actionButton.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{realName, idCard});
        smsCode.setButtonOnClickListener(new LinearLayoutEditTextView.ButtonOnClickListener() {
            @Override
            public void onButtonClick(View v, boolean codeCanClick) {
                // codeCanClick is ignored; canSendCode alone decides whether a request is made.
                if (canSendCode) {
                    requestSmsCode();
                }
            }
        });
        confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{realName, idCard, smsCode});
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyIdentity();
            }
        });
    }

    /**
     * 获取手机验证码
     */
    void requestSmsCode() {
        // Cleared before the request, so taps made during the network call are dropped.
        canSendCode = false;
        HttpMethods.getHttpMethods().getIdCardCode(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                canSendCode = true;
                showToast("验证码获取成功");
                // The 60-step resend countdown starts only after the server confirms the code was
                // sent.
                smsCode.startCountdown("重新获取", 60);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                canSendCode = true;
            }
        }, PreferenceUtils.getPhone());
    }

    void verifyIdentity() {
        // Only the length is checked: 15 or 18 characters pass. For example, 17 characters shows
        // the toast and no request is sent; the digits themselves are not validated locally.
        if (idCard.getText().length() != 15 && idCard.getText().length() != 18) {
            showToast("身份证号码应该为15或18位。");
            return;
        }
        HttpMethods.getHttpMethods().verifyIdCard4ForgetPwd(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                // Finishing after the launch removes this step from the back stack, so Back from
                // the password page does not return here.
                SetTransactionPasswordActivity.launch(status);
                finish();
            }
        }, realName.getText(), idCard.getText(), smsCode.getText());
    }
}
