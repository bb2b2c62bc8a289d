/*
 * Holds a user's identity and account-security data (name, ID card number and image location,
 * email, phone, withdrawal password) along with integer states for each verification step and an
 * overall security level. It is a Serializable data holder. Each setter only stores its argument
 * and each getter returns the stored field, with no validation, conversion or cross-field checks,
 * so callers decide which values are meaningful.
 */
package com.draromex.domain;

import java.io.Serializable;

public class Security_info implements Serializable{
	
	/**
	 * 未认证
	 */
	public static final int STATUS_NORMAL = 0;
	/**
	 *等待审核 
	 */
	public static final int STATUS_AUDIT_PENDING = 1;
	/**
	 * 审核成功
	 */
	public static final int STATUS_AUDIT = 2;
    private String user_id;
    /**
     * addtime is stored as text, and no date format is checked or parsed here.
     */
    private String addtime;
    private String real_name;
    private String real_card;//身份证号码
    private String real_card_base;//身份证人头像上传地址
    private String real_mail;//邮箱地址
    private String real_phone;//手机号码
    private String pay_pwd;//用户提现密码
    /**
     * The status and level fields are ints that start at 0, which equals STATUS_NORMAL, until a
     * setter runs. The setters accept any int, including negative or out-of-range values.
     */
    private int mail_status;//邮箱认证状态
    private int real_status;//实名认证状态
    private int phone_status;//手机认证状态
    private int card_status;//银行卡认证状态
    private int account_security_level;//安全等级
    private int bank_status;//银行开户状态
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setCard_status(int card_status) {
		this.card_status = card_status;
	}
	public void setReal_status(int real_status) {
		this.real_status = real_status;
	}
	public void setReal_card(String real_card) {
		this.real_card = real_card;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public void setMail_status(int mail_status) {
		this.mail_status = mail_status;
	}
	public void setReal_mail(String real_mail) {
		this.real_mail = real_mail;
	}
	public void setPhone_status(int phone_status) {
		this.phone_status = phone_status;
	}
	public void setReal_phone(String real_phone) {
		this.real_phone = real_phone;
	}
	public void setPay_pwd(String pay_pwd) {
		this.pay_pwd = pay_pwd;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAccount_security_level(int account_security_level) {
		this.account_security_level = account_security_level;
	}
	public void setReal_card_base(String real_card_base) {
		this.real_card_base = real_card_base;
	}
	public void setBank_status(int bank_status) {
		this.bank_status = bank_status;
	}
	public String getUser_id() {
		return user_id;
	}
	public int getCard_status() {
		return card_status;
	}
	public int getReal_status() {
		return real_status;
	}
	public String getReal_card() {
		return real_card;
	}
	public String getReal_name() {
		return real_name;
	}
	public int getMail_status() {
		return mail_status;
	}
	public String getReal_mail() {
		return real_mail;
	}
	public int getPhone_status() {
		return phone_status;
	}
	public String getReal_phone() {
		return real_phone;
	}
	public String getPay_pwd() {
		return pay_pwd;
	}
	public String getAddtime() {
		return addtime;
	}
	public int getAccount_security_level() {
		return account_security_level;
	}
	public String getReal_card_base() {
		return real_card_base;
	}
	public int getBank_status() {
		return bank_status;
	}
    
    

}
