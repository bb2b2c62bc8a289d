/*
 * Holds one investment record's figures and messages as a mutable bean, and it implements
 * Serializable so it can pass through Java serialization. The amounts and the rate are doubles, so
 * arithmetic on them carries binary rounding: 0.1 + 0.2 comes out as 0.30000000000000004 unless it
 * is formatted before display. The two message Strings carry ready-made text that sits alongside
 * the numbers.
 */
package com.draromex.domain;

import java.io.Serializable;

public class InvestTenderInfo implements Serializable {
    private int id;                          //投资编号;
    /**
     * Defaults to false, so a record built without calling setForward_reward reads as false.
     */
    private boolean forward_reward;          //是否可赠送奖励
    private double invest_money;             //本金
    private double invest_reward;            //奖励
    private double invest_interest;          //预计利率
    private String reward_msg;               //预计奖励文案
    private String name;
    private double service_money;
    private String title;
    private String invest_fail_msg;          //是否可以投资文案

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvest_fail_msg() {
        return invest_fail_msg;
    }

    public void setInvest_fail_msg(String invest_fail_msg) {
        this.invest_fail_msg = invest_fail_msg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getInvest_money() {
        return invest_money;
    }

    public void setInvest_money(double invest_money) {
        this.invest_money = invest_money;
    }

    public double getInvest_reward() {
        return invest_reward;
    }

    public void setInvest_reward(double invest_reward) {
        this.invest_reward = invest_reward;
    }

    public double getInvest_interest() {
        return invest_interest;
    }

    public void setInvest_interest(double invest_interest) {
        this.invest_interest = invest_interest;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style tools see this property as
     * forward_reward.
     */
    public boolean isForward_reward() {
        return forward_reward;
    }

    public void setForward_reward(boolean forward_reward) {
        this.forward_reward = forward_reward;
    }

    public String getReward_msg() {
        return reward_msg;
    }

    public void setReward_msg(String reward_msg) {
        this.reward_msg = reward_msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getService_money() {
        return service_money;
    }

    public void setService_money(double service_money) {
        this.service_money = service_money;
    }
}
