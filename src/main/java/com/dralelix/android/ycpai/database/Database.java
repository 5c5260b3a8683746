/*
 * Caches server data in a local SQLite database as JSON text, and records the latest progress time
 * seen for each event. The channel list is stored as one JSON string per row, and hot or news
 * lists as two JSON columns keyed by channel ID. Every static method reaches the database through
 * getInstance, which opens it once through DatabaseHelper and so creates or upgrades the schema on
 * first use. Writes wrap their SQL in a transaction that commits only if setTransactionSuccessful
 * is reached. Saves append rows instead of replacing them, so readers loop over the cursor and
 * keep the last row they see.
 */
package com.dralelix.android.ycpai.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.database.DatabaseContract.CHANNELLIST;
import com.dralelix.android.ycpai.database.DatabaseContract.EVENT_NEWPROGRESS;
import com.dralelix.android.ycpai.database.DatabaseContract.NEWHOTLIST;
import com.dralelix.android.ycpai.model.NewHotList;
import com.dralelix.android.ycpai.model.NewsList;
import com.dralelix.android.ycpai.utils.CommonLog;

import java.util.ArrayList;
import java.util.List;

import static com.dralelix.android.ycpai.database.DatabaseContract.CHANNELLIST.CHANNEL_JSON_STRING;
import static com.dralelix.android.ycpai.database.DatabaseContract.EVENT_NEWPROGRESS.EVENT_ID;
import static com.dralelix.android.ycpai.database.DatabaseContract.EVENT_NEWPROGRESS.LAST_TIME;
import static com.dralelix.android.ycpai.database.DatabaseContract.NEWHOTLIST.CHANNEL_ID;
import static com.dralelix.android.ycpai.database.DatabaseContract.NEWHOTLIST.CONTENT_LIST;
import static com.dralelix.android.ycpai.database.DatabaseContract.NEWHOTLIST.PINNED_LIST;

/**
 * SQLite2内容主管类
 */
public class Database {
    /**
     * Lazily created by getInstance and then shared by all static methods; the constructor itself
     * is public and does not set it.
     */
    private static Database instance = null;

    private SQLiteDatabase db;
    private DatabaseHelper dbHelper;

    public Database(Context context) {
        dbHelper = new DatabaseHelper(context);
        // Opening a writable database here triggers DatabaseHelper's onCreate or onUpgrade when
        // needed, so the schema is ready before any query runs.
        db = dbHelper.getWritableDatabase();
    }

    /**
     * The first call builds the instance from the application context, so it must not happen
     * before MApplication can supply that context; later calls return the same object.
     */
    public static Database getInstance() {
        if (instance == null) {
            Context cxt = MApplication.getAppContext();
            instance = new Database(cxt);
        }
        return instance;
    }

    /**
     * ====================channellist表调用===================
     */
    // 向表中插入栏目列表相关信息
    public static void saveChannelList(String jsonStr) {
        Database database = getInstance();
        // The insert commits only when setTransactionSuccessful runs; if execSQL throws,
        // endTransaction in the finally block rolls it back.
        database.db.beginTransaction();
        try {
            // This appends a new row and does not overwrite the old one; getChannelList returns
            // the last row its query yields, so stale rows stay in the table until
            // clearChannelList removes them.
            database.db.execSQL("insert into " + CHANNELLIST.TABLE_NAME + "(" + CHANNEL_JSON_STRING + ") values(?)", new Object[]{jsonStr});
            CommonLog.logDebug(Database.class, "向SQLite插入栏目列表信息成功");
            database.db.setTransactionSuccessful();
        } finally {
            database.db.endTransaction();
        }
    }

