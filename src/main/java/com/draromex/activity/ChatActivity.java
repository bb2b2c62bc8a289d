/*
 * Runs a text chat with one customer-service account through the Hyphenate EMClient chat manager.
 * The peer id comes from the intent extra "userId". The message list is rebuilt from the locally
 * stored conversation when the page opens and after each send. Each message is labelled by whether
 * its sender is that peer.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 在线客服聊天
 */
@ContentView(value = R.layout.activity_chat)
public class ChatActivity extends BaseActivity {

    /** 客服的聊天id */
    private String userId;
    LinearLayout messageList;
    EditText messageInput;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("在线客服");
        showBackButton();
        userId = getIntent().getStringExtra("userId");
        messageList = (LinearLayout) findViewById(R.id.message_list);
        messageInput = (EditText) findViewById(R.id.et_message);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(messageInput.getText().toString());
            }
        });
        showConversation();
    }

    void sendMessage(String text) {
        // Empty input returns early, so nothing is sent and the field is not cleared.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
        // The field is cleared only after the message has been handed to the chat manager.
        messageInput.setText("");
        showConversation();
    }

    private void showConversation() {
        // Existing rows are removed first, so each rebuild shows every message once instead of
        // appending them again.
        messageList.removeAllViews();
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(userId).getAllMessages()) {
            TextView textView = new TextView(this);
            // A message whose sender equals userId is shown as the agent's; any other sender is
            // shown as the user's own.
            textView.setText((userId.equals(message.getFrom()) ? "客服: " : "我: ") + message.getBody().getMessage());
            messageList.addView(textView);
        }
    }
}
