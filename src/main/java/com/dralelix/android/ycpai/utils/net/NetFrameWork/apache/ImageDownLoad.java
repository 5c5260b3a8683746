/*
 * Downloads an image with a one-off Apache DefaultHttpClient GET and decodes the whole body into a
 * Bitmap, blocking the calling thread until it finishes, so callers run it off the main thread.
 */
package com.dralelix.android.ycpai.utils.net.NetFrameWork.apache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * 下载图片（在调用者的线程上同步执行）
 */
public class ImageDownLoad {

    /**
     * @return 图片；服务器没有返回 200 或内容不是图片时为 null
     */
    public static Bitmap downloadBitmap(String url) throws IOException {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return null;
            }
            // The full body is read into memory first; decodeByteArray returns null when the bytes
            // are not a decodable image.
            byte[] data = EntityUtils.toByteArray(response.getEntity());
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } finally {
            // Runs on every exit, including the early null return and a thrown IOException, so the
            // client's connections are released.
            client.getConnectionManager().shutdown();
        }
    }
}
