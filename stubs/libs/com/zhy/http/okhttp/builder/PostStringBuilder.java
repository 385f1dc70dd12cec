// Stand-in for okhttputils (com.zhy.http.okhttp): builds a POST whose body is a string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {
    /** Sent when no media type (or a null one, as MediaType.parse gives for malformed strings) is set. */
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String url;
    private MediaType mediaType;
    private String content;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    /** Throws IllegalArgumentException when no content was set. */
    public RequestCall build() {
        if (content == null) {
            throw new IllegalArgumentException("the content can not be null");
        }
        RequestBody body = RequestBody.create(mediaType != null ? mediaType : TEXT_PLAIN, content);
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
