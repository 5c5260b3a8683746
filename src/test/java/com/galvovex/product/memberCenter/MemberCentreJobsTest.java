package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** P13 and P14 for a logged-in user: the member centre and its lists, a user's home page and follows. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreJobsTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void logIn() {
        // an account another test posted stays on the bus as a sticky event
        EventBus.getDefault().removeAllStickyEvents();
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1001\",\"uid\":\"1001\",\"nickname\":\"晨光读者\",\"phone\":\"13800000001\"}}");
        ReaderApplication.isLoggedIn = true;
    }

    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 400 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    private static ColumnFragmentActivity column(int style, String name) {
        Column column = new Column();
        column.setColumnStyle(style);
        column.setColumnName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnFragmentActivity.class).putExtra("column", column);
        return Robolectric.buildActivity(ColumnFragmentActivity.class, intent).setup().visible().get();
    }

    @Test
    public void memberCentreShowsTheAccountAndItsColumnsThenAList() throws Exception {
        ColumnFragmentActivity centre = column(218, "我的");
        assertEquals("晨光读者", ((TextView) centre.findViewById(R.id.membercenter_name)).getText().toString());
        ListView group2 = (ListView) centre.findViewById(R.id.membercenter_group2);
        await(() -> group2.getAdapter().getCount() == 4);

        ColumnFragmentActivity comments = column(301, "我的评论");
        ListView list = (ListView) comments.findViewById(R.id.newslist_fragment);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
    }

    @Test
    public void followAndUnfollowOnAUsersHomePage() throws Exception {
        Intent intent = new Intent(app, MyDynamicActivity.class).putExtra("userId", "1004");
        MyDynamicActivity page = Robolectric.buildActivity(MyDynamicActivity.class, intent).setup().get();
        View add = page.findViewById(R.id.mydynamic_add);
        View cancel = page.findViewById(R.id.mydynamic_cancel);
        await(() -> "星河专栏·科技".equals(((TextView) page.findViewById(R.id.mydynamic_user_name)).getText().toString()));
        await(() -> cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        await(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        await(() -> cancel.getVisibility() == View.VISIBLE);
    }
}
