/*
 * Serializes any value to JSON bytes with fastjson and wraps them as an OkHttp request body for
 * Retrofit to send.
 */
package com.draromex.http.rxJavaRetrofit;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Every body produced is tagged as UTF-8 JSON.
     */
    private static final MediaType MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
            return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
    }
}