    public static String getChannelList() {
        String result = null;
        Cursor cursor = getInstance().db.query(CHANNELLIST.TABLE_NAME,
                new String[]{CHANNEL_JSON_STRING,},
                null,
                null,
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(CHANNEL_JSON_STRING);
                // Each pass overwrites result, so with three stored rows the method returns the
                // third row's JSON; with an empty table it returns null.
                do {
                    result = cursor.getString(index);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        CommonLog.logDebug(Database.class, "从数据库获取栏目列表：" + result);
        return result;
    }

    public static void clearChannelList() {
        Database database = getInstance();
        database.db.beginTransaction();
        try {
            // Deletes every cached channel row, typically before a fresh list is saved so reads
            // see only one row.
            database.db.execSQL("DELETE FROM " + CHANNELLIST.TABLE_NAME);
            database.db.setTransactionSuccessful();
            CommonLog.logDebug(Database.class, "删除数据库中所有缓存的栏目列表数据");
        } finally {
            database.db.endTransaction();
        }
    }

    /**
     * ===================tb_newHotList表调用==================
     */
    public static void saveNewHotList(NewHotList list, int channelId) {
        // Both lists are serialized separately with the shared Gson from NetworkUtil, so a null
        // list is written as JSON null rather than an empty array.
        List<NewHotList.PinnedListEntity> pinnedListEntities = list.getPinnedList();
        List<NewHotList.ContentListEntity> contentListEntities = list.getContentList();
        Database database = getInstance();
        database.db.beginTransaction();
        try {
            // channelId is bound as an int into a TEXT column, while getNewHotList and
            // getNewsContentList filter with a String argument.
            database.db.execSQL("insert into " + NEWHOTLIST.TABLE_NAME + "(" + PINNED_LIST+","+CONTENT_LIST+","+CHANNEL_ID + ") values(?,?,?)", new Object[]{NetworkUtil.getGson().toJson(pinnedListEntities),NetworkUtil.getGson().toJson(contentListEntities), channelId});
            CommonLog.logDebug(Database.class, "向SQLite插入新热榜列表信息成功");
            database.db.setTransactionSuccessful();
        } finally {
            database.db.endTransaction();
        }
    }

    // channelId为空时读取所有栏目的数据
    public static NewHotList getNewHotList(String channelId) {
        NewHotList hotList = new NewHotList();
        List<NewHotList.PinnedListEntity> pinnedListEntities = new ArrayList<>();
        List<NewHotList.ContentListEntity> contentListEntities = new ArrayList<>();
        Database database = getInstance();
        Gson gson = new Gson();
        String selectionClause = null;
        String[] selectionArgs = null;
        // A null or empty channelId leaves the selection null, so the query reads every channel's
        // rows.
        if (!TextUtils.isEmpty(channelId)) {
            selectionClause = CHANNEL_ID + "=?";
            selectionArgs = new String[]{channelId};
        }
        Cursor cursor = database.db.query(NEWHOTLIST.TABLE_NAME,
                new String[]{PINNED_LIST,CONTENT_LIST,},
                selectionClause,
                selectionArgs,
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index1 = cursor.getColumnIndex(PINNED_LIST);
                int index2 = cursor.getColumnIndex(CONTENT_LIST);
                // Each row replaces the lists already set on hotList, so when several rows match,
                // only the last row's lists are returned. With no rows, hotList keeps whatever
                // defaults NewHotList has and the logged size is 0.
                do {
                    // A stored JSON null deserializes to a null list, which is why the log line
                    // below guards contentListEntities against null.
                    pinnedListEntities = gson.fromJson(cursor.getString(index1), new TypeToken<ArrayList<NewHotList.PinnedListEntity>>() {
                    }.getType());
                    contentListEntities = gson.fromJson(cursor.getString(index2), new TypeToken<ArrayList<NewHotList.ContentListEntity>>() {
                    }.getType());
                    hotList.setPinnedList(pinnedListEntities);
                    hotList.setContentList(contentListEntities);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        CommonLog.logDebug(Database.class, "从SQLite获取新热榜列表：" + "channelId-" + channelId + " size-" + (contentListEntities == null ? 0 : contentListEntities.size()));
        return hotList;
    }

    public static void deleteNewHotListByChannel(int channelId) {
        Database database = getInstance();
        database.db.beginTransaction();
        try {
            // Removes every hot-list row for one channel; a caller replacing a channel's cache
            // must call this before saveNewHotList to keep a single row.
            database.db.execSQL("DELETE FROM " + NEWHOTLIST.TABLE_NAME + " WHERE " + CHANNEL_ID + "=?", new Object[]{channelId});
            database.db.setTransactionSuccessful();
            CommonLog.logDebug(Database.class, "删除数据库中对应栏目ID下的新热榜列表数据");
        } finally {
            database.db.endTransaction();
        }
    }

    public static void clearNewHotList() {
        Database database = getInstance();
        database.db.beginTransaction();
        try {
            database.db.execSQL("DELETE FROM " + NEWHOTLIST.TABLE_NAME);
            database.db.setTransactionSuccessful();
            CommonLog.logDebug(Database.class, "删除数据库中所有缓存的新热榜列表数据");
        } finally {
            database.db.endTransaction();
        }
    }

    /**
     * ===================旧版新闻列表（NewsList），同样按栏目缓存在 tb_newHotList 表==================
     */
    // 栏目ID取自列表项，没有列表项时不缓存
    public static void addNewsList(NewsList list) {
        // Rows go into the same tb_newHotList table as NewHotList data. The channel ID is taken
        // from the first content item, so an empty or null content list writes nothing.
        List<NewsList.ContentListEntity> contentList = list.getContentList();
        if (contentList != null && contentList.size() != 0) {
            // Unlike the other writes, this insert runs without an explicit transaction.
            getInstance().db.execSQL("insert into " + NEWHOTLIST.TABLE_NAME + "(" + PINNED_LIST + "," + CONTENT_LIST + "," + CHANNEL_ID + ") values(?,?,?)",
                    new Object[]{NetworkUtil.getGson().toJson(list.getPinnedList()), NetworkUtil.getGson().toJson(contentList), contentList.get(0).getChannelId()});
        }
    }

    // 没有缓存时两个列表都为null
    public static NewsList getNewsContentList(String channelId) {
        NewsList newsList = new NewsList();
        Cursor cursor = getInstance().db.query(NEWHOTLIST.TABLE_NAME, new String[]{PINNED_LIST, CONTENT_LIST},
                CHANNEL_ID + "=?", new String[]{channelId}, null, null, null);
        // moveToLast picks the last row the query returns, matching the last-row-wins rule of the
        // other readers. When no row matches, both lists stay unset.
        if (cursor.moveToLast()) {
            // Columns are read by position: 0 is PINNED_LIST and 1 is CONTENT_LIST, following the
            // projection order above.
            newsList.setPinnedList(NetworkUtil.getGson().<List<NewsList.PinnedListEntity>>fromJson(cursor.getString(0), new TypeToken<ArrayList<NewsList.PinnedListEntity>>() {
            }.getType()));
            newsList.setContentList(NetworkUtil.getGson().<List<NewsList.ContentListEntity>>fromJson(cursor.getString(1), new TypeToken<ArrayList<NewsList.ContentListEntity>>() {
            }.getType()));
        }
        cursor.close();
        return newsList;
    }

    public static void deleteNewsListByChannelId(String channelId) {
        // parseInt throws NumberFormatException for a null or non-numeric ID, before any
        // transaction starts.
        deleteNewHotListByChannel(Integer.parseInt(channelId));
    }

    // 插入或更新新事件进展
    public static Boolean updateEventProgress(String event_id, String last_time) {
        boolean updated = false;
        Database database = getInstance();
        database.db.beginTransaction();
        CommonLog.logDebug(Database.class, "upgradeEvent1;"+event_id+";"+last_time);
        Cursor cursor = null;
        try {
            CommonLog.logDebug(Database.class, "upgradeEvent2");
            String selectionClause = EVENT_ID + "=?";
            String[] selectionArgs = {event_id};
            // Looks up the stored time for this event; the table has no unique constraint, so only
            // the first matching row is compared and updated by event ID.
            cursor = database.db.query(EVENT_NEWPROGRESS.TABLE_NAME,
                    new String[]{LAST_TIME,},
                    selectionClause,
                    selectionArgs,
                    null, null, null);
            if (cursor != null) {
                int update_times_index = cursor.getColumnIndex(LAST_TIME);
                CommonLog.logDebug(Database.class, "upgradeEvent5: "+update_times_index);
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(LAST_TIME);
                    CommonLog.logDebug(Database.class, "upgradeEvent51;"+index);
                    String olg_time = cursor.getString(index);
                    CommonLog.logDebug(Database.class, "upgradeEvent7:"+olg_time);
                    // The times are compared as strings, so the order is lexicographic:
                    // "9".compareTo("10") is positive, which means "9" counts as newer than "10".
                    // The values need a fixed-width, sortable format for this to hold.
                    if (last_time.compareTo(olg_time) > 0){
                        CommonLog.logDebug(Database.class, "upgradeEvent8:"+last_time.compareTo(olg_time));
                        database.db.execSQL("UPDATE "+EVENT_NEWPROGRESS.TABLE_NAME+" SET "+LAST_TIME+" = ? WHERE "+EVENT_ID+"=?",
                                new Object[]{last_time, event_id});
                        CommonLog.logDebug(Database.class, "cursor if yes");
                    // Only this branch and the two insert branches mark the transaction
                    // successful; the else branch below writes nothing, so ending it uncommitted
                    // loses no data.
                    database.db.setTransactionSuccessful();
                    updated = true;
                    }
                  else {
                    CommonLog.logDebug(Database.class, "upgradeEvent9: "+last_time.compareTo(olg_time));
                        CommonLog.logDebug(Database.class, "cursor if no");
                    updated = false;
                    }
                } else {
                // No row exists yet for this event, so its first time is inserted, and the method
                // still returns false.
                String CreateNewProgressTable = "insert into " + EVENT_NEWPROGRESS.TABLE_NAME + "(" + EVENT_ID + "," + LAST_TIME + ") values(?,?)";
                CommonLog.logDebug(Database.class, "upgradeEvent6: "+CreateNewProgressTable);
                database.db.execSQL("insert into " + EVENT_NEWPROGRESS.TABLE_NAME + "(" + EVENT_ID + "," + LAST_TIME + ") values(?,?)",
                            new Object[]{event_id, last_time});
                    CommonLog.logDebug(Database.class, "cursor insert");
                database.db.setTransactionSuccessful();
                }
                cursor.close();
            }
            else {
                CommonLog.logDebug(Database.class, "upgradeEvent6");
                database.db.execSQL("insert into " + EVENT_NEWPROGRESS.TABLE_NAME + "(" + EVENT_ID + "," + LAST_TIME + ") values(?,?)",
                        new Object[]{event_id, last_time});
                CommonLog.logDebug(Database.class, "cursor insert");
                database.db.setTransactionSuccessful();
            }
        }
        catch (Exception e){
            CommonLog.logDebug(Database.class, "error: "+e);
        }
        finally {
            CommonLog.logDebug(Database.class, "upgradeEvent3");
            if (cursor != null) {
                cursor.close();
            }
            // Must run on every path, or the transaction would stay open on the shared connection.
            database.db.endTransaction();
        }
        CommonLog.logDebug(Database.class, "upgradeEvent4");
        return updated;
    }

}
