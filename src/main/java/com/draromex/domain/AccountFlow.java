/*
 * Plain data holder for one fund-flow entry, with snake_case fields and matching getters and
 * setters. Every value, including the amount, is stored as a string.
 */
package com.draromex.domain;

/**
 * 资金流水记录
 */
public class AccountFlow {
    private String flow_type_msg;                 //流水类型说明
    private String icon;                          //图标地址
    private String create_date;                   //月份, 用于分组
    private String create_time;                   //时间
    /**
     * Kept as text, so any arithmetic must parse it first; per the field note, a leading "-" marks
     * an outflow.
     */
    private String money;                         //金额, 支出带 "-"

    public String getFlow_type_msg() {
        return flow_type_msg;
    }

    public void setFlow_type_msg(String flow_type_msg) {
        this.flow_type_msg = flow_type_msg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
