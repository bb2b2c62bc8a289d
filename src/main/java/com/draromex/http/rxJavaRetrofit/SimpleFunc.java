/*
 * Maps a JsonResultData to its data inside an Rx chain, throwing ApiException with message, code
 * and data text (empty if null) when unsuccessful.
 */
package com.draromex.http.rxJavaRetrofit;

import rx.functions.Func1;

/**
 * 简单的函数
 */

public class SimpleFunc<R extends JsonResultData<T>, T> implements Func1<R, T> {//判断接口返回是否成功

    @Override
    public T call(R restResult) {
        if (!restResult.isSuccess()) {
            throw new ApiException(restResult.getMsg(), restResult.getCode(),
                    restResult.getData() == null ? "" : restResult.getData().toString());
        }
        return restResult.getData();
    }
}
