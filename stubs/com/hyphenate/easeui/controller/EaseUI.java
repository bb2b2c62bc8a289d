// Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.controller.EaseUI), which can't be had here.
// It keeps the user profile provider the app gives it.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {

    private static final EaseUI instance = new EaseUI();

    private EaseUserProfileProvider userProfileProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    /** Sets up the kit; options (EMOptions in the real SDK) may be null for the defaults, and none are needed here. */
    public synchronized boolean init(Context context, Object options) {
        // Always true and starts no chat client, unlike the real EaseUI.
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProfileProvider) {
        this.userProfileProvider = userProfileProvider;
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
