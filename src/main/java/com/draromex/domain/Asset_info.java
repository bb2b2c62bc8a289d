/*
 * Holds eight double amounts for one account summary as a plain mutable bean; callers fill it
 * through the setters and read it back through the getters, with no other logic in between.
 */
package com.draromex.domain;

public class Asset_info {
    private double redenvelope;
    /**
     * total is stored as given and is never computed from use_money, no_use_money or any other
     * field, so nothing here keeps these amounts consistent with each other.
     */
    private double total;
    private double use_money;
    private double no_use_money;
    private double collection;
    private double user_proceeds;
    private double user_all_wait_interest;
    private double user_all_wait_money;

    /**
     * Setters accept any double, including negatives, NaN and infinities; a field that was never
     * set reads back as 0.0.
     */
    public void setRedenvelope(double redenvelope) {
        this.redenvelope = redenvelope;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUse_money(double use_money) {
        this.use_money = use_money;
    }

    public void setNo_use_money(double no_use_money) {
        this.no_use_money = no_use_money;
    }

    public void setCollection(double collection) {
        this.collection = collection;
    }

    public void setUser_proceeds(double user_proceeds) {
        this.user_proceeds = user_proceeds;
    }

    public void setUser_all_wait_interest(double user_all_wait_interest) {
        this.user_all_wait_interest = user_all_wait_interest;
    }

    public void setUser_all_wait_money(double user_all_wait_money) {
        this.user_all_wait_money = user_all_wait_money;
    }

    public double getRedenvelope() {
        return redenvelope;
    }

    public double getTotal() {
        return total;
    }

    public double getUse_money() {
        return use_money;
    }

    public double getNo_use_money() {
        return no_use_money;
    }

    public double getCollection() {
        return collection;
    }

    public double getUser_proceeds() {
        return user_proceeds;
    }

    public double getUser_all_wait_interest() {
        return user_all_wait_interest;
    }

    public double getUser_all_wait_money() {
        return user_all_wait_money;
    }
}
