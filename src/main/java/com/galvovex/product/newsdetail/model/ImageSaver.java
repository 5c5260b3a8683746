/*
 * Downloads one image on whatever thread runs it, checks that the bytes decode as a bitmap, then
 * writes those raw bytes to the app's pictures folder. Exactly one of the three callbacks fires
 * per run, on that same thread.
 */
package com.galvovex.product.newsdetail.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.galvovex.product.net.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 把图集里的一张图下载到相册目录（在自己的线程里运行）；文件名按图片地址取，已存过时回调 onExists
 */
public class ImageSaver implements Runnable {

    public interface SaveCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();

        void onExists();
    }

    private final Context context;
    private final String url;
    private final SaveCallback callback;

    public ImageSaver(Context context, String url, SaveCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Falls back to internal storage when external app storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The file is named after the URL's hash in hex, so the same URL maps to the same file and
        // a second save reports onExists without any network call.
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
        if (file.exists()) {
            callback.onExists();
            return;
        }
        try {
            Response response = ApiClient.getClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A non-2xx response and bytes that BitmapFactory cannot decode both end in
                // onFailure, and no file is written.
                byte[] data = response.isSuccessful() ? response.body().bytes() : null;
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    callback.onFailure();
                    return;
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // The original downloaded bytes are saved rather than a re-encoded bitmap, so
                    // the file keeps the server's format.
                    out.write(data);
                } finally {
                    out.close();
                }
                callback.onSuccess(bitmap);
            } finally {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
