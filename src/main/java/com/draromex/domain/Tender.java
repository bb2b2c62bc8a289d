/*
 * Describes one investment offering: its rate and progress text, term, repayment method, total and
 * remaining amounts, investment limits, rewards, fees, flags and a list of icon entries. The class
 * is a Serializable holder whose accessors only read and write fields. None of them compute one
 * value from another or keep amounts consistent, so, for example, setting money does not change
 * surplus_amout. Icons are held as TenderIconsEntity objects, an inner class whose instances
 * belong to an enclosing Tender.
 */
package com.draromex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 投资标的
 */
public class Tender implements Serializable {

	/**
	 * 体验标类型
	 */
	public static final int TYPE_TASTE_TENDER = 100;

	/**
	 * 会员标类型
	 */
	public static final int TYPE_MEMBER_TENDER = 101;
	
	/**
	 * 商贷标类型
	 */
	public static final int TYPE_BUSINESS_LOAN = 1;
	/**
	 * 保理标类型
	 */
	public static final int TYPE_FACTORING = 2;
	
	/**
	 * 小额贷类型
	 */
	public static final int TYPE_SMALL_LOAN = 3;
	/**
	 * 标的id
	 */
	private int id;
	/**
	 * 标的利率
	 */
	private String rate;
	/**
	 * 标的进度
	 */
	private String progress;
	/**
	 * 标的基本文字信息,用于显示标的进度
	 */
	private String msg;
	/**
	 * 标的期限
	 */
	private int borrow_time;
	
	/**
	 * status_msg is text kept separately from the int status field, and updating one does not
	 * update the other.
	 */
	private String status_msg;
	/**
	 * 新公告标题
	 */
	private String new_title;

	/**
	 * 新公告内容
	 */
	private String new_content;
	
	/**
	 * 是否显示新
	 */
	private boolean is_new;
	/**
	 * 标题
	 */
	private String title;
	
	/**
	 * 是否显示banner
	 */
	private boolean showBanner = false;
	/**
	 * 标的期限类型
	 */
	private String borrow_time_type;
	
	/**
	 * 公司还款方式
	 */
	private String repayment_way;
	
	/**
	 * reward_msg is held as text, independent of the numeric reward_amount and reward_interest
	 * fields.
	 */
	private String reward_msg;
	
	/**
	 * tender_number is a String, separate from the int id returned by getId.
	 */
	private String tender_number;
	
	/**
	 * 标的期限类型
	 */
	private int borrow_time_Mode;
	
	/**
	 * 标的还款方式
	 */
	private int repayment_mode;
	
	/**
	 * 标的剩余金额
	 */
	private long surplus_amout;
	
	/**
	 * 标的总金额
	 */
	private long money;
	
	/**
	 * 出借奖励
	 */
	private double reward_amount;
	
	/**
	 * 是否可以投资
	 */
	private boolean can_bid;
	
	/**
	 * 限制的最多金额
	 */
	private long limit_max_money;
	
	/**
	 * 红包数量
	 */
	private int coupon_count;
	
	/**
	 * limit_min_money is an int, while limit_max_money and the amount fields are long, so a
	 * minimum above Integer.MAX_VALUE cannot be stored. No check keeps the minimum at or below the
	 * maximum.
	 */
	private int limit_min_money;
	
	/**
	 * reward_interest and service_fee are doubles, stored exactly as set, with no rounding or
	 * range check.
	 */
	private double reward_interest;
	
	/**
	 * 标记
	 */
	private String color;
	
	/**
	 * can_use_gift and can_bid start false, so an offering built without their setters reports
	 * both bidding and gift use as off.
	 */
	private boolean can_use_gift;
	
	/**
	 * Holds whatever list reference was set, or null if it was never set. The getter returns that
	 * same list, so changes made through either side are visible to both.
	 */
	private List<TenderIconsEntity> tenderIcons;
	
	/**
	 * 标的类型
	 */
	private int type;
	
	private String type_msg;
	
	/**
	 * 标的投资数量
	 */
	private int invest_count;
	
	/**
	 * 发售时间
	 */
	private String raise_time;
	
	private int status;
	
	private double service_fee;
	
	public boolean isShowBanner() {
		return showBanner;
	}

	public void setShowBanner(boolean isShowBanner) {
		this.showBanner = isShowBanner;
	}

	public String getTender_number() {
		return tender_number;
	}

