/*
 * Describes a bank offered when binding a card, with its icon, description and limits. It is
 * Serializable, so a whole instance can be put into an Intent extra or a Bundle.
 */
package com.draromex.domain;

import java.io.Serializable;

/**
 * 银行 (绑卡时选择), 单笔与单日限额单位为元
 */
public class Bank implements Serializable {
    private int bank_id;
    private String name;
    private String icon;                          //图标地址
    private String content;                       //说明
    /**
     * Both limits are plain doubles with no range check here, and nothing ties the single limit to
     * the daily one. An instance whose setters were never called reports 0.0 for each limit.
     */
    private double oneday_money;                  //单日限额
    private double single_money;                  //单笔限额

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getOneday_money() {
        return oneday_money;
    }

    public void setOneday_money(double oneday_money) {
        this.oneday_money = oneday_money;
    }

    public double getSingle_money() {
        return single_money;
    }

    public void setSingle_money(double single_money) {
        this.single_money = single_money;
    }
}
