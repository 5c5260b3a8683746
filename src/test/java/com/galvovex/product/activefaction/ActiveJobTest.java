/*
 * Tests the activities feature against ApiServer. One test opens the activity column list directly
 * and opens a row's detail page. It then drives the detail page's WebView link handling for vote,
 * dial and map links, and finally checks the browsing-history column. The other test reaches home
 * through StartProduct, switches to the second bottom tab and applies filters through their
 * popups, checking the listed titles after each one. The helpers unwrap header adapters, find the
 * WebView in a view tree and find rows by title. All waits go through Recorder.until, which runs
 * the main looper between checks.
 */
package com.galvovex.product.activefaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.StartProduct;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.ui.ColumnFragmentActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;

/** Activities: the tab pages and filters them; the column lists them, one opens on its web page, whose vote link hands the voter to the page. */
@RunWith(RobolectricTestRunner.class)
public class ActiveJobTest {

    /**
     * The Robolectric application, cast to ReaderApplication so that its cache and package manager
     * can be used.
     */
    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Started once for the class; both tests fetch their lists and pages from it.
        ApiServer.start();
    }

    @Before
    public void newUser() {
        // Sticky events and the static login flag persist between tests in the same process.
        // Resetting them here makes each test start with a logged-out user and no sticky events.
        EventBus.getDefault().removeAllStickyEvents();
        ReaderApplication.isLoggedIn = false;
    }

    @Test
    public void listedActivityOpensAndItsVoteReachesThePage() throws Exception {
        // Seeds the cached login answer under the key for the current site. The vote link later
        // reads member id 9 and the member's name from it.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"9\",\"username\":\"王五\"}}");
        ReaderApplication.isLoggedIn = true;
        Column column = new Column();
        // The column is built with style 221 and id 16; the page is then expected to contain
        // active_listview.
        column.setColumnStyle(221);
        column.setColumnName("活动");
        column.setColumnId(16);
        ColumnFragmentActivity page = Robolectric.buildActivity(ColumnFragmentActivity.class,
                new Intent().putExtra("column", column)).setup().visible().get();
        ListView list = (ListView) page.findViewById(R.id.active_listview);
        // row idles the main looper itself, so until keeps polling until the list's data has
        // arrived and contains the title.
        Recorder.until(() -> row(list, "少儿绘画比赛") >= 0);

        // The row view is built from the unwrapped adapter and clicked on its own. The detail
        // screen is therefore started by the row view's click handling, not by the list's item
        // click.
        rows(list).getView(row(list, "少儿绘画比赛"), null, list).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), started.getComponent().getClassName());
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class, started).setup().visible().get();
        WebView web = webView(detail.findViewById(R.id.active_detail_ll_webview));
        // Waits for the page to load a local active.html. String.valueOf turns a null URL into
        // "null" before the first load, so endsWith does not throw.
        Recorder.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("active.html"));
        // detail.js lies next to the loaded page file. Reading it checks that the data written for
        // the page contains the title and a vote flag set to true.
        String data = new String(java.nio.file.Files.readAllBytes(new java.io.File(new java.io.File(
                shadowOf(web).getLastLoadedUrl()).getParentFile(), "detail.js").toPath()), "UTF-8");
        assertTrue(data, data.contains("少儿绘画比赛") && data.contains("\"vote\":true"));

        // A vote: URL goes through the WebView client, which answers by loading a javascript: call
        // with the site id, user id and user name from the seeded login.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vote:///login");
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:vote('" + ReaderApplication.siteId + "','9','王五'"));
        // The page's phone link opens the dialler on its first number; the user places the call
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "%7B%22numbers%22%3A%22020123%2C020456%22%7D");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " 020123", dial.getAction() + " " + dial.getData());
        // With a map app installed, the page's map link opens the place in it
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        // Adds a package with this name to the shadow package manager, so the map branch finds a
        // map app installed.
        shadowOf(app.getPackageManager()).installPackage(map);
        // The map link carries longitude 113.26, latitude 23.13 and an encoded place name,
        // separated by ///. The started intent's data puts latitude first, then longitude, then
        // the decoded name after ?.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "map:///113.26///23.13///%E4%B8%AD%E5%B1%B1%E8%B7%AF");
        assertEquals("23.13,113.26?中山路", String.valueOf(shadowOf(detail).getNextStartedActivity().getData()));

        // The activity read is in the member centre's 活动浏览记录
        Column history = new Column();
        history.setColumnStyle(304);
        history.setColumnName("活动浏览记录");
        // Style 304 with this name opens the history column. The title is expected there because
        // the detail screen was opened above.
        View records = Robolectric.buildActivity(ColumnFragmentActivity.class,
                new Intent().putExtra("column", history)).setup().visible().get().getWindow().getDecorView();
        Recorder.until(() -> StartProduct.visibleTexts(records, new ArrayList<String>()).contains("少儿绘画比赛"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theActivitiesTabPagesAndFiltersByCategoryCostRegionStateAndDate() throws Exception {
        Activity home = StartProduct.toWaitingScreen();
        GridView tabs = (GridView) home.findViewById(R.id.gv_home_bottom);
        // Position 1 is the second tab; clicking it switches home's content to the activities
        // list.
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) home.findViewById(R.id.active_listview);
        // The first page holds 10 titles and lacks 社区篮球友谊赛. Selecting the last row then loads
        // more, bringing the list to 12 titles.
        Recorder.until(() -> titles(list).size() == 10 && !titles(list).contains("社区篮球友谊赛"));
        list.setSelection(list.getAdapter().getCount() - 1);
        Recorder.until(() -> titles(list).size() == 12);

        // Filters combine. Category 亲子活动 leaves four titles, and adding cost 免费 narrows them to
        // two. Resetting the category to 全部 keeps the cost filter, which leaves six.
        pick(home, R.id.active_select_cat, "亲子活动");
        Recorder.until(() -> titles(list).equals(Arrays.asList("新年音乐会", "城市定向越野", "少儿绘画比赛", "亲子手工坊")));
        pick(home, R.id.active_select_cost, "免费");
        Recorder.until(() -> titles(list).equals(Arrays.asList("新年音乐会", "少儿绘画比赛")));
        pick(home, R.id.active_select_cat, "全部");
        Recorder.until(() -> titles(list).size() == 6);
        // Picking a city lists only that city's activities. For 广州市 a second popup offers
        // districts, and 越秀区 is tapped in the newest popup.
        pick(home, R.id.active_select_city, "深圳市");
        Recorder.until(() -> titles(list).equals(Arrays.asList("家庭烘焙课", "江边义务植树")));
        pick(home, R.id.active_select_city, "广州市");
        // Lets the district popup lay out before its options are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StartProduct.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "越秀区");
        Recorder.until(() -> titles(list).equals(Arrays.asList("新年音乐会", "少儿绘画比赛")));
        pick(home, R.id.active_select_city, "全部城市");
        Recorder.until(() -> titles(list).size() == 6);
        // The state filter works on top of the cost filter, with the cities reset to 全部城市 (six
        // titles).
        pick(home, R.id.active_select_screen, "已结束");
        Recorder.until(() -> titles(list).equals(Arrays.asList("家庭烘焙课", "江边义务植树")));
        // the ended ones started in 2025, none in the last month
        pick(home, R.id.active_select_screen, "最近一个月");
        Recorder.until(() -> titles(list).isEmpty());
    }

    /** Opens the filter's popup and picks the option. */
    private static void pick(Activity home, int filter, String option) throws Exception {
        // filter is the id of the filter's header view; clicking it opens a popup window.
        home.findViewById(filter).performClick();
        // the popup's options are laid out on its first frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // tap looks for the option text in the latest popup's content and clicks its nearest
        // clickable ancestor, or its row if it sits in a list.
        StartProduct.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), option);
    }

    private static java.util.List<String> titles(ListView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // The adapter is checked on every pass, so the result stays empty until an adapter is set.
        for (int i = 0; list.getAdapter() != null && i < rows(list).getCount(); i++) {
            // Titles keep adapter order, so the equals checks in the tests also check the order.
            titles.add(((ActiveListBean) rows(list).getItem(i)).getTitle());
        }
        return titles;
    }

    private static WebView webView(android.view.View view) {
        // Depth-first search that returns the first WebView found, or null.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter, whose
        // positions count those views too. Unwrapping leaves only the data rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row of the activity with this title, or -1. */
    private static int row(ListView list, String title) {
        // Idling here lets pending results reach the list on each poll by Recorder.until.
        shadowOf(Looper.getMainLooper()).idle();
        // A missing list or adapter leaves adapter null, so the loop is skipped and -1 is
        // returned.
        ListAdapter adapter = list == null || list.getAdapter() == null ? null : rows(list);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items of other types are skipped.
            if (item instanceof ActiveListBean && title.equals(((ActiveListBean) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
