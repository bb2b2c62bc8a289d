/*
 * Reads the installed app's version code and version name from the PackageManager through the App
 * instance. Both getters share getPackageInfo.
 */
package com.draromex.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.draromex.app.App;

/**
 * 当前安装的应用版本
 */
public class VersionUtils {

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // A failed lookup yields 0 here and an empty string for the name, so callers never receive
        // null.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flags 0 request only the basic package fields, which include versionCode and
            // versionName.
            return App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
