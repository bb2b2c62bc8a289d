// Stand-in for UMeng share's com.umeng.socialize.ShareAction, which can't be had here.
// No platform app (WeChat, Weibo, QQ, SMS...) is installed here, so share() answers the way the real one does when
// the target app is missing: the listener's onError. The last share is kept in lastShare so a test can see what was sent.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    public static ShareAction lastShare;

    private UMShareListener listener;
    public SHARE_MEDIA platform;
    public String text;
    public String subject;
    public Object media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        lastShare = this;
        if (listener != null) {
            listener.onError(platform, new Throwable("没有安装应用"));
        }
    }
}
