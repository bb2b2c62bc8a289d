/*
 * Returns the App singleton as a Context; being the application object, it lives as long as the
 * process.
 */
package com.draromex.util;

import android.content.Context;

import com.draromex.app.App;

/**
 * 在没有 Context 的地方取得应用的 Context
 */
public class ContextUtil {

    public static Context getContext() {
        return App.getInstance();
    }
}
