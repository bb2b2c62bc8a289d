/*
 * One row of a tender's repayment plan: the combined principal-and-interest amount as text, a
 * period number and a type string.
 */
package com.draromex.domain;

/**
 * 标的还款计划的一期
 */
public class TenderRepayment {
    private String accountAndinterest;            //本息
    /**
     * An int that defaults to 0 until setPeriods runs.
     */
    private int periods;                          //期数
    private String type;

    public String getAccountAndinterest() {
        return accountAndinterest;
    }

    public void setAccountAndinterest(String accountAndinterest) {
        this.accountAndinterest = accountAndinterest;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
