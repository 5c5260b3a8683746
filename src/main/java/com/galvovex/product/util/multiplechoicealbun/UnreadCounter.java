package com.galvovex.product.util.multiplechoicealbun;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;

/**
 * 栏目的未读数：栏目的稿件数（artCount）减去上次打开栏目时记下的稿件数
 */
public class UnreadCounter {

    public static int getUnreadCount(Column column, ReaderApplication app) {
        if (column == null) {
            return 0;
        }
        return column.getArtCount() - prefs(app).getInt(key(column), column.getArtCount());
    }

    /**
     * 打开了栏目：记下当前稿件数
     */
    public static void update(ReaderApplication app, Column column) {
        prefs(app).edit().putInt(key(column), column.getArtCount()).apply();
    }

    private static SharedPreferences prefs(ReaderApplication app) {
        return app.getSharedPreferences("columnReadCount", Context.MODE_PRIVATE);
    }

    private static String key(Column column) {
        return "column_" + column.getColumnId() + "_siteID_" + ReaderApplication.siteId;
    }
}
