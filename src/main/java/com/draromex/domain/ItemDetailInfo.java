/*
 * One section of a tender's project details: a title, an HTML description and a list of picture
 * addresses.
 */
package com.draromex.domain;

import java.util.List;

/**
 * 标的项目详情的一项
 */
public class ItemDetailInfo {
    private String title;
    private String desc;                          //HTML 描述
    /**
     * Starts null, so a caller iterating it must handle the unset case as well as an empty list.
     */
    private List<String> picture;                 //图片地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }
}
