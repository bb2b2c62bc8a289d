// Stand-in for Hyphenate chat's com.hyphenate.chat.EMMessage: a text message from the current user to another.
package com.hyphenate.chat;

public class EMMessage {

    private final String from;
    private final String to;
    private final EMTextMessageBody body;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /** A text message to send from the logged-in user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), toChatUsername, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    /** A string attribute the sender attached; nothing here attaches attributes, so the default comes back. */
    public String getStringAttribute(String name, String defaultValue) {
        return defaultValue;
    }
}
