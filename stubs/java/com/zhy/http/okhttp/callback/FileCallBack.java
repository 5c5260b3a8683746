/*
 * Stand-in for okhttputils (com.zhy:okhttputils 2.6.x, no registry serves it): a callback that
 * saves the reply body as destDir/destName and reports the progress on the main thread.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String destDir;
    private final String destName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destName);
        final long total = response.body().contentLength();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long sum = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                sum += n;
                // An unknown length (contentLength -1) reports progress 0 here, where okhttputils
                // divides by the length with no such check.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                mainHandler.post(() -> inProgress(progress, total, id));
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
