/*
 * Turns a push payload into an activity launch. onStartCommand checks whether the application is
 * in the foreground. If it is not, all incoming extras go to SplashActivity in a new task. If it
 * is, buildTargetIntent parses the JSON in "getuiData" and picks a detail screen from pushType
 * and, for pushType 0, from type. A JSON failure or an unknown pushType yields no intent, so
 * nothing opens. The service stops itself after each command, and the getuiData and intent fields
 * are overwritten on every run.
 */
package com.galvovex.product.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.base.ActivityStack;
import com.galvovex.product.home.ui.XHSpecialActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.welcome.ui.SplashActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理个推透传数据：
 * 1.应用不在前台时，启动SplashActivity
 * 2.应用在前台时，跳转到相应的页面
 */
public class ReceiveGeTuiData extends Service {

    private String getuiData;
    private ReaderApplication app;
    private Intent intent;
    private final static String TAG = ReceiveGeTuiData.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG,"onStartCommand-isAppOnForeground: " + ActivityStack.getInstance().isAppOnForeground());
        // A null intent skips all launching, but the service still stops.
        if (null != intent) {
            app = (ReaderApplication) getApplicationContext();
            if (!app.isAppInForeground(this)) {          // 不在前台
                this.intent = new Intent(ReceiveGeTuiData.this, SplashActivity.class);
                // Every extra passes through unchanged, so SplashActivity receives getuiData and
                // isFromGeTui as MyGetuiIntentService set them.
                this.intent.putExtras(intent.getExtras());
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a Service
                // context.
                this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ReceiveGeTuiData.this.startActivity(this.intent);
                Log.i(TAG,TAG + "-onStartCommand-启动应用");
            } else {  // 在前台
                Intent target = buildTargetIntent(intent);
                // A null target means the JSON failed or pushType was unrecognised, so no screen
                // opens.
                if (target != null) {
                    startActivity(target);
                }
                Log.i(TAG,TAG + "-onStartCommand-跳转到相应的页面");
            }
        }

        // The service stops whether or not a screen was started, and it returns the base class's
        // default value.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    private Intent buildTargetIntent(Intent intent) {
        Intent toIntent = null;
        int type, pushType;
        getuiData = intent.getExtras().getString("getuiData");
        Bundle b = new Bundle();
        // b collects extras for every target and is merged into toIntent at the end, alongside any
        // putExtra calls made directly.
        b.putBoolean("isFromGeTui", intent.getExtras().getBoolean("isFromGeTui"));
        try {
            JSONObject object = new JSONObject(getuiData);
            // optInt returns 0 for a missing key, so a payload without pushType is treated as
            // ordinary content, and one without type falls through to the article detail screen.
            type = object.optInt("type");
            pushType = object.optInt("pushType");
            if (pushType == 0) { // 普通类型
                if (type == 4) { // 外链
                    toIntent = new Intent(this, LinkWebViewActivity.class);
                    // getInt and getString throw when a key is missing or mistyped. The catch then
                    // opens no screen.
                    b.putInt("theNewsID", object.getInt("theNewsID"));
                    b.putString("URL", object.getString("linkurl"));
                } else if (type == 1) { // 美图
                    toIntent = new Intent(this, ImageViewActivity.class);
                    b.putInt("news_id", object.getInt("theNewsID"));
                    b.putInt("column_id", 0);
                    b.putInt("countPraise", 0);
                } else if (type == 3) { // 专题
                    toIntent = new Intent(this, XHSpecialActivity.class);
                    // linkID is read as an int and turned into a string, so 57 becomes "57"; a
                    // non-numeric linkID throws and cancels the launch.
                    b.putString("specialnodeid", object.getInt("linkID") + "");
                    b.putInt("newsid", object.getInt("theNewsID"));
                } else if (type == 6) { // 视频直播点播
                    toIntent = new Intent(this, LivingListItemDetailActivity.class);
                    SeeLiving seeLiving = new SeeLiving();
                    // Here linkID is read as a string, so both 57 and "57" give "57".
                    seeLiving.fileId = object.getString("linkID");
                    seeLiving.title = object.getString("getui_title");
                    // optString returns an empty string when url or multimediaLink is missing, so
                    // these two fields do not abort the launch.
                    seeLiving.url = object.optString("url");
                    seeLiving.multimediaLink = object.optString("multimediaLink");
                    b.putSerializable("seeLiving", seeLiving);
                    b.putInt("newsid", object.getInt("theNewsID"));
                } else {
                    // Any other type, including 0 from a missing key, opens the article detail
                    // screen and records a click.
                    toIntent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    b.putInt("countPraise", 0);
                    b.putInt("news_id", object.getInt("theNewsID"));
                    b.putInt("column_id", 0);
                    b.putString("theTitle", object.getString("getui_title"));

                    // 统计数据
                    HashMap<String, String> params = new HashMap<String, String>();
                    // Tracking receives the same id and title as the screen, and fields the
                    // payload does not carry are sent as empty strings.
                    params.put("fileId", object.getInt("theNewsID") + "");
                    params.put("title", object.getString("getui_title"));
                    params.put("articleType", type + "");
                    params.put("publishtime", "");
                    params.put("picSmall", "");
                    params.put("picMiddle", "");
                    params.put("picBig", "");
                    // The click is recorded while the intent is being built, before onStartCommand
                    // calls startActivity.
                    ActiveClickTracker.track(params);
                }
            } else if (pushType == 1) { // 活动
                toIntent = new Intent(this, ActiveDetailActivity.class);
                // pushType 1 and 2 pass the id as a String, while 3 and 4 pass it as an int, each
                // under its screen's own key.
                toIntent.putExtra("activeFileId", object.getInt("theNewsID") + "");
            } else if (pushType == 2) { // 互动问答
                toIntent = new Intent(this, QADetailActivity.class);
                toIntent.putExtra("qaDetailFileId", object.getInt("theNewsID") + "");
            } else if (pushType == 3) { // 用户报料
                toIntent = new Intent(this, UserReportDetailActivity.class);
                toIntent.putExtra("reportFileId", object.getInt("theNewsID"));
            } else if (pushType == 4) {    // 记者话题
                toIntent = new Intent(this, ReporterTopicDetailActivity.class);
                toIntent.putExtra("reporterTopFileId", object.getInt("theNewsID"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Reached when pushType is none of 0 to 4.
        if (toIntent == null) {
            return null;
        }
        // The Bundle keys differ from the direct putExtra keys, so merging overwrites none of
        // them.
        toIntent.putExtras(b);
        toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return toIntent;
    }

}
