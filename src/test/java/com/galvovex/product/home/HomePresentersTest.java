/*
 * Runs the home presenters against the local ApiServer, with a Recorder as their view. The first
 * test loads the channel list and its side columns, sees the location column's cities and
 * app.defaultColumn being set, then passes that column's id to ColumnPresenter2. The second pages
 * a channel's news by the last file id. The third points app.serverUrl at a missing path to check
 * the error path.
 */
package com.galvovex.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.presenter.ColumnPresenter;
import com.galvovex.product.home.presenter.ColumnPresenter2;
import com.galvovex.product.home.presenter.NewsColumnPresenter;
import com.galvovex.product.home.view.ColumnView2;
import com.galvovex.product.home.view.NewsColumnView;
import com.galvovex.product.home.view.ViewCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import apiserver.ApiServer;

/** The news home: its channels and cities, a channel's pages, the city list; a server error. */
@RunWith(RobolectricTestRunner.class)
public class HomePresentersTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void channelsWithSideColumnsThenTheLocationColumnsCities() throws Exception {
        Recorder views = new Recorder();
        new ColumnPresenter(app, views.view(ViewCallback.class), 1, app).loadData();
        // onColumnsLoaded carries the seven channels in element 1 and two further columns in
        // elements 3 and 4, with styles 218 and 313.
        Object[] loaded = views.await("onColumnsLoaded");
        assertEquals(7, ((ArrayList<Column>) loaded[1]).size());
        assertEquals(218, ((Column) loaded[3]).getColumnStyleIndex());
        assertEquals(313, ((Column) loaded[4]).getColumnStyleIndex());
        ArrayList<Column> cities = (ArrayList<Column>) views.await("onChosenColumnsChanged")[1];
        assertEquals("广州", cities.get(0).getColumnName());
        // Loading also sets app.defaultColumn, which the next presenter reads.
        assertEquals("地方", app.defaultColumn.getColumnName());

        Recorder cityViews = new Recorder();
        new ColumnPresenter2(app, app, app.defaultColumn.getColumnId(), cityViews.view(ColumnView2.class)).loadColumns();
        assertEquals(3, ((ArrayList<Column>) cityViews.await("showColumns")[1]).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void channelNewsPagesByTheLastFileId() throws Exception {
        Column column = new Column();
        column.setColumnId(11);
        Recorder views = new Recorder();
        NewsColumnPresenter presenter = new NewsColumnPresenter(app, views.view(NewsColumnView.class), column, 1, app);
        presenter.refresh();
        // The first page holds 20 items, fileId 324 down to 305, and setLastDocId reports 305;
        // setHasMore is true.
        ArrayList<HashMap<String, String>> first = (ArrayList<HashMap<String, String>>) views.await("getNewData")[1];
        assertEquals(20, first.size());
        assertEquals("324", first.get(0).get("fileId"));
        assertEquals(3, ((ArrayList<?>) views.await("setBannerData")[1]).size());
        assertEquals(305, views.await("setLastDocId")[1]);
        assertEquals(true, views.await("setHasMore")[1]);

        // Passing 305 asks for the items after it, so the next page starts at 304 and holds four;
        // getTopFileId still reports 324 from the first page.
        presenter.loadNextData(305);
        ArrayList<HashMap<String, String>> next = (ArrayList<HashMap<String, String>>) views.await("getNextData")[1];
        assertEquals("304", next.get(0).get("fileId"));
        assertEquals(4, next.size());
        assertEquals(324, (int) presenter.getTopFileId());
    }

    @Test
    public void serverErrorReachesTheListsErrorCallback() throws Exception {
        // Appending missing/ to the base makes each request 404, so refresh must report the status
        // through showException and still call hideLoading.
        app.serverUrl = app.serverUrl + "missing/";
        Column column = new Column();
        column.setColumnId(11);
        Recorder views = new Recorder();
        new NewsColumnPresenter(app, views.view(NewsColumnView.class), column, 1, app).refresh();
        assertTrue(((String) views.await("showException")[1]).startsWith("404"));
        assertTrue(views.names().contains("hideLoading"));
    }
}
