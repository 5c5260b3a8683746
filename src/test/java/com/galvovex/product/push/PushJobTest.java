/*
 * Drives push payloads through the app's push handling under Robolectric and checks which activity
 * each one ends up starting. A message given to MyGetuiIntentService is forwarded as a started
 * service to ReceiveGeTuiData, which starts SplashActivity when the app is in the background, and
 * StartProduct.toWaitingScreen follows the splash to the screen it opens. The offline path hands
 * the payload to the splash through GetuiOfflineActivity. The foreground test fakes the top task
 * so that ReceiveGeTuiData starts each target screen directly. Started services and activities are
 * read in order from the Robolectric application shadow, so each step consumes the intents the
 * step before produced.
 */
package com.galvovex.product.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galvovex.product.StartProduct;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.home.ui.XHSpecialActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.welcome.ui.SplashActivity;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A Getui payload opens its screen: through the splash and home when the app is in the background, online or from the offline notification, or straight away in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * The shadow of this application records the services and activities started during a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Payload with pushType 2, article type 0 and news id 7001; the routes below expect pushType 2
     * to open QADetailActivity, and the offline test checks its title field verbatim.
     */
    private static final String PAYLOAD = "{\"pushType\":2,\"type\":0,\"theNewsID\":7001,\"getui_title\":\"新的回答\"}";

    @Test
    public void aTransparentMessageGoesThroughTheServiceAndTheSplashToItsScreen() throws Exception {
        // Sticky events left by earlier tests are cleared so they cannot change the screens opened
        // here.
        EventBus.getDefault().removeAllStickyEvents();
        // Turning push on queues a MyGetuiService start, which pushed skips before looking for the
        // forwarded data.
        PushManager.getInstance().turnOnPush(app);
        Activity screen = pushed(PAYLOAD);
        assertTrue(screen instanceof QADetailActivity);
        // The news id from the payload arrives as a string extra named qaDetailFileId, although
        // the JSON held a number.
        assertEquals("7001", screen.getIntent().getStringExtra("qaDetailFileId"));
        List<String> texts = StartProduct.visibleTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
        // The expected topic title must be among the visible texts; the whole list is the failure
        // message, to show what was on screen.
        assertTrue(texts.toString(), texts.contains("社保卡办理问答"));

        // a reporter topic's push opens the topic it names
        Activity topic = pushed("{\"pushType\":4,\"theNewsID\":4002,\"getui_title\":\"记者话题\"}");
        assertTrue(topic instanceof ReporterTopicDetailActivity);
        texts = StartProduct.visibleTexts(topic.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("路口红绿灯故障"));
    }

    /** The message goes through the push service and the splash; the screen it ends on. */
    private Activity pushed(String payload) throws Exception {
        // The intent service is given the payload together with a task id and a message id as
        // extras.
        Intent message = new Intent(app, MyGetuiIntentService.class).putExtra("payload", payload).putExtra("taskid", "t1").putExtra("messageid", "m1");
        // create followed by startCommand runs the service's command handling at once, so the
        // services it starts are already queued when they are read below.
        Robolectric.buildService(MyGetuiIntentService.class, message).create().startCommand(0, 1);

        Intent forward = shadowOf(app).getNextStartedService();
        // Skips every queued MyGetuiService start until some other service comes up.
        while (forward != null && MyGetuiService.class.getName().equals(forward.getComponent().getClassName())) {
            forward = shadowOf(app).getNextStartedService(); // push turned on
        }
        // That next service must be ReceiveGeTuiData carrying the forwarded data, which is then
        // run the same way.
        assertEquals(ReceiveGeTuiData.class.getName(), forward.getComponent().getClassName());
        Robolectric.buildService(ReceiveGeTuiData.class, forward).create().startCommand(0, 1);
        // From the background, ReceiveGeTuiData starts the splash rather than the target screen.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        return StartProduct.toWaitingScreen(splash);
    }

    @Test
    public void theOfflineNotificationHandsItsPayloadToTheSplash() {
        // A click on the offline notification delivers the raw payload in the extra parm1.
        Intent click = new Intent(app, GetuiOfflineActivity.class).putExtra("parm1", PAYLOAD);
        // setup takes the activity through create, start and resume, by which point it has started
        // the splash and begun finishing.
        GetuiOfflineActivity offline = Robolectric.buildActivity(GetuiOfflineActivity.class, click).setup().get();
        Intent splash = shadowOf(offline).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash receives the news id as an int and the title as separate extras read from the
        // payload, plus the whole payload under getuiData.
        assertEquals(7001, splash.getIntExtra("theNewsID", -1));
        assertEquals("新的回答", splash.getStringExtra("getui_title"));
        assertEquals(PAYLOAD, splash.getStringExtra("getuiData"));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void inTheForegroundEachPushTypeAndArticleTypeOpensItsScreen() {
        // A running task whose top activity is SplashActivity makes the app count as in the
        // foreground, so ReceiveGeTuiData starts targets without the splash.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, SplashActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // Each row pairs a JSON fragment with the activity it should open: rows with type are
        // routed by article type, rows with pushType by push type; linkurl and linkID give the
        // link, special and live screens what they load, with linkID as a number in one row and a
        // string in another.
        Object[][] routes = {
                {"\"type\":4,\"linkurl\":\"http://news.example/a.html\"", LinkWebViewActivity.class},
                {"\"type\":1", ImageViewActivity.class},
                {"\"type\":3,\"linkID\":12", XHSpecialActivity.class},
                {"\"type\":6,\"linkID\":\"5\"", LivingListItemDetailActivity.class},
                {"\"type\":0", NewsDetailService.NewsDetailActivity.class},
                {"\"pushType\":1", ActiveDetailActivity.class},
                {"\"pushType\":2", QADetailActivity.class},
                {"\"pushType\":3", UserReportDetailActivity.class},
                {"\"pushType\":4", ReporterTopicDetailActivity.class}};
        for (Object[] route : routes) {
            // Each fragment is wrapped into a full payload with the same news id and title, for
            // example {"type":1,"theNewsID":7001,...} for the image viewer.
            String payload = "{" + route[0] + ",\"theNewsID\":7001,\"getui_title\":\"推送\"}";
            // The data goes to ReceiveGeTuiData directly with isFromGeTui set, bypassing the
            // intent service.
            Intent data = new Intent(app, ReceiveGeTuiData.class).putExtra("getuiData", payload).putExtra("isFromGeTui", true);
            Robolectric.buildService(ReceiveGeTuiData.class, data).create().startCommand(0, 1);
            Intent opened = shadowOf(app).getNextStartedActivity();
            // The payload is the assertion message, so a failure names the route that went wrong.
            assertEquals(payload, ((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra("isFromGeTui", false));
        }
        // pushType 9 matches no route, so no activity is started.
        Intent unknown = new Intent(app, ReceiveGeTuiData.class).putExtra("getuiData", "{\"pushType\":9,\"theNewsID\":7001}");
        Robolectric.buildService(ReceiveGeTuiData.class, unknown).create().startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
