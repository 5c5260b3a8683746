package com.galvovex.product.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galvovex.product.welcome.ui.SplashActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P23: a Getui payload reaches the splash (app in the background), online or from the offline notification. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private static final String PAYLOAD = "{\"pushType\":2,\"type\":0,\"theNewsID\":7,\"getui_title\":\"新的回答\"}";

    @Test
    public void aTransparentMessageGoesThroughTheServiceToTheSplash() {
        PushManager.getInstance().turnOnPush(app);
        Intent message = new Intent(app, MyGetuiIntentService.class).putExtra("payload", PAYLOAD).putExtra("taskid", "t1").putExtra("messageid", "m1");
        Robolectric.buildService(MyGetuiIntentService.class, message).create().startCommand(0, 1);

        Intent forward = shadowOf(app).getNextStartedService();
        assertEquals(ReceiveGeTuiData.class.getName(), forward.getComponent().getClassName());
        Robolectric.buildService(ReceiveGeTuiData.class, forward).create().startCommand(0, 1);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(PAYLOAD, splash.getStringExtra("getuiData"));
        assertTrue(splash.getBooleanExtra("isFromGeTui", false));
    }

    @Test
    public void theOfflineNotificationHandsItsPayloadToTheSplash() {
        Intent click = new Intent(app, GetuiOfflineActivity.class).putExtra("parm1", PAYLOAD);
        GetuiOfflineActivity offline = Robolectric.buildActivity(GetuiOfflineActivity.class, click).setup().get();
        Intent splash = shadowOf(offline).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(7, splash.getIntExtra("theNewsID", -1));
        assertEquals("新的回答", splash.getStringExtra("getui_title"));
        assertTrue(offline.isFinishing());
    }
}
