/*
 * Keeps app-wide settings in the "config" SharedPreferences file, reached through
 * App.getInstance(). The settings are the server environment, per-version first-launch flags and a
 * "taste" flag. setEnvironment writes both host URLs and the type in one commit, and the getters
 * fall back to the dev values until it has run. The taste flag exists twice: once in the shared
 * file and once in a per-user file whose name is PREFS_NAME followed by
 * PreferenceUtils.getPhone().
 */
package com.draromex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.draromex.app.App;

public class Config {
    public static final int TYPE_DEV = 0;
    public static final int TYPE_RELEASE = 1;

    public static final String PREFS_NAME = "config";

    public static void setEnvironment(int type) {

        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();

        // A type other than TYPE_DEV or TYPE_RELEASE writes no hosts, so the earlier hosts stay,
        // yet that type is still stored below.
        if (type == TYPE_DEV) {
            editor.putString("host", "http://devtest.example");
            editor.putString("host_h5", "https://dev-m.example");
        } else if (type == TYPE_RELEASE) {
            editor.putString("host", "https://release.example");
            editor.putString("host_h5", "https://release-m.example");
        }
        editor.putInt("type", type);
        // commit writes synchronously, so a getHost call right after this sees the new host. The
        // other setters here use apply.
        editor.commit();
    }


    public static String getHost() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default matches the dev host and getEnvironmentType defaults to TYPE_DEV, so host
        // and type agree before any setEnvironment call.
        return spf.getString("host", "http://devtest.example");
    }

    public static String getHostH5() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return spf.getString("host_h5", "https://dev-m.example");
    }

    public static int getEnvironmentType() {

        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return spf.getInt("type", TYPE_DEV);
    }

    public static boolean isFirstLaunchForVersion() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The key is the version name as text, and a null name becomes "null". Each new version
        // name therefore reads true until markFirstLaunchDone runs under that version.
        return spf.getBoolean("" + VersionUtils.getVersionName(), true);

    }

    public static void markFirstLaunchDone() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean("" + VersionUtils.getVersionName(), false);
        editor.apply();
    }


//-------------------------taste-----------------------------

    /**
     * 是否是体验模式
     */
    public static boolean isTasteMode() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so taste mode stays on until disableTasteMode has stored false.
        return spf.getBoolean("taste", true);


    }

    /**
     * 非体验模式
     *
     */
    public static void disableTasteMode() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean("taste", false);
        editor.apply();
    }

    /**
     * 是否是体验模式
     */
    public static boolean isTasteModeForUser() {
        // The file name ends with the current phone, so each user has a separate flag that
        // defaults to true and is independent of the shared flag.
        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME + PreferenceUtils.getPhone(), Context.MODE_PRIVATE);
        return spf.getBoolean("taste", true);
    }

    /**
     * 非体验模式
     *
     */
    public static void disableTasteModeForUser() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PREFS_NAME + PreferenceUtils.getPhone(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean("taste", false);
        editor.apply();
    }


}
