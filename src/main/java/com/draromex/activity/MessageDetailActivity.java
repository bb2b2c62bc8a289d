/*
 * Shows one message received as a Serializable extra. Subject and time are taken from that object
 * at once. The body is then fetched by id and rendered as HTML, and only after it arrives is the
 * message reported as read. The read call uses SimpleSubscriber without progress UI and ignores
 * its reply.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.Message;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.http.rxJavaRetrofit.SimpleSubscriber;

import java.util.Collections;

/**
 * 消息详情
 */
@ContentView(value = R.layout.activity_message_detail)
public class MessageDetailActivity extends BaseActivity {

    Message message;

    /**
     * The application context is used, so FLAG_ACTIVITY_NEW_TASK is required to start the
     * activity.
     */
    public static void start(Message message) {
        Intent intent = new Intent(App.getInstance(), MessageDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", message);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("消息详情");
        showBackButton();
        message = (Message) getIntent().getSerializableExtra("message");
        ((TextView) findViewById(R.id.subject)).setText(message.getSubject());
        ((TextView) findViewById(R.id.created_time)).setText(message.getCreatedTime());
        loadMessage();
    }

    void loadMessage() {
        HttpMethods.getHttpMethods().getMessage(new SimpleProgressSubscriber<JSONObject>(this) {
            @Override
            public void onNext(JSONObject response) {
                ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(response.getString("content")));
                // Read is reported only after the content has loaded, so a failed load leaves the
                // message unread on the server.
                markRead();
            }
        }, message.getId());
    }

    /**
     * 通知服务器此消息已读
     */
    void markRead() {
        HttpMethods.getHttpMethods().setMessageRead(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
            }
        }, Collections.singletonList(message.getId()));
    }
}
