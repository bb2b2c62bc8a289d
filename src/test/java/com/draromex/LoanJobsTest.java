/*
 * Robolectric tests that drive the borrower side of the app from the launcher through its screens,
 * each against the in-process ApiServer that AppTest provides as server. Each test creates a user
 * on that server, walks through registration, loan applications, bill lists and repayment by
 * clicking views and typing into fields, and then checks both the screens and the server's stored
 * records. The helpers share one convention: the app's started-activity queue is consumed in
 * order, with next() or nextStarted() taking each start. An unconsumed start would be returned to
 * a later assertion that expects another screen.
 */
package com.draromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import apiserver.ApiServer;

import com.alibaba.fastjson.JSONObject;
import com.draromex.activity.BindingBankCardActivity;
import com.draromex.activity.InvestMoneyRecordActivity;
import com.draromex.activity.LoanApplyActivity;
import com.draromex.activity.LoanCompanyApplyActivity;
import com.draromex.activity.LoanCompanyInfoActivity;
import com.draromex.activity.LoanInfoActivity;
import com.draromex.activity.LoanPersonApplyActivity;
import com.draromex.activity.LoanPersonInfoActivity;
import com.draromex.activity.LoanRegisterActivity;
import com.draromex.activity.LoanRepaymentActivity;
import com.draromex.activity.MainActivity;
import com.draromex.activity.MyLoanBillActivity;
import com.draromex.activity.MyLoanBillDetailActivity;
import com.draromex.activity.MyLoanListActivity;
import com.draromex.activity.RechargeActivity;
import com.draromex.activity.SuccessActivity;
import com.draromex.fragment.AccountFragment;
import com.draromex.fragment.MyLoanFragment;
import com.draromex.fragment.NewMainFragment;
import com.draromex.util.Config;
import com.draromex.view.CanAddPhoto;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.PasswordInputView;
import com.draromex.view.SelectDialog;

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
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** Group G: the borrower side, each job driven from the app's start through the screens it opens. */
public class LoanJobsTest extends AppTest {
    /**
     * The pay password that borrower() stores on the server; g7 types it into the pay password
     * dialog, and a different value must be refused.
     */
    private static final String PAY_PASSWORD = "123456";

    // ---------------------------------------------------------------- helpers

    /** The launcher past its first run, with its tabs set up. */
    private static ActivityController<MainActivity> startMain() {
        // Marking the first launch done before setup puts MainActivity on its tab layout rather
        // than a first-run path, so currentFragment gets set.
        Config.markFirstLaunchDone();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the tabs", () -> main.get().currentFragment != null);
        return main;
    }

    /** The launcher, then the account tab's "my loan": the borrower home, once its figures came from the server. */
    private static ActivityController<MainActivity> loanHome() {
        // An unregistered user's "my loan" opens LoanRegisterActivity instead (see g1), so this
        // helper is only for users already made borrowers through borrower().
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        click(main.get(), R.id.my_loan);
        // The count_money check waits for the server's figures as well as the fragment, because
        // tests read those figures right after this returns.
        waitFor("the borrower home", () -> main.get().currentFragment instanceof MyLoanFragment
                && ((TextView) main.get().findViewById(R.id.count_money)).length() > 0);
        return main;
    }

    /** Back to the launcher (singleTask): it gets the intent the app started, then resumes. */
    private static void backToMain(ActivityController<MainActivity> main) {
        // Consumes the queued start, so it must be the launcher's intent; any screen started in
        // between makes the assertion fail.
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers the intent to the existing controller instead of building a new MainActivity,
        // so the tabs and fragments the test already holds stay the ones on screen.
        main.pause().newIntent(intent).resume();
    }

