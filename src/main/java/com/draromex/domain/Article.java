/*
 * Holds one news or announcement entry as a plain mutable bean with no validation. The id
 * identifies the entry when no external link is used.
 */
package com.draromex.domain;

/**
 * 新闻公告
 */
public class Article {
    private int id;
    private String link;                          //外链, 为空时打开公告详情页
    private String title;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String updated_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
