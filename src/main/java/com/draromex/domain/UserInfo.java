/*
 * Holds the logged-in user's session token, id and account flags. Login state is read from uid,
 * and every boolean flag defaults to false until set.
 */
package com.draromex.domain;

/**
 * 登录用户信息
 */
public class UserInfo {
    /**
     * Starts as an empty string rather than null, so reading it before login does not return null.
     * setToken(null) would still store null.
     */
    private String token = "";                    //接口请求头 token
    /**
     * Because int fields default to 0, a new UserInfo reads as logged out until setUid gives it a
     * non-zero id.
     */
    private int uid;                              //0 为未登录
    private String username;                      //实名
    private String hideLoginPhoneNumber;          //隐藏中间四位的手机号
    private String avatars;                       //头像地址
    /**
     * The default 0 lies outside the listed codes 1 to 3 until a value is set.
     */
    private int idcard_status;                    //1 未认证, 2 审核中, 3 已认证
    private boolean pay_password;                 //是否设置了交易密码
    private boolean bankcard;                     //是否绑定了银行卡
    /**
     * Its accessors are isIs_borrow/setIs_borrow, keeping the field name after the is/set prefix.
     */
    private boolean is_borrow;                    //是否开通了借款账户
    private boolean hasNoReadMessage;             //是否有未读消息

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHideLoginPhoneNumber() {
        return hideLoginPhoneNumber;
    }

    public void setHideLoginPhoneNumber(String hideLoginPhoneNumber) {
        this.hideLoginPhoneNumber = hideLoginPhoneNumber;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public int getIdcard_status() {
        return idcard_status;
    }

    public void setIdcard_status(int idcard_status) {
        this.idcard_status = idcard_status;
    }

    public boolean isPay_password() {
        return pay_password;
    }

    public void setPay_password(boolean pay_password) {
        this.pay_password = pay_password;
    }

    public boolean isBankcard() {
        return bankcard;
    }

    public void setBankcard(boolean bankcard) {
        this.bankcard = bankcard;
    }

    public boolean isIs_borrow() {
        return is_borrow;
    }

    public void setIs_borrow(boolean is_borrow) {
        this.is_borrow = is_borrow;
    }

    public boolean isHasNoReadMessage() {
        return hasNoReadMessage;
    }

    public void setHasNoReadMessage(boolean hasNoReadMessage) {
        this.hasNoReadMessage = hasNoReadMessage;
    }
}