    /** The next screen the app starts (once the server's answer made it start one). */
    private static <T extends Activity> T next(Class<T> type) {
        // The start happens only after an asynchronous server answer, so the queue is polled
        // first; follow() then takes the start and yields the typed activity.
        waitFor("the start of " + type.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(type);
    }

    private static void click(Activity activity, int id) {
        // Idling the main looper right after the click runs anything the click posted, such as
        // fragment switches or dialogs, before the caller asserts.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown text under root (or its nearest clickable parent); false if it isn't shown. */
    private static boolean clickText(View root, String text) {
        // A hidden subtree is skipped entirely, so text inside a GONE or INVISIBLE container never
        // matches, even if a child is itself VISIBLE.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only an exact, whole-text match counts; partial or formatted text such as "¥50000.00"
        // does not match "¥50000".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View target = root;
            // Climbs to the nearest ancestor with a click listener, since menu rows often put the
            // listener on the row, not the label. If none is found, the climb stops at the top
            // view and clicks that, which may do nothing.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        // Depth-first over children in order, so the first match in layout order is the one
        // clicked and the search stops there.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickText(Activity activity, String text) {
        // Searches from the decor view, so text in the activity's own window is found; dialogs and
        // popups have their own windows and need the View overload.
        assertTrue("shows " + text, clickText(activity.getWindow().getDecorView(), text));
    }

    /** Opens the field's picker (once the screen has its choices from the server) and picks the choice. */
    private static void pick(Activity activity, int field, String choice) {
        // The choices arrive from the server, so each poll either finds the choice in the showing
        // dialog and clicks it, or clicks the field again to open or reopen the picker and returns
        // false to poll again.
        waitFor("the choice " + choice, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing() || !clickText(dialog.getWindow().getDecorView(), choice)) {
                click(activity, field);
                return false;
            }
            return true;
        });
        // After the pick, the field itself must show the chosen text.
        assertTrue(shows(activity, choice));
    }

    /** Opens the field's city picker, turns it to the province and confirms its first city. */
    private static void pickCity(Activity activity, int field, int province) {
        click(activity, field);
        // Assumes the click opened the city picker synchronously as the latest dialog. The
        // province is set by NumberPicker index, and confirming takes whatever city the city wheel
        // then shows.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.province_picker)).setValue(province);
        picker.findViewById(R.id.city_picker_confirm).performClick();
    }

    /** Adds a gallery photo to the group through its "+" cell and the app's photo dialog; waits for its upload. */
    private static void addPhoto(Activity activity, CanAddPhoto group) {
        // The group's first child is a row of cells whose last cell is the "+" one; clicking it
        // opens the app's photo dialog.
        ViewGroup row = (ViewGroup) group.getChildAt(0);
        row.getChildAt(row.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_local_image).performClick();
        // The gallery pick is captured to answer later. nextStarted() then consumes the same start
        // from the application's queue so that a later next() does not return the gallery intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        nextStarted();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 20×20 PNG is served, so the app can decode and upload it as an image.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // nanoTime makes each URI distinct, so a second photo in the same test does not reuse the
        // first one's registered stream.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // The upload is asynchronous and ends by adding a URL to the group, so the wait compares
        // against the count taken before the result is delivered.
        int before = group.getUrls().size();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor("the photo uploaded", () -> group.getUrls().size() == before + 1);
    }

