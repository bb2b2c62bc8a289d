/*
 * Lets a user apply for a borrower account by confirming real name and ID number and entering an
 * SMS code. On start, and on each pull-to-refresh, loadIdCardInfo asks the server for stored ID
 * details. Success fills the name and ID fields and ties the confirm button to the SMS code field
 * only, while an API error other than code 2 ties it to all three fields so the user types them.
 * The shared flag confirmBindPending limits that binding to the first response. The SMS button
 * calls sendSmsCode, guarded by canSendSmsCode, and confirm runs submitRegister, which checks the
 * ID field before posting name, ID and code.
 */
package com.draromex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.HtmlInfo;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ToastUtil;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.SimplePtrFrameLayout;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 借款注册
 */
@ContentView(R.layout.activity_loan_register)
public class LoanRegisterActivity extends BaseActivity {

    @Bind(R.id.phone)
    LinearLayoutEditTextView phone;
    @Bind(R.id.real_name)
    LinearLayoutEditTextView realName;
    @Bind(R.id.id_card)
    LinearLayoutEditTextView idCard;
    @Bind(R.id.sms_code)
    LinearLayoutEditTextView smsCode;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.loan_agreement)
    TextView loanAgreement;
    @Bind(R.id.confirm)
    CanChangeBackgroundButton confirm;
    @Bind(R.id.ptr_frame)
    SimplePtrFrameLayout ptrFrame;
    @Bind(R.id.ll_click_this)
    LinearLayout llClickThis;
    /**
     * True while no SMS code request is in flight; taps on the code button are ignored while it is
     * false, so repeated taps send one request.
     */
    boolean canSendSmsCode = true;

    /**
     * Cleared by whichever of fillIdCardInfo or the non-review branch of onApiError runs first, so
     * a later refresh never rebinds the button with a different field set.
     */
    boolean confirmBindPending=true;//用于标记绑定（公用）按钮绑定填给内容，只需第一次

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("我要借款");
        showBackButton();
        smsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The key listener lets only digits and x or X be typed, and its getInputType keeps a
        // numeric soft keyboard.
        idCard.inputEditText.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X',};
            }
        });
        // Makes the code button tappable from the start; the click listener ignores isCountdown
        // and relies on canSendSmsCode alone.
        smsCode.actionButton.setCanClick(true);
        smsCode.setButtonOnClickListener(new LinearLayoutEditTextView.ButtonOnClickListener() {
            @Override
            public void onButtonClick(View view, boolean isCountdown) {
                if (canSendSmsCode) {
                    canSendSmsCode = false;
                    sendSmsCode();
                }
            }
        });

        // Loads once on open, and the refresh handler below repeats the same request;
        // fillIdCardInfo and onError both end the refresh indicator.
        loadIdCardInfo();
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadIdCardInfo();
            }
        });
        // The phone field is filled from user info and its text is not sent anywhere; sendSmsCode
        // passes PreferenceUtils.getPhone() instead.
        phone.setInputText(App.getInstance().getUserInfo().getHideLoginPhoneNumber());
    }

    public void loadIdCardInfo() {
        HttpMethods.getHttpMethods().getIdCardInfo(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                fillIdCardInfo((JSONObject)o);
            }
            public void fillIdCardInfo(JSONObject jsonObject) {
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
                realName.setInputText(jsonObject.getString("realname"));
                idCard.setInputText(jsonObject.getString("idcard"));
                // With name and ID supplied by the server, only the SMS code field is passed to
                // the confirm button's binding.
                if (confirmBindPending) {
                    confirm.bindEditTexts(checkbox, 0, new LinearLayoutEditTextView[]{smsCode});
                    confirmBindPending =false;
                }
                // Hides the manual-audit prompt row once details have loaded.
                llClickThis.setVisibility(View.GONE);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                if (e.getCode() == 2) {//审核中,弹窗提示
                    // Pressing the dialog's close button finishes the activity, so the user leaves
                    // the form while review is pending.
                    showMessageDialog("您的证件信息正在审核中...", "关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, null);
                } else {
                    // For any other API error code, name and ID are bound along with the SMS code,
                    // so all three must be entered by the user.
                    if (confirmBindPending) {
                        confirm.bindEditTexts(checkbox, 0, new LinearLayoutEditTextView[]{realName, idCard, smsCode});
                        confirmBindPending =false;
                    }
                }
            }
        });
    }

    public void sendSmsCode() {//获取验证码
        // Repeats the flag set in the click listener so any direct caller also blocks further
        // sends until this request ends.
        canSendSmsCode = false;
        HttpMethods.getHttpMethods().getBorrowCode(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                onBorrowCodeSent((String) o);
            }
            public void onBorrowCodeSent(String s) {
                // The flag resets right away on success, and the code field's button starts a
                // 60-second countdown labelled for retry.
                canSendSmsCode = true;
                showToast("验证码获取成功");
                smsCode.startCountdown("重新获取", 60);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request also reopens sending so the user can retry at once.
                canSendSmsCode = true;
            }
        }, PreferenceUtils.getPhone());
    }

    @OnClick({R.id.loan_agreement, R.id.confirm, R.id.click_this})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loan_agreement:
                HtmlActivity.start(new HtmlInfo("借款人服务协议", HostUrl.HTML_BORROWER_SER));
                break;
            case R.id.confirm:
                // Logs an analytics event before submitting.
                MobclickAgent.onEvent(this,"click54");
                submitRegister();
                break;

            case R.id.click_this:
                openActivity(CheckRealNameManualAuditActivity.class,true);
                break;

        }
    }

    private void submitRegister() {
        // Accepts an ID of exactly 15 or 18 characters, or any value containing '*' whatever its
        // length; for example "12345" gets the error toast, while an 18-character entry is sent.
        if (idCard.getText().length() == 15 || idCard.getText().length() == 18 || idCard.getText().contains("*")) {//身份证号码规则
            // Disables confirm before the request so a second tap cannot submit again while it
            // runs.
            confirm.setCanClick(false);
            HttpMethods.getHttpMethods().registerBorrowAccount(new SimpleProgressSubscriber(this) {
                @Override
                public void onNext(Object s) {
                    onRegisterSuccess((String) s);
                }
                public void onRegisterSuccess(String s) {
                    // On success the user is marked as a borrower and the user info is saved
                    // before the success screen opens and this one closes.
                    App.getInstance().getUserInfo().setIs_borrow(true);
                    PreferenceUtils.saveCurrentUserInfo();
                    SuccessActivity.launch(SuccessActivity.TYPE_APPLY_SUCCESS);
                    finish();
                }
            }, realName.getText(), idCard.getText(), smsCode.getText());
        } else {
            ToastUtil.showLongToast("身份证号码不正确");
        }
    }

}
