/*
 * Tests the search requester against the local ApiServer, with a Recorder-made callback. One test
 * loads hot words, then searches a keyword, and expects at least two news items whose titles all
 * contain it, plus false as the third recorded element. The other checks that a blank keyword
 * yields only a message. It then points the server URL at an unknown path so that the search
 * reports an error text beginning with 404.
 */
package com.galvovex.product.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.search.presenter.SearchRequester;
import com.galvovex.product.search.view.SearchResultCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import apiserver.ApiServer;

/** Search: hot words and news results; a blank keyword is refused; a failed search reports an error. */
@RunWith(RobolectricTestRunner.class)
public class SearchRequesterTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hotWordsAndMatchingNews() throws Exception {
        Recorder views = new Recorder();
        SearchRequester requester = new SearchRequester(app, app, views.view(SearchResultCallback.class), "0", 0);
        requester.loadHotWords();
        assertEquals("地铁", ((ArrayList<String>) views.await("showHotWords")[1]).get(0));

        requester.search("地铁", 0);
        Object[] shown = views.await("showNewsList");
        ArrayList<HashMap<String, String>> news = (ArrayList<HashMap<String, String>>) shown[1];
        // Every returned title must contain the keyword, not just the first.
        assertTrue(news.size() >= 2);
        for (HashMap<String, String> item : news) {
            assertTrue(item.get("title").contains("地铁"));
        }
        // Element 2 of the showNewsList call must be false for this search.
        assertEquals(false, shown[2]);
    }

    @Test
    public void blankKeywordIsRefusedAndAFailedSearchReportsAnError() throws Exception {
        Recorder views = new Recorder();
        SearchRequester requester = new SearchRequester(app, app, views.view(SearchResultCallback.class), "0", 0);
        requester.search("  ", 0);
        assertEquals("请输入搜索关键字", views.await("showMessage")[1]);
        // Exactly one recorded call shows the blank keyword was stopped with the message alone and
        // no request callbacks.
        assertEquals(1, views.calls.size());

        // Appending a path segment makes every later request miss, so the search reports the
        // server's 404 through onLoadError.
        app.serverUrl = app.serverUrl + "missing/";
        requester.search("公园", 0);
        assertTrue(((String) views.await("onLoadError")[1]).startsWith("404"));
    }
}
