/*
 * Bundles card and payment details as strings in a serializable bean; every field is read and
 * written only through its getter and setter, with no parsing or checks.
 */
package com.draromex.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or renaming a field changes it, and instances serialized before the change will no
 * longer deserialize.
 */
public class CashCardMess implements Serializable{

    /**
     * money is kept as a string, so callers must parse it before any arithmetic; every field
     * starts as null.
     */
    private String money;
    private String cid;
    private String pay_code;

    public String getReal_phone() {
        return real_phone;
    }

    public void setReal_phone(String real_phone) {
        this.real_phone = real_phone;
    }

    public String getReal_card() {
        return real_card;
    }

    public void setReal_card(String real_card) {
        this.real_card = real_card;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    private String image;
    private String username;
    private String card;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * Java allows fields to be declared after the methods that use them, so these four are in
     * scope for the accessors above.
     */
    private String bank_name;
    private String real_phone;
    private String real_card;
    private String bank_id;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }


    public void setUsername(String username) {
        this.username = username;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMoney() {
        return money;
    }

    public String getCid() {
        return cid;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getImage() {
        return image;
    }



    public String getUsername() {
        return username;
    }

    public String getCard() {
        return card;
    }

}
