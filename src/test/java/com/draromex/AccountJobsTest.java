/*
 * Drives account jobs end to end through the app's screens under Robolectric, each test starting
 * from the launcher's account tab against the test server and checking both the screens and the
 * server's user records. The helpers share one flow: a click queues an intent, `nextStarted` pops
 * it, and `open` or `followed` check its target and launch that screen with the same intent, so
 * extras such as `step` or `cardID` reach it. Form pages are filled through
 * `LinearLayoutEditTextView` fields and confirmed with `tap`. `chooseBank`, `chooseCity` and
 * `pickPhoto` answer the app's pickers by feeding results back to the calling activity. Because
 * every started intent waits in one queue, anything a step opens must be popped before the next
 * check reads it.
 */
package com.draromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.draromex.activity.AccountSettingActivity;
import com.draromex.activity.BankListActivity;
import com.draromex.activity.BindingBankCardActivity;
import com.draromex.activity.BindingEmailActivity;
import com.draromex.activity.CheckIdCardActivity;
import com.draromex.activity.CheckRealNameActivity;
import com.draromex.activity.CheckRealNameManualAuditActivity;
import com.draromex.activity.GestureLockActivity;
import com.draromex.activity.InviteFriendsActivity;
import com.draromex.activity.LoanRegisterActivity;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.MainActivity;
import com.draromex.activity.MessageCenterActivity;
import com.draromex.activity.ModifyPasswordActivity;
import com.draromex.activity.MyBankCardActivity;
import com.draromex.activity.OpenAccountActivity;
import com.draromex.activity.SetTransactionPasswordActivity;
import com.draromex.activity.SuccessActivity;
import com.draromex.adapter.MyBankCardListRecyclerAdapter;
import com.draromex.app.App;
import com.draromex.domain.BankCardSimple;
import com.draromex.http.rxJavaRetrofit.ProgressRequestBody;
import com.draromex.util.Config;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.LinearLayoutMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/** Group D: account, identity, bank cards and passwords, each job driven from the app's start through its screens. */
public class AccountJobsTest extends AppTest {

    // ---------------------------------------------------------------- helpers

    /** The launcher past its first run, on the account tab. */
    private static ActivityController<MainActivity> accountTab() {
        // Marked before the launcher is built, so its setup takes the path of an app already past
        // its first run.
        Config.markFirstLaunchDone();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab click is only made once a fragment is current, so the account fragment exists to
        // be shown.
        waitFor("the tabs", () -> main.get().currentFragment != null);
        main.get().findViewById(R.id.ll_account).performClick();
        waitFor("the account tab", () -> main.get().accountFragment.isVisible());
        // Each call pops one started intent, so the empty loop drains all of them; later
        // `nextStarted` calls then see only what the test's own clicks open.
        while (nextStarted() != null) {
            // what the start opened on its own is not part of the job
        }
        return main;
    }

    /** A user whose identity the back office has verified, logged in. */
    private ApiServer.User verifiedUser(String phone, String name, String idNo) {
        // The name and ID number are written straight onto the server's record before the audit,
        // so the verified identity carries them.
        ApiServer.User user = server.register(phone, PASSWORD);
        user.realName = name;
        user.idNo = idNo;
        server.auditIdentity(phone, true);
        // Logging in after the audit lets the app's session read the verified state.
        loginAs(phone);
        return user;
    }

    /** Clicks the view and returns the intent of the screen the app started, or null. */
    private static Intent clickOpens(Activity activity, int id) {
        // `nextStarted` gives null when the click opened nothing, as when a dialog shows instead
        // (see the unverified card row in d1).
        activity.findViewById(id).performClick();
        return nextStarted();
    }

