package com.galvovex.product.util.multiplechoicealbun.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从拍照、相册返回的 Uri 读出位图
 */
public class BitmapLoader {

    /**
     * 按目标宽高缩小读取（缩放比为 2 的幂），读不出时为 null
     */
    public static Bitmap load(Context context, Uri uri, int width, int height) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(resolver, uri, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return decode(resolver, uri, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 原尺寸读取，读不出时为 null
     */
    public static Bitmap load(ContentResolver resolver, Uri uri) {
        try {
            return decode(resolver, uri, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 视频的缩略图
     */
    public static Bitmap loadVideoThumbnail(ContentResolver resolver, Uri uri) {
        String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : queryPath(resolver, uri);
        return path == null ? null : ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    private static String queryPath(ContentResolver resolver, Uri uri) {
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
