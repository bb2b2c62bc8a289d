/*
 * Shared compile-time constants: integer mode values and string key names referenced from
 * elsewhere.
 */
package com.draromex;

public class AppConstants {

    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public static final int MODE_OFF = 0;
    /**
     * MODE_ON shares the value 1 with MODE_PRIMARY, so an int alone cannot tell which constant
     * produced it.
     */
    public static final int MODE_ON = 1;

    public static final String DEFAULT_PASSWORD = "123456";
    public static final String NOTICE_KEY = "living_notice_key";
    public static final String ONLINE_KEY = "living_online_key";
    public static final String PLAY_PATH = "living_play_path";
    public static final String USER_NICK = "user_nick";
    public static final String MSG_USER_NICK = "msg_user_nick";
    public static final String CURRENT_USER_ID_KEY = "hx_current_user_id";


}
