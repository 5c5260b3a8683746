/*
 * Robolectric end-to-end test of HuoDongPai. After logging in, it filters the list by category and
 * opens an activity. It checks the activity's WebView content and image handler, toggles collect,
 * likes, shares and views comments. It then fills in and sends the enrolment form. The first send
 * leads to binding the phone number: a code is requested, read back from the Store's verifyCodes
 * and typed into the popup. Sending again stores an apply record, whose fields are checked.
 */
package com.dralelix.android.ycpai;

import static com.dralelix.android.ycpai.JobSteps.pickPicture;
import static com.dralelix.android.ycpai.JobSteps.type;
import static com.dralelix.android.ycpai.StartYcpai.click;
import static com.dralelix.android.ycpai.StartYcpai.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Store;

import com.dralelix.android.ycpai.JsInterface.HuoDongPaiJsInterface;
import com.dralelix.android.ycpai.activity.common.ImageBrowserActivity;
import com.dralelix.android.ycpai.activity.common.UserCommitSuccessActivity;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiActivity;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiEnrollActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** From ycpai's start: HuoDongPai's list, detail and an enrolment, as a new user would try them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartYcpai.PhoneSleep.class)
public class HuoDongPaiJobsTest {

    @After
    public void closeScreens() throws InterruptedException {
        StartYcpai.closeAll();
    }

