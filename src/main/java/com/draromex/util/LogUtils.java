/*
 * Writes debug and info logs under one fixed tag. String.valueOf turns a null message into "null"
 * before it reaches Log.
 */
package com.draromex.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {
    public static final String TAG = "draromex";

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
