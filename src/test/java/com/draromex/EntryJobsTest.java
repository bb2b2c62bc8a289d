/*
 * Drives the entry, log-in and security jobs of the app end to end under Robolectric, against the
 * in-JVM ApiServer that AppTest points the app at. Each test starts from MainActivity and moves on
 * only through screens the app itself starts: the started intent is taken with nextStarted, follow
 * or followController and built into an activity. The private helpers turn user actions into view
 * events: clicks followed by an idle of the main looper, swipes and lock patterns as MotionEvents,
 * and an expired session made by moving the app's recorded pause time back. Results are checked on
 * screen (toasts, dialogs, shown texts), in the server's record of the user and in the app's
 * stored settings.
 */
package com.draromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draromex.activity.AccountSettingActivity;
import com.draromex.activity.AppStartGuidePageActivity;
import com.draromex.activity.FindLoginPasswordActivity;
import com.draromex.activity.GestureLockActivity;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.MainActivity;
import com.draromex.app.App;
import com.draromex.domain.Version;
import com.draromex.finger.FingerUtil;
import com.draromex.fragment.AccountFragment;
import com.draromex.fragment.AdviserFragment;
import com.draromex.fragment.IncomeFragment;
import com.draromex.fragment.NewMainFragment;
import com.draromex.http.rxJavaRetrofit.SimpleFileLoadCallback;
import com.draromex.service.DownLoadService;
import com.draromex.util.Config;
import com.draromex.util.FileUtils;
import com.draromex.util.GestureLockUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.GestureLock;
import com.draromex.view.GuideViewPager;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.LinearLayoutMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Group A: entry, log-in and security, each job driven from the app's start through the screens it opens. */
public class EntryJobsTest extends AppTest {

    /** The launcher past its first run, with its tabs set up. */
    private ActivityController<MainActivity> startMain() {
        // Without this flag the start opens the first-run guide instead of the tabs;
        // a1FirstRunGuide leaves it unset for that reason.
        Config.markFirstLaunchDone();
        // The controller is returned rather than the activity so that tests can pause, resume and
        // deliver new intents to the same launcher later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tabs are ready only once currentFragment is set; waitFor idles the main looper until
        // then, failing after AppTest's 15 s.
        waitFor("the tabs", () -> main.get().currentFragment != null);
        return main;
    }

    /** A click, then the main looper runs (ButterKnife's click debouncing is lifted by a posted task). */
    private static void click(Activity activity, int id) {
        // The id must be in the activity's view tree; a missing view gives null here and the click
        // fails with a NullPointerException.
        click(activity.findViewById(id));
    }

