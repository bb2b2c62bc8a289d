// Stand-in for UMeng share's com.umeng.socialize.UMShareAPI, which can't be had here.
// get(context) keeps the application context for ContextUtil, as the real one does.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands a platform app's result back to the share; no platform app runs here, so nothing comes back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
