/*
 * Holds one reward entry entirely as Strings behind plain accessors with no checks; because money
 * is a String, callers must parse it before doing any arithmetic.
 */
package com.draromex.domain;

public class RewardRecord {
    private String auser;
    private String money;
    private String level;
    private String create_date;


    public void setMoney(String money) {
        this.money = money;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setAuser(String auser) {
        this.auser = auser;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getMoney() {
        return money;
    }

    public String getLevel() {
        return level;
    }

    public String getAuser() {
        return auser;
    }

    public String getCreate_date() {
        return create_date;
    }
}
