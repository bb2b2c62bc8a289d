// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent), which can't be had here.
// There is no analytics service to report to: the calls the app makes are accepted and do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Counts an event by its id (e.g. "click5"); nothing is sent here. */
    public static void onEvent(Context context, String eventId) {
    }

    /** Saves the session before the process is killed; there is no session here. */
    public static void onKillProcess(Context context) {
    }
}
