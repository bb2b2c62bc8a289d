/*
 * Unlocks the app with a drawn pattern or a fingerprint, and also records a new pattern. initViews
 * runs checkGestureState, which reads the stored lock state and picks verify mode or setting mode.
 * The "type" intent extra decides what happens after success: the screen finishes, returns a
 * result, or opens MainActivity. The GestureLock view calls onDrawFinish with the touched points.
 * The settingNew flag chooses between the two-draw setup and matching against savedGesture. A
 * stored attempt count drops on each wrong pattern and forces a new login when it reaches zero.
 */
package com.draromex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.finger.FingerUtil;
import com.draromex.finger.FingerprintDialog;
import com.draromex.finger.OnFingerListener;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleSubscriber;
import com.draromex.util.GestureLockUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.GestureLock;
import com.draromex.view.Round;

import java.util.List;

/**
 * 手势密码页
 */
@ContentView(R.layout.activity_gesturelock)
public class GestureLockActivity extends BaseActivity implements OnFingerListener, GestureLock.OnDrawFinishListener {

    @Bind(R.id.gesture_lock) // 手势密码控件
    GestureLock gestureLock;
    @Bind(R.id.gesture_msg) //提示信息
    TextView gestureMsg;
    @Bind(R.id.gesture_forget__lock) //重新登录的View
    TextView forgetlock;
    @Bind(R.id.gesture_switch_account)  //切换账号的View
    TextView switch_account;
    @Bind(R.id.error_msg)  //错误提示
    TextView error_msg;
    @Bind(R.id.cancel)  //取消绘制
    TextView cancel;
    @Bind(R.id.reset_password)  //重绘手势密码
    TextView resetPassword;


    /**
     * These are the values of the "type" extra. Any other value, including -1 when the extra is
     * absent, takes the branch that opens MainActivity after success.
     */
    public static final int TYPE_VERIFY = 0;          // 验证模式
    public static final int TYPE_MODIFY = 4;          //修改
    public static final int TYPE_FOR_RESULT = 2;      //用于启动子activity时判断
    /**
     * RESULT_VERIFIED and RESULT_SET are sent under the "result" extra together with RESULT_OK, so
     * a caller reads that extra to learn which case happened.
     */
    public static final int RESULT_VERIFIED = 100;    //已验证,要回到之前的activity
    public static final int RESULT_SET = 1000;        //设置完新手势密码
    public static final int TYPE_SET_FOR_RESULT = 5;  //设置手势密码用于回调
    public static final String DRAW_GESTURE_HINT = "请绘制解锁密码";  //提示绘制解锁密码
    public static final String REDRAW_GESTURE_HINT = "请再次绘制解锁密码"; //再次绘制解锁密码


    private String savedGesture;  //已保存的手势密码
    private String firstGesture;  //第一次手势密码(设置时)
    private String secondGesture; //第二次手势密码(设置时)
    /**
     * A value of 0 means back has not been pressed yet, so the first press only shows the hint.
     */
    private long lastBackTime = 0;     //点击返回键的上次时间
    private FingerprintDialog fingerprintDialog; //指纹对话框

    /**
     * When true, onDrawFinish runs the two-draw setup. resetGestureInput sets it, and
     * showVerifyMode clears it.
     */
    private boolean settingNew = false; //设置手势密码
    int mode; //模式（手势密码验证页)


    /**
     * The application context starts the activity, and a start from a non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(int mode) {
        Intent intent = new Intent(App.getInstance(), GestureLockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", mode);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        checkGestureState();
    }

    /**
     * 手势锁页面打开时不再因会话超时重复弹出
     */
    @Override
    public boolean keepsSessionAlive() {
        return true;
    }


