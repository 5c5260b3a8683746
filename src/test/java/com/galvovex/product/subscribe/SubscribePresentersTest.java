/*
 * Drives the subscription presenters directly, with Recorder-made views. One test loads category
 * 11's self-media and checks its first name, its size and that there are no further pages. It then
 * follows the second account and expects an Add result with success true. Last, it clears the
 * app's self-media list and refreshes it, so that the followed account shows up there. The other
 * test loads an unknown account and expects a null detail.
 */
package com.galvovex.product.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.view.CatView;
import com.galvovex.product.subscribe.presenter.DynamicPresenter;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.presenter.SubscribePresenter2;
import com.galvovex.product.subscribe.view.DetailView;
import com.galvovex.product.subscribe.view.SubscribeCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import apiserver.ApiServer;

/** Subscriptions: a category's self-media, follow through topicSub, the followed list, a missing account. */
@RunWith(RobolectricTestRunner.class)
public class SubscribePresentersTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void categoryListThenFollowReachesTheFollowedList() throws Exception {
        Recorder views = new Recorder();
        SubscribePresenter presenter = new SubscribePresenter(app, app);
        presenter.setCatView(views.view(CatView.class));
        // The category view and the callback view are attached to one presenter; list results and
        // follow results are recorded by the same Recorder.
        presenter.attachView(views.view(SubscribeCallback.class));

        // Category 11, page 0; the recorded bean holds 2 accounts and setHasMore receives false,
        // so there is no second page.
        presenter.loadMediaList(11, 0);
        XYSelfMediaBean media = (XYSelfMediaBean) views.await("onMediaListLoaded")[1];
        assertEquals("市交通局", media.getXys().get(0).getTopic());
        assertEquals(2, media.getXys().size());
        assertEquals(false, views.await("setHasMore")[1]);

        // The second account is followed with the arguments "0", an empty string and a device id
        // that is reused for the refresh below.
        presenter.subscribe(media.getXys().get(1), "0", "", "device-sub");
        Object[] result = views.await("onSubscribeResult");
        assertEquals("Add", result[1]);
        // Element 1 of the result is the action, and element 3 a map whose success entry comes
        // back as the text "true".
        assertEquals("true", ((HashMap<?, ?>) result[3]).get("success"));

        // Cleared first, so the wait below can only pass once the refresh has filled the list
        // again.
        app.selfMediaList.clear();
        new SubscribePresenter2(app, app).refreshSubscriptions("0", "device-sub");
        Recorder.until(() -> !app.selfMediaList.isEmpty());
        // The first refreshed entry must be account 102, the one just followed.
        assertEquals("102", app.selfMediaList.get(0).getXyID());
    }

    @Test
    public void unknownAccountGivesAnEmptyHeader() throws Exception {
        Recorder views = new Recorder();
        DynamicPresenter presenter = new DynamicPresenter(app, app);
        presenter.attachView(views.view(DetailView.class));
        // Account 999 is unknown to the server, so bindDetail is called with null.
        presenter.loadDetail("999");
        assertNull(views.await("bindDetail")[1]);
    }
}
