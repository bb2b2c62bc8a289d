/*
 * One selectable option, an int id with its display name. Its id, in text form, is what
 * CompanyInfo and PersonInfo store.
 */
package com.draromex.domain;

/**
 * 可选项 (借款信息的各类选择)
 */
public class ChooseType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