    /** Clicks the view and launches the screen it opens, which must be of this type. */
    private static <T extends Activity> ActivityController<T> open(Activity activity, int id, Class<T> type) {
        Intent intent = clickOpens(activity, id);
        assertNotNull("nothing opened", intent);
        // Compares class names, so a click that opened some other screen fails here rather than
        // later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is reused so the launched screen gets the extras the click set.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Like `open`, but for a screen started by a step already taken, such as an activity that
     * finishes and opens the next one.
     */
    private static <T extends Activity> ActivityController<T> followed(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("nothing opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The id must name a `LinearLayoutEditTextView`; the text goes into its inner `inputEditText`.
     */
    private static void type(View root, int id, String text) {
        ((LinearLayoutEditTextView) root.findViewById(id)).inputEditText.setText(text);
    }

    /**
     * Reads a compound field through its own `getText` and any other view as a `TextView`; a view
     * that is neither throws `ClassCastException`.
     */
    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof LinearLayoutEditTextView ? ((LinearLayoutEditTextView) view).getText()
                : ((TextView) view).getText().toString();
    }

    /**
     * Returns the message a `LinearLayoutMenu` row shows, such as a bound state or a masked name.
     */
    private static String msg(Activity activity, int id) {
        return ((LinearLayoutMenu) activity.findViewById(id)).getMsg();
    }

    /** Taps a button the way a finger does: only when it is enabled. */
    private static void tap(View root, int id) {
        // A disabled button would ignore a real tap, so the test fails here instead of clicking
        // through a state the user could not reach.
        View button = root.findViewById(id);
        assertTrue("the button is enabled", button.isEnabled());
        button.performClick();
    }

    /** Asks for an SMS code on the page and returns the code the server sent to the phone. */
    private String sendSmsCode(View root, String phone) {
        // The code already on record, for example one from registration, is kept so the wait below
        // only ends on a newly sent code.
        String before = server.lastSmsCode(phone);
        ((LinearLayoutEditTextView) root.findViewById(R.id.sms_code)).actionButton.performClick();
        // The null check covers a phone that has never been sent a code.
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        // Waiting for the success toast as well makes sure the page has handled the reply before
        // the code is typed.
        waitToast("验证码获取成功");
        return server.lastSmsCode(phone);
    }

    /**
     * Only the latest toast is compared, so a toast replaced by a newer one before the poll does
     * not count.
     */
    private static void waitToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types a six-digit password into the page's PasswordInputView. */
    private static void typePassword(View root, String password) {
        ((EditText) root.findViewById(R.id.passwordInputView)).setText(password);
        // The wait ends when the field is empty again, that is once the page has taken the six
        // digits; two calls in a row therefore each type into a fresh prompt.
        waitFor("the password taken", () -> ((EditText) root.findViewById(R.id.passwordInputView)).length() == 0);
    }

    /** The wizard's step on show (the views of the steps done are hidden). */
    private static View step(OpenAccountActivity wizard) {
        // Steps done stay in the box but are hidden, so the visible child is the current step.
        ViewGroup box = wizard.findViewById(R.id.info_fragment);
        View shown = null;
        // If more than one child were visible the last one would win; null comes back when none
        // is.
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown = box.getChildAt(i);
            }
        }
        return shown;
    }

