/*
 * Converts a Retrofit response body into T with fastjson: the whole body is read as UTF-8 text and
 * parsed to the configured Type. If that parse throws, the same text is parsed as JsonResultData,
 * and its msg and code are rethrown as an ApiException, so callers get the server's error rather
 * than a parse failure.
 */
package com.draromex.http.rxJavaRetrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draromex.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    public FastJsonResponseBodyConverter(Type type) {
       this.type = type;
   }

   @Override
   public T convert(ResponseBody value) throws IOException {
        BufferedSource source = Okio.buffer(value.source());
        // Buffers the whole body as one string so it can be parsed a second time in the catch
        // block.
        String tempStr = source.readUtf8();
        source.close();
        try{
            return JSONObject.parseObject(tempStr, type);
        }catch (Exception e){
            LogUtils.logInfo(e.getMessage());
            JsonResultData jsonResultData = JSON.parseObject(tempStr, JsonResultData.class);
            throw new ApiException(jsonResultData.getMsg(),jsonResultData.getCode());
        }

   }
}
