/*
 * Copies an account string from resources to the clipboard when the confirm button is tapped, then
 * asks in a dialog whether to open WeChat and, if accepted, launches its launcher activity
 * directly. Tapping the description text opens FollowWechatDescActivity instead. Views are bound
 * by ButterKnife annotations, and the layout is named by the ContentView annotation, so initViews
 * only sets the title and back button. Launch failures are caught and shown as a toast instead of
 * crashing the screen.
 */
package com.draromex.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;

/**
 * 关注微信
 */
@ContentView(R.layout.activity_follow_wechat)
public class FollowWechatActivity extends BaseActivity {

    @Bind(R.id.reward_desc)   //微信公众号活动
    TextView rewardDesc;
    @Bind(R.id.confirm)  //确定
    Button confirm;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("关注几何金融");
        showBackButton();
    }

    /**
     * One handler serves both bound views, dispatched on view id; any other id falls to default
     * and does nothing.
     */
    @OnClick({R.id.confirm, R.id.reward_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                //使用剪贴板服务
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", getString(R.string.wei_xin_account));
                // 将ClipData内容放到系统剪贴板里。
                clipboard.setPrimaryClip(mClipData);

                // The clipboard is filled before the dialog appears, so the account stays copied
                // even if the user picks cancel.
                showConfirmDialog("复制成功,是否确认打开微信", "打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The explicit component names WeChat's package and launcher class, so
                            // no chooser is shown; MAIN plus LAUNCHER mimics tapping its
                            // home-screen icon.
                            Intent mIntent = new Intent();
                            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            mIntent.setAction(Intent.ACTION_MAIN);
                            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            // NEW_TASK starts WeChat in its own task instead of stacking it on
                            // this app's task.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mIntent.setComponent(comp);
                            startActivity(mIntent);
                        } catch (ActivityNotFoundException ex) {
                            // ActivityNotFoundException is thrown when that package or activity is
                            // not installed, so it gets a specific toast; any other failure
                            // reaches the generic catch below.
                            ex.printStackTrace();
                            showToast("启动微信失败,请确认你手机已安装微信");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("启动微信失败");
                        }
                    }
                }, "取消");
                break;
            case R.id.reward_desc:
                openActivity(FollowWechatDescActivity.class, false);
                break;
            default:
                break;
        }
    }
}
