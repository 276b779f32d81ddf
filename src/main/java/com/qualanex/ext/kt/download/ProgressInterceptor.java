/*
 * OkHttp interceptor for requests that carry a non-empty Calldown header: it replaces the response
 * body with a ProgressResponseBody built from the original body and the request URL string. Other
 * responses pass through unchanged.
 */
package com.qualanex.ext.kt.download;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ProgressInterceptor extends Object implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain)  throws IOException {
        Response originalResponse = chain.proceed((chain.request()));
        // 带有 Calldown 请求头时，用请求地址包装响应体
        if (!TextUtils.isEmpty(((chain.request()).headers()).get("Calldown"))) {
            String url =(chain.request().url()).toString();
            Response.Builder newBuilder =(originalResponse.newBuilder());
            ResponseBody body = originalResponse.body();

            newBuilder.body(new ProgressResponseBody(body, url));
            originalResponse = newBuilder.build();
        }

        return originalResponse;
    }
}
