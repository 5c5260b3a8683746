/*
 * Robolectric tests that drive the detail, comment and live presenters against the ApiServer,
 * which is started once for the class, and check what their views receive. Each view is a
 * java.lang.reflect.Proxy whose handler records every call's arguments in the shared calls map
 * under the method name. arg polls that map while idling the main looper, then removes the entry
 * and returns its first argument. One test points app.serverUrl at a host that never resolves, so
 * restoreServer puts back the address read when the test instance was built. The file checks read
 * what NewsDetailPresenter writes under the app's files directory.
 */
package com.galvovex.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.presenter.CommentPresenter;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.view.CommentCommitView;
import com.galvovex.product.comment.view.CommentView;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.newsdetail.presenter.LivingDataLoader;
import com.galvovex.product.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.product.newsdetail.view.CollectCallback;
import com.galvovex.product.newsdetail.view.LivingView;
import com.galvovex.product.newsdetail.view.NewsDetailView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** Detail and comments: the presenters reach the server stand-in and hand their views parsed beans. */
@RunWith(RobolectricTestRunner.class)
public class DetailAndCommentsTest {

    /**
     * JUnit builds a new instance for each test, so serverUrl holds the address in force when that
     * test starts.
     */
    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
    private final String serverUrl = app.serverUrl;

    /** Each callback a view got, by method name, with its arguments. */
    private final Map<String, Object[]> calls = new LinkedHashMap<>();

