/*
 * Exercises the static Database helper directly. The channel list is stored and returned as raw
 * JSON text. A NewHotList page is saved under an int channel id and read back by that id as a
 * string. An event's progress time is compared with the time stored before it for the same id.
 * Each test expects to start from an empty store.
 */
package com.dralelix.android.ycpai.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewHotList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news tab's cache: channel lists and channel news lists kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class DatabaseTest {

    @Test
    public void channelListKeepsTheLastSavedJson() {
        // Before anything is saved, the channel list reads as null.
        assertNull(Database.getChannelList());
        Database.saveChannelList("[{\"channelId\":1}]");
        // Clearing between the two saves means the read below must return the second JSON only.
        Database.clearChannelList();
        Database.saveChannelList("[{\"channelId\":2}]");
        assertEquals("[{\"channelId\":2}]", Database.getChannelList());
    }

    @Test
    public void newsListRoundTripsPerChannel() {
        NewHotList page = new Gson().fromJson("{\"pinnedList\":[{\"contentId\":5,\"title\":\"pinned\"}],"
                + "\"contentList\":[{\"contentId\":8,\"title\":\"item\",\"titleImg\":{\"bigUrl\":\"b.png\"}}]}", NewHotList.class);
        Database.saveNewHotList(page, 12);

        // The page was saved with the int 12 and is read with the string "12"; both must address
        // the same channel.
        NewHotList cached = Database.getNewHotList("12");
        assertEquals("pinned", cached.getPinnedList().get(0).getTitle());
        assertEquals(8, cached.getContentList().get(0).getContentId());
        assertEquals("b.png", cached.getContentList().get(0).getTitleImg().getBigUrl());
        // An unknown channel gives back a NewHotList whose content list is null, not a null
        // result.
        assertNull(Database.getNewHotList("13").getContentList());

        Database.deleteNewHotListByChannel(12);
        assertNull(Database.getNewHotList("12").getContentList());
    }

    @Test
    public void eventProgressReportsOnlyALaterTime() {
        // The first time stored for an id returns false, and an earlier time also returns false.
        // Only a later time returns true: after 01-02, the value 01-01 is rejected and 01-03 is
        // accepted.
        assertFalse(Database.updateEventProgress("e1", "2016-01-02 10:00"));
        assertFalse(Database.updateEventProgress("e1", "2016-01-01 10:00"));
        assertTrue(Database.updateEventProgress("e1", "2016-01-03 10:00"));
    }
}
