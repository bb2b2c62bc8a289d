/*
 * Builds notification builders; the one here is an ongoing download-progress notification that the
 * caller updates and posts itself.
 */
package com.draromex.util;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏通知
 */
public class NotificationFactory {

    /**
     * 下载安装包的进度通知, 进度从 0 开始
     */
    public static NotificationCompat.Builder createDownloadNotification(Context context, String fileName) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // setOngoing keeps the notification from being swiped away; a maximum of 100 makes later
        // progress values percentages.
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(fileName)
                .setContentText("正在下载")
                .setOngoing(true)
                .setProgress(100, 0, false);
        return builder;
    }
}
