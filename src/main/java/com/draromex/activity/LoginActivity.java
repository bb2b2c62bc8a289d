/*
 * Runs a combined login and registration screen: one layout switches between the two modes, and
 * the confirm button's caption decides which request is sent. On success the account name and user
 * info go to preferences and the application object, then the launch extras read into skipMode and
 * source decide whether the screen returns a result, finishes or opens the main screen.
 * accountText, passwordText and phoneNumber are read from the inputs just before each request and
 * reused by that request's success callback. While the phone number is typed, an enlarged copy
 * fades in and the form slides down, with the content height adjusted to match. The static
 * quickLogin signs in again from stored credentials without showing this screen.
 */
package com.draromex.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.Banner;
import com.draromex.domain.HtmlInfo;
import com.draromex.domain.LoginInfo;
import com.draromex.domain.RegisterInfo;
import com.draromex.domain.UserInfo;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.http.rxJavaRetrofit.SimpleSubscriber;
import com.draromex.util.AnimationUtils;
import com.draromex.util.Config;
import com.draromex.util.GestureLockUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout comes from the ContentView annotation, and the Bind fields below are injected by
 * ButterKnife from that layout.
 */
@ContentView(R.layout.activity_login_register)
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values of the "skip" extra; any value other than MODE_REGISTER, including a missing extra
     * read as 0, opens in login mode.
     */
    public static final int MODE_REGISTER = 1;
    public static final int MODE_LOGIN = 0;
    /**
     * Values of the "source" extra that pick where login or register success leads; a missing
     * extra reads as -1 and matches none of them.
     */
    public static final int SOURCE_DEFAULT = 20;
    public static final int SOURCE_GUIDE = 4;
    public static final int SOURCE_FOR_RESULT = 2;
    /**
     * Put under the "data" extra when the default quickLogin subscriber gets an API error and
     * reopens this screen.
     */
    public static final int DATA_EXTRA_CODE = 10;
    /**
     * Used as both key and value in the map passed to MainActivity after login when a gesture
     * password is set.
     */
    public static final String LOGIN_STATE_KEY = "LOGIN_STATE";
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.register_upload_url)
    TextView registerUploadUrl;
    @Bind(R.id.did_not_receive_code)
    TextView didNotReceiveCode;
    @Bind(R.id.login_banner)
    ImageView loginBanner;
    @Bind(R.id.login_account)
    LinearLayoutEditTextView loginAccount;
    @Bind(R.id.login_password)
    LinearLayoutEditTextView loginPassword;
    @Bind(R.id.register_code)
    LinearLayoutEditTextView registerCode;
    @Bind(R.id.login_confirm)
    CanChangeBackgroundButton loginConfirm;
    @Bind(R.id.ll_register_checkbox)
    LinearLayout llRegisterCheckbox;
    @Bind(R.id.register_checkbox)
    CheckBox registerCheckbox;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.enlarge_number)
    TextView enlargeNumber;
    @Bind(R.id.rl_animation_move)
    RelativeLayout rlAnimationMove;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Filled by submitLogin, and passwordText also by buildRegisterInfo, so success handlers save
     * exactly what was sent.
     */
    private String accountText;
    private String passwordText;
    /**
     * Holds the launch extra, not the tab currently shown, so switching tabs does not change it.
     */
    int skipMode;
    private RegisterInfo registerInfo;
    int source;
    private String phoneNumber;

    public static void launchWithSkip(int skipMode) {
        launchWithSkipAndSource(skipMode, SOURCE_DEFAULT);
    }

    /**
     * Starts from the application context, not an Activity, which is why FLAG_ACTIVITY_NEW_TASK
     * must be added.
     */
    public static void launchWithSkipAndSource(int skipMode, int source) {
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("skip", skipMode);
        intent.putExtra("source", source);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("登录", getResources().getColor(R.color.white));
        setBackButtonImage(R.mipmap.btn_baise);
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        // The right title button shows the current environment; the tv_right click case offers to
        // switch it.
        setRightButton(Config.getEnvironmentType() == Config.TYPE_RELEASE ? "release环境" : "devtest环境", null);

        // Asynchronous; the banner image arrives after the rest of initViews has run.
        loadBanner();
        loginAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        registerCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        skipMode = getIntent().getIntExtra("skip", 0);
        source = getIntent().getIntExtra("source", -1);

        if (skipMode == MODE_REGISTER) {
            showRegisterMode();
        } else {
            showLoginMode();
        }

        //监听软键盘弹出的回调事件
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // removeOnGlobalLayoutListener exists from API 16, which the TargetApi annotation
            // declares.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                //设置的最外层布局的高度为scrollView的高度,没有就是整个屏幕的高度.按软键盘就自动弹回去,因为scrollView没有高度了
                //所以给设一个固定高度才行
                ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
                layoutParams.height = scrollView.getHeight();
                rlContent.setLayoutParams(layoutParams);
                // Removing the listener makes it run on the first layout pass only; otherwise each
                // later layout would reset rlContent to the scroll view height and undo the height
                // changes made in toggleEnlargeNumber.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        //密码输入框获取焦点的事件
        loginPassword.inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Runs 500 ms after the password field gains focus; ScrollView clamps
                    // scrollTo, so y 400 stops at the bottom if the content is shorter.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, 400);
                        }
                    }, 500);
                }
            }
        });

        //电话号码数字变化的事件
        loginAccount.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enlarged copy mirrors every edit, including deletions, before visibility is
                // decided.
                enlargeNumber.setText(s);
                // Empty text hides the enlarged copy.
                if (s == null || s.length() == 0) {
                    if (enlargeNumber.isShown()) {
                        toggleEnlargeNumber(false);
                        enlargeNumber.setVisibility(View.INVISIBLE);
                    }
                } else if (s.length() == 11) {
                    LogUtils.logDebug("s:" + s);
                    loginPassword.inputEditText.requestFocus();

                } else {
                    if (!enlargeNumber.isShown()) {
                        toggleEnlargeNumber(true);
                        enlargeNumber.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //电话号码输入框失去焦点的事件
        loginAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the account field always tries to hide the copy; toggleEnlargeNumber
                // returns early if it is already hidden.
                if (!hasFocus) {
                    toggleEnlargeNumber(false);
                }
            }
        });
        // Prefills the saved login name and puts the cursor after its last character.
        loginAccount.setText(PreferenceUtils.getLoginName());
        loginAccount.inputEditText.setSelection(PreferenceUtils.getLoginName().length());

    }

    /**
     * enlarge 为true表示键盘弹出,false表示键盘回去
     *
     * @param enlarge
     */
    public void toggleEnlargeNumber(boolean enlarge) {
        // Builds both show and hide animators on every call and uses one pair; the slide distance
        // equals enlargeNumber's current height.
        ObjectAnimator enlargeNumberAppear = ObjectAnimator.ofFloat(enlargeNumber, "alpha", 0.0f, 1f);
        ObjectAnimator moveToDown = ObjectAnimator.ofFloat(rlAnimationMove, "translationY", 0.0f, enlargeNumber.getHeight());

        ObjectAnimator enlargeNumberDisappear = ObjectAnimator.ofFloat(enlargeNumber, "alpha", 1f, 0.0f);
        ObjectAnimator moveToTop = ObjectAnimator.ofFloat(rlAnimationMove, "translationY", enlargeNumber.getHeight(), 0.0f);

        AnimatorSet set = new AnimatorSet();

        // isShown also checks ancestor visibility; the early returns keep the height change from
        // being applied twice.
        if (enlarge) {
            if (enlargeNumber.isShown()) {
                return;
            }
            set.playTogether(enlargeNumberAppear, moveToDown);

            //让整个外层布局的高度变长
            ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
            // Example: content 800 px tall and enlarged number 60 px gives 860 px while
            // rlAnimationMove slides from 0 to 60; hiding sets it back to 800 and slides from 60
            // to 0.
            layoutParams.height = rlContent.getHeight() + enlargeNumber.getHeight();
            rlContent.setLayoutParams(layoutParams);


            // Made visible at once, not after the animation, so a second call sees isShown and
            // returns.
            enlargeNumber.setVisibility(View.VISIBLE);

            //这里需要按住滚到一点,不然看不到回去
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolls to y 230 after 300 ms, the same length as the animation set.
                    scrollView.smoothScrollTo(0, 230);
                }
            }, 300);
        } else {
            //已经不显示了,就不做任何操作
            if (!enlargeNumber.isShown()) {
                return;
            }
            set.playTogether(enlargeNumberDisappear, moveToTop);

            //让整个外层布局的高度变短
            ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
            layoutParams.height = rlContent.getHeight() - enlargeNumber.getHeight();
            rlContent.setLayoutParams(layoutParams);
            // INVISIBLE, not GONE, keeps the view's layout space while the height is reduced by
            // hand.
            enlargeNumber.setVisibility(View.INVISIBLE);
        }

        set.setDuration(300);
        set.start();
    }

    public void loadBanner() {
        // The request sends the saved login name.
        HttpMethods.getHttpMethods().getLoginInfo(new SimpleSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                showBanner(jsonObject);
            }

            public void showBanner(JSONObject jsonObject) {
                // Parses the "banners" array into Banner objects; only the first image is shown,
                // and an empty list loads an empty URL, which shows the blank placeholder.
                List<Banner> banners = JSONObject.parseArray(jsonObject.getJSONArray("banners").toString(), Banner.class);

                if (banners.size() > 0) {
                    Banner banner = banners.get(0);
                    ImageUtils.loadImage(loginBanner, banner.getImage(), R.mipmap.blank);
                } else {
                    ImageUtils.loadImage(loginBanner, "", R.mipmap.blank);
                }

            }
        }, PreferenceUtils.getLoginName());
    }

    /**
     * Inputs are copied into fields first because the success callback saves these same values.
     */
    public void submitLogin() {
        accountText = loginAccount.getText();
        passwordText = loginPassword.getText();
        // validateLoginInput returns true when input is missing, so true means stop here.
        if (validateLoginInput()) {
            return;
        }
        HttpMethods.getHttpMethods().login(new SimpleProgressSubscriber<UserInfo>(this) {
            @Override
            public void onNext(UserInfo userInfo) {
                handleLoginSuccess(userInfo);
            }

            public void handleLoginSuccess(UserInfo userInfo) {
                try {
                    showToast("登录成功!");

                    //友盟登陆统计
                    MobclickAgent.onEvent(LoginActivity.this, "click82");
                    // Logs an analytics event and turns off taste mode before the login data is
                    // saved.
                    Config.disableTasteMode();

                    PreferenceUtils.saveLoginName(accountText);
                    // If saveUserInfo throws IllegalAccessException, the catch below skips setting
                    // the App user and all routing, leaving the screen open.
                    PreferenceUtils.saveUserInfo(userInfo, passwordText);
                    App.getInstance().setUserInfo(userInfo);
                    // Example: launched with MODE_REGISTER and SOURCE_GUIDE, then switched to the
                    // login tab: skipMode stays 1 and source 4, so neither early branch matches
                    // and MainActivity opens. With SOURCE_DEFAULT in login mode the screen only
                    // finishes.
                    if (source == SOURCE_FOR_RESULT) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (skipMode == MODE_LOGIN && source == SOURCE_DEFAULT) {
                        finish();
                    } else {
                        Map<String, Object> hashMap = null;
                        // The login-state map is sent only when a gesture password exists;
                        // otherwise null is passed.
                        if (!isEmpty(GestureLockUtils.getPassword())) {
                            hashMap = new HashMap<>();
                            hashMap.put(LOGIN_STATE_KEY, LOGIN_STATE_KEY);
                        }
                        openActivity(MainActivity.class, true, hashMap);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Shakes each field named in the server message, matched on the words for password
                // and account; both can shake.
                if (e.getMessage().contains("密码")) {
                    AnimationUtils.shake(loginPassword, 30);
                }
                if (e.getMessage().contains("账号")) {
                    AnimationUtils.shake(loginAccount, 30);
                }
            }


        }, new LoginInfo(accountText, passwordText));
    }

    private void submitRegister() {
        // Reads the three inputs into registerInfo; the only local check is the agreement checkbox
        // in onClick.
        buildRegisterInfo();
        HttpMethods.getHttpMethods().register(new SimpleProgressSubscriber<UserInfo>(this) {
            @Override
            public void onNext(UserInfo userInfo) {
                handleRegisterSuccess(userInfo);
            }

            public void handleRegisterSuccess(UserInfo userInfo) {
                showToast("注册成功!");
                //友盟注册统计
                MobclickAgent.onEvent(LoginActivity.this, "click83");

                Config.disableTasteMode();
                // The saved login name is the phone number captured by buildRegisterInfo.
                PreferenceUtils.saveLoginName(phoneNumber);
                // Only the save is wrapped, so a failure there still sets the App user and routes.
                try {
                    PreferenceUtils.saveUserInfo(userInfo, passwordText);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                App.getInstance().setUserInfo(userInfo);
                // SOURCE_FOR_RESULT returns RESULT_OK; SOURCE_GUIDE fires the guide request and
                // opens GuideSuccessActivity; any other source just finishes.
                if (source == SOURCE_FOR_RESULT) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (source == SOURCE_GUIDE) {
                    loadInvestTasteGuide();
                    GuideSuccessActivity.start(GuideSuccessActivity.TYPE_REGISTER_BIND);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Unlike login, the base handler runs first, then fields are shaken; here the
                // verification-code field is matched as well.
                super.onApiError(e);
                if (e.getMessage().contains("密码")) {
                    AnimationUtils.shake(loginPassword, 30);
                }
                if (e.getMessage().contains("账号")) {
                    AnimationUtils.shake(loginAccount, 30);
                }
                if (e.getMessage().contains("验证码")) {
                    AnimationUtils.shake(registerCode, 30);
                }
            }
        }, registerInfo);
    }

    /**
     * Called only after a successful registration from SOURCE_GUIDE.
     */
    public void loadInvestTasteGuide() {
        HttpMethods.getHttpMethods().investTasteTenderGuide(new SimpleProgressSubscriber<JSONObject>(this) {
            @Override
            public void onNext(JSONObject jsonObject) {
                handleTasteGuide(jsonObject);
            }

            public void handleTasteGuide(JSONObject jsonObject) {

            }
        });
    }

    /**
     * Also sets phoneNumber and passwordText, which handleRegisterSuccess saves.
     */
    private boolean buildRegisterInfo() {
        phoneNumber = loginAccount.getText();
        passwordText = loginPassword.getText();
        String sms = registerCode.getText();
        registerInfo = new RegisterInfo(phoneNumber, passwordText, sms);
        return true;
    }

    /**
     * 验证电话号码是否合法
     *
     * @return
     */
    private boolean validatePhone() {
        // Updates the phoneNumber field as a side effect; checkPhoneRegistered and
        // requestRegisterCode send that value.
        phoneNumber = loginAccount.getText();

        if (isEmpty(phoneNumber)) {
            showToast("电话号码不能为空!");
        } else if (phoneNumber.length() != 11) {
            showToast("电话号码格式错误!");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Cleared while a code request is in flight and set back on success or onError; the code
     * button handler sends nothing while it is false.
     */
    private boolean canRequestCode = true;

    public void requestRegisterCode() {
        canRequestCode = false;
        HttpMethods.getHttpMethods().getRegisterCode(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                handleCodeSent(s);
            }

            public void handleCodeSent(String s) {
                canRequestCode = true;
                showToast("验证码获取成功");
                // Starts a 60-second countdown on the code button with the retry label.
                registerCode.startCountdown("重新获取", 60);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                canRequestCode = true;
            }
        }, phoneNumber);
    }

    //判断是否已经注册
    private void checkPhoneRegistered() {
        // Any onNext response leads straight to requestRegisterCode with the same phoneNumber.
        HttpMethods.getHttpMethods().checkMobilPhoneIsRegister(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                handlePhoneChecked(s);
            }

            public void handlePhoneChecked(String s) {
                requestRegisterCode();
            }

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                // The already-registered toast shows only for error code 1 with an empty message.
                if (isEmpty(e.getMessage()) && e.getCode() == 1) {
                    showToast("您的账号已注册");
                }
            }
        }, phoneNumber);
    }

    /**
     * Returns true when input is missing, so callers read true as failure. The account is checked
     * first, so only one toast shows.
     */
    public boolean validateLoginInput() {
        if (TextUtils.isEmpty(accountText)) {
            showToast("用户名不能为空");
            return true;
        }
        if (TextUtils.isEmpty(passwordText)) {
            showToast(" 密码不能为空");
            return true;
        }
        return false;
    }

    @Override
    @OnClick({R.id.tv_right,
            R.id.register,
            R.id.login,
            R.id.services_url,
            R.id.register_upload_url,
            R.id.login_confirm,
            R.id.forget_password,
            R.id.did_not_receive_code
    })
    public void onClick(View v) {
        // The OnClick annotation routes the listed ids here.
        switch (v.getId()) {
            case R.id.login:
                showLoginMode();
                break;
            case R.id.register:
                showRegisterMode();
                break;
            case R.id.register_upload_url:
                HtmlActivity.start(new HtmlInfo("注册协议", HostUrl.HTML_REGISTRATION));
                break;
            case R.id.services_url:
                HtmlActivity.start(new HtmlInfo("居间服务协议", HostUrl.HTML_SERVICES));
                break;
            case R.id.login_confirm:
                // The mode is taken from the button caption set by showLoginMode and
                // showRegisterMode, so those strings must match these.
                if (loginConfirm.getText().toString().equals("登录")) {
                    submitLogin();
                } else if (loginConfirm.getText().toString().equals("注册")) {
                    if (registerCheckbox.isChecked()) {
                        submitRegister();
                    } else {
                        showToast("同意注册协议后才能注册");
                    }
                }
                break;
            case R.id.forget_password:
                openActivity(FindLoginPasswordActivity.class, false);
                break;
            case R.id.did_not_receive_code:
                showMessageDialog("请检查手机号码是否正确或手机是否欠费", "返回", null);
                break;
            case R.id.tv_right:
                // Environment types other than dev and release show no dialog.
                if (Config.getEnvironmentType() == Config.TYPE_DEV) {
                    showConfirmDialog("当前为devtest环境,切换到release环境所有缓存将被清空,是否切换", "release环境", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirm, the user preferences and gesture are cleared, the other
                            // environment is stored, the label is updated and the app exits.
                            PreferenceUtils.clearUserPreferences();
                            GestureLockUtils.clearGesture();
                            Config.setEnvironment(Config.TYPE_RELEASE);
                            setRightButton("release环境", null);
                            //退出应用
                            App.getInstance().exitApp();
                        }
                    }, "取消");
                } else if (Config.getEnvironmentType() == Config.TYPE_RELEASE) {
                    showConfirmDialog("当前为release环境,切换到devtest环境所有缓存将被清空,是否切换", "devtest环境", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceUtils.clearUserPreferences();
                            GestureLockUtils.clearGesture();
                            Config.setEnvironment(Config.TYPE_DEV);
                            setRightButton("devtest环境", null);
                            //退出应用
                            App.getInstance().exitApp();
                        }
                    }, "取消");
                }
                break;
        }
    }

    private void showLoginMode() {
        login.setTextColor(getResources().getColor(R.color.primary));
        register.setTextColor(getResources().getColor(R.color.deep_black_text_color));
        // Each tab switch clears the password and rebinds the confirm button to the fields shown
        // in that mode.
        loginPassword.clearInput();
        registerCode.setVisibility(View.GONE);
        llRegisterCheckbox.setVisibility(View.GONE);
        didNotReceiveCode.setVisibility(View.GONE);
        forgetPassword.setVisibility(View.VISIBLE);
        loginConfirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{loginAccount, loginPassword});
        loginConfirm.setText("登录");
        setTitleText("登录");
    }


    private void showRegisterMode() {
        login.setTextColor(getResources().getColor(R.color.deep_black_text_color));
        register.setTextColor(getResources().getColor(R.color.primary));
        loginPassword.clearInput();
        registerCode.setVisibility(View.VISIBLE);
        llRegisterCheckbox.setVisibility(View.VISIBLE);
        didNotReceiveCode.setVisibility(View.VISIBLE);
        forgetPassword.setVisibility(View.GONE);
        // Register mode adds registerCode to the fields bound to the confirm button.
        loginConfirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{loginAccount, loginPassword, registerCode});
        loginConfirm.setText("注册");
        setTitleText("注册");


        //控制验证码的触发条件,必须进度11位才能触发的功能
        registerCode.actionButton.bindEditTexts(null, 11, new LinearLayoutEditTextView[]{loginAccount});
        // Enables the code button at once when an 11-character number is already present, such as
        // a prefilled saved login name.
        if (!isEmpty(loginAccount.getText()) && loginAccount.getText().length() == 11) {
            registerCode.actionButton.setCanClick(true);
        }

        //注册验证码的回调事件
        registerCode.setButtonOnClickListener(new LinearLayoutEditTextView.ButtonOnClickListener() {
            @Override
            public void onButtonClick(View v, boolean isClick) {
                // Checks in order: valid phone, no request in flight, password of 8 to 20
                // characters, then the registered check. A 7-character password shows the length
                // toast and sends nothing.
                if (validatePhone()) {
                    if (canRequestCode) {
                        String password = loginPassword.getText();
                        if (isEmpty(password)) {
                            showToast("请先输入密码");
                        } else if (password.length() < 8 || password.length() > 20) {
                            showToast("密码长度必须在8-20位");
                        } else {
                            checkPhoneRegistered();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity with the "FLAG_SKIP_MAIN" extra set to 0, not the default
        // back behaviour.
        openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 0);
    }


    /**
     * The phone always comes from preferences; a non-empty password argument is used, otherwise
     * the stored one. A caller-supplied subscriber replaces the default handling below.
     */
    public static void quickLogin(final Context context, String password, SimpleSubscriber<UserInfo> subscriber) {
        final String phone = PreferenceUtils.getPhone();
        if (TextUtils.isEmpty(password)) {
            password = PreferenceUtils.getPassword();
        }
        LogUtils.logDebug("phone:" + phone);
        if (subscriber == null) {
            // A final copy is needed because password is reassigned above, and an anonymous class
            // can only capture effectively final locals.
            final String savedPassword = password;
            subscriber = new SimpleSubscriber<UserInfo>() {
                @Override
                public void onNext(UserInfo userInfo) {
                    handleQuickLoginSuccess(userInfo);
                }

                public void handleQuickLoginSuccess(UserInfo userInfo) {
                    try {
                        // The App user is set before saveUserInfo, so it stays set even if saving
                        // throws.
                        PreferenceUtils.saveLoginName(phone);
                        App.getInstance().setUserInfo(userInfo);
                        PreferenceUtils.saveUserInfo(userInfo, savedPassword);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onApiError(ApiException e) {
                    // On an API error, the stored user data is cleared and the login screen opens.
                    // It opens in login mode because no "skip" extra is set, and the source is -1.
                    PreferenceUtils.clearUserPreferences();
                    App.getInstance().setUserInfo(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("data", DATA_EXTRA_CODE);
                    // The context may not be an Activity, so a new task is required.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            };
        }
        HttpMethods.getHttpMethods().login(subscriber, new LoginInfo(phone, password));
    }
}
