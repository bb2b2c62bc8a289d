/*
 * Holds a borrower's personal profile for a loan application, all as strings. Education, marriage,
 * capital, housing, company type and working time carry option ids in text form. Location is split
 * into a household pair (province, city), a current pair (now_province, now_city) and a free
 * address line.
 */
package com.draromex.domain;

/**
 * 借款人个人信息, 学历等为 ChooseType 的 id
 */
public class PersonInfo {
    /**
     * Expects the text form of a ChooseType id, so id 2 is stored as "2". An unset field stays
     * null rather than empty.
     */
    private String education;
    private String marriage;
    private String capital;
    private String housing;
    private String company_type;
    private String working_times;
    /**
     * The household and current pairs are independent; setting one neither fills nor checks the
     * other.
     */
    private String province;                      //户籍所在省
    private String city;
    private String now_province;                  //现居住省
    private String now_city;
    private String detail_address;
    /**
     * Both income fields are strings, so turning them into numbers needs parsing.
     * Double.parseDouble throws NumberFormatException on empty or non-numeric text.
     */
    private String income;
    private String orther_income;                 //其它收入

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getHousing() {
        return housing;
    }

    public void setHousing(String housing) {
        this.housing = housing;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getWorking_times() {
        return working_times;
    }

    public void setWorking_times(String working_times) {
        this.working_times = working_times;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNow_province() {
        return now_province;
    }

    public void setNow_province(String now_province) {
        this.now_province = now_province;
    }

    public String getNow_city() {
        return now_city;
    }

    public void setNow_city(String now_city) {
        this.now_city = now_city;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getOrther_income() {
        return orther_income;
    }

    public void setOrther_income(String orther_income) {
        this.orther_income = orther_income;
    }
}
