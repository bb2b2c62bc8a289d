/*
 * An update-check result: a type code, release notes, a version string and the install package
 * address. It is Serializable, so it can be passed whole.
 */
package com.draromex.domain;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class Version implements Serializable {
    /**
     * The default 0 means a new instance reads as already up to date, so no update is indicated
     * until setType runs.
     */
    private int type;                             //0 已是最新, 1 可选更新, 2 强制更新
    private String content;                       //更新说明
    private String version;
    private String appurl;                        //安装包地址

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }
}
