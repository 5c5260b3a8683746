/*
 * Exercises the tip-off form against the local ApiServer. The first test fills in the text, checks
 * the box and picks two pictures through the form's activity result. It deletes one of them
 * through the delete screen, then submits. While the upload runs it steps the main looper one
 * message at a time, collecting each distinct text of the progress dialog, and afterwards expects
 * the success page. A gang search must then find the submitted text. The second test leaves an
 * unsent form, reopens it to find the draft, and sends a signed-out supplement, after which a
 * reopened form comes back empty.
 */
package com.galvovex.product.reportergang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.Recorder;
import com.galvovex.product.StartProduct;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.presenter.ReporterGangPresenter;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitSuccessActivity;
import com.galvovex.product.reportergang.view.ReporterGangListView;
import com.galvovex.product.util.multiplechoicealbun.ImageDelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** Tip-off: text, contact and a picture uploaded as multipart with its progress shown, then the success page; a draft kept on leaving and cleared once sent. */
@RunWith(RobolectricTestRunner.class)
public class TipOffTest {

    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Caches a signed-in reader with nickname and phone, then builds the type 0 form with its
     * lifecycle run through setup.
     */
    private ActivityController<ReporterHelpSubmitActivity> open() {
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId,
                "{\"code\":\"1\",\"member\":{\"userid\":\"7\",\"nickname\":\"读者\",\"phone\":\"13800000000\"}}");
        return Robolectric.buildActivity(ReporterHelpSubmitActivity.class, new Intent().putExtra("type", 0)).setup();
    }

    /** The form of this type for report 4003, signed out. */
    private ActivityController<ReporterHelpSubmitActivity> openSignedOut(int type) {
        CacheManager.getInstance(app).put("login_siteID_" + ReaderApplication.siteId, "");
        return Robolectric.buildActivity(ReporterHelpSubmitActivity.class,
                new Intent().putExtra("type", type).putExtra("rootID", 4003)).setup();
    }

    /**
     * Sets a field's text directly, in place of key input.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tipOffWithPictureReachesTheReportsAndTheSuccessPage() throws Exception {
        ReporterHelpSubmitActivity activity = open().get();
        type(activity, R.id.interaction_submit_title, "路灯整夜不亮");
        type(activity, R.id.interaction_submit_content, "东街路口的路灯坏了一周。");
        ((CheckBox) activity.findViewById(R.id.baoliao_checkbox)).setChecked(true);
        File picture = File.createTempFile("tipoff", ".jpg");
        // 100000 bytes give the multipart body enough length for the dialog to pass through
        // intermediate percentages that the loop below collects.
        Files.write(picture.toPath(), new byte[100000]);
        Intent picked = new Intent();
        Bundle data = new Bundle();
        data.putString("mediaType", "picture");
        ArrayList<String> paths = new ArrayList<>();
        // The first path is a throwaway picture, to be removed later through the delete screen.
        paths.add(File.createTempFile("dropped", ".jpg").getPath());
        paths.add(picture.getPath());
        data.putSerializable("dataList", paths);
        picked.putExtras(data);
        // onActivityResult is not public, so it is reached by reflection; request code 200, with a
        // mediaType of picture, hands the picked paths to the form.
        Method onResult = ReporterHelpSubmitActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(activity, 200, Activity.RESULT_OK, picked);
        // a picture's tile opens it to be deleted, and the grid keeps the other and the add tile
        GridView grid = activity.findViewById(R.id.interaction_submit_gridview);
        // Position 0 is the first picked path, which the started delete screen must receive as its
        // path extra.
        grid.performItemClick(null, 0, 0);
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(paths.get(0), delete.getStringExtra("path"));
        ImageDelActivity deleting = Robolectric.buildActivity(ImageDelActivity.class, delete).setup().get();
        StartProduct.tap(deleting.getWindow().getDecorView(), "删除");
        // The delete screen's result intent is fed back under request code 300 so the form drops
        // that picture.
        onResult.invoke(activity, 300, Activity.RESULT_OK, shadowOf(deleting).getResultIntent());
        // Two tiles: the remaining picture and the add tile.
        assertEquals(2, grid.getAdapter().getCount());

        activity.findViewById(R.id.btn_submit_baoliao).performClick();
        // the progress dialog counts up as the upload is written, one message at a time
        List<String> progress = new ArrayList<>();
        // At most 400 rounds of 10 ms, about 4 seconds, ending early once the form finishes. The
        // sleep lets the upload move on, and runOneTask handles a single message so each progress
        // update can be seen before the next.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
            TextView shown = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView();
            // A text is recorded only when it differs from the last one, so repeated updates
            // collapse into one entry.
            if (progress.isEmpty() || !progress.get(progress.size() - 1).equals(shown.getText().toString())) {
                progress.add(shown.getText().toString());
            }
        }
        // More than two entries, starting at 0% and reaching 100%, show the dialog stepped through
        // the upload rather than jumping to the end.
        assertTrue(progress.toString(), progress.size() > 2 && progress.get(0).equals("提交中  0%") && progress.contains("提交中  100%"));
        assertEquals(ReporterHelpSubmitSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Recorder views = new Recorder();
        ReporterGangPresenter gang = new ReporterGangPresenter(app, app);
        gang.setView(views.view(ReporterGangListView.class));
        // The gang search is given part of the submitted title; its first hit must carry the
        // submitted content.
        gang.search("路灯整夜");
        ArrayList<ReporterGangListBean> found = (ArrayList<ReporterGangListBean>) views.await("setPageData")[1];
        assertEquals("东街路口的路灯坏了一周。", found.get(0).getContent());
    }

    @Test
    public void draftIsKeptWhenLeavingUnsentAndGoneOnceSent() throws Exception {
        ActivityController<ReporterHelpSubmitActivity> first = open();
        type(first.get(), R.id.interaction_submit_title, "草稿标题");
        type(first.get(), R.id.interaction_submit_content, "草稿内容");
        // Back with unsaved text shows a leave dialog; idling lets it appear, and its OK button is
        // clicked.
        first.get().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog leave = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.btn_ok).performClick();
        assertTrue(first.get().isFinishing());
        // the closed screen asks nothing more
        first.pause().stop().destroy();
        assertEquals(leave, org.robolectric.shadows.ShadowDialog.getLatestDialog());

        ReporterHelpSubmitActivity again = open().get();
        assertEquals("草稿标题", ((TextView) again.findViewById(R.id.interaction_submit_title)).getText().toString());
        // a form left as its draft restored it closes at once
        ReporterHelpSubmitActivity unchanged = openSignedOut(1).get();
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        // signed out, the draft's masked phone is no number to send, and the supplement goes without one
        ReporterHelpSubmitActivity signedOut = openSignedOut(1).get();
        // The signed-out supplement is submitted and the main looper is stepped under the same
        // 4-second bound until the form finishes.
        signedOut.findViewById(R.id.btn_submit_baoliao).performClick();
        for (int i = 0; i < 400 && !signedOut.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(signedOut.isFinishing());
        // Once sent, the draft is gone, and a newly opened form has an empty title.
        assertEquals("", ((TextView) open().get().findViewById(R.id.interaction_submit_title)).getText().toString());
    }
}
