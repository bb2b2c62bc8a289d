/*
 * Pairs the customer-service chat user id with the chat id; both are strings with no format check.
 */
package com.draromex.domain;

/**
 * 在线客服的聊天账号
 */
public class ChatInfo {
    private String userId;
    private String chatId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
