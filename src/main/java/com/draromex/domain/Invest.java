/*
 * Holds one investment record as three strings: a date, an amount and a phone; invsert_money is
 * not numeric, so callers must parse it before any arithmetic.
 */
package com.draromex.domain;

public class Invest {

    private String invsert_date;
    private String invsert_money;
    private String phone;

    public String getInvsert_money() {
        return invsert_money;
    }

    public void setInvsert_money(String invsert_money) {
        this.invsert_money = invsert_money;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvsert_date() {
        return invsert_date;
    }

    public void setInvsert_date(String invsert_date) {
        this.invsert_date = invsert_date;
    }
}
