package com.draromex.http.rxJavaRetrofit;

/**
 * 接口返回 code 不为 0 时抛出的异常, message 为接口返回的 msg
 */
public class ApiException extends RuntimeException {
    private int code;
    //接口返回的 data (文本形式)
    private String data;

    public ApiException(String msg, int code, String data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    /**
     * 返回的 data 无法按接口类型解析时使用, 以 msg 作为附加信息
     */
    public ApiException(String msg, int code) {
        this(msg, code, msg);
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
