/*
 * Drives the join screen for activity 3002 against the local ApiServer. The detail presenter
 * fetches the join fields, and the test hands them to ActiveJoinActivity through its intent
 * extras. A commit with the name empty is refused by toast and leaves the screen open. After a
 * picture is picked through the grid's popup and the returned result, a filled commit finishes the
 * screen. The same presenter and Recorder then confirm the sign-up, the attachment and the
 * member's activity list, so the steps must run in this order.
 */
package com.galvovex.product.activefaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.activefaction.bean.ActiveDetailBean;
import com.galvovex.product.activefaction.bean.ActiveEntryInfoBean;
import com.galvovex.product.activefaction.bean.ActiveJoinFieldBean;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.presenter.ActiveDetailPresenter;
import com.galvovex.product.activefaction.ui.ActiveJoinActivity;
import com.galvovex.product.activefaction.view.ActiveDetailView;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.presenter.MyActivityPresenter;
import com.galvovex.product.memberCenter.view.ListView2;
import com.galvovex.product.util.JsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** Activity join form: built from the server's fields, a missing required field refused, then joined with a picture. */
@RunWith(RobolectricTestRunner.class)
public class ActiveJoinTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void requiredFieldIsRefusedThenTheJoinIsSignedUp() throws Exception {
        // Caches the logged-in member under the key that app.getAccount reads, so the presenters
        // and the join screen act as user 9.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"9\",\"username\":\"王五\"}}");
        Recorder views = new Recorder();
        ActiveDetailPresenter detail = new ActiveDetailPresenter(app, app);
        detail.setActiveView(views.view(ActiveDetailView.class));
        detail.loadJoinFields("3002");
        // Element 1 of the recorded setJoinFields call is the field list; it is passed on
        // unchanged so the screen is built from the server's fields.
        @SuppressWarnings("unchecked")
        ArrayList<ActiveJoinFieldBean> fields = (ArrayList<ActiveJoinFieldBean>) views.await("setJoinFields")[1];

        Bundle extras = new Bundle();
        extras.putSerializable("fields", fields);
        extras.putSerializable("activeDetailBean", JsonUtils.fromJson("{\"fileId\":\"3002\",\"title\":\"亲子手工坊\"}", ActiveDetailBean.class));
        ActiveJoinActivity join = Robolectric.buildActivity(ActiveJoinActivity.class, new Intent().putExtras(extras)).setup().get();
        // Only fields the server sent are shown: the name box is visible and the email box is
        // gone.
        assertEquals(View.VISIBLE, join.findViewById(R.id.active_join_nameet).getVisibility());
        assertEquals(View.GONE, join.findViewById(R.id.active_join_emailet).getVisibility());

        join.findViewById(R.id.active_join_commit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The refused commit must not finish the activity.
        assertFalse(join.isFinishing());

        // Runs work posted to the main thread before the grid is used.
        shadowOf(Looper.getMainLooper()).idle();
        GridView pictures = (GridView) join.findViewById(R.id.active_join_gridview);
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        // Button 1 of the popup starts the picker for a result, which the following steps answer.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        File picture = File.createTempFile("join", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Hands RESULT_OK back to the request the picker was started with, carrying the picture
        // media type and the temp file's path in dataList.
        shadowOf(join).receiveResult(shadowOf(join).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("mediaType", "picture").putExtra("dataList", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // The grid's adapter must now report two cells, so the returned path was taken in.
        assertEquals(2, pictures.getAdapter().getCount());
        ((TextView) join.findViewById(R.id.active_join_nameet)).setText("王五");
        ((TextView) join.findViewById(R.id.active_join_phoneet)).setText("13900000000");
        join.findViewById(R.id.active_join_commit).performClick();
        // The commit goes over the network, so the test polls until the screen finishes before
        // reading the toast.
        Recorder.until(() -> join.isFinishing());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // checkSignedUp must report true for user 9, the member cached at the start.
        detail.checkSignedUp("3002");
        assertTrue((Boolean) views.await("setSignedUp")[1]);
        detail.loadEntryInfo("3002", "9");
        // The stored entry for user 9 carries one attachment, matching the single picture sent.
        assertEquals(1, ((ActiveEntryInfoBean) views.await("setEntryInfo")[1]).getAttachments().size());
        Recorder mine = new Recorder();   // 我的活动 lists the joined activity
        new MyActivityPresenter(app, mine.view(ListView2.class), app, "9").start();
        // The first row carries the title given in the detail bean above.
        assertEquals("亲子手工坊", ((ActiveListBean) ((List<?>) mine.await("setData")[1]).get(0)).getTitle());
    }
}
