/*
 * Runs the ask-the-government flow against the local API server. A logged-in member submits a
 * question from AskGovSubmitActivity. The question is then read back through AskGovPresenter and
 * MyAskPresenter, and an evaluation posted through HttpHelper shows up on the next load. Recorder
 * supplies proxy views that record the presenters' callbacks, and await blocks until a named
 * callback arrives, then returns its arguments. The steps must run in this order, since each load
 * expects the rows written by the step before it.
 */
package com.galvovex.product.questionanswer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.askgov.presenter.AskGovPresenter;
import com.galvovex.product.askgov.ui.AskGovSubmitActivity;
import com.galvovex.product.askgov.view.AskGovView;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.http.HttpHelper;
import com.galvovex.product.memberCenter.presenter.MyAskPresenter;
import com.galvovex.product.memberCenter.view.ListView2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import apiserver.ApiServer;

/** Ask the government: submit a question into the column's group, find it in the list, rate the reply. */
@RunWith(RobolectricTestRunner.class)
public class AskGovTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void submittedQuestionIsListedAndRated() throws Exception {
        // A cached login response under the site's key makes the app treat member 7 as logged in,
        // which both the submission and the member's own list rely on.
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"7\",\"nickname\":\"读者\"}}");
        Column column = new Column();
        // Column id 32 is the group the question is submitted into and later listed from.
        column.setColumnId(32);
        final AskGovSubmitActivity submit = Robolectric.buildActivity(AskGovSubmitActivity.class,
                new Intent().putExtra("column", column)).setup().get();
        ((TextView) submit.findViewById(R.id.askgov_submit_title)).setText("校门口缺少减速带");
        // Committing sends the question, and the activity finishes once the submission succeeds,
        // which until waits for.
        submit.findViewById(R.id.askgov_submit_commit).performClick();
        Recorder.until(() -> submit.isFinishing());
        assertEquals("提交成功，请等待受理", ShadowToast.getTextOfLatestToast());

        Recorder views = new Recorder();
        new AskGovPresenter(app, views.view(AskGovView.class), app, 32).start();
        // Index 1 of the recorded arguments is the list passed to onDataLoaded, and its first
        // entry must be the question just submitted.
        AskGovBean asked = ((ArrayList<AskGovBean>) views.await("onDataLoaded")[1]).get(0);
        assertEquals("校门口缺少减速带", asked.getTitle());
        Recorder mine = new Recorder();   // 我的问政 lists it
        new MyAskPresenter(app, mine.view(ListView2.class), app).start();
        assertEquals("校门口缺少减速带", ((ArrayList<AskGovBean>) mine.await("setData")[1]).get(0).getTitle());

        // Posting an evaluation of 1 by member 7 on that question answers with the string true.
        assertEquals("true", HttpHelper.postEvaluation("7", asked.getFileId(), 1));
        Recorder again = new Recorder();
        new AskGovPresenter(app, again.view(AskGovView.class), app, 32).start();
        // A fresh presenter's reload shows the evaluation stored on the question.
        assertEquals(1, ((ArrayList<AskGovBean>) again.await("onDataLoaded")[1]).get(0).getEvaluation());
    }
}
