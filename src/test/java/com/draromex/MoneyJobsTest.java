/*
 * Drives an investor's money features end to end under Robolectric: each test starts real
 * activities, clicks and types into their views, and checks the figures and lists they show
 * against the user records the test's server holds. Small view helpers at the top find, type,
 * click rows, switch tabs and pick periods. The flow helpers build on them: investor() sets up a
 * verified user with a bound card, and recharge, invest, investExperience and openWithdrawal walk
 * the matching screens. Tests often change the server's user state directly, then reopen or reload
 * a screen to see it. Each wait is on a visible condition rather than a fixed number of looper
 * steps.
 */
package com.draromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import apiserver.ApiServer;

import com.alibaba.fastjson.JSONObject;
import com.draromex.activity.BankLimitMoneyActivity;
import com.draromex.activity.BankListActivity;
import com.draromex.activity.BindingBankCardActivity;
import com.draromex.activity.CountMoneyDetailActivity;
import com.draromex.activity.CouponExchangeActivity;
import com.draromex.activity.GetCashActivity;
import com.draromex.activity.HtmlActivity;
import com.draromex.activity.InvestActivity;
import com.draromex.activity.InvestIncomeDetailActivity;
import com.draromex.activity.InvestMoneyRecordActivity;
import com.draromex.activity.InvestRecordActivity;
import com.draromex.activity.InvestTasteTenderActivity;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.MainActivity;
import com.draromex.activity.MyCouponActivity;
import com.draromex.activity.PaySuccessActivity;
import com.draromex.activity.RechargeActivity;
import com.draromex.activity.SuccessActivity;
import com.draromex.activity.TenderActivity;
import com.draromex.adapter.MyCouponRecyclerViewAdapter;
import com.draromex.domain.Coupon;
import com.draromex.domain.HtmlInfo;
import com.draromex.fragment.GeneralTabsFragment;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.util.Config;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.PasswordInputView;
import com.draromex.view.ScaleMapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** Group C: an investor's money and records, each job driven from the app's start through the screens it opens. */
public class MoneyJobsTest extends AppTest {
    /**
     * The pay password investor() stores on the server user; the flows type it into the password
     * dialog, and c7Withdraw types a different six digits to get the refusal.
     */
    private static final String PAY = "135790";

    // ---------------------------------------------------------------- screens and views

    /** The launcher past its first run, with its tabs set up, on the earnings tab. */
    private static ActivityController<MainActivity> startMain() {
        Config.markFirstLaunchDone();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs the activity to resumed, but the tab fragment is only set later, so this
        // loops until currentFragment is non-null before any tab view is clicked.
        waitFor("the tabs", () -> main.get().currentFragment != null);
        // Switching to the earnings tab, then flushing the looper, leaves the tab's views in place
        // before callers look them up.
        main.get().findViewById(R.id.ll_income).performClick();
        idle();
        return main;
    }

    /**
     * Drops the controller; only c1EarningsTab keeps it, because it needs pause().resume() to make
     * the screen reload after login.
     */
    private static MainActivity startOnEarningsTab() {
        return startMain().get();
    }

    /** Draws the screen once (views that start their animation when drawn), then lets the animations run. */
    private static void drawAndAnimate(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the screen must already be laid out;
        // Bitmap.createBitmap throws IllegalArgumentException on a zero width or height.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // The main looper is paused, so its clock only moves here; advancing three seconds runs
        // every delayed task posted in that window, which lets started animations reach their end
        // values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void idle() {
        // Runs only the tasks due now, without moving the clock, so delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View parent, int id, String text) {
        View view = parent.findViewById(id);
        // A LinearLayoutEditTextView wraps its input in inputEditText; any other id must be a
        // plain EditText, or the cast throws ClassCastException.
        EditText edit = view instanceof LinearLayoutEditTextView ? ((LinearLayoutEditTextView) view).inputEditText : (EditText) view;
        edit.setText(text);
    }

    /** True if a shown TextView under the view contains the text. */
    private static boolean showsIn(View view, String text) {
        return findShown(view, text) != null;
    }

