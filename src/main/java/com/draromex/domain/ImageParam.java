/*
 * Groups one titled set of picture addresses for a loan application. The no-arg constructor leaves
 * both fields null.
 */
package com.draromex.domain;

import java.util.List;

/**
 * 借款申请的一组资料图片: 标题和图片地址
 */
public class ImageParam {
    private String title;
    private List<String> picture;

    public ImageParam() {
    }

    /**
     * The list reference is stored as passed, so later changes to the caller's list also show up
     * here.
     */
    public ImageParam(String title, List<String> picture) {
        this.title = title;
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }
}
