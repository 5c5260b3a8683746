/*
 * Creates and migrates the SQLite schema behind Database. A fresh install runs onCreate, which
 * builds the channel, event-progress and hot-list tables directly at version 4. An existing
 * database at a lower version runs onUpgrade, which applies each intermediate version's step in
 * order. The schema SQL is kept in constants so that onCreate and onUpgrade can share the same
 * statements.
 */
package com.dralelix.android.ycpai.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralelix.android.ycpai.utils.CommonLog;

/**协助创建SQL数据库 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ycp.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and new versions,
     * so each increase needs a matching case in the switch.
     */
    public static final int DATABASE_VERSION = 4;

    public static final String CREATE_CHANNELLIST_TABLE = "CREATE TABLE IF NOT EXISTS channellist (_id INTEGER PRIMARY KEY AUTOINCREMENT,channelJSONString TEXT)";
    public static final String CREATE_NEWSLIST_TABLE_V1 = "CREATE TABLE IF NOT EXISTS newslist (_id INTEGER PRIMARY KEY AUTOINCREMENT,pinnedList TEXT,summary TEXT,sortTime TEXT,homeShow TEXT,mobileContentInsidePicture TEXT,detailShow TEXT,location TEXT,channelId TEXT,recommend TEXT,contentId TEXT,title TEXT,publishTime TEXT,views TEXT,attachImgCount TEXT,titleImg TEXT,longitude TEXT,latitude TEXT,ups TEXT,comments TEXT,typeId TEXT,mobileContentPicture TEXT,categoryTagName TEXT,categoryTagColor TEXT,FrontendSortTime TEXT)";
    public static final String CREATE_NEWSLIST_TABLE_V3 = "CREATE TABLE IF NOT EXISTS newslist (_id INTEGER PRIMARY KEY AUTOINCREMENT,pinnedList TEXT,summary TEXT,listShow TEXT,detailShow TEXT,location TEXT,channelId TEXT,recommend TEXT,newsId TEXT,title TEXT,publishTime TEXT,views TEXT,titleImg TEXT,ups TEXT,comments TEXT,typeId TEXT,imgList TEXT,categoryName TEXT,categoryColor TEXT,FrontendSortTime TEXT)";
    public static final String CREATE_EVENT_NEWPROGRESS_TABLE = "CREATE TABLE IF NOT EXISTS tb_event_newprogress (_id INTEGER PRIMARY KEY AUTOINCREMENT,event_id TEXT,last_time TEXT)";
    /**
     * Must stay identical to the statement run in case 4, since fresh installs and upgraded
     * databases both depend on it.
     */
    public static final String CREATE_NEWHOTLIST_TABLE = "CREATE TABLE IF NOT EXISTS tb_newHotList (_id INTEGER PRIMARY KEY AUTOINCREMENT,pinnedList TEXT,contentList TEXT,channelId TEXT)";
    public static final String RENAME_NEWSLIST_TO_TEMP = "ALTER TABLE newslist RENAME TO temp_newslist";
    /**
     * The select list fills the new table by position, not by name: 25 values for its 25 columns,
     * with '' for pinnedList and the three trailing category and sort columns that the old table
     * lacked.
     */
    public static final String COPY_NEWSLIST_FROM_TEMP_V2 = "INSERT INTO newslist SELECT _id,'',summary,sortTime,homeShow,mobileContentInsidePicture,detailShow,location,channelId,recommend,contentId,title,publishTime,views,attachImgCount,titleImg,longitude,latitude,ups,comments,typeId,mobileContentPicture,'','','' FROM temp_newslist";
    /**
     * Positional as well, so the order of the select list must follow CREATE_NEWSLIST_TABLE_V3's
     * 20 columns exactly.
     */
    public static final String COPY_NEWSLIST_FROM_TEMP_V3 = "INSERT INTO newslist SELECT _id,pinnedList,summary,'','',detailShow,location,channelId,recommend,'',title,publishTime,views,'',ups,comments,typeId,'','',FrontendSortTime FROM temp_newslist";
    public static final String DROP_TEMP_NEWSLIST = "DROP TABLE temp_newslist";
    public static final String DROP_NEWSLIST = "DROP TABLE newslist";
    
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //在Databas被创建时调用
        CommonLog.logDebug(getClass(), "Database Create");
        // These three tables make up the complete version-4 schema, so a new install never creates
        // the newslist table.
        db.execSQL(CREATE_CHANNELLIST_TABLE);
        db.execSQL(CREATE_EVENT_NEWPROGRESS_TABLE);
        db.execSQL(CREATE_NEWHOTLIST_TABLE);
    }

    /**
     * @see SQLiteOpenHelper#onOpen(SQLiteDatabase)
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        //在Databas被打开时调用
        CommonLog.logDebug(getClass(), "Database open");
        super.onOpen(db);
    }


    // 升级数据库的方法，逐个版本执行升级步骤
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CommonLog.logDebug(getClass(), "Database upgrade");
        // Runs every step after the stored version up to the target. For example, going from
        // version 2 to version 4 runs case 3, which rebuilds newslist, and then case 4, which
        // drops it and creates tb_newHotList.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            switch (version) {
                case 1:
                    db.execSQL(CREATE_CHANNELLIST_TABLE);
                    db.execSQL(CREATE_NEWSLIST_TABLE_V1);
                    break;
                case 2:
                    db.execSQL(CREATE_EVENT_NEWPROGRESS_TABLE);
                    // SQLite cannot reshape a table in place here, so newslist is renamed,
                    // recreated with the new columns, refilled from the temporary copy, and the
                    // copy is dropped. The order matters, because copying before the create would
                    // have no target table.
                    db.execSQL(RENAME_NEWSLIST_TO_TEMP);
                    db.execSQL(CREATE_NEWSLIST_TABLE_V1);
                    db.execSQL(COPY_NEWSLIST_FROM_TEMP_V2);
                    db.execSQL(DROP_TEMP_NEWSLIST);
                    break;
                case 3:
                    db.execSQL(RENAME_NEWSLIST_TO_TEMP);
                    db.execSQL(CREATE_NEWSLIST_TABLE_V3);
                    db.execSQL(COPY_NEWSLIST_FROM_TEMP_V3);
                    db.execSQL(DROP_TEMP_NEWSLIST);
                    break;
                case 4:
                    // Cached news rows are discarded rather than moved; tb_newHotList starts empty
                    // and is refilled from the network.
                    db.execSQL(DROP_NEWSLIST);
                    db.execSQL(CREATE_NEWHOTLIST_TABLE);
                    break;
                default:
                    break;
            }
        }
    }
}
