/*
 * Drives the member centre from the product's start for a user whose login is already in the
 * cache. The setup writes that cached account, starts from the home screen through FromStart and
 * opens the bottom grid's "我的" entry. Each test then uses FromStart to tap rows and buttons, take
 * the screen each tap starts and wait until server replies have reached the views. The follow test
 * moves through three screens in order: the fans list, a user's page, back to the list, then an
 * official account. FromStart keeps every screen it builds so that close() can end them after each
 * test.
 */
package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galvovex.product.memberCenter.FromStart.await;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.net.ApiClient;
import com.galvovex.product.newsdetail.model.CollectStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From the start for a user whose account was kept: the member centre and a list, a user's page, follows, an official account and the local collections. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreJobsTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
    private Activity home;

    @Before
    public void logInAndOpenTheMemberCentre() throws Exception {
        // The login record goes into the cache before FromStart.home() runs, so it is already
        // there when the start reads it. The key includes ReaderApplication.siteId.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1001\",\"uid\":\"1001\",\"nickname\":\"晨光读者\",\"phone\":\"13800000001\"}}");
        home = FromStart.home();
        // The screen that row() returns is ignored here. The tests find membercenter views on home
        // itself, so the member centre shows inside the home screen.
        FromStart.row(home, R.id.gv_home_bottom, "我的");
    }

    @After
    public void close() {
        // Destroys the screens FromStart built, newest first, so their timers and threads do not
        // reach into the next test.
        FromStart.close();
    }

    @Test
    public void memberCentreShowsTheAccountAndItsColumnsThenAList() throws Exception {
        // The nickname arrives asynchronously. await checks it up to 400 times, 25 ms apart,
        // idling the main looper each time, about 10 s in all.
        await(() -> "晨光读者".equals(((TextView) home.findViewById(R.id.membercenter_name)).getText().toString()));
        Activity comments = FromStart.row(home, R.id.membercenter_group1, "我的评论");
        ListView list = (ListView) comments.findViewById(R.id.newslist_fragment);
        // Waiting for at least three entries means the list has filled before its texts are read.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        assertTrue(FromStart.texts(comments).toString(), FromStart.texts(comments).contains("这条新闻说得很清楚，支持！"));
    }

    @Test
    public void followOnAFansPageShowsInTheListOnReturnThenUnfollowThereAndAnOfficialAccount() throws Exception {
        Activity follows = FromStart.click(home, R.id.membercenter_fans);
        // The row's follow button reading 关注 marks the user as not yet followed, which the later
        // steps need.
        await(() -> "关注".equals(followButton(follows, "微信小林").getText().toString().trim()));
        ((View) followButton(follows, "微信小林").getParent()).findViewById(R.id.userlist_head).performClick();
        Activity page = FromStart.next();
        assertTrue(page instanceof MyDynamicActivity);
        // Besides the name and the add button, the check waits until the client's dispatcher has
        // no call running. That way the follow-state reply cannot land after the tap and overwrite
        // its result.
        await(() -> "微信小林".equals(((TextView) page.findViewById(R.id.mydynamic_user_name)).getText().toString())
                && page.findViewById(R.id.mydynamic_add).getVisibility() == View.VISIBLE
                && ApiClient.getClient().dispatcher().runningCallsCount() == 0); // the follow state has come
        // Once the tap succeeds, mydynamic_cancel becomes visible in place of the add button.
        page.findViewById(R.id.mydynamic_add).performClick();
        await(() -> page.findViewById(R.id.mydynamic_cancel).getVisibility() == View.VISIBLE);

        // back() presses back on the page, then pauses and resumes the list screen, giving the
        // list a chance to show the new follow state.
        FromStart.back(page, follows);
        await(() -> "已关注".equals(followButton(follows, "微信小林").getText().toString().trim()));
        // Tapping the same row's button turns 已关注 back into 关注.
        followButton(follows, "微信小林").performClick();
        await(() -> "关注".equals(followButton(follows, "微信小林").getText().toString().trim()));

        // tap() takes the first shown TextView whose text is exactly 关注, searching depth first,
        // and climbs to its nearest clickable view.
        FromStart.tap(follows, "关注");
        // The screen that the 晨光新闻 row starts must be the official account screen, and the cancel
        // button there must show.
        Activity official = FromStart.tap(follows, "晨光新闻");
        assertTrue(official instanceof OfficalAccountActivity);
        await(() -> "晨光新闻".equals(((TextView) official.findViewById(R.id.mydynamic_user_name)).getText().toString()));
        await(() -> official.findViewById(R.id.mydynamic_cancel).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLocalCollectionIsListedAndALongPressDeletesIt() throws Exception {
        // The collection is written to CollectStore before the list opens, so the first load
        // already holds it. Id "104" is the one checked after deleting.
        CollectStore.getInstance().collect("地铁新线试运行", "", "104", "1", "0");
        Activity local = FromStart.row(home, R.id.membercenter_group4, "本地收藏");
        ListView list = (ListView) local.findViewById(R.id.lv_my_collect);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Calls the long-click listener directly for position 0. This works because the list was
        // awaited to hold exactly one row.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The long press opens a dialog, which Robolectric records as the latest dialog. Its decor
        // view is searched for the delete text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        await(() -> FromStart.find(dialog, "删除") != null);
        View delete = FromStart.find(dialog, "删除");
        // Climbs from the text to its nearest clickable ancestor, the same way FromStart.tap does.
        while (!delete.isClickable()) {
            delete = (View) delete.getParent();
        }
        delete.performClick();
        // Waits for both the store and the adapter to drop the item, since the two are updated
        // separately.
        await(() -> !CollectStore.getInstance().isCollected("104") && list.getAdapter().getCount() == 0);
    }

    /** The shown follow button of the user's row (a fans row), or null. */
    private static TextView followButton(Activity screen, String name) {
        return followButton(screen.getWindow().getDecorView(), name);
    }

    /**
     * Walks the view tree depth first until it finds a shown userlist_username text equal to name.
     * It then looks up follow_btn under that text's parent, so it finds the button of the same
     * row. A hidden button gives null.
     */
    private static TextView followButton(View view, String name) {
        if (view.getId() == R.id.userlist_username && view.isShown() && name.equals(((TextView) view).getText().toString())) {
            View button = ((View) view.getParent()).findViewById(R.id.follow_btn);
            return button.getVisibility() == View.VISIBLE ? (TextView) button : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = followButton(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
