/*
 * Static helpers for network state and time display. Both network checks share
 * getActiveNetworkInfo, which yields null when the connectivity service or the active network is
 * missing, and each check treats null as false.
 */
package com.draromex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否为 WIFI
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Looks only at the network type, not at whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 把毫秒时间戳格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatTime(long time) {
        // A new formatter is created per call because SimpleDateFormat is not thread-safe. It uses
        // the device's default time zone, so timestamp 0 prints as 1970-01-01 00:00 in UTC but
        // 1970-01-01 08:00 in UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
