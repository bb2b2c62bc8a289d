/*
 * Describes one coupon as a serializable bean: amount, lower and upper bounds for money and term
 * as strings, name, expiry, texts, a type and a status whose values are named by the STATUS
 * constants. No method compares bounds or checks expiry; callers read the fields and decide.
 */
package com.draromex.domain;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the runtime computes one from the class shape, so changing
 * the fields makes earlier serialized coupons unreadable.
 */
public class Coupon implements Serializable{

    public static final int STATUS_NO_USE = 1;
    /**
     * The status field defaults to 0, which matches none of the three constants, so a coupon whose
     * status was never set counts as neither usable, used nor invalid.
     */
    public static final int STATUS_INVALID = -1;
    public static final int STATUS_USED = 2;

    /**
     * controll_day is a boxed Integer and may be null; assigning the getter's result to an int
     * unboxes it and throws NullPointerException when it is null.
     */
    private Integer controll_day;
    private int couponItemID;
    private double money;
    /**
     * The bounds are strings, so no ordering between lower and upper is enforced, and callers must
     * parse them before comparing.
     */
    private String moneyLower;
    private String moneyUpper;
    private String termLower;
    private String termUpper;
    private String couponName;
    private String expiredAt;
    private String promotionDesc;


    private int type;
    /**
     * status:
     * 1:可用;
     * 2:已用;
     * -1:不可用优惠券;
     */
    private int status = 0;
    private String description;
    private String content;

    public Integer getControll_day() {
        return controll_day;
    }

    public void setControll_day(Integer controll_day) {
        this.controll_day = controll_day;
    }

    public int getCouponItemID() {
        return couponItemID;
    }

    public void setCouponItemID(int couponItemID) {
        this.couponItemID = couponItemID;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMoneyLower() {
        return moneyLower;
    }

    public void setMoneyLower(String moneyLower) {
        this.moneyLower = moneyLower;
    }

    public String getMoneyUpper() {
        return moneyUpper;
    }

    public void setMoneyUpper(String moneyUpper) {
        this.moneyUpper = moneyUpper;
    }

    public String getTermLower() {
        return termLower;
    }

    public void setTermLower(String termLower) {
        this.termLower = termLower;
    }

    public String getTermUpper() {
        return termUpper;
    }

    public void setTermUpper(String termUpper) {
        this.termUpper = termUpper;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
