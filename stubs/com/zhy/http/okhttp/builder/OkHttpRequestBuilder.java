/**
 * Stand-in for okhttputils' OkHttpRequestBuilder: what GetBuilder and PostFormBuilder share, the
 * url, the params and the request call built from them.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    private final OkHttpClient client;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private String url;

    protected OkHttpRequestBuilder(OkHttpClient client) {
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B addParams(String key, String val) {
        params.put(key, val);
        return (B) this;
    }

    public RequestCall build() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return new RequestCall(client, null, new IllegalArgumentException("bad url: " + url));
        }
        return new RequestCall(client, request(parsed), null);
    }

    /** The request for the parsed url and the params. */
    protected abstract Request request(HttpUrl url);
}
