/*
 * Intercepts WebView navigations whose URL contains app-defined markers and opens native screens
 * instead of loading those URLs. The register and login markers start LoginActivity for a result
 * from the hosting fragment and remember a follow-up link, which the fragment can read back
 * through getLink when the result arrives. The coupon marker opens MyCouponActivity with a tab
 * derived from embedded JSON and then finishes the hosting activity. Any other URL is passed to
 * the default WebViewClient handling.
 */
package com.draromex.interpolator;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.MyCouponActivity;
import com.draromex.base.BaseFragment;
import com.draromex.fragment.HtmlFragment;
import com.draromex.util.LogUtils;

public class InterceptWebViewClient extends WebViewClient {
    /**
     * Set on every register or login interception, to "" when the URL carries no link, and null
     * before the first one.
     */
    private BaseFragment fragment;
    private String link;

    public InterceptWebViewClient(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logDebug("url:" + url);
        boolean ret;
        // Markers are matched as substrings anywhere in the URL and tested in order, so a URL
        // containing both markers is treated as a register.
        if (url.contains("app:register")) {//注册
            ret = true;
            if (url.contains("&link:")) {
                // The link is the text after the last colon, e.g. "app:register&link:orders" gives
                // "orders".
                link = url.substring(url.lastIndexOf(":") + 1);
            } else {
                link = "";
            }
            // Loading stops so the WebView does not try to open the app-scheme URL itself.
            view.stopLoading();
            Intent intent = new Intent(fragment.activity, LoginActivity.class);
            intent.putExtra("source",
                    LoginActivity.SOURCE_FOR_RESULT);
            intent.putExtra("skip",
                    LoginActivity.MODE_REGISTER);

            // Started from the fragment rather than the activity, so the result is delivered to
            // the fragment under HtmlFragment.requestCodeLogin.
            fragment.startActivityForResult(intent,
                    HtmlFragment.requestCodeLogin);
        } else if (url.contains("app:login")) {//登录
            ret = true;
            if (url.contains("&link:")) {
                link = url.substring(url.lastIndexOf(":") + 1);
            } else
                link = "";
            view.stopLoading();
            Intent intent = new Intent(fragment.activity, LoginActivity.class);
            intent.putExtra("source",
                    LoginActivity.SOURCE_FOR_RESULT);
            intent.putExtra("skip",
                    LoginActivity.MODE_LOGIN);

            fragment.startActivityForResult(intent,
                    HtmlFragment.requestCodeLogin);
        } else if (url.contains("app:coupon")) {//优惠券跳转
            // With no params the coupon screen opens with type 0.
            int type = 0;
            ret = true;
            if (url.contains("&params:{")) {
                // JSON runs from the first "{" to the first "}", e.g.
                // "app:coupon&params:{"type":1}" gives {"type":1}; a nested object would be cut at
                // its first closing brace.
                String json = url.substring(url.indexOf("{"),
                        url.indexOf("}") + 1);
                LogUtils.logDebug("json:" + json);
                int couponType = JSONObject.parseObject(json)
                        .getInteger("type");
                // Page types map to screen types as 1 to 2 and 2 to 1; 3 and every other value map
                // to 0.
                if (couponType == 1) {
                    type = 2;
                } else if (couponType == 2) {
                    type = 1;
                } else if (couponType == 3) {
                    type = 0;
                } else {
                    type = 0;
                }
            }
            view.stopLoading();
            MyCouponActivity.launch(type);
            // The hosting activity is closed once the coupon screen has been launched.
            fragment.activity.finish();
        } else {
            // Returning the base class result lets the WebView load ordinary URLs as it normally
            // would.
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }

    /**
     * Returns the link from the most recent register or login interception.
     */
    public String getLink() {
        return link;
    }
}
