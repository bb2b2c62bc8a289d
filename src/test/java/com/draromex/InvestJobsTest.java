/*
 * Drives the investing jobs in Robolectric against the test's ApiServer, whose user and tender
 * objects the tests edit directly and later read back to see what the app changed. A test usually
 * seeds state on the server, launches a screen, clicks, and follows the intents those clicks
 * start. waitFor polls for server answers to reach the screen, and idleFor advances the paused
 * main looper. The helpers build on each other: investor binds a card through the app, openInvest
 * goes through openTender, and invest adds the pay password dialog. Assertions check both the text
 * on screen and the balances, surpluses and coupons the server kept.
 */
package com.draromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import apiserver.ApiServer;

import com.alibaba.fastjson.JSONObject;
import com.draromex.activity.AutoInvestActivity;
import com.draromex.activity.BankListActivity;
import com.draromex.activity.BindingBankCardActivity;
import com.draromex.activity.CouponChooseActivity;
import com.draromex.activity.HtmlActivity;
import com.draromex.activity.InvestActivity;
import com.draromex.activity.InvestTasteTenderActivity;
import com.draromex.activity.InviteFriendsActivity;
import com.draromex.activity.MainActivity;
import com.draromex.activity.OpenAccountActivity;
import com.draromex.activity.PayFailedActivity;
import com.draromex.activity.PaySuccessActivity;
import com.draromex.activity.SuccessActivity;
import com.draromex.activity.TenderActivity;
import com.draromex.adapter.MyCenterRecommendRecyclerViewAdapter;
import com.draromex.app.App;
import com.draromex.domain.Coupon;
import com.draromex.domain.HtmlInfo;
import com.draromex.domain.InvestTenderInfo;
import com.draromex.domain.LoginInfo;
import com.draromex.domain.RecommendTender;
import com.draromex.domain.RegisterInfo;
import com.draromex.domain.Share;
import com.draromex.domain.UserInfo;
import com.draromex.fragment.RecyclerViewFragment;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.util.Config;
import com.draromex.util.FileUtils;
import com.draromex.util.ShareUtils;
import com.draromex.view.CircleProgressView;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.MenuView;
import com.draromex.view.PasswordInputView;
import com.draromex.view.RollViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import rx.Subscriber;

/** Group B: investing, each job driven from the app's start through the screens it opens, against the server. */
public class InvestJobsTest extends AppTest {

    /** The launcher past its first run, with its tabs set up. */
    private ActivityController<MainActivity> startMain() {
        // Marked before the activity is built, so setup() starts the launcher on its regular path
        // rather than the first-run one.
        Config.markFirstLaunchDone();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() only starts the activity; the tabs exist only once currentFragment is set, so
        // callers that look up tab views must wait for this.
        waitFor("the tabs", () -> main.get().currentFragment != null);
        return main;
    }

