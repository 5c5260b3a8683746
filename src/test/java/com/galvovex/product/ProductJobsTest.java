/*
 * Drives the app's own screens end to end under Robolectric against a local ApiServer started once
 * for the class. The flows covered are splash and guide, home tabs and drawer, channel management
 * in a popup, column lists, the local column's city switch and search. Static helpers poll while
 * advancing the main looper's clock, pop the next started Intent and open activities with setup
 * and visible. Each step can therefore wait for network replies and timers posted to the main
 * thread. Static application state (sticky events, login flag, siteId) is reset around each test.
 * Cached results are checked under CacheManager keys that carry the site id.
 */
package com.galvovex.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.galvovex.product.activity.HelpActivity;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.activefaction.ui.NewsActiveFactionFragment;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.home.ui.HomeColumnNewsListActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.search.ui.SearchNewsActivity;
import com.galvovex.product.home.ui.SwitchLocationActivity2;
import com.galvovex.product.home.ui.XHSpecialActivity;
import com.galvovex.product.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.home.ui.adapter.ColumnAdapter;
import com.galvovex.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity;
import com.galvovex.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.welcome.ui.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Product jobs (start, home, channels, lists, local column, search) from the program's own screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductJobsTest {

    @BeforeClass
    public static void server() {
        // Every test shares this one server.
        ApiServer.start();
    }

    @Before
    public void newUser() {
        // sticky events and the login flag outlive a test (both static)
        EventBus.getDefault().removeAllStickyEvents();
        ReaderApplication.isLoggedIn = false;
    }

    @After
    public void backToSiteOne() {
        // Tests that switch to site 2 or 99 get site 1 back even if they fail, so later tests read
        // site 1's config and caches.
        ReaderApplication.siteId = 1;
    }

    /**
     * Polls up to 400 times, sleeping 25 ms and advancing the looper clock by 25 ms each time,
     * about ten seconds in all. idleFor also runs delayed messages such as countdown ticks. The
     * final assertTrue reports a timeout.
     */
    static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 400 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(check.call());
    }

    static Intent nextStarted() {
        // Pops the oldest Intent the application recorded as started, or null when none is
        // pending. Each call consumes one, so an Intent left unread shifts what later calls
        // return.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup creates, starts and resumes the activity; visible attaches its window so that
        // clicks and layout work.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    // Start ---------------------------------------------------------------------------------

    @Test
    public void firstLaunchCountsDownOnTheAdImageWhoseTapOpensTheArticleAfterTheGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = (TextView) splash.findViewById(R.id.btnSplashSkip);
        // The skip button appears once the config loads. Its label counts down from 跳过3, and it
        // reads 跳过2 after the looper clock advances.
        await(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals("跳过3", skip.getText().toString());
        await(() -> skip.getText().toString().equals("跳过2"));

        // On a first launch, tapping the ad image opens the guide and carries the ad article (file
        // id 301) along for afterwards.
        splash.findViewById(R.id.ivSpash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent help = nextStarted();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBooleanExtra("isHasAdArticalContent", false));
        assertEquals(301, ((ConfigResponse.ArticleEntity) help.getSerializableExtra("AdArticalContent")).getFileId());
        assertEquals(true, CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsObject("homeImages_siteID_1"));

        HelpActivity guide = open(HelpActivity.class, help);
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(1);
        // Page index 1 reads 2/4: the hint counts from one, out of four guide pages.
        assertEquals("2/4", ((TextView) guide.findViewById(R.id.hint)).getText().toString());
        guide.findViewById(R.id.imgbutton_help_finish).performClick();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Opening home with the guide's Intent starts the article detail with theNewsID 301
        // straight away, so the ad article survives the trip through the guide.
        open(HomeActivity.class, home);
        Intent article = nextStarted();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(301, article.getIntExtra("theNewsID", 0));
    }

    @Test
    public void laterLaunchSkipsStraightHomeWithTheGuideFlagsOff() throws Exception {
        // Called with true before the splash starts; after this, skipping goes straight home
        // instead of to the guide.
        DensityUtil.isShowHelp(RuntimeEnvironment.getApplication(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.btnSplashSkip);
        await(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The homeImages_siteID_1 flag reads false on this path, whereas the first-launch test
        // above reads true.
        assertEquals(false, CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsObject("homeImages_siteID_1"));
    }

    @Test
    public void webPageSplash() throws Exception {
        // Site 2's config turns the splash into a web page: a WebView is the first child of
        // flSplashWebview and the ad image is hidden.
        ReaderApplication.siteId = 2;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup page = (ViewGroup) splash.findViewById(R.id.flSplashWebview);
        await(() -> page.getVisibility() == View.VISIBLE);
        WebView web = (WebView) page.getChildAt(0);
        assertEquals("http://media.example/splash/page.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, splash.findViewById(R.id.ivSpash).getVisibility());
        splash.findViewById(R.id.btnSplashSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedConfigShowsTheErrorViewWhoseTapRetries() throws Exception {
        // Site 99's config fails to load: the error layout replaces the content and no activity
        // starts.
        ReaderApplication.siteId = 99;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View error = splash.findViewById(R.id.layout_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.layout_content).getVisibility());
        assertNull(nextStarted());

        // siteId is switched back before the tap, and the retry then loads the content and shows
        // the skip button.
        ReaderApplication.siteId = 1;
        error.performClick();
        View skip = splash.findViewById(R.id.btnSplashSkip);
        await(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_content).getVisibility());
    }

    // Home ----------------------------------------------------------------------------------

    static <T> T fragment(HomeActivity home, Class<T> type) {
        // Returns the first attached fragment of the type, or null, so callers can wait for tab
        // fragments that the home screen adds later.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void columnsBecomeTabsWhoseFragmentsAreKeptAndTheLeftColumnOpensTheDrawer() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent());
        GridView tabs = (GridView) home.findViewById(R.id.gv_home_bottom);
        // Both the four bottom tabs and the news pager fragment must exist before the drawer is
        // checked.
        await(() -> tabs.getAdapter().getCount() == 4 && fragment(home, NewsViewPagerFragment.class) != null);
        NewsViewPagerFragment news = fragment(home, NewsViewPagerFragment.class);
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // leftColumn is read straight from the fragment's field and waited for before the drawer's
        // lock mode is checked.
        await(() -> news.leftColumn != null);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        home.findViewById(R.id.home_column_left).performClick();
        // the drawer slides as frames are drawn (computeScroll)
        await(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
        // Back pressed with the drawer open closes the drawer instead of reaching the exit toast
        // below.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(GravityCompat.START); });

        // Choosing tab 1 hides the news fragment instead of removing it and locks the drawer
        // closed. Going back to tab 0 shows the same instance, as assertSame checks.
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        NewsActiveFactionFragment activities = fragment(home, NewsActiveFactionFragment.class);
        assertNotNull(activities);
        assertTrue(news.isHidden());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        tabs.performItemClick(tabs.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(news, fragment(home, NewsViewPagerFragment.class));
        assertTrue(activities.isHidden() && !news.isHidden());

        // With the drawer closed on the news tab, the first back press only shows a toast and
        // leaves the activity running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
    }

    // Channels ------------------------------------------------------------------------------

    static NewsViewPagerFragment newsHome(HomeActivity home) throws Exception {
        // Waits for the pager fragment and then for its adapter to hold pages, since the channels
        // arrive from the network.
        await(() -> fragment(home, NewsViewPagerFragment.class) != null);
        NewsViewPagerFragment news = fragment(home, NewsViewPagerFragment.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_news);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return news;
    }

    static List<String> channels(HomeActivity home) {
        // Titles are read through the pager adapter, so the list follows the channel order after
        // edits.
        PagerAdapter pages = ((ViewPager) home.findViewById(R.id.vp_news)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            names.add(String.valueOf(pages.getPageTitle(i)));
        }
        return names;
    }

    static View popupItem(RecyclerView list, int position) {
        // Measures and lays out the popup list at 720×1280 on every call so a holder exists at the
        // position; positions therefore reflect adapter changes made since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void channelsAreManagedInThePopupSavedPerSiteAndTheFloatingButtonTipsOff() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent());
        NewsViewPagerFragment news = newsHome(home);
        List<String> first = channels(home);
        assertEquals(java.util.Arrays.asList("要闻", "推荐", "广州", "视频", "订阅", "问政", "记者帮"), first);

        ((ViewPager) home.findViewById(R.id.vp_news)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_news_subcribe).performClick();
        assertNotNull(news.columnPopup);
        RecyclerView list = (RecyclerView) news.popupView.findViewById(R.id.recy);
        // header, 7 channels, header: the channel on screen (广州, position 3) is the highlighted one
        assertTrue(popupItem(list, 3).findViewById(R.id.column_pop_name).isSelected());
        assertFalse(popupItem(list, 1).findViewById(R.id.column_pop_name).isSelected());
        // edit: the channel on screen stays, 推荐 (position 2) drops into the more channels
        popupItem(list, 0).findViewById(R.id.column_pop_action).performClick();
        // Position 0's action button enters edit mode. Clicking 广州, the page on screen, keeps it;
        // clicking 推荐 moves it to the more list.
        popupItem(list, 3).performClick();
        popupItem(list, 2).performClick();
        // After 推荐 leaves, six channels sit at positions 1 to 6 and the second header at 7. 推荐
        // heads the more list at 8.
        assertEquals("+ 推荐", ((TextView) popupItem(list, 8).findViewById(R.id.column_pop_name)).getText().toString());
        // drag 问政 (now position 5) over three places to 广州's (position 2)
        ((ColumnAdapter) list.getAdapter()).moveColumn(5, 2);
        // Ending edit mode and closing applies the order: 问政 moved to position 2 pushes 广州 to 3,
        // and the pager keeps 广州 as its current page.
        popupItem(list, 0).findViewById(R.id.column_pop_action).performClick();
        popupItem(list, 0).findViewById(R.id.column_pop_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("要闻", "问政", "广州", "视频", "订阅", "记者帮"), channels(home));
        assertEquals("广州", channels(home).get(((ViewPager) home.findViewById(R.id.vp_news)).getCurrentItem()));

        // A new home screen reads the saved order back, while site 2 has nothing under its own
        // key, so selections are kept per site.
        HomeActivity again = open(HomeActivity.class, new Intent());
        newsHome(again);
        assertEquals(java.util.Arrays.asList("要闻", "问政", "广州", "视频", "订阅", "记者帮"), channels(again));
        ReaderApplication.siteId = 2;
        assertNull(CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsObject("cache_selected_columns_1_siteID_2"));
        ReaderApplication.siteId = 1;

        ViewGroup floating = (ViewGroup) again.findViewById(R.id.floatview);
        // The floating view's last child opens login when logged out and the help-submit form when
        // logged in. Login is simulated by writing member JSON to login_siteID_1 and setting the
        // static flag, and finally resets that flag.
        floating.getChildAt(floating.getChildCount() - 1).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("login_siteID_1",
                "{\"code\":\"1\",\"member\":{\"userid\":\"1001\",\"uid\":\"1001\",\"nickname\":\"晨光读者\"}}");
        ReaderApplication.isLoggedIn = true;
        try {
            floating.getChildAt(floating.getChildCount() - 1).performClick();
            assertEquals(ReporterHelpSubmitActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            ReaderApplication.isLoggedIn = false;
        }
    }

    // Lists ---------------------------------------------------------------------------------

    static ColumnFragmentActivity column(int style, int id, String name) {
        Column column = new Column();
        column.setColumnStyle(style);
        column.setColumnId(id);
        column.setColumnName(name);
        // The Column goes in as the "column" extra, and the screen loads the list for that style
        // and id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnFragmentActivity.class).putExtra("column", column);
        return open(ColumnFragmentActivity.class, intent);
    }

    static List<String> texts(Activity screen) {
        // Collects the visible text of the whole window into a fresh list.
        return StartProduct.visibleTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
    }

    /** The news rows (the list adapter's items that are articles), in order. */
    static List<String> rowTitles(ListView list) {
        // Only Map items count, read under the key title; adapter items of other types are
        // skipped.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof java.util.Map) {
                titles.add(String.valueOf(((java.util.Map<?, ?>) item).get("title")));
            }
        }
        return titles;
    }

    static View row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof java.util.Map && title.equals(((java.util.Map<?, ?>) item).get("title"))) {
                // Builds a fresh row with no convertView, so the row shows the adapter's data at
                // call time rather than a recycled view.
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aColumnListRefreshesPagesShowsBannerAndSubColumnsAndMarksReadItems() throws Exception {
        ColumnFragmentActivity screen = column(202, 11, "要闻");
        ListView list = (ListView) screen.findViewById(R.id.newslist_fragment);
        // The first page holds 20 articles, and the sub-column names 时政 and 财经 show as separate
        // text.
        await(() -> list.getAdapter() != null && rowTitles(list).size() == 20);
        await(() -> texts(screen).containsAll(java.util.Arrays.asList("时政", "财经")));
        assertTrue(texts(screen).toString(), texts(screen).contains("市政府召开常务会议部署夏季防汛"));

        // Selecting the last item scrolls to the end, which is expected to load the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        // the second page: the column's four oldest
        await(() -> rowTitles(list).size() == 24);

        NewsListBaseFragment fragment = (NewsListBaseFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // onRefresh reloads from the first page, so the count drops back from 24 to 20.
        fragment.onRefresh();
        await(() -> rowTitles(list).size() == 20);

        String title = rowTitles(list).get(0);
        TextView before = (TextView) row(list, title).findViewById(R.id.news_item_title);
        // An unread title uses text_color_333. After the click, a freshly built row for the same
        // title uses text_color_999, so the read mark lives in the data the adapter reads.
        assertEquals(screen.getResources().getColor(R.color.text_color_333), before.getCurrentTextColor());
        row(list, title).performClick();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        TextView after = (TextView) row(list, title).findViewById(R.id.news_item_title);
        assertEquals(screen.getResources().getColor(R.color.text_color_999), after.getCurrentTextColor());
    }

    @Test
    public void videoListLiveNoticesSpecialTopicAndColumnPage() throws Exception {
        // the video list plays in the home screen's news channels
        HomeActivity home = open(HomeActivity.class, new Intent());
        newsHome(home);
        ((ViewPager) home.findViewById(R.id.vp_news)).setCurrentItem(channels(home).indexOf("视频"), false);
        await(() -> texts(home).contains("视频：航拍城市新中轴"));
        assertTrue(fragment(home, NewsViewPagerFragment.class).getCurrentFragment() instanceof NewsVideoColumnListFragment);

        // Style 225 with id 12 is expected to show the live notice and the special-topic row
        // checked below.
        ColumnFragmentActivity live = column(225, 12, "直播");
        await(() -> texts(live).contains("直播预告：城市发展论坛"));

        ListView list = (ListView) live.findViewById(R.id.newslist_fragment);
        await(() -> rowTitles(list).contains("专题：夏季防汛进行时"));
        // The special-topic row opens XHSpecialActivity, whose section names and items come from
        // the server.
        row(list, "专题：夏季防汛进行时").performClick();
        Intent topic = nextStarted();
        assertEquals(XHSpecialActivity.class.getName(), topic.getComponent().getClassName());
        XHSpecialActivity special = open(XHSpecialActivity.class, topic);
        await(() -> texts(special).containsAll(java.util.Arrays.asList("防汛动态", "全市启动防汛四级应急响应", "防汛知识", "家庭防汛小常识")));

        Column page = new Column();
        page.setColumnStyle(210);
        page.setColumnId(12);
        page.setColumnName("推荐");
        // With style 210, openColumn starts HomeColumnNewsListActivity rather than showing the
        // list in place.
        FragmentFactory.openColumn(live, page, (ReaderApplication) RuntimeEnvironment.getApplication());
        Intent columnPage = nextStarted();
        assertEquals(HomeColumnNewsListActivity.class.getName(), columnPage.getComponent().getClassName());
        HomeColumnNewsListActivity pageScreen = open(HomeColumnNewsListActivity.class, columnPage);
        await(() -> texts(pageScreen).contains("为你推荐：假期出行攻略"));
    }

    // Local column --------------------------------------------------------------------------

    public static void showChannel(HomeActivity home, String name) throws Exception {
        // Waits until the title exists before selecting it, since the titles change after a city
        // switch.
        await(() -> channels(home).contains(name));
        ((ViewPager) home.findViewById(R.id.vp_news)).setCurrentItem(channels(home).indexOf(name), false);
    }

    @Test
    public void theLocalColumnsCitySwitchSavesThePickAndReloadsTheColumn() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent());
        newsHome(home);
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_news);
        NewsFragmentPagerAdapter pages = (NewsFragmentPagerAdapter) pager.getAdapter();
        showChannel(home, "广州");
        // the local page, first shown that day, locates the user and loads its cities again, which
        // rebuilds the pages (the fragment's getCurrentFragment still names the page it replaced)
        Fragment first = pages.getFragment(pager.getCurrentItem());
        await(() -> pages.getFragment(pager.getCurrentItem()) != first);
        await(() -> texts(home).contains("广州：新一批口袋公园开放"));
        View page = pages.getFragment(pager.getCurrentItem()).getView();
        // The city switch button is found in the replacing page's own view, taken from the pager
        // adapter.
        page.findViewById(R.id.header_changecity).performClick();
        Intent intent = nextStarted();
        assertEquals(SwitchLocationActivity2.class.getName(), intent.getComponent().getClassName());

        SwitchLocationActivity2 cities = open(SwitchLocationActivity2.class, intent);
        GridView grid = (GridView) cities.findViewById(R.id.changecity_gridview);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        await(() -> texts(cities).containsAll(java.util.Arrays.asList("广州", "深圳", "佛山")));
        // Picking the second city (深圳) finishes the picker; the home pager then shows 深圳 in place
        // of 广州.
        grid.getChildAt(1).performClick();
        assertTrue(cities.isFinishing());

        showChannel(home, "深圳");
        assertTrue(!channels(home).contains("广州"));
        await(() -> texts(home).contains("深圳：前海新区再添地标建筑"));

        // A new home screen still shows 深圳, so the pick was saved.
        HomeActivity again = open(HomeActivity.class, new Intent());
        newsHome(again);
        showChannel(again, "深圳");
    }

    // Search --------------------------------------------------------------------------------

    /** Types the keyword and presses the keyboard's search key (a new search, from its first page). */
    static void search(SearchNewsActivity screen, String keyword) {
        EditText field = (EditText) screen.findViewById(R.id.et_search_keyword);
        field.setText(keyword);
        // Sends IME_ACTION_SEARCH to the field, as the keyboard's key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static String opens(ListView results, String title) {
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object item = results.getAdapter().getItem(i);
            if (item instanceof java.util.Map && title.equals(((java.util.Map<?, ?>) item).get("title"))) {
                // Clicks the match using a freshly built row and returns the class of the activity
                // that started, consuming that Intent.
                results.performItemClick(results.getAdapter().getView(i, null, results), i, i);
                return nextStarted().getComponent().getClassName();
            }
        }
        throw new AssertionError("no result " + title);
    }

    @Test
    public void searchHotWordsHistoryMixedHighlightedResultsPagingAndTheEmptyKeyword() throws Exception {
        SearchNewsActivity screen = open(SearchNewsActivity.class, new Intent());
        await(() -> texts(screen).containsAll(java.util.Arrays.asList("地铁", "高考", "公园")));

        // A keyword of spaces runs no search and only shows a toast.
        search(screen, "  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        // A full-width colon matches titles of several kinds, so one result list holds the
        // article, photo-set and special-topic rows.
        search(screen, "：");
        ListView results = (ListView) screen.findViewById(R.id.lv_search_searchresult);
        await(() -> results.getVisibility() == View.VISIBLE && rowTitles(results).containsAll(java.util.Arrays.asList(
                "为你推荐：假期出行攻略", "图集：夏日荷花盛开", "专题：夏季防汛进行时")));
        List<String> colon = rowTitles(results);
        TextView title = (TextView) results.getAdapter().getView(1, null, results).findViewById(R.id.news_item_title);
        // The title at row 1 is expected to carry at least one ForegroundColorSpan for the matched
        // keyword.
        assertTrue(((android.text.Spanned) title.getText()).getSpans(0, title.length(), android.text.style.ForegroundColorSpan.class).length > 0);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opens(results, "为你推荐：假期出行攻略"));
        // A result read is kept for the member centre's reading history
        assertEquals(1, com.galvovex.product.bean.sugar.ReadRecord.find(com.galvovex.product.bean.sugar.ReadRecord.class, "TITLE = ?", "为你推荐：假期出行攻略").size());
        assertEquals(ImageViewActivity.class.getName(), opens(results, "图集：夏日荷花盛开"));
        assertEquals(XHSpecialActivity.class.getName(), opens(results, "专题：夏季防汛进行时"));

        // A common source name returns more than a page: 20 rows first, and more after scrolling
        // to the end.
        search(screen, "示例日报");
        await(() -> rowTitles(results).size() == 20);
        results.setSelection(results.getAdapter().getCount() - 1);
        await(() -> rowTitles(results).size() > 20);
        // the on-screen button starts the new keyword over, as the keyboard's key does
        ((EditText) screen.findViewById(R.id.et_search_keyword)).setText("：");
        screen.findViewById(R.id.bt_search_searchbt).performClick();
        // The list must equal the first colon result exactly, so the button search replaced the
        // rows instead of appending to them.
        await(() -> rowTitles(results).equals(colon));

        SearchNewsActivity again = open(SearchNewsActivity.class, new Intent());
        // A new screen shows both keywords in the history and the hot word 地铁. Deleting the
        // history removes only the history entries and clears searchHistoryList in the cache.
        await(() -> texts(again).containsAll(java.util.Arrays.asList("示例日报", "：", "地铁")));
        again.findViewById(R.id.del_search_history).performClick();
        await(() -> !texts(again).contains("示例日报") && texts(again).contains("地铁"));
        assertNull(CacheManager.getInstance(RuntimeEnvironment.getApplication()).getAsObject("searchHistoryList"));
    }
}
