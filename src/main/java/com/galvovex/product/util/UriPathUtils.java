/*
 * Turns a picked Uri into a file path: a file: Uri gives its own path, and any other Uri is
 * queried through the content resolver for the MediaStore DATA column.
 */
package com.galvovex.product.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选图、选视频返回的 Uri 转成文件路径
 */
public class UriPathUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: Uri needs no query; its path part is the file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null, and a missing DATA column makes getColumnIndexOrThrow
            // throw; the cursor is closed in either case.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
