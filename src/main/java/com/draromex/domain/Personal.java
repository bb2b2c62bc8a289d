/*
 * Holds a user's profile header as plain fields with getters and setters. addtime and add_time are
 * two separate fields, and nothing here keeps them equal.
 */
package com.draromex.domain;

public class Personal {
    private String auser;
    private String uhonor;
    private String addtime;
    /**
     * is_vip is an int that defaults to 0, while vip_level is a String that defaults to null, so
     * an unset record gives 0 and null.
     */
    private int is_vip;
    private String vip_level;
    private String add_time;
    public void setAuser(String auser) {
        this.auser = auser;
    }

    public void setUhonor(String uhonor) {
        this.uhonor = uhonor;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAuser() {
        return auser;
    }

    public String getUhonor() {
        return uhonor;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getAdd_time() {
        return add_time;
    }
}
