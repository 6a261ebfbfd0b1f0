/**
 * Stand-in for the YY cloud file store SDK YYOSSSDK: lists the files of a folder whose names start
 * with a prefix, asking the file-store server at System property "yyoss.url"
 * (default http://127.0.0.1:18080) over HTTP with OkHttp.
 */
package com.youyi.yyosssdklibrary.SDK;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class YYOSSSDK {
    private static final YYOSSSDK INSTANCE = new YYOSSSDK();
    private final OkHttpClient client = new OkHttpClient();

    public enum FileEnum { File }

    public interface OnOssSearchListener {
        void result(boolean success, String message, List<FileBean> list);
    }

    public static class FileBean {
        private String fileName;
        private String url;

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }
    }

    private YYOSSSDK() {
    }

    public static YYOSSSDK getInstance() {
        return INSTANCE;
    }

    /** Looks the files up on a new background thread and calls the listener on that thread. */
    public void searchList(final FileEnum fileEnum, final String name, final OnOssSearchListener listener) {
        new Thread(() -> {
            List<FileBean> list;
            try {
                list = fetch(fileEnum, name);
            } catch (Exception e) {
                listener.result(false, String.valueOf(e.getMessage() != null ? e.getMessage() : e),
                        new ArrayList<FileBean>());
                return;
            }
            listener.result(true, "ok", list);
        }, "YYOSSSDK-search").start();
    }

    private List<FileBean> fetch(FileEnum fileEnum, String name) throws Exception {
        String base = System.getProperty("yyoss.url", "http://127.0.0.1:18080");
        HttpUrl listUrl = HttpUrl.parse(base);
        if (listUrl == null) {
            throw new IllegalArgumentException("bad file store address: " + base);
        }
        HttpUrl url = listUrl.newBuilder()
                .addPathSegment("list")
                .addQueryParameter("folder", fileEnum.name())
                .addQueryParameter("prefix", name == null ? "" : name)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (response.code() != 200) {
                throw new java.io.IOException("file store answered HTTP " + response.code());
            }
            ResponseBody body = response.body();
            FileBean[] beans = new Gson().fromJson(body == null ? "" : body.string(), FileBean[].class);
            if (beans == null) {
                return new ArrayList<>();
            }
            List<FileBean> list = new ArrayList<>(Arrays.asList(beans));
            list.removeAll(Collections.singleton(null));
            return list;
        }
    }
}