    /**
     * 验证手势密码状态
     */
    private void checkGestureState() {
        //若没开启手势密码服务
        if (!GestureLockUtils.isOpen() && !FingerUtil.isFingerEnabled()) {
            showToast("您未开启手势密码服务");
            finish();
            return;
        }
        //若未登录
        if (!PreferenceUtils.isLoggedIn()) {
            openActivity(LoginActivity.class);
            return;
        }
        //若验证次数已用完
        if (GestureLockUtils.getCountFlag() == 0) {
            openActivity(LoginActivity.class);
            return;
        }
        //获取设置手势密码的模式
        mode = getIntent().getIntExtra("type", -1);

        savedGesture = GestureLockUtils.getPassword();
        // The first check guarantees that fingerprint is enabled here. startFingerprint enters
        // setting mode through resetGestureInput, so showVerifyMode must run after it to switch
        // back to verifying.
        if (!GestureLockUtils.isOpen()) { //手势密码已关闭,用指纹解锁
            startFingerprint();
            showVerifyMode();
        } else if (isEmpty(savedGesture)) {
            // With no stored pattern, a caller waiting for a result is told the check passed
            // without any drawing.
            if (mode == TYPE_FOR_RESULT) {  //未设置手势密码,要回调
                Intent intent = new Intent();
                intent.putExtra("result", RESULT_VERIFIED);  //表明结果
                setResult(RESULT_OK, intent);
                finish();  //结束当前activity
            } else { //未设置手势密码,进入设置模式
                // The setup path: resetGestureInput inside startFingerprint leaves settingNew
                // true, so the next drawings create a pattern.
                startFingerprint();
            }
        } else {
            showVerifyMode();
        }
        gestureLock.setOnDrawFinishListener(this);
    }

    //显示为验证手势密码模式
    private void showVerifyMode() {
        settingNew = false;
        gestureMsg.setText(PreferenceUtils.getMaskedPhone());
        forgetlock.setVisibility(View.VISIBLE);
        switch_account.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
        resetPassword.setVisibility(View.GONE);
    }

    //启动指纹
    private void startFingerprint() {
        resetGestureInput();
        // The fingerprint dialog is never shown to a caller waiting for a result, so that caller
        // always has to draw the pattern.
        if (FingerUtil.isHardwareSupported() && FingerUtil.isFingerEnabled() && mode != TYPE_FOR_RESULT) {
            fingerprintDialog = new FingerprintDialog();
            fingerprintDialog.setStage(FingerprintDialog.Stage.INIT_FINGERPRINT);
            fingerprintDialog.show(getSupportFragmentManager(), "dialog");
        }
    }


