/*
 * Describes one invited friend for an invitation list as plain fields behind getters and setters:
 * a phone String, an invitation_date String, counters and boolean flags. The booleans default to
 * false and the ints to 0, so a record missing a value reads as not invested, not rewarded and
 * without authority.
 */
package com.draromex.domain;

public class InviteRecord {
    /**
     * invitation_count and invest_count are separate counters, and nothing here keeps either of
     * them in step with has_invest.
     */
    private int  invitation_count;
    /**
     * phone is a String, so leading zeros or a plus sign are kept exactly as given.
     */
    private String phone;
    private int  friend_id;
    private boolean has_invest;
    private String  invitation_date;
    private int  invest_count;
    private boolean has_reward;
    /**
     * 是否可以领取
     */
    private boolean has_authority;

    public int getInvitation_count() {
        return invitation_count;
    }

    public void setInvitation_count(int invitation_count) {
        this.invitation_count = invitation_count;
    }

    public boolean isHas_invest() {
        return has_invest;
    }

    public void setHas_invest(boolean has_invest) {
        this.has_invest = has_invest;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvitation_date() {
        return invitation_date;
    }

    public void setInvitation_date(String invitation_date) {
        this.invitation_date = invitation_date;
    }

    public int getInvest_count() {
        return invest_count;
    }

    public void setInvest_count(int invest_count) {
        this.invest_count = invest_count;
    }

    public boolean isHas_reward() {
        return has_reward;
    }

    public void setHas_reward(boolean has_reward) {
        this.has_reward = has_reward;
    }

    public boolean isHas_authority() {
        return has_authority;
    }

    public void setHas_authority(boolean has_authority) {
        this.has_authority = has_authority;
    }

    public int getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(int friend_id) {
        this.friend_id = friend_id;
    }
}
