/*
 * Stores gesture-lock state per user in a SharedPreferences file named after the current phone
 * plus "gesture_flag". It holds an error counter, an open switch and the password passed through
 * EncryptUtils.crypt. Each write uses commit, so values are on disk before the method returns.
 */
package com.draromex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.draromex.app.App;

public class GestureLockUtils {
    public static final String PREF_GESTURE = "gesture_flag";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_COUNT_FLAG = "gesture_count_flag";
    public static final String KEY_IS_OPEN = "gesture_isOpen";

    /**
     * 设置手势验证错误计数
     */
    public static void setCountFlag(int flag) {
        // Stores any int without a range check. The caller decides how the counter moves.
        SharedPreferences spf = App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_GESTURE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(KEY_COUNT_FLAG, flag);
        editor.commit();
    }

    public static void resetCountFlag() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_GESTURE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        // Resets to 5, while getCountFlag defaults to -1. A reading of -1 therefore means the
        // counter was never written for this user or was cleared.
        editor.putInt(KEY_COUNT_FLAG, 5);
        editor.commit();
    }

    public static void setOpen(boolean isOpen) {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_GESTURE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(KEY_IS_OPEN, isOpen);
        editor.commit();
    }

    public static boolean isOpen() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_GESTURE, Context.MODE_PRIVATE);
        // Defaults to true, so the lock counts as open for a user with no stored value.
        return spf.getBoolean(KEY_IS_OPEN, true);
    }

    public static int getCountFlag() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_GESTURE, Context.MODE_PRIVATE);
        return spf.getInt(KEY_COUNT_FLAG, -1);
    }

    public static void savePassword(String password) {
        // A null or empty password returns early and leaves any stored password in place.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        SharedPreferences spf = App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_GESTURE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        // The stored value is the crypt output. getPassword runs that stored value through the
        // same crypt call.
        String resultPassword = EncryptUtils.crypt(password);
        editor.putString(KEY_PASSWORD, resultPassword);
        editor.commit();
    }

    public static String getPassword() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_GESTURE, Context.MODE_PRIVATE);
        String password = spf.getString(KEY_PASSWORD, "");
        String resultPassword;
        // An empty stored value, meaning nothing was saved or it was cleared, returns "" without
        // calling crypt.
        if (TextUtils.isEmpty(password)) {
            resultPassword = "";
        } else {
            resultPassword = EncryptUtils.crypt(password);
        }
        return resultPassword;
    }

    public static void clearGesture() {
        SharedPreferences spf = App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_GESTURE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        // Removes every key in this user's file only. Afterwards isOpen is true again,
        // getCountFlag is -1 and getPassword is "".
        editor.clear();
        editor.commit();
    }


}
