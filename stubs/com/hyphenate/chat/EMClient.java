// Stand-in for Hyphenate chat's com.hyphenate.chat.EMClient, whose IM server can't be had here.
// The client lives in this process: login takes the user as the current one and succeeds, logout clears it,
// and chatManager() keeps the conversations of the messages sent, so a chat screen can show them back.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    /** Logs the current user out; answers 0 (success) as the real client does. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
