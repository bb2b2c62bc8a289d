/*
 * Fetches share content for a category from the server and, once it arrives, shows it in a
 * ShareView dialog on the given activity. A single lazily created instance is handed out by
 * getInstance. fetchAndShare starts the request through HttpMethods, and the subscriber's onNext
 * passes each received Share to showShareView.
 */
package com.draromex.util;

import android.app.Activity;

import com.draromex.domain.Share;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.ShareView;

/**
 * 分享: 从服务器取分享内容, 弹出分享面板
 */
public class ShareUtils {
    private static ShareUtils instance;

    public static ShareUtils getInstance() {
        if (instance == null) {
            // The instance is created on the first call and reused afterwards; the class holds no
            // state of its own.
            instance = new ShareUtils();
        }
        return instance;
    }

    private ShareUtils() {
    }

    /**
     * 取得 category 类 (如 "tender"、"friend") 的分享内容后弹出分享面板
     */
    public void fetchAndShare(final Activity activity, String category) {
        HttpMethods.getHttpMethods().getShareInfo(new SimpleProgressSubscriber<Share>(activity) {
            @Override
            public void onNext(Share share) {
                // The activity captured from fetchAndShare is the one the dialog is shown on, so
                // it must still be usable when the response arrives.
                showShareView(activity, share);
            }
        }, category);
    }

    public void showShareView(Activity activity, Share share) {
        // A new ShareView is built for every call, so repeated shares do not reuse an earlier
        // dialog.
        new ShareView(activity).showShareDialog(share);
    }
}
