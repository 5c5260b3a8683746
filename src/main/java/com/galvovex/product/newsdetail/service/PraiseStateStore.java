/*
 * Records which items this device has liked, as rows in PriseProvider keyed by PRISED_NEWSID,
 * reading and writing through the application's ContentResolver on each call.
 */
package com.galvovex.product.newsdetail.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.provider.PriseProvider;

/**
 * 本机点过赞的内容（存在 PriseProvider 里，按内容 id）
 */
public class PraiseStateStore {

    private static PraiseStateStore instance;

    public static synchronized PraiseStateStore getInstance() {
        if (instance == null) {
            instance = new PraiseStateStore();
        }
        return instance;
    }

    /**
     * At least one matching row means liked; a null cursor counts as not liked.
     */
    public boolean isPraised(String id) {
        Cursor cursor = resolver().query(PriseProvider.CONTENT_URI, null, "PRISED_NEWSID=?", new String[]{id}, null);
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
     * 记下已点赞，返回是否已记下
     */
    public boolean addPraise(String id) {
        // Checking first keeps a repeated like from adding a second row.
        if (isPraised(id)) {
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("PRISED_NEWSID", id);
        resolver().insert(PriseProvider.CONTENT_URI, values);
        // The result comes from a fresh query, so it reports whether the row is really there
        // rather than relying on the return value of insert.
        return isPraised(id);
    }

    public void removePraise(String id) {
        // Removes every row with this id.
        resolver().delete(PriseProvider.CONTENT_URI, "PRISED_NEWSID=?", new String[]{id});
    }

    private ContentResolver resolver() {
        return ReaderApplication.getInstance().getContentResolver();
    }
}
