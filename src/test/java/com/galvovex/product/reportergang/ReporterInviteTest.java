/*
 * Checks the reporter invite screens end to end against the local ApiServer. A signed-in user is
 * cached first, then the invite activity for report 4003 is built, and its list is awaited. One
 * row is checked, and its add button is tapped. The success toast and the row's invited flag are
 * then both awaited. A search activity for the same report is opened next: a keyword is typed and
 * the search button tapped, and the last result must carry the expected name.
 */
package com.galvovex.product.reportergang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.reportergang.bean.ReporterInviteBean;
import com.galvovex.product.reportergang.ui.ReporterInviteActivity;
import com.galvovex.product.reportergang.ui.ReporterInviteSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Reporter gang: invite a reporter to a report from its list, and find reporters by keyword. */
@RunWith(RobolectricTestRunner.class)
public class ReporterInviteTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class; every request the screens make goes to this
        // server.
        ApiServer.start();
    }

    @Test
    public void inviteFromTheListThenSearch() throws Exception {
        // Stored before the activity is built, so the record for user 7 is already cached when
        // setup runs the activity's create, start and resume.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"7\"}}");
        ReporterInviteActivity invite = Robolectric.buildActivity(ReporterInviteActivity.class,
                new Intent().putExtra("reporterDataId", 4003)).setup().get();
        final ListView list = (ListView) invite.findViewById(R.id.reporter_invite_listview);
        // Waiting for more than one row rather than just an adapter lets the list finish loading
        // before a row is derived from its count.
        Recorder.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ListAdapter adapter = list.getAdapter();
        // The third row from the end: with 5 rows, row is 2.
        int row = adapter.getCount() - 3;
        ReporterInviteBean li = (ReporterInviteBean) adapter.getItem(row);
        assertEquals("李记者", li.getUserName());
        // getView with no convertView builds a fresh row for that position, and its add button's
        // click handler is the one the adapter binds.
        adapter.getView(row, null, list).findViewById(R.id.reporter_invite_item_add).performClick();
        Recorder.until(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the item again from the current adapter, so the flag is checked after the invite
        // response has been applied.
        Recorder.until(() -> ((ReporterInviteBean) list.getAdapter().getItem(row)).isHasInvited());

        ReporterInviteSearchActivity search = Robolectric.buildActivity(ReporterInviteSearchActivity.class,
                new Intent().putExtra("reporterDataId", 4003)).setup().get();
        ((TextView) search.findViewById(R.id.reporter_invite_search_keyword)).setText("交通");
        // Runs the main-looper work queued by setText before the button is clicked, so the search
        // sees the keyword.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.reporter_invite_search_searchbt).performClick();
        final ListView results = (ListView) search.findViewById(R.id.reporter_invite_search_searchresult);
        Recorder.until(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // The last row of the results is checked, so any rows ahead of it do not affect the
        // assertion.
        assertEquals("王记者", ((ReporterInviteBean) results.getAdapter().getItem(results.getAdapter().getCount() - 1)).getUserName());
    }
}
