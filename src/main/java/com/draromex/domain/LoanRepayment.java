/*
 * One installment of a loan: its status code, due date, four money parts as separate doubles, and
 * the tender's title.
 */
package com.draromex.domain;

/**
 * 借款的一期还款
 */
public class LoanRepayment {
    private int id;
    /**
     * The int default 0 means a freshly built instance reads as 待还 until setStatus runs. Codes
     * outside 0 to 5 are not rejected.
     */
    private int status;                           //0 待还, 1 部分还款, 2 已还款, 3 已逾期, 4 已作废, 5 立即还款
    private String repayDate;
    /**
     * No total field exists, so any sum of the four parts is left to callers. Doubles carry binary
     * rounding; for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double account;                       //本金
    private double interest;                      //利息
    private double fee;                           //手续费
    private double damages;                       //罚息
    private String tenderTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public double getAccount() {
        return account;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getDamages() {
        return damages;
    }

    public void setDamages(double damages) {
        this.damages = damages;
    }

    public String getTenderTitle() {
        return tenderTitle;
    }

    public void setTenderTitle(String tenderTitle) {
        this.tenderTitle = tenderTitle;
    }
}
