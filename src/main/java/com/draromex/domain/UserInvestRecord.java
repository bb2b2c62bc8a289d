/*
 * Holds one of a user's investment records: offering name, rate and term as text, investment time,
 * principal, interest, reward, service money, ids, offering type and invested amount. Accessors
 * store and return fields directly. The exception is the principal, interest and reward getters,
 * which return Strings built by InterestCalculator.formatTwoDecimals from the stored doubles.
 */
package com.draromex.domain;

import com.draromex.util.InterestCalculator;

import java.io.Serializable;

public class UserInvestRecord implements Serializable{
	/**
	 * 标的名称
	 */
	private String tenderName;
	
	/**
	 * 标的收益率
	 */
	private String tenderRate;
	/**
	 * 标的期限,天或者月
	 */
	private String tenderBorrowTime;
	/**
	 * 投资月份
	 */
	private String investMonth;
	/**
	 * 投资时间
	 */
	private String investTime;
	/**
	 * 本金
	 */
	private double paymentMoney;
	/**
	 * 利息
	 */
	private double paymentInterest;
	/**
	 * 活动奖励
	 */
	private double reward;
	
	/**
	 * service_money is stored as a double and, unlike principal, interest and reward, is returned
	 * unformatted by getService_money.
	 */
	private double service_money;

	/**
	 * 标的id
	 */
	private int tendId;

	/**
	 * 标的类型,1商贷,2保理,3小额贷,100体验标,101会员标
	 */
	private int tenderType;

	/**
	 * 投资记录id
	 */
	private int investId;
	
	/**
	 * 投资金额
	 */
	private int investMoney;

	public String getTenderName() {
		return tenderName;
	}

	public void setTenderName(String tenderName) {
		this.tenderName = tenderName;
	}

	public String getTenderRate() {
		return tenderRate;
	}

	public void setTenderRate(String tenderRate) {
		this.tenderRate = tenderRate;
	}

	public String getTenderBorrowTime() {
		return tenderBorrowTime;
	}

	public void setTenderBorrowTime(String tenderBorrowTime) {
		this.tenderBorrowTime = tenderBorrowTime;
	}

	public String getInvestMonth() {
		return investMonth;
	}

	public void setInvestMonth(String investMonth) {
		this.investMonth = investMonth;
	}

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	/**
	 * Returns text rather than the double passed to setPaymentMoney, so reading a value and
	 * setting it back requires parsing the String. The same holds for interest and reward.
	 */
	public String getPaymentMoney() {
		return InterestCalculator.formatTwoDecimals(paymentMoney);
	}

	public void setPaymentMoney(double paymentMoney) {
		this.paymentMoney = paymentMoney;
	}

	public String getPaymentInterest() {
		
		return InterestCalculator.formatTwoDecimals(paymentInterest);
	}

	public void setPaymentInterest(double paymentInterest) {
		this.paymentInterest = paymentInterest;
	}

	public String getReward() {
		return InterestCalculator.formatTwoDecimals(reward);
	}

	public void setReward(double reward) {
		this.reward = reward;
	}

	public int getTendId() {
		return tendId;
	}

	public void setTendId(int tendId) {
		this.tendId = tendId;
	}

	public int getTenderType() {
		return tenderType;
	}

	/**
	 * The type codes listed on the field are the values of Tender's TYPE_ constants, but this
	 * class does not reference them and accepts any int.
	 */
	public void setTenderType(int tenderType) {
		this.tenderType = tenderType;
	}

	public int getInvestId() {
		return investId;
	}

	public void setInvestId(int investId) {
		this.investId = investId;
	}

	public int getInvestMoney() {
		return investMoney;
	}

	/**
	 * investMoney is an int, whereas Tender keeps its amounts as long.
	 */
	public void setInvestMoney(int investMoney) {
		this.investMoney = investMoney;
	}

	public double getService_money() {
		return service_money;
	}

	public void setService_money(double service_money) {
		this.service_money = service_money;
	}
	
	
	
}
