/*
 * Holds invite-a-friend data as six String values plus a list of TomorrowRewardEntity rows, each
 * filled through setters and read through getters with no checks. The list is stored and returned
 * by reference, so code that adds to or clears the list returned by getTomorrow_reward changes
 * what this object holds. That list stays null until setTomorrow_reward is called.
 */
package com.draromex.domain;

import java.util.List;

public class InviteFriendInfo {
    private String recommend_number;
    private String recommend_reward_money;
    private String qrcode_text;
    private String qrcode_img_url;
    private String tender_money;
    private String invite_code;
    private List<TomorrowRewardEntity> tomorrow_reward;

    public void setRecommend_number(String recommend_number) {
        this.recommend_number = recommend_number;
    }

    public void setRecommend_reward_money(String recommend_reward_money) {
        this.recommend_reward_money = recommend_reward_money;
    }

    public void setQrcode_text(String qrcode_text) {
        this.qrcode_text = qrcode_text;
    }

    public void setQrcode_img_url(String qrcode_img_url) {
        this.qrcode_img_url = qrcode_img_url;
    }

    public void setTender_money(String tender_money) {
        this.tender_money = tender_money;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show up here.
     */
    public void setTomorrow_reward(List<TomorrowRewardEntity> tomorrow_reward) {
        this.tomorrow_reward = tomorrow_reward;
    }

    public String getRecommend_number() {
        return recommend_number;
    }

    public String getRecommend_reward_money() {
        return recommend_reward_money;
    }

    public String getQrcode_text() {
        return qrcode_text;
    }

    public String getQrcode_img_url() {
        return qrcode_img_url;
    }

    public String getTender_money() {
        return tender_money;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public List<TomorrowRewardEntity> getTomorrow_reward() {
        return tomorrow_reward;
    }

    /**
     * Because the class is static nested, a row can be created with new
     * InviteFriendInfo.TomorrowRewardEntity() without an outer InviteFriendInfo instance; each row
     * has a reward text, a title and an int is_current flag that defaults to 0.
     */
    public static class TomorrowRewardEntity {
        private String      reward;
        private int is_current;
        private String      title;

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setIs_current(int is_current) {
            this.is_current = is_current;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReward() {
            return reward;
        }

        public double getIs_current() {
            return is_current;
        }

        public String getTitle() {
            return title;
        }
    }
}
