/*
 * Carries one page of list items with its page number. The list starts empty, so getData returns
 * null only if setData was given null; MyCouponFragment appends merged results into it.
 */
package com.draromex.http.rxJavaRetrofit;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据, 页码从 1 开始
 *
 * @param <T> 列表项的类型
 */
public class RetrofitPageData<T> {
    //当前页
    private int currPage;
    //当前页的数据
    private List<T> data = new ArrayList<>();

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
