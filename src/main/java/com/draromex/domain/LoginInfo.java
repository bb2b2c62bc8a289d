/*
 * An immutable login request; it has no setters.
 */
package com.draromex.domain;

/**
 * 登录请求: {"phone": 账号, "password": 密码}
 */
public class LoginInfo {
    private String phone;
    private String password;

    /**
     * The account argument is stored in phone, so whatever was entered as the account goes under
     * the phone key.
     */
    public LoginInfo(String account, String password) {
        this.phone = account;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
