/*
 * Drives the reporter gang presenters directly, with view proxies made by one Recorder and no
 * activities. The first test has one presenter load the reporter list and a first page filtered by
 * a mark status. It then passes the second item of that page into a topic detail presenter, whose
 * answers are checked. Last, it invites a reporter to report 4002 and reloads the invite list to
 * see the invited flag. The second test gives the detail presenter no report and expects a network
 * error plus an empty detail.
 */
package com.galvovex.product.reportergang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.bean.ReporterInviteBean;
import com.galvovex.product.reportergang.presenter.ReporterGangPresenter;
import com.galvovex.product.reportergang.presenter.ReporterInvitePresenter;
import com.galvovex.product.reportergang.presenter.ReporterTopicDetailPresenter;
import com.galvovex.product.reportergang.view.ReporterGangListView;
import com.galvovex.product.reportergang.view.ReporterGangView;
import com.galvovex.product.reportergang.view.ReporterInviteView;
import com.galvovex.product.reportergang.view.ReporterTopicDetailView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import apiserver.ApiServer;

/** Reporter gang: recommended and listed reports, a report's answers, inviting a reporter, a missing report. */
@RunWith(RobolectricTestRunner.class)
public class ReporterPresentersTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportsAnswersAndInvitation() throws Exception {
        // A single Recorder collects the calls of every view it makes, so each await below picks a
        // call out by method name whichever presenter made it.
        Recorder views = new Recorder();
        ReporterGangPresenter gang = new ReporterGangPresenter(app, app);
        // Two setView calls register two view types on one presenter; the awaits below expect
        // setReporterList and setPageData from them.
        gang.setView(views.view(ReporterGangView.class));
        gang.setView(views.view(ReporterGangListView.class));
        gang.loadReporterList();
        // Set before loadFirstPage so the first page is asked for with status 2, which is why that
        // page has 2 items while the reporter list has 4.
        gang.setMarkStatus(2);
        gang.loadFirstPage();
        // Element 1 of the recorded call holds the list handed to the view.
        assertEquals(4, ((ArrayList<ReporterGangListBean>) views.await("setReporterList")[1]).size());
        ArrayList<ReporterGangListBean> handled = (ArrayList<ReporterGangListBean>) views.await("setPageData")[1];
        assertEquals(2, handled.size());
        assertEquals("公园健身器材损坏", handled.get(0).getTitle());

        // The second item of the filtered page is the report whose detail is loaded.
        ReporterTopicDetailPresenter topic = new ReporterTopicDetailPresenter(app, app, handled.get(1));
        topic.attachView(views.view(ReporterTopicDetailView.class));
        // Set before loadDetail, which runs with this top file id.
        topic.setTopFileId(4102);
        topic.loadDetail();
        ReportDetailBean detail = (ReportDetailBean) views.await("showReportDetail")[1];
        assertEquals("路口红绿灯故障", detail.getMain().getTitle());
        // The answers are read from the bean's public list field; the first must match.
        assertEquals("已恢复正常。", detail.list.get(0).getContent());

        ReporterInvitePresenter invite = new ReporterInvitePresenter(app, app);
        invite.setView(views.view(ReporterInviteView.class));
        // Invites user 503 to report 4002 under the given name.
        invite.inviteReporter("503", 4002, "陈记者");
        assertEquals("1", ((HashMap<String, String>) views.await("onInviteResult")[1]).get("code"));
        // Must follow the invite: the list for user 7, report 4002 and this keyword is expected to
        // show the reporter just invited, with the flag set.
        invite.loadInviteList("7", 4002, "陈");
        ReporterInviteBean chen = ((ArrayList<ReporterInviteBean>) views.await("setInviteList")[1]).get(0);
        assertEquals(true, chen.isHasInvited());
    }

    @Test
    public void missingReportGivesNoDetail() throws Exception {
        Recorder views = new Recorder();
        // A null report is what makes loadDetail fail.
        ReporterTopicDetailPresenter topic = new ReporterTopicDetailPresenter(app, app, null);
        topic.attachView(views.view(ReporterTopicDetailView.class));
        topic.loadDetail();
        views.await("showNetError");
        // Both callbacks are expected from the one failed load: the error first, then a detail
        // call carrying null.
        assertNull(views.await("showReportDetail")[1]);
    }
}