    /**
     * Looks up the id in the application's most recently shown PopupWindow, so each call sees
     * whichever popup opened last.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void filterOpenCollectLikeAndEnrolWithAVerifiedNumber() throws Exception {
        Activity main = StartYcpai.toWaitingScreen();
        JobSteps.loginFromMain(main, "13800000012");
        click(main, R.id.rl_huodongpai);
        ListView list = main.findViewById(R.id.lv_huoDongPai);
        // Before filtering, the index container at the head of the list holds three entries.
        assertEquals(3, ((ViewGroup) list.findViewById(R.id.ll_index_container)).getChildCount());
        click(main, R.id.tv_left);
        // tv_left opens a category dialog, and its grid of categories is read from the latest
        // dialog.
        GridView categories = ShadowDialog.getLatestDialog().findViewById(R.id.gv_huoDongPai_choice_categories);
        // Clicks the third category with a freshly built view. The value 2 is passed as both
        // position and id.
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_huoDongPai_choice_ok).performClick();
        // Lets the filtered request finish before the label and the row count are checked.
        StartYcpai.settle();
        assertEquals("亲子", ((TextView) main.findViewById(R.id.tv_left)).getText().toString());
        // Counts only data rows, by subtracting header and footer views from the adapter count.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        Activity detail = JobSteps.openRow(list, "亲子绘本阅读会");
        assertEquals(HuoDongPaiActivity.class, detail.getClass());
        WebView content = detail.findViewById(R.id.wv_huoDongPai_content);
        // The detail is loaded as HTML with a base URL, and the check looks for the first inside
        // image's img tag in that HTML.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<img src='http://media.example/images/activities/5002_inside1.png'"));
        ((HuoDongPaiJsInterface) shadowOf(content).getJavascriptInterface("imagelistner")).openImage("http://media.example/images/activities/5002_inside1.png");
        // The JavaScript interface registered as imagelistner is called directly, as the page's
        // script would call it, and it must start the image browser.
        assertEquals(ImageBrowserActivity.class, StartYcpai.next().getClass());
        // Two clicks on collect turn it on and then off, and each is confirmed by its toast.
        click(detail, R.id.iv_huoDongPai_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.iv_huoDongPai_collect);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.iv_huoDongPai_detail_bottom_zan);
        // One like raises the shown count from nothing to 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_huoDongPai_detail_bottom_zans)).getText().toString());
        // share returns the last UMSocialService log line. The expected line holds the platform,
        // 200, the title, the summary including the literal {$img1}, the page link and the
        // thumbnail URL.
        assertEquals("share WEIXIN 200: 亲子绘本阅读会 和孩子一起读绘本，现场有故事老师陪伴。{$img1}名额有限，报名从速。 http://app.example/appMobile/activity/5002.html"
                + " [http://media.example/images/activities/5002_small.png]", JobSteps.share(detail.findViewById(R.id.iv_huoDongPai_detail_bottom_share), "微信"));
        click(detail, R.id.iv_huoDongPai_detail_bottom_toComment);
        StartYcpai.frame(detail);
        // The comment view opened from the bottom bar must show an earlier comment; its back
        // button then closes it again.
        assertTrue(texts(detail).contains("孩子很喜欢上次的阅读会。"));
        click(detail, R.id.iv_detail_bottom_back);

        Activity enrol = click(detail, R.id.tv_huoDongPai_detail_bottom_enroll);
        assertEquals(HuoDongPaiEnrollActivity.class, enrol.getClass());
        type(enrol, R.id.et_huoDongPai_enrollContactName, "王芳");
        type(enrol, R.id.et_huoDongPai_enrollMobileNumber, "13912340000");
        type(enrol, R.id.et_huoDongPai_enrollIdentityNumber, "44010619900101123X");
        type(enrol, R.id.et_huoDongPai_enrollContactEmail, "wangfang@example.com");
        type(enrol, R.id.et_huoDongPai_enrollResidentialAddr, "天河路1号");
        type(enrol, R.id.et_huoDongPai_enrollResidentialCommunity, "天河南社区");
        type(enrol, R.id.et_huoDongPai_enrollPartnerName, "王小明");
        type(enrol, R.id.et_huoDongPai_enrollAge, "35");
        type(enrol, R.id.et_huoDongPai_enrollRemark, "孩子五岁");
        // Sex and marriage are chosen in popups. The woman and married buttons must end up as
        // gender 2 and maritalStatus 已婚 in the stored apply.
        enrol.findViewById(R.id.rl_huoDongPai_enrollSex).performClick();
        popup(R.id.rb_huoDongPai_radioButtonWoman).performClick();
        enrol.findViewById(R.id.rl_huoDongPai_enrollMarriage).performClick();
        popup(R.id.rb_huoDongPai_radioButtonMarry).performClick();
        pickPicture(enrol, (AdapterView<?>) enrol.findViewById(R.id.gv_add_huoDongPai_enrollPic));

        // The first send opens a popup to verify the entered number instead of submitting the
        // form.
        click(enrol, R.id.iv_right);
        popup(R.id.tv_huoDongPai_popWindowSendConfirmCode).performClick();
        StartYcpai.settle();
        // Reads the code the server stored for this number, taking the last one in case several
        // were sent.
        List<JsonObject> codes = Store.where("verifyCodes", "mobileNumber", "13912340000");
        ((TextView) popup(R.id.et_huoDongPai_PopWindowConfirmCode)).setText(codes.get(codes.size() - 1).get("verifyCode").getAsString());
        popup(R.id.btn_huoDongPai_PopWindowConfirm).performClick();
        StartYcpai.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // With the number bound, the second send submits the form.
        enrol.findViewById(R.id.iv_right).performClick();
        // Waits until the Store holds an apply for activity 5002 before taking the next started
        // screen.
        StartYcpai.await(() -> !Store.where("huodongpaiApplies", "activityId", "5002").isEmpty());
        Activity success = StartYcpai.next();
        assertEquals(UserCommitSuccessActivity.class, success.getClass());
        assertTrue(texts(success).contains("报名成功"));
        JsonObject apply = Store.where("huodongpaiApplies", "activityId", "5002").get(0);
        assertEquals("2", apply.get("gender").getAsString());
        assertEquals("已婚", apply.get("maritalStatus").getAsString());
        // One picture was picked, so imgList holds exactly one entry.
        assertEquals(1, apply.getAsJsonArray("imgList").size());
    }
}
