/*
 * Exposes wxMemberPay to WebView JavaScript; each call passes 1 to RechargeActivity.setPayType,
 * whatever content holds.
 */
package com.draromex.help;

import android.webkit.JavascriptInterface;

import com.draromex.activity.RechargeActivity;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AndroidInterface {


    @JavascriptInterface
    public void wxMemberPay(String content){
      RechargeActivity.setPayType(1);
    }
}