    //点击响应
    @OnClick({R.id.cancel, R.id.reset_password, R.id.gesture_forget__lock, R.id.gesture_switch_account})
    void onTextViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:  //取消
                // Cancel and reset act only during setup. In verify mode they are hidden and a
                // click is ignored.
                if (!settingNew) {
                    break;
                }
                // Cancelling setup turns off both the pattern lock and the fingerprint lock before
                // leaving.
                GestureLockUtils.clearGesture();
                GestureLockUtils.setOpen(false);
                FingerUtil.setFingerEnabled(false);
                finish();
                break;
            case R.id.gesture_forget__lock:   //忘记密码
                showConfirmDialog("您需要重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Forgetting the pattern clears it along with the user data. Switching
                        // account below keeps the stored pattern.
                        GestureLockUtils.clearGesture();
                        PreferenceUtils.clearUserPreferences();
                        App.getInstance().setUserInfo(null);
                        openActivity(LoginActivity.class);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.reset_password:  //重设手势密码(重绘手势密码)
                if (!settingNew) {
                    break;
                }
                resetGestureInput();
                break;
            case R.id.gesture_switch_account: //切换账号
                showConfirmDialog("您正在切换账号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtils.clearUserPreferences();
                        App.getInstance().setUserInfo(null);
                        openActivity(LoginActivity.class);
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 绘制完成监听
     */
    @Override
    public boolean onDrawFinish(List<Round> roundList) {
        // The pattern is the touched point indices joined in order, for example 0,1,2,5 becomes
        // "0125". The boolean goes back to the GestureLock view: false for every rejected draw,
        // true for every accepted one.
        StringBuilder pwdBuilder = new StringBuilder();
        for (Round round : roundList) {
            pwdBuilder.append(round.getIndex());
        }
        String currentGesture = pwdBuilder.toString();
        // The length counts characters of the joined indices; "012" has three and is rejected.
        if (currentGesture.length() < 4) {
            error_msg.setText("最少链接4个点,请重新输入");
            error_msg.setVisibility(View.VISIBLE);
            return false;
        }

        if (settingNew) {
            // resetGestureInput empties firstGesture, so an empty value means this is the first of
            // the two draws.
            if (isEmpty(firstGesture))  //第一次绘制手势密码,提示再次绘制
            {
                firstGesture = currentGesture;
                gestureMsg.setText(REDRAW_GESTURE_HINT);
                resetPassword.setVisibility(View.VISIBLE);
                return true;
            } else  //再次绘制手势密码,检测两次密码是否一致
            {
                secondGesture = currentGesture;
                if (firstGesture.equals(secondGesture))  //两次绘制的手势密码一样,完成设置新密码
                {
                    GestureLockUtils.savePassword(firstGesture);
                    // Saving a pattern turns the fingerprint lock off.
                    FingerUtil.setFingerEnabled(false);
                    if (mode == TYPE_MODIFY) {
                        showToast("手势密码修改成功!");
                        finish();
                    } else {
                        showToast("设置手势密码成功!");
                        if (mode == TYPE_SET_FOR_RESULT) {
                            Intent intent = new Intent();
                            intent.putExtra("result", RESULT_SET);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            openActivity(MainActivity.class, true, "LOGIN_STATE", "LOGIN_STATE");
                        }
                    }
                    return true;
                } else  //两次绘制的不一致
                {
                    // A mismatch restarts setup from the first draw, because resetGestureInput
                    // clears firstGesture. The reset button is shown again after that call has
                    // hidden it.
                    resetGestureInput();
                    error_msg.setText("两次密码不一样,请重新绘制");
                    error_msg.setVisibility(View.VISIBLE);
                    resetPassword.setVisibility(View.VISIBLE);
                    return false;
                }
            }
        } else  //绘制完手势密码去匹配之前保存的手势密码
        {
            if (savedGesture.equals(currentGesture))  //手势密码校验一致
            {
                // A correct pattern restores the attempt count and starts an asynchronous login
                // check, then leaves by mode.
                GestureLockUtils.resetCountFlag();
                checkLoginStatus();
                if (mode == TYPE_VERIFY)   //验证模式,不用回调
                {
                    finish();
                } else if (mode == TYPE_FOR_RESULT)  //回传验证结果
                {
                    Intent intent = new Intent();
                    intent.putExtra("result", RESULT_VERIFIED);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    openActivity(MainActivity.class, true, "LOGIN_STATE", "LOGIN_STATE");
                }
                return true;
            }
            //手势密码校验不一致
            int countFlag = GestureLockUtils.getCountFlag();  //获取验证次数
            // Worked example: an unset count (-1) becomes 5, then 4, and "4" is shown and stored.
            // A stored 1 becomes 0, which forces logout.
            if (countFlag == -1) {  //未设置过,次数默认为5
                countFlag = 5;
            }
            countFlag = countFlag - 1;
            if (countFlag == 0)  //验证次数用完,跳转登录页
            {
                showToast("手势密码验证失败,请重新登录");
                GestureLockUtils.clearGesture();
                PreferenceUtils.clearUserPreferences();
                App.getInstance().setUserInfo(null);
                openActivity(LoginActivity.class, true);
                return false;
            }
            error_msg.setText("密码错了,你还可以输入" + countFlag + "次");
            error_msg.setVisibility(View.VISIBLE);
            GestureLockUtils.setCountFlag(countFlag);
            return false;
        }
    }

    //重绘手势密码,初始化参数
    private void resetGestureInput() {
        settingNew = true;
        firstGesture = "";
        secondGesture = "";
        gestureMsg.setText(DRAW_GESTURE_HINT);
        error_msg.setVisibility(View.INVISIBLE);
        forgetlock.setVisibility(View.GONE);
        switch_account.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        resetPassword.setVisibility(View.GONE);
    }

    /**
     * 检查登录状态
     */
    private void checkLoginStatus() {
        // An API error clears the cached user info. onNext casts the response to String before
        // passing it on.
        HttpMethods.getHttpMethods()
                .isLogin(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLoginChecked((String) o);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        App.getInstance().setUserInfo(null);
                    }

                    public void onLoginChecked(String isLogin) {

                    }

                });
    }

    /**
     * 连按两次返回键退出程序
     */
    @Override
    public void onBackPressed() {
        // A caller waiting for a result gets normal back behaviour. Otherwise, two presses within
        // 2000 ms exit: a press at t=0 shows the hint, and a press at t=1500 exits.
        if (mode == TYPE_FOR_RESULT) {
            super.onBackPressed();
        } else {
            if (0 != lastBackTime && System.currentTimeMillis() - lastBackTime <= 2000) {
                App.getInstance().exitApp();
            } else {
                showToast("再按一次退出程序");
                lastBackTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 指纹验证成功
     */
    @Override
    public void onFingerVerified() {
        // Fingerprint success switches the lock to fingerprint only and opens MainActivity in
        // every mode.
        FingerUtil.setFingerEnabled(true);
        GestureLockUtils.setOpen(false);
        openActivity(MainActivity.class, true, "LOGIN_STATE", "LOGIN_STATE");
    }

    @Override
    public void onFingerCancelled() {

    }
}
