/*
 * Covers shared services under ReaderApplication against the local ApiServer: the cache across
 * getInstance calls, the account read from the login cache key, the share task's reward toast, the
 * network client's success and 404 paths, and the praise call. Replies arrive on other threads, so
 * each network test polls with await. The callback helper records each outcome as an "ok:" or
 * "fail:" string in one slot of an array, and the test then checks that slot.
 */
package com.galvovex.product.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.welcome.api.WelcomeApi;
import com.galvovex.product.welcome.beans.ColumnsResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import apiserver.ApiServer;

/** The product's base under ReaderApplication: cache, account, points event, network client. */
@RunWith(RobolectricTestRunner.class)
public class ProductCoreTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /** Runs the main looper until check holds (network replies arrive on other threads). */
    private static void await(java.util.concurrent.Callable<Boolean> check) throws Exception {
        // Makes up to 200 tries 25 ms apart, about five seconds, idling the main looper each time
        // so posted callbacks run; the final assert fails the test if check never held.
        for (int i = 0; i < 200 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    @Test
    public void cacheKeepsTextAndObjectsAcrossInstances() {
        CacheManager cache = CacheManager.getInstance(app);
        cache.put("text", "正文");
        ColumnsResponse columns = new ColumnsResponse();
        columns.columns = new ArrayList<>();
        cache.put("columns", columns);

        // A second getInstance sees what the first wrote, including the stored object, and a
        // removal through one instance is seen by the other; an unknown key gives null.
        CacheManager again = CacheManager.getInstance(app);
        assertEquals("正文", again.getString("text"));
        assertEquals(0, ((ColumnsResponse) again.getAsObject("columns")).columns.size());
        assertNull(again.getString("missing"));
        again.remove("text");
        assertNull(cache.getString("text"));
    }

    @Test
    public void pointsEventGoesOutForTheCachedAccountAndItsRewardIsShown() throws Exception {
        String key = "login_siteID_" + ReaderApplication.siteId;
        // A blank login entry yields no account; the JSON written next makes user 7 current.
        CacheManager.getInstance(app).put(key, " ");
        assertNull(app.getAccount());
        CacheManager.getInstance(app).put(key, "{\"code\":\"1\",\"member\":{\"userid\":\"7\",\"nickname\":\"读者\"}}");
        assertEquals("7", app.getAccount().getMember().getUserid());

        // the server stand-in checks the request's sign before it awards the points
        new TaskSubmitUtil().submitTask(app, TaskSubmitUtil.TaskType.SHARE);
        // The reward toast appears only after the network reply, hence the poll.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享收藏成功!奖励5积分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkClientDeliversBodiesAndFailures() throws Exception {
        final String[] got = new String[2];
        WelcomeApi.getInstance().getColumns("1", "0", "0", callback(got, 0));
        await(() -> got[0] != null);
        // substring(3) strips the "ok:" prefix that callback adds, leaving the body to parse.
        ColumnsResponse response = JsonUtils.fromJson(got[0].substring(3), ColumnsResponse.class);
        assertEquals("ok:", got[0].substring(0, 3));
        assertEquals(4, response.columns.size());
        assertEquals(221, response.columns.get(1).getColumnStyleIndex());

        NetworkClient.getInstance().request(app.serverUrl + "noSuchApi", callback(got, 1));
        await(() -> got[1] != null);
        // An unknown path reaches onFail with the HTTP status and reason, here 404 Not Found.
        assertEquals("fail:404 Not Found", got[1]);
    }

    @Test
    public void articlePraiseGoesThroughRetrofitAndCountsOncePerUser() throws Exception {
        final String[] got = new String[2];
        // The same user praising article 501 twice gets true the first time and false the second,
        // so a praise counts once per user.
        NewsCommentService.getInstance().praise("9", "501", "", callback(got, 0));
        await(() -> got[0] != null);
        NewsCommentService.getInstance().praise("9", "501", "", callback(got, 1));
        await(() -> got[1] != null);
        assertEquals("ok:true", got[0]);
        assertEquals("ok:false", got[1]);
    }

    /**
     * Each callback writes only its own slot of got, so two requests in one test never overwrite
     * each other; onStart is left empty.
     */
    private static RequestCallback<String> callback(final String[] got, final int index) {
        return new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                got[index] = "ok:" + result;
            }

            @Override
            public void onFail(String error) {
                got[index] = "fail:" + error;
            }
        };
    }
}
