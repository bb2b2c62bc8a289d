/*
 * Watches screen on/off broadcasts and calls BaseActivity.handleSessionExpired when the screen
 * comes back on after more than a minute, but only while the app is in the foreground. Screen-off
 * and each triggering screen-on write the current time into the last start time held on the App
 * singleton. isAppInBackground finds the foreground state by scanning running processes for the
 * one named after the package.
 */
package com.draromex.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.util.LogUtils;

import java.util.List;

public class ScreenOnReceiver extends BroadcastReceiver {
    private String currentAction = null;//当前广播的action

    @Override
    public void onReceive(Context context, Intent intent) {
        currentAction = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(currentAction)) {
            LogUtils.logDebug("time:" + (System.currentTimeMillis() - App.getInstance().getLastStartTime()));
            // Example: screen off stamps t, screen on at t+90s gives 90000 > 60000, so it restamps
            // and may expire. At t+30s nothing is written, so the next screen-on still measures
            // from the screen-off stamp.
            if (System.currentTimeMillis() - App.getInstance().getLastStartTime() > 60 * 1000) {
                App.getInstance().setLastStartTime(System.currentTimeMillis());
                if (!isAppInBackground(context)) {
                    BaseActivity.handleSessionExpired();
                }

            }

        } else if (Intent.ACTION_SCREEN_OFF.equals(currentAction)) {
            App.getInstance().setLastStartTime(System.currentTimeMillis());
        }
    }

    //判断程序是否处于后台，importance为150时视为前台
    public static boolean isAppInBackground(Context context) {
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                LogUtils.logInfo("此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                // Only an importance of exactly 150 counts as foreground. Every other value, lower
                // or higher, marks the app as background.
                if (appProcess.importance == 150) {
                    LogUtils.logInfo("处于前台" + appProcess.processName);
                    isBackground = false;
                } else {
                    LogUtils.logInfo("处于后台" + appProcess.processName);
                    isBackground = true;
                }
                break;
            }
        }
        // If no running process matches the package name, the loop ends without a match and false
        // is returned, so the app is treated as foreground.
        return isBackground;
    }
}
