/*
 * A title and URL pair for a page to open. Both fields are set only by the constructor and have no
 * setters, and the class is Serializable.
 */
package com.draromex.domain;

import java.io.Serializable;

/**
 * 要打开的网页: 标题和地址
 */
public class HtmlInfo implements Serializable {
    private String title;
    private String url;

    public HtmlInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
