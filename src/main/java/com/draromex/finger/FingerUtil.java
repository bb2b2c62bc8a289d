/*
 * Checks for fingerprint hardware and keeps the per-user fingerprint-unlock switch. The switch
 * lives in a preferences file named from PreferenceUtils.getPhone() followed by finger_flag, so
 * each phone value gets its own setting.
 */
package com.draromex.finger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;

import com.draromex.app.App;
import com.draromex.util.PreferenceUtils;

/**
 * 指纹工具: 硬件检测,以及当前用户的指纹开关(保存在偏好设置中)
 */
public class FingerUtil {

    public static final String PREF_FINGER = "finger_flag";
    /**
     * 用指纹代替手势密码解锁(账户设置中的指纹开关)
     */
    public static final String KEY_ENABLED = "finger_enabled";

    /**
     * 设备是否有指纹硬件
     */
    public static boolean isHardwareSupported() {
        FingerprintManager manager = getFingerprintManager();
        // getSystemService can return null, so the null check comes first and a missing service
        // reports the device as unsupported.
        return manager != null && manager.isHardwareDetected();
    }

    public static FingerprintManager getFingerprintManager() {
        return (FingerprintManager) App.getInstance().getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean isFingerEnabled() {
        // Returns false when the key has never been written.
        return getPreferences().getBoolean(KEY_ENABLED, false);
    }

    public static void setFingerEnabled(boolean enabled) {
        // commit writes synchronously before returning; its boolean result is not used.
        getPreferences().edit().putBoolean(KEY_ENABLED, enabled).commit();
    }

    private static SharedPreferences getPreferences() {
        // The file name is rebuilt on every call, so once the stored phone changes, reads and
        // writes move to that other phone's file.
        return App.getInstance().getSharedPreferences(PreferenceUtils.getPhone() + PREF_FINGER, Context.MODE_PRIVATE);
    }
}
