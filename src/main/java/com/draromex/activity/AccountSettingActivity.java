/*
 * Shows and edits the signed-in user's account settings: avatar, real-name check, bank card,
 * email, passwords, gesture lock, fingerprint, version and logout. loadAccountInfo fetches the
 * account state from the server and fills the rows and the private flags, which onClick then reads
 * to choose a destination screen. Turning the gesture lock on or off first needs proof of
 * identity, either a gesture drawn in GestureLockActivity or the login password. Both paths end in
 * handleVerifiedAction, which changes the toggle and the stored state. The avatar passes from
 * onPhotoComplete to a file upload, then saveHeadImage, then the screen. Fingerprint and gesture
 * lock switch each other off when one is turned on.
 */
package com.draromex.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.PhotoActivity;
import com.draromex.domain.UserInfo;
import com.draromex.finger.FingerUtil;
import com.draromex.finger.FingerprintDialog;
import com.draromex.finger.OnFingerListener;
import com.draromex.help.OnHandlerCompletePhotoListener;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.service.DownLoadService;
import com.draromex.util.FileUtils;
import com.draromex.util.GestureLockUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ToastUtil;
import com.draromex.util.VersionUtils;
import com.draromex.view.AlertDialog;
import com.draromex.view.CircleImageView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.SimplePtrFrameLayout;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.UUID;

@ContentView(R.layout.activity_account_setting)
public class AccountSettingActivity extends PhotoActivity implements OnFingerListener, OnHandlerCompletePhotoListener {

