/*
 * Drives the help and account tabs through their real screens against the replacement API server
 * that the tests share through AppTest. Each test opens MainActivity on a tab and clicks a view of
 * the fragment shown. It then takes the activity or intent the app started, waits for text loaded
 * from the server, and checks the screen, the intent or the server's records. The private helpers
 * walk view trees to find rows, menu rows and video players, and read the page an HtmlActivity
 * opened. Tests that change server.seed keep a JSON copy and put it back in a finally block, so
 * later tests see the seeded data.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import apiserver.ApiServer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draromex.activity.ChatActivity;
import com.draromex.activity.FullLivingActivity;
import com.draromex.activity.HtmlActivity;
import com.draromex.activity.LivingActivity;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.MainActivity;
import com.draromex.activity.MessageCenterActivity;
import com.draromex.activity.MessageDetailActivity;
import com.draromex.activity.NewsActivity;
import com.draromex.activity.ProblemFeedbackActivity;
import com.draromex.activity.SuccessActivity;
import com.draromex.activity.VideoPlayActivity;
import com.draromex.app.App;
import com.draromex.domain.InvestTenderInfo;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleSubscriber;
import com.draromex.util.Config;
import com.draromex.view.CanAddPhoto;
import com.draromex.view.LinearLayoutMenu;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.upyun.upplayer.widget.UpVideoView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Group F: the adviser tab, information and support, each job driven from the app's start through its screens. */
public class SupportJobsTest extends AppTest {

    /**
     * Looks the id up only inside the view of the fragment MainActivity currently shows, so the
     * click reaches the tab on screen. If that fragment has no view yet, getView is null and this
     * throws NullPointerException, which is why tab switches below idle the looper first.
     */
    private static View tabView(MainActivity main, int id) {
        return main.currentFragment.getView().findViewById(id);
    }

