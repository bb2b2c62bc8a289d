/*
 * Lets the user bind an email address to the account. The confirm button is tied to the single
 * email field through bindEditTexts. A click sends the field's text to the server through
 * setEmail. Only onNext is overridden: it shows a success toast and closes the page, so failures
 * fall to SimpleProgressSubscriber's default handling.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;

/**
 * 绑定邮箱
 */
@ContentView(value = R.layout.activity_binding_email)
public class BindingEmailActivity extends BaseActivity {

    LinearLayoutEditTextView email;
    CanChangeBackgroundButton confirm;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("绑定邮箱");
        showBackButton();
        email = (LinearLayoutEditTextView) findViewById(R.id.email);
        confirm = (CanChangeBackgroundButton) findViewById(R.id.confirm);
        // The email variation only takes effect when combined with TYPE_CLASS_TEXT; it asks the
        // keyboard for its address layout.
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{email});
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindEmail(email.getText());
            }
        });
    }

    /**
     * The address is sent exactly as typed; no format check happens on the client.
     */
    void bindEmail(String address) {
        HttpMethods.getHttpMethods().setEmail(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String response) {
                showToast("邮箱绑定成功");
                finish();
            }
        }, address);
    }
}