    /**
     * ACTION_CLOSE_GESTURE is only ever passed to handleVerifiedAction, never used as a request
     * code. REQUEST_OPEN_GESTURE serves both as an activity request code and as an action id.
     */
    public static final int ACTION_CLOSE_GESTURE = 1;
    public static final int REQUEST_OPEN_GESTURE = 2;
    public static final int REQUEST_MODIFY_GESTURE = 3;
    @Bind(R.id.safe_open_gesture_lock)
    LinearLayoutMenu safe_open_gesture_lock;
    @Bind(R.id.safe_modify_gesturelock)
    LinearLayoutMenu safe_modify_gesturelock;
    @Bind(R.id.safe_modify_password)
    LinearLayoutMenu safe_modify_password;
    @Bind(R.id.safe_check_real_name)
    LinearLayoutMenu safe_check_real_name;
    @Bind(R.id.head_image)
    CircleImageView headImage;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.safe_bank)
    LinearLayoutMenu safeBank;
    @Bind(R.id.safe_set_tran_password)
    LinearLayoutMenu safeSetTranPassword;
    @Bind(R.id.msg_notice)
    LinearLayoutMenu msgNotice;
    @Bind(R.id.email)
    LinearLayoutMenu email;
    @Bind(R.id.ptr_frame)
    SimplePtrFrameLayout ptrFrame;
    @Bind(R.id.logout)
    Button logout;
    @Bind(R.id.fingerprint)
    LinearLayoutMenu fingerprint;
    @Bind(R.id.version)
    LinearLayoutMenu llVersion;
    /**
     * 是否绑定了银行卡
     */
    private boolean hasBankCard;
    /**
     * 是否设置交易密码
     */
    private boolean hasTranPassword;
    /**
     * 是否开启消息通知
     */
    private boolean msgNoticeEnabled;
    /**
     * 实名认证标记
     */
    private boolean realNameVerified;
    /**
     * 是否绑定邮箱
     */
    private boolean emailBound;

    /**
     * 开始版本下载
     */
    public void startVersionDownload() {
        // appVersion is not declared in this class, so it comes from a superclass. The service
        // receives it under the "version" key.
        Intent intent = new Intent(this, DownLoadService.class);
        intent.putExtra("version", appVersion);
        startService(intent);
    }

    @Override
    public void onWritePermissionGranted() {
        // The download is started only from this overridden permission callback, not straight from
        // the version row.
        startVersionDownload();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("账户管理");
        showBackButton();
        // A pull always calls loadAccountInfo. Both fillAccountInfo and onError call
        // refreshComplete, so the header retracts on success and on failure.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadAccountInfo();
            }
        });

        // Makes onPhotoComplete in this class receive the bitmap chosen through
        // showSelectPhotoDialog.
        setOnHandlerCompletePhotoListener(this);
        headImage.setBorderWidth(0);
        // This shows the locally installed version name. Tapping the row calls checkAppVersion
        // instead of changing this text.
        llVersion.setMsg(VersionUtils.getVersionName());
    }

    /**
     * 更新安全选项
     */
    private void updateSafeMenus() {
        // This runs on every onResume and reads the stored gesture state, so changes made in other
        // screens show up when the user returns.
        boolean isOpen = GestureLockUtils.isOpen();
        if (isOpen) {
            safe_modify_gesturelock.setVisibility(View.VISIBLE);
        } else {
            safe_modify_gesturelock.setVisibility(View.GONE);
        }
        safe_open_gesture_lock.setToggleChecked(isOpen);
        // The switch is made non-clickable so that only the row listener reacts. The checked state
        // then changes only through handleVerifiedAction or onFingerVerified.
        safe_open_gesture_lock.setToggleClickable(false);
        safe_open_gesture_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AccountSettingActivity.this, "click65");
                // If the lock is on, the user must draw the current gesture, and a RESULT_VERIFIED
                // answer leads to handleVerifiedAction, which switches it off. If it is off, the
                // login password is asked for instead.
                if (GestureLockUtils.isOpen()) {
                    Intent intent = new Intent(AccountSettingActivity.this, GestureLockActivity.class);
                    intent.putExtra("type", GestureLockActivity.TYPE_FOR_RESULT);
                    startActivityForResult(intent, REQUEST_OPEN_GESTURE);
                } else {
                    verifyLoginPassword(REQUEST_OPEN_GESTURE);
                }
            }
        });

        //硬件支持时,显示指纹支付按钮
        if (FingerUtil.isHardwareSupported()) {
            boolean open = FingerUtil.isFingerEnabled();
            // The switch shows the stored fingerprint setting. It is flipped only in
            // onFingerVerified, not in this listener.
            fingerprint.setToggleChecked(open);
            fingerprint.setToggleClickable(false);
            fingerprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FingerprintDialog fingerprintDialog = new FingerprintDialog();
                    fingerprintDialog.setStage(FingerprintDialog.Stage.NEW_FINGERPRINT_ENROLLED);
                    fingerprintDialog.show(getSupportFragmentManager(), "");
                }
            });
        } else {
            fingerprint.setVisibility(View.GONE);//无硬件时隐藏指纹开关
        }
    }

    /**
     * 验证登录密码
     */
    public void verifyLoginPassword(final int requestCode) {
        // The dialog reads the typed password. An empty entry shows a toast and sends no request.
        final AlertDialog dialog = new AlertDialog(this);
        dialog.builder().setTitleText("请输入登录密码").showEditText().setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String pwd = dialog.getInputText();
                        if (isEmpty(pwd)) {
                            showToast("登录密码不能为空");
                        } else {
                            //由服务器用当前账号验证登录密码, 成功时保存新的登录信息
                            LoginActivity.quickLogin(AccountSettingActivity.this, pwd,
                                    new SimpleProgressSubscriber<UserInfo>(AccountSettingActivity.this) {
                                // On success the user info is stored together with the password
                                // and set on App, and only then is the pending action run. If
                                // saving throws IllegalAccessException, only the stack trace is
                                // printed and the action still runs.
                                @Override
                                public void onNext(UserInfo userInfo) {
                                    try {
                                        PreferenceUtils.saveUserInfo(userInfo, pwd);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                    App.getInstance().setUserInfo(userInfo);
                                    handleVerifiedAction(requestCode);
                                }

                                @Override
                                public void onApiError(ApiException e) {
                                    // Every API error here is reported as a wrong password,
                                    // whatever the server's reason.
                                    showToast("您输入的登录密码错误!");
                                }
                            });
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 验证登录密码后应该执行的动作
     *
     * @param actionId 动作ID
     */
    private void handleVerifiedAction(int actionId) {
        // This branch is reached after the current gesture was verified for
        // REQUEST_MODIFY_GESTURE. It erases the old gesture and then launches the modify flow.
        if (actionId == ACTION_CLOSE_GESTURE) {
            //清除手势密码
            GestureLockUtils.clearGesture();
            GestureLockActivity.launch(GestureLockActivity.TYPE_MODIFY);
        } else if (actionId == REQUEST_OPEN_GESTURE) {
            //未设置手势密码时启动手势界面
            if (isEmpty(GestureLockUtils.getPassword()) && !safe_open_gesture_lock.isToggleChecked()) {
                GestureLockActivity.launch(GestureLockActivity.TYPE_SET_FOR_RESULT);
            }
            // Example: the switch is off, so flipping it turns it on. That shows the modify row
            // and switches fingerprint off if it was on. From on, it clears the gesture and hides
            // the row. After either branch, setOpen stores the new switch state.
            safe_open_gesture_lock.setToggleChecked(!safe_open_gesture_lock.isToggleChecked());
            if (safe_open_gesture_lock.isToggleChecked()) {
                showToast("手势密码已开启");
                safe_modify_gesturelock.setVisibility(View.VISIBLE);
                //关闭指纹
                if (fingerprint.isToggleChecked()) {
                    fingerprint.setToggleChecked(false);
                    FingerUtil.setFingerEnabled(false);
                }
            } else {
                showToast("手势密码已关闭");
                // 关闭手势密码时抹去原本存在的手势密码
                GestureLockUtils.clearGesture();
                safe_modify_gesturelock.setVisibility(View.GONE);
            }
            //控制手势开关
            GestureLockUtils.setOpen(safe_open_gesture_lock.isToggleChecked());
        }
    }

    /**
     * Fetches the account state and fills the screen, using the server's JSON fields directly as
     * flags and display text.
     */
    public void loadAccountInfo() {
        HttpMethods.getHttpMethods().getAccountInfo(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object response) {
                fillAccountInfo((JSONObject) response);
            }

            // fillAccountInfo is a method of the anonymous subscriber and is called only from its
            // onNext. It finishes the pull-to-refresh first.
            public void fillAccountInfo(JSONObject response) {
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
                // 头像
                ImageUtils.loadImage(headImage, response.getString("headImageUrl"), R.mipmap.icon_head);
                // Also updates the avatar URL on the App's cached user info, so other screens can
                // read the same value.
                App.getInstance().getUserInfo().setAvatars(response.getString("headImageUrl"));
                // 实名验证
                safe_check_real_name.setMsg(response.getString("flag4IdCard"));

                // 交易密码
                Integer flag4payPwd = response.getInteger("flag4payPwd");
                // Every flag uses 1 as yes and any other value as no. Example: flag4payPwd = 1
                // sets hasTranPassword, so onClick launches
                // SetTransactionPasswordActivity.launch(1). Any other value leads to
                // OpenAccountActivity.start(2).
                if (flag4payPwd == 1) {
                    hasTranPassword = true;
                    safeSetTranPassword.setMsg("修改");
                } else {
                    hasTranPassword = false;
                    safeSetTranPassword.setMsg("设置");
                }

                // 消息通知
                Integer switch4Notice = response.getInteger("switch4Notice");
                if (switch4Notice == 1) {
                    msgNoticeEnabled = true;
                    msgNotice.setToggleChecked(true);
                } else {
                    msgNoticeEnabled = false;
                    msgNotice.setToggleChecked(false);
                }

                // 银行卡信息
                Integer flagCode4BankCard = response.getInteger("flagCode4BankCard");
                // With a bank card, the count is shown with the "张" unit in gray. Without one, the
                // server's text is shown in the primary color. hasBankCard decides between the
                // card list and the bind flow in onClick.
                if (flagCode4BankCard == 1) {
                    hasBankCard = true;
                    safeBank.setMsgColor(getResources().getColor(R.color.little_gray_text_color));
                    safeBank.setMsg(response.getString("flag4BankCard") + "张");
                } else {
                    hasBankCard = false;
                    safeBank.setMsg(response.getString("flag4BankCard"));
                    safeBank.setMsgColor(getResources().getColor(R.color.primary));
                }

                // 实名认证信息
                Integer flagCode4IdCard = response.getInteger("flagCode4IdCard");
                // realNameVerified is only ever set to true here. An audit flag other than 1 puts
                // the selected icon in the arrow slot. An audit flag of 1 removes the arrow.
                if (flagCode4IdCard == 1) {
                    realNameVerified = true;
                    safe_check_real_name.setMsgColor(getResources().getColor(R.color.little_gray_text_color));
                    Integer flagCode4AuditIdCard = response.getInteger("flagCode4AuditIdCard");
                    if (flagCode4AuditIdCard != 1) {
                        safe_check_real_name.setArrow(getResources().getDrawable(R.mipmap.icon_seelected));

                    } else {
                        safe_check_real_name.setArrow(null);
                    }
                } else {
                    safe_check_real_name.setMsgColor(getResources().getColor(R.color.primary));
                }

                //邮件
                Integer flagBindEmail = response.getInteger("flagBindEmail");
                // emailBound is set only when the flag is 1. onClick uses it to decide whether to
                // open the binding screen. The server's emailMsg is shown in both cases.
                if (flagBindEmail == 1) {
                    emailBound = true;
                    email.setMsgColor(getResources().getColor(R.color.little_gray_text_color));
                    email.setArrow(getResources().getDrawable(R.mipmap.icon_seelected));
                } else {
                    email.setMsgColor(getResources().getColor(R.color.primary));
                }
                email.setMsg(response.getString("emailMsg"));
            }

            @Override
            public void onError(Throwable e) {
                // The superclass subscriber handles the error itself. Only the refresh header is
                // closed here.
                super.onError(e);
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPhotoComplete sets action code 10001 when an upload fails, so the next resume reloads
        // the account data. Otherwise onResume makes no request.
        if (getActionCode() == 10001) {
            loadAccountInfo();
        }

        // Calling this on every resume also re-attaches the listeners of the gesture and
        // fingerprint rows.
        updateSafeMenus();
    }

    @OnClick({R.id.ll_head, R.id.safe_check_real_name, R.id.safe_bank, R.id.email, R.id.safe_modify_password,
            R.id.safe_set_tran_password, R.id.safe_modify_gesturelock, R.id.version, R.id.logout, R.id.msg_notice
    })
    public void onClick(View v) {
        // Single dispatcher for every view listed in @OnClick, and the binder routes those clicks
        // here. Most cases first send an analytics event id to MobclickAgent.
        switch (v.getId()) {
            case R.id.ll_head:
                MobclickAgent.onEvent(this, "click59");
                showSelectPhotoDialog();
                break;
            // 修改手势密码
            case R.id.safe_modify_gesturelock:
                MobclickAgent.onEvent(this, "click66");
                android.content.Intent intent = new Intent(this, GestureLockActivity.class);
                intent.putExtra("type", GestureLockActivity.TYPE_FOR_RESULT);
                startActivityForResult(intent, REQUEST_MODIFY_GESTURE);
                break;
            case R.id.safe_check_real_name:
                MobclickAgent.onEvent(this, "click60");
                // Once realNameVerified is true, tapping this row does nothing.
                if (!realNameVerified) {
                    OpenAccountActivity.start(0);
                }
                break;
            case R.id.safe_bank:
                MobclickAgent.onEvent(this, "click61");
                // Managing a bank card requires real-name verification first. After that, step 1
                // of OpenAccountActivity binds a card, and MyBankCardActivity lists existing ones.
                if (!realNameVerified) {
                    showConfirmDialog("您还未实名认证,请先实名认证", "前往实名认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OpenAccountActivity.start(0);
                            dialog.cancel();
                        }
                    }, "取消");
                } else {
                    if (!hasBankCard) {
                        OpenAccountActivity.start(1);
                    } else {
                        openActivity(MyBankCardActivity.class, false);
                    }
                }
                break;
            case R.id.email:
                if (!emailBound) {
                    openActivity(BindingEmailActivity.class, false);
                }
                break;
            case R.id.safe_modify_password:
                MobclickAgent.onEvent(this, "click62");
                openActivity(ModifyPasswordActivity.class, false);
                break;
            case R.id.safe_set_tran_password:
                // checkAccountStatus is inherited. When it returns false, neither
                // transaction-password screen opens.
                if (checkAccountStatus()) {

                    if (hasTranPassword) {
                        MobclickAgent.onEvent(this, "click64");
                        SetTransactionPasswordActivity.launch(1);
                    } else {
                        MobclickAgent.onEvent(this, "click63");
                        OpenAccountActivity.start(2);
                    }
                }
                break;
            case R.id.version:
                checkAppVersion();
                break;
            case R.id.logout:
                MobclickAgent.onEvent(this, "click67");
                // The server logout runs only after the user confirms the dialog.
                showConfirmDialog("是否退出当前账号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logoutAccount();
                    }
                });
                break;
        }
    }

    @Override
    public void onPhotoComplete(Bitmap bitmap) {
        // A random UUID in front of "head.jpg" gives each saved avatar its own file name, so
        // earlier files are not overwritten.
        File file = FileUtils.saveBitmap(bitmap, UUID.randomUUID() + "head.jpg");
        // The upload returns a key string, which saveHeadImage then attaches to the account. A
        // failed upload sets action code 10001, so the next onResume reloads the real avatar.
        HttpMethods.getHttpMethods().uploadFileBy7(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object response) {
                onUploadResult((String) response);
            }

            public void onUploadResult(String headImageKey) {
                saveHeadImage(headImageKey);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setActionCode(10001);
            }
        }, file, null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of GestureLockActivity leaves
        // every switch unchanged.
        if (resultCode != Activity.RESULT_OK) {
            LogUtils.logDebug("ActivityResult resultCode error");
            return;
        }

        if (requestCode == REQUEST_MODIFY_GESTURE) {//修改手势密码

            // -1 is used when the result extra is absent. Only RESULT_VERIFIED leads to an action.
            int result = data.getIntExtra("result", -1);
            if (result == GestureLockActivity.RESULT_VERIFIED) {
                handleVerifiedAction(ACTION_CLOSE_GESTURE);
            }
        }else if (requestCode == REQUEST_OPEN_GESTURE) {//开关手势密码
            int result = data.getIntExtra("result", -1);
            if (result == GestureLockActivity.RESULT_VERIFIED) {
                handleVerifiedAction(REQUEST_OPEN_GESTURE);
            }
        }
    }

    /**
     * 使用拍照或者相册的图像更新图像配置
     *
     * @param headImageKey
     */
    void saveHeadImage(final String headImageKey) {
        // The server answers with the full image URL. That URL updates both the cached user info
        // and the avatar view.
        HttpMethods.getHttpMethods().setHeadImage(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object response) {
                onHeadSaved((String) response);
            }

            public void onHeadSaved(String fullUrl) {
                ToastUtil.showLongToast("头像上传成功");
                App.getInstance().getUserInfo().setAvatars(fullUrl);
                ImageUtils.loadImage(headImage, fullUrl, R.mipmap.icon_head);
            }
        }, headImageKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache directory, managed by FileUtils, is cleared on every destroy.
        FileUtils.clearCacheDir();
    }


    private void logoutAccount() {
        HttpMethods.getHttpMethods().logout(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object response) {
                onLogoutResult((String) response);
            }

            public void onLogoutResult(String message) {
                ToastUtil.showLongToast("已成功退出");
                // Stored preferences and the in-memory user are cleared before MainActivity opens,
                // so the next screen sees no signed-in user.
                PreferenceUtils.clearUserPreferences();
                App.getInstance().setUserInfo(null);//清空用户信息
                openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 0);
            }
        });
    }

    /**
     * Cancelling the fingerprint dialog leaves the switch and the stored setting unchanged.
     */
    @Override
    public void onFingerCancelled() {
    }

    @Override
    public void onFingerVerified() {
        // Example: fingerprint off and gesture on. Flipping turns fingerprint on, which switches
        // the gesture lock off and hides its modify row, and the new state is then stored. Turning
        // fingerprint off does not touch the gesture lock.
        fingerprint.setToggleChecked(!fingerprint.isToggleChecked());
        if (fingerprint.isToggleChecked() && safe_open_gesture_lock.isToggleChecked()) {
            //关闭手势密码
            safe_modify_gesturelock.setVisibility(View.GONE);
            safe_open_gesture_lock.setToggleChecked(false);
            GestureLockUtils.setOpen(false);
        }
        FingerUtil.setFingerEnabled(fingerprint.isToggleChecked());
    }
}
