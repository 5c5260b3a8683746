/*
 * Wraps the SQLite table priselib in a content provider and passes the caller's projection,
 * selection and values straight to a writable database opened in onCreate. No method inspects the
 * request URI except insert, which appends the new row id to it. Only insert notifies observers,
 * and query does not register the cursor for notifications. getType returns null and update
 * changes nothing, returning 0.
 */
package com.galvovex.product.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PriseProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.dralelix.android.ycpai.provider.priseprovider/priselib");
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return database.delete("priselib", selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = database.insert("priselib", null, values);
		// Returns the new row URI and notifies observers, or null if the insert failed.
		if (rowId == -1)
			return null;
		// For request URI priselib and id 3, this gives priselib/3.
		Uri rowUri = ContentUris.withAppendedId(uri, rowId);
		getContext().getContentResolver().notifyChange(rowUri, null);
		return rowUri;
	}

	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(this.getContext());
		database = dbHelper.getWritableDatabase();
		if (database == null)
			return false;
		else
			return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The sortOrder argument is not passed on, so row order is left to SQLite.
		Cursor cursor = this.database.query("priselib", projection, selection, selectionArgs, null, null, null);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
