/*
 * Serves the SQLite table newsreadlib through a content provider, addressing either the whole
 * table (code 1) or one row by numeric _id (code 2). onCreate opens a writable database from
 * DatabaseHelper, and query, insert, delete and update share that handle. A row URI becomes an _id
 * condition combined with the caller's selection. Insert supplies NEWS_READ_ID and NEWS_READ_TIME
 * when they are absent. Delete and update notify observers of the request URI, and insert notifies
 * with the new row's URI.
 */
package com.galvovex.product.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class NewsReadProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.dralelix.android.ycpai.provider.newsreadprovider/newsreadlib");
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		URI_MATCHER.addURI("com.dralelix.android.ycpai.provider.newsreadprovider", "newsreadlib", 1);
		URI_MATCHER.addURI("com.dralelix.android.ycpai.provider.newsreadprovider", "newsreadlib/#", 2);
	}

	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(getContext());
		this.database = this.dbHelper.getWritableDatabase();
		// A start counts as failed only when no handle is returned.
		return this.database != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// A row URI restricts the query to that _id. No
		// notification URI is set on the cursor.
		if (URI_MATCHER.match(uri) == 2) {
			// Here the id is bound as an argument: for selection "NEWS_READ_ID=?" and URI
			// newsreadlib/9 this yields "(NEWS_READ_ID=?) AND _id=?", and appendSelectionArgs adds
			// "9" after the caller's args so the placeholders line up in order.
			selection = (!TextUtils.isEmpty(selection) ? "(" + selection + ") AND " : "") + "_id=?";
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(1)});
		}
		// A null sortOrder leaves row order to SQLite, and an unmatched URI queries the whole
		// table just as the table URI does.
		Cursor cursor = database.query("newsreadlib", projection, selection, selectionArgs, null, null, sortOrder);
		return cursor;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int affectedRows;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			affectedRows = database.delete("newsreadlib",selection,selectionArgs);
			break;
		case 2:
			String id = uri.getPathSegments().get(1);
			// Delete and update put the numeric id directly into the SQL text with the _id term
			// first, so id 9 gives "_id=9 AND (selection)".
			String where = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" +selection + ")" : "");
			affectedRows = database.delete("newsreadlib",where,selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return affectedRows;
	}

	@Override
	public String getType(Uri uri) {
		String contentType;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			contentType = "vnd.android.cursor.dir/vnd.founder.newsreadlib";
			break;
		case 2:
			contentType = "vnd.android.cursor.item/vnd.founder.newsreadlib";
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return contentType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		ContentValues cv;
		if (values != null) {
			// Works on a copy so the defaults do not change the caller's ContentValues.
			cv = new ContentValues(values);
		} else {
			cv = new ContentValues();
		}
		if (!cv.containsKey("NEWS_READ_ID")) {
			// A missing NEWS_READ_ID is stored as 0.
			cv.put("NEWS_READ_ID", 0);
		}

		// 系统当前的时间
		Long now = System.currentTimeMillis();

		if (!cv.containsKey("NEWS_READ_TIME")) {
			// A missing read time defaults to the current epoch milliseconds.
			cv.put("NEWS_READ_TIME", now);
		}

		long rowID = database.insert("newsreadlib", null, cv);
		// A -1 result means the insert failed, giving a null return and no notification.
		if (rowID > 0) {
			// For row 5 this yields CONTENT_URI with /5 appended.
			Uri newUri = ContentUris.withAppendedId(CONTENT_URI, rowID);
			getContext().getContentResolver().notifyChange(newUri, null);
			return newUri;
		}
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int affectedRows;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			affectedRows = database.update("newsreadlib",values,selection,selectionArgs);
			break;
		case 2:
			String id = uri.getPathSegments().get(1);
			String where = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" +selection + ")" : "");
			affectedRows = database.update("newsreadlib",values, where, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		// 通知其他组件，数据发生了改变
		getContext().getContentResolver().notifyChange(uri, null);
		return affectedRows;
	}
}