    /** The page (fragment view, a ScrollView) holding the view of this id. */
    private static View page(Activity activity, int id) {
        // Walks up the parents from the view to the first `ScrollView`; a view with no
        // `ScrollView` above it ends in a null parent and a `NullPointerException`.
        View view = activity.findViewById(id);
        while (!(view instanceof ScrollView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Picks the bank at this position in BankListActivity, opened for a result by host. */
    private static String chooseBank(Activity host, View root, int position) {
        // The row opens the bank list for a result, so the request is read from the host's
        // for-result queue.
        root.findViewById(R.id.choose_open_account_bank).performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // The same start is also in the plain started queue; it is popped here so the next
        // `nextStarted` does not return it.
        nextStarted();
        BankListActivity banks = launch(BankListActivity.class, request.intent);
        ViewGroup list = banks.findViewById(R.id.recyclerView);
        // Rows arrive after the list loads; at least position + 1 children are needed before the
        // row can be read.
        waitFor("the banks", () -> list.getChildCount() > position);
        // The bank's name is read before the click so callers can compare it with the bank stored
        // on the server's card.
        String name = text(list.getChildAt(position), R.id.bank_name);
        list.getChildAt(position).performClick();
        // The list finishes on a click, which sets its result code and intent.
        assertTrue(banks.isFinishing());
        // Hands the list's result to the host's `onActivityResult`, as the system would when the
        // list closes.
        shadowOf(host).receiveResult(request.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        return name;
    }

    /** Opens the city picker from the page and picks a province and one of its cities. */
    private static void chooseCity(View root, int province, int city) {
        root.findViewById(R.id.choose_city).performClick();
        // The picker is taken to be the latest dialog, so nothing else may open a dialog between
        // the click and this line.
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker provinces = picker.findViewById(R.id.province_picker);
        NumberPicker cities = picker.findViewById(R.id.city_picker);
        // `NumberPicker.setValue` does not call the change listener, so the listener is called by
        // hand to refill the city column for the chosen province.
        provinces.setValue(province);
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, province);
        // The city index counts within the refilled column; (4, 1) gives 广东 and 深圳 in d8, and (5,
        // 0) gives 浙江 and 杭州 in d9.
        cities.setValue(city);
        picker.findViewById(R.id.city_picker_confirm).performClick();
    }

    /** Fills a personal card page (bank from the list, city from the picker) and confirms. */
    private static void bindPersonCard(Activity host, View root, String cardNo, String phone, String branch) {
        // Always the second bank in the list and province 4, city 1, so every card bound this way
        // is stored under 广东 and 深圳.
        chooseBank(host, root, 1);
        chooseCity(root, 4, 1);
        type(root, R.id.bank_card, cardNo);
        type(root, R.id.phone, phone);
        type(root, R.id.open_account_branch_bank, branch);
        tap(root, R.id.confirm);
    }

    /** A verified user who bound a personal card through the wizard (from the account tab) and left at its last step. */
    private ActivityController<MainActivity> userWithCard(String phone, String cardNo) {
        // The ID ends with the phone's last four digits: "13904000901".substring(7) is "0901",
        // giving the 18-character "110101199001010901", so each test's user has its own ID.
        verifiedUser(phone, "王小明", "11010119900101" + phone.substring(7));
        ActivityController<MainActivity> main = accountTab();
        // A verified user's card row opens the wizard at its card step (step 1, as d1 shows).
        ActivityController<OpenAccountActivity> wizard = open(main.get(), R.id.my_bank_card, OpenAccountActivity.class);
        bindPersonCard(wizard.get(), step(wizard.get()), cardNo, phone, "深圳科技园支行");
        // The card is bound once the password step appears; the wizard is closed there, so the
        // user has a card but no pay password.
        waitFor("the card bound", () -> step(wizard.get()).findViewById(R.id.passwordInputView) != null);
        wizard.pause().stop().destroy();
        // Pausing and resuming the launcher lets it refresh the account tab on its return.
        main.pause().resume();
        return main;
    }

    /** Picks a photo from the gallery through the dialog PhotoActivity shows (the dialog is already up). */
    private static void pickPhoto(Activity activity, int color) {
        // Only the gallery choice is used; it starts an `ACTION_PICK` for a result.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.choose_local_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Pops the same start from the plain queue so it does not show up in later checks.
        nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A small bitmap filled with the given color, compressed to PNG, stands for the picked
        // photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI carries the color's absolute value, so pictures of different colors get
        // different URIs; d6's three picks (0xff000000, +1, +2) stay apart.
        Uri uri = Uri.parse("content://media/external/images/media/" + Math.abs(color));
        // Opening the URI through the content resolver then yields the PNG bytes, read fresh on
        // each open.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        // Answers the pick as the gallery would, with `RESULT_OK` and the URI as data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void d1AccountTab() {
        String phone = "13904000101";
        // The role is set on the server's record before logging in; the badge checked below is the
        // one this role brings.
        server.register(phone, PASSWORD).role = 2;
        loginAs(phone);
        MainActivity main = accountTab().get();

        String greeting = text(main.getWindow().getDecorView(), R.id.tv_name);
        // The greeting depends on the time of day, so any of the three is accepted.
        assertTrue(greeting, greeting.matches("上午好!|下午好!|晚上好!"));
        // The phone is masked to its first three and last four digits: "13904000101" shows as
        // "139****0101".
        assertEquals("139****0101", text(main.getWindow().getDecorView(), R.id.tv_phone));
        ImageView role = main.findViewById(R.id.user_role);
        // The badge only shows after the user info arrives, so it is waited for.
        waitFor("the role badge", () -> role.getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.user_role_i, shadowOf(role.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.findViewById(R.id.rl_mask).getVisibility());

        // not verified: the identity row opens the wizard's first step, the card row asks for verification first
        Intent wizard = clickOpens(main, R.id.id_card);
        assertEquals(OpenAccountActivity.class.getName(), wizard.getComponent().getClassName());
        // `-1` is the fallback if the intent has no `step` extra, so a missing extra also fails
        // the check.
        assertEquals(0, wizard.getIntExtra("step", -1));
        // An unverified user's card row opens no screen; it shows a dialog instead.
        assertNull(clickOpens(main, R.id.my_bank_card));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未实名认证,请先实名认证", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog opens the wizard at its identity step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, nextStarted().getIntExtra("step", -1));
        assertEquals(LoanRegisterActivity.class.getName(), clickOpens(main, R.id.my_loan).getComponent().getClassName());
        assertEquals(MessageCenterActivity.class.getName(), clickOpens(main, R.id.my_msg).getComponent().getClassName());
        assertEquals(InviteFriendsActivity.class.getName(), clickOpens(main, R.id.invite_friend).getComponent().getClassName());
        assertEquals(AccountSettingActivity.class.getName(), clickOpens(main, R.id.setting).getComponent().getClassName());

        // verified by the back office: the name replaces the greeting, the rows go on
        ApiServer.User user = server.user(phone);
        // The same user is audited on the server, then logged in again on a newly built launcher,
        // so the tab reads the new state.
        user.realName = "王小明";
        user.idNo = "110101199001010101";
        server.auditIdentity(phone, true);
        loginAs(phone);
        main = accountTab().get();
        assertEquals("王小明", text(main.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(CheckIdCardActivity.class.getName(), clickOpens(main, R.id.id_card).getComponent().getClassName());
        Intent bind = clickOpens(main, R.id.my_bank_card);
        assertEquals(OpenAccountActivity.class.getName(), bind.getComponent().getClassName());
        // Once verified, the card row skips the identity step and the wizard starts at step 1.
        assertEquals(1, bind.getIntExtra("step", -1));
    }

    @Test
    public void d2AccountSettings() {
        String phone = "13904000201";
        // A pay password is set on the server directly, with no card bound.
        verifiedUser(phone, "王小明", "110101199001010201").payPassword = "123456";
        AccountSettingActivity settings = open(accountTab().get(), R.id.setting, AccountSettingActivity.class).get();
        // The rows fill in after the account info loads; the name row's message being non-empty
        // marks that.
        waitFor("the account info", () -> !msg(settings, R.id.safe_check_real_name).isEmpty());

        assertTrue(shows(settings, "账户管理"));
        // Only the first character of the real name is kept, the rest masked.
        assertEquals("王**", msg(settings, R.id.safe_check_real_name));
        assertEquals("未绑定", msg(settings, R.id.safe_bank));
        assertEquals("未绑定", msg(settings, R.id.email));
        assertEquals("修改", msg(settings, R.id.safe_set_tran_password));
        assertEquals("v3.1.1", msg(settings, R.id.version));
        // the gesture lock is on unless the user turned it off
        assertTrue(((LinearLayoutMenu) settings.findViewById(R.id.safe_open_gesture_lock)).isToggleChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.safe_modify_gesturelock).getVisibility());

        // each row by the user's state: verified, no card yet, no e-mail
        assertNull(clickOpens(settings, R.id.safe_check_real_name));
        assertEquals(1, clickOpens(settings, R.id.safe_bank).getIntExtra("step", -1));
        assertEquals(BindingEmailActivity.class.getName(), clickOpens(settings, R.id.email).getComponent().getClassName());
        assertEquals(ModifyPasswordActivity.class.getName(),
                clickOpens(settings, R.id.safe_modify_password).getComponent().getClassName());
        // a pay password needs a card first: the wizard opens at the card step
        assertEquals(1, clickOpens(settings, R.id.safe_set_tran_password).getIntExtra("step", -1));
        settings.findViewById(R.id.version).performClick();
        waitToast("已经是最新版本了");
        settings.findViewById(R.id.safe_open_gesture_lock).performClick();
        // The gesture lock toggle opens its screen for a result rather than as a plain start.
        ShadowActivity.IntentForResult gesture = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(GestureLockActivity.class.getName(), gesture.intent.getComponent().getClassName());
        // The lock screen gets `type` 2 from this row; -1 would mean the extra is missing.
        assertEquals(2, gesture.intent.getIntExtra("type", -1));
    }

    @Test
    public void d3ChangeAvatar() {
        String phone = "13904000301";
        loginAs(phone);
        ActivityController<MainActivity> main = accountTab();
        ActivityController<AccountSettingActivity> settings = open(main.get(), R.id.setting, AccountSettingActivity.class);

        // Tapping the head row opens the photo dialog `pickPhoto` works with.
        settings.get().findViewById(R.id.ll_head).performClick();
        pickPhoto(settings.get(), 0xff3366cc);
        waitToast("头像上传成功");

        // The upload leaves a URL under the server's files path on the user's record.
        String avatar = server.user(phone).avatar;
        assertTrue(avatar, avatar.startsWith(server.base + "/files/"));
        // The app's cached user info is updated with the same URL, without a new login.
        assertEquals(avatar, App.getInstance().getUserInfo().getAvatars());
        // Closing the settings and resuming the launcher makes the account tab show the new
        // picture; its image view carries the URL as its tag.
        settings.pause().stop().destroy();
        main.pause().resume();
        assertEquals(avatar, main.get().findViewById(R.id.img).getTag());
    }

    @Test
    public void d3bAvatarUploadBodyWrittenTwice() throws IOException {
        long[] progress = new long[1];
        // Wraps a 4-byte body ("head") and keeps the last `written` count the listener reports.
        ProgressRequestBody body = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("multipart/form-data"), "head".getBytes(StandardCharsets.UTF_8)),
                (written, length, done) -> progress[0] = written);
        // The first write goes to a throwaway buffer, as a logging interceptor reading the body
        // would.
        body.writeTo(new Buffer());   // a logging interceptor reads the body first
        Buffer sent = new Buffer();
        // The second write must still send the whole body even though it was written once already.
        body.writeTo(sent);
        // The main looper is run before reading the count, so progress callbacks posted to it have
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("head", sent.readUtf8());
        // 4, not 8: the count reports bytes of the current write only, not a total across both
        // writes.
        assertEquals(4, progress[0]);
    }

    @Test
    public void d4OpenAccountWizard() {
        String phone = "13904000401";
        loginAs(phone);
        ActivityController<OpenAccountActivity> controller = open(accountTab().get(), R.id.id_card, OpenAccountActivity.class);
        OpenAccountActivity wizard = controller.get();
        assertTrue(shows(wizard, "开户"));

        // The first step shown holds the name, ID and SMS code fields.
        View identity = step(wizard);
        type(identity, R.id.real_name, "孙七");
        type(identity, R.id.id_card, "110101199001010401");
        type(identity, R.id.sms_code, sendSmsCode(identity, phone));
        tap(identity, R.id.confirm);
        // The step is done when another child of the box becomes the visible one.
        waitFor("the card step", () -> step(wizard) != identity);
        assertTrue(shows(wizard, "个人绑定"));

        bindPersonCard(wizard, step(wizard), "6222020200112233", phone, "深圳科技园支行");
        // The password step is recognized by its `passwordInputView`.
        waitFor("the password step", () -> step(wizard).findViewById(R.id.passwordInputView) != null);
        assertTrue(shows(wizard, "请设置交易密码 保障资金安全"));

        // The first entry brings a confirmation prompt; the second, matching one finishes the
        // wizard.
        typePassword(step(wizard), "135790");
        assertTrue(shows(wizard, "请再次输入支付密码"));
        typePassword(step(wizard), "135790");
        waitFor("the wizard done", wizard::isFinishing);

        ApiServer.User user = server.user(phone);
        // The identity status the server holds after the wizard's verification; d5 checks the same
        // value.
        assertEquals(3, user.idcardStatus);
        assertEquals("孙七", user.realName);
        assertEquals(1, user.cards.size());
        // A personal card is held in the verified real name.
        assertEquals("孙七", user.cards.get(0).userName);
        assertEquals("135790", user.payPassword);
        // The cached user info now reports a card and a pay password, without a new login.
        assertTrue(App.getInstance().getUserInfo().isBankcard());
        assertTrue(App.getInstance().getUserInfo().isPay_password());
    }

    @Test
    public void d5RealNameVerification() {
        String phone = "13904000501";
        // Another user already holds the ID number this test tries first.
        ApiServer.User other = server.register("13904000502", PASSWORD);
        other.realName = "李四";
        other.idNo = "110101199003071111";
        server.auditIdentity("13904000502", true);
        loginAs(phone);
        ActivityController<MainActivity> main = accountTab();
        OpenAccountActivity wizard = open(main.get(), R.id.id_card, OpenAccountActivity.class).get();
        View identity = step(wizard);

        // an ID already in use is refused before any code is sent
        type(identity, R.id.real_name, "赵六");
        type(identity, R.id.id_card, "110101199003071111");
        // Whatever code the phone last got, possibly null, is kept to show that no new code is
        // sent.
        String registrationCode = server.lastSmsCode(phone);
        ((LinearLayoutEditTextView) identity.findViewById(R.id.sms_code)).actionButton.performClick();
        waitToast("该身份证号已被使用");
        assertEquals(registrationCode, server.lastSmsCode(phone));
        // an ID of neither 15 nor 18 characters is refused by the screen
        type(identity, R.id.id_card, "11010119900307");
        type(identity, R.id.sms_code, "123456");
        tap(identity, R.id.confirm);
        // The toast is read at once, with no wait, so this check runs on the page without a server
        // call.
        assertEquals("身份证号码应该为15或18位。", ShadowToast.getTextOfLatestToast());

        // A 15-character ID, which the screen accepts.
        type(identity, R.id.id_card, "110101900307123");
        type(identity, R.id.sms_code, sendSmsCode(identity, phone));
        tap(identity, R.id.confirm);
        waitFor("the next step", () -> step(wizard) != identity);

        assertEquals(3, server.user(phone).idcardStatus);
        assertEquals("赵六", server.user(phone).realName);
        assertEquals("110101900307123", server.user(phone).idNo);
        // The app's cached status matches the server's without a new login.
        assertEquals(3, App.getInstance().getUserInfo().getIdcard_status());
        // back on the account tab (no new log-in): greeted by the verified name
        main.pause().resume();
        assertEquals("赵六", text(main.get().getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void d6ManualIdentityAudit() {
        String phone = "13904000601";
        loginAs(phone);
        ActivityController<MainActivity> main = accountTab();
        OpenAccountActivity wizard = open(main.get(), R.id.id_card, OpenAccountActivity.class).get();
        // This link leaves the wizard for the manual audit screen.
        step(wizard).findViewById(R.id.click_this).performClick();
        CheckRealNameManualAuditActivity audit = followed(CheckRealNameManualAuditActivity.class).get();
        assertTrue(wizard.isFinishing());

        type(audit.getWindow().getDecorView(), R.id.real_name, "周八");
        type(audit.getWindow().getDecorView(), R.id.id_card, "110101199001010601");
        // The photo grid is the first child of the `id_card_image` view; its last child is the add
        // button.
        ViewGroup photos = (ViewGroup) ((ViewGroup) audit.findViewById(R.id.id_card_image)).getChildAt(0);
        View add = photos.getChildAt(photos.getChildCount() - 1);
        // Three pictures of different colors, each through the add button and the photo dialog.
        for (int i = 0; i < 3; i++) {
            add.performClick();
            pickPhoto(audit, 0xff000000 + i);
        }
        // After the third photo the add button is hidden.
        assertEquals(View.GONE, add.getVisibility());
        // Uploads finish on their own; the screen counts the URLs it holds until there are three.
        waitFor("the photos uploaded", () -> server.user(phone) != null && uploadedOnScreen(photos) == 3);
        audit.findViewById(R.id.confirm).performClick();
        waitFor("the audit submitted", audit::isFinishing);

        SuccessActivity success = followed(SuccessActivity.class).get();
        assertTrue(shows(success, "证件审核中"));
        ApiServer.User user = server.user(phone);
        // A manual audit leaves a status different from the SMS verification's, which the
        // audit-in-progress screens reflect.
        assertEquals(2, user.idcardStatus);
        assertEquals("周八", user.realName);
        assertEquals(3, user.idPictures.size());
        assertTrue(user.idPictures.get(0).startsWith(server.base + "/files/"));

        // the account tab's identity row now shows the review
        CheckIdCardActivity view = open(main.get(), R.id.id_card, CheckIdCardActivity.class).get();
        waitFor("the audit state", () -> shows(view, "您的证件信息正在审核中"));
    }

    private static int uploadedOnScreen(ViewGroup photos) {
        // The grid's parent is a `CanAddPhoto`, and the size of its URL list counts the uploads
        // done.
        return ((com.draromex.view.CanAddPhoto) photos.getParent()).getUrls().size();
    }

    @Test
    public void d7ViewVerifiedIdentity() {
        verifiedUser("13904000701", "王小明", "110101199001010701");
        CheckIdCardActivity view = open(accountTab().get(), R.id.id_card, CheckIdCardActivity.class).get();
        waitFor("the identity", () -> shows(view, "已实名认证"));
        assertEquals("真实姓名:王小明", text(view.getWindow().getDecorView(), R.id.real_name));
        String idCard = text(view.getWindow().getDecorView(), R.id.id_card);
        // The ID number is shown masked, keeping its first four and last four characters.
        assertTrue(idCard, idCard.startsWith("身份证号:1101") && idCard.endsWith("0701") && idCard.contains("*"));
    }

    @Test
    public void d8BindBankCard() {
        String phone = "13904000801";
        verifiedUser(phone, "王小明", "110101199001010801");
        ActivityController<MainActivity> main = accountTab();
        ActivityController<OpenAccountActivity> wizard = open(main.get(), R.id.my_bank_card, OpenAccountActivity.class);

        // a company card, in the wizard's card step switched to 企业绑定
        wizard.get().getTitleRightView().performClick();
        // The company page is recognized by its account name field, which the personal page lacks.
        waitFor("the company page", () -> step(wizard.get()).findViewById(R.id.open_account_name) != null);
        assertTrue(shows(wizard.get(), "企业绑定"));
        View company = step(wizard.get());
        type(company, R.id.open_account_name, "深圳示例科技有限公司");
        // The first bank in the list; its name is compared with the stored card below.
        String bank = chooseBank(wizard.get(), company, 0);
        chooseCity(company, 4, 1);
        type(company, R.id.bank_card, "6222020200118801");
        type(company, R.id.phone, phone);
        type(company, R.id.open_account_branch_bank, "深圳南山支行");
        tap(company, R.id.confirm);
        waitFor("the password step", () -> step(wizard.get()).findViewById(R.id.passwordInputView) != null);
        // The server's first card is the company card, since the user had none before.
        ApiServer.Card card = server.user(phone).cards.get(0);
        assertTrue(card.company);
        assertEquals("深圳示例科技有限公司", card.userName);
        assertEquals(bank, card.bank.getString("name"));
        assertEquals("广东", card.province);
        assertEquals("深圳", card.city);
        assertEquals("深圳南山支行", card.branch);
        // The wizard is closed at its password step, so no pay password is set here.
        wizard.pause().stop().destroy();

        // a personal card, from My bank cards' "添加"
        main.pause().resume();
        MyBankCardActivity cards = open(main.get(), R.id.my_bank_card, MyBankCardActivity.class).get();
        BindingBankCardActivity binding = open(cards, R.id.tv_right, BindingBankCardActivity.class).get();
        assertTrue(shows(binding, "个人绑定"));
        // The binding screen's fields sit on a scrolling page; that page is the root the helpers
        // read.
        View person = page(binding, R.id.name);
        // The holder's name is filled in from the verified identity after loading, so it is waited
        // for.
        waitFor("the card holder", () -> text(person, R.id.name).equals("王小明"));
        // The card's phone may differ from the login phone; 13904000899 is stored on the card as
        // typed.
        bindPersonCard(binding, person, "6222020200118802", "13904000899", "深圳福田支行");
        waitFor("the card bound", binding::isFinishing);
        SuccessActivity success = followed(SuccessActivity.class).get();
        assertTrue(shows(success, "恭喜您,绑定成功"));
        assertEquals(2, server.user(phone).cards.size());
        // Cards are kept in the order bound, so the personal card is the second.
        ApiServer.Card personal = server.user(phone).cards.get(1);
        assertFalse(personal.company);
        assertEquals("王小明", personal.userName);
        assertEquals("13904000899", personal.phone);
    }

    @Test
    public void d9EditBoundCard() {
        String phone = "13904000901";
        ActivityController<MainActivity> main = userWithCard(phone, "6222020200119901");
        MyBankCardActivity cards = open(main.get(), R.id.my_bank_card, MyBankCardActivity.class).get();
        ViewGroup list = cards.findViewById(R.id.recyclerView);
        waitFor("the cards", () -> list.getChildCount() == 1);
        // A tap on a card's row opens the binding screen in edit mode.
        list.getChildAt(0).performClick();
        BindingBankCardActivity edit = followed(BindingBankCardActivity.class).get();
        assertTrue(shows(edit, "修改银行卡"));
        View page = page(edit, R.id.phone);
        // The page fills with the card's data after loading, so it is waited for.
        waitFor("the card", () -> text(page, R.id.bank_card).equals("6222020200119901"));
        // The city shows as province-dash-city, as stored when the card was bound with (4, 1).
        assertEquals("广东-深圳", text(page, R.id.choose_city));

        // The row's modify control is tapped before typing, to open that field for editing.
        page.findViewById(R.id.phone).findViewById(R.id.tv_modify).performClick();
        type(page, R.id.phone, "13904000988");
        // Province 5, city 0, which is stored as 浙江 and 杭州.
        chooseCity(page, 5, 0);
        page.findViewById(R.id.open_account_branch_bank).findViewById(R.id.tv_modify).performClick();
        type(page, R.id.open_account_branch_bank, "杭州西湖支行");
        tap(page, R.id.confirm);
        waitToast("修改成功");
        // The edit screen is already finishing once the success toast shows.
        assertTrue(edit.isFinishing());

        ApiServer.Card card = server.user(phone).cards.get(0);
        assertEquals("13904000988", card.phone);
        assertEquals("浙江", card.province);
        assertEquals("杭州", card.city);
        assertEquals("杭州西湖支行", card.branch);
    }

    @Test
    public void d10MyBankCards() {
        String phone = "13904001001";
        ActivityController<MainActivity> main = userWithCard(phone, "6222020200111001");
        MyBankCardActivity cards = open(main.get(), R.id.my_bank_card, MyBankCardActivity.class).get();
        assertTrue(shows(cards, "我的银行卡"));
        ViewGroup list = cards.findViewById(R.id.recyclerView);
        waitFor("the cards", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(server.user(phone).cards.get(0).bank.getString("name"), text(row, R.id.bank_name));
        assertEquals("王小明", text(row, R.id.username));
        assertTrue(text(row, R.id.card_number).endsWith("1001"));

        row.performClick();
        Intent edit = nextStarted();
        assertEquals(BindingBankCardActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the server's card id as `cardID`.
        assertEquals(server.user(phone).cards.get(0).id, edit.getIntExtra("cardID", -1));
        Intent add = clickOpens(cards, R.id.tv_right);
        assertEquals(BindingBankCardActivity.class.getName(), add.getComponent().getClassName());
        // The add screen gets no card id; -1 is the fallback when the extra is missing.
        assertEquals(-1, add.getIntExtra("cardID", -1));
    }

    @Test
    public void d10bCardColors() {
        // Two cards of different colors, bound in turn to two holders.
        BankCardSimple red = new BankCardSimple(), blue = new BankCardSimple();
        red.setColor("#ff0000");
        blue.setColor("#0000ff");
        MyBankCardListRecyclerAdapter adapter = new MyBankCardListRecyclerAdapter(List.of(red, blue));
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(list, 0), second = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        // After the second, blue card is bound, the first row's background must still be red; if
        // both rows shared one drawable, binding the second would recolor the first.
        GradientDrawable box = (GradientDrawable) first.itemView.findViewById(R.id.rl_box).getBackground();
        assertEquals(Color.parseColor("#ff0000"), box.getColor().getDefaultColor());
    }

    @Test
    public void d11SetAndChangePayPassword() {
        String phone = "13904001101";
        ActivityController<MainActivity> main = userWithCard(phone, "6222020200111101");
        ActivityController<AccountSettingActivity> settings = open(main.get(), R.id.setting, AccountSettingActivity.class);
        // `userWithCard` left no pay password, so the row offers to set one.
        waitFor("the account info", () -> msg(settings.get(), R.id.safe_set_tran_password).equals("设置"));

        // set: the wizard's password step
        OpenAccountActivity wizard = open(settings.get(), R.id.safe_set_tran_password, OpenAccountActivity.class).get();
        typePassword(step(wizard), "246802");
        typePassword(step(wizard), "246802");
        waitFor("the password set", wizard::isFinishing);
        assertEquals("246802", server.user(phone).payPassword);

        // change: the old one first
        settings.pause().resume();
        waitFor("the account info", () -> msg(settings.get(), R.id.safe_set_tran_password).equals("修改"));
        SetTransactionPasswordActivity change =
                open(settings.get(), R.id.safe_set_tran_password, SetTransactionPasswordActivity.class).get();
        assertTrue(shows(change, "输入原密码后即可修改"));
        View root = change.getWindow().getDecorView();
        // A wrong old password is refused and the page asks for the old one again.
        typePassword(root, "111111");
        waitFor("the refusal", () -> shows(change, "请重新输入原密码"));
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        typePassword(root, "246802");
        // The right old password moves on to the new one, typed twice.
        waitFor("the old one accepted", () -> shows(change, "请设置支付密码"));
        typePassword(root, "975310");
        typePassword(root, "975310");
        waitFor("the password changed", change::isFinishing);
        SuccessActivity success = followed(SuccessActivity.class).get();
        assertTrue(shows(success, "恭喜您,支付密码修改成功"));
        assertEquals("975310", server.user(phone).payPassword);
    }

    @Test
    public void d12ForgottenPayPassword() {
        String phone = "13904001201";
        ActivityController<MainActivity> main = userWithCard(phone, "6222020200111201");
        // The server's pay password is changed directly, so the row offers to change it.
        server.user(phone).payPassword = "111222";
        AccountSettingActivity settings = open(main.get(), R.id.setting, AccountSettingActivity.class).get();
        waitFor("the account info", () -> msg(settings, R.id.safe_set_tran_password).equals("修改"));
        SetTransactionPasswordActivity change =
                open(settings, R.id.safe_set_tran_password, SetTransactionPasswordActivity.class).get();

        // The forgot link closes the change screen and opens the identity check.
        change.findViewById(R.id.forget_password).performClick();
        assertTrue(change.isFinishing());
        CheckRealNameActivity check = followed(CheckRealNameActivity.class).get();
        View root = check.getWindow().getDecorView();
        type(root, R.id.real_name, "王小明");
        // Ends in 1299 while the stored ID, from `userWithCard`, ends in 1201, so the check is
        // refused.
        type(root, R.id.id_card, "110101199001011299");
        type(root, R.id.sms_code, sendSmsCode(root, phone));
        tap(root, R.id.confirm);
        waitToast("姓名或身份证号码不正确");
        // The correct ID is read from the server; the SMS code typed earlier stays in its field
        // and is reused.
        type(root, R.id.id_card, server.user(phone).idNo);
        tap(root, R.id.confirm);
        waitFor("the identity verified", check::isFinishing);

        // A passed identity check opens a fresh pay password screen with no old-password step.
        SetTransactionPasswordActivity reset = followed(SetTransactionPasswordActivity.class).get();
        assertTrue(shows(reset, "请设置您的支付密码"));
        typePassword(reset.getWindow().getDecorView(), "333444");
        typePassword(reset.getWindow().getDecorView(), "333444");
        waitFor("the password set", reset::isFinishing);
        SuccessActivity success = followed(SuccessActivity.class).get();
        assertTrue(shows(success, "恭喜您,支付密码设置成功"));
        assertEquals("333444", server.user(phone).payPassword);
    }

    @Test
    public void d13ChangeLoginPassword() {
        String phone = "13904001301";
        loginAs(phone);
        AccountSettingActivity settings = open(accountTab().get(), R.id.setting, AccountSettingActivity.class).get();
        ModifyPasswordActivity modify = open(settings, R.id.safe_modify_password, ModifyPasswordActivity.class).get();
        View root = modify.getWindow().getDecorView();
        // A wrong old password is refused by the server; the new and confirm fields keep their
        // text for the retry.
        type(root, R.id.old_password, "wrongpass9");
        type(root, R.id.new_password, "newpass5678");
        type(root, R.id.confirm_password, "newpass5678");
        tap(root, R.id.confirm);
        waitToast("原密码错误");
        // `PASSWORD` is the one every test user is registered or logged in with.
        type(root, R.id.old_password, PASSWORD);
        tap(root, R.id.confirm);
        waitFor("the password changed", modify::isFinishing);
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass5678", server.user(phone).password);

        // the new password logs in
        Intent intent = new Intent(App.getInstance(), LoginActivity.class).putExtra("skip", LoginActivity.MODE_LOGIN);
        LoginActivity login = launch(LoginActivity.class, intent);
        type(login.getWindow().getDecorView(), R.id.login_account, phone);
        type(login.getWindow().getDecorView(), R.id.login_password, "newpass5678");
        login.findViewById(R.id.login_confirm).performClick();
        // Logging in with the new password finishes the login screen.
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d14BindEmail() {
        String phone = "13904001401";
        loginAs(phone);
        ActivityController<AccountSettingActivity> settings = open(accountTab().get(), R.id.setting, AccountSettingActivity.class);
        // A fresh user has no e-mail bound.
        waitFor("the account info", () -> msg(settings.get(), R.id.email).equals("未绑定"));
        BindingEmailActivity bind = open(settings.get(), R.id.email, BindingEmailActivity.class).get();
        // No "@", so the page refuses the address with a format error.
        type(bind.getWindow().getDecorView(), R.id.email, "wang.example");
        tap(bind.getWindow().getDecorView(), R.id.confirm);
        waitToast("邮箱格式错误");
        type(bind.getWindow().getDecorView(), R.id.email, "wang@example.com");
        tap(bind.getWindow().getDecorView(), R.id.confirm);
        waitFor("the e-mail bound", bind::isFinishing);
        assertEquals("wang@example.com", server.user(phone).email);

        settings.pause().resume();
        // After resuming, the row shows the bound address.
        waitFor("the row updated", () -> msg(settings.get(), R.id.email).equals("wang@example.com"));
        // With an e-mail bound, the row opens nothing.
        assertNull(clickOpens(settings.get(), R.id.email));
    }
}
