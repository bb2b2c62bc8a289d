/*
 * Result screen shown after investing or registering. The type extra selects the image, title,
 * message and confirm-button text, and a banner fragment is placed into ll_banner. For a completed
 * investment, a mask with a register button is shown only to users who are not logged in. onClick
 * then routes to opening an account, to the main screen with a tab hint, or to registration,
 * depending on the button and type.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.BannerFragment;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.MaskRelativeLayout;

@ContentView(value = R.layout.activity_guide_success)
public class GuideSuccessActivity extends BaseActivity {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.msg)
    TextView msg;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.bt_guide_register)
    TextView btGuideRegister;
    @Bind(R.id.rl_mask)
    MaskRelativeLayout rlMask;
    @Bind(R.id.rl_mask_views)
    RelativeLayout rlMaskViews;
    @Bind(R.id.rl_income_info)
    RelativeLayout rlIncomeInfo;
    @Bind(R.id.box)
    LinearLayout box;

    /**
     * The banner created for this screen with BannerFragment.TYPE_16.
     */
    BannerFragment bannerFragment;

    /**
     * Read once in initViews and checked again in onClick, so both places agree on the same flow.
     */
    int type;

    public static void start(int type) {
        Intent intent = new Intent(App.getInstance(), GuideSuccessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();
        // A missing extra gives 0, which equals TYPE_INVEST.
        type = getIntent().getIntExtra("type", 0);
        bannerFragment = BannerFragment.newInstance(BannerFragment.TYPE_16);
        // commitAllowingStateLoss lets the transaction go ahead even if the activity state was
        // already saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_banner, bannerFragment).commitAllowingStateLoss();
        // Only the invest case sets the mask. The register cases leave whatever visibility the
        // layout declares, and a type outside 0 to 2 changes none of these views.
        if (type == TYPE_INVEST) {
            if (PreferenceUtils.isLoggedIn()) {
                rlMask.setVisibility(View.GONE);
                rlMaskViews.setVisibility(View.GONE);
            } else {
                rlMask.setVisibility(View.VISIBLE);
                rlMaskViews.setVisibility(View.VISIBLE);
            }
            img.setBackgroundResource(R.mipmap.img_is);
            setTitleText("投资成功");
            msg.setText("恭喜您,投资成功!\n体验金收益将明天到账");
            confirm.setText("查看项目");
            rlIncomeInfo.setVisibility(View.VISIBLE);
        } else if (type == TYPE_REGISTER) {
            img.setBackgroundResource(R.mipmap.icon_giftbox);
            setTitleText("注册成功");
            msg.setText("恭喜您,注册成功!");
            confirm.setText("去绑卡");
            rlIncomeInfo.setVisibility(View.GONE);
        } else if (type == TYPE_REGISTER_BIND) {
            img.setBackgroundResource(R.mipmap.icon_giftbox);
            setTitleText("注册成功");
            msg.setText("恭喜您,注册成功!\n体验金收益将明天到账");
            confirm.setText("去绑卡");
            rlIncomeInfo.setVisibility(View.GONE);
        }
    }

    public static final int TYPE_INVEST = 0;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_REGISTER_BIND = 2;

    @OnClick({R.id.confirm, R.id.cancel, R.id.bt_guide_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Both register types send the user to OpenAccountActivity to bind a card and
                // close this screen. Invest reopens MainActivity with FLAG_SKIP_MAIN set to 1,
                // while cancel uses 0.
                if (type == TYPE_REGISTER || type == TYPE_REGISTER_BIND) {
                    OpenAccountActivity.start(0);
                    finish();
                } else if (type == TYPE_INVEST) {
                    openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 1);
                }
                break;
            case R.id.cancel:
                openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 0);
                break;
            case R.id.bt_guide_register:
                // Opens login in register mode tagged with the guide source, then closes this
                // screen so back does not return here.
                LoginActivity.launchWithSkipAndSource(LoginActivity.MODE_REGISTER, LoginActivity.SOURCE_GUIDE);
                finish();
                break;
        }
    }
}
