/*
 * Holds the common response envelope of code, msg and data. The setters let the JSON library fill
 * it, and isSuccess compares code with SimpleSubscriber.CODE_SUCCESS rather than with a literal.
 */
package com.draromex.http.rxJavaRetrofit;

/**
 * 接口返回的统一数据结构: {"code": 0, "msg": "...", "data": ...}
 *
 * @param <T> data 的类型
 */
public class JsonResultData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * code 为 0 表示接口调用成功
     */
    public boolean isSuccess() {
        return code == SimpleSubscriber.CODE_SUCCESS;
    }
}
