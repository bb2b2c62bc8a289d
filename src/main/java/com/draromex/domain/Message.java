/*
 * One message in the inbox list: a topic id, subject, creation time text, category code and read
 * flag. It is Serializable, so it can be handed over whole.
 */
package com.draromex.domain;

import java.io.Serializable;

/**
 * 消息
 */
public class Message implements Serializable {
    private int id;                               //消息主题 id
    private String subject;
    private String createdTime;
    /**
     * The default 0 is not one of the listed codes, so an unset type matches none of them.
     */
    private int type;                             //-1 系统, 1 业务, 2 活动, 3 站内
    /**
     * An int whose meaning of values is not defined in this class.
     */
    private int readFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