    private static void idleFor(int millis) {
        // Advances the paused main looper's clock by the given time and runs the tasks that fall
        // due. idleFor(0) runs only the tasks already due, which is enough to flush posted
        // callbacks after a click or text change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first row of the list that shows the text (a row is a direct child of the RecyclerView). */
    private static View row(RecyclerView list, String text) {
        // Only direct children are checked, and a RecyclerView only has children for rows it has
        // laid out. A row scrolled out of view is not found, and the search throws rather than
        // returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean contains(View view, String text) {
        // Substring match, so "推荐" would match "推荐一". Visibility is not checked, so hidden views
        // count as well.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Depth-first over the whole subtree, so it stops at the first descendant whose text
            // contains the string.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void b1BrowseHome() {
        MainActivity main = startMain().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // The figure's text is empty until getHomeHead's answer is bound, so waiting on its length
        // means the numbers are loaded.
        waitFor("the home figures", () -> text(main, R.id.tv_invest_money).length() > 0);
        idleFor(1000);
        // platform figures in 万 from getHomeHead, fractions kept (turnover is given the invested sum too)
        JSONObject figures = answer((Subscriber<JSONObject> s) -> HttpMethods.getHttpMethods().getHomeHead(s));
        assertTrue(text(main, R.id.tv_invest_money).endsWith("万") && text(main, R.id.tv_income_money).endsWith("万"));
        // Compared as doubles after the 万 suffix is stripped, with a 0.001 tolerance, so "12.5万"
        // and "12.50万" count as equal.
        assertEquals(Double.parseDouble(figures.getString("investMoney").replace("万", "")),
                Double.parseDouble(text(main, R.id.tv_invest_money).replace("万", "")), 0.001);
        assertEquals(Double.parseDouble(figures.getString("rewardMoney").replace("万", "")),
                Double.parseDouble(text(main, R.id.tv_income_money).replace("万", "")), 0.001);
        assertEquals(text(main, R.id.tv_invest_money), text(main, R.id.tv_turnover));
        // the head's carousel (banners of type 1) and the banner row (type 17); a banner opens its page
        RollViewPager head = (RollViewPager) list.getChildAt(0).findViewById(R.id.vp_image_main);
        // The banner row is the list's second child and only appears after its data arrives. The
        // head's carousel is the first child and is already there.
        waitFor("the banner row", () -> list.getChildAt(1).findViewById(R.id.vp_image_main) != null);
        RollViewPager banners = (RollViewPager) list.getChildAt(1).findViewById(R.id.vp_image_main);
        // Each carousel must show exactly as many pages as the seed has banners under its type
        // key.
        assertEquals(server.seed.getJSONObject("banners").getJSONArray("1").size(), head.getAdapter().getCount());
        assertEquals(server.seed.getJSONObject("banners").getJSONArray("17").size(), banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        // nextStarted hands over the intent the banner click started. Its HtmlInfo must carry a
        // URL from the type-17 seed list.
        HtmlInfo banner = (HtmlInfo) nextStarted().getSerializableExtra("htmlInfo");
        assertTrue(server.seed.getJSONObject("banners").getJSONArray("17").toString().contains(banner.getUrl()));
        // the tenders of page 1 under the head and banner rows; scrolling to the end asks for the next page
        list.scrollBy(0, 5000);
        // Either the no-more footer shows or the adapter grows past 13 items; both prove the end
        // of the list was reached and handled.
        waitFor("the next page", () -> shows(main, "没有更多了") || list.getAdapter().getItemCount() > 13);
        // pull to refresh (what the pull's handler calls: the ptr animation needs a running clock) loads page 1 again
        ((RecyclerViewFragment) main.currentFragment.getChildFragmentManager()
                .findFragmentById(R.id.fragment_tender_list)).refresh();
        // After the refresh, the load-more footer shows again, so the list is back on page 1 with
        // more pages to load.
        waitFor("page 1 again", () -> shows(main, "加载更多"));
        // a row opens its tender (other tests may have published more tenders: take one the list shows)
        ApiServer.Tender shown = null;
        // Picks the first server tender whose title is on screen. Without this, a tender another
        // test published could be chosen even though it is not shown.
        for (ApiServer.Tender t : server.tenders()) {
            if (shown == null && shows(main, t.title())) {
                shown = t;
            }
        }
        assertNotNull(shown);
        row(list, shown.title()).performClick();
        Intent intent = nextStarted();
        assertEquals(TenderActivity.class.getName(), intent.getComponent().getClassName());
        // -1 is the default, so a missing "id" extra fails here instead of matching a real tender.
        assertEquals(shown.id, intent.getIntExtra("id", -1));
    }

    @Test
    public void b1bProgressRingBackToZero() {
        // a list row showing a tender 60% filled is reused for a tender nobody has invested in yet
        CircleProgressView ring = new CircleProgressView(RuntimeEnvironment.getApplication());
        // Progress set while scrolling is applied without animation. After scrolling stops,
        // setProgress(0) takes the ring from 60 back to 0.
        ring.setScrolling(true);
        ring.setProgress(60);
        ring.setScrolling(false);
        // Clearing the flag first means wasInvalidated afterwards only reports a redraw caused by
        // the drop to 0 during the following second.
        shadowOf(ring).clearWasInvalidated();
        ring.setProgress(0);
        idleFor(1000);
        assertTrue(shadowOf(ring).wasInvalidated());
    }

    /** Clicks the shown view with exactly this text (or its clickable container). */
    private static void click(Activity activity, String text) {
        // Starts at the window's decor view, so it can find any visible view in the activity but
        // none inside a dialog's separate window.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs from the text to the nearest clickable ancestor, such as a tab or row layout. If
        // none is clickable, the loop stops at the decor view, whose parent is not a View, and
        // clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text on a hidden tab or empty
        // panel is not matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Unlike contains, this needs the whole text to be equal, so a label that merely includes
        // the text is skipped.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TenderActivity openTender(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TenderActivity.class).putExtra("id", id);
        TenderActivity tender = launch(TenderActivity.class, intent);
        // The investable amount is filled only once the tender's details arrive, so an empty field
        // means the screen has not loaded.
        waitFor("the tender", () -> text(tender, R.id.can_invest).length() > 0);
        return tender;
    }

    @Test
    public void b2TenderDetail() {
        ApiServer.Tender t = server.tender(101);
        TenderActivity tender = openTender(101);
        assertTrue(shows(tender, t.title()));
        // The yearly rate and the reward rate show side by side as one string.
        assertEquals("9.6%+0.4%", text(tender, R.id.tv_as_year_rate));
        assertTrue(shows(tender, "200000"));
        assertEquals("3", text(tender, R.id.limit_time));
        assertEquals("借款期限(个月)", text(tender, R.id.limit_time_type));
        assertEquals("一次性还本付息", text(tender, R.id.repayment_type));
        // The amount still open is the tender's surplus, which changes as investments are made. It
        // is read from the server rather than fixed.
        assertEquals(String.valueOf(t.surplus()), text(tender, R.id.can_invest));
        assertEquals("100元起投", text(tender, R.id.limit_money));
        assertEquals("立即抢购", text(tender, R.id.confirm));
        assertTrue(shows(tender, "平台推荐项目"));
        // the three tabs: project details, repayment plan, investment records
        tender.findViewById(R.id.tv_more).performClick();
        waitFor("the project details", () -> shows(tender, "风控措施"));
        click(tender, "回款计划");
        waitFor("the repayment plan", () -> shows(tender, "满标后计息"));
        assertTrue(shows(tender, "3个月"));
        click(tender, "投资记录");
        idleFor(500);
        // The records tab shows either an empty placeholder or the biggest investor, matching
        // whether the server has investments for this tender.
        if (t.investments.isEmpty()) {
            waitFor("the empty records", () -> tender.findViewById(R.id.nothing_fragment).isShown());
        } else {
            // The biggest investment by amount wins. Its phone is masked keeping the first three
            // and the last four digits; an 11-digit number such as 13800001234 becomes
            // 138****1234.
            String top = Collections.max(t.investments, Comparator.comparingDouble(i -> i.money)).user.phone;
            String masked = top.substring(0, 3) + "****" + top.substring(7);
            waitFor("the top investor " + masked, () -> masked.equals(text(tender, R.id.phone1)));
        }
        // how to invest
        tender.onBackPressed();
        // Gives the back press a second to settle before the how-to-invest link is clicked.
        idleFor(1000);
        tender.findViewById(R.id.to_invest).performClick();
        Intent intent = nextStarted();
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        HtmlInfo page = (HtmlInfo) intent.getSerializableExtra("htmlInfo");
        assertEquals("如何投资", page.getTitle());
        assertEquals(HostUrl.HTML_HOW_INVEST, page.getUrl());
    }

    // ---------------------------------------------------------------- an investor, through the screens

    private static final String PAY = "135790";

    /**
     * LinearLayoutMenu rows keep their right-hand value in msg, which is separate from their
     * label.
     */
    private static String msg(Activity activity, int id) {
        return ((LinearLayoutMenu) activity.findViewById(id)).getMsg();
    }

    /**
     * A logged-in investor with this balance, real-name verified by the back office, with a card bound in the app
     * (BindingBankCardActivity, as OpenAccountActivity's step 1 does), and this pay password (null: none yet).
     */
    private ApiServer.User investor(String phone, double balance, String payPassword) {
        // register and auditIdentity come first: the server has to know the user before they can
        // be looked up, logged in, or have a card bound.
        server.register(phone, PASSWORD);
        server.auditIdentity(phone, true);
        ApiServer.User user = server.user(phone);
        user.realName = "李四";
        // Ends with the phone's last four digits, making an 18-character number that differs
        // between investors.
        user.idNo = "11010119900101" + phone.substring(7);
        user.investAccount.usable = balance;
        user.payPassword = payPassword;
        loginAs(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingBankCardActivity.class);
        // type 1 and cardID -1 open the bind screen for a new card, the way the account-opening
        // flow does.
        BindingBankCardActivity bind = launch(BindingBankCardActivity.class, intent.putExtra("type", 1).putExtra("cardID", -1));
        waitFor("the card holder", () -> shows(bind, "李四"));
        // The card number is 17 digits built from the phone's last seven, so each investor binds a
        // distinct card.
        type(bind, R.id.bank_card, "6222020200" + phone.substring(4));
        type(bind, R.id.phone, phone);
        type(bind, R.id.open_account_branch_bank, "北京中关村支行");
        bind.findViewById(R.id.choose_city).performClick();
        // The city picker is confirmed without changing anything, so it takes its default city.
        ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_confirm).performClick();
        bind.findViewById(R.id.choose_open_account_bank).performClick();
        Intent toBanks = nextStarted();
        BankListActivity banks = launch(BankListActivity.class, toBanks);
        waitFor("the banks", () -> shows(banks, "中国工商银行"));
        row((RecyclerView) banks.findViewById(R.id.recyclerView), "中国工商银行").performClick();
        // The bank list was launched separately, so the bank it returned is handed back to the
        // bind screen by hand before confirming.
        shadowOf(bind).receiveResult(toBanks, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        bind.findViewById(R.id.confirm).performClick();
        // The bind screen finishes only after the server accepts the card. The success screen it
        // opens is then followed and left behind.
        waitFor("the card", bind::isFinishing);
        follow(SuccessActivity.class);
        return user;
    }

    /** The tender's page → 立即抢购 → the invest screen with the balance loaded. */
    private static InvestActivity openInvest(int tenderId) {
        TenderActivity tender = openTender(tenderId);
        tender.findViewById(R.id.confirm).performClick();
        InvestActivity invest = follow(InvestActivity.class);
        // The balance field fills in only after the account answer arrives, and amounts can only
        // be checked against the balance after that.
        waitFor("the balance", () -> ((LinearLayoutEditTextView) invest.findViewById(R.id.use_money)).getText().length() > 0);
        return invest;
    }

    /** The latest pay password dialog shown. */
    private static Dialog payPasswordDialog() {
        Dialog dialog = null;
        // Goes through every dialog shown so far and keeps the last one holding a
        // PasswordInputView. It returns null when none was shown, so typePayPassword requires the
        // dialog to be up.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = find(shown.getWindow().getDecorView(), PasswordInputView.class) != null ? shown : dialog;
        }
        return dialog;
    }

    private static void typePayPassword(String password) {
        find(payPasswordDialog().getWindow().getDecorView(), PasswordInputView.class).setText(password);
        // Filling in all six digits is what submits the password. idleFor(0) runs whatever that
        // posts.
        idleFor(0);
    }

    private static void confirmAndExpectToast(InvestActivity invest, String amount, String toast) {
        type(invest, R.id.ll_invest_money, amount);
        idleFor(0);
        invest.findViewById(R.id.confirm).performClick();
        // Read right after the click with no waiting, so the toast is expected to come from the
        // screen's own check of the amount, before any server call.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void b3Invest() {
        ApiServer.User user = investor("13602000301", 50000, null);
        ApiServer.Tender t = server.tender(101);
        long surplus = t.surplus();
        // no pay password yet: the app asks the user to set one (OpenAccountActivity step 3) and leaves the invest screen
        InvestActivity invest = openInvest(101);
        type(invest, R.id.ll_invest_money, "1000");
        invest.findViewById(R.id.confirm).performClick();
        // With no pay password set, the confirm click shows a dialog instead of the password
        // entry.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未设置交易密码,请先设置交易密码", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(invest.isFinishing());
        OpenAccountActivity open = follow(OpenAccountActivity.class);
        PasswordInputView payPassword = (PasswordInputView) open.findViewById(R.id.passwordInputView);
        // Typed twice: the first entry is the new password, the second its confirmation. The
        // idleFor between them lets the screen move on to the confirmation step.
        payPassword.setText(PAY);
        idleFor(0);
        payPassword.setText(PAY);
        waitFor("the pay password", open::isFinishing);
        // The server's user object now holds the password, which shows the screen sent it.
        assertEquals(PAY, user.payPassword);

        invest = openInvest(101);
        assertEquals("50000.00", ((LinearLayoutEditTextView) invest.findViewById(R.id.use_money)).getText());
        // Clicking the amount field fills in the whole usable balance, with no decimals.
        invest.findViewById(R.id.ll_invest_money).performClick();
        assertEquals("50000", ((LinearLayoutEditTextView) invest.findViewById(R.id.ll_invest_money)).getText());
        // 50 is below the 100 minimum and 60000 is above the 50000 balance, so each is refused on
        // the spot.
        confirmAndExpectToast(invest, "50", "投资金额必须大于100元");
        confirmAndExpectToast(invest, "60000", "您的可用余额不足");
        // 10000 for 3 months at 9.6% (+0.4% reward), repaid at the end
        type(invest, R.id.ll_invest_money, "10000");
        // 10000 × 9.6% × 3/12 = 240.00 interest, 10000 × 0.4% × 3/12 = 10.00 reward, 250.00
        // together.
        assertEquals("240.00元", msg(invest, R.id.income_money));
        assertEquals("10.00元", msg(invest, R.id.reward_money));
        assertEquals("250.00元", msg(invest, R.id.count_money));
        idleFor(0);
        invest.findViewById(R.id.confirm).performClick();
        // A wrong password gets a refusal toast and the dialog stays open, so the right password
        // can be typed into the same dialog.
        typePayPassword("000000");
        waitFor("the refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(payPasswordDialog().isShowing());
        typePayPassword(PAY);
        waitFor("the investment", invest::isFinishing);
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        assertEquals("10000", text(success, R.id.invest_money));
        // The success screen formats interest with one decimal ("240.0元") but reward and total
        // with two.
        assertEquals("240.0元", msg(success, R.id.income));
        assertEquals("10.00元", msg(success, R.id.reward));
        assertEquals("250.00元", msg(success, R.id.count_invest_money));
        // 50000 − 10000 leaves 40000 usable, and the tender's surplus drops by the same 10000.
        assertEquals(40000, user.balance(), 0.001);
        assertEquals(surplus - 10000, t.surplus());

        // 等额本息 (1703: 8.5%, no reward, 12 months): the live figure is the interest the server books, no principal
        invest = openInvest(103);
        type(invest, R.id.ll_invest_money, "1700");
        String income = msg(invest, R.id.income_money);
        assertEquals("0.00元", msg(invest, R.id.reward_money));
        idleFor(0);
        invest.findViewById(R.id.confirm).performClick();
        typePayPassword(PAY);
        waitFor("the investment", invest::isFinishing);
        // The screen's live estimate must match the interest the server booked to within 0.011,
        // about one cent of rounding.
        assertEquals(user.investments.get(0).interest, Double.parseDouble(income.replace("元", "")), 0.011);
    }

    /** The invest screen's 卡券 row → the coupon chooser (for result). */
    private static CouponChooseActivity openCoupons(Activity invest, Intent[] request) {
        idleFor(0);
        invest.findViewById(R.id.use_red).performClick();
        // The chooser is started for a result. The request is handed back through the one-element
        // array so the caller can match the result to it in receiveResult.
        request[0] = nextStarted();
        CouponChooseActivity choose = launch(CouponChooseActivity.class, request[0]);
        // Rows only appear once the user's coupons load, and each shows a use label.
        waitFor("the coupons", () -> shows(choose, "立即使用"));
        return choose;
    }

    @Test
    public void b4PickCoupon() {
        // loginAs returns the server's user, so the balance is set on the same object the app will
        // read.
        loginAs("13602000401").investAccount.usable = 20000;
        InvestActivity invest = openInvest(101);
        // The count in brackets is how many of the user's coupons this tender accepts: two of the
        // three.
        assertEquals("选择卡券(2)", msg(invest, R.id.use_red));
        type(invest, R.id.ll_invest_money, "10000");
        assertEquals("10.00元", msg(invest, R.id.reward_money));
        // the coupons usable on this tender: the new user's red packet and rate-up coupon, not the experience coupon
        Intent[] request = new Intent[1];
        CouponChooseActivity choose = openCoupons(invest, request);
        // The chooser is told the tender, which it needs to filter the coupons to those usable on
        // it.
        assertEquals(101, request[0].getIntExtra("tenderId", -1));
        assertTrue(shows(choose, "50元红包") && shows(choose, "1%加息券"));
        assertFalse(shows(choose, "8888元体验券"));
        RecyclerView list = (RecyclerView) choose.findViewById(R.id.recycler_view);
        row(list, "1%加息券").performClick();
        assertTrue(choose.isFinishing());
        shadowOf(invest).receiveResult(request[0], shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // 1% more a year on 10000 for 3 months: 25 more reward
        assertEquals("1.0%加息券,注册加息", msg(invest, R.id.use_red));
        // 10000 × 1% × 3/12 = 25 extra on top of the 10.00 reward makes 35.00, and the total
        // becomes 240 + 35 = 275.00.
        assertEquals("35.00元", msg(invest, R.id.reward_money));
        assertEquals("275.00元", msg(invest, R.id.count_money));
        // the chooser marks the chosen coupon; "don't use" clears it
        choose = openCoupons(invest, request);
        // The chosen coupon's row shows its check mark when the chooser is opened again.
        assertEquals(View.VISIBLE, row((RecyclerView) choose.findViewById(R.id.recycler_view), "1%加息券")
                .findViewById(R.id.choose).getVisibility());
        // The don't-use choice returns a result that clears the coupon, putting the label and the
        // 10.00 reward back.
        choose.findViewById(R.id.not_use_coupon).performClick();
        shadowOf(invest).receiveResult(request[0], shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("选择卡券(2)", msg(invest, R.id.use_red));
        assertEquals("10.00元", msg(invest, R.id.reward_money));
    }

    @Test
    public void b5InvestExperienceCoupon() {
        ApiServer.User user = loginAs("13602000501");
        // The user's type-1 coupon is the one the experience flow must mark as used.
        ApiServer.Coupon coupon = user.coupons.stream().filter(c -> c.type() == 1).findFirst().get();
        MainActivity main = startMain().get();
        idleFor(0);
        main.findViewById(R.id.ll_income).performClick();
        waitFor("the menu", () -> shows(main, "体验投资"));
        row((RecyclerView) main.findViewById(R.id.menu_view), "体验投资").performClick();
        InvestTasteTenderActivity taste = follow(InvestTasteTenderActivity.class);
        // the coupon's tender, and the interest the coupon's 8888 earn in 5 days at 10%
        waitFor("the experience tender", () -> shows(taste, "新手体验标"));
        assertEquals("10.0%", text(taste, R.id.tv_as_year_rate));
        assertEquals("5", text(taste, R.id.limit_time));
        assertTrue(shows(taste, "体验券8888.0元"));
        // 8888 × 10% × 5/365 ≈ 12.175. The tender screen shows ¥12.17 here, and the success screen
        // shows 12.18元 further down.
        assertEquals("¥12.17", ((LinearLayoutEditTextView) taste.findViewById(R.id.reward_money)).getText());
        idleFor(0);
        taste.findViewById(R.id.confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the coupon's face value, not an amount taken from the balance.
        assertEquals("8888.0", ((TextView) confirm.findViewById(R.id.tv_pay_money)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        waitFor("the investment", taste::isFinishing);
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        assertEquals("8888", text(success, R.id.invest_money));
        assertEquals("12.18元", msg(success, R.id.income));
        assertEquals(View.GONE, success.findViewById(R.id.reward).getVisibility());
        // the coupon is used, the investment is the user's, no money moved
        assertTrue(coupon.used);
        assertEquals(901, user.investments.get(0).tender.id);
        // The investment goes on the experience tender 901, and the balance stays at 0, so no cash
        // was used.
        assertEquals(0, user.balance(), 0.001);
    }

    @Test
    public void b5bExperienceScreenWithAnotherCoupon() {
        loginAs("13602000502");
        Coupon cash = new Coupon();
        // Type 3 is not the experience coupon's type, so the screen must show a toast and fall
        // back to the user's own experience coupon.
        cash.setType(3);
        InvestTasteTenderActivity.startWithCoupon(cash);
        InvestTasteTenderActivity taste = follow(InvestTasteTenderActivity.class);
        assertEquals("未选择正确的体验券", ShadowToast.getTextOfLatestToast());
        // the wrong coupon is dropped: the experience tender with the user's experience coupon
        waitFor("the experience tender", () -> shows(taste, "新手体验标"));
        assertTrue(shows(taste, "体验券8888.0元"));
        idleFor(0);
        taste.findViewById(R.id.confirm).performClick();
        assertEquals("8888.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_money)).getText().toString());
    }

    /** Invests through the tender's page, the invest screen and the pay password dialog. */
    private static PaySuccessActivity invest(int tenderId, String amount) {
        // Covers the whole path: tender page, invest screen, amount, pay password. The investor
        // must already have PAY set.
        InvestActivity invest = openInvest(tenderId);
        type(invest, R.id.ll_invest_money, amount);
        idleFor(0);
        invest.findViewById(R.id.confirm).performClick();
        typePayPassword(PAY);
        waitFor("the investment", invest::isFinishing);
        return follow(PaySuccessActivity.class);
    }

    @Test
    public void b6InvestResultPages() {
        investor("13602000601", 20000, PAY);
        // success on a tender the user still has coupons for: 追加投资 reopens the tender
        PaySuccessActivity success = invest(101, "100");
        // The success page loads recommended tenders from the server. Tender 102's title showing
        // up means that list arrived.
        waitFor("the recommended tenders", () -> shows(success, server.tender(102).title()));
        assertEquals("追加投资", text(success, R.id.confirm));
        success.findViewById(R.id.confirm).performClick();
        Intent again = nextStarted();
        assertEquals(TenderActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(101, again.getIntExtra("id", -1));
        // success on a tender without coupons: 返回投资列表 goes to the main screen's tab 1
        PaySuccessActivity done = invest(104, "100");
        assertEquals("返回投资列表", text(done, R.id.confirm));
        idleFor(0);
        done.findViewById(R.id.confirm).performClick();
        Intent toList = nextStarted();
        assertEquals(MainActivity.class.getName(), toList.getComponent().getClassName());
        // The extra tells MainActivity which tab to open. -1 is the default, so a missing extra
        // fails.
        assertEquals(1, toList.getIntExtra(MainActivity.SKIP_MAIN_EXTRA, -1));
        // failure: the tender filled up while the user was typing
        InvestActivity invest = openInvest(104);
        // Filled on the server after the invest screen has loaded, so the screen still accepts the
        // amount and only the server's answer refuses it.
        server.fundTender(104);
        type(invest, R.id.ll_invest_money, "100");
        idleFor(0);
        invest.findViewById(R.id.confirm).performClick();
        typePayPassword(PAY);
        waitFor("the refusal", invest::isFinishing);
        PayFailedActivity failed = follow(PayFailedActivity.class);
        assertEquals("很遗憾的告诉您,该项目已停止投资", text(failed, R.id.msg1));
        waitFor("the recommended tenders", () -> shows(failed, server.tender(102).title()));
        failed.findViewById(R.id.confirm).performClick();
        // The failure page's button reopens the same tender.
        assertEquals(104, nextStarted().getIntExtra("id", -1));
    }

    /** Waits for the share panel the server's share info opens, and picks the platform there. */
    private static ShareAction shareOn(String platform) {
        // Reset first, so the returned share can only be one made by this pick. If nothing was
        // shared, it stays null.
        ShareAction.lastShare = null;
        MenuView[] panel = new MenuView[1];
        waitFor("the share panel", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog whose MenuView contains the platform's label counts. Earlier
            // or dismissed dialogs are skipped until the panel is really up.
            panel[0] = dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), MenuView.class);
            return panel[0] != null && contains(panel[0], platform);
        });
        row(panel[0], platform).performClick();
        idleFor(0);
        return ShareAction.lastShare;
    }

    private static List<RecommendTender> recommended(String... titles) {
        // Only titles are set, which is all the adapter needs to draw a page in this test.
        List<RecommendTender> tenders = new ArrayList<>();
        for (String title : titles) {
            RecommendTender tender = new RecommendTender();
            tender.setTitle(title);
            tenders.add(tender);
        }
        return tenders;
    }

    @Test
    public void b6bRecommendedTendersReplaced() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        MyCenterRecommendRecyclerViewAdapter adapter = new MyCenterRecommendRecyclerViewAdapter(host, null);
        pager.setAdapter(adapter);
        // Three tenders, then one. After the swap the pager must hold a single page, so pages left
        // over from the longer list have to go.
        adapter.setTenders(recommended("推荐一", "推荐二", "推荐三"));
        idleFor(100);
        adapter.setTenders(recommended("推荐四"));
        idleFor(100);
        assertEquals(1, pager.getChildCount());
        assertNotNull(findShown(pager, "推荐四"));
    }

    @Test
    public void b7Share() {
        ApiServer.User user = loginAs("13602000701");
        // The user's uid goes into every shared link, so both shares can be checked against the
        // same suffix.
        String link = "?inviter=" + user.uid;
        // a tender: 分享 on its page → 朋友圈 gets the tender share's web link, marked with the channel
        TenderActivity tender = openTender(102);
        tender.findViewById(R.id.tv_right).performClick();
        ShareAction share = shareOn("朋友圈");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.platform);
        assertEquals("平台APP", share.subject);
        UMWeb web = (UMWeb) share.media;
        assertEquals("https://m.platform.example/download" + link + "&channelId=4", web.url);
        assertEquals("平台APP", web.title);
        assertEquals("安全稳健的出借平台", web.description);
        // The share itself fails on this device, but the ShareAction was already built, and that
        // is what is asserted above.
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());   // WeChat is not installed here
        // an invitation: 邀请好友's button → 短信 gets the text with the link
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteFriendsActivity invite = launch(InviteFriendsActivity.class);
        idleFor(0);
        invite.findViewById(R.id.confirm).performClick();
        share = shareOn("短信");
        assertEquals(SHARE_MEDIA.SMS, share.platform);
        // The SMS share carries plain text: the slogan, the register link, the inviter and its own
        // channel number.
        assertEquals("注册即送8888元体验金 https://m.platform.example/register" + link + "&channelId=6", share.text);
    }

    @Test
    public void b7bPosterShareBeforeThePoster() throws IOException {
        TenderActivity tender = openTender(102);
        // the poster of an earlier share is still in the cache
        File earlier = new File(FileUtils.getCacheDir(), "poster.jpg");
        // mkdirs in case the cache directory does not exist yet. The three bytes are only there so
        // a poster file is present.
        earlier.getParentFile().mkdirs();
        Files.write(earlier.toPath(), new byte[] {1, 2, 3});
        // a poster share (type 2, as the web pages' bridge gives it) whose poster image has not come in
        Share poster = new Share();
        poster.setType(2);
        poster.setTitle("平台APP");
        poster.setPoster(new Share.Poster());
        // The poster points at a file on the test host that has not been fetched, so there is no
        // image for this share.
        poster.getPoster().setUrl(HostUrl.HOST + "/files/poster.png");
        poster.getPoster().setLink("https://m.platform.example/download");
        poster.getPoster().setSize(100);
        ShareUtils.getInstance().showShareView(tender, poster);
        // The pick produces no ShareAction, and the toast asks the user to wait, so the cached
        // poster from the earlier share is not sent.
        assertNull(shareOn("微信好友"));
        assertEquals("海报正在生成,请稍后再分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void b8AutoInvestSettings() {
        ApiServer.User user = loginAs("13602000801");
        user.investAccount.usable = 3000;
        MainActivity main = startMain().get();
        idleFor(0);
        main.findViewById(R.id.ll_income).performClick();
        waitFor("the menu", () -> shows(main, "自动投标"));
        row((RecyclerView) main.findViewById(R.id.menu_view), "自动投标").performClick();
        AutoInvestActivity auto = follow(AutoInvestActivity.class);
        // Waiting for the usable money to show 3000.00 means the settings answer has been bound.
        waitFor("the settings", () -> "3000.00".equals(((LinearLayoutEditTextView) auto.findViewById(R.id.can_use_money)).getText()));
        assertFalse(((ToggleButton) auto.findViewById(R.id.tb_auto_invest)).isChecked());
        // switch on with an amount, the latest repayment date and coupons
        auto.findViewById(R.id.tb_auto_invest).performClick();
        type(auto, R.id.auto_invest_money, "500");
        idleFor(0);
        auto.findViewById(R.id.set_limit_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate end = LocalDate.now().plusMonths(6);
        // DatePickerDialog months start at 0, so one is taken off LocalDate's 1-based month.
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // The row shows the date as LocalDate.toString does it, yyyy-MM-dd, and the server stores
        // the same string.
        assertEquals(end.toString(), msg(auto, R.id.set_limit_date));
        auto.findViewById(R.id.open_coupon_invest).findViewById(R.id.tog_bt).performClick();
        // not without agreeing to the agreement
        auto.findViewById(R.id.confirm).performClick();
        // Without the agreement ticked the save is refused on the spot, and the server's
        // autoInvest stays null.
        assertEquals("您未同意自动投标协议", ShadowToast.getTextOfLatestToast());
        assertNull(user.autoInvest);
        auto.findViewById(R.id.checkbox).performClick();
        idleFor(0);
        auto.findViewById(R.id.confirm).performClick();
        waitFor("the saved settings", auto::isFinishing);
        assertEquals("自动投标配置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user.autoInvest.getBooleanValue("auto_invest"));
        assertEquals(500, user.autoInvest.getIntValue("money"));
        assertEquals(end.toString(), user.autoInvest.getString("end_date"));
        assertTrue(user.autoInvest.getBooleanValue("use_coupon"));
        // a reload shows them
        AutoInvestActivity again = launch(AutoInvestActivity.class);
        // A fresh screen reads the saved settings back from the server, and the amount showing 500
        // means they have loaded.
        waitFor("the settings", () -> "500".equals(((LinearLayoutEditTextView) again.findViewById(R.id.auto_invest_money)).getText()));
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_auto_invest)).isChecked());
        assertEquals(end.toString(), msg(again, R.id.set_limit_date));
        assertTrue(((LinearLayoutMenu) again.findViewById(R.id.open_coupon_invest)).isToggleChecked());
    }

    /** What the app's HttpMethods hands the subscriber (on the main looper), or a failure with its error. */
    @SuppressWarnings("unchecked")
    private static <T> T answer(Consumer<Subscriber<T>> call) {
        Object[] out = new Object[1];
        // A Subscriber that keeps whichever of value or error comes first, so waitFor can poll a
        // single slot.
        call.accept(new Subscriber<T>() {
            @Override
            public void onNext(T value) {
                out[0] = value;
            }

            @Override
            public void onError(Throwable e) {
                out[0] = e;
            }

            @Override
            public void onCompleted() {
            }
        });
        // A null onNext value leaves the slot empty, so that case waits until waitFor gives up.
        waitFor("the answer", () -> out[0] != null);
        if (out[0] instanceof Throwable) {
            // An onError is turned into a failed assertion that keeps the cause. An onNext value
            // that is itself a Throwable would fail the same way.
            throw new AssertionError((Throwable) out[0]);
        }
        return (T) out[0];
    }

    /** Issue 9: the app's own HTTP layer against the server: a register, a login and an investment. */
    @Test
    public void registerLoginAndInvestThroughHttpMethods() {
        String phone = "13602000901";
        HttpMethods http = HttpMethods.getHttpMethods();
        // The code has to be requested first, because register sends the server's last code for
        // this phone.
        answer((Subscriber<String> s) -> http.getRegisterCode(s, phone));
        UserInfo registered = answer(s -> http.register(s, new RegisterInfo(phone, PASSWORD, server.lastSmsCode(phone))));
        ApiServer.User user = server.user(phone);
        assertEquals(user.uid, registered.getUid());
        UserInfo login = answer(s -> http.login(s, new LoginInfo(phone, PASSWORD)));
        assertEquals(user.token, login.getToken());
        // From here on the login's token goes with every call, including investTender below.
        App.getInstance().setUserInfo(login);   // as LoginActivity does: its token goes with every call
        server.auditIdentity(phone, true);
        user.payPassword = PAY;
        // 1500 usable, so investing 1000 leaves 500 usable and moves 1000 into frozen.
        user.investAccount.usable = 1500;
        ApiServer.Tender t = server.tender(102);
        long surplus = t.surplus();
        // The null argument sends the investment without a coupon.
        InvestTenderInfo info = answer(s -> http.investTender(s, 102, "1000", null, PAY));
        assertEquals(1000, info.getInvest_money(), 0.001);
        assertEquals(500, user.balance(), 0.001);
        assertEquals(1000, user.investAccount.frozen, 0.001);
        assertEquals(surplus - 1000, t.surplus());
    }
}
