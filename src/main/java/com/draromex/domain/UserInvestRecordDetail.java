/*
 * Carries one repayment entry (date, amount, status and id), all as Strings stored and returned
 * unchanged. Unlike the other domain classes here, it does not implement Serializable.
 */
package com.draromex.domain;

/**
 * 回款详情里面的还款信息封装
 */
public class UserInvestRecordDetail {
	/**
	 * 回款日期
	 */
	private String repay_date;
	/**
	 * 回款金额
	 */
	private String money;
	/**
	 * 回款状态
	 */
	private String status;
	/**
	 * 回款id
	 */
	private String id;

	

	public void setId(String id) {
		this.id = id;
	}

	public void setRepay_date(String repay_date) {
		this.repay_date = repay_date;
	}

	/**
	 * money is text, so any arithmetic on it needs parsing by the caller.
	 */
	public void setMoney(String money) {
		this.money = money;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public String getRepay_date() {
		return repay_date;
	}

	public String getMoney() {
		return money;
	}

	public String getStatus() {
		return status;
	}
 
	
}
