/*
 * Changes the login password. The confirm button is enabled from the old, new and repeated fields.
 * Local checks run first, and only then is modifyLoginPwd called with all three values. On success
 * the locally stored user info is saved again with the new password, a toast is shown and the page
 * closes.
 */
package com.draromex.activity;

import android.os.Bundle;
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
 * 修改登录密码
 */
@ContentView(value = R.layout.activity_modify_password)
public class ModifyPasswordActivity extends BaseActivity {

    LinearLayoutEditTextView oldPassword;
    LinearLayoutEditTextView newPassword;
    LinearLayoutEditTextView confirmPassword;
    CanChangeBackgroundButton confirm;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("修改登录密码");
        showBackButton();
        oldPassword = (LinearLayoutEditTextView) findViewById(R.id.old_password);
        newPassword = (LinearLayoutEditTextView) findViewById(R.id.new_password);
        confirmPassword = (LinearLayoutEditTextView) findViewById(R.id.confirm_password);
        confirm = (CanChangeBackgroundButton) findViewById(R.id.confirm);
        confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{oldPassword, newPassword, confirmPassword});
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPassword();
            }
        });
    }

    void modifyPassword() {
        // Declared final so the anonymous subscriber can read it in onNext.
        final String password = newPassword.getText();
        // The length must be 8 to 20 inclusive. For example, both 7 and 21 characters stop here,
        // before the match check.
        if (password.length() < 8 || password.length() > 20) {
            showToast("密码长度必须在8-20位");
        } else if (!password.equals(confirmPassword.getText())) {
            showToast("两次输入的新密码不一致");
        } else {
            HttpMethods.getHttpMethods().modifyLoginPwd(new SimpleProgressSubscriber<String>(this) {
                @Override
                public void onNext(String response) {
                    //本地保存的登录密码(手势锁验证用)同步更新
                    try {
                        // This runs only after the server has accepted the change, which keeps the
                        // locally stored password in step with the server's.
                        PreferenceUtils.saveUserInfo(App.getInstance().getUserInfo(), password);
                    } catch (IllegalAccessException e) {
                        // A failure here is only printed; the success toast and finish still run.
                        e.printStackTrace();
                    }
                    showToast("登录密码修改成功");
                    finish();
                }
            }, oldPassword.getText(), password, confirmPassword.getText());
        }
    }
}
