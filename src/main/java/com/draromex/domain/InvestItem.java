/*
 * Carries one investment listing as a plain mutable holder: other code fills it through the
 * setters and reads it back through the getters, with no validation, defaults or derived values in
 * between. Most fields are Strings, even those whose comments describe numeric codes or amounts,
 * so any caller that compares or computes with them must parse them first; only surplus_time,
 * is_commingsoon, use_account and is_touzi are ints. Unset String fields read as null and unset
 * int fields read as 0.
 */
package com.draromex.domain;

public class InvestItem {
    private String bid;
    private String title;
    private String name;
    private String apr;
    private String repayment_account;
    private String borrow_name_type;
    private String account;
    private String borrow_type;
    /**
     * type is a String, so a check for code 1 has to compare against the text "1" (for example
     * with equals), not the number 1; a null type matches neither code.
     */
    private String type;// 0 自定义标 1 经融宝标
    /**
     * The value is kept exactly as given; nothing here checks that progress_bar is 0 when type is
     * 0, so that consistency depends on whoever calls setProgress_bar.
     */
    private String progress_bar;// 当为定期宝标（type=1）时，progress_bar有值;
                                // 当为散标（type=0）时，progress_bar=0,不需要处理该字段
    private String status;// 0 未投满 1已投满、需等定宝开始  2进行中  3还款中、已还清
    private String award_apr;
    private String auto_time;
    private String limit_time;// 起投金额
    private String is_recommend;// 0不推荐  1推荐投资,特殊标记
    private String back_time;// 单位：月
    /**
     * Unlike the neighbouring time fields this is an int, so it defaults to 0 when never set,
     * which looks the same as a real time difference of zero.
     */
    private int surplus_time;//距离开始时间差
    private String repay_type;//还款类型
    private String supply;
    private String tip;
    /**
     * An item that was never given a value reads as 0 here.
     */
    private int is_commingsoon;// 0 标签结束 1 标签开始
    private int use_account;//用户可用金额
    /**
     * Because 0 is both the unset default and a real code, an item built without calling
     * setIs_touzi reads as the 0 case.
     */
    private int is_touzi;// 1 立即投资 0查看详情

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setRepayment_account(String repayment_account) {
        this.repayment_account = repayment_account;
    }

    public void setBorrow_name_type(String borrow_name_type) {
        this.borrow_name_type = borrow_name_type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBorrow_type(String borrow_type) {
        this.borrow_type = borrow_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProgress_bar(String progress_bar) {
        this.progress_bar = progress_bar;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAward_apr(String award_apr) {
        this.award_apr = award_apr;
    }

    public void setAuto_time(String auto_time) {
        this.auto_time = auto_time;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }

    public void setSurplus_time(int surplus_time) {
        this.surplus_time = surplus_time;
    }

    public void setRepay_type(String repay_type) {
        this.repay_type = repay_type;
    }

    public void setIs_commingsoon(int is_commingsoon) {
        this.is_commingsoon = is_commingsoon;
    }

    public void setUse_account(int use_account) {
        this.use_account = use_account;
    }

    public void setIs_touzi(int is_touzi) {
        this.is_touzi = is_touzi;
    }

    public void setSupply(String supply) {
        this.supply = supply;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getApr() {
        return apr;
    }

    public String getRepayment_account() {
        return repayment_account;
    }

    public String getBorrow_name_type() {
        return borrow_name_type;
    }

    public String getAccount() {
        return account;
    }

    public String getBorrow_type() {
        return borrow_type;
    }

    public String getType() {
        return type;
    }

    public String getProgress_bar() {
        return progress_bar;
    }

    public String getStatus() {
        return status;
    }

    public String getAward_apr() {
        return award_apr;
    }

    public String getAuto_time() {
        return auto_time;
    }

    public String getLimit_time() {
        return limit_time;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public String getBack_time() {
        return back_time;
    }

    public int getSurplus_time() {
        return surplus_time;
    }

    public String getRepay_type() {
        return repay_type;
    }

    public int getIs_commingsoon() {
        return is_commingsoon;
    }

    public int getUse_account() {
        return use_account;
    }

    public int getIs_touzi() {
        return is_touzi;
    }

    public String getSupply() {
        return supply;
    }

    public String getTip() {
        return tip;
    }
}
