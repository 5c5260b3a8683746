/*
 * Tests the Q&A and ask-the-government presenters without any activity, giving each one proxy
 * views from Recorder and awaiting the callbacks it makes after calling the local API server.
 * Recorded calls come back as arrays whose entries are read from index 1 on as the callback's
 * arguments. The first test follows a successful run through the Q&A home, a category page, a
 * topic detail with a question commit, and a group's list. The second points the app at an
 * unreachable host to reach the error callbacks, then restores the server URL.
 */
package com.galvovex.product.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.askgov.presenter.AskGovPresenter;
import com.galvovex.product.askgov.view.AskGovView;
import com.galvovex.product.comment.view.CommentCommitView;
import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.bean.SortsBean;
import com.galvovex.product.questionanswer.presenter.QAActionListener;
import com.galvovex.product.questionanswer.presenter.QAListPresenter;
import com.galvovex.product.questionanswer.presenter.QASortsListPresenter;
import com.galvovex.product.questionanswer.view.QADetailView;
import com.galvovex.product.questionanswer.view.QAListView;
import com.galvovex.product.questionanswer.view.QASortsListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import apiserver.ApiServer;

/** Q&A and ask-the-government: the Q&A home, a category's second page, a group's questions, failures. */
@RunWith(RobolectricTestRunner.class)
public class QAPresentersTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeCategoryPageAndAskGovGroup() throws Exception {
        Recorder views = new Recorder();
        // The view is attached before loadData, because results are delivered to the attached
        // view.
        QAListPresenter home = new QAListPresenter(app, app);
        home.attachView(views.view(QAListView.class));
        home.loadData();
        // onSortsLoaded carries the category list at index 1 and three topics at index 2.
        Object[] sorts = views.await("onSortsLoaded");
        assertEquals("民生", ((ArrayList<SortsBean>) sorts[1]).get(0).getCatName());
        assertEquals(3, ((ArrayList<QuestionAnswerListBean>) sorts[2]).size());
        // The home list's first page holds ten topics, after which loading more is turned on.
        assertEquals(10, ((ArrayList<QuestionAnswerListBean>) views.await("onQAListLoaded")[1]).size());
        assertEquals(true, views.await("setLoadingMoreState")[1]);

        QASortsListPresenter category = new QASortsListPresenter(app, app, views.view(QASortsListView.class));
        // The category is set before loadMore, which then requests that category's items.
        category.setCategory(1, 3);
        category.loadMore(0);
        ArrayList<QuestionAnswerListBean> people = (ArrayList<QuestionAnswerListBean>) views.await("onDataLoaded")[1];
        assertEquals("老旧小区改造", people.get(0).getTitle());
        // The third topic on that page reports two questions.
        assertEquals(2, people.get(2).getQuestionCount());

        // One listener drives both the detail view and the comment-commit view, so its load and
        // commit callbacks land in the same Recorder.
        QAActionListener detail = new QAActionListener(app, views.view(QADetailView.class), views.view(CommentCommitView.class), app);
        detail.loadDetail("7001");
        assertEquals("社保卡办理问答", ((QADetailListBean.MainBean) views.await("onMainBeanLoaded")[1]).getTitle());
        assertEquals(2, ((ArrayList<?>) views.await("onAnswersLoaded")[1]).size());
        // getQuestionParams builds the request from the question text and the topic id, and
        // commitQuestion reports success as true.
        detail.commitQuestion(detail.getQuestionParams("能代办吗？", "7001"));
        assertEquals(true, views.await("onCommitResult")[1]);

        Recorder askGov = new Recorder();
        new AskGovPresenter(app, askGov.view(AskGovView.class), app, 31).start();
        assertEquals("公交站牌缺失", ((ArrayList<AskGovBean>) askGov.await("onDataLoaded")[1]).get(0).getTitle());
    }

    @Test
    public void networkFailureReachesTheErrorCallbacks() throws Exception {
        // serverUrl is shared by every presenter; the .invalid host cannot resolve, so requests
        // fail until it is set back below.
        app.serverUrl = "http://unreachable.invalid/";
        Recorder views = new Recorder();
        QAListPresenter home = new QAListPresenter(app, app);
        home.attachView(views.view(QAListView.class));
        home.loadData();
        // Only the arrival of showNetError is checked.
        views.await("showNetError");
        new AskGovPresenter(app, views.view(AskGovView.class), app, 31).start();
        // On failure the ask-government presenter turns refreshing off, and hideProgress must be
        // among the names of all calls recorded so far.
        assertEquals(false, views.await("setRefreshing")[1]);
        assertTrue(views.names().contains("hideProgress"));

        // With the home URL restored the detail request reaches the server, and id 7099 must
        // produce showNoPublic with true.
        app.serverUrl = app.homeUrl;
        // The comment-commit view is null because only loading is exercised.
        new QAActionListener(app, views.view(QADetailView.class), null, app).loadDetail("7099");
        assertEquals(true, views.await("showNoPublic")[1]);
    }
}
