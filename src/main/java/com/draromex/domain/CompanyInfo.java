/*
 * Collects the company details of a loan application as editable strings, plus an int id that ties
 * an edit to an existing loan record. Industry and size hold option ids as text, so a ChooseType
 * with id 3 is stored as "3". The income figures are free strings and are parsed nowhere in this
 * class.
 */
package com.draromex.domain;

/**
 * 借款企业信息, 行业、规模为 ChooseType 的 id
 */
public class CompanyInfo {
    /**
     * A new instance has id 0, the int default, until setId is called for an edit.
     */
    private int id;                               //编辑时为借款信息 id
    private String company_name;
    private String company_code;                  //统一社会信用代码
    /**
     * Expects the text form of a ChooseType id; for example String.valueOf(12) gives "12".
     */
    private String industry_type;                 //行业
    private String company_size;                  //企业规模
    private String company_area;
    private String company_phone;
    private String address;
    private String description;
    /**
     * The three income fields are strings, so any arithmetic needs parsing first.
     * Double.parseDouble throws NumberFormatException on empty or non-numeric text.
     */
    private String amount_income;
    private String total_income;
    private String income;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getCompany_size() {
        return company_size;
    }

    public void setCompany_size(String company_size) {
        this.company_size = company_size;
    }

    public String getCompany_area() {
        return company_area;
    }

    public void setCompany_area(String company_area) {
        this.company_area = company_area;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmount_income() {
        return amount_income;
    }

    public void setAmount_income(String amount_income) {
        this.amount_income = amount_income;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
