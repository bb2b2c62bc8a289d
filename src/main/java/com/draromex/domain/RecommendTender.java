/*
 * One recommended tender for display: title, annual rate, extra interest, term, repayment method
 * and tender type, held as a mutable bean.
 */
package com.draromex.domain;

/**
 * 推荐标的
 */
public class RecommendTender {
    private int id;
    private String title;
    /**
     * rate is a string while reward_interest is a double, so combining them needs a parse first.
     * For example, Double.parseDouble("8.0") + 1.5 gives 9.5.
     */
    private String rate;                          //年化利率(%)
    private double reward_interest;               //加息(%)
    /**
     * Term and repayment method are free text; no units are attached here.
     */
    private String borrowTime;                    //期限
    private String repayment_type;                //还款方式
    private String tender_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public double getReward_interest() {
        return reward_interest;
    }

    public void setReward_interest(double reward_interest) {
        this.reward_interest = reward_interest;
    }

    public String getBorrowTime() {
        return borrowTime;
    }

    public void setBorrowTime(String borrowTime) {
        this.borrowTime = borrowTime;
    }

    public String getRepayment_type() {
        return repayment_type;
    }

    public void setRepayment_type(String repayment_type) {
        this.repayment_type = repayment_type;
    }

    public String getTender_type() {
        return tender_type;
    }

    public void setTender_type(String tender_type) {
        this.tender_type = tender_type;
    }
}
