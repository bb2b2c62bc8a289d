// Stand-in for Hyphenate EaseUI's com.hyphenate.easeui.domain.EaseUser: a chat user and its nickname.
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String username;
    private String nick;

    public EaseUser(String username) {
        this.username = username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
