/*
 * OkHttp interceptor that rebuilds each request with token, version and client headers, where the
 * token comes from the app's current user info. It logs the method and URL, then proceeds and logs
 * up to 1 MiB of the response through peekBody, which leaves the original body unread for the
 * caller.
 */
package com.draromex.http.rxJavaRetrofit;

import com.draromex.app.App;
import com.draromex.util.LogUtils;
import com.draromex.util.VersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp client的拦截器，添加请求头并打印一些消息
 */

public class HttpHandlerInterceptor implements Interceptor {
    /**
     * Fixed value sent as the client header on every request.
     */
    public static final String ANDROID = "3";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .addHeader("token", App.getInstance().getUserInfo().getToken())
                .addHeader("version",""+ VersionUtils.getVersionCode())
                .addHeader("client",ANDROID)
                .build();
        LogUtils.logInfo("request method:" + request.method());
        LogUtils.logInfo("request url:" + request.url().toString());
        Response response = chain.proceed(request);
        LogUtils.logInfo(response.peekBody(1024 * 1024).string());
        return response;
    }
}