    /** Clicks the first row of the list that shows the text (a row is a direct child of the RecyclerView). */
    private static void clickRow(RecyclerView list, String text) {
        // Only rows currently attached as children are searched, so a row scrolled out of view
        // counts as absent and the method fails with AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsIn(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                // Flushing after the click lets the activity start or dialog dismissal the row
                // triggers happen before the caller checks it.
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static GeneralTabsFragment tabs(Activity activity) {
        // Looks the fragment up in the platform FragmentManager; on a screen without that fragment
        // the cast gives null, and callers fail with NullPointerException.
        return (GeneralTabsFragment) activity.getFragmentManager().findFragmentById(R.id.general_tab_fragment);
    }

    /** The page of a GeneralTabsFragment screen, after a click on its tab. */
    private static View tab(Activity activity, int index) {
        // Assumes the tab layout's child order matches the order of getFragments(), so index 0
        // clicks the first tab and reads the first page.
        tabs(activity).getTabLayout().getChildAt(index).performClick();
        idle();
        return page(activity, index);
    }

    private static View page(Activity activity, int index) {
        // Reads a page without clicking its tab; used for the tab already selected, or to re-read
        // a page after another helper refreshed it. The view is null until the fragment has
        // created it.
        return tabs(activity).getFragments().get(index).getView();
    }

    /** Picks an item of the period menu the title's right button opens. */
    private static void pickPeriod(Activity activity, String label) {
        activity.findViewById(R.id.tv_right).performClick();
        // The latest popup is the menu just opened; its content is taken as a ViewGroup whose
        // direct children are TextView items.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            // The loop does not stop at a match, so every item with that label is clicked; if none
            // matches, nothing is clicked and the title check below fails.
            if (((TextView) items.getChildAt(i)).getText().toString().equals(label)) {
                items.getChildAt(i).performClick();
            }
        }
        idle();
        // The title button echoing the label is what proves the pick took effect.
        assertEquals(label, text(activity, R.id.tv_right));
    }

