/**
 * Stand-in for okhttputils' OkHttpUtils: GET and form-POST request builders that hand the HTTP
 * work to one shared OkHttp 3 client.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static GetBuilder get() {
        return new GetBuilder(CLIENT);
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder(CLIENT);
    }
}
