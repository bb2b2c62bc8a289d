// Stand-in for Hyphenate chat's com.hyphenate.chat.EMChatManager: sending a message puts it in the conversation
// with its receiver, kept in memory (there is no IM server here to deliver it).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).appendMessage(message);
    }

    /** The conversation with a user, started empty the first time it is asked for. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }
}
