/*
 * Starts the local ApiServer and calls NewHotNetUtil.loadChannelList with a Handler on the main
 * looper. It captures the Message posted to that Handler, then checks the parsed ChannelData and
 * checks that the channel JSON was also written to Database.
 */
package com.dralelix.android.ycpai.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import apiserver.ApiServer;

import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.model.ChannelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The API server stand-in, reached through the hosts file by the app's own channel-list call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class ChannelListFromServerTest {

    @Test
    public void loadChannelListGetsTheSeededChannelsAndCachesThem() throws Exception {
        ApiServer.start();
        final List<Message> replies = new ArrayList<>();
        NewHotNetUtil.loadChannelList(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles the original once
                // handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        });
        // Polls for about five seconds, idling the main looper so that the posted reply is
        // dispatched.
        for (int i = 0; i < 250 && replies.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The test expects what 7 with four channels: the first is named 推荐 and the last has id 4.
        assertEquals(7, replies.get(0).what);
        List<ChannelData.ChannelListEntity> channels = ((ChannelData) replies.get(0).obj).getChannelList();
        assertEquals(4, channels.size());
        assertEquals("推荐", channels.get(0).getChannelName());
        assertEquals(4, channels.get(3).getChannelId());
        // The cache write is checked through the raw JSON text containing one channel's name.
        assertTrue(Database.getChannelList().contains("视频"));
    }
}
