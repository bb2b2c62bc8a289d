/*
 * Runs the customer-service page, which holds a hotline, a live-room list, online chat, news
 * lists, web pages and feedback. Every row reaches onClick through the generated binder. Online
 * chat first asks the server for a chat account and an agent id, then logs into the chat SDK with
 * that account before opening ChatActivity. The hotline asks for confirmation and the CALL_PHONE
 * permission before it dials.
 */
package com.draromex.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.activity.ChatActivity;
import com.draromex.activity.HtmlActivity;
import com.draromex.activity.LivingActivity;
import com.draromex.activity.NewsActivity;
import com.draromex.activity.ProblemFeedbackActivity;
import com.draromex.domain.ChatInfo;
import com.draromex.domain.HtmlInfo;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.StringUtil;
import com.draromex.util.ToastUtil;
import com.draromex.view.LinearLayoutMenu;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

public class AdviserFragment extends DoHttpFragment {

    @Bind(R.id.telephone) LinearLayout telephone;
    @Bind(R.id.direct_seeding_room) LinearLayout directSeedingRoom;
    @Bind(R.id.online_client) LinearLayout onlineClient;
    @Bind(R.id.dynamic) LinearLayoutMenu dynamic;
    @Bind(R.id.security) LinearLayoutMenu security;
    @Bind(R.id.open_data) LinearLayoutMenu openData;
    @Bind(R.id.notice) LinearLayoutMenu notice;
    @Bind(R.id.problem) LinearLayoutMenu problem;
    @Bind(R.id.feedback) LinearLayoutMenu feedback;

    /**
     * The page loads nothing up front; every request is made only when a row is tapped.
     */
    @Override public void requestData() {
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_adviser;
    }

    @Override public void initViews(View view, Bundle savedInstanceState) {
    }

    @OnClick({
            R.id.telephone, R.id.direct_seeding_room, R.id.online_client, R.id.dynamic, R.id.open_data,
            R.id.notice, R.id.security, R.id.problem, R.id.feedback
    }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.telephone:
                callHotline();
                break;
            case R.id.direct_seeding_room:
                Intent liveListIntent = new Intent(activity, LivingActivity.class);
                activity.startActivity(liveListIntent);
                break;
            // Chat starts only when the server returns a ChatInfo whose userId and chatId are both
            // non-blank; otherwise the tap ends silently after the progress subscriber finishes.
            case R.id.online_client://在线客服
                HttpMethods.getHttpMethods()
                        .getOnlineKeFuId(new SimpleProgressSubscriber(activity) {
                            @Override
                            public void onNext(Object sth) {
                                onChatInfoLoaded((ChatInfo) sth);
                            }

                            public void onChatInfoLoaded(ChatInfo chatInfo) {
                                if (chatInfo != null) {
                                    String userId = chatInfo.getUserId();
                                    String chatId = chatInfo.getChatId();
                                    if (!StringUtil.isBlank(userId) && !StringUtil.isBlank(chatId)) {
                                        // Any existing chat session is logged out first so the
                                        // login that follows runs under the account the server
                                        // just handed out.
                                        EMClient.getInstance().logout(true);
                                        startKefuChat(userId, chatId);
                                    }
                                }
                            }
                        });
                break;
            case R.id.dynamic:
                NewsActivity.start(NewsActivity.TYPE_PLATFORM_DYNAMIC);
                break;
            case R.id.notice:
                MobclickAgent.onEvent(getContext(), "click6");
                NewsActivity.start(NewsActivity.TYPE_NEWS);
                break;
            case R.id.security:
                HtmlActivity.start(new HtmlInfo("安全保障", HostUrl.HTML_SAFE));
                MobclickAgent.onEvent(getContext(), "click12");
                break;
            case R.id.open_data:
                HtmlActivity.start(new HtmlInfo("数据公开", HostUrl.HTML_OPEN_DATA));
                break;
            case R.id.problem:
                HtmlActivity.start(new HtmlInfo("常见问题", HostUrl.HTML_QUESTION));
                break;
            case R.id.feedback:
                MobclickAgent.onEvent(activity, "click57");
                activity.openActivity(ProblemFeedbackActivity.class, false);
                break;
        }
    }

    /**
     * The progress dialog cannot be dismissed by an outside touch, and both onSuccess and onError
     * close it, so the user waits for one of those outcomes. onProgress is left empty.
     */
    private void startKefuChat(final String userId, final String chatId) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在匹配客服");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String pwd = "CHAT_PASSWORD_PLACEHOLDER";
        EMClient.getInstance().login(userId, pwd, new EMCallBack() {
            @Override public void onSuccess() {
                progressDialog.dismiss();
                // ChatActivity receives the agent's chatId under the extra key userId, while the
                // logged-in account is the separate userId parameter.
                activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", chatId));
            }

            @Override public void onError(int i, String s) {
                progressDialog.dismiss();
                ToastUtil.showLongToast("连接客服失败,请稍后重试");
            }

            @Override public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * The chat URI is built from the qq string resource and opened with ACTION_VIEW after the user
     * confirms. ActivityNotFoundException, raised when no installed app handles that scheme, gets
     * its own toast asking the user to check the client is installed; any other failure shows a
     * general toast.
     */
    private void openQqChat() {
        activity.showConfirmDialog("是否打开QQ临时会话", "打开", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + getString(R.string.qq);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showLongToast("启动QQ失败,请确定是否安装QQ客户端");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLongToast("启动QQ失败");
                }
            }
        }, "取消");
    }

    private void callHotline() {
        MobclickAgent.onEvent(getContext(), "click56");
        activity.showConfirmDialog("是否拨打客服电话 " + getResources().getString(R.string.client_number),
                "拨打电话",
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + getResources().getString(R.string.client_number));
                        intent.setData(data);
                        // Without CALL_PHONE granted, the permission is requested with request
                        // code 1 and the method returns without dialing, so that tap only asks for
                        // permission and placing the call needs a later tap.
                        int checkPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        activity.startActivity(intent);
                    }
                },
                "取消");
    }
}
