/*
 * Carries auto-invest settings as a mutable bean: two flags, an end date, a whole-number amount
 * and a double account figure, each reached through its own getter and setter.
 */
package com.draromex.domain;

public class AutoInvest {
    private boolean auto_invest;
    private String end_date;
    /**
     * money is an int, so fractional amounts cannot be stored here, while usable_account is a
     * double; end_date stays an unparsed string, and both flags start as false.
     */
    private int money;
    private boolean use_coupon;
    private double usable_account;


    public double getUsable_account() {
        return usable_account;
    }

    public void setUsable_account(double usable_account) {
        this.usable_account = usable_account;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isUse_coupon() {
        return use_coupon;
    }

    public void setUse_coupon(boolean use_coupon) {
        this.use_coupon = use_coupon;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public boolean isAuto_invest() {
        return auto_invest;
    }

    public void setAuto_invest(boolean auto_invest) {
        this.auto_invest = auto_invest;
    }
}
