/*
 * Holds the two text values of one list row; the constructor sets both at once, and the setters
 * can replace either one later.
 */
package com.draromex.domain;

public class RecyclerItemBean {
    private String firstMsg;
    private String secondMsg;

    public RecyclerItemBean(String firstMsg, String secondMsg) {
        this.firstMsg = firstMsg;
        this.secondMsg = secondMsg;
    }

    public void setFirstMsg(String firstMsg) {
        this.firstMsg = firstMsg;
    }

    public void setSecondMsg(String secondMsg) {
        this.secondMsg = secondMsg;
    }

    public String getFirstMsg() {

        return firstMsg;
    }

    public String getSecondMsg() {
        return secondMsg;
    }
}
