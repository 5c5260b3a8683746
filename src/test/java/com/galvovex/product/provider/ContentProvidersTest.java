/*
 * Exercises the local content providers for collections, read marks and likes through the
 * application's ContentResolver, so each call goes through the URI matching the providers set up
 * rather than calling their methods directly. Each test inserts its own rows, then checks what
 * query, update, delete and getType return for table URIs and for single-row URIs, including the
 * counts of rows affected.
 */
package com.galvovex.product.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local stores, reached through a ContentResolver as the manifest registers them. */
@RunWith(RobolectricTestRunner.class)
public class ContentProvidersTest {

    /**
     * Taken from the Robolectric application, so each call is routed to the providers registered
     * for it.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Inserts a collection row with only title and news id set and leaves the other columns to the
     * provider; the result is the row URI, the table URI with the new id appended, such as .../5
     * for id 5.
     */
    private Uri collect(String title, int newsId) {
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", title);
        values.put("COLLECT_NEWSID", newsId);
        return resolver.insert(CollectProvider.CONTENT_URI, values);
    }

    @Test
    public void collectionsInsertQueryUpdateDelete() {
        Uri first = collect("first", 11);
        Uri second = collect("second", 12);
        // Stripping a trailing slash and digits from the returned row URI must give the table URI
        // back; for a URI ending in /1 the regex removes /1.
        assertEquals(CollectProvider.CONTENT_URI, Uri.parse(first.toString().replaceAll("/\\d+$", "")));

        // the row URI gives one row, with the defaults filled in for the keys left out
        Cursor row = resolver.query(first, null, null, null, null);
        // Querying a row URI narrows to that id even with a null selection.
        assertEquals(1, row.getCount());
        assertEquals("first", row.getString(row.getColumnIndex("COLLECT_TITLE")));
        // COLLECT_URL and COLLECT_TIME were not put by collect, so these checks see the values the
        // provider fills in; the time only has to be positive.
        assertEquals("", row.getString(row.getColumnIndex("COLLECT_URL")));
        assertTrue(row.getLong(row.getColumnIndex("COLLECT_TIME")) > 0);
        row.close();

        // the table URI gives every row, newest first when asked
        Cursor all = resolver.query(CollectProvider.CONTENT_URI, null, null, null, "_id desc");
        // With the sort order _id desc, the later insert is the first row, which is why its title
        // is second.
        assertEquals(2, all.getCount());
        assertEquals("second", all.getString(all.getColumnIndex("COLLECT_TITLE")));
        all.close();

        ContentValues change = new ContentValues();
        change.put("COLLECT_TITLE", "renamed");
        // An update by row URI changes one row; adding a selection the row fails (news id 99
        // against 12) gives 0, so both the id and the selection must match.
        assertEquals(1, resolver.update(second, change, null, null));
        assertEquals(0, resolver.update(second, change, "COLLECT_NEWSID=?", new String[]{"99"}));

        // A delete on the table URI with a selection removes only the row with news id 11, the
        // first insert.
        assertEquals(1, resolver.delete(CollectProvider.CONTENT_URI, "COLLECT_NEWSID=?", new String[]{"11"}));
        Cursor left = resolver.query(CollectProvider.CONTENT_URI, null, null, null, null);
        assertEquals(1, left.getCount());
        // The remaining row still carries the rename from the update above.
        assertEquals("renamed", left.getString(left.getColumnIndex("COLLECT_TITLE")));
        left.close();
        // Deleting by the row URI alone removes the second row, returning 1.
        assertEquals(1, resolver.delete(second, null, null));
    }

    /**
     * Insert takes only the table URI; a row URI such as .../1 makes it throw the exception this
     * annotation expects.
     */
    @Test(expected = IllegalArgumentException.class)
    public void collectionsRefuseAnInsertOnARowUri() {
        resolver.insert(ContentUris.withAppendedId(CollectProvider.CONTENT_URI, 1), new ContentValues());
    }

    @Test
    public void readMarksKeepTheirIdAndTime() {
        ContentValues values = new ContentValues();
        values.put("NEWS_READ_ID", 42);
        // Only NEWS_READ_ID is given; the time checked below is filled in by the provider.
        Uri read = resolver.insert(NewsReadProvider.CONTENT_URI, values);
        assertNotNull(read);

        Cursor cursor = resolver.query(NewsReadProvider.CONTENT_URI, null, "NEWS_READ_ID=?", new String[]{"42"}, null);
        assertTrue(cursor.moveToFirst());
        assertTrue(cursor.getLong(cursor.getColumnIndex("NEWS_READ_TIME")) > 0);
        cursor.close();

        ContentValues later = new ContentValues();
        later.put("NEWS_READ_TIME", 5L);
        assertEquals(1, resolver.update(read, later, null, null));
        assertEquals(1, resolver.delete(read, null, null));
        // Once the row is deleted by its URI, the table query finds no rows.
        assertEquals(0, resolver.query(NewsReadProvider.CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void likesAreFoundBySelectionAndNeverUpdated() {
        ContentValues values = new ContentValues();
        values.put("PRISED_NEWSID", 7);
        // The first like is given id 1, so insert returns the table URI with /1 appended; this
        // relies on the likes table being empty when the test starts.
        assertEquals(ContentUris.withAppendedId(PriseProvider.CONTENT_URI, 1), resolver.insert(PriseProvider.CONTENT_URI, values));

        Cursor cursor = resolver.query(PriseProvider.CONTENT_URI, null, "PRISED_NEWSID=?", new String[]{"7"}, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        // The update is answered with 0 and changes nothing, while the delete by selection below
        // still removes the like.
        assertEquals(0, resolver.update(PriseProvider.CONTENT_URI, values, null, null));
        assertEquals(1, resolver.delete(PriseProvider.CONTENT_URI, "PRISED_NEWSID=?", new String[]{"7"}));
        assertNull(resolver.getType(PriseProvider.CONTENT_URI));
    }
}
