/**
 * Stand-in for okhttputils' FileCallBack: streams the response body into destFileDir/destFileName
 * (creating the folder), reports progress on the main thread and hands back the File.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Copies the body to the file in 8 KB reads, posting progress to the main thread only when the
 * whole percent changes, and deletes the partial file if copying throws.
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response has no body");
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        final long total = body.contentLength();
        long sum = 0;
        int lastPercent = -1;
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                sum += n;
                if (total > 0) {
                    int percent = (int) (sum * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final float progress = sum * 1.0f / total;
                        main.post(() -> inProgress(progress, total));
                    }
                }
            }
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        if (total <= 0) {
            final long size = sum;
            main.post(() -> inProgress(1f, size));
        }
        return file;
    }
}
