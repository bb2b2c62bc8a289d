/*
 * Receives the WeChat OpenSDK callback after a payment: it builds the API with the static appId,
 * hands the launching or any new intent to the SDK, and the SDK calls onResp. A payment response
 * is broadcast within this app with its errCode, and the activity then finishes for any response.
 */
package com.draromex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draromex.member.MemberWebViewActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页,把支付结果通过广播交回web页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /** 发起支付时的appId(JsHtmlInterface.wxMemberPay中设置) */
    public static String appId;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appId must be set before this activity starts, since it is read here when the API is
        // created.
        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are broadcast; other response types just close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //0成功,-1错误,-2取消
            Intent intent = new Intent(MemberWebViewActivity.FLAG_RECEIVER_ACTION);
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            // The result extra carries the SDK error code unchanged.
            intent.putExtra("result", resp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
