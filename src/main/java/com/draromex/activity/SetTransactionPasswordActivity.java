/*
 * Hosts TransactionPasswordFragment on a screen for setting or changing the transaction password.
 * launch passes the mode as the "status" extra; initViews reads it back, picks the title from it
 * and hands it to the fragment.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.TransactionPasswordFragment;
import com.draromex.view.PasswordInputView;

@ContentView(R.layout.activity_general_fragment)
public class SetTransactionPasswordActivity extends BaseActivity {
    /**
     * 0、10 设置支付密码
     * 1 修改支付密码
     */
    int status;
    TransactionPasswordFragment passwordFragment;

    public static void launch(int status) {
        //启动设置页
        Intent intent = new Intent(App.getInstance(), SetTransactionPasswordActivity.class);
        // The intent is started from the application context rather than an activity, and Android
        // refuses such a start without a new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("status", status);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Defaults to -1 when the extra is missing; then neither title branch matches and the
        // title stays unset, while the fragment still receives -1.
        status = getIntent().getIntExtra("status", -1);
        if (status == TransactionPasswordFragment.TYPE_RESET || status == TransactionPasswordFragment.TYPE_SET_NEW) setTitleText("设置支付密码");
        else if (status == TransactionPasswordFragment.TYPE_MODIFY) setTitleText("修改支付密码");

        showBackButton();

        passwordFragment = new TransactionPasswordFragment();
        // The mode is set on the fragment object before the transaction is committed, so it is in
        // place when the fragment is attached.
        passwordFragment.setType(status);
        // commitAllowingStateLoss commits even if the activity state was already saved, instead of
        // throwing.
        getSupportFragmentManager().beginTransaction().add(R.id.general_view_fragment, passwordFragment).commitAllowingStateLoss();

        PasswordInputView.setup(getRootLayout());
    }
}
