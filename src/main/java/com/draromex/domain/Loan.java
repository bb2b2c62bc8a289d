/*
 * Summarises one loan application as a plain mutable holder with no checks. The amount is a
 * whole-number long, while the rate and the term are Strings that callers must parse. It also
 * keeps a creation date, a status message, a borrower-type code, the finance id and an edit flag.
 */
package com.draromex.domain;

public class Loan {
    /**
     * Defaults to false, so a record whose flag was never set reads as not editable to any caller
     * that checks isCanEdit.
     */
    private boolean canEdit;          //是否可以编辑
    /**
     * A long holds whole units only; a fractional amount cannot be stored without changing the
     * type.
     */
    private long money;               //借款金额
    private String rate;              //利率
    private String create_date;       //创建时间
    private int borrow_user_type;     //借款人类型  0是个人，1是企业
    private String borrow_time;      //周期
    private String status_msg;        //审核日志
    private int finance_id;            //标的id;

    public int getFinance_id() {
        return finance_id;
    }

    public void setFinance_id(int finance_id) {
        this.finance_id = finance_id;
    }

    public int getBorrow_user_type() {
        return borrow_user_type;
    }

    public void setBorrow_user_type(int borrow_user_type) {
        this.borrow_user_type = borrow_user_type;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public String getBorrow_time() {
        return borrow_time;
    }

    public void setBorrow_time(String borrow_time) {
        this.borrow_time = borrow_time;
    }
}
