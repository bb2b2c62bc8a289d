/*
 * Application singleton. On start it sets up the chat UI, crash reporting, push and sharing SDKs,
 * then restores the saved user. It keeps a list of open BaseActivity instances, added and removed
 * with addActivity and removeActivity. isSessionExpired checks that list against the pause time
 * stored through setLastPauseTime. exitApp finishes every listed activity and kills the process.
 * setUserInfo stores the user and binds its uid as the push alias; the push SDK reports the result
 * to gotResult.
 */
package com.draromex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.draromex.base.BaseActivity;
import com.draromex.domain.UserInfo;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class App extends Application implements TagAliasCallback {

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static App instance;
    private UserInfo userInfo;
    /**
     * Holds only activities registered through addActivity, in the order they were added.
     */
    private List<BaseActivity> activityStack = new ArrayList<>();
    /**
     * 60 * 1000 = 60,000 ms, one minute.
     */
    public static final long SESSION_TIMEOUT_MS = 60 * 1000;
    /**
     * Zero means no pause has been recorded, and isSessionExpired then reports false.
     */
    private long lastPauseTime;
    private long lastStartTime;

    public long getLastPauseTime() {
        return lastPauseTime;
    }

    public void setLastPauseTime(long lastPauseTime) {
        this.lastPauseTime = lastPauseTime;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    /**
     * True when more than a minute has passed since the last pause and no open
     * activity keeps the session alive.
     */
    public boolean isSessionExpired() {
        // The comparison is strict. With a pause at 10,000 ms and now at 75,000 ms, the gap is
        // 65,000, so the session is expired. A gap of exactly 60,000 ms is not.
        if (System.currentTimeMillis() - getLastPauseTime() > SESSION_TIMEOUT_MS) {
            if (getLastPauseTime() != 0) {
                for (BaseActivity baseActivity : activityStack) {
                    // A single listed activity that keeps the session alive is enough to block
                    // expiry.
                    if (baseActivity.keepsSessionAlive()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        activityStack.remove(activity);
    }

    public void exitApp() {
        try {
            for (Activity activity : activityStack) {
                activity.finish();
            }
            // Preference and analytics cleanup runs before the process is killed.
            PreferenceUtils.onAppExit();
            MobclickAgent.onKillProcess(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
            android.os.Process.killProcess(android.os.Process.myPid());
            // Runs in finally, so the process is killed even when finishing activities or cleanup
            // throws. killProcess comes first, then System.exit.
            System.exit(0);
        }
    }

    public UserInfo getUserInfo() {
        // Callers never get null. The blank UserInfo returned here is not stored, so each call
        // without a user makes a new one.
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            LogUtils.logDebug("userInfo.getUid():" + userInfo.getUid());
            // The alias is the uid as a decimal string, so uid 42 becomes "42". The push SDK
            // reports the result to gotResult.
            JPushInterface.setAlias(this, userInfo.getUid() + "", this);
            LogUtils.logDebug("JPushInterface.getRegistrationID(this):" + JPushInterface.getRegistrationID(this));
        }
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate, so classes in secondary dex files can be loaded
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before restoreUserInfo, which reads and writes the user through getInstance.
        instance = this;
        // 初始化UI
        EaseUI easeUI = EaseUI.getInstance();
        easeUI.init(instance, null);
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getEaseUserProfile(username);
            }
        });
        initMessageListener();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        JPushInterface.setDebugMode(false); // 正式版的时候设置false，关闭调试
        JPushInterface.init(this);

        // Runs after JPushInterface.init, because setUserInfo sets the push alias when a user is
        // restored.
        restoreUserInfo();
        UMShareAPI.get(this);
    }

    /**
     * Profile lookup for EaseUI; no profile is provided.
     */
    private EaseUser getEaseUserProfile(String username) {
        return null;
    }

    /**
     * Builds a message listener that reads the sender's nickname; the listener is not registered.
     */
    private void initMessageListener() {
        EMMessageListener msgListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    String nick = message.getStringAttribute("msg_user_nick", "");
                    String userId = message.getFrom();
                    EaseUser user = new EaseUser(userId);
                    user.setNick(nick);
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
            }

        };
    }

    private void restoreUserInfo() {
        try {
            // Loads from preferences only when the current user's uid is 0.
            if (getInstance().getUserInfo().getUid() == 0) {
                UserInfo userInfo = PreferenceUtils.loadFromPreferences(UserInfo.class);
                getInstance().setUserInfo(userInfo);
                // If the loaded user still has uid 0, for example when nothing was saved, the
                // stored user preferences are cleared.
                if (getInstance().getUserInfo().getUid() == 0) {
                    PreferenceUtils.clearUserPreferences();
                }
            }

        } catch (IllegalAccessException e) {
            // Reflection errors from loading are printed, and startup goes on without a restored
            // user.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        // i is the alias-setting result code and s is the alias sent. The result is only logged.
        LogUtils.logDebug("i:" + i + " s:" + s);
    }
}
