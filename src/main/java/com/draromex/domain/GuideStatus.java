/*
 * Records which setup steps a user has done as boolean flags, plus an int status for the identity
 * card; getCompletedStep counts the finished steps from the flags on demand.
 */
package com.draromex.domain;

public class GuideStatus {
    private boolean regist;
    private boolean idcard;
    private boolean bankcard;
    private int completedStep;
    private boolean pay_password;
    private boolean email;
    private boolean weChat;

    /**
     * 取值见 STATUS_ID_CARD_*
     */
    private int idcard_status;

    /**
     * idcard_status defaults to 0, outside these three values, and nothing ties it to the idcard
     * flag, so the two can disagree.
     */
    public static final int STATUS_ID_CARD_NOT_BIND = 1;
    public static final int STATUS_ID_CARD_BINDING = 2;
    public static final int STATUS_ID_CARD_BINDED = 3;

    public int getIdcard_status() {
        return idcard_status;
    }

    public void setIdcard_status(int idcard_status) {
        this.idcard_status = idcard_status;
    }

    /**
     * The count is rebuilt from zero on each call from regist, idcard, bankcard and pay_password
     * only, so it ranges from 0 to 4 and ignores email, weChat and idcard_status; for example,
     * regist and bankcard true with the rest false gives 2.
     */
    public int getCompletedStep() {
        completedStep=0;
        if(regist){
            ++completedStep;
        }
        if(idcard){
            ++completedStep;
        }
        if(bankcard){
            ++completedStep;
        }
        if(pay_password){
            ++completedStep;
        }

        return completedStep;
    }

    public boolean isRegist() {
        return regist;
    }

    public void setRegist(boolean regist) {
        this.regist = regist;
    }

    public boolean isIdcard() {
        return idcard;
    }

    public void setIdcard(boolean idcard) {
        this.idcard = idcard;
    }

    public boolean isBankcard() {
        return bankcard;
    }

    public void setBankcard(boolean bankcard) {
        this.bankcard = bankcard;
    }

    public boolean isPay_password() {
        return pay_password;
    }

    public void setPay_password(boolean pay_password) {
        this.pay_password = pay_password;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean isWeChat() {
        return weChat;
    }

    public void setWeChat(boolean weChat) {
        this.weChat = weChat;
    }
}