    /** Clicks the row (the nearest clickable view around the text shown) on the screen. */
    private static void clickRow(View root, String text) {
        // The matched view is often a TextView inside a row whose listener sits on an ancestor, so
        // the loop climbs parents until one has a click listener. It assumes some ancestor has
        // one: past the decor view the parent is no longer a View and the cast fails.
        View view = findShown(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Climbs to the enclosing LinearLayoutMenu so a test can reach the row's left icon from the
     * text it found. Like clickRow, it assumes such an ancestor exists.
     */
    private static LinearLayoutMenu menuRow(View view) {
        while (!(view instanceof LinearLayoutMenu)) {
            view = (View) view.getParent();
        }
        return (LinearLayoutMenu) view;
    }

    /**
     * Searching from the decor view covers the whole window, including title bars outside the
     * content view.
     */
    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The page the app opened in HtmlActivity: the title shown and the URL handed to the WebView. */
    private static String[] htmlPage() {
        // A null htmlFragment means the page is still waiting for the storage permission (see f1),
        // so the assertion reports that instead of a later NullPointerException. Index 0 of the
        // result is the title and index 1 is the last URL the shadow WebView recorded.
        HtmlActivity html = follow(HtmlActivity.class);
        assertNotNull("the page waits for the storage permission", html.htmlFragment);
        String title = ((TextView) html.findViewById(R.id.tv_title)).getText().toString();
        return new String[]{title, shadowOf(html.htmlFragment.getWebView()).getLastLoadedUrl()};
    }

    /** The next activity the app starts once its background call is answered. */
    private static Intent awaitStarted(String what) {
        // The one-element array lets the lambda keep the intent; waitFor polls until nextStarted
        // returns non-null, and the value that ended the wait is the one returned.
        Intent[] started = {null};
        waitFor(what, () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    private static void confirmDialog() {
        // Asserting isShowing first makes a stale dialog fail here rather than have its button
        // clicked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String playing(UpVideoView video) {
        // Returns the player's private path field only while it is playing and null otherwise, so
        // assertEquals(stream, playing(...)) checks both the stream and that playback started.
        return video.isPlaying() ? ReflectionHelpers.getField(video, "path") : null;
    }

    /**
     * Depth-first search that returns the first UpVideoView in child order. For a plain View the
     * loop condition fails at once and the result is null.
     */
    private static UpVideoView videoView(View view) {
        if (view instanceof UpVideoView) {
            return (UpVideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            UpVideoView found = videoView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void f1InformationPages() {
        MainActivity main = startOn(R.id.ll_help);

        // the first page asks for the storage permission and loads once it is allowed
        tabView(main, R.id.security).performClick();
        HtmlActivity html = follow(HtmlActivity.class);
        // The first information page asks for WRITE_EXTERNAL_STORAGE, and its fragment stays null
        // until the request is answered.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(html).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(html.htmlFragment);
        // The permission is granted on the shadow application before the result is delivered by
        // hand with request code 110, because Robolectric shows no system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        html.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling the main looper runs work posted while handling the result, so the title and
        // WebView exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安全保障", ((TextView) html.findViewById(R.id.tv_title)).getText().toString());
        // A logged-out user's page carries isLogin=0&client=3 and no token.
        assertEquals(HostUrl.HTML_SAFE + "?isLogin=0&client=3", shadowOf(html.htmlFragment.getWebView()).getLastLoadedUrl());

        tabView(main, R.id.open_data).performClick();
        // The permission is still granted, so this page loads straight away and htmlPage's
        // non-null check holds.
        String[] page = htmlPage();
        assertEquals("数据公开", page[0]);
        assertEquals(HostUrl.HTML_OPEN_DATA + "?isLogin=0&client=3", page[1]);

        tabView(main, R.id.problem).performClick();
        page = htmlPage();
        assertEquals("常见问题", page[0]);
        assertEquals(HostUrl.HTML_QUESTION + "?isLogin=0&client=3", page[1]);

        // the agreements of the registration screen (account tab, 注册)
        main.findViewById(R.id.ll_account).performClick();
        // Idling lets the account fragment become current before tabView looks up bt_register in
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        tabView(main, R.id.bt_register).performClick();
        LoginActivity register = follow(LoginActivity.class);
        register.findViewById(R.id.register_upload_url).performClick();
        page = htmlPage();
        assertEquals("注册协议", page[0]);
        assertEquals(HostUrl.HTML_REGISTRATION + "?isLogin=0&client=3", page[1]);
        register.findViewById(R.id.services_url).performClick();
        page = htmlPage();
        assertEquals("居间服务协议", page[0]);
        assertEquals(HostUrl.HTML_SERVICES + "?isLogin=0&client=3", page[1]);

        // a logged-in user's page carries the token
        ApiServer.User user = loginAs("13906000101");
        main = startOn(R.id.ll_help);
        tabView(main, R.id.security).performClick();
        page = htmlPage();
        assertEquals(HostUrl.HTML_SAFE + "?isLogin=1&client=3&token=" + user.token, page[1]);
    }

    @Test
    public void f2NewsAndNotices() {
        MainActivity main = startOn(R.id.ll_help);
        // Granting storage up front means every HtmlActivity in this test loads without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The seeded articles are keyed by category: "5" holds the platform news and "7" the
        // notices.
        JSONObject articles = server.seed.getJSONObject("articles");

        tabView(main, R.id.dynamic).performClick();
        NewsActivity news = follow(NewsActivity.class);
        JSONArray dynamic = articles.getJSONArray("5");
        // Waiting for the item at index 2 makes sure at least three articles are on screen before
        // checking the others.
        waitFor("the platform news", () -> shows(news, dynamic.getJSONObject(2).getString("title")));
        assertTrue(shows(news, "平台动态"));
        assertTrue(shows(news, dynamic.getJSONObject(0).getString("updated_at")));
        // the next page: nothing more on the server
        clickRow(decor(news), "加载更多");
        waitFor("the last page", () -> shows(news, "没有更多了"));
        assertTrue(shows(news, dynamic.getJSONObject(0).getString("title")));
        clickRow(decor(news), dynamic.getJSONObject(0).getString("title"));
        String[] page = htmlPage();
        assertEquals("公告详情", page[0]);
        // The detail URL is HTML_NEWS_DETAIL followed directly by the article id and then more
        // parameters after "&".
        assertTrue(page[1], page[1].startsWith(HostUrl.HTML_NEWS_DETAIL + dynamic.getJSONObject(0).getInteger("id") + "&"));

        tabView(main, R.id.notice).performClick();
        NewsActivity notices = follow(NewsActivity.class);
        JSONArray notice = articles.getJSONArray("7");
        waitFor("the notices", () -> shows(notices, notice.getJSONObject(2).getString("title")));
        assertTrue(shows(notices, "新闻公告"));
        // The notices list must not contain the first news title, so the two tabs load separate
        // categories.
        assertFalse(shows(notices, dynamic.getJSONObject(0).getString("title")));
        // an article with its own link opens that link
        clickRow(decor(notices), notice.getJSONObject(2).getString("title"));
        page = htmlPage();
        assertEquals("公告详情", page[0]);
        // For an article with its own link the app opens that link with the login parameters
        // appended, not the detail page.
        assertTrue(page[1], page[1].startsWith(notice.getJSONObject(2).getString("link") + "?isLogin=0"));
    }

    @Test
    public void f3MessageCentre() {
        String phone = "13906000301";
        ApiServer.User user = loginAs(phone);
        // a message of my own: the user invests the newcomer's experience coupon
        ApiServer.Tender taste = null;
        // The loop keeps the last tender whose type is 100; if none exists taste stays null and
        // taste.id below throws.
        for (ApiServer.Tender t : server.tenders()) {
            taste = t.seed.getIntValue("type") == 100 ? t : taste;
        }
        boolean[] invested = {false};
        // The experience investment is made through the API directly, only to give the user a
        // message of their own; get() throws if the user has no coupon of type 1.
        HttpMethods.getHttpMethods().investTasteTender(new SimpleSubscriber<InvestTenderInfo>() {
            @Override
            public void onNext(InvestTenderInfo info) {
                invested[0] = true;
            }
        }, taste.id, user.coupons.stream().filter(c -> c.type() == 1).findFirst().get().id);
        waitFor("the experience investment", () -> invested[0]);

        MainActivity main = startOn(R.id.ll_account);
        tabView(main, R.id.my_msg).performClick();
        MessageCenterActivity centre = follow(MessageCenterActivity.class);
        waitFor("my messages", () -> shows(centre, "体验投资成功"));
        ImageView mark = menuRow(findShown(decor(centre), "体验投资成功")).getLeftImage();
        // The resource id of the unread icon is recorded so the change after marking all read can
        // be detected without naming the read icon.
        int unread = shadowOf(mark.getDrawable()).getCreatedFromResId();

        // mark all read: cleared on the server and on screen
        centre.findViewById(R.id.tv_right).performClick();
        // Every message of type 1 must be flagged read on the server before the screen is checked.
        waitFor("the read marks", () -> user.messages.stream().filter(m -> m.type == 1).allMatch(m -> m.readFlag == 1));
        waitFor("the read icon", () -> unread != shadowOf(mark.getDrawable()).getCreatedFromResId());

        // the system messages; one opens its detail, read on the server
        clickRow(decor(centre), "系统消息");
        waitFor("the system messages", () -> shows(centre, "欢迎注册"));
        ApiServer.Msg welcome = user.messages.stream().filter(m -> m.subject.equals("欢迎注册")).findFirst().get();
        // The welcome message is unread until its detail is opened; the server flags it read once
        // the detail loads.
        assertEquals(0, welcome.readFlag);
        clickRow(decor(centre), "欢迎注册");
        MessageDetailActivity detail = follow(MessageDetailActivity.class);
        waitFor("the message", () -> shows(detail, welcome.content));
        assertTrue(shows(detail, "消息详情"));
        assertTrue(shows(detail, "欢迎注册"));
        assertEquals(1, welcome.readFlag);
    }

    @Test
    public void f3bMessageReadMarks() {
        String phone = "13906000302";
        // Registering and then failing the identity audit gives the user a second system message,
        // the rejection notice.
        server.register(phone, PASSWORD);
        server.auditIdentity(phone, false);
        loginAs(phone);
        MainActivity main = startOn(R.id.ll_account);
        tabView(main, R.id.my_msg).performClick();
        MessageCenterActivity centre = follow(MessageCenterActivity.class);
        clickRow(decor(centre), "系统消息");
        waitFor("the system messages", () -> shows(centre, "欢迎注册") && shows(centre, "实名认证审核未通过"));
        ImageView mark = menuRow(findShown(decor(centre), "欢迎注册")).getLeftImage();
        // Both rows start with the unread icon; the same ImageView is checked again after the
        // detail opens.
        assertEquals(R.mipmap.n_icon_system_unread, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // an opened message shows as read; the other one is still unread
        clickRow(decor(centre), "欢迎注册");
        follow(MessageDetailActivity.class);
        // The row of the opened message now shows the read icon, without reloading the list.
        assertEquals(R.mipmap.n_icon_system_read, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // The rejection notice is still unopened, so the user info keeps reporting unread
        // messages.
        assertTrue(App.getInstance().getUserInfo().isHasNoReadMessage());
    }

    @Test
    public void f4CallHotline() {
        MainActivity main = startOn(R.id.ll_help);
        // CALL_PHONE is granted so confirming the dialog leads straight to the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tabView(main, R.id.telephone).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String number = main.getString(R.string.client_number);
        assertEquals("是否拨打客服电话 " + number, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call goes out as ACTION_CALL on a tel: URI built from the same client_number string
        // the dialog shows.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    @Test
    public void f5OnlineChat() {
        MainActivity main = startOn(R.id.ll_help);
        tabView(main, R.id.online_client).performClick();
        // The chat opens only after a background call answers, hence the wait; the intent carries
        // the seeded chatId as userId, and the chat client is logged in as a guest.
        Intent intent = awaitStarted("the chat");
        String chatId = server.seed.getJSONObject("chat").getString("chatId");
        assertEquals(chatId, intent.getStringExtra("userId"));
        assertTrue(EMClient.getInstance().getCurrentUser(), EMClient.getInstance().getCurrentUser().startsWith("guest"));

        ChatActivity chat = launch(ChatActivity.class, intent);
        assertTrue(shows(chat, "在线客服"));
        ((EditText) chat.findViewById(R.id.et_message)).setText("请问提现多久到账?");
        chat.findViewById(R.id.send).performClick();
        // Sent text is echoed on screen with the "我: " prefix, and the input is cleared.
        assertTrue(shows(chat, "我: 请问提现多久到账?"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());
        // The last message in the conversation for chatId is the text just sent.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(chatId).getAllMessages();
        assertEquals("请问提现多久到账?", sent.get(sent.size() - 1).getBody().getMessage());
        // an empty text is not sent
        chat.findViewById(R.id.send).performClick();
        assertEquals(sent.size(), EMClient.getInstance().chatManager().getConversation(chatId).getAllMessages().size());
    }

    @Test
    public void f6LiveAndReplays() {
        MainActivity main = startOn(R.id.ll_help);
        JSONArray notices = server.seed.getJSONArray("liveNotices");
        // The notices are kept as a JSON string so the in-place edits and the clear below can be
        // undone in the finally block.
        String seed = notices.toJSONString();
        try {
            // no live now: the upcoming notices; the replays below
            tabView(main, R.id.direct_seeding_room).performClick();
            LivingActivity living = follow(LivingActivity.class);
            waitFor("the notices", () -> shows(living, notices.getJSONObject(0).getString("title")));
            assertTrue(shows(living, "直播预告"));
            JSONObject replay = server.seed.getJSONArray("videos").getJSONObject(0);
            waitFor("the replays", () -> shows(living, replay.getString("title")));
            // a replay plays its video (on mobile data after the app's warning)
            clickRow(decor(living), replay.getString("title"));
            // The replay shows a mobile-data warning first; only its positive button starts
            // VideoPlayActivity.
            confirmDialog();
            Intent play = nextStarted();
            assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
            VideoPlayActivity video = launch(VideoPlayActivity.class, play);
            VideoView videoView = video.findViewById(R.id.video_view);
            assertEquals(replay.getString("video_url"), shadowOf(videoView).getVideoURIString());
            assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());

            // a live notice with a stream plays in the player, and full screen plays the same stream
            String stream = server.base + "/files/live1.m3u8";
            // Editing the seeded array in place changes what the server returns on the next load,
            // since notices is the same object held in server.seed.
            notices.getJSONObject(0).put("is_live_now", 1);
            notices.getJSONObject(0).put("player_url", stream);
            tabView(main, R.id.direct_seeding_room).performClick();
            LivingActivity live = follow(LivingActivity.class);
            // The warning appears only after the notices load, so the test waits for a showing
            // dialog before confirming it.
            waitFor("the mobile-data warning", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            confirmDialog();
            waitFor("the player", () -> videoView(decor(live)) != null);
            assertEquals(stream, playing(videoView(decor(live))));
            live.findViewById(R.id.bt_full).performClick();
            FullLivingActivity full = follow(FullLivingActivity.class);
            // Full screen must play the same stream path as the embedded player.
            assertEquals(stream, playing(videoView(decor(full))));
            assertTrue(shows(full, "直播中"));

            // nothing announced: the empty view
            notices.clear();
            tabView(main, R.id.direct_seeding_room).performClick();
            LivingActivity empty = follow(LivingActivity.class);
            waitFor("the empty view", () -> shows(empty, "暂无直播"));
        } finally {
            // A freshly parsed copy replaces the edited array, so later tests see the original
            // notices.
            server.seed.put("liveNotices", JSONArray.parseArray(seed));
        }
    }

    @Test
    public void f6bLiveRoomWithNothingAnnounced() {
        String seed = server.seed.getJSONArray("liveNotices").toJSONString();
        try {
            server.seed.getJSONArray("liveNotices").clear();
            LivingActivity empty = launch(LivingActivity.class);
            waitFor("the empty view", () -> shows(empty, "暂无直播"));
            // the empty panel alone, no notice panel over it
            assertEquals(1, empty.getFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.living_statue_fragment).count());
        } finally {
            server.seed.put("liveNotices", JSONArray.parseArray(seed));
        }
    }

    @Test
    public void f6cLiveRoomPulledAgain() {
        LivingActivity living = launch(LivingActivity.class);
        String title = server.seed.getJSONArray("liveNotices").getJSONObject(0).getString("title");
        waitFor("the notices", () -> shows(living, title));
        // a pull (what the pull's handler calls) loads the notices again: they take the place of the ones shown
        PtrFrameLayout ptr = living.findViewById(R.id.flush_view);
        // The pull is simulated by reading the private handler field and calling onRefreshBegin,
        // skipping the touch gesture.
        ReflectionHelpers.<PtrHandler>getField(ptr, "mPtrHandler").onRefreshBegin(ptr);
        shadowOf(Looper.getMainLooper()).idle();
        // After the reload there is still one fragment in the container, so the new notices
        // replace the old panel rather than add another.
        assertEquals(1, living.getFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.living_statue_fragment).count());
    }

    @Test
    public void f7Feedback() {
        String phone = "13906000701";
        loginAs(phone);
        MainActivity main = startOn(R.id.ll_help);
        tabView(main, R.id.feedback).performClick();
        ProblemFeedbackActivity feedback = follow(ProblemFeedbackActivity.class);
        assertTrue(shows(feedback, "意见反馈"));

        // an empty text is refused
        feedback.findViewById(R.id.confirm).performClick();
        // An empty text is refused with a toast, and no activity is started.
        assertEquals("请输入您的建议和意见", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // a photo taken with the camera is added and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CanAddPhoto photos = feedback.findViewById(R.id.feedback_image);
        // The "+" cell of the photo grid opens a dialog whose photograph button starts the camera
        // intent.
        clickRow(photos, "+");
        ShadowDialog.getLatestDialog().findViewById(R.id.photograph).performClick();
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A 40 by 30 bitmap is returned in the "data" extra, the form an ACTION_IMAGE_CAPTURE
        // result takes when no output file is given.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload is done once the photo grid holds one URL.
        waitFor("the upload", () -> photos.getUrls().size() == 1);

        ((RadioButton) feedback.findViewById(R.id.category_problem)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("提现页面打不开");
        ((EditText) feedback.findViewById(R.id.contact)).setText("13906000701");
        feedback.findViewById(R.id.confirm).performClick();
        Intent done = awaitStarted("the thank-you page");
        assertEquals(SuccessActivity.class.getName(), done.getComponent().getClassName());
        SuccessActivity thanks = launch(SuccessActivity.class, done);
        assertTrue(shows(thanks, "感谢您的建议和意见!"));
        assertTrue(feedback.isFinishing());
        // The last feedback the server received must carry the typed text, the contact phone and
        // the same image URLs the grid uploaded.
        JSONObject sent = server.feedbacks().get(server.feedbacks().size() - 1);
        assertEquals("提现页面打不开", sent.getString("content"));
        assertEquals(2, sent.getIntValue("type"));
        assertEquals(phone, sent.getString("contactPhone"));
        assertEquals(photos.getUrls(), sent.getJSONArray("imageUrls").toJavaList(String.class));
    }
}
