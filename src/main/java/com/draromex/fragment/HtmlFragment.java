/*
 * Shows the page described by an HtmlInfo in a WebView with a progress bar. initViews installs an
 * intercepting client and a chrome client that drives the progress bar and the screen title. When
 * the host is an HtmlActivity it also adds a JavaScript bridge, then loads the URL with login
 * state and token added by buildUrl. After a successful login result the page is loaded again
 * through buildUrl. It uses the link recorded by the intercepting client if there is one.
 */
package com.draromex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.activity.HtmlActivity;
import com.draromex.app.App;
import com.draromex.base.BaseFragment;
import com.draromex.domain.HtmlInfo;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.interpolator.InterceptWebViewClient;
import com.draromex.member.JsHtmlInterface;
import com.draromex.util.FileUtils;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.ObservableWebView;

public class HtmlFragment extends BaseFragment {
  @Bind(R.id.html) ObservableWebView webView;
  @Bind(R.id.progressBar) ProgressBar progressBar;
  private HtmlInfo htmlInfo;

  public WebView getWebView() {
    return webView;
  }

  public void setHtmlInfo(HtmlInfo htmlInfo) {
    this.htmlInfo = htmlInfo;
  }

  private ObservableWebView.OnWebViewScrollChangeListener scrollChangeListener;

  public void setOnWebViewScrollChangeListener(ObservableWebView.OnWebViewScrollChangeListener scrollChangeListener) {
    this.scrollChangeListener = scrollChangeListener;
  }

  @Override public int getLayoutResId() {
    return R.layout.html_fragment;
  }

  private boolean zoomSupport = false;
  private boolean builtInZoom = false;
  private boolean wideViewPort = false;
  private boolean LoadWithOverview = true;

  @Override public void initViews(View rootView, Bundle savedInstanceState) {
    if (htmlInfo == null || TextUtils.isEmpty(htmlInfo.getUrl())) return;
    webViewClient = new InterceptWebViewClient(this);
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils.logDebug("进度:" + newProgress);
        if (progressBar != null) {
          progressBar.setProgress(newProgress);
          // The bar is hidden once progress reaches 100, and nothing in this class makes it
          // visible again.
          if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
          }
        }
      }

      @Override public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        LogUtils.logDebug("网页标题:" + title);
        LogUtils.logDebug("getUrl:" + view.getUrl());
        // Only pages whose URL contains this fixed substring set the host activity's title; other
        // pages leave the title as it is.
        if (view.getUrl().contains("example")) {
          activity.setTitleText(title);
        }
      }
    });
    WebSettings ws = webView.getSettings();
    ws.setJavaScriptEnabled(true);
    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    ws.setLoadWithOverviewMode(LoadWithOverview);
    ws.setSupportZoom(zoomSupport);//支持缩放
    ws.setBuiltInZoomControls(builtInZoom);//设置内置缩放图片
    ws.setUseWideViewPort(wideViewPort);//wideViewPort->设置数据尺寸 适应屏幕（若js自适应 则没用）
    ws.setDisplayZoomControls(false);//隐藏缩放图片
    ws.setDomStorageEnabled(true);
    // Mixed-content mode exists only from Lollipop on; with NEVER_ALLOW, an HTTPS page does not
    // load HTTP subresources.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    if (scrollChangeListener != null)
      webView.setOnWebViewScrollChangeListener(scrollChangeListener);
    // Page scripts see the bridge as androidInterface, and only when the host is an HtmlActivity,
    // because JsHtmlInterface is built from one.
    if (getActivity() instanceof HtmlActivity)
      webView.addJavascriptInterface(new JsHtmlInterface((HtmlActivity) getActivity()), "androidInterface");
    webView.loadUrl(buildUrl(htmlInfo.getUrl()));
  }

  /**
   * Logged in with token abc, "/page" becomes "/page?isLogin=1&client=3&token=abc". Logged out
   * with no token, "/page?a=2" becomes "/page?a=2&isLogin=0&client=3". The parameter separator
   * depends only on whether the URL already contains '?'.
   */
  private String buildUrl(String url) {
    String targetUrl;
    if (url.contains("?")) {
      targetUrl = url + "&isLogin=" + (PreferenceUtils.isLoggedIn() ? 1 : 0);
    } else {
      targetUrl = url + "?isLogin=" + (PreferenceUtils.isLoggedIn() ? 1 : 0);
    }
    if (TextUtils.isEmpty(App.getInstance().getUserInfo().getToken())) {
      targetUrl += "&client=3";
    } else {
      targetUrl += "&client=3&token=" + App.getInstance().getUserInfo().getToken();
    }
    // the token is masked so it never reaches the log
    LogUtils.logDebug("url:" + targetUrl.replaceAll("token=[^&]*", "token=***"));
    return targetUrl;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    FileUtils.clearCacheDir();
  }

  WebChromeClient chromeClient;
  InterceptWebViewClient webViewClient;

  public void setChromeClient(WebChromeClient chromeClient) {
    this.chromeClient = chromeClient;
  }

  public boolean hasHistory() {
    return webView.canGoBack();
  }

  public void goBack(){
    webView.goBack();
  }

  /**
   * onActivityResult matches this request code; a screen started with it that returns RESULT_OK
   * makes the page reload.
   */
  public static final int requestCodeLogin = 10;

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && requestCode == requestCodeLogin) {
      // An empty link means the original HtmlInfo URL is loaded again; otherwise the link is
      // appended to HostUrl.HOST_H5. Both paths go through buildUrl so the new login flag and
      // token are included.
      String entry = webViewClient.getLink();
      if (TextUtils.isEmpty(entry)) {
        String url = htmlInfo.getUrl();
        String targetUrl = buildUrl(url);
        webView.loadUrl(targetUrl);
      } else {
        String targetUrl = buildUrl(HostUrl.HOST_H5 + entry);
        LogUtils.logDebug("url:" + targetUrl.replaceAll("token=[^&]*", "token=***"));
        webView.loadUrl(targetUrl);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void loadUrl(String url){
    webView.loadUrl(url);
  }
}