    /** A click on the view (a dialog's button too: its click arrives as a message), then the main looper runs. */
    private static void click(View view) {
        view.performClick();
        // Idling runs what the click posted: ButterKnife's re-enable task, a dialog button's click
        // message and any call results already queued by the immediate IO scheduler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started, as a controller (so that it can be paused, resumed and destroyed). */
    private static <T extends Activity> ActivityController<T> followController(Class<T> type) {
        // Same checks as AppTest.follow: something was started, and it names exactly the expected
        // class.
        Intent intent = nextStarted();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the app's own intent,
        // extras included.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The screen goes to the background for more than the session's minute and comes back: the gesture lock. The app
     * times the pause with the wall clock (System.currentTimeMillis, which Robolectric's clock does not move), so the
     * pause is moved a minute back.
     */
    private static ActivityController<GestureLockActivity> expireSession(ActivityController<?> screen) {
        // The pause is where the app records its pause time, so it must come before the time is
        // moved back.
        screen.pause();
        // Moving the stored time back 61 000 ms puts the pause one second past the minute: paused
        // at T, the stored value becomes T - 61 000, so at resume the elapsed wall time is at
        // least 61 000 ms.
        App.getInstance().setLastPauseTime(App.getInstance().getLastPauseTime() - 61_000);
        // On resume the app compares the elapsed time with the session limit and starts
        // GestureLockActivity; followController fails the test if it did not.
        screen.resume();
        return followController(GestureLockActivity.class);
    }

    /** Draws the pattern (point indexes 0-8, row by row) on the screen's GestureLock with one finger. */
    private static void drawGesture(Activity activity, String pattern) {
        // The screen must contain a GestureLock under this id, already laid out by setup with a
        // non-zero size.
        GestureLock lock = activity.findViewById(R.id.gesture_lock);
        int w = lock.getWidth(), h = lock.getHeight();
        // Runs the lock's draw pass once on an offscreen bitmap of its size before any touch;
        // createBitmap throws if either side is zero.
        lock.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
        // The 3 by 3 grid is square, so a cell is a third of the shorter side.
        int step = Math.min(w, h) / 3;
        // Centres the grid in the longer side and each point in its cell. Example: w = 900, h =
        // 1200 gives step = 300, left = 0 + 150 = 150, top = 150 + 150 = 300. Integer division
        // applies throughout.
        float left = (w < h ? 0 : Math.abs(h - w) / 2) + step / 2, top = (w < h ? Math.abs(h - w) / 2 : 0) + step / 2;
        long t = SystemClock.uptimeMillis();
        // Runs one more time than there are points: DOWN on the first, MOVE on each following one,
        // and a final UP. For "0125": DOWN at 0, MOVE to 1, 2 and 5, then UP at 5.
        for (int i = 0; i <= pattern.length(); i++) {
            // The Math.min clamp puts the closing UP on the last point; an empty pattern would
            // index -1 and throw.
            int p = pattern.charAt(Math.min(i, pattern.length() - 1)) - '0';
            // Only the first event is a press and only the extra last step a release, so the
            // finger never lifts mid-pattern.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i < pattern.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // p % 3 is the column and p / 3 the row. Point 5 is column 2, row 1: x = left +
            // 2·step, y = top + step.
            float x = left + step * (p % 3), y = top + step * (p / 3);
            // All events share the down time t and come 1 ms apart, with no meta keys.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
        }
        // Advances the main looper's clock by 600 ms, so tasks the lock posts with a delay inside
        // that span have run before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * A settings row that asks the gesture lock first (for a result): the saved gesture (if any) is drawn there, and
     * the lock's answer is handed back to the settings screen.
     */
    private static void askLock(ActivityController<AccountSettingActivity> settings, int row, String gesture) {
        // The row starts the lock for a result; the click's idle makes that start visible to
        // nextStarted.
        click(settings.get(), row);
        // This intent is both the lock's launch intent and the key receiveResult uses to match the
        // answer to the settings screen's request.
        Intent request = nextStarted();
        // Paused as it would be under another screen, so the resume below runs the screen's return
        // path.
        settings.pause();
        ActivityController<GestureLockActivity> lock =
                Robolectric.buildActivity(GestureLockActivity.class, request).setup();
        // A null gesture draws nothing: with no saved gesture, the lock is expected to answer on
        // its own.
        if (gesture != null) {
            drawGesture(lock.get(), gesture);
        }
        // Whether by a drawn gesture or with nothing to check, the lock must have finished before
        // its result is read.
        assertTrue(lock.get().isFinishing());
        // Robolectric does not route a finished activity's result back on its own; the result code
        // and intent are handed to the settings screen's onActivityResult here.
        shadowOf(settings.get()).receiveResult(request, shadowOf(lock.get()).getResultCode(),
                shadowOf(lock.get()).getResultIntent());
        // The lock is torn down before the settings screen resumes, in the order of a real return.
        lock.pause().stop().destroy();
        settings.resume();
    }

    /** Runs the action, trapping the System.exit it ends in (App.exitApp); returns the exit status. */
    private static int exitStatus(Runnable action) {
        // Kept so that the test JVM gets its previous manager back in the finally, whatever the
        // action does.
        SecurityManager before = System.getSecurityManager();
        // checkExit throws instead of letting System.exit end the JVM; the empty checkPermission
        // lets every other action through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // The exit may come wrapped by whatever ran the click, so the cause chain is walked
            // until the exit's own SecurityException is found.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof SecurityException && t.getMessage().startsWith("System.exit(")) {
                    // Keeps only the digits of the message: "System.exit(0)" becomes "0", returned
                    // as 0.
                    return Integer.parseInt(t.getMessage().replaceAll("\\D", ""));
                }
            }
            // Any other failure is rethrown unchanged so the test reports its real cause.
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
        // Reached only when the action returned normally, that is without calling System.exit.
        throw new AssertionError("the app did not exit");
    }

    /** True if a TextView under root shows the text (for dialogs, which have their own window). */
    private static boolean shows(View root, String text) {
        // Unlike AppTest.shows, this checks no visibility and takes any root, such as a dialog's
        // decor view, which is outside the activity's window.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The positive button of the app's latest confirm dialog. */
    private static void confirm() {
        // Needs an AlertDialog to have been shown; with none, getLatestAlertDialog gives null and
        // this throws.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** A finger moving right to left across the view. */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        // A 200 px leftward drag at y = 300: down at x = 250, a move to 150 after 50 ms, up at 50
        // after 100 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
        // A second of looper time lets the pager's page change settle and its posted tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Watches the view's position: true once it was laid out away from where it stood (AnimationUtils.shake). */
    private static BooleanSupplier watchShake(View view) {
        // The start position is taken when the watch begins, so it must be set up before the click
        // that may shake the view.
        int left = view.getLeft();
        boolean[] moved = {false};
        // Fires on every new layout; the |= keeps the flag true once the view has stood elsewhere,
        // even after it returns to its place.
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> moved[0] |= l != left);
        // Reads the flag only when asked, so it can be handed to waitFor as its condition.
        return () -> moved[0];
    }

    @Test
    public void a1FirstRunGuide() {
        // First launch is not marked done here, so the start sends the user to the guide.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppStartGuidePageActivity guide = follow(AppStartGuidePageActivity.class);
        GuideViewPager pager = guide.findViewById(R.id.view_pager);
        // The guide has three pages, indexes 0 to 2.
        assertEquals(3, pager.getAdapter().getCount());
        swipeLeft(pager);
        swipeLeft(pager);
        // Two swipes from page 0 reach index 2, the last page.
        assertEquals(2, pager.getCurrentItem());
        // Reaching the last page must not yet leave the guide.
        assertNull("still guiding on the last page", nextStarted());
        swipeLeft(pager);
        // A swipe past the last page starts MainActivity.
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The return intent goes to the existing launcher as a new intent, not to a new activity,
        // as with a launcher already on the stack.
        main.newIntent(back);
        guide.finish();
        waitFor("the home tab", () -> main.get().currentFragment instanceof NewMainFragment);

        // A second launch after the first is destroyed: the guide's first-run flag is stored, so
        // the tabs come up and nothing else is started.
        main.pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the home tab", () -> again.get().currentFragment instanceof NewMainFragment);
        assertNull("the guide is shown once", nextStarted());
    }

    @Test
    public void a2MainScreenWithVersionCheck() {
        Config.markFirstLaunchDone();
        // In these tests the first argument tells an optional offer (1) from a forced one (2); 0
        // is what the finally restores.
        server.setVersion(1, "3.2.0", "修复若干问题");
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // The offer dialog appears once the version call is answered through the main looper.
            waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复若干问题", shadowOf(offer).getMessage().toString());
            assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
            // the tabs work behind an optional update
            click(main.get(), R.id.ll_income);
            assertTrue(main.get().currentFragment instanceof IncomeFragment);
            assertEquals("收益", text(main.get(), R.id.tv_title));
            click(main.get(), R.id.ll_help);
            assertTrue(main.get().currentFragment instanceof AdviserFragment);
            assertTrue(shows(main.get(), "顾问"));
            click(main.get(), R.id.ll_account);
            assertTrue(main.get().currentFragment instanceof AccountFragment);
            click(main.get(), R.id.ll_main);
            assertTrue(main.get().currentFragment instanceof NewMainFragment);

            // download: the storage permission is asked for, then granted; DownLoadService fetches the appurl
            click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
            // The download button only asks for storage access at first; nothing is started yet.
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The grant is delivered to the activity directly; 110 must match the request code the
            // activity used, and 0 is PackageManager.PERMISSION_GRANTED.
            main.get().onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{0});
            // With access granted, the activity starts DownLoadService with the offered Version as
            // a serializable extra.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Version version = (Version) download.getSerializableExtra("version");
            assertEquals(server.version.getString("appurl"), version.getAppurl());
            // The service is run by hand from that intent: create, then startCommand with flags 0
            // and start id 1.
            Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
            // the served file is no APK signed like the app: refused and deleted
            waitFor("the package checked", () -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));

            // a forced update blocks the tabs once the download starts
            server.setVersion(2, "3.3.0", "必须升级");
            ActivityController<MainActivity> forced = Robolectric.buildActivity(MainActivity.class).setup();
            // Compared by identity: any dialog other than the earlier offer is the new gate.
            waitFor("the forced update", () -> ShadowAlertDialog.getLatestAlertDialog() != offer);
            AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("提示", shadowOf(gate).getTitle().toString());
            // No tab fragment is created while the forced update stands.
            assertNull(forced.get().currentFragment);
            click(gate.getButton(AlertDialog.BUTTON_POSITIVE));
            // The gate's button starts the download of the forced version, 3.3.0.
            assertEquals("3.3.0", ((Version) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                    .getSerializableExtra("version")).getVersion());
            // A tab click behind the forced update is refused with a toast and leaves
            // currentFragment null.
            click(forced.get(), R.id.ll_account);
            assertEquals("此版本不可用!", ShadowToast.getTextOfLatestToast());
            assertNull(forced.get().currentFragment);
            // a screen sends the user back to a tab: behind the forced update there is none to show
            forced.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.SKIP_MAIN_EXTRA, 1));
            assertNull(forced.get().currentFragment);
        } finally {
            // Put back even when an assertion above fails, so that later launches get the
            // no-update answer.
            server.setVersion(0, "3.1.1", "当前已是最新版本");
        }
    }

    @Test
    public void a2bDownloadRestartedWithoutIntent() {
        // the process was killed mid-download and the system starts the service again with no intent
        DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
        // With a null intent and START_FLAG_RETRY the service must return START_NOT_STICKY rather
        // than fail, so the system does not start it again with nothing to fetch.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 1));
    }

    @Test
    public void a2cDownloadAnsweredWithHttpError() throws IOException {
        // One-element arrays serve as mutable holders the anonymous callback can write.
        boolean[] failed = {false};
        File[] completed = {null};
        // Only the callback's hooks are overridden; onResponse below is SimpleFileLoadCallback's
        // own.
        SimpleFileLoadCallback callback = new SimpleFileLoadCallback("app-3.2.0.apk") {
            public void onComplete(File apk) {
                completed[0] = apk;
            }

            public void onFailure() {
                failed[0] = true;
            }

            public void onProgress(int progress) {
            }

            public void onStart() {
            }
        };
        Request request = new Request.Builder().url(server.base + "/files/app-3.2.0.apk").build();
        // A 500 answer with an HTML body is handed to onResponse with a null call; the callback
        // must report failure instead of saving the page as the file.
        callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(500)
                .message("Server Error").body(ResponseBody.create(MediaType.parse("text/html"), "<h1>500</h1>")).build());
        // The callback may report through the main looper, so the test waits for either outcome.
        waitFor("the download's end", () -> failed[0] || completed[0] != null);
        assertNull("the error page was taken for the APK", completed[0]);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a2dDownloadUnreachable() {
        Version version = new Version();
        version.setVersion("3.2.0");
        // Port 1 on the local host, where the test expects no server to answer the request.
        version.setAppurl("http://127.0.0.1:1/app-3.2.0.apk");
        Intent download = new Intent(RuntimeEnvironment.getApplication(), DownLoadService.class).putExtra("version", version);
        // Started the way the app starts it, with the Version extra; the failure must show as a
        // toast.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        waitFor("the failure shown", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void a2eClearUnlistableApkDir() throws IOException {
        File apkDir = FileUtils.getApkDir();
        // the folder is there but cannot be listed (listFiles gives null, as for a plain file)
        assertTrue(apkDir.delete() && apkDir.createNewFile());
        try {
            // Passes as long as clearApkDir returns without throwing on that null listing.
            FileUtils.clearApkDir();
        } finally {
            // Removes the plain file so the path is free for later tests.
            apkDir.delete();
        }
    }

    @Test
    public void a3LogInWithPhoneAndPassword() {
        String phone = "13800000003";
        // The token issued at registration is kept to show later that a failed login leaves it
        // alone and a successful one replaces it.
        String token = server.register(phone, PASSWORD).token;
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        click(main.get(), R.id.bt_login);
        LoginActivity login = follow(LoginActivity.class);

        // an empty password is refused before any call (a call would show the progress dialog)
        type(login, R.id.login_account, phone);
        // Counted before the click: a login call would show the progress dialog and raise this
        // count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(login, R.id.login_confirm);
        // The expected text begins with a space and is compared exactly.
        assertEquals(" 密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // a wrong password: the server's message, the password field shakes
        type(login, R.id.login_password, "wrongpass1");
        // Both watches start before the click; the account field's watch checks that only the
        // password field shakes.
        BooleanSupplier passwordShook = watchShake(login.findViewById(R.id.login_password));
        BooleanSupplier accountShook = watchShake(login.findViewById(R.id.login_account));
        click(login, R.id.login_confirm);
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the password field shaking", passwordShook);
        assertFalse(accountShook.getAsBoolean());
        assertFalse(login.isFinishing());
        // A refused login leaves the server's token as it was.
        assertEquals(token, server.user(phone).token);

        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_confirm);
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(server.user(phone).uid, App.getInstance().getUserInfo().getUid());
        // A successful login issues a new token on the server.
        assertNotEquals(token, server.user(phone).token);
        // Pause and resume make the launcher refresh its account view, which shows the phone with
        // its middle digits masked.
        main.pause().resume();
        assertTrue(shows(main.get(), "138****0003"));
    }

    @Test
    public void a3bInputRowMadeInCode() {
        Context context = RuntimeEnvironment.getApplication();
        // Both constructors used from code must yield a working input row, without attributes from
        // a layout.
        LinearLayoutEditTextView plain = new LinearLayoutEditTextView(context);
        plain.setText("13800000003");
        assertEquals("13800000003", plain.getText());
        LinearLayoutEditTextView styled = new LinearLayoutEditTextView(context, null, 0);
        styled.setText(PASSWORD);
        assertEquals(PASSWORD, styled.getText());
    }

    @Test
    public void a4Register() {
        String phone = "13800000004";
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        click(main.get(), R.id.bt_register);
        LoginActivity register = follow(LoginActivity.class);
        // The same LoginActivity serves registration; its confirm button then carries the
        // registration label.
        assertEquals("注册", ((TextView) register.findViewById(R.id.login_confirm)).getText().toString());
        LinearLayoutEditTextView code = register.findViewById(R.id.register_code);
        type(register, R.id.login_account, phone);
        type(register, R.id.login_password, "short12");
        // The code row's action button asks for an SMS code, but the password length is checked
        // first.
        click(code.actionButton);
        assertEquals("密码长度必须在8-20位", ShadowToast.getTextOfLatestToast());
        // No code was recorded on the server for this phone, so no request was sent.
        assertNull("no code is sent for a bad password", server.lastSmsCode(phone));

        type(register, R.id.login_password, "newpass123");
        click(code.actionButton);
        waitFor("the SMS code", () -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back from the server, as the user would read it from the SMS.
        type(register, R.id.register_code, server.lastSmsCode(phone));
        click(register, R.id.login_confirm);
        // Without the agreement box ticked the registration is refused before any call.
        assertEquals("同意注册协议后才能注册", ShadowToast.getTextOfLatestToast());
        click(register, R.id.register_checkbox);
        click(register, R.id.login_confirm);
        waitFor("the registration", register::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass123", server.user(phone).password);
        assertEquals(server.user(phone).uid, App.getInstance().getUserInfo().getUid());
        main.pause().resume();
        click(main.get(), R.id.ll_account);
        assertTrue(shows(main.get(), "138****0004"));

        // the same phone again is told it is registered, and no code is sent
        LoginActivity.launchWithSkip(LoginActivity.MODE_REGISTER);
        LoginActivity again = follow(LoginActivity.class);
        // Recorded so that an unchanged last code proves no new SMS was sent for a registered
        // phone.
        String sent = server.lastSmsCode(phone);
        type(again, R.id.login_account, phone);
        type(again, R.id.login_password, "otherpass123");
        click(((LinearLayoutEditTextView) again.findViewById(R.id.register_code)).actionButton);
        waitFor("the refusal", () -> "您的账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, server.lastSmsCode(phone));
        assertEquals("newpass123", server.user(phone).password);
    }

    @Test
    public void a5ResetForgottenLoginPassword() {
        String phone = "13800000005";
        server.register(phone, PASSWORD);
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        click(main.get(), R.id.bt_login);
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.forget_password);
        // The forget-password link opens the recovery screen.
        FindLoginPasswordActivity find = follow(FindLoginPasswordActivity.class);
        type(find, R.id.mobile_phone, phone);
        click(((LinearLayoutEditTextView) find.findViewById(R.id.vCode)).actionButton);
        waitFor("the SMS code", () -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.vCode, server.lastSmsCode(phone));
        click(find, R.id.confirm);
        // After the code is accepted the same screen shows the new-password form; waitFor idles
        // until its confirm field exists.
        waitFor("the new password form", () -> find.findViewById(R.id.verifyPassword) != null);
        type(find, R.id.password, "renewed1234");
        type(find, R.id.verifyPassword, "renewed1234");
        click(find, R.id.confirm);
        waitFor("the reset", find::isFinishing);
        assertEquals("登录密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("renewed1234", server.user(phone).password);

        // back on the login screen: the old password is refused, the new one logs in
        type(login, R.id.login_account, phone);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_confirm);
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_password, "renewed1234");
        click(login, R.id.login_confirm);
        waitFor("the login", login::isFinishing);
        assertEquals(server.user(phone).uid, App.getInstance().getUserInfo().getUid());
    }

    @Test
    public void a6UnlockWithGesture() {
        String phone = "13800000006";
        loginAs(phone);
        // The saved gesture runs through points 0, 1, 2 and 5 of the grid.
        GestureLockUtils.savePassword("0125");
        ActivityController<MainActivity> main = startMain();
        // The income tab is opened so that the return after unlocking can be checked against it.
        click(main.get(), R.id.ll_income);

        ActivityController<GestureLockActivity> lock = expireSession(main);
        // The lock shows the logged-in phone, masked.
        assertTrue(shows(lock.get(), "138****0006"));
        drawGesture(lock.get(), "0125");
        assertTrue("right: back where the user was", lock.get().isFinishing());
        lock.pause().stop().destroy();
        // The launcher keeps the tab it had before the session expired.
        assertTrue(main.get().currentFragment instanceof IncomeFragment);

        lock = expireSession(main);
        drawGesture(lock.get(), "3678");
        // After the first wrong try the lock shows the tries that remain, 4.
        assertTrue(shows(lock.get(), "密码错了,你还可以输入4次"));
        // Four more wrong tries make five; the last one logs the user out and opens LoginActivity.
        for (int i = 0; i < 4; i++) {
            drawGesture(lock.get(), "3678");
        }
        assertEquals("手势密码验证失败,请重新登录", ShadowToast.getTextOfLatestToast());
        follow(LoginActivity.class);
        assertFalse(PreferenceUtils.isLoggedIn());
        assertEquals(0, App.getInstance().getUserInfo().getUid());
        // The logout also drops the saved gesture, leaving an empty password.
        assertEquals("", GestureLockUtils.getPassword());
        lock.pause().stop().destroy();

        // "forgot gesture": log in again, the gesture is dropped
        loginAs(phone);
        GestureLockUtils.savePassword("0125");
        lock = expireSession(main);
        click(lock.get(), R.id.gesture_forget__lock);
        // The forget link asks for confirmation first; confirm() presses its positive button.
        confirm();
        follow(LoginActivity.class);
        assertFalse(PreferenceUtils.isLoggedIn());
        assertEquals("", GestureLockUtils.getPassword());
        lock.pause().stop().destroy();

        // "switch account": log in (as anyone)
        loginAs(phone);
        GestureLockUtils.savePassword("0125");
        lock = expireSession(main);
        // Switching account goes through the same confirm dialog and logs out.
        click(lock.get(), R.id.gesture_switch_account);
        confirm();
        follow(LoginActivity.class);
        assertFalse(PreferenceUtils.isLoggedIn());
        assertEquals(0, App.getInstance().getUserInfo().getUid());
    }

    @Test
    public void a6bLockClosesAfterLastTry() {
        loginAs("13800000016");
        GestureLockUtils.savePassword("0125");
        ActivityController<MainActivity> main = startMain();
        ActivityController<GestureLockActivity> lock = expireSession(main);
        // Five wrong tries, the full allowance.
        for (int i = 0; i < 5; i++) {
            drawGesture(lock.get(), "3678");
        }
        follow(LoginActivity.class);
        assertTrue("no more tries on this screen", lock.get().isFinishing());
        // The count of tries is reset away from 0, so the next lock after a login starts with its
        // tries again.
        assertNotEquals("the next log-in gets its tries back", 0, GestureLockUtils.getCountFlag());
        lock.pause().stop().destroy();
    }

    @Test
    public void a7SetModifyAndTurnOffGestureLock() {
        loginAs("13800000007");
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        click(main.get(), R.id.setting);
        ActivityController<AccountSettingActivity> settings = followController(AccountSettingActivity.class);
        LinearLayoutMenu toggle = settings.get().findViewById(R.id.safe_open_gesture_lock);
        // A new login has the lock toggle on but no gesture saved.
        assertTrue("the lock is on by default, with no gesture yet", toggle.isToggleChecked());
        assertEquals("", GestureLockUtils.getPassword());
        // with nothing to verify, the toggle turns it off at once
        askLock(settings, R.id.safe_open_gesture_lock, null);
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle.isToggleChecked());

        // set: the login password first, then the gesture drawn twice
        click(toggle);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.alert_input)).setText("wrongpass1");
        click(ask.findViewById(R.id.alert_positive));
        // A wrong login password is refused in a toast and nothing else opens.
        assertEquals("您输入的登录密码错误!", ShadowToast.getTextOfLatestToast());
        click(toggle);
        ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.alert_input)).setText(PASSWORD);
        // Paused before the confirm, since the accepted password starts the lock screen on top of
        // settings.
        settings.pause();
        click(ask.findViewById(R.id.alert_positive));
        ActivityController<GestureLockActivity> lock = followController(GestureLockActivity.class);
        drawGesture(lock.get(), "0125");
        // The first drawing asks for a second one to confirm it.
        assertTrue(shows(lock.get(), "请再次绘制解锁密码"));
        drawGesture(lock.get(), "0124");
        // A second drawing that differs starts the pair over.
        assertTrue(shows(lock.get(), "两次密码不一样,请重新绘制"));
        drawGesture(lock.get(), "0125");
        // Two matching drawings save the gesture and close the lock.
        drawGesture(lock.get(), "0125");
        assertEquals("设置手势密码成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.get().isFinishing());
        lock.pause().stop().destroy();
        settings.resume();
        assertTrue(toggle.isToggleChecked());
        assertEquals("0125", GestureLockUtils.getPassword());

        // modify: the old gesture verified first, then the new one twice
        askLock(settings, R.id.safe_modify_gesturelock, "0125");
        ActivityController<GestureLockActivity> modify = followController(GestureLockActivity.class);
        drawGesture(modify.get(), "3456");
        // The new gesture is drawn twice, as when setting one.
        drawGesture(modify.get(), "3456");
        assertEquals("手势密码修改成功!", ShadowToast.getTextOfLatestToast());
        modify.pause().stop().destroy();
        assertEquals("3456", GestureLockUtils.getPassword());

        // turn off: verified with the (new) gesture
        askLock(settings, R.id.safe_open_gesture_lock, "3456");
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle.isToggleChecked());
        assertFalse(GestureLockUtils.isOpen());
        // Turning the lock off also clears the saved gesture.
        assertEquals("", GestureLockUtils.getPassword());
    }

    @Test
    public void a7bGestureLockAsksCurrentLoginPassword() {
        String phone = "13800000017";
        loginAs(phone);
        GestureLockUtils.savePassword("0125");
        GestureLockUtils.setOpen(false);
        // The server's password is changed behind the app, so the password typed at login no
        // longer matches.
        server.user(phone).password = "newpass789"; // changed on another phone
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        click(main.get(), R.id.setting);
        ActivityController<AccountSettingActivity> settings = followController(AccountSettingActivity.class);
        click(settings.get(), R.id.safe_open_gesture_lock);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.alert_input)).setText("newpass789");
        // The dialog must accept the password the server now holds, not the one the app was logged
        // in with.
        click(ask.findViewById(R.id.alert_positive));
        assertEquals("手势密码已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(GestureLockUtils.isOpen());
    }

    @Test
    public void a8FingerprintUnlockOnOff() {
        // Robolectric's shadow of the system FingerprintManager, which the test drives as the
        // sensor.
        ShadowFingerprintManager sensor =
                Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // A device with a sensor and one enrolled finger, so the fingerprint row is offered.
        sensor.setDefaultFingerprints(1);
        loginAs("13800000008");
        GestureLockUtils.savePassword("0125");
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        click(main.get(), R.id.setting);
        ActivityController<AccountSettingActivity> settings = followController(AccountSettingActivity.class);
        LinearLayoutMenu finger = settings.get().findViewById(R.id.fingerprint);
        LinearLayoutMenu gesture = settings.get().findViewById(R.id.safe_open_gesture_lock);
        assertTrue(finger.isShown());
        assertFalse(finger.isToggleChecked());
        assertTrue(gesture.isToggleChecked());

        // on: the phone's enrolled finger is checked; the gesture lock goes off
        click(finger);
        // Turning the row on asks for an enrolled finger in a dialog.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请验证手机中已录入的指纹"));
        sensor.authenticationSucceeds();
        // The sensor's answer is delivered through the main looper, so the looper is idled before
        // the toggles are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finger.isToggleChecked());
        assertFalse(gesture.isToggleChecked());
        assertTrue(FingerUtil.isFingerEnabled());
        // Fingerprint unlock and the gesture lock exclude each other: turning one on turns the
        // other off.
        assertFalse(GestureLockUtils.isOpen());

        // the session expires: the lock asks for the finger; a wrong one is told so, a matching one goes on
        ActivityController<GestureLockActivity> lock = expireSession(settings);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(shows(asked.getWindow().getDecorView(), "验证指纹后,将使用指纹解锁"));
        // The forget link stays shown on the lock while the finger is asked for.
        assertTrue(lock.get().findViewById(R.id.gesture_forget__lock).isShown());
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(asked.getWindow().getDecorView(), "指纹不匹配,请再试一次"));
        // A finger that does not match leaves the dialog up with a retry message.
        assertTrue(asked.isShowing());
        sensor.authenticationSucceeds();
        // A matching finger starts MainActivity and closes the lock.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(lock.get().isFinishing());
        lock.pause().stop().destroy();

        // the reverse: the gesture lock turned on (login password asked) turns the fingerprint off, for good
        click(gesture);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.alert_input)).setText(PASSWORD);
        click(ask.findViewById(R.id.alert_positive));
        assertEquals("手势密码已开启", ShadowToast.getTextOfLatestToast());
        // Pause and resume make the settings screen read the toggles' state again.
        settings.pause().resume();
        assertTrue(gesture.isToggleChecked());
        assertFalse(finger.isToggleChecked());
        assertFalse(FingerUtil.isFingerEnabled());
        assertTrue(GestureLockUtils.isOpen());

        // without the hardware the row is not offered
        sensor.setIsHardwareDetected(false);
        click(main.get(), R.id.setting);
        AccountSettingActivity plain = follow(AccountSettingActivity.class);
        assertFalse(plain.findViewById(R.id.fingerprint).isShown());
    }

    @Test
    public void a9LogOut() {
        String phone = "13800000009";
        // loginAs returns the server's user record, whose token is the one issued at this login.
        String token = loginAs(phone).token;
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        assertTrue(shows(main.get(), "138****0009"));
        click(main.get(), R.id.setting);
        // The launcher is paused as it would be under the settings screen, then resumed with the
        // intent the logout sends.
        main.pause();
        AccountSettingActivity settings = follow(AccountSettingActivity.class);
        click(settings, R.id.logout);
        assertEquals("是否退出当前账号", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitFor("the logout", settings::isFinishing);
        assertEquals("已成功退出", ShadowToast.getTextOfLatestToast());
        // The logout clears the token on the server as well.
        assertEquals("", server.user(phone).token);
        // A non-empty token before the logout shows that the server's value actually changed.
        assertNotEquals("", token);
        assertFalse(PreferenceUtils.isLoggedIn());
        assertEquals(0, App.getInstance().getUserInfo().getUid());

        Intent back = nextStarted();
        // Value 0 of SKIP_MAIN_EXTRA sends the launcher back to the home tab; -1 would mean the
        // extra is missing.
        assertEquals(0, back.getIntExtra(MainActivity.SKIP_MAIN_EXTRA, -1));
        main.newIntent(back).resume();
        assertTrue(main.get().currentFragment instanceof NewMainFragment);
        click(main.get(), R.id.ll_account);
        // The account tab shows the login button again and no masked phone.
        assertTrue(main.get().findViewById(R.id.bt_login).isShown());
        assertFalse(shows(main.get(), "138****0009"));
    }

    @Test
    public void a10SwitchServerEnvironment() {
        loginAs("13800000010");
        GestureLockUtils.savePassword("0125");
        ActivityController<MainActivity> main = startMain();
        LoginActivity.launchWithSkip(LoginActivity.MODE_LOGIN);
        LoginActivity login = follow(LoginActivity.class);
        // The environment switch is found by the text that names the current environment on the
        // login screen.
        click(findShown(login.getWindow().getDecorView(), "devtest环境"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前为devtest环境,切换到release环境所有缓存将被清空,是否切换", shadowOf(ask).getMessage().toString());
        // Confirming ends in App.exitApp; exitStatus traps that System.exit and the test expects
        // status 0.
        assertEquals(0, exitStatus(() -> click(ask.getButton(AlertDialog.BUTTON_POSITIVE))));

        // The switch stores the other environment's type and host in the app's preferences.
        assertEquals(1, Config.getEnvironmentType());
        assertEquals("https://release.example", RuntimeEnvironment.getApplication()
                .getSharedPreferences(Config.PREFS_NAME, Context.MODE_PRIVATE).getString("host", null));
        assertFalse(PreferenceUtils.isLoggedIn());
        assertEquals("", GestureLockUtils.getPassword());
        // Both open screens are finishing before the exit.
        assertTrue(main.get().isFinishing() && login.isFinishing());
        // started again: logged out, and the switch offers the way back
        ActivityController<MainActivity> again = startMain();
        click(again.get(), R.id.ll_account);
        assertTrue(again.get().findViewById(R.id.bt_login).isShown());
        LoginActivity.launchWithSkip(LoginActivity.MODE_LOGIN);
        LoginActivity login2 = follow(LoginActivity.class);
        // The switch now names the other environment and offers the way back.
        click(findShown(login2.getWindow().getDecorView(), "release环境"));
        assertEquals("当前为release环境,切换到devtest环境所有缓存将被清空,是否切换",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
