/*
 * Exercises the activity presenters directly against the local ApiServer, with one Recorder
 * supplying each view interface and capturing the calls made on it. The first test loads a
 * filtered list, submits a join for activity 3001 with one picture, and reads the sign-up back as
 * user 7. The second checks that an unknown activity, an unreachable host and an unknown detail
 * each reach the view as a failure.
 */
package com.galvovex.product.activefaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.activefaction.bean.ActiveEntryInfoBean;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.bean.CatsResultBean;
import com.galvovex.product.activefaction.presenter.ActiveDetailPresenter;
import com.galvovex.product.activefaction.presenter.ActivePresenter;
import com.galvovex.product.activefaction.view.ActiveDetailView;
import com.galvovex.product.activefaction.view.ActiveListView;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.bean.AlbumBean;
import com.galvovex.product.home.presenter.ActiveJoinPresenter;
import com.galvovex.product.home.view.ActiveJoinView;
import com.galvovex.product.newsdetail.view.DetailView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import apiserver.ApiServer;

/** Activities: the filtered list, a join with a picture, and the failures. */
@RunWith(RobolectricTestRunner.class)
public class ActivePresentersTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filteredListAndJoinWithPicture() throws Exception {
        Recorder views = new Recorder();
        ActivePresenter presenter = new ActivePresenter(app, app, null, null);
        presenter.setView(views.view(ActiveListView.class));
        CatsResultBean.CatBean sports = new CatsResultBean.CatBean();
        sports.setCatID(1);
        CatsResultBean.RegionBean guangzhou = new CatsResultBean.RegionBean();
        guangzhou.setRegionID(440100);
        // Only the category and region are set, to 1 and 440100; the match is four activities on
        // one page, so setCanLoadMore gets false.
        presenter.loadActiveList(sports, null, guangzhou, "", "", 0, 1);
        List<ActiveListBean> list = (List<ActiveListBean>) views.await("setListData")[1];
        assertEquals(4, list.size());
        assertEquals("环保回收集市", list.get(0).getTitle());
        assertEquals(false, views.await("setCanLoadMore")[1]);

        File picture = File.createTempFile("join", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<AlbumBean> album = new ArrayList<>();
        // The album holds one entry whose path points at a three-byte temp file, and that file is
        // sent with the join.
        album.add(new AlbumBean(2));
        album.get(0).setFilePath(picture.getPath());
        // A raw map, as submit takes it; the userID and realName set here are what the detail
        // calls read back below.
        HashMap params = new HashMap();
        params.put("id", "0");
        params.put("fileId", "3001");
        params.put("userID", "7");
        params.put("realName", "张三");
        new ActiveJoinPresenter(views.view(ActiveJoinView.class)).submit(params, album);
        // The outcome reaches the view as the string "true", not a Boolean.
        assertEquals("true", views.await("onSubmitResult")[1]);

        // Caching user 7 lets checkSignedUp see the join just made.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId, "{\"code\":\"1\",\"member\":{\"userid\":\"7\"}}");
        ActiveDetailPresenter detail = new ActiveDetailPresenter(app, app);
        detail.setActiveView(views.view(ActiveDetailView.class));
        detail.checkSignedUp("3001");
        assertEquals(true, views.await("setSignedUp")[1]);
        detail.loadEntryInfo("3001", "7");
        assertEquals("张三", ((ActiveEntryInfoBean) views.await("setEntryInfo")[1]).getRealName());
    }

    @Test
    public void unknownActivityAndNetworkFailureAreReported() throws Exception {
        Recorder views = new Recorder();
        HashMap params = new HashMap();
        params.put("fileId", "9999");
        // An activity id the server does not know, sent with an empty album, is answered with
        // "false".
        new ActiveJoinPresenter(views.view(ActiveJoinView.class)).submit(params, new ArrayList<AlbumBean>());
        assertEquals("false", views.await("onSubmitResult")[1]);

        // A .invalid host never resolves, so loadTopActives fails and must report through onToast.
        app.serverUrl = "http://unreachable.invalid/";
        ActivePresenter presenter = new ActivePresenter(app, app, null, null);
        presenter.setView(views.view(ActiveListView.class));
        presenter.loadTopActives();
        assertTrue(views.await("onToast")[1] != null);

        // app.serverUrl is shared application state; it is pointed back at app.homeUrl before the
        // detail load.
        app.serverUrl = app.homeUrl;
        ActiveDetailPresenter detail = new ActiveDetailPresenter(app, app);
        detail.setDetailView(views.view(DetailView.class));
        detail.loadDetail("9999");
        views.await("onDataFinish");
        // After onDataFinish, the last showError call must carry true for the unknown id 9999.
        assertEquals(true, views.last("showError")[1]);
    }
}
