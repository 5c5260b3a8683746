/*
 * Runs SplashPresenterImpl against the local ApiServer under Robolectric, recording every
 * SplashView call through Recorder so a test can wait for one call, read its arguments and check
 * the whole call order. The success case checks both what the view is shown and what the presenter
 * leaves on the application. The failure case changes the static ReaderApplication.siteId and puts
 * it back in finally, so later tests still see the original site.
 */
package com.galvovex.product.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.welcome.presenter.SplashPresenterImpl;
import com.galvovex.product.welcome.view.SplashView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The splash config: loaded into the app and shown; a failed request shows the error view. */
@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before either test issues its request.
        ApiServer.start();
    }

    @Test
    public void configIsShownAndKeptAsTheSiteConfig() throws Exception {
        Recorder views = new Recorder();
        new SplashPresenterImpl(app, views.view(SplashView.class)).loadConfig();
        // Waits until showSplash has been recorded before reading its arguments, so the asserts
        // below run only after the load has delivered.
        ConfigResponse config = (ConfigResponse) views.await("showSplash")[1];
        assertEquals(0, config.getPageType());
        assertEquals(3, config.getPageTime());
        assertEquals(301, config.getArticle().getFileId());
        // Beyond showing the config, the presenter stores it on the application; this reads it
        // back from there.
        assertTrue(app.siteConfig.getDiscuss().isShowPic());
        // Pins the full order of view calls: the data arrives before showSplash, and
        // onLoadComplete comes last.
        assertEquals("[onLoadStart, onDataLoaded, showSplash, onLoadComplete]", views.names().toString());
    }

    @Test
    public void unknownSiteShowsTheError() throws Exception {
        int site = ReaderApplication.siteId;
        // Site 99 is one the server does not know, so its reply is expected to start with 404.
        ReaderApplication.siteId = 99;
        try {
            Recorder views = new Recorder();
            new SplashPresenterImpl(app, views.view(SplashView.class)).loadConfig();
            assertTrue(((String) views.await("showError")[1]).startsWith("404"));
        } finally {
            ReaderApplication.siteId = site;
        }
    }
}
