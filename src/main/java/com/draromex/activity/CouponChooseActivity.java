/*
 * Coupon picker for one tender. It reads the tender id, the preselected coupon id and whether to
 * offer the no-coupon option from the launching intent. It then adds a MyCouponFragment in pick
 * mode to list the coupons. The right title button opens the coupon rules page. Choosing no coupon
 * returns RESULT_OK and closes the screen.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.HtmlInfo;
import com.draromex.fragment.MyCouponFragment;
import com.draromex.http.rxJavaRetrofit.HostUrl;

@ContentView(value = R.layout.activity_coupon_choose)
public class CouponChooseActivity extends BaseActivity {

    private MyCouponFragment couponFragment;
    /**
     * -1 means the caller passed no tender; initViews checks for it before building the fragment.
     */
    private int tenderId = -1;
    /**
     * 0 is used when the caller passes no preselected coupon.
     */
    private int couponId = 0;
    private boolean showNotUseCoupon = true;

    @Bind(R.id.not_use_coupon)
    TextView not_use_coupon;

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();
        setTitleText("卡券选择");
        setRightButton("规则", null);
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlActivity.start(new HtmlInfo("卡券使用规则", HostUrl.HTML_COUPON_RULE));
            }
        });
        tenderId = getIntent().getIntExtra("tenderId", -1);
        couponId = getIntent().getIntExtra("couponId", 0);
        // Defaults to true, so the no-coupon option shows unless the caller passes false.
        showNotUseCoupon = getIntent().getBooleanExtra("isShow", true);
        if (showNotUseCoupon)
            not_use_coupon.setVisibility(View.VISIBLE);
        else
            not_use_coupon.setVisibility(View.GONE);
        // With no tender id, only a toast appears and no fragment is added, so the container stays
        // empty.
        if (tenderId == -1) {
            showToast("未选择正确的标");
        } else {
            couponFragment = new MyCouponFragment();
            couponFragment.setMode(MyCouponFragment.MODE_PICK);
            couponFragment.setTenderId(tenderId);
            couponFragment.setSelectedCouponId(couponId);
            // commitAllowingStateLoss does not throw if the activity state is already saved, but
            // the add can then be lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.general_view_fragment, couponFragment).commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.not_use_coupon, R.id.tv_right})
    public void onClick(View v) {
        // tv_right is also routed here but has no case, so it does nothing in this switch; the
        // rules page opens from the listener set in initViews.
        switch (v.getId()) {
            case R.id.not_use_coupon:
                //不使用卡券
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }
}
