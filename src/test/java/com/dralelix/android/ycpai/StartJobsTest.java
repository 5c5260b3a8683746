/*
 * Covers the app's start path under Robolectric. A later launch shows the ad; the main shell shows
 * weather, red dots, the update dialog and its tabs; a tapped push notification routes by its
 * type; and network broadcasts toggle the channel list's no-network view. Each test either starts
 * the apiserver itself or reaches main through StartYcpai.toWaitingScreen(). It then checks views,
 * dialogs, started intents or registered receivers through Robolectric shadows.
 * StartYcpai.closeAll runs after each test.
 */
package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.StartYcpai.build;
import static com.dralelix.android.ycpai.StartYcpai.click;
import static com.dralelix.android.ycpai.StartYcpai.next;
import static com.dralelix.android.ycpai.StartYcpai.settle;
import static com.dralelix.android.ycpai.StartYcpai.tap;
import static com.dralelix.android.ycpai.StartYcpai.texts;
import static com.dralelix.android.ycpai.StartYcpai.toWaitingScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.dralelix.android.ycpai.activity.AdActivity;
import com.dralelix.android.ycpai.activity.StartActivity;
import com.dralelix.android.ycpai.activity.common.WebBrowserActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.receiver.NetWorkStateReceiver;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start, the main shell, pushes and network changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class StartJobsTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void closeScreens() throws InterruptedException {
        StartYcpai.closeAll();
    }

    /** A later launch asks for the ad; it shows, and a tap on it opens its link. */
    @Test
    public void laterLaunchShowsTheAdWhoseTapOpensItsLink() throws Exception {
        // The server is started and "isFirstStart" in the "guide" preferences is set to false
        // before StartActivity is built.
        ApiServer.start();
        SharedPreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "guide", "isFirstStart", false);
        build(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        Activity ad = null;
        // The loop stops at the first screen that opens, after at most five tries. If none opens,
        // ad stays null and the getClass call below throws.
        for (int second = 0; second < 5 && ad == null; second++) {   // the 3 s countdown, then the reply
            ad = next();
        }
        assertEquals(AdActivity.class, ad.getClass());
        // Tapping the ad picture opens WebBrowserActivity with the ad's link loaded.
        Activity link = click(ad, R.id.iv_ad_pic);
        assertEquals(WebBrowserActivity.class, link.getClass());
        assertEquals("http://app.example/appMobile/ad/2.html", shadowOf((WebView) link.findViewById(R.id.wv_web_browser)).getLastLoadedUrl());
    }

    /** Weather for the located city, red dots of a board with news and of unread messages, the update offer, four tabs that switch. */
    @Test
    public void mainShellShowsWeatherAndRedDotsAndSwitchesTabs() throws Exception {
        NewsJobsTest.logIn("11", "市民小李");   // a seeded user with unread messages
        Activity main = toWaitingScreen();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_redpoint).getVisibility());
        // The update offer is the latest dialog. Its two-line text is checked, and then it is
        // dismissed through its cancel button.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1. 全新的用户中心\n2. 支持绑定手机号", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
        update.findViewById(R.id.tv_update_cancel).performClick();
        TextView left = (TextView) main.findViewById(R.id.tv_left);
        TextView title = (TextView) main.findViewById(R.id.tv_main_title);
        assertEquals("天河/30℃", left.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_reporter_redPoint).getVisibility());

        // Selecting 记者帮 retitles the shell, marks its tab selected and hides that tab's red dot.
        tap(main, "记者帮");
        assertEquals("记者帮", title.getText().toString());
        assertTrue(main.findViewById(R.id.rl_reporter).isSelected());
        assertEquals(View.GONE, main.findViewById(R.id.tv_reporter_redPoint).getVisibility());
        tap(main, "问TA吧");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_main_guide_wentaba).getVisibility());
        tap(main, "活动派");
        // The left text changes with the tab: 活动派 shows 全部, and going back to 资讯 restores the
        // weather.
        assertEquals("全部", left.getText().toString());
        tap(main, "资讯");
        assertEquals("天河/30℃", left.getText().toString());
        assertTrue(texts(main).contains("城市迎来新变化"));
    }

    /** A tapped push notification opens the screen its pushMessageType names. */
    @Test
    public void pushOpensTheScreenOfItsType() throws Exception {
        ApiServer.start();
        // Each row holds a pushMessageType, a pushContentType, a pushContentId, and the activity
        // class expected under the activity package.
        String[][] pushes = {
                {"content", "1", "1001", "news.CommonNewsActivity"}, {"content", "2", "1005", "news.AlbumNewsDetailActivity"},
                {"content", "4", "3101", "news.HTMLNewsDetailActivity"}, {"topic", "1", "601", "news.TopicsActivity"},
                {"activity", "0", "1", "huodongpai.HuoDongPaiActivity"}, {"event", "0", "1", "reporter.EventDetailForV030000Activity"},
                {"interview", "0", "1", "wentaba.WenTaBaDetailActivity"}, {"live", "1", "1", "live.LiveDetailActivity"}};
        for (String[] push : pushes) {
            // For the first row, the extra is
            // {"pushMessageType":"content","pushContentType":1,"pushContentId":1001}.
            Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA",
                    "{\"pushMessageType\":\"" + push[0] + "\",\"pushContentType\":" + push[1] + ",\"pushContentId\":" + push[2] + "}");
            RuntimeEnvironment.getApplication().sendBroadcast(opened);
            settle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.dralelix.android.ycpai.activity." + push[3], started.getComponent().getClassName());
            // The id must appear in the Bundle's toString as a value, for example "=1001".
            assertTrue(started.getExtras().toString().contains("=" + push[2]));
        }
        // A final push for item 1002 is opened through next() to check the screen itself, not just
        // its intent.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"pushMessageType\":\"content\",\"pushContentType\":1,\"pushContentId\":1002}"));
        assertTrue(texts(next()).contains("交通：市民关注"));
    }

    /** Losing both networks shows the channel list's no-network view; a network back hides it. The
     *  broadcast reaches ycpai's receiver only (product's home screen registers its own). */
    @Test
    public void networkChangesToggleTheNoNetworkView() throws Exception {
        Activity main = toWaitingScreen();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        View noNetwork = main.findViewById(R.id.rl_channel_networkDisable);
        // Mobile is disconnected on both passes. With wifi also down, the view must show; with
        // wifi connected, it must hide.
        for (NetworkInfo.State wifi : new NetworkInfo.State[]{NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED}) {
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.valueOf(wifi.name()), ConnectivityManager.TYPE_WIFI, 0, true, wifi));
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));   // the system's broadcast
            settle();
            assertEquals(wifi == NetworkInfo.State.CONNECTED ? View.GONE : View.VISIBLE, noNetwork.getVisibility());
        }
        // a device without mobile data has no mobile network info at all
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        // The package manager must list exactly one receiver for the connectivity action, and it
        // must be NetWorkStateReceiver.
        List<ResolveInfo> receivers = main.getPackageManager().queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0);
        assertEquals(1, receivers.size());
        assertEquals(NetWorkStateReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }
}
