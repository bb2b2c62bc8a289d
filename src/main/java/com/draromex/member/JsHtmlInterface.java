/*
 * Bridge object exposed to page JavaScript inside HtmlActivity. Each @JavascriptInterface method
 * takes a JSON string from the page and starts a native action: a share dialog, a WeChat payment
 * request, reloading a member-code page with the user's token, opening an external recharge
 * activity, or saving a remote image to the gallery. WebView calls these methods on its own bridge
 * thread rather than the main thread. The only state held is the hosting activity, which supplies
 * the context, dialogs and the html fragment.
 */
package com.draromex.member;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.activity.HtmlActivity;
import com.draromex.app.App;
import com.draromex.domain.Share;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.util.ImageUtils;
import com.draromex.util.LogUtils;
import com.draromex.util.ShareUtils;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.util.ToastUtil;
import com.draromex.view.CustomProgressDialog;
import com.draromex.view.SelectDialog;
import com.draromex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class JsHtmlInterface {
	/**
	 * Hosting activity, used as the context for dialogs, intents and the fragment whose page
	 * receives loadUrl calls.
	 */
	HtmlActivity activity;

	public JsHtmlInterface(HtmlActivity activity) {
		this.activity = activity;
	}

	/**
	 * 邀请好友
	 * 
	 * @param shareData
	 */
	@JavascriptInterface
	public void invite(final String shareData) {
		LogUtils.logDebug("邀请好友:" + shareData);
		// A null or empty string does nothing at all, not even a toast.
		if(!TextUtils.isEmpty(shareData)){
			Share share = new Share();
			// The page keys iconUrl, title, content and link map onto Share's img, title, content
			// and linkurl; any exception while parsing or showing the share view produces a toast
			// instead.
			try{
				JSONObject object = JSONObject.parseObject(shareData);
				share.setImg(object.getString("iconUrl"));
				share.setTitle(object.getString("title"));
				share.setContent(object.getString("content"));
				share.setLinkurl(object.getString("link"));
				ShareUtils.getInstance().showShareView(activity, share);
			}catch(Exception e){
				e.printStackTrace();
				ToastUtil.showLongToast("未配置正确的分享数据!");
			}
			LogUtils.logDebug("invite:" + shareData);
		}

	}

    /**
     * 邀请微信好友
     *
     * @param shareJson
     */
	@JavascriptInterface
	public void wxInviteAn(String shareJson) {
		LogUtils.logDebug("wxInviteAn:" + shareJson);
        if(TextUtils.isEmpty(shareJson)){
            ToastUtil.showLongToast("分享信息获取失败");
        }else{
            // Unlike invite, the JSON is bound straight onto Share by field name, and a parse
            // error is not caught in this method.
            Share share = JSONObject.parseObject(shareJson, Share.class);
            ShareUtils.getInstance().showShareView(activity, share);
        }
	}

	/**
	 * 分享
	 * @param shareJson
     */
	@JavascriptInterface
	public void shareAction(String shareJson) {
		// Delegates to invite, so the page must send the same iconUrl, title, content and link
		// keys.
		invite(shareJson);
	}

	/**
	 * 微信支付
	 * 
	 * @param payData
	 */
	@JavascriptInterface
	public void wxMemberPay(String payData) {
		if (!TextUtils.isEmpty(payData)) {
			try {
				JSONObject object = JSONObject.parseObject(payData);
				String appid = object.getString("appId");
				String noncestr = object.getString("nonceStr");
				// packageParam carries a "prepay_id=" prefix; substringFrom drops its 10
				// characters, e.g. "prepay_id=wx123" becomes "wx123".
				String prepayid = object.getString("packageParam");
				String sign = object.getString("paySign");
				String timestamp = object.getString("timestamp");
				String partnerid = object.getString("mchId");

				PayReq req = new PayReq();

				req.appId = appid;
				req.partnerId = partnerid;
				req.prepayId = substringFrom(prepayid, "prepay_id=".length());
				// Fixed package value used by WeChat app-pay requests rather than the page's
				// packageParam.
				req.packageValue = "Sign=WXPay";
				req.nonceStr = noncestr;
				req.timeStamp = timestamp;
				req.sign = sign;
				LogUtils.logDebug("开始微信支付");
				// The progress dialog is shown before the request is sent to WeChat.
				CustomProgressDialog.showDialog(this.activity, "正在加载", null);
				IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
				api.registerApp(appid);
				// The app id is copied into WXPayEntryActivity's static field before sendReq.
				WXPayEntryActivity.appId = req.appId;
				api.sendReq(req);
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showLongToast("支付数据解析异常");
			}
			LogUtils.logDebug("wxMemberPay:" + payData);
		}
	}

	@JavascriptInterface
	public void invalidToken(String json) {
		try {
			JSONObject object = JSONObject.parseObject(json);
			String appId = object.getString("appId");
			String state = object.getString("state");
			activity.htmlFragment.loadUrl(HostUrl.HTML_GET_MEMBER_CODE
					+ "?app_id=" + appId + "&state="+
					state+"&client=3&token=" + App.getInstance().getUserInfo().getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转充值,并返回结果
	 * 
	 * @param payData
	 */
	@JavascriptInterface
	public void goRecharge(String payData) {
		try {
			JSONObject object = JSONObject.parseObject(payData);
			String appId = object.getString("appId");
			String token = object.getString("token");
			// An explicit component names an activity in another app package; if that app is not
			// installed, startActivity throws ActivityNotFoundException.
			ComponentName comp = new ComponentName("com.geometry",
					"com.geometry.pay.member.RechargeWebViewActivity");
			Intent intent = new Intent();
			intent.putExtra("appId", appId);
			intent.putExtra("token", token);
			intent.setAction("com.geometry.pay.member.RechargeWebViewActivity");
			intent.setComponent(comp);
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showLongToast("获取数据出错!");
		} catch (ActivityNotFoundException activityNotFoundException) {
			activityNotFoundException.printStackTrace();
			// Missing recharge app: the confirm dialog offers to open a download page in a
			// browser.
			activity.showConfirmDialog(
					"您还未下载猪猪快购,不能进行充值,是否前往下载猪猪快购?", "前往",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							Uri uri = Uri
									.parse("http://app.qq.com/#id=detail&appid=1104869988");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							activity.startActivity(intent);
						}
					}, "取消");
		}
	}

	/**
	 * 保存图片
	 * 
	 * @param imageUrl
	 */
	@JavascriptInterface
	public void saveImage(final String imageUrl) {
		LogUtils.logDebug("saveImage:" + imageUrl);
		try {
			// An empty address shows a toast and returns before any dialog is built.
			if (TextUtils.isEmpty(imageUrl)) {
				ToastUtil.showLongToast("图片地址不能为空!");
				return;
			}
			// Reuses the photo-picker layout: the local-image option is hidden and the first
			// option is relabelled as "save image".
			final View cameraLayout = LayoutInflater.from(activity).inflate(
					R.layout.dialog_photograph, null);
			final SelectDialog dialog = ShowAnimationDialogUtil.showCustomDialog(activity,
					cameraLayout);
			TextView photograph = (TextView) cameraLayout
					.findViewById(R.id.photograph);
			TextView chooseLocalImage = (TextView) cameraLayout
					.findViewById(R.id.choose_local_image);
			chooseLocalImage.setVisibility(View.GONE);
			photograph.setText("保存图片");
			TextView cancel = (TextView) cameraLayout.findViewById(R.id.cancel);
			photograph.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The image is saved first and the dialog closes afterwards.
					saveToGallery(imageUrl);
					dialog.cancel();
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveToGallery(final String imageUrl) {

		ImageUtils.loadBitmap(imageUrl, new ImageUtils.BitmapListener() {

			@Override
			public void onLoaded(Bitmap bitmap) {
				// Images go into a folder under the external storage root named after the app
				// package; mkdir creates only that one level.
				File appDir = new File(
						Environment.getExternalStorageDirectory(), App
								.getInstance().getPackageName()
								);
				LogUtils.logDebug("appDir:" + appDir.getPath());
				if (!appDir.exists()) {
					appDir.mkdir();
				}
				// A millisecond timestamp name keeps successive saves from overwriting each other.
				String fileName = System.currentTimeMillis() + ".jpg";
				File file = new File(appDir, fileName);
				try {
					FileOutputStream fos = new FileOutputStream(file);
					// Compressed as JPEG at quality 100, the maximum.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 其次把文件插入到系统图库
				try {
					// insertImage also adds the saved file to the system MediaStore so it appears
					// in the gallery.
					MediaStore.Images.Media.insertImage(
							activity.getContentResolver(),
							file.getAbsolutePath(), fileName, null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// 最后通知图库更新
				activity.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.parse("file://16842794")));
				// The success toast is shown even if a write above failed, since those exceptions
				// are only printed.
				ToastUtil.showLongToast("图片保存成功,可以在相册查看");
			}
		});
	}

	/**
	 * null gives null, a negative start counts back from the end and is clamped to 0, and a start
	 * past the end gives "", e.g. ("abc", -1) gives "c" and ("abc", 5) gives "".
	 */
	private String substringFrom(String str, int start) {
		if (str == null) {
			return null;
		}
		if (start < 0) {
			start = str.length() + start;
		}
		if (start < 0) {
			start = 0;
		}
		if (start > str.length()) {
			return "";
		}
		return str.substring(start);
	}

}
