/*
 * Represents one bound card in a card list, pairing display data (icons, color, tip, withdrawable
 * amount) with a client-side selection flag. It is Serializable, so a chosen card can be passed
 * whole in an Intent or Bundle.
 */
package com.draromex.domain;

import java.io.Serializable;

/**
 * 用户绑定的银行卡 (列表项)
 */
public class BankCardSimple implements Serializable {
    private int card_id;
    private String icon;
    /**
     * A second icon address kept apart from icon; which one is shown is left to the caller.
     */
    private String icon_white;                    //白色图标
    private String bank_name;
    private String card_type;                     //如 储蓄卡
    private String card_no;
    private String user_name;
    private String color;                         //卡片颜色 #RRGGBB
    private String tip_content;                   //提示
    /**
     * Defaults to 0.0 when unset; it is stored as a double with no bound or rounding applied here.
     */
    private double withdraw_limit;                //可提现额度
    /**
     * Its accessors are isIsCompany/setIsCompany, built from the field name isCompany plus the
     * usual is/set prefix.
     */
    private boolean isCompany;                    //是否企业账户
    /**
     * The flag lives on each object, so marking one card selected does not clear the others. A
     * list holding several cards must reset the rest itself.
     */
    private boolean choose;                       //是否被选中 (仅客户端使用)

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon_white() {
        return icon_white;
    }

    public void setIcon_white(String icon_white) {
        this.icon_white = icon_white;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTip_content() {
        return tip_content;
    }

    public void setTip_content(String tip_content) {
        this.tip_content = tip_content;
    }

    public double getWithdraw_limit() {
        return withdraw_limit;
    }

    public void setWithdraw_limit(double withdraw_limit) {
        this.withdraw_limit = withdraw_limit;
    }

    public boolean isIsCompany() {
        return isCompany;
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
