/*
 * Base RxJava subscriber that turns request failures into user-facing toasts and, for two server
 * status codes, ends the local session and opens the login screen. Subclasses supply onNext and
 * may override onApiError to handle any other ApiException code, while completion only writes a
 * log line.
 */
package com.draromex.http.rxJavaRetrofit;

import com.draromex.activity.LoginActivity;
import com.draromex.app.App;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ToastUtil;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 简单进行异常处理的 Subscriber
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    /**
     * 下面字段为服务器返回的状态码
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * Codes 9 and 10 take the same path in onError: stored preferences and the in-memory user are
     * cleared and the login screen is opened.
     */
    public static final int CODE_LOGOUT = 9;
    //应该重新登陆
    public static final int CODE_LOGIN_MORE = 10;



    public SimpleSubscriber() {
    }

    @Override
    public void onCompleted() {
        LogUtils.logInfo("SimpleSubscriber 完成");
    }

    @Override
    public void onError(Throwable e) {
        // Every ApiException shows its message first, so for codes 9 and 10 the toast appears
        // before the login screen opens.
        if (e instanceof ApiException) {
            ToastUtil.showLongToast(e.getMessage());
            ApiException apiException = (ApiException) e;
            if (apiException.getCode() == CODE_LOGOUT) {
                // Both the saved preferences and the App user object are cleared before login is
                // launched, so no part of the old session is left behind.
                PreferenceUtils.clearUserPreferences();
                //清空单例的用户信息
                App.getInstance().setUserInfo(null);
                LoginActivity.launchWithSkip(LoginActivity.MODE_LOGIN);
            }else if (apiException.getCode() == CODE_LOGIN_MORE) {
                PreferenceUtils.clearUserPreferences();
                //清空单例的用户信息
                App.getInstance().setUserInfo(null);
                LoginActivity.launchWithSkip(LoginActivity.MODE_LOGIN);
            } else {
                // Only codes other than 9 and 10 reach onApiError, whose default body does
                // nothing.
                onApiError((ApiException) e);
            }
        } else if (e instanceof UnknownHostException) {
            // Non-API failures are told apart only by exception type: unknown host, socket
            // timeout, then a generic message for everything else.
            e.printStackTrace();
            ToastUtil.showLongToast("无法访问服务器,请检查网络");
        } else if(e instanceof SocketTimeoutException){
            e.printStackTrace();
            ToastUtil.showLongToast("访问超时,请稍后再试!");
        } else {
            e.printStackTrace();
            ToastUtil.showLongToast("访问出错,请稍后重试");
        }

    }

    /**
     * 具体错误处理
     */
    public void onApiError(ApiException e) {
    }
}