    /**
     * Static and run once, so every test in the class shares the one server.
     */
    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @After
    public void restoreServer() {
        app.serverUrl = serverUrl;
    }

    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type) {
        // The handler answers every method with null after recording it, so each view only
        // collects callbacks.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args);
            return null;
        });
    }

    private Object arg(String callback) throws Exception {
        // Up to 200 rounds of a 25 ms sleep plus a main-looper idle, about five seconds, give the
        // callback time to arrive.
        for (int i = 0; i < 200 && !calls.containsKey(callback); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(callback, calls.containsKey(callback));
        // Removing the entry means a later wait for the same name needs a new call, as with the
        // two onCollectResult checks.
        Object[] args = calls.remove(callback);
        // args is null for a method without parameters; otherwise only the first argument is
        // returned.
        return args == null ? null : args[0];
    }

    private static List<String> contents(Object comments) {
        List<String> texts = new ArrayList<>();
        // The cast is unchecked: the callback's first argument must be a List of Comment.
        for (Comment c : (List<Comment>) comments) {
            texts.add(c.getContent());
        }
        return texts;
    }

    @Test
    public void commentsArePostedAndListedHotNewestAndAsReplies() throws Exception {
        CommentPresenter list = new CommentPresenter(view(CommentView.class));
        list.start();
        list.loadHotComments(CommentPresenter.buildHotParams(101, 0, "7", 0, 3, 0));
        assertEquals(Arrays.asList("终于开放了，周末带孩子去。", "希望停车方便一些。"), contents(arg("onHotCommentsLoaded")));

        // The second presenter, with a null view, only builds the comment; the one with a
        // recording view commits it and reports onCommitResult.
        new CommentPresenter2(view(CommentCommitView.class), app).commitComment(
                new CommentPresenter2(null, app).buildComment(1, "101", "我也想去", "0", "0", "8", "小林", false, null, true));
        assertTrue((Boolean) arg("onCommitResult"));

        // The replies to comment 1 now start with the reply just committed.
        list.loadReplies(list.buildReplyParams(1, 0, 0));
        assertEquals(Arrays.asList("我也想去", "儿童乐园很不错。"), contents(arg("onRepliesLoaded")));
        list.loadNormalComments(CommentPresenter.buildNormalParams(101, 0, 0, 0));
        assertEquals(Arrays.asList("晚上的灯光很好看。", "希望停车方便一些。", "终于开放了，周末带孩子去。"), contents(arg("onNormalCommentsLoaded")));
        // The whole list fits in one page, so the presenter reports that there is no further page.
        assertFalse((Boolean) arg("setHasMore"));
    }

    @Test
    public void commentsFailWithoutTheServerAndEmptyOnesAreRefused() throws Exception {
        // A content of one space is refused and reported as false, while the server is still
        // reachable.
        new CommentPresenter2(view(CommentCommitView.class), app).commitComment(
                new CommentPresenter2(null, app).buildComment(0, "101", " ", "0", "0", "8", "小林", false, null, false));
        assertFalse((Boolean) arg("onCommitResult"));

        // A host under the reserved .invalid domain never resolves, so the request fails.
        app.serverUrl = "http://nowhere.invalid/";
        CommentPresenter list = new CommentPresenter(view(CommentView.class));
        list.start();
        list.loadNormalComments(CommentPresenter.buildNormalParams(101, 0, 0, 0));
        arg("onNetworkError");
        // After the error the presenter still calls onNormalCommentsLoaded, with null as its list.
        assertNull(arg("onNormalCommentsLoaded"));
    }

    @Test
    public void articleIsWrittenForTheTemplateAndCollected() throws Exception {
        NewsDetailPresenter presenter = new NewsDetailPresenter(1, 101, false, false);
        presenter.attachView(view(NewsDetailView.class));
        presenter.setCollectCallback(view(CollectCallback.class));
        presenter.loadNewsDetail();
        assertEquals("城市新公园今日开放", ((NewsDetailResponse) arg("onDataLoaded")).title);
        // NewsDetailPresenter writes the article into detail.js as a script assignment for the
        // template to read.
        String data = new String(Files.readAllBytes(new File(app.getFilesDir() + NewsDetailPresenter.TEMPLATE_DIR + "detail.js").toPath()), "UTF-8");
        assertTrue(data.startsWith("var detail = {") && data.contains("记者小王"));
        assertTrue(new File(app.getFilesDir() + NewsDetailPresenter.TEMPLATE_DIR + "content_template.html").exists());

        // A last argument of 0 collects and 1 removes, as the two state checks that follow show:
        // true after the first, false after the second.
        presenter.collect(app.serverUrl, "7", 1, "0", 101, 0);
        assertEquals("true", arg("onCollectResult"));
        presenter.checkCollectState(app.serverUrl, "7", 101, 1, "0");
        assertTrue((Boolean) arg("updateCollectState"));
        presenter.collect(app.serverUrl, "7", 1, "0", 101, 1);
        assertEquals("true", arg("onCollectResult"));
        presenter.checkCollectState(app.serverUrl, "7", 101, 1, "0");
        assertFalse((Boolean) arg("updateCollectState"));
    }

    @Test
    public void missingArticleShowsTheErrorPage() throws Exception {
        NewsDetailPresenter presenter = new NewsDetailPresenter(1, 999, false, false);
        presenter.attachView(view(NewsDetailView.class));
        presenter.loadNewsDetail();
        assertTrue((Boolean) arg("setErrorVisible"));
        // onDataLoaded must not have come by the time the error was shown.
        assertFalse(calls.containsKey("onDataLoaded"));
    }

    @Test
    public void liveEntriesArePagedNewestFirstAndAMissingLiveIsAnError() throws Exception {
        LivingDataLoader loader = new LivingDataLoader(view(LivingView.class), "0", "201", 0, 0);
        // Two entries come back, newest first, with 2013 at the top.
        loader.load(0, 2, 0, 0, 0, 0);
        LivingResponse living = (LivingResponse) arg("showLiving");
        assertEquals("新公园开园直播", living.getMain().getTitle());
        assertEquals(2013, living.getList().get(0).getFileId());
        assertEquals(2, living.getList().size());
        // With 2012 in the fifth argument, the next page starts at 2011, so entries go by falling
        // fileId.
        loader.load(2, 2, 0, 0, 2012, 0);
        assertEquals(2011, ((LivingResponse) arg("showLiving")).getList().get(0).getFileId());

        new LivingDataLoader(view(LivingView.class), "0", "299", 0, 0).load(0, 20, 0, 0, 0, 0);
        // Live 299 is unknown: showError gets the server's message, and showLiving is still
        // called, with null.
        assertEquals("直播不存在", arg("showError"));
        assertNull(arg("showLiving"));
    }
}