    /** Fills the borrower registration (name, ID, SMS code, agreement) of an unverified user and confirms. */
    private void registerBorrower(LoanRegisterActivity register, String phone, String name) {
        // The screen first checks the user's identity with the server and reports by toast; the
        // code request waits for that so the two answers are not confused.
        waitFor("the identity check", () -> "您尚未实名认证".equals(ShadowToast.getTextOfLatestToast()));
        ((LinearLayoutEditTextView) register.findViewById(R.id.sms_code)).actionButton.performClick();
        waitFor("the SMS code", () -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.real_name, name);
        // The ID number ends with the phone's last four digits: phone 13900000001 gives
        // substring(7) = "0001", hence "110101199003070001", which g1 asserts, and the masked
        // "110101********0001" seen on later visits.
        type(register, R.id.id_card, "11010119900307" + phone.substring(7));
        // The code is read from the server's SMS record, so the app's request above must have
        // reached it first.
        type(register, R.id.sms_code, server.lastSmsCode(phone));
        // Confirm stays disabled until the agreement box is checked, even with every field filled.
        assertFalse(register.findViewById(R.id.confirm).isEnabled());
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.confirm);
        waitFor("the registration", register::isFinishing);
        // The countdown started by the SMS button outlives the finished screen, so it is stopped
        // here after the registration.
        stopCountdown(register.findViewById(R.id.sms_code));
    }

    /**
     * Stops the code button's countdown: its timer thread posts to the main looper for 60 s, which would reach into
     * the next tests (a layout pass of this gone screen) if left running.
     */
    private static void stopCountdown(LinearLayoutEditTextView codeField) {
        try {
            // Reads the private executor by reflection; a rename of that field shows up as an
            // AssertionError here rather than as a stray timer.
            Field scheduler = LinearLayoutEditTextView.class.getDeclaredField("scheduler");
            scheduler.setAccessible(true);
            ((ExecutorService) scheduler.get(codeField)).shutdownNow();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // shutdownNow stops further ticks, but ticks already posted to the main looper are run
        // now, while this screen's views still exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A logged-in borrower (with a pay password) registered through the borrower registration screen. */
    private ApiServer.User borrower(String phone) {
        // register() returns the server's user, whose pay password is set directly so repayments
        // in g7 can be confirmed.
        server.register(phone, PASSWORD).payPassword = PAY_PASSWORD;
        loginAs(phone);
        registerBorrower(launch(LoanRegisterActivity.class), phone, "李四");
        // Discards the screen the registration starts (a success screen, see g1), so the caller
        // begins with an empty start queue.
        nextStarted();
        return server.user(phone);
    }

    /** Fills the personal information: the six pickers, both cities, the address and incomes. */
    private static void fillPersonInfo(LoanPersonInfoActivity info) {
        // Each pick waits for its choices from the server; the stored values may be codes, as g3
        // finds "3" for the education picked here.
        pick(info, R.id.loan_education, "本科");
        pick(info, R.id.loan_marriage_status, "已婚");
        pick(info, R.id.loan_assets_status, "有房");
        pick(info, R.id.loan_housing_status, "自有住房");
        pick(info, R.id.loan_working_property, "民营企业");
        pick(info, R.id.loan_work_years, "3-5年");
        // Province index 4 and index 1 end up shown as "广东-广州" and "上海-上海", which g3 checks after
        // this fill.
        pickCity(info, R.id.loan_household_register, 4);
        pickCity(info, R.id.loan_now_address, 1);
        type(info, R.id.loan_address_detail, "浦东新区世纪大道100号");
        type(info, R.id.loan_wage_income, "15000");
    }

    /** Fills the loan form (person's or company's: the same fields) with a term in months. */
    private static void fillLoanForm(Activity form, String money, String months, String repaymentType) {
        pick(form, R.id.loan_type, "信用借款");
        type(form, R.id.loan_money, money);
        type(form, R.id.loan_limit, months);
        ((RadioButton) form.findViewById(R.id.date_type_month)).setChecked(true);
        type(form, R.id.loan_rate, "12");
        // g3b clears this field after the fill to check that an empty value is stored as 0.
        type(form, R.id.repayment_time, "15");
        pick(form, R.id.repayment_type, repaymentType);
        type(form, R.id.money_purpose, "经营周转");
    }

    /** A person's loan application through the screens from the loan application chooser; returns it. */
    private ApiServer.Finance personLoan(String money, String months, String repaymentType) {
        click(launch(LoanApplyActivity.class), R.id.confirm_person_loan);
        LoanPersonInfoActivity info = next(LoanPersonInfoActivity.class);
        fillPersonInfo(info);
        click(info, R.id.confirm);
        LoanPersonApplyActivity form = next(LoanPersonApplyActivity.class);
        fillLoanForm(form, money, months, repaymentType);
        click(form, R.id.confirm);
        // The form finishes only after the server accepted the application; the start it then
        // makes is discarded below.
        waitFor("the application", form::isFinishing);
        nextStarted();
        List<ApiServer.Finance> all = server.finances();
        // The new application is taken as the last in server.finances(), so nothing else may add
        // one during this call.
        return all.get(all.size() - 1);
    }

    /** A person's loan approved, published and fully funded: its repayments are scheduled and the money lent. */
    private ApiServer.Finance repayingLoan(String money, String months, String repaymentType) {
        ApiServer.Finance loan = personLoan(money, months, repaymentType);
        // publishLoan returns the tender for the loan, and fundTender fills it completely, which
        // schedules the repayments and credits the money to the borrow account (g7 starts from
        // 30000).
        server.fundTender(server.publishLoan(loan.id));
        return loan;
    }

    /** The password input of the app's pay password dialog (the latest dialog). */
    private static PasswordInputView payPasswordInput() {
        // The dialog's content holds the password field as its second child; a change to that
        // layout breaks this index.
        ViewGroup content = (ViewGroup) ((SelectDialog) ShadowDialog.getLatestDialog()).getContentView();
        return (PasswordInputView) content.getChildAt(1);
    }

    /** The borrower home's name (the fragment's own toolbar title). */
    private static String homeName(ActivityController<MainActivity> main) {
        return ((TextView) main.get().myLoanFragment.getView().findViewById(R.id.tv_title)).getText().toString();
    }

    private static String money(double value) {
        // Two decimals, matching the screens: 30000 becomes "30000.00".
        return String.format("%.2f", value);
    }

    private static double unpaid(ApiServer.Finance loan) {
        double sum = 0;
        for (ApiServer.Period p : loan.repayments) {
            // A paid period adds 0; an unpaid one adds principal, interest and fee. With no
            // periods, or all paid, the sum is 0.
            sum += p.paid ? 0 : p.principal + p.interest + p.fee;
        }
        return sum;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void g1RegisterAsBorrower() {
        String phone = "13900000001";
        // Logged in but not yet a borrower, so the account tab's "my loan" leads to the
        // registration screen instead of the borrower home.
        loginAs(phone);
        ActivityController<MainActivity> main = startMain();
        click(main.get(), R.id.ll_account);
        click(main.get(), R.id.my_loan);
        LoanRegisterActivity register = next(LoanRegisterActivity.class);
        // The phone shown is masked to its first three and last four digits.
        assertTrue(shows(register, "139****0001"));
        registerBorrower(register, phone, "张三");

        ApiServer.User user = server.user(phone);
        assertTrue(user.borrower);
        // After the registration the server marks the user as a borrower with identity status 3
        // and the ID built from the phone.
        assertEquals(3, user.idcardStatus);
        assertEquals("张三", user.realName);
        assertEquals("110101199003070001", user.idNo);
        SuccessActivity success = next(SuccessActivity.class);
        assertTrue(shows(success, "申请成功!"));
        // The success screen's return button restarts the launcher, which backToMain hands to the
        // existing controller.
        click(success, R.id.bt_return);
        backToMain(main);
        // The home fragment may come up before its figures, so the wait includes the 200000.00
        // total.
        waitFor("the borrower home", () -> main.get().currentFragment instanceof MyLoanFragment
                && "200000.00".equals(text(main.get(), R.id.count_money)));
        assertEquals("张三", homeName(main));

        // verified now: a second visit prefills name and ID
        LoanRegisterActivity again = launch(LoanRegisterActivity.class);
        // The prefilled ID appears masked and only after the server's answer, hence the wait
        // before the plain name check.
        waitFor("the prefilled identity", () -> shows(again, "110101********0001"));
        assertTrue(shows(again, "张三"));
    }

    @Test
    public void g2BorrowerHomeAndSwitching() {
        borrower("13900000002");
        // The credit figures follow from this one funded loan: 200000.00 minus the 30000 lent
        // gives the 170000.00 expected as usable, and collect_money is the unpaid sum of its three
        // periods.
        ApiServer.Finance loan = repayingLoan("30000", "3", "等额本息");
        ActivityController<MainActivity> main = loanHome();
        MainActivity home = main.get();
        assertEquals("200000.00", text(home, R.id.count_money));
        assertEquals(money(unpaid(loan)), text(home, R.id.collect_money));
        assertEquals("0.00", text(home, R.id.add_up_money));
        assertEquals("170000.00", text(home, R.id.can_use_money));
        assertEquals("李四", homeName(main));

        String[][] menu = {{"申请借款", LoanApplyActivity.class.getName()}, {"借款信息", MyLoanListActivity.class.getName()},
                {"我的银行卡", BindingBankCardActivity.class.getName()}, {"账单明细", MyLoanBillActivity.class.getName()},
                {"资金记录", InvestMoneyRecordActivity.class.getName()}};
        // Each menu entry is clicked and its start consumed at once, so every assertion compares
        // the intent of that entry; the item text is the failure message.
        for (String[] item : menu) {
            clickText(home, item[0]);
            assertEquals(item[0], item[1], nextStarted().getComponent().getClassName());
        }
        click(home, R.id.recharge_confirm);
        Intent recharge = nextStarted();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // Recharge and withdrawal from the borrower home both carry type 2; g7's recharge from the
        // repayment screen does the same.
        assertEquals(2, recharge.getIntExtra("type", 0));
        click(home, R.id.get_cash_confirm);
        assertEquals(2, nextStarted().getIntExtra("type", 0));

        // the other tabs ask to switch back to the investor side
        click(home, R.id.ll_income);
        // Tabs outside the account tab ask by alert dialog whether to switch to the investor side.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("目前账户为借款端账户\n查看收益请切换到投资端账户", shadowOf(ask).getMessage().toString());
        // Declining leaves the borrower home in place.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(home.currentFragment instanceof MyLoanFragment);
        click(home, R.id.ll_main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A dialog button click bypasses click(), so the looper is idled here for the fragment
        // switch to run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.currentFragment instanceof NewMainFragment);
        click(home, R.id.ll_account);
        assertTrue(home.currentFragment instanceof AccountFragment);

        // and back: "my loan", then the menu's "我要投资"
        click(home, R.id.my_loan);
        assertTrue(home.currentFragment instanceof MyLoanFragment);
        // The borrower menu's invest entry leads back to the account tab.
        clickText(home, "我要投资");
        assertTrue(home.currentFragment instanceof AccountFragment);
    }

    @Test
    public void g3ApplyForLoanAsPerson() {
        ApiServer.User user = borrower("13900000003");
        ActivityController<MainActivity> main = loanHome();
        clickText(main.get(), "申请借款");
        click(next(LoanApplyActivity.class), R.id.confirm_person_loan);
        LoanPersonInfoActivity info = next(LoanPersonInfoActivity.class);
        // Name and masked ID come from the identity verified in borrower(); the wait covers the
        // server round trip.
        waitFor("the verified identity", () -> shows(info, "李四") && shows(info, "110101********0003"));
        fillPersonInfo(info);
        assertTrue(shows(info, "广东-广州"));
        assertTrue(shows(info, "上海-上海"));
        click(info, R.id.confirm);

        LoanPersonApplyActivity form = next(LoanPersonApplyActivity.class);
        fillLoanForm(form, "50000", "6", "按月付息,到期还本");
        addPhoto(form, form.findViewById(R.id.can_add_photo_1));
        // Adds a titled photo group; it is appended as the last child of R.id.ll, which is how it
        // is found below.
        click(form, R.id.ll_add_image);
        ViewGroup custom = form.findViewById(R.id.ll);
        View group = custom.getChildAt(custom.getChildCount() - 1);
        ((EditText) group.findViewById(R.id.add_title)).setText("房产证");
        addPhoto(form, group.findViewById(R.id.add_photo));
        click(form, R.id.confirm);
        waitFor("the application", form::isFinishing);

        // The person information is stored on the user, while the application below is stored on
        // the finance record.
        assertEquals("广州", user.personInfo.getString("city"));
        assertEquals("3", user.personInfo.getString("education"));
        List<ApiServer.Finance> loans = server.finances();
        ApiServer.Finance loan = loans.get(loans.size() - 1);
        assertEquals(user, loan.user);
        // kind 1 is asserted for this person's loan, and kind 2 for the company's loan in g4.
        assertEquals(1, loan.kind);
        assertEquals(50000, loan.apply.getDoubleValue("money"), 0);
        // The photo in can_add_photo_1 is sent as user_idcards, and the titled group as an
        // imageParams entry with its title and picture.
        assertEquals(1, loan.apply.getJSONArray("user_idcards").size());
        JSONObject titled = loan.apply.getJSONArray("imageParams").getJSONObject(0);
        assertEquals("房产证", titled.getString("title"));
        assertEquals(1, titled.getJSONArray("picture").size());

        SuccessActivity success = next(SuccessActivity.class);
        assertTrue(shows(success, "借款申请成功!"));
        // Pressing back on the success screen also restarts the launcher, checked by backToMain.
        success.onBackPressed();
        backToMain(main);
        // 200000.00 minus the 50000 applied for gives 150000.00, so a pending application already
        // reduces the usable amount.
        waitFor("the home with the loan", () -> "150000.00".equals(text(main.get(), R.id.can_use_money)));
        clickText(main.get(), "借款信息");
        MyLoanListActivity list = next(MyLoanListActivity.class);
        // A new application is listed as pending review, with its type shown as a person's loan.
        waitFor("the loan listed", () -> shows(list, "¥50000") && shows(list, "待审核") && shows(list, "个人借款"));
    }

    @Test
    public void g3bPersonLoanWithoutRepaymentTime() {
        borrower("13900000031");
        click(launch(LoanApplyActivity.class), R.id.confirm_person_loan);
        LoanPersonInfoActivity info = next(LoanPersonInfoActivity.class);
        fillPersonInfo(info);
        click(info, R.id.confirm);
        LoanPersonApplyActivity form = next(LoanPersonApplyActivity.class);
        fillLoanForm(form, "10000", "3", "等额本息");
        // The repayment time is cleared after the fill. getIntValue yields 0 both for a stored 0
        // and for a missing key, so the assertion accepts either.
        type(form, R.id.repayment_time, "");
        click(form, R.id.confirm);
        waitFor("the application", form::isFinishing);
        List<ApiServer.Finance> loans = server.finances();
        assertEquals(0, loans.get(loans.size() - 1).apply.getIntValue("repayment_time"));
    }

    @Test
    public void g4ApplyForLoanAsCompany() {
        ApiServer.User user = borrower("13900000004");
        ActivityController<MainActivity> main = loanHome();
        clickText(main.get(), "申请借款");
        click(next(LoanApplyActivity.class), R.id.confirm_company_loan);
        LoanCompanyInfoActivity info = next(LoanCompanyInfoActivity.class);
        waitFor("the verified identity", () -> shows(info, "李四"));
        type(info, R.id.loan_company_name, "示例科技有限公司");
        type(info, R.id.loan_company_code, "91310000MA1K000001");
        // Industry and company size are server-provided choices, like the person pickers.
        pick(info, R.id.loan_from_industry, "信息技术");
        pick(info, R.id.loan_company_size, "20-100人");
        type(info, R.id.loan_operating_area, "500");
        type(info, R.id.loan_fix_phone, "02166660000");
        type(info, R.id.loan_address, "上海市浦东新区");
        type(info, R.id.loan_operating_income_last_year, "8000000");
        click(info, R.id.confirm);

        LoanCompanyApplyActivity form = next(LoanCompanyApplyActivity.class);
        fillLoanForm(form, "120000", "12", "等额本息");
        addPhoto(form, form.findViewById(R.id.can_add_photo_1));
        addPhoto(form, form.findViewById(R.id.can_add_photo_5));
        click(form, R.id.confirm);
        waitFor("the application", form::isFinishing);

        List<ApiServer.Finance> loans = server.finances();
        ApiServer.Finance loan = loans.get(loans.size() - 1);
        assertEquals(user, loan.user);
        assertEquals(2, loan.kind);
        assertEquals("12", loan.apply.getString("borrow_time"));
        // The repayment type picked in fillLoanForm is stored as code 3 and the term as the string
        // "12".
        assertEquals(3, loan.apply.getIntValue("repayment_type"));
        // can_add_photo_1 becomes company_licensess and can_add_photo_5 becomes verifications;
        // organize_codes stays an empty array with no photo added.
        assertEquals(1, loan.apply.getJSONArray("company_licensess").size());
        assertEquals(1, loan.apply.getJSONArray("verifications").size());
        assertEquals(0, loan.apply.getJSONArray("organize_codes").size());
        // Publishing the application turns it into a tender titled after the company, and the list
        // below then shows it as raising.
        assertTrue(server.tender(server.publishLoan(loan.id)).title().startsWith("示例科技有限公司"));

        SuccessActivity success = next(SuccessActivity.class);
        click(success, R.id.bt_return);
        backToMain(main);
        // 200000.00 minus 120000 gives 80000.00.
        waitFor("the home with the loan", () -> "80000.00".equals(text(main.get(), R.id.can_use_money)));
        clickText(main.get(), "借款信息");
        MyLoanListActivity list = next(MyLoanListActivity.class);
        waitFor("the loan listed", () -> shows(list, "¥120000") && shows(list, "企业借款") && shows(list, "募集中"));
    }

    @Test
    public void g4bLoanRateTakesDecimals() {
        // Only logged in: the forms are launched directly to read the input type of the rate
        // field, without the server data a real application needs.
        loginAs("13900000041");
        for (Class<? extends Activity> form : List.of(LoanPersonApplyActivity.class, LoanCompanyApplyActivity.class)) {
            int rate = ((LinearLayoutEditTextView) launch(form).findViewById(R.id.loan_rate)).inputEditText.getInputType();
            // The decimal flag is tested by bitmask, since the input type combines it with the
            // number class.
            assertTrue(form.getSimpleName(), (rate & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0);
        }
    }

    @Test
    public void g5MyLoansByStatus() {
        borrower("13900000005");
        // Two loans in different states: the first is published (raising) and the second stays
        // pending review.
        ApiServer.Finance raising = personLoan("20000", "3", "等额本息");
        server.publishLoan(raising.id);
        ApiServer.Finance pending = personLoan("40000", "6", "等额本息");
        ActivityController<MainActivity> main = loanHome();
        clickText(main.get(), "借款信息");
        MyLoanListActivity list = next(MyLoanListActivity.class);
        waitFor("all loans", () -> shows(list, "¥20000") && shows(list, "¥40000"));

        // the status filter: only the pending one
        click(list, R.id.tv_right);
        assertTrue(clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "待审核"));
        waitFor("the pending loans", () -> !shows(list, "¥20000") && shows(list, "¥40000"));
        // The chosen status also replaces the filter button's label.
        assertEquals("待审核", text(list, R.id.tv_right));

        // a pending loan opens editable: its form is prefilled and a change is stored
        clickText(list, "¥40000");
        LoanInfoActivity info = next(LoanInfoActivity.class);
        assertTrue(shows(info, "查看个人信息"));
        click(info, R.id.info);
        LoanPersonInfoActivity person = next(LoanPersonInfoActivity.class);
        waitFor("the saved information", () -> shows(person, "广东-广州") && shows(person, "本科"));
        // A pending loan's saved information opens with its fields enabled, unlike the raising
        // loan below.
        assertTrue(person.findViewById(R.id.loan_address_detail).isEnabled());
        // The LoanInfoActivity is still the same instance, so its second entry is clicked after
        // the person screen was opened.
        click(info, R.id.loan_info);
        LoanPersonApplyActivity form = next(LoanPersonApplyActivity.class);
        waitFor("the saved application", () -> "40000.00".equals(
                ((LinearLayoutEditTextView) form.findViewById(R.id.loan_money)).getText()));
        assertTrue(shows(form, "信用借款"));
        type(form, R.id.loan_money, "45000");
        int count = server.finances().size();
        click(form, R.id.confirm);
        waitFor("the change", form::isFinishing);
        // The change is written into the same finance record, and the count check shows that no
        // new application was made.
        assertEquals(45000, pending.apply.getDoubleValue("money"), 0);
        assertEquals(count, server.finances().size());
        assertEquals(SuccessActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a raising loan opens read-only
        click(list, R.id.tv_right);
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "募集中");
        // The edited pending loan, now ¥45000, must drop out under this filter.
        waitFor("the raising loans", () -> shows(list, "¥20000") && !shows(list, "¥45000"));
        clickText(list, "¥20000");
        LoanInfoActivity locked = next(LoanInfoActivity.class);
        click(locked, R.id.loan_info);
        LoanPersonApplyActivity view = next(LoanPersonApplyActivity.class);
        waitFor("the application shown", () -> "20000.00".equals(
                ((LinearLayoutEditTextView) view.findViewById(R.id.loan_money)).getText()));
        // Read-only means a disabled input, the add-image entry hidden, and a confirm that does
        // not finish the screen.
        assertFalse(((LinearLayoutEditTextView) view.findViewById(R.id.loan_money)).inputEditText.isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.ll_add_image).getVisibility());
        click(view, R.id.confirm);
        assertFalse(view.isFinishing());
    }

    @Test
    public void g6LoanBillsAndDetail() {
        borrower("13900000006");
        ApiServer.Finance loan = repayingLoan("30000", "3", "等额本息");
        ActivityController<MainActivity> main = loanHome();
        clickText(main.get(), "账单明细");
        MyLoanBillActivity bills = next(MyLoanBillActivity.class);
        ApiServer.Period first = loan.repayments.get(0);
        String title = loan.tender.title();
        waitFor("the bills", () -> shows(bills, title));
        // The bill row shows the first period's whole due amount, principal plus interest plus
        // fee, and the loan number as "JK" plus its id.
        assertTrue(shows(bills, money(first.principal + first.interest + first.fee)));
        assertTrue(shows(bills, "JK" + loan.id));
        // Nothing is repaid yet, so the list's repaid total is 0.00.
        assertEquals("0.00", text(bills, R.id.repayment_money));

        clickText(bills, title);
        MyLoanBillDetailActivity detail = next(MyLoanBillDetailActivity.class);
        waitFor("the bill's detail", () -> shows(detail, "项目名称:" + title));
        assertEquals("30000.00", text(detail, R.id.loan_count_money));
        assertEquals(money(unpaid(loan)), text(detail, R.id.repayment_money));
        assertTrue(shows(detail, first.date + "应还金额"));
        assertTrue(shows(detail, "¥" + money(first.principal)));
        List<String> shown = texts(detail);
        // Three monthly periods, none paid: only the first offers immediate repayment and the
        // other two are shown as due.
        assertEquals(1, shown.stream().filter("立即还款"::equals).count());
        assertEquals(2, shown.stream().filter("待还"::equals).count());
    }

    @Test
    public void g7RepayLoan() {
        ApiServer.User user = borrower("13900000007");
        // Interest only over two months: the first period is interest plus fee, and the last adds
        // the whole 30000 principal.
        ApiServer.Finance loan = repayingLoan("30000", "2", "按月付息,到期还本");
        ApiServer.Period first = loan.repayments.get(0), last = loan.repayments.get(1);
        double firstDue = first.principal + first.interest + first.fee;
        ActivityController<MainActivity> main = loanHome();
        clickText(main.get(), "账单明细");
        MyLoanBillActivity bills = next(MyLoanBillActivity.class);
        waitFor("the bills", () -> shows(bills, loan.tender.title()));
        clickText(bills, loan.tender.title());
        // The detail is built from its own controller so it can be paused and resumed after the
        // repayment to refresh.
        ActivityController<MyLoanBillDetailActivity> detail =
                Robolectric.buildActivity(MyLoanBillDetailActivity.class, nextStarted()).setup();
        waitFor("the bill's detail", () -> shows(detail.get(), "立即还款"));
        clickText(detail.get(), "立即还款");

        LoanRepaymentActivity repay = next(LoanRepaymentActivity.class);
        // The ¥30000.00 total shows that the server's data arrived; then the due field must equal
        // the first period and the waiting field all unpaid periods.
        waitFor("the amounts", () -> shows(repay, "¥30000.00"));
        assertEquals("¥" + money(firstDue), ((LinearLayoutEditTextView) repay.findViewById(R.id.loan_repayment)).getText());
        assertEquals("¥" + money(unpaid(loan)), ((LinearLayoutEditTextView) repay.findViewById(R.id.wait_repayment)).getText());
        click(repay, R.id.confirm);
        PasswordInputView password = payPasswordInput();
        // The dialog submits on its own once the text is set; a wrong password is refused by toast
        // and the period stays unpaid.
        password.setText("654321");
        waitFor("the wrong password refused", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(first.paid);
        password.setText(PAY_PASSWORD);
        waitFor("the repayment", repay::isFinishing);
        assertTrue(first.paid);
        // The borrow account held the 30000 lent, so it drops by exactly the first period's due.
        assertEquals(30000 - firstDue, user.borrowAccount.usable, 0.001);
        SuccessActivity success = next(SuccessActivity.class);
        assertTrue(shows(success, "还款成功!"));

        // back on the detail: the last period (principal too) is more than the balance
        detail.pause().resume();
        waitFor("the next repayment", () -> shows(detail.get(), "已还款") && shows(detail.get(), "立即还款"));
        assertEquals(money(unpaid(loan)), text(detail.get(), R.id.repayment_money));
        clickText(detail.get(), "立即还款");
        LoanRepaymentActivity again = next(LoanRepaymentActivity.class);
        // The repayment screen shows the remaining balance, 30000 − firstDue.
        waitFor("the amounts", () -> shows(again, "¥" + money(30000 - firstDue)));
        click(again, R.id.confirm);
        payPasswordInput().setText(PAY_PASSWORD);
        // The last period (30000 principal plus interest) exceeds that balance, so the server
        // refuses, nothing is marked paid and the screen stays open.
        waitFor("the refusal", () -> "借款账户可用余额不足,请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(last.paid);
        assertFalse(again.isFinishing());
        // The balance field links to a recharge with type 2, the same as the borrower home's
        // recharge button.
        click(again, R.id.loan_use_money);
        Intent recharge = nextStarted();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(2, recharge.getIntExtra("type", 0));
    }
}
