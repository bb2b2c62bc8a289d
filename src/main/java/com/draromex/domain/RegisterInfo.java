/*
 * An immutable registration request, built in one constructor call; it has no setters.
 */
package com.draromex.domain;

/**
 * 注册请求: {"phone": 手机号, "password": 密码, "code": 短信验证码}
 */
public class RegisterInfo {
    private String phone;
    private String password;
    private String code;

    /**
     * The smsCode argument is stored as code, the key the request body uses.
     */
    public RegisterInfo(String phone, String password, String smsCode) {
        this.phone = phone;
        this.password = password;
        this.code = smsCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }
}
