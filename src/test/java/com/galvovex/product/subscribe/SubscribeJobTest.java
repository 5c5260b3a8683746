/*
 * Walks the subscription screens against the local ApiServer, with several activities built by
 * Robolectric. The first test signs a user in, follows the first account on the add-subscription
 * list and opens its page to check the name, counts and article list. It then builds the
 * subscription column by hand to see that account's articles, opens one as news, and unfollows.
 * Other tests search for an account, and go through the home channel's recommended accounts and
 * the categories of the add screen. Most waits idle the main looper inside their condition. The
 * helpers unwrap header adapters and find nested lists so rows are read by data position.
 */
package com.galvovex.product.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.ProductJobsTest;
import com.galvovex.product.R;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.StartProduct;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.subscribe.ui.AddSubColumnActivity;
import com.galvovex.product.subscribe.ui.SearchSubscribeCatActivity;
import com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** Subscriptions: follow a self-media account from "add subscription"; its page shows it and its articles, which also fill the subscription column and open as news; unfollow; search; the channel's recommended accounts and the categories' accounts. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void newUser() {
        // Sticky events and the login flag are reset before every test so each one starts signed
        // out; a test that needs a user sets one itself.
        EventBus.getDefault().removeAllStickyEvents();
        ReaderApplication.isLoggedIn = false;
    }

    @Test
    public void followedAccountsArticlesFillTheSubscriptionColumn() throws Exception {
        // Both the cached login record and the static flag are set; the screens below are built
        // only after both are in place.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"31\",\"nickname\":\"订阅者\"}}");
        ReaderApplication.isLoggedIn = true;

        // visible() attaches the window, so views can be found and clicked as on a shown screen.
        AddSubColumnActivity add = Robolectric.buildActivity(AddSubColumnActivity.class).setup().visible().get();
        ListView accounts = (ListView) add.findViewById(R.id.addsubscribe_newslist2);
        // The looper is idled inside the condition so that posted UI updates run between checks.
        Recorder.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return accounts != null && accounts.getAdapter() != null && rows(accounts).getCount() > 0;
        });
        // Unwrapped so position 0 is the first account rather than a list header.
        ListAdapter rows = rows(accounts);
        View first = rows.getView(0, null, accounts);
        assertEquals("市交通局", ((TextView) first.findViewById(R.id.addsubscribe_right_column_name)).getText().toString());

        first.findViewById(R.id.addsubscribe_right_add).performClick();
        Recorder.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "关注成功".equals(ShadowToast.getTextOfLatestToast());
        });

        // Tapping the entry starts the account page; the captured intent builds it with the same
        // extras.
        first.findViewById(R.id.addsubscribe_right_column).performClick();
        Intent started = shadowOf(add).getNextStartedActivity();
        assertEquals(SelfMediaSubscribeDetailActivity.class.getName(), started.getComponent().getClassName());
        SelfMediaSubscribeDetailActivity detail = Robolectric.buildActivity(SelfMediaSubscribeDetailActivity.class, started).setup().visible().get();
        TextView name = (TextView) detail.findViewById(R.id.selfmedia_detail_header_title);
        Recorder.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "市交通局".equals(name.getText().toString());
        });
        // After the follow, the page shows 2 articles and at least 1 fan.
        assertEquals("2", ((TextView) detail.findViewById(R.id.selfmedia_detail_header_article_num)).getText().toString());
        assertTrue(Integer.parseInt(((TextView) detail.findViewById(R.id.selfmedia_detail_header_article_fansnum)).getText().toString()) >= 1);
        // The articles sit in a list somewhere inside the pager view, so firstList searches for
        // it.
        View tabs = detail.findViewById(R.id.selfmedia_detail_vp_news);
        Recorder.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return titles(firstList(tabs)).contains("春运购票提示");
        });

        // A column with style 215 and id 15 is built by hand and passed as the extra the column
        // screen reads.
        Column column = new Column();
        column.setColumnStyle(215);
        column.setColumnName("订阅");
        column.setColumnId(15);
        ColumnFragmentActivity page = Robolectric.buildActivity(ColumnFragmentActivity.class,
                new Intent().putExtra("column", column)).setup().visible().get();
        ListView articles = (ListView) page.findViewById(R.id.subscribe_main_newslist);
        Recorder.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return titles(articles).contains("地铁三号线周末延长运营");
        });
        List<String> shown = titles(articles);
        assertTrue(shown.toString(), shown.contains("春运购票提示"));
        // An article of an account that is not followed must not appear in the subscription
        // column.
        assertTrue(shown.toString(), !shown.contains("巷子里的牛肉面"));
        // The index comes from titles, which reads the same unwrapped adapter, so it names the
        // same row getView builds.
        rows(articles).getView(shown.indexOf("春运购票提示"), null, articles).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The news screen must be started for article 5002.
        assertEquals(5002, opened.getIntExtra("news_id", 0));

        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is rebuilt after idling so its cancel button matches the state left by the follow.
        View again = rows(accounts).getView(0, null, accounts);
        again.findViewById(R.id.addsubscribe_right_cancel).performClick();
        Recorder.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // reading the article also toasts its reward, so the toast may not be the latest
            return ShadowToast.showedToast("取消关注成功");
        });
    }

    @Test
    public void searchFindsAnAccount() throws Exception {
        SearchSubscribeCatActivity search = Robolectric.buildActivity(SearchSubscribeCatActivity.class).setup().visible().get();
        ((TextView) search.findViewById(R.id.et_searchcolumn_keyword)).setText("天气");
        search.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        ListView results = (ListView) search.findViewById(R.id.lv_searchcolumn_searchresult);
        Recorder.until(() -> results.getAdapter() != null && rows(results).getCount() > 0);
        View first = rows(results).getView(0, null, results);
        assertEquals("市气象台", ((TextView) first.findViewById(R.id.addsubscribe_right_column_name)).getText().toString());
        assertEquals(1, rows(results).getCount());
    }

    @Test
    public void subscriptionChannelRecommendsAccountsAndCategoriesListTheirAccounts() throws Exception {
        // Starts the product at its waiting screen and switches to the subscription channel before
        // looking for the recommended accounts.
        Activity home = StartProduct.toWaitingScreen();
        ProductJobsTest.showChannel((HomeActivity) home, "订阅");
        View root = home.getWindow().getDecorView();
        Recorder.until(() -> StartProduct.visibleTexts(root, new ArrayList<String>()).containsAll(Arrays.asList("推荐关注", "市交通局", "老街美食")));
        StartProduct.tap(root, "市交通局");
        SelfMediaSubscribeDetailActivity account = StartProduct.opened(SelfMediaSubscribeDetailActivity.class);
        Recorder.until(() -> titles(firstList(account.findViewById(R.id.selfmedia_detail_vp_news))).contains("地铁三号线周末延长运营"));

        // The more button opens the add-subscription screen, whose category names and first
        // account are then awaited.
        StartProduct.tap(root, "更多");
        AddSubColumnActivity add = StartProduct.opened(AddSubColumnActivity.class);
        View addRoot = add.getWindow().getDecorView();
        Recorder.until(() -> StartProduct.visibleTexts(addRoot, new ArrayList<String>()).containsAll(Arrays.asList("政务", "生活", "市直部门", "区县", "市交通局")));
        StartProduct.tap(addRoot, "区县");
        Recorder.until(() -> StartProduct.visibleTexts(addRoot, new ArrayList<String>()).contains("东城区发布"));
        // After the category is tapped, the account of the first category is no longer shown, so
        // the list was replaced, not extended.
        assertTrue(!StartProduct.visibleTexts(addRoot, new ArrayList<String>()).contains("市交通局"));
    }

    /**
     * Depth-first, pre-order: returns the view itself if it is a ListView, otherwise the first
     * ListView found among its descendants in child order, or null when there is none.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Lists with header or footer views wrap their adapter; unwrapping makes positions count
        // data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Returns an empty list when the list or its adapter is null. Items that are not maps are
     * skipped, and a map without a title adds the text "null".
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        Adapter adapter = list == null || list.getAdapter() == null ? null : rows(list);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Map) {
                titles.add(String.valueOf(((Map<?, ?>) item).get("title")));
            }
        }
        return titles;
    }
}
