/*
 * Drives the reward, invitation and campaign jobs end to end under Robolectric. Each test starts
 * the app on a tab, taps through its screens, and checks three things: the intents the app starts,
 * the text it shows, and the records of the in-process ApiServer. Tests also change those records
 * directly when the work would happen outside the app. The private helpers find views by their
 * shown text, climb to a clickable ancestor or a list row, and read the newest dialog's window.
 * Asynchronous results are awaited by polling with waitFor, and a screen is made to load its data
 * again by pausing and resuming its controller.
 */
package com.draromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import apiserver.ApiServer;

import com.alibaba.fastjson.JSONObject;
import com.draromex.activity.BindingEmailActivity;
import com.draromex.activity.FollowWechatActivity;
import com.draromex.activity.FollowWechatDescActivity;
import com.draromex.activity.GuideSuccessActivity;
import com.draromex.activity.HtmlActivity;
import com.draromex.activity.InviteFriendsActivity;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.MainActivity;
import com.draromex.activity.NewHandGuideActivity;
import com.draromex.activity.OpenAccountActivity;
import com.draromex.domain.HtmlInfo;
import com.draromex.domain.InvestTenderInfo;
import com.draromex.fragment.GeneralTabsFragment;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleSubscriber;
import com.draromex.member.JsHtmlInterface;
import com.draromex.member.MemberWebViewActivity;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** Group E: rewards, invitations and campaign pages, each job driven from the app's start through its screens. */
public class RewardJobsTest extends AppTest {

