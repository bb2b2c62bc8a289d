/*
 * Carries the full details of one bound bank card: holder, reserved phone, branch location and
 * identity text, as a mutable bean. Unlike BankCardSimple it is not Serializable, so it cannot
 * travel in a Bundle as a Serializable extra.
 */
package com.draromex.domain;

/**
 * 用户绑定的银行卡详情
 */
public class BankCard {
    /**
     * user_name and card_no share names with fields of BankCardSimple but are separate values, and
     * nothing here links the two classes.
     */
    private String user_name;
    private String card_no;
    private String phone;                         //预留手机号
    private String provice;                       //开户行所在省
    private String city;
    private String bank_name;
    private String bank_branch;                   //开户支行
    /**
     * The identity text is held as one string and is not split into parts here.
     */
    private String idcard_msg;                    //持卡人身份信息

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public String getIdcard_msg() {
        return idcard_msg;
    }

    public void setIdcard_msg(String idcard_msg) {
        this.idcard_msg = idcard_msg;
    }
}
