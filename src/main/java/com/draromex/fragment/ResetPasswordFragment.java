/*
 * Sets a new password after a forgotten-password flow. The password is typed twice, and the
 * confirm button compares the two entries. If they match, the password is sent with resetToken. On
 * success a toast is shown and the host activity closes. setResetToken must be called before the
 * user confirms.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.base.BaseFragment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.ToastUtil;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;

public class ResetPasswordFragment extends BaseFragment {

    @Bind(R.id.password)
    LinearLayoutEditTextView password;
    @Bind(R.id.verifyPassword)
    LinearLayoutEditTextView verifyPassword;
    @Bind(R.id.confirm)
    CanChangeBackgroundButton confirm;

    /**
     * Null until setResetToken is called; it is sent unchanged with the new password.
     */
    private String resetToken;

    @Override

    public int getLayoutResId() {
        return R.layout.fragment_reset_password;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

    @Override

    public void initViews(View view, Bundle savedInstanceState) {
        confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{password,verifyPassword});
    }

    @OnClick(R.id.confirm)
    public void onSubmitClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                // An exact, case-sensitive string comparison; on a mismatch only a toast is shown
                // and no request is made.
                if (password.getText().equals(verifyPassword.getText())) {
                    resetPassword();
                } else {
                    ToastUtil.showLongToast("两次输入的密码不一致");
                }
                break;
        }
    }

    private void resetPassword() {
        HttpMethods.getHttpMethods().resetPwdByForget(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                // The cast assumes the response is a String, though its content is not used.
                onResetSuccess((String) o);
            }

            public void onResetSuccess(String result){
                ToastUtil.showLongToast("登录密码设置成功");
                // Finishes the whole host activity, not just this fragment, so the user leaves the
                // reset screen.
                ResetPasswordFragment.this.activity.finish();
            }
        },password.getText(),resetToken);
    }
}
