/*
 * Shows a list of messages, each with a type icon that changes once the message is read. It relies
 * on the inherited items list and layout hooks. The click handler is the only place that marks a
 * message read. After each click it scans the whole list, and when no unread message is left it
 * clears the unread flag held on the app's user info.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.activity.MessageDetailActivity;
import com.draromex.app.App;
import com.draromex.domain.Message;
import com.draromex.view.LinearLayoutMenu;

import java.util.List;

public class MessageRecyclerViewAdapter extends CommonRecyclerViewAdapter<RecyclerView.ViewHolder, Message> {

    public MessageRecyclerViewAdapter(List<Message> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new MessageHolder(itemView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Message item = items.get(position);
        final MessageHolder messageHolder = ((MessageHolder) holder);
        // Only the first row shows the extra view, so it acts as a top spacer or divider. Every
        // later row hides it with GONE, which takes no space. Recycled holders need this reset
        // both ways.
        if (position==0){
            messageHolder.view.setVisibility(View.VISIBLE);
        }else {
            messageHolder.view.setVisibility(View.GONE);
        }
        messageHolder.itemMessage.setTitle(item.getSubject());
        messageHolder.itemMessage.setMsg(item.getCreatedTime());
        setReadIcon(item, messageHolder);
        // The handler captures this row's item and holder. The icon can then be switched to its
        // read form in place, without rebinding the row.
        messageHolder.itemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //item置为已读
                item.setReadFlag(1);
                setReadIcon(item,messageHolder);
                MessageDetailActivity.start(item);
                //检测是否还有未读消息
                for (Message item : items) {
                    if (item.getReadFlag() != 1) {
                        return;
                    }
                }
                App.getInstance().getUserInfo().setHasNoReadMessage(false);
            }
        });
    }

    /**
     * A readFlag of 1 means read; any other value counts as unread. Types -1, 1, 2 and 3 each map
     * to their own read or unread icon. Any other type sets no image, so the view keeps whatever
     * image it already had.
     */
    private void setReadIcon(Message item, MessageHolder messageHolder) {
        if (item.getReadFlag() != 1) {
            if (item.getType() == -1) {
                messageHolder.itemMessage.setLeftImage(R.mipmap.n_icon_system_unread);
            }
            if (item.getType() == 1) {
                messageHolder.itemMessage.setLeftImage(R.mipmap.n_icon_business_unread);
            }
            if (item.getType() == 2) {
                messageHolder.itemMessage.setLeftImage(R.mipmap.n_icon_activity_unread);
            }
            if (item.getType() == 3) {
                messageHolder.itemMessage.setLeftImage(R.mipmap.n_icon_station_unread);
            }
        } else {
            if (item.getType() == -1) {
                messageHolder.itemMessage.setLeftImage(R.mipmap.n_icon_system_read);
            }
            if (item.getType() == 1) {
                messageHolder.itemMessage.setLeftImage(R.mipmap.n_icon_business_read);
            }
            if (item.getType() == 2) {
                messageHolder.itemMessage.setLeftImage(R.mipmap.n_icon_activity_read);
            }
            if (item.getType() == 3) {
                messageHolder.itemMessage.setLeftImage(R.mipmap.n_icon_station_read);
            }
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_message)
        LinearLayoutMenu itemMessage;
        @Bind(R.id.view)
        View view;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
