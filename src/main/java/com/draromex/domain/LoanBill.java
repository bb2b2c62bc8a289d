/*
 * One upcoming loan bill, naming the tender by id, number and title, with its due date and amount.
 */
package com.draromex.domain;

/**
 * 借款账单
 */
public class LoanBill {
    private int tenderId;
    private String tenderNo;
    private String tenderName;
    /**
     * Kept as text. Because the pattern is year-first and zero-padded, compareTo on two such
     * strings orders them by date.
     */
    private String repayDate;                     //yyyy-MM-dd
    /**
     * Held as a string, unlike the double amounts in LoanRepayment.
     */
    private String repayMoney;

    public int getTenderId() {
        return tenderId;
    }

    public void setTenderId(int tenderId) {
        this.tenderId = tenderId;
    }

    public String getTenderNo() {
        return tenderNo;
    }

    public void setTenderNo(String tenderNo) {
        this.tenderNo = tenderNo;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }
}
