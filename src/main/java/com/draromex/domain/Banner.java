/*
 * Holds one advertising image with its click target and title as a plain mutable bean. Every field
 * stays null until it is set.
 */
package com.draromex.domain;

/**
 * 广告图
 */
public class Banner {
    private String image;                         //图片地址
    /**
     * Stored as given; nothing here checks that it is a valid address or that it is non-empty.
     */
    private String link;                          //点击打开的地址
    private String title;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
