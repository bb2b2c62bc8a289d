/*
 * Verifies the user's phone before a password reset. The user requests an SMS code and enters it,
 * and the server check returns a setting token that is passed to the CompleteCheckListener. Phone
 * number and entered code are kept in fields, so the requests read the values validated just
 * before and onResume can refill the rows. canSendCode blocks a second code request until the
 * first one succeeds or fails.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.base.BaseFragment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.ToastUtil;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;

public class CheckCodeFragment extends BaseFragment {
    private String phoneNumber;
    private String verifyCode;
    private CompleteCheckListener checkListener;

    public void setCheckListener(CompleteCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Bind(R.id.mobile_phone) LinearLayoutEditTextView mobilePhone;
    @Bind(R.id.vCode) LinearLayoutEditTextView vCode;
    @Bind(R.id.confirm) CanChangeBackgroundButton confirm;
    @Bind(R.id.did_not_receive_code) TextView did_not_receive_code;
    private String settingToken;
    /**
     * Cleared before a code request and set again in both the success and error callbacks, so taps
     * made while a request is running send nothing.
     */
    private boolean canSendCode = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_check_code;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        mobilePhone.setInputType(InputType.TYPE_CLASS_PHONE);
        vCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The code row's send button is bound to the phone row alone, while confirm is bound to
        // both rows.
        vCode.actionButton.bindEditTexts(null, 11, new LinearLayoutEditTextView[]{mobilePhone});
        confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{mobilePhone, vCode});
        this.vCode.setButtonOnClickListener(new LinearLayoutEditTextView.ButtonOnClickListener() {
            @Override
            public void onButtonClick(View button, boolean countDownEnd) {
                // countDownEnd is ignored; the only guards are a valid phone and no request
                // already in flight.
                if (validatePhone() && canSendCode) {
                    canSendCode = false;
                    sendVerifyCode();
                }
            }
        });
    }

    private boolean validatePhone() {
        boolean pass = false;
        // Stores the trimmed phone in phoneNumber, which both the send and the check requests
        // read. Only the length is checked, so any 11 characters pass.
        this.phoneNumber = mobilePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            this.activity.showToast("电话号码不能为空!");
        } else if (phoneNumber.length() != 11) {
            this.activity.showToast("电话号码格式错误!");
        } else {
            pass = true;
        }
        return pass;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills only when both values were captured. verifyCode is set only when confirm is
        // tapped, so a visit that never reached confirm restores nothing.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode)) {
            mobilePhone.setText(phoneNumber);
            vCode.setText(verifyCode);
        }
    }

    public void sendVerifyCode() {
        HttpMethods.getHttpMethods().getResetPwdCode(new SimpleProgressSubscriber(this.activity) {

            @Override
            public void onNext(Object response) {
                onCodeSent((String) response);
            }

            public void onCodeSent(String response) {
                canSendCode = true;
                CheckCodeFragment.this.activity.showToast("验证码获取成功");
                // Starts a 60-second countdown on the code button, with the retry label.
                vCode.startCountdown("重新获取", 60);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                canSendCode = true;
            }
        }, phoneNumber);
    }

    public void checkVerifyCode() {
        HttpMethods.getHttpMethods().checkResetPwdCode(new SimpleProgressSubscriber(this.activity) {

            @Override
            public void onNext(Object response) {
                onTokenReceived((JSONObject) response);
            }

            public void onTokenReceived(JSONObject response) {
                // The token is stored and then forwarded; if no listener is set, it is kept but
                // nothing else happens.
                CheckCodeFragment.this.settingToken = response.getString("setting_token");
                if (checkListener != null) {
                    checkListener.onCheckPassed(settingToken);
                }
            }
        }, phoneNumber, vCode.getText());
    }

    @OnClick({R.id.confirm, R.id.did_not_receive_code})
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                verifyCode = vCode.getText();
                // Codes shorter than 4 characters are rejected before the phone is checked again.
                // For example, "123" shows the format toast and sends nothing.
                if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
                    ToastUtil.showLongToast("验证码格式错误");
                    return;
                } else if (validatePhone()) {
                    checkVerifyCode();
                    return;
                } else {
                    return;
                }
            case R.id.did_not_receive_code:
                this.activity.showMessageDialog("请检查手机号码是否正确或手机是否欠费", "返回", null);
                return;
            default:
                return;
        }
    }

    public interface CompleteCheckListener {
        void onCheckPassed(String settingToken);
    }
}
