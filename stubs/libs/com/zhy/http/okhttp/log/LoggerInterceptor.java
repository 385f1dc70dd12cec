// Stand-in for okhttputils (com.zhy.http.okhttp): logs each request and its answer with android.util.Log.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {
    /** Longest answer body logged, in bytes. */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Log.d(tag, "request body: " + buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.d(tag, "answer " + response.code() + " for " + request.url());
        MediaType type = response.body() != null ? response.body().contentType() : null;
        // Only text answers are logged; downloads are left unread.
        if (type != null && ("text".equals(type.type()) || type.subtype().contains("json"))) {
            // Unlike okhttputils, whose one-argument constructor leaves answer bodies unlogged,
            // this stub logs text and JSON bodies, up to 64 KiB read through peekBody.
            Log.d(tag, "answer body: " + response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }
}
