/*
 * Holds one message record as six string fields, including a title, type, content and add time,
 * each written and read through its own accessor.
 */
package com.draromex.domain;

public class InnerMessDetail {
    private String mid;
    private String m_title;
    private String m_type;
    private String m_content;
    /**
     * addtime and m_type stay unparsed strings and start as null, so callers must handle null and
     * convert them before comparing or sorting.
     */
    private String addtime;
    private String send_user_id;

    public String getM_content() {
        return m_content;
    }

    public void setM_content(String m_content) {
        this.m_content = m_content;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getM_title() {
        return m_title;
    }

    public void setM_title(String m_title) {
        this.m_title = m_title;
    }

    public String getM_type() {
        return m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }
}
