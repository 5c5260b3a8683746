/*
 * Application-wide singleton with two separate jobs. record sends one fire-and-forget event to
 * app.homeUrl + "event", carrying the content id, a type code, an action code, the user and the
 * site; addRecord, recordShare and recordColumn are shorthands with fixed codes. Each keep* method
 * copies a bean's fields into a Sugar ORM record and stores it through keep, which first deletes
 * older rows with the same file id, so each item appears once in the local history. The network
 * reports and the local history are independent of each other.
 */
package com.galvovex.product.util;

import android.content.Context;
import android.util.Log;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.bean.sugar.ReadRecord;
import com.galvovex.product.bean.sugar.ReadRecord_Active;
import com.galvovex.product.bean.sugar.ReadRecord_Qa;
import com.galvovex.product.bean.sugar.Readrecordreport;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.ui.adapter.ColumnNewsAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.orm.SugarRecord;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 后台统计：稿件的阅读、点赞、分享和栏目的访问报给服务器（event 接口，type 为内容类型，eventType 为行为）；
 * 读过的稿件、活动、问答和报料另记在本机（keep*），会员中心的浏览记录列表读它们
 */
public class ReadRecordManager {

    /** 内容类型 */
    public static final int TYPE_NEWS = 0;
    /**
     * These content codes are sent as "type"; SOURCE_TYPE is the code for activities.
     */
    public static final int TYPE_COLUMN = 2;
    public static final int TYPE_QA = 3;
    public static final int TYPE_REPORT = 4;
    /** 活动 */
    public static final int SOURCE_TYPE = 6;
    /** 行为 */
    public static final int ACTION_READ = 0;
    /**
     * The action codes are sent as "eventType".
     */
    public static final int ACTION_PRAISE = 1;
    public static final int ACTION_SHARE = 2;

    private static final String TAG = "ReadRecordManager";
    /**
     * Created lazily and kept for the life of the process; it holds only the application context.
     */
    private static ReadRecordManager instance;
    private final ReaderApplication app;

    private ReadRecordManager(Context context) {
        // The application object must be a ReaderApplication, or this cast throws
        // ClassCastException.
        app = (ReaderApplication) context.getApplicationContext();
    }

    /**
     * synchronized so that concurrent first calls create a single instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized ReadRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReadRecordManager(context);
        }
        return instance;
    }

    /**
     * 读了一篇稿件
     */
    public void addRecord(String id, String nodeName) {
        record(id, TYPE_NEWS, ACTION_READ);
    }

    public void recordShare(String id, String nodeName) {
        record(id, TYPE_NEWS, ACTION_SHARE);
    }

    public void recordColumn(int columnId) {
        // For example, column 7 is sent as id "7", type "2" and eventType "0".
        record(String.valueOf(columnId), TYPE_COLUMN, ACTION_READ);
    }

    public void record(String id, int type, int action) {
        Account account = app.getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", String.valueOf(type));
        params.put("eventType", String.valueOf(action));
        // A logged-out user, or an account without a member, is reported as "0".
        params.put("userID", account != null && account.getMember() != null ? account.getMember().getUserid() : "0");
        params.put("userOtherID", app.cityName);
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        // The request runs asynchronously and its result is ignored; a failure is only logged and
        // never retried.
        NetworkClient.getInstance().request(app.homeUrl + "event", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, "record failed: " + error);
            }
        });
    }

    /** 读了列表里的一篇稿件：json 为列表项原文，datatype 100 的记录才能从阅读记录打开 */
    public void keepNews(HashMap<String, String> item) {
        ReadRecord record = new ReadRecord();
        record.fileid = MapUtils.getString(item, "fileId");
        record.title = MapUtils.getString(item, "title");
        record.source = MapUtils.getString(item, "source");
        record.publishtime = MapUtils.getString(item, "publishtime");
        record.imageurl = ColumnNewsAdapter.getImageUrl(item);
        record.articletype = MapUtils.getInt(item, "articleType");
        // datatype is fixed at 100 to mark records made from list items, which are the only ones
        // that can be reopened from the reading history.
        record.datatype = 100;
        // The whole list item is kept as JSON, so the entry can be rebuilt later from the raw list
        // data.
        record.json = new JSONObject(item).toString();
        keep(record, "FILEID", record.fileid);
    }

    public void keepActive(ActiveListBean bean) {
        ReadRecord_Active record = new ReadRecord_Active();
        record.fileId = bean.getFileId();
        record.title = bean.getTitle();
        record.address = bean.getAddress();
        record.cat = bean.getCat();
        record.cost = bean.getCost();
        record.imageUrl = bean.getImageUrl();
        record.startTime = bean.getStartTime();
        record.endTime = bean.getEndTime();
        record.startSignTime = bean.getStartSignTime();
        record.endSignTime = bean.getEndSignTime();
        record.signup = bean.getSignup();
        record.status = String.valueOf(bean.getStatus());
        // Sugar turns the camelCase field fileId into the column FILE_ID, while the fileid fields
        // of the other records map to FILEID, which is why the column names differ.
        keep(record, "FILE_ID", record.fileId);
    }

    public void keepQa(QADetailListBean.MainBean bean) {
        ReadRecord_Qa record = new ReadRecord_Qa();
        // The file id is stored as a String, so the delete in keep compares text values.
        record.fileid = String.valueOf(bean.getFileId());
        record.type = bean.getType();
        record.title = bean.getTitle();
        record.description = bean.getDescription();
        record.picTitle = bean.getPicTitle();
        record.questionCount = bean.getAnswerCount();
        record.userID = bean.getUserID();
        record.user = bean.getUser();
        record.userIcon = bean.getUserIcon();
        record.userTitle = bean.getUserTitle();
        keep(record, "FILEID", record.fileid);
    }

    /** type 0 为用户报料，其它为记者话题 */
    public void keepReport(ReportDetailBean.MainBean bean, int type) {
        Readrecordreport record = new Readrecordreport();
        record.fileid = bean.getFileId();
        record.type = type;
        record.sourceType = bean.getSourceType();
        record.title = bean.getTitle();
        record.content = bean.getContent();
        record.createTime = bean.getCreateTime();
        record.markStatus = bean.getMarkStatus();
        record.picTitle = bean.getPicTitle();
        record.userID = bean.getUserID();
        record.user = bean.getUser();
        record.userIcon = bean.getUserIcon();
        keep(record, "FILEID", record.fileid);
    }

    /** 同一条只留最近读的一次 */
    private void keep(SugarRecord record, String fileIdColumn, Object fileId) {
        // Deleting first and then saving leaves exactly one row per file id, and the newest read
        // becomes the latest row; a null id is matched as the text "null".
        SugarRecord.deleteAll(record.getClass(), fileIdColumn + " = ?", String.valueOf(fileId));
        record.save();
    }
}
