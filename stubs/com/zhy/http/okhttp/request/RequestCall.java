/**
 * Stand-in for okhttputils' RequestCall: runs a built request asynchronously on OkHttp and
 * delivers the callback's result or error on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Enqueues the request and posts each outcome to the main thread: a build error, transport
 * failure, non-2xx code or parse exception goes to onError, otherwise the parsed result goes to
 * onResponse.
 */
public class RequestCall {
    private final OkHttpClient client;
    private final Request request;
    private final Exception buildError;

    public RequestCall(OkHttpClient client, Request request, Exception buildError) {
        this.client = client;
        this.request = request;
        this.buildError = buildError;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (request == null) {
            main.post(() -> callback.onError(null, buildError));
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, HTTP " + response.code());
                        main.post(() -> callback.onError(call, e));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response);
                    main.post(() -> callback.onResponse(result));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
