/*
 * Runs the pay-password screen as a small state machine driven by PasswordInputView's completion
 * callback and keyed by type. In the set and reset modes the first entry is stored and the second
 * is compared against it. A match calls setPayPwd; a mismatch clears both entries. In modify mode
 * the first entry is checked with validPayPwd, and on success resetInputState switches type to
 * TYPE_RESET so the next two entries set the new password. On success the user info is flagged as
 * having a pay password, saved, and the activity finishes, in some modes after launching
 * SuccessActivity.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.activity.CheckRealNameActivity;
import com.draromex.activity.SuccessActivity;
import com.draromex.app.App;
import com.draromex.base.BaseFragment;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ToastUtil;
import com.draromex.view.PasswordInputView;

public class TransactionPasswordFragment extends BaseFragment implements TextWatcher, PasswordInputView.OnPasswordInputCompleteListener {

    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.passwordInputView)
    PasswordInputView passwordInputView;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.can_modify)
    TextView canModify;
    @Bind(R.id.username)
    TextView username;

    public static final int TYPE_RESET = 0;
    public static final int TYPE_MODIFY = 1;
    public static final int TYPE_SET_NEW = 10;
    public static final int TYPE_SET_FIRST = 11;    //未设置过交易密码的用户
    /**
     * Must be set before initViews, and resetInputState can change it from TYPE_MODIFY to
     * TYPE_RESET.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as not yet entered, so clearing to "" restarts the
     * flow.
     */
    private String firstInput;
    private String confirmInput;
    /**
     * Kept after a successful check, so onPayPasswordSet can tell a changed password from a newly
     * set one.
     */
    private String oldPassword;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_modify_tran_password;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // A type outside the four constants leaves the layout's default texts and visibility.
        if (type == TYPE_RESET || type == TYPE_SET_NEW) {
            canModify.setText("请设置您的支付密码");
            forgetPassword.setVisibility(View.GONE);
        } else if (type == TYPE_MODIFY) {
            canModify.setText("输入原密码后即可修改");
            forgetPassword.setVisibility(View.VISIBLE);
        } else if (type == TYPE_SET_FIRST) {
            canModify.setText("请设置交易密码 保障资金安全");
            forgetPassword.setVisibility(View.GONE);
            phone.setVisibility(View.GONE);
            username.setVisibility(View.GONE);
        }
        // The masked phone is set even when SET_FIRST has hidden the phone view.
        phone.setText(App.getInstance().getUserInfo().getHideLoginPhoneNumber());
        passwordInputView.addTextChangedListener(this);
        passwordInputView.setOnPasswordInputCompleteListener(this);

    }

    @OnClick(R.id.forget_password)
    public void onForgetPasswordClick() {
        CheckRealNameActivity.start(0);
        activity.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onPasswordInputComplete(String textContent) {
        /*
         *设置新密码与第一次设置交易密码步骤相通，只是是否添加原密码不同
         * */
        if (type == TYPE_RESET || type == TYPE_SET_NEW || type == TYPE_SET_FIRST) {
            // Trace: entering A stores firstInput; entering A again stores confirmInput, matches
            // and submits; entering B instead shows a toast and clears both. A completion while
            // both are already filled does nothing.
            if (TextUtils.isEmpty(firstInput)) {
                firstInput = textContent;
                canModify.setText("请再次输入支付密码");
            } else if (TextUtils.isEmpty(confirmInput)) {
                confirmInput = textContent;
                if (firstInput.equals(confirmInput)) {
                    submitPayPassword();
                } else {
                    ToastUtil.showLongToast("两次密码输入不一样,请重新输入");
                    resetInputState();
                }
            }
        }
        // A separate if rather than else: in this call a MODIFY type skips the first block, and
        // once validation has switched type to RESET, later completions go through the first
        // block.
        if (type == TYPE_MODIFY) {
            // Later entries are ignored until validation succeeds (type changes) or fails
            // (oldPassword is cleared).
            if (TextUtils.isEmpty(oldPassword)) {
                oldPassword = textContent;
                validateOldPassword();
            }
        }
    }


    //验证原密码
    private void validateOldPassword() {
        HttpMethods.getHttpMethods().validPayPwd(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object object) {
                onOldPasswordValid((String) object);
            }

            public void onOldPasswordValid(String s) {
                // Resetting also turns MODIFY into RESET, moving the flow on to entering the new
                // password twice.
                passwordInputView.hideSoftInput(phone);
                resetInputState();
            }

            @Override
            public void onApiError(ApiException apiException) {
                super.onApiError(apiException);
                ToastUtil.showLongToast(apiException.getMessage());
                canModify.setText("请重新输入原密码");
                // Clearing lets the next completed entry be validated as the old password again.
                oldPassword = "";
            }
        }, oldPassword);
    }


    //设置支付密码，分为: 第一次设置，重置，修改
    private void submitPayPassword() {
        HttpMethods.getHttpMethods().setPayPwd(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object object) {
                onPayPasswordSet((String) object);
            }

            public void onPayPasswordSet(String s) {
                ToastUtil.showLongToast("交易密码设置成功");
                App.getInstance().getUserInfo().setPay_password(true);
                PreferenceUtils.saveCurrentUserInfo();
                // SET_NEW and SET_FIRST just close; the reset path launches SuccessActivity,
                // choosing PASSWORD_CHANGED when an old password was validated and PASSWORD_SET
                // otherwise.
                if ((type == TYPE_SET_NEW || type == TYPE_SET_FIRST)) {
                    TransactionPasswordFragment.this.activity.finish();
                } else {
                    if (TextUtils.isEmpty(oldPassword)) {
                        SuccessActivity.launch(SuccessActivity.TYPE_PASSWORD_SET);
                    } else {
                        SuccessActivity.launch(SuccessActivity.TYPE_PASSWORD_CHANGED);
                    }
                    TransactionPasswordFragment.this.activity.finish();
                }
            }

            @Override
            public void onApiError(ApiException apiException) {
                super.onApiError(apiException);
                // Both new entries are cleared so the user types the new password twice again,
                // while oldPassword is kept.
                resetInputState();
            }
        }, firstInput);
    }
    /**
     * 还原状态，清空输入
     */
    private void resetInputState() {
        // This switch is what moves modify mode from the old-password stage to the new-password
        // stage; other types are left unchanged.
        if (type == TYPE_MODIFY) type = TYPE_RESET;
        firstInput = "";
        confirmInput = "";
        canModify.setText("请设置支付密码");
    }
}
