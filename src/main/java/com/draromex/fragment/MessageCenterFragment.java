/*
 * Pages through the user's messages of one type and can mark them all read. RecyclerViewFragment
 * calls createAdapter and then onRecyclerViewReady, which registers this fragment as the refresh
 * listener and loads the first page. Pull-to-refresh reloads the first page and load-more requests
 * getNextPage, with each response handed to setPageData. setMessageType must be called before the
 * view is ready, since every request sends the current messageType.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;

import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.MessageRecyclerViewAdapter;
import com.draromex.app.App;
import com.draromex.domain.Message;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: U 我的消息, S 系统消息
 */
public class MessageCenterFragment extends RecyclerViewFragment<Message>
        implements RecyclerViewFragment.RecyclerRefreshListener {

    /**
     * Sent with every list request; a change only takes effect on the next loadPage call.
     */
    private String messageType;
    /**
     * Kept so markAllRead can redraw the rows after flipping their read flags in place.
     */
    private MessageRecyclerViewAdapter messageAdapter;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public CommonRecyclerViewAdapter createAdapter(List<Message> list) {
        messageAdapter = new MessageRecyclerViewAdapter(list);
        return messageAdapter;
    }

    @Override
    public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
        setRecyclerRefreshListener(this);
        loadPage(getFirstPage());
    }

    public void loadPage(int page) {
        // The result arrives asynchronously through the subscriber, and setPageData decides from
        // the page number whether to replace or extend the list.
        HttpMethods.getHttpMethods().getMessageList(new SimpleProgressSubscriber<RetrofitPageData<Message>>(this) {
            @Override
            public void onNext(RetrofitPageData<Message> data) {
                setPageData(data);
            }
        }, messageType, page);
    }

    @Override
    public void onRefresh(RecyclerViewFragment recyclerViewFragment) {
        loadPage(getFirstPage());
    }

    @Override
    public void onLoadMore(RecyclerViewFragment recyclerViewFragment) {
        loadPage(getNextPage());
    }

    /**
     * 将列表中的未读消息全部标记为已读
     */
    public void markAllRead() {
        // Only messages whose readFlag is not 1 are collected. For example, three unread among ten
        // loaded items send a request with three ids.
        final List<Integer> ids = new ArrayList<>();
        for (Message message : getItems()) {
            if (message.getReadFlag() != 1) {
                ids.add(message.getId());
            }
        }
        // With nothing unread, a toast is shown and no request is made.
        if (ids.isEmpty()) {
            activity.showToast("没有未读消息");
            return;
        }
        HttpMethods.getHttpMethods().setMessageRead(new SimpleProgressSubscriber<String>(activity) {
            @Override
            public void onNext(String s) {
                // On success the loaded items are set to read locally instead of reloading. The
                // adapter is then redrawn and the app-wide user info drops its unread marker.
                for (Message message : getItems()) {
                    message.setReadFlag(1);
                }
                messageAdapter.notifyDataSetChanged();
                App.getInstance().getUserInfo().setHasNoReadMessage(false);
            }
        }, ids);
    }
}
