/*
 * Starts asynchronous HTTP GET downloads through one shared OkHttpClient and hands the response or
 * the error to the caller's OkHttp callback.
 */
package com.draromex.http.rxJavaRetrofit;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 使用Okhttp的get方法异步加载文件
 */
public class HttpFileLoadUtils {

    /**
     * One static client, so every load shares its connection pool and dispatcher.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static void loadFile(String fileUrl, Callback callback) {
        try {
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(fileUrl).build();
            Call call = getOkHttpClient().newCall(request);
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // The call argument is null on this path, so callbacks must not dereference it.
            callback.onFailure(null, new IOException(e));
        }
    }

    @NonNull
    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
