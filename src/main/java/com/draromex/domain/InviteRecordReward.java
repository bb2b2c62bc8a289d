/*
 * One invite reward entry. Time and money are both raw strings, so no date or amount parsing
 * happens here.
 */
package com.draromex.domain;

/**
 * 邀请好友的奖励记录
 */
public class InviteRecordReward {
    private String time;
    private String money;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
