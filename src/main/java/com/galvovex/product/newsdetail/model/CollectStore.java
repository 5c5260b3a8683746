/*
 * Keeps this device's favourite articles as rows of CollectProvider, keyed by the COLLECT_NEWSID
 * column, and handles lookups, inserts and deletes through the application's ContentResolver. Each
 * method runs its own query or write, so calls need no set order and share no state besides the
 * lazily created singleton.
 */
package com.galvovex.product.newsdetail.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.provider.CollectProvider;

/**
 * 本机收藏（存在 CollectProvider 里，按文章 id）
 */
public class CollectStore {

    private static CollectStore instance;

    public static synchronized CollectStore getInstance() {
        if (instance == null) {
            instance = new CollectStore();
        }
        return instance;
    }

    /**
     * True when at least one row matches; a null cursor from the provider counts as not collected.
     */
    public boolean isCollected(String newsId) {
        Cursor cursor = resolver().query(CollectProvider.CONTENT_URI, null, "COLLECT_NEWSID=?", new String[]{newsId}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 收藏一篇文章，返回是否已保存（articleType 记作 COLLECT_DATATYPE，"1" 为图集）
     */
    public boolean collect(String title, String imageUrl, String newsId, String columnId, String articleType) {
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", title);
        values.put("COLLECT_ICON", imageUrl);
        values.put("COLLECT_NEWSID", newsId);
        values.put("COLLECT_ATTID", columnId);
        values.put("COLLECT_DATATYPE", articleType);
        // No existing row is checked, so collecting the same id twice stores two rows; the result
        // is true when the provider returns a row Uri.
        return resolver().insert(CollectProvider.CONTENT_URI, values) != null;
    }

    /**
     * 取消收藏，返回是否删掉了
     */
    public boolean removeCollect(String newsId) {
        // Deletes every row with this id, so all duplicate rows go, and the result is true if any
        // existed.
        return resolver().delete(CollectProvider.CONTENT_URI, "COLLECT_NEWSID=?", new String[]{newsId}) > 0;
    }

    private ContentResolver resolver() {
        return ReaderApplication.getInstance().getContentResolver();
    }
}