    /** Types the pay password into the latest password dialog shown. */
    private static void typePayPassword(String password) {
        PasswordInputView input = null;
        // All shown dialogs are scanned in order and the last one holding a PasswordInputView
        // wins, so an older password dialog still in the list is ignored; with none, input stays
        // null and setText throws NullPointerException.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            PasswordInputView found = find(dialog.getWindow().getDecorView(), PasswordInputView.class);
            input = found != null ? found : input;
        }
        input.setText(password);
        // Flushing runs whatever the view's listeners post once the full password is in.
        idle();
    }

    // ---------------------------------------------------------------- an investor and his money, through the screens

    /** A logged-in investor, real-name verified by the back office, with a pay password and a card bound in the app. */
    private ApiServer.User investor(String phone) {
        server.register(phone, PASSWORD);
        // The identity is approved on the server before login, so the app sees a verified user
        // from its first request.
        server.auditIdentity(phone, true);
        ApiServer.User user = server.user(phone);
        user.realName = "张三";
        // Fourteen fixed digits plus the phone's last four give an 18-character id; for
        // 13703000103 that is 11010119900101 followed by 0103.
        user.idNo = "11010119900101" + phone.substring(7);
        user.payPassword = PAY;
        loginAs(phone);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingBankCardActivity.class);
        BindingBankCardActivity bind = launch(BindingBankCardActivity.class, intent.putExtra("type", 1).putExtra("cardID", -1));
        View page = tab(bind, 0);
        // The card holder name appearing proves the page loaded the verified user before the form
        // is filled.
        waitFor("the card holder", () -> showsIn(page, "张三"));
        // Ten fixed digits plus phone.substring(4) give a 17-digit card number ending in the
        // phone's last four; for 13703000106 it ends in 0106, which c6Recharge expects as
        // 储蓄卡(0106).
        type(page, R.id.bank_card, "6222020200" + phone.substring(4));
        type(page, R.id.phone, phone);
        type(page, R.id.open_account_branch_bank, "北京中关村支行");
        page.findViewById(R.id.choose_city).performClick();
        // Confirms the city picker on its default selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_confirm).performClick();
        page.findViewById(R.id.choose_open_account_bank).performClick();
        // The bank list is launched from the exact intent the bind screen started, so the result
        // below matches its request.
        Intent toBanks = nextStarted();
        BankListActivity banks = launch(BankListActivity.class, toBanks);
        waitFor("the banks", () -> shows(banks, "中国工商银行"));
        clickRow((RecyclerView) banks.findViewById(R.id.recyclerView), "中国工商银行");
        // A separately launched activity's result is not delivered back by itself; this hands the
        // bank list's result intent to the bind screen as onActivityResult, which has to happen
        // before confirm is clicked.
        shadowOf(bind).receiveResult(toBanks, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        page.findViewById(R.id.confirm).performClick();
        waitFor("the card", bind::isFinishing);
        // Exactly one card on the server shows that the bind request went through once.
        assertEquals(1, user.cards.size());
        follow(SuccessActivity.class);
        return user;
    }

    /** From the earnings tab: 充值 opens the recharge screen with the first bound card. */
    private static RechargeActivity openRecharge(MainActivity main) {
        main.findViewById(R.id.recharge_confirm).performClick();
        RechargeActivity recharge = follow(RechargeActivity.class);
        // The label leaves its placeholder text only once the card has loaded, so typing before
        // this could race the load.
        waitFor("the card", () -> !text(recharge, R.id.bank_name).equals("请选择充值银行卡"));
        return recharge;
    }

    private static void recharge(MainActivity main, String amount) {
        RechargeActivity recharge = openRecharge(main);
        type(recharge, R.id.et_recharge_money, amount);
        recharge.findViewById(R.id.confirm).performClick();
        waitFor("the recharge", recharge::isFinishing);
        follow(SuccessActivity.class);
    }

    /** From the earnings tab: 提现 opens the withdrawal screen with the saved card. */
    private static GetCashActivity openWithdrawal(MainActivity main) {
        main.findViewById(R.id.get_cash_confirm).performClick();
        GetCashActivity cash = follow(GetCashActivity.class);
        // The description gains its balance text only after the saved card loads.
        waitFor("the card", () -> text(cash, R.id.tv_desc).contains("可提至此卡余额"));
        return cash;
    }

    /** Invests through the tender's page, the invest screen and the pay password dialog. */
    private static void invest(int tenderId, String amount) {
        // The tender is opened directly by its id, without going through a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TenderActivity.class).putExtra("id", tenderId);
        TenderActivity tender = launch(TenderActivity.class, intent);
        // The confirm button shows 立即抢购 only once the tender has loaded in a state that opens the
        // invest screen.
        waitFor("the tender", () -> "立即抢购".equals(text(tender, R.id.confirm)));
        tender.findViewById(R.id.confirm).performClick();
        InvestActivity invest = follow(InvestActivity.class);
        // The usable balance field fills asynchronously; the amount is typed only after it is
        // non-empty.
        waitFor("the balance", () -> ((LinearLayoutEditTextView) invest.findViewById(R.id.use_money)).getText().length() > 0);
        type(invest, R.id.ll_invest_money, amount);
        invest.findViewById(R.id.confirm).performClick();
        // Confirming opens the password dialog; the flow then waits for the invest screen to
        // finish and moves on to the pay success screen.
        typePayPassword(PAY);
        waitFor("the investment", invest::isFinishing);
        follow(PaySuccessActivity.class);
    }

    /** Invests the experience coupon in the experience tender (menu 体验投资 → confirm → the confirm dialog). */
    private static void investExperience(MainActivity main) {
        clickRow((RecyclerView) main.findViewById(R.id.menu_view), "体验投资");
        InvestTasteTenderActivity taste = follow(InvestTasteTenderActivity.class);
        waitFor("the experience tender", () -> shows(taste, "新手体验标"));
        taste.findViewById(R.id.confirm).performClick();
        // The confirm dialog is the latest one shown after the tender's confirm click.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        waitFor("the investment", taste::isFinishing);
        follow(PaySuccessActivity.class);
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void c1EarningsTab() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        // Logged out, the earnings tab is covered by a mask whose login button starts the login
        // screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_mask_views).getVisibility());
        main.findViewById(R.id.bt_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        ApiServer.User user = loginAs("13703000101");
        // Logging in does not update a resumed screen, so pausing and resuming makes it reload and
        // hide the mask.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.rl_mask_views).getVisibility());
        investExperience(main);
        // The pending income of the experience investment is read from the server, so the check
        // does not depend on how it is computed.
        double pending = user.investments.get(0).interest;
        // The account figures are set after investing so the experience investment cannot
        // overwrite them.
        user.investAccount.usable = 1234.5;
        user.investAccount.frozen = 200;
        user.investAccount.interest = 30.25;
        user.investAccount.reward = 5;
        // Leaving the tab and returning makes it fetch the changed figures.
        main.findViewById(R.id.ll_main).performClick();
        idle();
        main.findViewById(R.id.ll_income).performClick();
        waitFor("the amounts", () -> "1234.50".equals(text(main, R.id.can_use_money)));
        // The other figures are checked only after three more seconds of looper time have run
        // delayed updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 总资产 = 可用余额 + 待收本金 (none: an experience coupon's principal is the platform's) + 冻结金额
        assertEquals("1434.50", text(main, R.id.count_money));
        assertEquals(String.format("%.2f", pending), text(main, R.id.collect_money));
        // Accumulated income is interest plus reward: 30.25 + 5 = 35.25.
        assertEquals("35.25", text(main, R.id.add_up_money));

        // The switch masks every amount as ****; the second click restores them, with a flush
        // between the two.
        main.findViewById(R.id.tv_count_income_switch).performClick();
        assertEquals("****", text(main, R.id.count_money));
        assertEquals("****", text(main, R.id.can_use_money));
        assertEquals("****", text(main, R.id.add_up_money));
        idle();
        main.findViewById(R.id.tv_count_income_switch).performClick();
        assertEquals("1234.50", text(main, R.id.can_use_money));

        RecyclerView menu = (RecyclerView) main.findViewById(R.id.menu_view);
        clickRow(menu, "投资记录");
        assertEquals(InvestRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickRow(menu, "我的卡券");
        assertEquals(MyCouponActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickRow(menu, "资金记录");
        // The fund record row is checked by its type extra, invest, which selects the investor
        // account's flows.
        assertEquals("invest", nextStarted().getStringExtra("type"));
        clickRow(menu, "收益明细");
        assertEquals(InvestIncomeDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void c2TotalAssetsBreakdown() {
        ApiServer.User user = loginAs("13703000102");
        user.investAccount.usable = 800;
        user.investAccount.frozen = 200;
        user.investAccount.interest = 30.25;
        user.investAccount.reward = 5;
        user.investAccount.friendReward = 1.5;
        user.investAccount.penalties = 0.75;
        MainActivity main = startOnEarningsTab();
        // The total assets description opens the breakdown screen.
        main.findViewById(R.id.tv_desc).performClick();
        CountMoneyDetailActivity detail = follow(CountMoneyDetailActivity.class);
        waitFor("the figures", () -> showsIn(detail.findViewById(R.id.can_use_money), "800.00"));
        assertTrue(showsIn(detail.findViewById(R.id.frozen_money), "200.00"));
        // With no investment the principal shows 0.00.
        assertTrue(showsIn(detail.findViewById(R.id.principal_money), "0.00"));
        assertTrue(showsIn(detail.findViewById(R.id.add_income_money), "30.25"));
        assertTrue(showsIn(detail.findViewById(R.id.invest_reward_money), "5.00"));
        assertTrue(showsIn(detail.findViewById(R.id.friend_reward_money), "1.50"));
        assertTrue(showsIn(detail.findViewById(R.id.add_penalty), "0.75"));
        drawAndAnimate(detail);
        // The total is read after drawing and animating: usable 800 plus frozen 200 plus principal
        // 0 gives 1000.00, while interest, rewards and penalties are left out.
        assertEquals("1000.00", text(detail, R.id.tv_total_money));

        // Tapping usable money opens the investor account's fund records; income opens the income
        // detail screen.
        detail.findViewById(R.id.can_use_money).performClick();
        assertEquals("invest", nextStarted().getStringExtra("type"));
        idle();
        detail.findViewById(R.id.income_money).performClick();
        assertEquals(InvestIncomeDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void c2bAssetsRingOfSmallAmounts() {
        // 0.50 usable, 0.25 principal, 0.25 frozen: the ring's segments follow the amounts, not equal thirds
        ScaleMapView ring = new ScaleMapView(RuntimeEnvironment.getApplication(), null);
        ScaleMapView.ScaleMap usable = ring.new ScaleMap(Color.GREEN, 0.5);
        ScaleMapView.ScaleMap principal = ring.new ScaleMap(Color.BLUE, 0.25);
        ScaleMapView.ScaleMap frozen = ring.new ScaleMap(Color.RED, 0.25);
        ring.setScaleMap(Arrays.asList(usable, principal, frozen));
        // The three amounts add to 1.0, so each angle is its share of 360: 0.5 gives 180 and 0.25
        // gives 90.
        assertEquals(180, usable.getSweepAngle());
        assertEquals(90, principal.getSweepAngle());
        assertEquals(90, frozen.getSweepAngle());
    }

    @Test
    public void c2cAssetsRingMadeInCode() {
        // Uses the context-only constructor, unlike the previous test's two-argument one.
        ScaleMapView ring = new ScaleMapView(RuntimeEnvironment.getApplication());
        ring.setScaleMap(Arrays.asList(ring.new ScaleMap(Color.GREEN, 800), ring.new ScaleMap(Color.RED, 200)));
        ring.layout(0, 0, 400, 400);
        ring.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        // The ring is laid out and drawn at 400 by 400 from an 800 to 200 split; reaching this
        // check means drawing completed, and the ring stays visible.
        assertEquals(View.VISIBLE, ring.getVisibility());
    }

    @Test
    public void c3InvestmentRecords() {
        ApiServer.User user = investor("13703000103");
        MainActivity main = startOnEarningsTab();
        recharge(main, "1000");
        // Tender 103 is the 小额消费贷1703期 loan, which is still raising after this investment, while
        // the experience investment earns at once.
        invest(103, "100");
        investExperience(main);

        RecyclerView menu = (RecyclerView) main.findViewById(R.id.menu_view);
        clickRow(menu, "投资记录");
        InvestRecordActivity records = follow(InvestRecordActivity.class);
        View earning = tab(records, 0);
        waitFor("the earning list", () -> showsIn(earning, "新手体验标"));
        // Tab 0 lists earning investments and tab 1 raising ones; each must hold only its own.
        assertFalse(showsIn(earning, "小额消费贷1703期"));
        View raising = tab(records, 1);
        waitFor("the raising list", () -> showsIn(raising, "小额消费贷1703期"));
        assertFalse(showsIn(raising, "新手体验标"));
        clickRow((RecyclerView) raising.findViewById(R.id.recycler_view), "小额消费贷1703期");
        // A raising row opens the tender by its id, while an earning experience row opens the
        // experience tender screen with tenderId 901.
        assertEquals(103, nextStarted().getIntExtra("id", 0));
        clickRow((RecyclerView) earning.findViewById(R.id.recycler_view), "新手体验标");
        Intent taste = nextStarted();
        assertEquals(InvestTasteTenderActivity.class.getName(), taste.getComponent().getClassName());
        assertEquals(901, taste.getIntExtra("tenderId", 0));

        View settled = tab(records, 2);
        // 没有更多了 marks a loaded list with nothing more, so the settled tab is loaded and has no
        // experience row yet.
        waitFor("the settled list", () -> showsIn(settled, "没有更多了"));
        assertFalse(showsIn(settled, "新手体验标"));

        // the experience investment's income is paid (the server's state as on its due date): it is settled
        for (ApiServer.Period p : user.investments.get(0).periods) {
            p.paid = true;
            p.paidDate = LocalDate.now();
        }
        // The record screen is closed and reopened from the menu so every list loads again from
        // the server.
        records.finish();
        clickRow(menu, "投资记录");
        InvestRecordActivity again = follow(InvestRecordActivity.class);
        // Tab 0 is selected when the screen opens, so its page is read without a click.
        waitFor("the earning list", () -> showsIn(page(again, 0), "没有更多了"));
        View settledNow = tab(again, 2);
        waitFor("the settled list", () -> showsIn(settledNow, "新手体验标"));
        assertFalse(showsIn(settledNow, "小额消费贷1703期"));
    }

    @Test
    public void c4IncomeDetails() {
        ApiServer.User user = investor("13703000104");
        MainActivity main = startOnEarningsTab();
        investExperience(main);
        // The first period's interest, formatted to two decimals as the list shows it.
        String interest = String.format("%.2f", user.investments.get(0).periods.get(0).interest);

        clickRow((RecyclerView) main.findViewById(R.id.menu_view), "收益明细");
        InvestIncomeDetailActivity incomes = follow(InvestIncomeDetailActivity.class);
        // The period menu starts at 近3个月.
        assertEquals("近3个月", text(incomes, R.id.tv_right));
        View pending = tab(incomes, 0);
        waitFor("the pending incomes", () -> showsIn(pending, "新手体验标"));
        assertTrue(showsIn(pending, interest));
        View received = tab(incomes, 1);
        // The received total 0.00 marks the loaded, still empty list.
        waitFor("the received incomes", () -> showsIn(received, "0.00"));
        assertFalse(showsIn(received, "新手体验标"));

        // the income is paid; the received list of the last month shows it, the pending one no more
        for (ApiServer.Period p : user.investments.get(0).periods) {
            p.paid = true;
            p.paidDate = LocalDate.now();
        }
        // The loop covers the three other periods; for each, both tabs are clicked again so they
        // reload for the new period, and the paid income counts as received in each.
        for (String period : new String[]{"近1个月", "近6个月", "近12个月"}) {
            pickPeriod(incomes, period);
            tab(incomes, 1);
            waitFor("the received incomes of " + period, () -> showsIn(page(incomes, 1), "新手体验标"));
            tab(incomes, 0);
            waitFor("the pending incomes of " + period, () -> showsIn(page(incomes, 0), "0.00"));
            assertFalse(showsIn(page(incomes, 0), "新手体验标"));
        }
    }

    @Test
    public void c5FundFlowRecords() {
        ApiServer.User user = investor("13703000105");
        MainActivity main = startOnEarningsTab();
        // Recharge 1500, invest 200 and withdraw 300 give three flows: +1500.00, -200.00 as 投资冻结,
        // and -300.00.
        recharge(main, "1500");
        invest(103, "200");
        GetCashActivity cash = openWithdrawal(main);
        type(cash, R.id.et_get_cash_money, "300");
        cash.findViewById(R.id.confirm).performClick();
        typePayPassword(PAY);
        waitFor("the withdrawal", cash::isFinishing);
        follow(SuccessActivity.class);

        clickRow((RecyclerView) main.findViewById(R.id.menu_view), "资金记录");
        InvestMoneyRecordActivity flows = follow(InvestMoneyRecordActivity.class);
        assertEquals("近3个月", text(flows, R.id.tv_right));
        waitFor("the flows", () -> shows(flows, "提现"));
        assertTrue(shows(flows, "充值"));
        assertTrue(shows(flows, "+1500.00"));
        assertTrue(shows(flows, "投资冻结"));
        assertTrue(shows(flows, "-200.00"));
        assertTrue(shows(flows, "-300.00"));
        pickPeriod(flows, "近1个月");
        // Narrowing to one month still shows the withdrawal and the freeze, since both happened in
        // this test.
        waitFor("the flows of a month", () -> shows(flows, "提现") && shows(flows, "投资冻结"));

        // the borrower account (from the loan page's menu): a recharge of that account
        Intent toRecharge = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("type", 2);
        RechargeActivity recharge = launch(RechargeActivity.class, toRecharge);
        waitFor("the card", () -> !text(recharge, R.id.bank_name).equals("请选择充值银行卡"));
        type(recharge, R.id.et_recharge_money, "600");
        recharge.findViewById(R.id.confirm).performClick();
        waitFor("the recharge", recharge::isFinishing);
        assertEquals(600, user.borrowAccount.usable, 0.001);
        // The borrow type lists only the borrower account's flows, so the investor's withdrawal
        // must not appear.
        InvestMoneyRecordActivity.launch("borrow");
        InvestMoneyRecordActivity borrow = follow(InvestMoneyRecordActivity.class);
        waitFor("the borrower's flows", () -> shows(borrow, "600.00"));
        assertFalse(shows(borrow, "提现"));
    }

    @Test
    public void c6Recharge() {
        ApiServer.User user = investor("13703000106");
        MainActivity main = startOnEarningsTab();
        RechargeActivity recharge = openRecharge(main);
        assertEquals("中国工商银行", text(recharge, R.id.bank_name));
        assertEquals("储蓄卡(0106)", text(recharge, R.id.bank_card_info));
        recharge.findViewById(R.id.switch_bank_card).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        idle();
        // Picking a bank row in the chooser dialog closes it.
        clickRow((RecyclerView) chooser.findViewById(R.id.recyclerView), "中国工商银行");
        assertFalse(chooser.isShowing());

        recharge.findViewById(R.id.confirm).performClick();
        // With no amount, confirm only shows a toast and the screen stays open.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        type(recharge, R.id.et_recharge_money, "5000");
        recharge.findViewById(R.id.confirm).performClick();
        waitFor("the recharge", recharge::isFinishing);
        SuccessActivity success = follow(SuccessActivity.class);
        assertTrue(shows(success, "充值成功!"));
        // Recharging 5000 from a zero balance leaves exactly 5000 on the server.
        assertEquals(5000, user.balance(), 0.001);

        main.findViewById(R.id.ll_main).performClick();
        idle();
        main.findViewById(R.id.ll_income).performClick();
        // Leaving the tab and returning reloads the usable figure.
        waitFor("the new balance", () -> "5000.00".equals(text(main, R.id.can_use_money)));
    }

    @Test
    public void c7Withdraw() {
        ApiServer.User user = investor("13703000107");
        MainActivity main = startOnEarningsTab();
        recharge(main, "1000");
        GetCashActivity cash = openWithdrawal(main);
        // The screen shows the phone masked with its middle four digits hidden.
        assertTrue(shows(cash, "137****0107"));
        assertEquals("根据同卡进出的规则,可提至此卡余额为1000.00元", text(cash, R.id.tv_desc));

        type(cash, R.id.et_get_cash_money, "50");
        cash.findViewById(R.id.confirm).performClick();
        // Amounts under 100 are refused before any password is asked.
        assertEquals("提现金额不能小于100", ShadowToast.getTextOfLatestToast());
        idle();
        type(cash, R.id.et_get_cash_money, "1200");
        cash.findViewById(R.id.confirm).performClick();
        // Amounts over the card's balance of 1000.00 are refused with that limit.
        assertEquals("此卡最大提现金额为1000.00", ShadowToast.getTextOfLatestToast());
        idle();
        type(cash, R.id.et_get_cash_money, "300");
        cash.findViewById(R.id.confirm).performClick();
        typePayPassword("000000");
        waitFor("the refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the balance unchanged at 1000.
        assertEquals(1000, user.balance(), 0.001);

        // The new password goes into the latest dialog still shown, so the same withdrawal is
        // retried.
        typePayPassword(PAY);
        waitFor("the withdrawal", cash::isFinishing);
        SuccessActivity success = follow(SuccessActivity.class);
        assertTrue(shows(success, "提现成功!"));
        // The expected arrival date is tomorrow in LocalDate's ISO form; the balance falls to 1000
        // - 300 = 700.
        assertTrue(shows(success, "预计到账时间" + LocalDate.now().plusDays(1)));
        assertEquals(700, user.balance(), 0.001);
    }

    @Test
    public void c7bWithdrawWithoutCard() {
        // A logged-in user with no bound card; the withdrawal screen is launched directly with
        // type 1.
        loginAs("13703000117");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCashActivity.class);
        GetCashActivity cash = launch(GetCashActivity.class, intent.putExtra("type", 1));
        type(cash, R.id.et_get_cash_money, "200");
        cash.findViewById(R.id.confirm).performClick();
        assertEquals("请选择提现银行", ShadowToast.getTextOfLatestToast());
        assertFalse(cash.isFinishing());
    }

    @Test
    public void c8BankLimitTable() {
        investor("13703000108");
        MainActivity main = startOnEarningsTab();
        GetCashActivity cash = openWithdrawal(main);
        cash.findViewById(R.id.bank_limit_desc).performClick();
        BankLimitMoneyActivity limits = follow(BankLimitMoneyActivity.class);
        waitFor("the banks", () -> shows(limits, "招商银行"));
        RecyclerView list = (RecyclerView) limits.findViewById(R.id.recyclerView);
        // The list's adapter count must equal the number of banks in the server's seed, and each
        // seeded name must show.
        assertEquals(server.seed.getJSONArray("banks").size(), list.getAdapter().getItemCount());
        for (Object bank : server.seed.getJSONArray("banks")) {
            assertTrue(shows(limits, ((JSONObject) bank).getString("name")));
        }
        // The last attached row is the one checked, so all rows must be attached for this to be
        // the list's last bank.
        View cmb = list.getChildAt(list.getChildCount() - 1);
        assertTrue(showsIn(cmb, "招商银行") && showsIn(cmb, "10万") && showsIn(cmb, "50万"));
    }

    @Test
    public void c9MyCoupons() {
        ApiServer.User user = loginAs("13703000109");
        for (ApiServer.Coupon c : user.coupons) {
            // Type 2 coupons are marked used and all others unused, so the rate tab shows only
            // used coupons.
            c.used = c.type() == 2;
        }
        MainActivity main = startOnEarningsTab();
        clickRow((RecyclerView) main.findViewById(R.id.menu_view), "我的卡券");
        MyCouponActivity coupons = follow(MyCouponActivity.class);
        View cash = tab(coupons, 0);
        waitFor("the red packets", () -> showsIn(cash, "50元红包"));
        assertTrue(showsIn(cash, "立即使用"));
        // Red packets and experience coupons sit on separate tabs, so the cash tab must not show
        // the experience coupon.
        assertFalse(showsIn(cash, "8888元体验券"));
        assertFalse(showsIn(cash, "投资期限3个月及以上项目可用"));
        // The description line shows only after scan_desc is clicked.
        cash.findViewById(R.id.scan_desc).performClick();
        assertTrue(showsIn(cash, "投资期限3个月及以上项目可用"));
        cash.findViewById(R.id.use_rule).performClick();
        // The rules link opens the HTML screen with a titled HtmlInfo pointing at the coupon rule
        // page.
        Intent rules = nextStarted();
        assertEquals(HtmlActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("卡券使用规则", ((HtmlInfo) rules.getSerializableExtra("htmlInfo")).getTitle());
        assertEquals(HostUrl.HTML_COUPON_RULE, ((HtmlInfo) rules.getSerializableExtra("htmlInfo")).getUrl());
        View rate = tab(coupons, 1);
        waitFor("the rate coupons", () -> showsIn(rate, "1%加息券"));
        assertTrue(showsIn(rate, "已使用"));
        assertFalse(showsIn(rate, "立即使用"));

        View experience = tab(coupons, 2);
        waitFor("the experience coupons", () -> showsIn(experience, "8888元体验券"));
        // An experience coupon row opens the experience tender with the coupon's 8888 amount.
        clickRow((RecyclerView) experience.findViewById(R.id.recycler_view), "8888元体验券");
        InvestTasteTenderActivity taste = follow(InvestTasteTenderActivity.class);
        waitFor("the experience tender", () -> shows(taste, "新手体验标"));
        assertTrue(shows(taste, "8888"));
    }

    @Test
    public void c9bMyCouponsRecreated() {
        loginAs("13703000119");
        ActivityController<MyCouponActivity> controller = Robolectric.buildActivity(MyCouponActivity.class).setup();
        // Recreation rebuilds the activity as a configuration change would.
        controller.recreate();
        MyCouponActivity coupons = controller.get();
        // one set of tabs, whose pages list their own type
        View cash = tab(coupons, 0);
        waitFor("the red packets", () -> showsIn(cash, "50元红包"));
        // Exactly one fragment with the tab fragment's id must exist after recreation, and its
        // first page still lists red packets.
        assertEquals(1, coupons.getFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.general_tab_fragment).count());
    }

    @Test
    public void c9cUsedCouponInRecycledRow() {
        Coupon active = new Coupon();
        active.setStatus(1);
        Coupon used = new Coupon();
        used.setStatus(2);
        MyCouponRecyclerViewAdapter adapter = new MyCouponRecyclerViewAdapter(List.of(active, used), 0, 0);
        // A one-element array holds the clicked position so the lambda can write it; -1 means no
        // click arrived.
        int[] clicked = {-1};
        adapter.setItemClickListener((view, position) -> clicked[0] = position);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                MyCouponRecyclerViewAdapter.VIEW_TYPE_VALID);
        // The holder is first bound to the active coupon, which sets up its row as usable.
        adapter.onBindViewHolder(row, 0);
        // scrolling shows the used coupon in the same row
        adapter.onBindViewHolder(row, 1);
        assertEquals("已使用", ((TextView) row.itemView.findViewById(R.id.tv_use)).getText().toString());
        row.itemView.performClick();
        // The row rebound to the used coupon shows 已使用 and must no longer pass clicks to the
        // listener.
        assertEquals(-1, clicked[0]);
    }

    @Test
    public void c10ExchangeCouponCode() {
        ApiServer.User user = loginAs("13703000110");
        MainActivity main = startOnEarningsTab();
        clickRow((RecyclerView) main.findViewById(R.id.menu_view), "我的卡券");
        MyCouponActivity coupons = follow(MyCouponActivity.class);
        // The title's right button reads 兑换 on this screen and opens the exchange screen.
        assertEquals("兑换", text(coupons, R.id.tv_right));
        coupons.findViewById(R.id.tv_right).performClick();
        CouponExchangeActivity exchange = follow(CouponExchangeActivity.class);

        type(exchange, R.id.coupon_code, "NOSUCHCODE");
        exchange.findViewById(R.id.confirm).performClick();
        waitFor("the refusal", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exchange.isFinishing());
        // An invalid code leaves the user's three coupons unchanged and keeps the screen open.
        assertEquals(3, user.coupons.size());

        // The refusal's pending work is flushed before the valid code is typed.
        idle();
        type(exchange, R.id.coupon_code, "WELCOME2017");
        exchange.findViewById(R.id.confirm).performClick();
        waitFor("the exchange", exchange::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The valid code adds a fourth coupon built from its template, and the code is recorded as
        // used.
        assertEquals(4, user.coupons.size());
        assertEquals("20元红包", user.coupons.get(3).template.getString("couponName"));
        assertTrue(user.usedCodes.contains("WELCOME2017"));
    }
}
