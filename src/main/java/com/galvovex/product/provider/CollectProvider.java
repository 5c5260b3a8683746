/*
 * Exposes the SQLite table collectlib through a content provider, addressed either as the whole
 * table (match code 1) or as one row by numeric _id (match code 2). onCreate opens a writable
 * database from DatabaseHelper, and query, insert, delete and update all share that one handle. A
 * row URI becomes an _id condition that is ANDed with any caller selection. Insert fills every
 * missing column with a default before writing. Delete and update notify observers of the request
 * URI after running, insert notifies with the new row's URI, and query cursors watch the requested
 * URI so they receive those notices.
 */
package com.galvovex.product.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class CollectProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.dralelix.android.ycpai.provider.collectprovider/collectlib");
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Code 1 is the table URI and code 2 is collectlib followed by a number; anything else matches
	 * as NO_MATCH (-1), so the write methods and getType throw while query falls back to the whole
	 * table.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		URI_MATCHER.addURI("com.dralelix.android.ycpai.provider.collectprovider", "collectlib", 1);
		URI_MATCHER.addURI("com.dralelix.android.ycpai.provider.collectprovider", "collectlib/#", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int affectedRows;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			affectedRows = database.delete("collectlib",selection,selectionArgs);
			break;

		case 2:
			String id = uri.getPathSegments().get(1);
			// For id 7 and selection "COLLECT_NEWSID=?" this builds "_id=7 AND
			// (COLLECT_NEWSID=?)"; the parentheses keep an OR inside the caller's selection from
			// escaping the _id limit, and selectionArgs still bind only the caller's placeholders.
			String where = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" +selection + ")" : "");
			affectedRows = database.delete("collectlib",where,selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// Observers are notified on the request URI even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return affectedRows;
	}

	@Override
	public String getType(Uri uri) {
		String contentType;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			contentType = "vnd.android.cursor.dir/vnd.founder.collect";
			break;
		case 2:
			contentType = "vnd.android.cursor.item/vnd.founder.collect";
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return contentType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only the table URI accepts inserts, since the database assigns the new row's id.
		if (URI_MATCHER.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		ContentValues cv;
		if (values != null) {
			// Copies the caller's values so the defaults added below do not alter the object that
			// was passed in.
			cv = new ContentValues(values);
		} else {
			cv = new ContentValues();
		}
		// 系统当前的时间
		Long now = System.currentTimeMillis();
		// 保证ContentValues对象拥有完整的数据
		if (!cv.containsKey("COLLECT_TITLE")) {
			cv.put("COLLECT_TITLE", "");
		}
		if (!cv.containsKey("COLLECT_ABSTRACT")) {
			cv.put("COLLECT_ABSTRACT", "");
		}
		if (!cv.containsKey("COLLECT_ICON")) {
			cv.put("COLLECT_ICON", "");
		}
		if (!cv.containsKey("COLLECT_MIDDLE")) {
			cv.put("COLLECT_MIDDLE", "");
		}
		if (!cv.containsKey("COLLECT_URL")) {
			cv.put("COLLECT_URL", "");
		}
		if (!cv.containsKey("COLLECT_TIME")) {
			cv.put("COLLECT_TIME", now);
		}
		if (!cv.containsKey("COLLECT_NEWSID")) {
			// Numeric columns default to 0 and text columns to the empty string, so a caller may
			// supply only some keys and still get a complete row.
			cv.put("COLLECT_NEWSID", 0);
		}
		if (!cv.containsKey("COLLECT_SHARE_URL")) {
			cv.put("COLLECT_SHARE_URL", "");
		}
		if (!cv.containsKey("COLLECT_ATTID")) {
			cv.put("COLLECT_ATTID", 0);
		}
		// SQLiteDatabase.insert returns -1 on failure; the rowID > 0 test treats that as no row,
		// returning null without a notice.
		long rowID = database.insert("collectlib", null, cv);
		if (rowID > 0) {
			// For row id 12 this yields CONTENT_URI with /12 appended, a URI that matches code 2.
			Uri newUri = ContentUris.withAppendedId(CONTENT_URI, rowID);
			getContext().getContentResolver().notifyChange(newUri, null);
			return newUri;
		}return null;
	}

	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(getContext());
		// onCreate reports a failed start only when no database handle comes back.
		database = dbHelper.getWritableDatabase();
		if (database == null)
			return false;
		else
			return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("collectlib");
		switch (URI_MATCHER.match(uri)) {
		case 2:
			// The builder ANDs this _id term with the caller's selection when the query runs.
			qb.appendWhere("_id=" + uri.getPathSegments().get(1));
			break;
		default:			
			break;
		}
		String orderBy;
		// Without a sort order, rows come back in ascending _id order.
		if(TextUtils.isEmpty(sortOrder)){
			orderBy="_id";
		}else{
			orderBy=sortOrder;
		}
		Cursor cursor = qb.query(this.database, projection, selection, selectionArgs, null, null, orderBy);
		// Ties the cursor to the request URI, so notifyChange calls from the write methods reach
		// anyone observing this cursor.
		cursor.setNotificationUri(this.getContext().getContentResolver(),uri);
		// The cursor is returned already positioned on its first row, or past the end when the
		// result is empty.
		cursor.moveToFirst();
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int affectedRows;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			affectedRows = database.update("collectlib",values,selection, selectionArgs);
			break;

		case 2:
			String id = uri.getPathSegments().get(1);
			String where = "_id=" + id +(!TextUtils.isEmpty(selection) ? " AND (" +selection + ")" : "");
			affectedRows = database.update("collectlib", values, where, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return affectedRows;
	}

}
