/*
 * Opens newsreader.db at version 1 and creates its favourite, read-history and like tables on
 * first use.
 */
package com.galvovex.product.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store behind CollectProvider, NewsReadProvider and PriseProvider: one table each.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "newsreader.db";
	public static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here matches CollectColumns.PROJECTION, so its indexes line up with
		// this table.
		db.execSQL("CREATE TABLE IF NOT EXISTS collectlib (_id INTEGER PRIMARY KEY AUTOINCREMENT,COLLECT_TITLE TEXT,COLLECT_ABSTRACT TEXT,COLLECT_ICON TEXT,COLLECT_MIDDLE TEXT,COLLECT_URL TEXT,COLLECT_TIME INTEGER,COLLECT_NEWSID INTEGER,COLLECT_SHARE_URL TEXT,COLLECT_ATTID INTEGER,COLLECT_COLUMNID TEXT,COLLECT_ACTIVE_TIME TEXT,COLLECT_DATATYPE TEXT,COLLECT_EXTPROPERTY TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS newsreadlib (_id INTEGER PRIMARY KEY AUTOINCREMENT,NEWS_READ_ID INTEGER,NEWS_READ_TIME INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS priselib (_id INTEGER PRIMARY KEY AUTOINCREMENT,PRISED_NEWSID INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Running onCreate again only adds tables that are missing; IF NOT EXISTS leaves existing
		// tables, their columns and their data unchanged.
		onCreate(db);
	}
}
