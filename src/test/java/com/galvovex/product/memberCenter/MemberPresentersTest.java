/*
 * Tests the member-centre presenters directly, with no screens. Each test gives a presenter a
 * small view whose callbacks append every value they receive to the got list. await then polls
 * until that list holds what the test expects. The server is started once for the class. Login,
 * the comment list and follows each run against its replies, and the follow test depends on its
 * follow call finishing before it checks the state.
 */
package com.galvovex.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.MyComment;
import com.galvovex.product.memberCenter.presenter.AccountManager;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.presenter.MyCommentPresenter;
import com.galvovex.product.memberCenter.view.AccountView;
import com.galvovex.product.memberCenter.view.ListView2;
import com.galvovex.product.newsdetail.view.CollectView;
import com.galvovex.product.util.EncryptUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** The member centre's presenters against the server stand-in: account, "my" lists, follows. */
@RunWith(RobolectricTestRunner.class)
public class MemberPresentersTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a fresh instance for each test method, so got starts empty in every test.
     */
    private final List<Object> got = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Checks up to 400 times with a 25 ms sleep, idling the main looper each time so callbacks
     * posted to it can run. The final assertTrue fails the test if the condition never held within
     * about 10 s.
     */
    private void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 400 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    private void login(String phone, String password) throws Exception {
        // Success adds the Account and failure adds the message, so await ends either way. Each
        // test casts got.get(0) to the type it expects.
        AccountManager manager = new AccountManager(new AccountView() {
            @Override
            public void onLoginSuccess(Account account, boolean isThirdParty) {
                got.add(account);
            }

            @Override
            public void onLoginFailed(String msg) {
                got.add(msg);
            }
        });
        manager.start();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        // The password goes through EncryptUtil.encrypt before it is put into the parameters, so
        // the plain value is never placed in them.
        params.put("password", EncryptUtil.encrypt(password));
        params.put("devid", app.cityName);
        manager.login(params, app.versionName);
        await(() -> !got.isEmpty());
    }

    @Test
    public void loginGivesTheAccountWithItsToken() throws Exception {
        login("13800000001", "123456");
        // If a failure message had come back instead of an account, this cast would throw
        // ClassCastException.
        Account account = (Account) got.get(0);
        assertEquals("1", account.getCode());
        assertEquals("晨光读者", account.getMember().getNickname());
        assertEquals("13800000001", account.getMember().getPhone());
        assertFalse(account.getMember().getToken().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedAsTheServerSays() throws Exception {
        login("13800000001", "654321");
        // The refusal message must match the server's text exactly.
        assertEquals("登录失败，密码不正确", got.get(0));
    }

    private ListView2 listView() {
        return new ListView2() {
            // setData and appendData both record the list and onError records the string, so the
            // first value in got is either a List or a String.
            public void setData(List data) { got.add(data); }
            public void appendData(List data) { got.add(data); }
            public void showEmptyView() { }
            public void showLoading() { }
            public void hideLoading() { }
            public void showMessage(String message) { }
            public void onError(String error) { got.add(error); }
            public void onReload() { }
        };
    }

    @Test
    public void myCommentsListTheLoggedInUsersComments() throws Exception {
        // Only userid is given in the cached login, and that is all this test needs from it.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1001\"}}");
        new MyCommentPresenter(app, listView(), app).start();
        await(() -> !got.isEmpty());
        List<MyComment.ListEntity> comments = (List<MyComment.ListEntity>) got.get(0);
        assertEquals(3, comments.size());
        assertEquals("这条新闻说得很清楚，支持！", comments.get(0).getContent());
    }

    @Test
    public void aListThatCannotBeReachedReportsTheError() throws Exception {
        // Points the shared application at a host that cannot be resolved, so the request fails
        // and reaches onError.
        app.serverUrl = "http://unreachable.invalid/";
        new MyCommentPresenter(app, listView(), app).start();
        await(() -> !got.isEmpty());
        // The test checks only that an error string arrived, not what it says.
        assertTrue(got.get(0) instanceof String);
    }

    private FollowPresenter followPresenter() {
        FollowPresenter presenter = new FollowPresenter(app, app);
        // The view records follow results, unfollow results and the follow state in the order they
        // arrive.
        presenter.attachView(new CollectView() {
            public void onFollowResult(HashMap<String, String> result) { got.add(result); }
            public void onUnfollowResult(HashMap<String, String> result) { got.add(result); }
            public void onFollowState(Boolean isFollowed) { got.add(isFollowed); }
        });
        return presenter;
    }

    @Test
    public void followThenTheStateShowsFollowed() throws Exception {
        FollowPresenter presenter = followPresenter();
        // The two JSON arguments carry userIds 1004 and 1002. The checkFollow call below uses myId
        // 1004 and userId 1002 to ask about the same pair.
        presenter.follow("{\"userId\":\"1004\"}", "{\"userId\":\"1002\"}");
        // Waiting for exactly one value, rather than for any value, lets the next await tell the
        // state reply apart as the second one.
        await(() -> got.size() == 1);
        assertEquals("1", ((HashMap) got.get(0)).get("code"));
        HashMap<String, String> params = new HashMap<>();
        params.put("myId", "1004");
        params.put("userId", "1002");
        presenter.checkFollow(params);
        await(() -> got.size() == 2);
        assertEquals(Boolean.TRUE, got.get(1));
    }

    @Test
    public void unfollowingSomeoneNotFollowedIsRefused() throws Exception {
        // The pair passed here has no follow in place, so the server refuses with code "0" and a
        // msg.
        followPresenter().unfollow("1002", 1004);
        await(() -> !got.isEmpty());
        HashMap result = (HashMap) got.get(0);
        assertEquals("0", result.get("code"));
        assertNotNull(result.get("msg"));
    }
}
