// Stand-in for JPush (cn.jpush.android.api.JPushInterface), whose push service can't be had here.
// The calls the app makes are accepted and do nothing; no device is registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    /** The registration id; empty, as the real one answers before the device is registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
