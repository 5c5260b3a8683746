/*
 * Uploads one JPEG, from a file or an app asset, as a multipart form part named file, posting to
 * BASE_URL plus the given action. Both public methods end in the private upload, which blocks the
 * calling thread, so on Android it has to run off the main thread. The response body string is
 * returned only for a successful HTTP status. IO and HTTP failures yield null.
 */
package com.dralelix.android.ycpai.utils.file;

import android.content.Context;
import android.net.Uri;

import com.dralelix.android.ycpai.utils.CommonLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传（在调用者的线程上同步执行）：返回服务器的 JSON {resultCode, resultMsg, image}，失败时返回 null
 */
public class FileUpload {

    private static final String BASE_URL = "http://app.news.example/ycpMobile/mobile";
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    /**
     * One client shared by all uploads, so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * @param path 本地路径或 file:// 地址
     */
    public static String uploadPic(String path, String action) {
        File file = new File(Uri.parse(path).getPath());
        return upload(action, file.getName(), RequestBody.create(JPEG, file));
    }

    public static String uploadPicFromAssets(Context context, String assetPath, String action) {
        try {
            InputStream in = context.getAssets().open(assetPath);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole asset into memory before building the body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return upload(action, new File(assetPath).getName(), RequestBody.create(JPEG, bytes.toByteArray()));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String upload(String action, String fileName, RequestBody file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, file).build();
        Request request = new Request.Builder().url(BASE_URL + action).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            try {
                // Closing in finally releases the connection whether or not the body was read.
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                response.close();
            }
        } catch (IOException e) {
            CommonLog.logDebug(FileUpload.class, "上传失败:" + e.getMessage());
            return null;
        }
    }
}
