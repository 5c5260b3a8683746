/*
 * Walks the reporter-gang column under Robolectric against the local API server. The first test
 * reads the list that ColumnFragmentActivity builds for column style 236, opens a topic and a user
 * report from it, checks the browsing history column and sends a supplement as the report's
 * publisher. The second reaches the same channel from the home screen and searches it. The third
 * opens a report by a missing id and checks that its buttons start nothing. The private helpers
 * unwrap header adapters, find a report row by title, and flatten a view tree to text, so the
 * waits can test screen contents as strings.
 */
package com.galvovex.product.reportergang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.ProductJobsTest;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.StartProduct;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitSuccessActivity;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.search.ui.SearchNewsActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

import apiserver.ApiServer;

/** Reporter gang: the column lists the tip-offs and searches them; a topic opens with its replies, a user's tip-off with its follow-ups and, for its publisher, the supplement button. */
@RunWith(RobolectricTestRunner.class)
public class ReporterGangJobTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void newUser() {
        // Each test starts logged out with no sticky events, so only tests that log in see
        // member-only views.
        EventBus.getDefault().removeAllStickyEvents();
        ReaderApplication.isLoggedIn = false;
    }

    @Test
    public void reportsOpenOnTheirDetailPages() throws Exception {
        // Member 7 is cached and flagged as logged in, which the publisher's supplement button
        // below depends on.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"7\",\"nickname\":\"读者\"}}");
        ReaderApplication.isLoggedIn = true;
        Column column = new Column();
        // Style 236 makes ColumnFragmentActivity show the reporter-gang list for column 18.
        column.setColumnStyle(236);
        column.setColumnName("记者帮");
        column.setColumnId(18);
        ColumnFragmentActivity page = Robolectric.buildActivity(ColumnFragmentActivity.class,
                new Intent().putExtra("column", column)).setup().visible().get();
        ListView list = (ListView) page.findViewById(R.id.report_gang_listview);
        // row idles the main looper before each look, so until sees rows loaded asynchronously;
        // both reports must be listed.
        Recorder.until(() -> row(list, "路口红绿灯故障") >= 0 && row(list, "小区电梯停运三天") >= 0);

        // open clicks the row, checks which activity the page started and builds that activity
        // from the started intent.
        Activity topic = open(page, list, "路口红绿灯故障", ReporterTopicDetailActivity.class);
        Recorder.until(() -> text(topic.getWindow().getDecorView()).contains("记者已联系交警部门，信号灯下午修复。"));
        assertTrue(text(topic.getWindow().getDecorView()).contains("早高峰路口信号灯不亮。"));

        Activity report = open(page, list, "小区电梯停运三天", UserReportDetailActivity.class);
        Recorder.until(() -> text(report.getWindow().getDecorView()).contains("物业已安排维修，电梯周五恢复运行。"));
        assertEquals("小区电梯停运三天", ((TextView) report.findViewById(R.id.title_tv)).getText().toString());
        // Both are in the member centre's 报料浏览记录
        Column history = new Column();
        // Style 306 makes the same activity show the browsing history column.
        history.setColumnStyle(306);
        history.setColumnName("报料浏览记录");
        View records = Robolectric.buildActivity(ColumnFragmentActivity.class,
                new Intent().putExtra("column", history)).setup().visible().get().getWindow().getDecorView();
        // text ends each TextView's text with a bar, so matching the title followed by a bar asks
        // for a field whose text ends with the title.
        Recorder.until(() -> text(records).contains("小区电梯停运三天|") && text(records).contains("路口红绿灯故障|"));
        // its publisher is offered the supplement button, which opens the tip-off form for this report
        Recorder.until(() -> report.findViewById(R.id.baoliao_floatbutton).getVisibility() == View.VISIBLE);
        report.findViewById(R.id.baoliao_floatbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce is let go again
        // The supplement intent names the report as rootID 4001, the report the form's supplement
        // belongs to.
        Intent supplement = shadowOf(report).getNextStartedActivity();
        assertEquals(4001, supplement.getIntExtra("rootID", 0));
        // the supplement sent from that form shows on the report's page
        Activity form = Robolectric.buildActivity(ReporterHelpSubmitActivity.class, supplement).setup().get();
        ((TextView) form.findViewById(R.id.interaction_submit_content)).setText("电梯今天下午已修好。");
        // Submitting must finish the form and start the success screen, both checked below.
        form.findViewById(R.id.btn_submit_baoliao).performClick();
        Recorder.until(() -> form.isFinishing());
        assertEquals(ReporterHelpSubmitSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Reopening from the list loads the report again, now with the new supplement text.
        Activity again = open(page, list, "小区电梯停运三天", UserReportDetailActivity.class);
        Recorder.until(() -> text(again.getWindow().getDecorView()).contains("电梯今天下午已修好。"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theChannelListsReportsAndItsSearchFindsOne() throws Exception {
        Activity home = StartProduct.toWaitingScreen();
        ProductJobsTest.showChannel((HomeActivity) home, "记者帮");
        View root = home.getWindow().getDecorView();
        Recorder.until(() -> StartProduct.visibleTexts(root, new ArrayList<String>()).contains("公园健身器材损坏"));
        // Only the NewsViewPagerFragment among the home fragments has a current page whose search
        // button is clicked.
        for (Fragment news : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (news instanceof NewsViewPagerFragment) {
                ((NewsViewPagerFragment) news).getCurrentFragment().getView().findViewById(R.id.search_btn).performClick();
            }
        }
        SearchNewsActivity search = StartProduct.opened(SearchNewsActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.et_search_keyword);
        keyword.setText("电梯");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) search.findViewById(R.id.lv_search_searchresult);
        // The keyword must find exactly one result, the elevator report, counted on the unwrapped
        // adapter.
        Recorder.until(() -> row(results, "小区电梯停运三天") >= 0 && rows(results).getCount() == 1);
        rows(results).getView(0, null, results).performClick();
        StartProduct.opened(UserReportDetailActivity.class);
    }

    @Test
    public void aReportOpenedByAMissingIdIgnoresItsButtons() {
        ReaderApplication.isLoggedIn = true;
        // Id 999 names no report, so none of the buttons below may start anything.
        Activity report = Robolectric.buildActivity(UserReportDetailActivity.class,
                new Intent().putExtra("reportFileId", 999)).setup().get();
        // Each of the four buttons is clicked in turn, with the looper idled after each so that
        // any start it posts would be recorded.
        for (int id : new int[]{R.id.see_list_item_detail_comment2, R.id.see_list_item_detail_comment_list2,
                R.id.baoliao_floatbutton, R.id.invotation_btn}) {
            report.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, shadowOf(report).getNextStartedActivity());
    }

    /**
     * Finds the row by title, clicks a freshly built view for it, asserts that the page started
     * the expected activity and returns that activity built from the started intent and made
     * visible; the title must already be listed, since a row of -1 is not a valid position.
     */
    private static Activity open(Activity page, ListView list, String title, Class<? extends Activity> expected) {
        int i = row(list, title);
        rows(list).getView(i, null, list).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().visible().get();
    }

    /**
     * Returns the adapter behind a header wrapper, so positions and counts refer to the report
     * items and not to the header rows.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row of the report with this title, or -1. */
    private static int row(ListView list, String title) {
        // Idling first runs queued main-thread work, so rows that arrived asynchronously are in
        // the adapter before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A null list or adapter gives -1 rather than an exception, which lets until poll before
        // the list is ready.
        ListAdapter adapter = list == null || list.getAdapter() == null ? null : rows(list);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items are maps holding the bean under report; any other item, or one with a
            // different title, is passed over.
            if (item instanceof Map && ((Map<?, ?>) item).get("report") instanceof ReporterGangListBean
                    && title.equals(((ReporterGangListBean) ((Map<?, ?>) item).get("report")).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Flattens the visible part of a view tree into one string: each TextView adds its text and a
     * bar, a ListView adds a freshly built view for every adapter item, and other ViewGroups
     * recurse into their children; a view that is not visible adds nothing, nor do its children. A
     * visible layout holding TextViews A and B gives A|B|.
     */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        // A ListView's rows come from its adapter rather than its attached children, so items off
        // screen are included.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                sb.append(text(list.getAdapter().getView(i, null, list)));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
