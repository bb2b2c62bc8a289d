/*
 * Screen for redeeming a coupon by code: the user types a code and confirm sends it to the server
 * through getCouponByCode. On a successful response, a toast shows and the screen closes.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.text.InputType;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;

@ContentView(value = R.layout.activity_coupon_exchange)
public class CouponExchangeActivity extends BaseActivity {

    @Bind(R.id.confirm)
    CanChangeBackgroundButton confirm;
    @Bind(R.id.coupon_code)
    LinearLayoutEditTextView couponCode;


    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();
        setTitleText("卡券兑换");
        // Links the confirm button to the code field as its only bound input.
        confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{couponCode});
        // Plain text input lets letters as well as digits be entered.
        couponCode.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * couponNum is sent exactly as given; this method does no trimming or empty check.
     */
    void exchangeCoupon(String couponNum) {
        HttpMethods.getHttpMethods().getCouponByCode(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String response) {
                showToast("兑换成功");
                // The screen closes only from onNext, so it stays open when no successful response
                // arrives.
                finish();
            }
        }, couponNum);
    }

    @OnClick(R.id.confirm)
    public void onConfirmClick() {
        // The field's text is passed straight to the request.
        exchangeCoupon(couponCode.getText());
    }
}
