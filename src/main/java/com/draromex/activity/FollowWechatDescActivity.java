/*
 * Static description screen whose layout comes from the ContentView annotation; initViews sets the
 * same title as the follow screen and shows the back button.
 */
package com.draromex.activity;

import android.os.Bundle;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;

/**
 * 关注微信-活动说明
 */
@ContentView(R.layout.activity_follow_wechat_desc)
public class FollowWechatDescActivity extends BaseActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("关注几何金融");
        showBackButton();
    }
}
