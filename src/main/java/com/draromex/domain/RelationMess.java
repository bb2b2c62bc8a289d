/*
 * Pairs a name with a list of RelationMessData entries; Java serialization of it succeeds only
 * when that list and its elements are themselves serializable.
 */
package com.draromex.domain;

import java.io.Serializable;
import java.util.List;

public class RelationMess<T> implements Serializable{
    private String name;        //姓名
    private List<RelationMessData> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RelationMessData> getData() {
        return data;
    }

    public void setData(List<RelationMessData> data) {
        this.data = data;
    }

    /**
     * Builds text like RelationMess{name='x', data=[...]}, where the data part comes from the
     * list's own toString and shows null when no list is set.
     */
    @Override
    public String toString() {
        return "RelationMess{" +
                "name='" + name + '\'' +
                ", data=" + data +
                '}';
    }
}
