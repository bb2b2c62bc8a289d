/*
 * Holds one user's identity and verification details as a Serializable bean, so it can pass
 * through Java serialization, for example as an Intent extra. The three *_status fields are ints
 * that default to 0, and nothing here links them to the real_* Strings beside them or checks
 * either one. The setters come before the getters and none of them validates its input.
 */
package com.draromex.domain;

import java.io.Serializable;

public class PersonData implements Serializable {
    private String auser;
    private int real_status;
    private String real_name;
    private String addtime;
    private int mail_status;
    private String real_mail;
    private int phone_status;
    private String real_phone;
    /**
     * real_card and bank_card are Strings, so their digits and any leading zeros are kept exactly
     * as set.
     */
    private String real_card;
    private String bank_card;

    public void setAuser(String auser) {
        this.auser = auser;
    }

    public void setReal_status(int real_status) {
        this.real_status = real_status;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setMail_status(int mail_status) {
        this.mail_status = mail_status;
    }

    public void setReal_mail(String real_mail) {
        this.real_mail = real_mail;
    }

    public void setPhone_status(int phone_status) {
        this.phone_status = phone_status;
    }

    public void setReal_phone(String real_phone) {
        this.real_phone = real_phone;
    }

    public void setReal_card(String real_card) {
        this.real_card = real_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getAuser() {
        return auser;
    }

    public int getReal_status() {
        return real_status;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getMail_status() {
        return mail_status;
    }

    public String getReal_mail() {
        return real_mail;
    }

    public int getPhone_status() {
        return phone_status;
    }

    public String getReal_phone() {
        return real_phone;
    }

    public String getReal_card() {
        return real_card;
    }

    public String getBank_card() {
        return bank_card;
    }
}
