package com.draromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.draromex.activity.LoginActivity;
import com.draromex.activity.MainActivity;
import com.draromex.app.App;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.util.Config;
import com.draromex.view.CustomProgressDialog;
import com.draromex.view.LinearLayoutEditTextView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app under Robolectric against the replacement API server in the same JVM: HostUrl.HOST points at the
 * server before HttpMethods is first used; the HTTP results reach the UI as the main looper is idled. Screens are laid out
 * with real font metrics (native graphics, as the start draws them), so what a test finds shown is what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void pointAppAtServer() {
        // Runs before any activity of the test is built, so the app's first call already goes to
        // this server's address.
        HostUrl.HOST = ApiServer.start();
        // The running server, through which tests add users and read back what the app changed.
        server = ApiServer.get();
    }

    /**
     * The app's calls (HttpMethods' subscribeOn(Schedulers.io())) run on the calling thread, and their results still
     * reach the UI through the main looper: no answer comes in between two idles, or after the test has ended (where
     * the next test's setup would run it before its application exists), whatever the machine's speed.
     */
    @Before
    public void runCallsInTurn() {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
    }

    /**
     * ButterKnife's click debouncer turns clicks off until a task it posts on the main looper runs; a test that ends
     * before that task runs (a failure, or a click at its end) would leave every @OnClick off for the next tests.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        // The field is static, hence the null receiver below. If ButterKnife renames it,
        // getDeclaredField throws and every test fails in setup.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * A progress dialog still up when a test ends (a call not yet answered) is closed while its window is still there:
     * CustomProgressDialog keeps it in a static field, which the next test would otherwise try to close. Then every
     * window the test left open is closed: a timer that outlives its screen (the SMS button's 60 s countdown) would
     * otherwise lay its window out again in the next test's setup, before that test's application exists.
     */
    @After
    public void closeWindows() {
        CustomProgressDialog.dismissDialog();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Walks a copy, because removeView takes the root out of the list being walked and would
        // otherwise raise ConcurrentModificationException.
        for (View root : new ArrayList<>(windows.getWindowViews())) {
            // true removes the window at once rather than on a later pass of the looper.
            windows.removeView(root, true);
        }
    }

    /** Runs the main looper until the condition holds (the answers of calls shown), or fails after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is in real time, matching the real sleep below: 15 s at 20 ms per round is
        // at most about 750 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idled before each check, so a condition that is already met costs one idle and no
            // sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        // An explicit intent naming the class, as the app itself would build it.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started: checks its class and launches it with the app's intent. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no activity was started", intent);
        // Compared by class name, since the started intent holds only its component.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * The next activity the app started, or null. Each call takes one entry off Robolectric's
     * list, so successive calls see each start once.
     */
    public static Intent nextStarted() {
        // Idled first, so starts posted to the main looper are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the shown TextViews (buttons included) under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        // A hidden or gone view hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a blank label takes no place in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The launcher past its first run, on the given tab (R.id.ll_main, ll_account...). */
    public static MainActivity startOn(int tab) {
        // Without this the launcher opens the first-run guide instead, as a1FirstRunGuide shows.
        Config.markFirstLaunchDone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the tabs", () -> main.currentFragment != null);
        main.findViewById(tab).performClick();
        waitFor("the tab", () -> main.currentFragment.isVisible());
        // Each nextStarted() removes one start. The loop empties the list, so later follow() calls
        // see only starts the test caused.
        while (nextStarted() != null) {
            // what the start opened on its own is not part of the job
        }
        return main;
    }

    /** The first view of the type under the root (the root included), shown or not, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        // Depth-first with children in order, so the first match is the earliest in layout order.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The password loginAs registers its users with. */
    public static final String PASSWORD = "test1234";

    /**
     * Registers the phone on the server (if new) with PASSWORD and logs in through the real LoginActivity: typed phone
     * and password, a click on the login button. Returns when the app holds the user.
     */
    public ApiServer.User loginAs(String phone) {
        // Registered only if new, so a second login with the same phone keeps the user the server
        // already has.
        if (server.user(phone) == null) {
            server.register(phone, PASSWORD);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // The extras LoginActivity reads to open in login mode.
        intent.putExtra("skip", LoginActivity.MODE_LOGIN);
        intent.putExtra("source", LoginActivity.SOURCE_DEFAULT);
        LoginActivity login = launch(LoginActivity.class, intent);
        ((LinearLayoutEditTextView) login.findViewById(R.id.login_account)).inputEditText.setText(phone);
        ((LinearLayoutEditTextView) login.findViewById(R.id.login_password)).inputEditText.setText(PASSWORD);
        login.findViewById(R.id.login_confirm).performClick();
        // Both conditions are needed: a uid of 0 stands for no user, and the screen finishing
        // shows the login went through the UI.
        waitFor("the login of " + phone, () -> App.getInstance().getUserInfo().getUid() != 0 && login.isFinishing());
        // Read after the login, since a successful login hands the user a new token (see
        // a3LogInWithPhoneAndPassword).
        return server.user(phone);
    }

    /** Types into the EditText with the id (or the input of the LinearLayoutEditTextView with the id). */
    public static void type(Activity activity, int id, String text) {
        // Any view other than these two types throws ClassCastException.
        View view = activity.findViewById(id);
        ((view instanceof LinearLayoutEditTextView) ? ((LinearLayoutEditTextView) view).inputEditText : (EditText) view).setText(text);
    }

    /** The text of the TextView with the id, or "" when the screen has none. */
    public static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // findViewById gives null when no view on the screen has the id.
        return view == null ? "" : view.getText().toString();
    }

    /**
     * True if a shown TextView in the activity's window contains the text.
     */
    public static boolean shows(Activity activity, String text) {
        return findShown(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first shown view under the root (the root included) whose text contains the text, or null. */
    public static View findShown(View view, String text) {
        // A hidden or gone view hides its subtree. An empty text matches any shown TextView.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findShown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
