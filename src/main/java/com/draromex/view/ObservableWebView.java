/*
 * A WebView that reports each scroll-position change to one optional listener, after the WebView
 * has handled the change itself.
 */
package com.draromex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * 可以监听滚动位置的WebView
 */
public class ObservableWebView extends WebView {

    private OnWebViewScrollChangeListener onWebViewScrollChangeListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWebViewScrollChangeListener(OnWebViewScrollChangeListener listener) {
        this.onWebViewScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onWebViewScrollChangeListener != null) {
            // l and t are the new horizontal and vertical scroll offsets, oldl and oldt the
            // previous ones; setting a null listener stops the reports.
            onWebViewScrollChangeListener.onWebViewScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnWebViewScrollChangeListener {
        void onWebViewScrollChanged(View view, int l, int t, int oldl, int oldt);
    }
}
