/*
 * Runs password recovery as two steps in one fragment container, R.id.find_password_fragment. A
 * code-check fragment is shown first. When it reports success through onCheckPassed, the token it
 * passes is handed to a reset fragment that replaces it. Pressing back during the reset step swaps
 * the check fragment back in instead of leaving the screen. Both fragments are created once in
 * initViews and reused on every swap.
 */
package com.draromex.activity;

import android.os.Bundle;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.CheckCodeFragment;
import com.draromex.fragment.ResetPasswordFragment;

/**
 * 找回登录密码
 */
@ContentView(R.layout.find_login_password_activity)
public class FindLoginPasswordActivity extends BaseActivity implements CheckCodeFragment.CompleteCheckListener {

    private CheckCodeFragment checkCodeFragment;      //验证码
    private ResetPasswordFragment resetPasswordFragment;     //重设密码

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("找回密码");
        showBackButton();
        checkCodeFragment = new CheckCodeFragment();
        resetPasswordFragment = new ResetPasswordFragment();

        // The listener is set before the fragment is added, so the check step can call
        // onCheckPassed as soon as it succeeds.
        checkCodeFragment.setCheckListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.find_password_fragment, checkCodeFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCheckPassed(String settingToken) {
        // The token is stored before the replace so the reset fragment already has it when it is
        // shown.
        resetPasswordFragment.setResetToken(settingToken);
        getSupportFragmentManager().beginTransaction().replace(R.id.find_password_fragment, resetPasswordFragment)
                .commitAllowingStateLoss();

    }

    @Override
    public void onBackPressed() {
        // isAdded is true only while the reset step is in the container, so back returns to the
        // check step instead of closing the screen.
        if (resetPasswordFragment != null && resetPasswordFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.find_password_fragment, checkCodeFragment)
                    .commitAllowingStateLoss();
        } else {
            super.onBackPressed();
        }
    }
}