    /** The next activity the app started, created and resumed under a controller (to resume it again later). */
    private static <T extends Activity> ActivityController<T> followController(Class<T> type) {
        // Takes the next started intent and checks its class before building, so a wrong screen
        // fails here rather than when the activity is created.
        Intent intent = nextStarted();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume. The controller is returned rather than the activity
        // so the test can later pause and resume this same instance to make it reload.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Returns null for a missing intent, so assertEquals reports the expected class name instead
     * of throwing on getComponent.
     */
    private static String className(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks the nearest clickable view around the text shown under the root. */
    private static void click(View root, String text) {
        View view = findShown(root, text);
        assertNotNull("not shown: " + text, view);
        // Climbs from the text view to its first ancestor with a click listener, since labels
        // inside cards and buttons are often not clickable themselves. The loop relies on such an
        // ancestor existing within the window.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The view of the dialog shown last (the app's sheets). */
    private static View lastDialog() {
        // Reads the decor view of the dialog Robolectric recorded last, so text lookups reach
        // sheets that live in their own window rather than in the activity's.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The newbie task cards' titles, top to bottom. */
    private static List<String> cards(Activity guide) {
        ViewGroup group = guide.findViewById(R.id.ll_group);
        List<String> names = new ArrayList<>();
        // Each child of the group is one card, and its R.id.name text is collected in layout
        // order. The lists asserted in the first test therefore check both which tasks show and
        // their order.
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(((TextView) group.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void e1NewbieTasks() {
        // a newcomer: the account tab's title bar offers the newbie rewards
        MainActivity main = startOn(R.id.ll_account);
        // While logged out, the right-hand item of the account tab's title bar is the entry to the
        // newbie guide.
        TextView entry = main.findViewById(R.id.tv_right);
        assertEquals("新手奖励", entry.getText().toString());
        entry.performClick();
        // Kept as a controller rather than followed, because later steps pause and resume this
        // page to make it fetch the task states again.
        ActivityController<NewHandGuideActivity> page = followController(NewHandGuideActivity.class);
        NewHandGuideActivity guide = page.get();
        waitFor("the tasks", () -> shows(guide, "去注册"));
        assertEquals(List.of("完成注册", "新用户成功绑卡", "关注公众号", "绑定邮箱"), cards(guide));
        // The register task opens the login screen in register mode, which the test checks through
        // the confirm button's label.
        click(guide, "去注册");
        LoginActivity register = follow(LoginActivity.class);
        assertEquals("注册", ((TextView) register.findViewById(R.id.login_confirm)).getText().toString());
        // Logged out, the bind-card task also leads to the login screen, in the login mode carried
        // by the extra named "skip".
        click(guide, "去绑卡");
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), className(login));
        assertEquals(LoginActivity.MODE_LOGIN, login.getIntExtra("skip", -1));

        // registered and logged in: the done task moves down; each task's button opens its screen
        String phone = "13905000101";
        loginAs(phone);
        // Pausing and resuming makes the guide load the tasks again for the now logged-in user.
        page.pause().resume();
        waitFor("the registered state", () -> shows(guide, "恭喜您完成注册"));
        // A finished task moves to the end of the list, and its title is replaced by a tick and a
        // congratulation text.
        assertEquals(List.of("新用户成功绑卡", "关注公众号", "绑定邮箱", "√恭喜您完成注册"), cards(guide));
        click(guide, "去绑卡");
        Intent open = nextStarted();
        assertEquals(OpenAccountActivity.class.getName(), className(open));
        // The wizard starts at step 0 while the identity is not yet verified.
        assertEquals(0, open.getIntExtra("step", -1));
        click(guide, "去关注");
        assertEquals(FollowWechatActivity.class.getName(), className(nextStarted()));
        click(guide, "去绑定");
        assertEquals(BindingEmailActivity.class.getName(), className(nextStarted()));

        // the e-mail bound and the identity verified (on the server): a pull shows it
        ApiServer.User user = server.user(phone);
        user.email = "newbie@mail.example";
        user.realName = "李新手";
        user.idNo = "110101199005050101";
        server.auditIdentity(phone, true);
        page.pause().resume();
        waitFor("the e-mail state", () -> shows(guide, "邮箱绑定成功啦"));
        assertEquals(List.of("新用户成功绑卡", "关注公众号", "√恭喜您完成注册", "√邮箱绑定成功啦"), cards(guide));
        click(guide, "去绑卡");
        // Once the identity audit has passed, the same bind-card task opens the wizard at step 1
        // instead of 0.
        assertEquals(1, nextStarted().getIntExtra("step", -1));
    }

    @Test
    public void e2AfterGuidedRegistration() {
        // the newbie tasks page's 去注册 opens the register form as a guided registration
        startOn(R.id.ll_account).findViewById(R.id.tv_right).performClick();
        NewHandGuideActivity guide = follow(NewHandGuideActivity.class);
        waitFor("the tasks", () -> shows(guide, "去注册"));
        click(guide, "去注册");
        LoginActivity form = follow(LoginActivity.class);
        String phone = "13905000201";
        ((LinearLayoutEditTextView) form.findViewById(R.id.login_account)).inputEditText.setText(phone);
        ((LinearLayoutEditTextView) form.findViewById(R.id.login_password)).inputEditText.setText(PASSWORD);
        LinearLayoutEditTextView code = form.findViewById(R.id.register_code);
        // The code button asks the server to send an SMS code; the test then reads that code back
        // from the server.
        code.actionButton.performClick();
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        code.inputEditText.setText(server.lastSmsCode(phone));
        ((CheckBox) form.findViewById(R.id.register_checkbox)).setChecked(true);
        form.findViewById(R.id.login_confirm).performClick();

        // A one-element array lets the waitFor lambda store the intent it polled, since a plain
        // local captured by a lambda must be effectively final.
        Intent[] started = {null};
        waitFor("the success page", () -> (started[0] = nextStarted()) != null);
        // A guided registration finishes the form and goes on to the success page instead of
        // returning.
        assertTrue(form.isFinishing());
        GuideSuccessActivity success = launch(GuideSuccessActivity.class, started[0]);
        // registered, and the newcomer's experience coupon invested for him
        ApiServer.User user = server.user(phone);
        waitFor("the experience investment", () -> !user.investments.isEmpty());
        // The first investment is on the seeded tender whose type is 100, invested for the
        // newcomer without any taps.
        assertEquals(100, user.investments.get(0).tender.seed.getIntValue("type"));
        assertEquals("注册成功", ((TextView) success.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shows(success, "恭喜您,注册成功!\n体验金收益将明天到账"));

        // the guide's banners; one opens its campaign page
        ViewGroup banners = success.findViewById(R.id.vp_image_main);
        waitFor("the banners", () -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(MemberWebViewActivity.class.getName(), className(page));
        HtmlInfo info = (HtmlInfo) page.getSerializableExtra("htmlInfo");
        // The expected title and link come from the first entry of the seed's banner list under
        // key "16", so the test follows the seed data.
        JSONObject banner = server.seed.getJSONObject("banners").getJSONArray("16").getJSONObject(0);
        assertEquals(banner.getString("title"), info.getTitle());
        assertEquals(banner.getString("link"), info.getUrl());

        // bind a card: the open-account wizard from its first step
        TextView bind = success.findViewById(R.id.confirm);
        assertEquals("去绑卡", bind.getText().toString());
        bind.performClick();
        Intent wizard = nextStarted();
        assertEquals(OpenAccountActivity.class.getName(), className(wizard));
        assertEquals(0, wizard.getIntExtra("step", -1));
        // The success page finishes itself once the wizard is started.
        assertTrue(success.isFinishing());
    }

    /** The (verified, funded) user invests in the tender through the app's API calls. */
    private void invest(String phone, int tenderId, String money) {
        ApiServer.User user = loginAs(phone);
        user.realName = "王好友";
        // Builds an 18-character id number from 14 fixed digits and the phone's last four. For
        // example, 13905000402 gives 110101199005050402, so each invitee gets a distinct identity.
        user.idNo = "11010119900505" + phone.substring(7);
        server.auditIdentity(phone, true);
        user.payPassword = "123456";
        // A usable balance of 10000 covers the amounts the invite test invests (2000 and 1000).
        user.investAccount.usable = 10000;
        boolean[] invested = {false};
        // Calls the API directly instead of going through the invest screens. The flag is set only
        // in onNext, so the wait ends on a successful response.
        HttpMethods.getHttpMethods().investTender(new SimpleSubscriber<InvestTenderInfo>() {
            @Override
            public void onNext(InvestTenderInfo info) {
                invested[0] = true;
            }
        }, tenderId, money, null, "123456");
        waitFor("the investment of " + phone, () -> invested[0]);
    }

    /** Back, as Activity.onBackPressed does it (Robolectric's shadow only finishes): the fragment back stack first. */
    private static void back(Activity activity) {
        // popBackStackImmediate returns false on an empty back stack, and only then is the
        // activity's own back handling run.
        if (!activity.getFragmentManager().popBackStackImmediate()) {
            activity.onBackPressed();
        }
    }

    /** The row of the list (a RecyclerView item) that shows the text. */
    private static View row(Activity activity, String text) {
        View view = findShown(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, view);
        // Climbs until the parent is the RecyclerView, so the returned view is the whole item and
        // its other children, such as the action button, can be found from it.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The action button's text on the invitee's row. */
    private static String action(Activity activity, String phone) {
        // R.id.forth is the row's authorise or withdraw button, and its label reflects the current
        // authorisation state.
        return ((TextView) row(activity, phone).findViewById(R.id.forth)).getText().toString();
    }

    @Test
    public void e4InviteFriends() {
        String me = "13905000401", first = "13905000402", second = "13905000403";
        server.register(me, PASSWORD);
        for (String friend : new String[]{first, second}) {
            server.register(friend, PASSWORD);
            server.addInvitation(me, friend);
        }
        // the friends invest; once the tender is full the inviter's rewards (0.5%) arrive: 10.00 now, 5.00 last month
        invest(first, 103, "2000");
        invest(second, 103, "1000");
        server.fundTender(103);
        ApiServer.User user = loginAs(me);
        // Backdating the second friend's reward by one month leaves only the 10.00 in this month's
        // figure, while the totals stay at 15.00.
        user.rewards.stream().filter(w -> w.friend.phone.equals(second)).findFirst().get().time =
                LocalDateTime.now().minusMonths(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = startOn(R.id.ll_account);
        main.accountFragment.getView().findViewById(R.id.invite_friend).performClick();
        InviteFriendsActivity invite = follow(InviteFriendsActivity.class);
        waitFor("the figures", () -> shows(invite, "2位"));
        // Both the recommended and the arrived figures are 15.00 and nothing is pending. The
        // make-money entry shows only this month's 10.00.
        assertEquals("15.00", ((TextView) invite.findViewById(R.id.recommended_award)).getText().toString());
        assertEquals("15.00", ((TextView) invite.findViewById(R.id.arrival_reward)).getText().toString());
        assertEquals("0.00", ((TextView) invite.findViewById(R.id.un_arrival_reward)).getText().toString());
        assertEquals("¥10.00", ((LinearLayoutMenu) invite.findViewById(R.id.llm_make_money)).getMsg());

        // the invitees; a tap on the first one's button authorises him (on the server and on screen)
        invite.findViewById(R.id.llm_invite_friends).performClick();
        // Invitees appear with masked phones, keeping the first three and last four digits:
        // 13905000403 shows as 139****0403.
        waitFor("the invitees", () -> shows(invite, "139****0403"));
        row(invite, "139****0402").findViewById(R.id.forth).performClick();
        waitFor("the authorisation", () -> "取消推广".equals(action(invite, "139****0402")));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        // The server records the authorised friend's uid, so the list holds exactly the first
        // friend's uid.
        assertEquals(List.of(server.user(first).uid), user.authorizedFriends);
        assertEquals("授权推广", action(invite, "139****0403"));
        // a second tap takes it back
        row(invite, "139****0402").findViewById(R.id.forth).performClick();
        waitFor("the withdrawal", () -> "授权推广".equals(action(invite, "139****0402")));
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        assertTrue(user.authorizedFriends.isEmpty());
        // Back pops the invitee list from the fragment back stack and returns to the summary.
        back(invite);

        // reward details: this month's, last month's (picked on the first tab) and in total
        invite.findViewById(R.id.llm_make_money).performClick();
        // The reward details replace the invite fragment with a tab fragment. Its first page holds
        // the selected period's rewards and its second the total.
        waitFor("the reward tabs", () -> invite.getFragmentManager().findFragmentById(R.id.invite_fragment) instanceof GeneralTabsFragment);
        List<Fragment> pages = ((GeneralTabsFragment) invite.getFragmentManager().findFragmentById(R.id.invite_fragment)).getFragments();
        // Waits until both pages have loaded: 10.00 on the first page and 5.00 among the total
        // page's rows.
        waitFor("the rewards", () -> pages.get(1).getView() != null && findShown(pages.get(1).getView(), "5.00") != null
                && findShown(pages.get(0).getView(), "10.00") != null);
        View month = pages.get(0).getView(), total = pages.get(1).getView();
        assertNull(findShown(month, "5.00"));
        assertNotNull(findShown(total, "10.00"));
        // The tabs are switched to the total and back to the first. A second tap on the already
        // selected first tab is what brings up the period popup read next.
        click(invite, "累计赚取");
        click(invite, "本月奖励");
        click(invite, "本月奖励");
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findShown(periods.getContentView(), "上月奖励").performClick();
        // With last month picked, the first page shows only the backdated 5.00 reward.
        waitFor("last month's rewards", () -> findShown(month, "5.00") != null && findShown(month, "10.00") == null);
        assertTrue(shows(invite, "上月奖励"));
        back(invite);

        // the rules page
        invite.findViewById(R.id.llm_play).performClick();
        Intent rules = nextStarted();
        assertEquals(HtmlActivity.class.getName(), className(rules));
        // The rules page is a plain HtmlActivity opened on the fixed HostUrl constant.
        assertEquals(HostUrl.HTML_INVEST_FRIEND, ((HtmlInfo) rules.getSerializableExtra("htmlInfo")).getUrl());

        // share the invitation: the sheet, then WeChat (not installed here: the share fails)
        invite.findViewById(R.id.confirm).performClick();
        // The sheet is a dialog, so the wait checks both that a dialog exists and that its
        // WeChat-friends entry is shown.
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && findShown(lastDialog(), "微信好友") != null);
        click(lastDialog(), "微信好友");
        ShareAction shared = ShareAction.lastShare;
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        JSONObject friendShare = server.seed.getJSONObject("shares").getJSONObject("friend");
        // The link gets the inviter's uid and channel 3 appended, as
        // linkurl?inviter=<uid>&channelId=3.
        assertEquals(friendShare.getString("linkurl") + "?inviter=" + user.uid + "&channelId=3", ((UMWeb) shared.media).url);
        assertEquals(friendShare.getString("title"), ((UMWeb) shared.media).title);
        // With WeChat absent, the share fails and the app shows its failure toast.
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e4bInvitePageAddedOnce() {
        loginAs("13905000404");
        InviteFriendsActivity invite = launch(InviteFriendsActivity.class);
        waitFor("the invitation page", () -> invite.getFragmentManager().findFragmentById(R.id.invite_fragment) != null);
        // Idling the main looper runs any transactions still queued, so a second add of the invite
        // fragment would show up in the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, invite.getFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.invite_fragment).count());
    }

    @Test
    public void e5CampaignPages() {
        ApiServer.User user = loginAs("13905000501");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startOn(R.id.ll_main);

        // the home page's banner strip: a banner opens its campaign page with the login state and the token
        JSONObject banner = server.seed.getJSONObject("banners").getJSONArray("17").getJSONObject(0);
        // Position 1 of the home list holds the banner strip. The wait needs both the view holder
        // to be bound and its pager to be filled.
        RecyclerView list = find(main.currentFragment.getView(), RecyclerView.class);
        waitFor("the banners", () -> list.findViewHolderForAdapterPosition(1) != null && ((ViewGroup)
                list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vp_image_main)).getChildCount() > 0);
        ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vp_image_main)).getChildAt(0).performClick();
        MemberWebViewActivity page = follow(MemberWebViewActivity.class);
        waitFor("the page", () -> page.htmlFragment.getWebView() != null);
        WebView web = page.htmlFragment.getWebView();
        assertEquals(banner.getString("title"), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The loaded URL carries login flag 1, client 3 and the user's token as query parameters
        // after the banner's link.
        assertEquals(banner.getString("link") + "?isLogin=1&client=3&token=" + user.token, shadowOf(web).getLastLoadedUrl());
        // The page's JavaScript bridge is registered as "androidInterface", and the test calls its
        // methods as the page script would.
        JsHtmlInterface js = (JsHtmlInterface) shadowOf(web).getJavascriptInterface("androidInterface");

        // the page shares: the sheet, then QQ (not installed here: the share fails)
        js.shareAction("{\"iconUrl\":\"" + server.base + "/static/banner_new.png\",\"title\":\"新手专享\","
                + "\"content\":\"注册送体验金\",\"link\":\"https://m.platform.example/activity/newbie?from=app\"}");
        waitFor("the share sheet", () -> findShown(lastDialog(), "QQ空间") != null);
        click(lastDialog(), "QQ空间");
        assertEquals(SHARE_MEDIA.QZONE, ShareAction.lastShare.platform);
        // The shared link already has a query, so channel 8 is appended with "&" rather than "?".
        assertEquals("https://m.platform.example/activity/newbie?from=app&channelId=8", ((UMWeb) ShareAction.lastShare.media).url);
        assertEquals("新手专享", ((UMWeb) ShareAction.lastShare.media).title);

        // the page saves an image: a sheet, then the picture in the app's folder on the storage
        js.saveImage(server.base + "/static/banner_new.png");
        click(lastDialog(), "保存图片");
        // The saved image goes into a folder named after the package at the root of external
        // storage. After one save, exactly one file is expected there.
        File folder = new File(Environment.getExternalStorageDirectory(), page.getPackageName());
        waitFor("the saved image", () -> "图片保存成功,可以在相册查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, folder.listFiles().length);

        // recharge goes to the recharge app: not installed here, so the app offers its download
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        js.goRecharge("{\"appId\":\"member01\",\"token\":\"" + user.token + "\"}");
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未下载猪猪快购,不能进行充值,是否前往下载猪猪快购?", shadowOf(download).getMessage().toString());
        // Checking is turned off again so the store intent started by the positive button is
        // recorded rather than failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://app.qq.com/#id=detail&appid=1104869988", store.getDataString());

        // WeChat pay: the request goes to the WeChat SDK, which finds no WeChat here (nothing opens); the answer
        // WXPayEntryActivity passes on for an unpaid order (-2, cancelled) tells the page it was not paid
        js.wxMemberPay("{\"appId\":\"wx0123456789\",\"nonceStr\":\"n1\",\"packageParam\":\"prepay_id=wx201\","
                + "\"paySign\":\"s1\",\"timestamp\":\"1500000000\",\"mchId\":\"1230000001\"}");
        assertEquals("wx0123456789", WXPayEntryActivity.appId);
        // The WeChat SDK reports no WeChat app in the test environment, so the pay request starts
        // no activity.
        assertFalse(WXAPIFactory.createWXAPI(page, "wx0123456789").isWXAppInstalled());
        assertNull(nextStarted());
        // The broadcast carries the result WXPayEntryActivity passes on. A result of -2 makes the
        // page load rechargeResult(1).
        page.sendBroadcast(new Intent(MemberWebViewActivity.FLAG_RECEIVER_ACTION).putExtra("result", -2));
        waitFor("the page's answer", () -> "javascript:rechargeResult(1)".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void e3FollowWechat() {
        loginAs("13905000301");
        MainActivity main = startOn(R.id.ll_account);
        main.findViewById(R.id.tv_right).performClick();
        NewHandGuideActivity guide = follow(NewHandGuideActivity.class);
        waitFor("the tasks", () -> shows(guide, "去关注"));
        click(guide, "去关注");
        FollowWechatActivity follow = follow(FollowWechatActivity.class);
        assertTrue(shows(follow, "关注几何金融"));

        // The reward description link opens its own explanation screen.
        follow.findViewById(R.id.reward_desc).performClick();
        assertEquals(FollowWechatDescActivity.class.getName(), className(nextStarted()));

        // the account name goes to the clipboard, then WeChat is asked to open: it is not installed here
        follow.findViewById(R.id.confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) follow.getSystemService(Context.CLIPBOARD_SERVICE);
        // The confirm button copies the account name from the string resource to the clipboard
        // before asking whether to open WeChat.
        assertEquals(follow.getString(R.string.wei_xin_account), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("复制成功,是否确认打开微信", shadowOf(dialog).getMessage().toString());
        // With activity checking on, the WeChat launch fails. Nothing is recorded as started, and
        // the app shows its failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(nextStarted());
        assertEquals("启动微信失败,请确认你手机已安装微信", ShadowToast.getTextOfLatestToast());
    }
}
