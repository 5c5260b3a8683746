/*
 * Calls NewHotNetUtil's news list, detail and comment requests against the local ApiServer, which
 * is started before each test. Each reply is posted to a main-looper Handler that stores a copy.
 * reply() then waits for the next copy by index. The tests check the what code and obj payload for
 * the first page, later pages, the end of data, failures and refusals.
 */
package com.dralelix.android.ycpai.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import apiserver.ApiServer;
import apiserver.Store;

import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewHotList;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The news tab's network layer: NewHotNetUtil against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class NewHotNetUtilTest {

    /**
     * Copies are appended in arrival order, so each reply() call consumes the next one.
     */
    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(Message.obtain(msg));
        }
    };

    @Before
    public void startServer() {
        ApiServer.start();
    }

    /** The next reply the utility hands the handler (it arrives on the main thread). */
    private Message reply() throws InterruptedException {
        // Records the count before waiting, so a reply that arrived earlier is not taken for the
        // new one. If nothing arrives within about five seconds, get(seen) throws
        // IndexOutOfBoundsException.
        int seen = replies.size();
        for (int i = 0; i < 250 && replies.size() == seen; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return replies.get(seen);
    }

    @Test
    public void channelListPagesByScoreAndEndsWith204() throws Exception {
        // A null score asks for the first page: ten items under what 10, starting at id 2001.
        NewHotNetUtil.loadChannelNewsList("test", 2, null, handler);
        Message first = reply();
        assertEquals(10, first.what);
        List<NewHotList.ContentListEntity> page = ((NewHotList) first.obj).getContentList();
        assertEquals(10, page.size());
        assertEquals(2001, page.get(0).getContentId());

        // Passing the last item's score asks for the page after it. That page comes under what 12
        // and starts at 2011.
        NewHotNetUtil.loadChannelNewsList("test", 2, page.get(9).getScore(), handler);
        Message more = reply();
        assertEquals(12, more.what);
        assertEquals(2011, ((NewHotList) more.obj).getContentList().get(0).getContentId());

        // A score of "1" yields no further items: what 11, with the score echoed back as obj.
        NewHotNetUtil.loadChannelNewsList("test", 2, "1", handler);
        Message end = reply();
        assertEquals(11, end.what);
        assertEquals("1", end.obj);
    }

    @Test
    public void newsDetailReadsTheNewsAndItsCommentsOrFails() throws Exception {
        // A known id yields a NewsDetail under what 25 holding the news and its comments. An
        // unknown id yields what 26.
        NewHotNetUtil.loadNewsDetail(1001, handler);
        Message detail = reply();
        assertEquals(25, detail.what);
        NewsDetail newsDetail = (NewsDetail) detail.obj;
        assertEquals("城市迎来新变化", newsDetail.getNews().getTitle());
        assertEquals("示例日报", newsDetail.getNews().getSource());
        assertEquals("希望公园早点开放。", newsDetail.getCommentList().get(0).getCommentText());
        assertEquals("老街坊", newsDetail.getCommentList().get(0).getParentUserNickName());

        NewHotNetUtil.loadNewsDetail(99999, handler);
        assertEquals(26, reply().what);
    }

    @Test
    public void anAddedCommentLeadsTheNextCommentList() throws Exception {
        // An unknown token is refused with what 56 and a re-login message.
        NewHotNetUtil.addNewsComment(handler, 1002, null, "no-such-token", "路过");
        Message refused = reply();
        assertEquals(56, refused.what);
        assertEquals("请重新登录", refused.obj);

        JsonObject user = new JsonObject();
        user.addProperty("nickName", "测试用户");
        // Store.issueToken issues a token for the given user JSON, so the comment is attributed to
        // the nickName 测试用户.
        NewHotNetUtil.addNewsComment(handler, 1002, null, Store.issueToken(user), "晚高峰也堵");
        assertEquals(55, reply().what);

        // A null time asks for the newest comments (what 34), and the comment just added comes
        // first.
        NewHotNetUtil.loadNewsComments(MApplication.getAppContext(), null, 1002, handler);
        Message list = reply();
        assertEquals(34, list.what);
        NewsDetail comments = (NewsDetail) list.obj;
        assertEquals("晚高峰也堵", comments.getCommentList().get(0).getCommentText());
        assertEquals("测试用户", comments.getCommentList().get(0).getCommentUserNickName());
        assertTrue(comments.getCommentList().size() >= 2);

        // A cutoff earlier than every comment gives what 92, with the cutoff echoed back as obj.
        NewHotNetUtil.loadNewsComments(MApplication.getAppContext(), "2000-01-01 00:00:00", 1002, handler);
        Message end = reply();
        assertEquals(92, end.what);
        assertEquals("2000-01-01 00:00:00", end.obj);
    }
}
