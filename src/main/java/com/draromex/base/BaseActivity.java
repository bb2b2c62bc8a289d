/*
 * Common base for the app's activities. onCreate registers the activity with App and sets the
 * layout from the first @ContentView found up the class chain. It then binds ButterKnife, looks up
 * the shared title-bar views and calls initViews last. onPause records the time in App, and
 * onResume asks App whether the session has expired, which can open the gesture-lock check. The
 * remaining methods are helpers for the title bar, navigation, dialogs, login and account checks,
 * and a page counter for paged lists.
 */
package com.draromex.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.activity.GestureLockActivity;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.OpenAccountActivity;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.domain.UserInfo;
import com.draromex.finger.FingerUtil;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleSubscriber;
import com.draromex.util.GestureLockUtils;
import com.draromex.util.PreferenceUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 所有Activity的基类
 * 布局由@ContentView指定, 控件由ButterKnife绑定, 之后调用initViews;
 * 提供标题栏(layout_title_bar)、页面跳转、提示框、登录和账户检查、分页, 以及会话超时后的手势锁
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 实名认证状态: 已认证
     */
    private static final int ID_CARD_VERIFIED = 3;

    /**
     * 标题栏正在做显示/隐藏动画
     */
    public boolean titleBarAnimating;
    private View titleBar;
    private TextView titleView;
    private ImageView backButton;
    private TextView rightView;
    /**
     * 1-based page counter for paged loading: getFirstPage resets it to 1, and getNextPage then
     * returns 2, 3 and so on.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so App tracks this activity for its whole life.
        App.getInstance().addActivity(this);
        setContentViewFromAnnotation();
        ButterKnife.bind(this);
        // Layouts must include the title bar ids. Otherwise these fields stay null, and the title
        // helpers below fail with NullPointerException.
        titleBar = findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.bt_back);
        rightView = (TextView) findViewById(R.id.tv_right);
        // initViews runs last, so subclasses can rely on the layout, ButterKnife bindings and
        // title-bar views inside it.
        initViews(savedInstanceState);
    }

    /**
     * 使用类(或父类)上@ContentView指定的布局
     */
    private void setContentViewFromAnnotation() {
        // Walks from the runtime class up to, but not including, BaseActivity, so the most
        // specific annotation wins. For ChatActivity the first step already finds activity_chat.
        // If no class carries the annotation, no layout is set.
        for (Class<?> clazz = getClass(); clazz != BaseActivity.class; clazz = clazz.getSuperclass()) {
            ContentView contentView = clazz.getAnnotation(ContentView.class);
            if (contentView != null) {
                setContentView(contentView.value());
                return;
            }
        }
    }

    /**
     * 布局绑定完成后初始化界面和数据, 子类重写
     */
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expiry is decided inside App.isSessionExpired; the pause time saved in onPause is
        // written for that check.
        if (App.getInstance().isSessionExpired()) {
            handleSessionExpired();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Written on every pause of any activity, so all activities share a single timestamp.
        App.getInstance().setLastPauseTime(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }

    /**
     * 会话超时(息屏或切到后台超过一分钟): 已登录且开启了手势密码或指纹解锁的用户需重新验证
     */
    public static void handleSessionExpired() {
        // && binds tighter than ||, so this reads: logged in AND (fingerprint enabled OR (gesture
        // lock open AND a stored pattern)). For example, fingerprint on with the gesture lock off
        // still opens the verify page.
        if (PreferenceUtils.isLoggedIn() && (FingerUtil.isFingerEnabled() || GestureLockUtils.isOpen()
                && !TextUtils.isEmpty(GestureLockUtils.getPassword()))) {
            GestureLockActivity.launch(GestureLockActivity.TYPE_VERIFY);
        }
    }

    /**
     * 此页面打开期间会话不会超时, 子类(如手势锁页面)返回true
     */
    public boolean keepsSessionAlive() {
        return false;
    }

    /*---------------------------------- 标题栏 ----------------------------------*/

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title, int color) {
        titleView.setText(title);
        titleView.setTextColor(color);
    }

    /**
     * 显示标题栏的返回按钮, 点击关闭当前页面
     */
    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setBackButtonImage(int resId) {
        backButton.setImageResource(resId);
    }

    public View getTitleBar() {
        return titleBar;
    }

    public View getTitleRightView() {
        return rightView;
    }

    public void hideTitleBar() {
        animateTitleBar(0f);
    }

    public void showTitleBar() {
        animateTitleBar(1f);
    }

    /**
     * Starts from the current alpha, so hiding during a running show continues from wherever the
     * bar is. Only alpha changes, so the bar keeps its layout space at 0.
     */
    private void animateTitleBar(float alpha) {
        titleBarAnimating = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(titleBar, "alpha", titleBar.getAlpha(), alpha);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                titleBarAnimating = false;
            }
        });
        animator.start();
    }

    /**
     * 标题栏右侧按钮的文字和右侧图标, 都为空时隐藏
     */
    public void setRightButton(String text, Drawable drawable) {
        rightView.setText(text);
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Set to GONE only when the text is empty and the drawable is null; either one alone keeps
        // the button visible.
        rightView.setVisibility(TextUtils.isEmpty(text) && drawable == null ? View.GONE : View.VISIBLE);
    }

    public String getRightText() {
        return rightView.getText().toString();
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    /**
     * 布局的根View
     */
    public ViewGroup getRootLayout() {
        // android.R.id.content is the frame that holds the setContentView layout, so child 0 is
        // the root inflated from @ContentView.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /*---------------------------------- 页面跳转 ----------------------------------*/

    public void openActivity(Class<?> clazz) {
        // Each overload builds an explicit Intent to clazz, adds its own kind of extras, and with
        // finishSelf closes this page after startActivity.
        openActivity(clazz, false);
    }

    public void openActivity(Class<?> clazz, boolean finishSelf) {
        startActivity(new Intent(this, clazz));
        if (finishSelf) {
            finish();
        }
    }

    public void openActivity(Class<?> clazz, boolean finishSelf, String key, int value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    public void openActivity(Class<?> clazz, boolean finishSelf, String key, String value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    public void openActivity(Class<?> clazz, boolean finishSelf, String key, Serializable value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    /**
     * @param extras 附加数据(值为String、Integer等可序列化对象), 可为null
     */
    public void openActivity(Class<?> clazz, boolean finishSelf, Map<String, Object> extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            for (Map.Entry<String, Object> extra : extras.entrySet()) {
                // Every value is cast to Serializable, so a non-serializable value throws
                // ClassCastException, while a null value passes the cast.
                intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
            }
        }
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    /*---------------------------------- 提示 ----------------------------------*/

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 确认对话框, 取消按钮只关闭对话框
     */
    public AlertDialog showConfirmDialog(String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText) {
        return new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, null)
                .show();
    }

    public AlertDialog showConfirmDialog(String message, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(message, "确定", positiveListener, "取消");
    }

    /**
     * 只有一个按钮的消息对话框
     *
     * @param view 显示在消息下方的View, 可为null
     */
    public void showMessageDialog(String message, String buttonText, View view) {
        showMessageDialog(message, buttonText, null, view);
    }

    public void showMessageDialog(String message, String buttonText, DialogInterface.OnClickListener listener, View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .create();
        if (view != null) {
            // Applied to the created dialog before show(); with a null view only the message is
            // shown.
            dialog.setView(view);
        }
        dialog.show();
    }

    /**
     * 带标题的对话框, 文字为null的按钮不显示
     *
     * @param view 显示在消息下方的View, 可为null
     */
    public void showAlertDialog(String message, String title, String positiveText, DialogInterface.OnClickListener positiveListener,
                                String negativeText, DialogInterface.OnClickListener negativeListener, View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .create();
        if (view != null) {
            dialog.setView(view);
        }
        dialog.show();
    }

    /*---------------------------------- 登录和账户 ----------------------------------*/

    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public boolean isLogin() {
        return PreferenceUtils.isLoggedIn();
    }

    /**
     * 打开登录页, 登录后回到当前页面
     */
    public void goToLogin() {
        LoginActivity.launchWithSkip(LoginActivity.MODE_LOGIN);
    }

    /**
     * 交易前检查: 已登录、已实名认证、已绑定银行卡, 否则引导用户去完成
     */
    public boolean checkAccountStatus() {
        // The steps are checked in order: login, then identity (status must equal
        // ID_CARD_VERIFIED, that is 3), then bank card. Only the first unmet step is acted on, and
        // true means all three passed.
        if (!PreferenceUtils.isLoggedIn()) {
            goToLogin();
            return false;
        }
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo.getIdcard_status() != ID_CARD_VERIFIED) {
            handleIdentityUnverified();
            return false;
        }
        if (!userInfo.isBankcard()) {
            openBindBankCard();
            return false;
        }
        return true;
    }

    /**
     * 未实名认证时提示先去实名认证
     */
    public void handleIdentityUnverified() {
        showConfirmDialog("您还未实名认证,请先实名认证", "前往实名认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Within this class OpenAccountActivity.start receives 0 for identity, 1 for bank
                // card and 2 for trade password.
                OpenAccountActivity.start(0);
            }
        }, "取消");
    }

    /**
     * 绑定银行卡(需先实名认证)
     */
    public void openBindBankCard() {
        // Checked again here because this method is public and can be called without
        // checkAccountStatus having run first.
        if (App.getInstance().getUserInfo().getIdcard_status() == ID_CARD_VERIFIED) {
            OpenAccountActivity.start(1);
        } else {
            handleIdentityUnverified();
        }
    }

    /**
     * 未设置交易密码时提示先去设置
     */
    public void showSetPayPasswordDialog(final boolean finishSelf) {
        showConfirmDialog("您还未设置交易密码,请先设置交易密码", "前往设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OpenAccountActivity.start(2);
                // The page closes only if the user picks the go-to-settings button; cancel just
                // dismisses the dialog.
                if (finishSelf) {
                    finish();
                }
            }
        }, "取消");
    }

    /**
     * 是否刚刚完成登录(或手势验证): 跳转时带有LOGIN_STATE且用户已登录
     */
    public boolean checkLoginState(String loginState) {
        // The constant comes first in equals, so a null loginState returns false without throwing.
        return LoginActivity.LOGIN_STATE_KEY.equals(loginState) && PreferenceUtils.isLoggedIn();
    }

    /**
     * 向服务器确认登录是否仍有效, 失效时(code 9/10)SimpleSubscriber清除用户并打开登录页
     */
    public void refreshLoginState() {
        // No request is made without a local login, and the reply itself is ignored.
        if (PreferenceUtils.isLoggedIn()) {
            HttpMethods.getHttpMethods().isLogin(new SimpleSubscriber<String>() {
                @Override
                public void onNext(String s) {
                }
            });
        }
    }

    /*---------------------------------- 分页 ----------------------------------*/

    public int getFirstPage() {
        // Called for a fresh load; later loads take getNextPage.
        currentPage = 1;
        return currentPage;
    }

    public int getNextPage() {
        currentPage++;
        return currentPage;
    }
}
