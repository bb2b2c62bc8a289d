/*
 * Collects the fields of one personal loan application: amounts and terms, free-text purposes, the
 * project and finance ids, six lists of document strings and a list of ImageParam entries, each
 * behind a getter and setter that do no checks. Because of the defaults, most getters never return
 * null on a fresh object, but infoId, financeId and rate start out null. The lists are held and
 * handed out by reference, so adding to a list returned by a getter changes the application
 * itself.
 */
package com.draromex.domain;

import java.util.ArrayList;
import java.util.List;

public class PersonLoanApply {
    /**
     * The boxed Integer fields start at 0 rather than null, so unboxing getBorrowType() into an
     * int works on a fresh object; passing null to one of their setters makes that unboxing throw
     * NullPointerException again.
     */
    private Integer borrowType = 0;         //借款种类
    private double money;                   //借款金额
    /**
     * borrow_time is a count in the unit set by borrow_time_type; for example, borrow_time 12 with
     * borrow_time_type 0 means a twelve-month term.
     */
    private Integer borrow_time = 0;        //周期
    private Integer borrow_time_type = 0;   //周期单位 0 月;
    /**
     * rate has no default, so getRate() returns null until setRate is called, and callers must
     * check for null before parsing it.
     */
    private String rate;                    //年化利率(单位：%)系统给定=-条件筛选=》匹配选中=》值=》赋值
    private int repayment_time = 0;         //代偿次数，默认显示0
    private Integer repayment_type = 0;     //还款方式
    private String money_purpose = "";      //借款用途
    private String tender_purpose = "";     //收益用途
    private String repayment_source = "";   //还款来源
    /**
     * infoId and financeId start as null, so int id = getInfoId() throws NullPointerException on a
     * fresh application; check them for null or set them first.
     */
    private Integer infoId;                 //项目ID
    private Integer financeId;              //标的ID
    /**
     * Each document list starts as an empty ArrayList, so getUser_idcards().add(s) works straight
     * away; a setter swaps in the caller's own list reference in its place.
     */
    private List<String>   user_idcards = new ArrayList<>();             //身份证正反面
    private List<String>   income_certifys = new ArrayList<>();          //收入证明
    private List<String>   finical_certifys = new ArrayList<>();         //银行流水
    private List<String>   work_certifys = new ArrayList<>();            //工作证明
    private List<String>   education_certifys = new ArrayList<>();       //学历证书
    private List<String>   social_cards = new ArrayList<>();             //社保卡
    private List<ImageParam> imageParams = new ArrayList<>();            //图片地址列表;

    public Integer getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(Integer borrowType) {
        this.borrowType = borrowType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public Integer getBorrow_time() {
        return borrow_time;
    }

    public void setBorrow_time(Integer borrow_time) {
        this.borrow_time = borrow_time;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getRepayment_time() {
        return repayment_time;
    }

    public void setRepayment_time(int repayment_time) {
        this.repayment_time = repayment_time;
    }

    public Integer getRepayment_type() {
        return repayment_type;
    }

    public void setRepayment_type(Integer repayment_type) {
        this.repayment_type = repayment_type;
    }

    public String getMoney_purpose() {
        return money_purpose;
    }

    public void setMoney_purpose(String money_purpose) {
        this.money_purpose = money_purpose;
    }

    public String getTender_purpose() {
        return tender_purpose;
    }

    public void setTender_purpose(String tender_purpose) {
        this.tender_purpose = tender_purpose;
    }

    public String getRepayment_source() {
        return repayment_source;
    }

    public void setRepayment_source(String repayment_source) {
        this.repayment_source = repayment_source;
    }

    public List<String> getUser_idcards() {
        return user_idcards;
    }

    public void setUser_idcards(List<String> user_idcards) {
        this.user_idcards = user_idcards;
    }

    public List<String> getIncome_certifys() {
        return income_certifys;
    }

    public void setIncome_certifys(List<String> income_certifys) {
        this.income_certifys = income_certifys;
    }

    public List<String> getFinical_certifys() {
        return finical_certifys;
    }

    public void setFinical_certifys(List<String> finical_certifys) {
        this.finical_certifys = finical_certifys;
    }

    public List<String> getWork_certifys() {
        return work_certifys;
    }

    public void setWork_certifys(List<String> work_certifys) {
        this.work_certifys = work_certifys;
    }

    public List<String> getEducation_certifys() {
        return education_certifys;
    }

    public void setEducation_certifys(List<String> education_certifys) {
        this.education_certifys = education_certifys;
    }

    public List<String> getSocial_cards() {
        return social_cards;
    }

    public void setSocial_cards(List<String> social_cards) {
        this.social_cards = social_cards;
    }

    public Integer getBorrow_time_type() {
        return borrow_time_type;
    }

    public void setBorrow_time_type(Integer borrow_time_type) {
        this.borrow_time_type = borrow_time_type;
    }

    public Integer getInfoId() {
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }

    public Integer getFinanceId() {
        return financeId;
    }

    public void setFinanceId(Integer financeId) {
        this.financeId = financeId;
    }

    public List<ImageParam> getImageParams() {
        return imageParams;
    }

    public void setImageParams(List<ImageParam> imageParams) {
        this.imageParams = imageParams;
    }
}
