/*
 * Holds one income entry: a tender name, a date string, four double amounts and a repayment type
 * string, each set and read through plain accessors.
 */
package com.draromex.domain;

public class Income {
    private String tender_name;
    private String income_date;
    /**
     * The four amounts are stored separately and never combined here, so any total of money,
     * insterest, reward_money and service_money must be computed by the caller.
     */
    private double money;
    private double insterest;
    private double reward_money;
    private double service_money;
    /**
     * repayment_type is a string here, unlike the int field of the same name in CompanyLoanApply,
     * so values do not carry over between them without conversion.
     */
    private String repayment_type;

    public String getTender_name() {
        return tender_name;
    }

    public void setTender_name(String tender_name) {
        this.tender_name = tender_name;
    }

    public double getReward_money() {
        return reward_money;
    }

    public void setReward_money(double reward_money) {
        this.reward_money = reward_money;
    }

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getIncome_date() {
        return income_date;
    }

    public void setIncome_date(String income_date) {
        this.income_date = income_date;
    }

    public double getService_money() {
        return service_money;
    }

    public void setService_money(double service_money) {
        this.service_money = service_money;
    }

    public String getRepayment_type() {
        return repayment_type;
    }

    public void setRepayment_type(String repayment_type) {
        this.repayment_type = repayment_type;
    }
}
