/*
 * Gathers a company loan application into one mutable bean: identifiers, amount, term, rate,
 * repayment details and purpose texts as strings or int codes, plus five lists of string entries
 * and a list of ImageParam. Callers fill it through setters and read it back through getters; the
 * class performs no validation, parsing or defaulting of its own.
 */
package com.draromex.domain;

import java.util.List;

public class CompanyLoanApply {

    private String infoId;
    private String financeId;
    /**
     * borrowType, borrow_time_type and repayment_type are int codes with no constants defined
     * here, so an unset code reads as 0, and the class does not restrict their range.
     */
    private int borrowType;//借款方式
    /**
     * money, borrow_time, rate and repayment_time are strings, so no numeric or date check happens
     * on them and callers must parse them; unset, they are null.
     */
    private String money;
    private String borrow_time;
    private int borrow_time_type;
    private String rate;
    private String repayment_time;
    private int repayment_type;
    private String money_purpose;
    private String tender_purpose;
    private String repayment_source;
    /**
     * Each list field is null until its setter runs, so a caller that iterates one must handle
     * null.
     */
    private List<String> company_licensess;
    private List<String> organize_codes;
    private List<String> user_idcards;
    private List<String> regist_cards;
    private List<String> verifications;
    private List<ImageParam> imageParams;

    public List<ImageParam> getImageParams() {
        return imageParams;
    }

    /**
     * The setter stores the caller's list reference without copying, and the getter hands the same
     * reference back, so later changes to that list from either side show up in this object.
     */
    public void setImageParams(List<ImageParam> imageParams) {
        this.imageParams = imageParams;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getFinanceId() {
        return financeId;
    }

    public void setFinanceId(String financeId) {
        this.financeId = financeId;
    }

    public int getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(int borrowType) {
        this.borrowType = borrowType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBorrow_time() {
        return borrow_time;
    }

    public void setBorrow_time(String borrow_time) {
        this.borrow_time = borrow_time;
    }

    public int getBorrow_time_type() {
        return borrow_time_type;
    }

    public void setBorrow_time_type(int borrow_time_type) {
        this.borrow_time_type = borrow_time_type;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRepayment_time() {
        return repayment_time;
    }

    public void setRepayment_time(String repayment_time) {
        this.repayment_time = repayment_time;
    }

    public int getRepayment_type() {
        return repayment_type;
    }

    public void setRepayment_type(int repayment_type) {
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

    public List<String> getCompany_licensess() {
        return company_licensess;
    }

    /**
     * Like the other list setters, this keeps the given reference; passing null returns the field
     * to its unset state.
     */
    public void setCompany_licensess(List<String> company_licensess) {
        this.company_licensess = company_licensess;
    }

    public List<String> getOrganize_codes() {
        return organize_codes;
    }

    public void setOrganize_codes(List<String> organize_codes) {
        this.organize_codes = organize_codes;
    }

    public List<String> getUser_idcards() {
        return user_idcards;
    }

    public void setUser_idcards(List<String> user_idcards) {
        this.user_idcards = user_idcards;
    }

    public List<String> getRegist_cards() {
        return regist_cards;
    }

    public void setRegist_cards(List<String> regist_cards) {
        this.regist_cards = regist_cards;
    }

    public List<String> getVerifications() {
        return verifications;
    }

    public void setVerifications(List<String> verifications) {
        this.verifications = verifications;
    }
}