	public void setTender_number(String tender_number) {
		this.tender_number = tender_number;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public int getLimit_min_money() {
		return limit_min_money;
	}

	public void setLimit_min_money(int limit_min_money) {
		this.limit_min_money = limit_min_money;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getBorrow_time() {
		return borrow_time;
	}

	public void setBorrow_time(int borrow_time) {
		this.borrow_time = borrow_time;
	}

	public String getStatus_msg() {
		return status_msg;
	}

	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}

	public String getNew_title() {
		return new_title;
	}

	public void setNew_title(String new_title) {
		this.new_title = new_title;
	}

	public String getNew_content() {
		return new_content;
	}

	public void setNew_content(String new_content) {
		this.new_content = new_content;
	}

	public boolean isIs_new() {
		return is_new;
	}

	public void setIs_new(boolean is_new) {
		this.is_new = is_new;
	}

	public String getBorrow_time_type() {
		return borrow_time_type;
	}

	public void setBorrow_time_type(String borrow_time_type) {
		this.borrow_time_type = borrow_time_type;
	}

	public String getRepayment_way() {
		return repayment_way;
	}

	public void setRepayment_way(String repayment_way) {
		this.repayment_way = repayment_way;
	}

	public String getReward_msg() {
		return reward_msg;
	}

	public void setReward_msg(String reward_msg) {
		this.reward_msg = reward_msg;
	}

	/**
	 * borrow_time_Mode (int) and borrow_time_type (String) are separate fields, as are
	 * repayment_mode and repayment_way. No setter updates its counterpart, so callers must set
	 * both if both are read.
	 */
	public int getBorrow_time_Mode() {
		return borrow_time_Mode;
	}

	public void setBorrow_time_Mode(int borrow_time_Mode) {
		this.borrow_time_Mode = borrow_time_Mode;
	}

	public int getRepayment_mode() {
		return repayment_mode;
	}

	public void setRepayment_mode(int repayment_mode) {
		this.repayment_mode = repayment_mode;
	}

	/**
	 * is_new() and isIs_new() both return the is_new field, so either name gives the same answer.
	 */
	public boolean is_new() {
		return is_new;
	}

	/**
	 * surplus_amout and money are longs, and no check keeps the remaining amount between 0 and the
	 * total.
	 */
	public long getSurplus_amout() {
		return surplus_amout;
	}

	public void setSurplus_amout(long surplus_amout) {
		this.surplus_amout = surplus_amout;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public double getReward_amount() {
		return reward_amount;
	}

	public void setReward_amount(double reward_amount) {
		this.reward_amount = reward_amount;
	}

	public boolean isCan_bid() {
		return can_bid;
	}

	public void setCan_bid(boolean can_bid) {
		this.can_bid = can_bid;
	}

	public long getLimit_max_money() {
		return limit_max_money;
	}

	public void setLimit_max_money(long limit_max_money) {
		this.limit_max_money = limit_max_money;
	}

	public int getCoupon_count() {
		return coupon_count;
	}

	public void setCoupon_count(int coupon_count) {
		this.coupon_count = coupon_count;
	}

	public double getReward_interest() {
		return reward_interest;
	}

	public void setReward_interest(double reward_interest) {
		this.reward_interest = reward_interest;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isCan_use_gift() {
		return can_use_gift;
	}

	public void setCan_use_gift(boolean can_use_gift) {
		this.can_use_gift = can_use_gift;
	}

	public List<TenderIconsEntity> getTenderIcons() {
		return tenderIcons;
	}

	public void setTenderIcons(List<TenderIconsEntity> tenderIcons) {
		this.tenderIcons = tenderIcons;
	}

	public int getType() {
		return type;
	}

	/**
	 * The type field is a plain int whose default 0 matches none of the TYPE_ constants, and this
	 * setter accepts any int.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getType_msg() {
		return type_msg;
	}

	public void setType_msg(String type_msg) {
		this.type_msg = type_msg;
	}

	public int getInvest_count() {
		return invest_count;
	}

	public void setInvest_count(int invest_count) {
		this.invest_count = invest_count;
	}

	public String getRaise_time() {
		return raise_time;
	}

	public void setRaise_time(String raise_time) {
		this.raise_time = raise_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getService_fee() {
		return service_fee;
	}

	public void setService_fee(double service_fee) {
		this.service_fee = service_fee;
	}

	
	/**
	 * This is a non-static inner class, so each instance holds a hidden reference to a Tender and
	 * must be created as tender.new TenderIconsEntity(). Serializing an entity also serializes
	 * that enclosing Tender.
	 */
	public class TenderIconsEntity implements Serializable{
		
		private String icon;
		private String icon_color;
		private String remark;
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getIcon_color() {
			return icon_color;
		}
		public void setIcon_color(String icon_color) {
			this.icon_color = icon_color;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		
	}
}
