/*
 * Opens the credits mall from the member centre as logged-in user 1001, then checks the web page
 * it loads and its duiba_app JavaScript bridge. The page URL carries the user's uid, and fetching
 * that URL from the local server shows the user's score held in the Store. Bridge methods are
 * called by reflection and followed by an idle so their posted work runs. The last step checks
 * that a link marked dbnewopen opens CreditActivity.
 */
package com.galvovex.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.StartProduct;
import com.galvovex.product.activity.CreditActivity;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.Store;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

/** Credits mall: the member centre's column opens the Duiba page for the user; its duiba_app bridge and links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreditMallTest {

    @Before
    public void newUser() {
        // Clears sticky events left by earlier tests and resets the static login flag, so each
        // test starts logged out.
        EventBus.getDefault().removeAllStickyEvents();
        ReaderApplication.isLoggedIn = false;
    }

    @Test
    public void theMallOpensForTheUserAndItsBridgeCopiesLogsInAndOpensPages() throws Exception {
        Activity home = StartProduct.toWaitingScreen();
        CacheManager.getInstance(home).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"1001\",\"uid\":\"1001\",\"nickname\":\"晨光读者\"}}");
        // The cached account and the static flag are both set before the member tab is opened.
        ReaderApplication.isLoggedIn = true;
        GridView tabs = (GridView) home.findViewById(R.id.gv_home_bottom);
        // Item 3 of the bottom grid is opened, and the mall entry is then tapped by its text.
        tabs.performItemClick(tabs.getChildAt(3), 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        StartProduct.tap(home.getWindow().getDecorView(), "积分商城");
        ColumnFragmentActivity mall = StartProduct.opened(ColumnFragmentActivity.class);
        // The page's WebView is the first child of the welfare_webview container.
        WebView web = (WebView) ((ViewGroup) mall.findViewById(R.id.welfare_webview)).getChildAt(0);
        // The uid comes from the cached member, and redirect is empty.
        assertEquals("http://news.example/amuc/api/duiba/autologin?redirect=&uid=1001", shadowOf(web).getLastLoadedUrl());
        try (Scanner page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body, which must show the stored
            // score for user 1001.
            assertTrue(page.useDelimiter("\\A").next().contains("我的积分：" + Store.find("memberUsers", "userid", "1001").get("score")));   // the page the web view would show
        }

        Object bridge = shadowOf(web).getJavascriptInterface("duiba_app");
        call(bridge, "copyCode", "DB2026");
        assertEquals("已复制，券码为：DB2026", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The login method takes no argument and opens the login screen.
        call(bridge, "login");
        StartProduct.opened(NewLoginActivity.class);

        // A link carrying dbnewopen is not loaded in place; the client starts CreditActivity for a
        // result instead.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/chome/detail?dbnewopen");
        assertEquals(CreditActivity.class.getName(), shadowOf(mall).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Calls the bridge as the page's script would, then lets its posted work run. */
    private static void call(Object bridge, String name, Object... args) throws Exception {
        // Handles only calls with no argument or with one String, the forms copyCode and login
        // take; setAccessible lets the call through even when the bridge's class is not public.
        Method method = args.length == 0 ? bridge.getClass().getMethod(name) : bridge.getClass().getMethod(name, String.class);
        method.setAccessible(true);
        method.invoke(bridge, args);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
