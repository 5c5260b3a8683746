/*
 * Reports a user activity event to the server and shows a toast for each reward the reply grants.
 * submitTask resolves the user id and builds form parameters, including a signature over a sorted
 * subset of them. It then hands them to SubmitTask, which posts on a background thread and parses
 * the JSON reply into a list of string maps. onPostExecute then toasts each usable reward entry on
 * the UI thread. The context and the latest raw response are kept in instance fields.
 */
package com.galvovex.product.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.net.ApiClient;
import com.galvovex.product.memberCenter.beans.Account;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskSubmitUtil {
    /**
     * Static, so one lazily created client is shared by every instance and every task.
     */
    private static ApiClient apiClient;

    private double balance = 0;
    private double amount = 0;

    private Context context;
    /**
     * Raw reply of the most recent post, written from the background thread in doInBackground.
     */
    private String resultCode = "";
    /**
     * Event name from the most recent getEventName call.
     */
    private String eventName;

    /**
     * Passes a null id, so a request is only sent when the application holds a logged-in account.
     */
    public void submitTask(Context ctx, TaskType tType) {
        submitTask(ctx, tType, null);
    }

    public void submitTask(Context ctx, TaskType tType, String UserId) {

        Log.i("TaskSubmitUtil", "submitTask:" + tType.name());

        context = ctx;
        ReaderApplication rApplication = (ReaderApplication) context.getApplicationContext();
        Account account = rApplication.getAccount();
        // A logged-in account's id always replaces the id passed by the caller.
        if (account != null) {// 登录
            UserId = account.getMember().getUserid();
        }

        // A blank id, after the account check, means nothing is sent and only a log line is
        // written.
        if (!StringUtils.isBlank(UserId)) {

            String evenType = getEventName(tType);

            String sourceStr = "样例客户端";

            try {
                sourceStr = URLEncoder.encode(sourceStr, "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            // The path is appended to globalAddress as is, with no separator inserted.
            String SubmitUrl = rApplication.globalAddress + "amuc/api/event/event1";

            ArrayList<NameValuePair> para = new ArrayList<NameValuePair>();

            // One millisecond timestamp string is used both as the time parameter and inside the
            // signed map, so the two always match.
            String time = "" + System.currentTimeMillis();

            para.add(new BasicNameValuePair("source", "示例新闻"));
            para.add(new BasicNameValuePair("eType", evenType));
            para.add(new BasicNameValuePair("member", UserId));
            para.add(new BasicNameValuePair("time", time));
            para.add(new BasicNameValuePair("siteID", ReaderApplication.siteId+""));


            // 排序
            TreeMap<String, String> sortMap = new TreeMap<String, String>();
            // The TreeMap orders keys alphabetically, so toString gives a fixed layout; for member
            // u1 and time 123 it yields {eType=<event name>, member=u1, time=123}. Source and
            // siteID are not part of the signed text.
            sortMap.put("eType", evenType);
            sortMap.put("member", UserId);
            sortMap.put("time", time);

            // The signature is added last, after all the parameters it does not cover.
            para.add(new BasicNameValuePair("sign", DensityUtil.sign(sortMap.toString())));


            startSubmit(SubmitUrl, para);
        } else {
            Log.i("TaskSubmitUtil", "submitTask: UserId is empty, NOT login");
        }
    }

    /**
     * Maps each task type to the event name sent as eType. SHARE and COLLECT produce the same
     * name, and an unmatched type leaves null. The result is also stored in the eventName field.
     */
    private String getEventName(TaskType tType) {
        String eventName = null;
        DateUtils.format(new Date().getTime(),
                "yyyy/MM/dd HH:mm:ss");
        switch (tType) {
            case APP_START:
                eventName = "启动";
                break;
            case BROWSE_NEWS_TIME:
                eventName = "使用";
                break;
            case BROWSE_NEWS_CONTENT:
                eventName = "阅读";
                break;
            case COMMETN:
                eventName = "评论";
                break;
            case SHARE:
                eventName = "分享收藏";
                break;
            case QUICK:
                eventName = "定制";
                break;
            case REGIST:
                eventName = "安装注册";
                break;
            case EPAPER:
                eventName = "点开数字报按钮";
                break;
            case MODIFY:
                eventName = "完善资料";
                break;
            case FOLLOW:
                eventName = "关注";
                break;
            case COLLECT:
                eventName = "分享收藏";
                break;
            case QA:
                eventName = "问答";
                break;
            case PLAYAVIDEO:
                eventName = "播放视频";
                break;
            default:
                break;
        }
        this.eventName = eventName;
        return eventName;
    }

    public enum TaskType {
        APP_START, BROWSE_NEWS_TIME, BROWSE_NEWS_CONTENT, COMMETN, SHARE, QUICK, REGIST, EPAPER, MODIFY, FOLLOW, COLLECT, QA,
        PLAYAVIDEO
    }

    @SuppressLint("NewApi")
    private void startSubmit(String url, ArrayList<NameValuePair> params) {
        SubmitTask task = new SubmitTask(params, url);
        // Up to API level 12 plain execute is used. Above it, the thread pool executor lets
        // several submissions run in parallel instead of queuing on the default serial executor.
        if (Build.VERSION.SDK_INT <= 12) {
            task.execute();
        } else {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Posts the parameters off the UI thread and turns the reply into one string map per reward
     * entry. The list may be empty but is never null.
     */
    class SubmitTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        private ArrayList<NameValuePair> params;
        private String url;

        SubmitTask(ArrayList<NameValuePair> params, String url) {
            this.params = params;
            this.url = url;
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            // Created on first use from whichever background thread gets there first.
            if (apiClient == null) {
                apiClient = new ApiClient();
            }
            Log.i("TaskSubmitUtil", "TaskSubmitTask===SubmitData===" + url + ", para -" + this.params.toString());
            String resultCode = apiClient.post(this.url, this.params);
            TaskSubmitUtil.this.resultCode = resultCode;
            Log.i("TaskSubmitUtil", "TaskSubmitTask===resultCode===" + resultCode);

            ArrayList<HashMap<String, String>> reBeans = new ArrayList<HashMap<String, String>>();

            try {
                // Skips parsing when the reply is null, blank or the literal text null.
                if (resultCode != null && !StringUtils.isBlank(resultCode) && !resultCode.equals("null")) {
                    JSONObject obj = new JSONObject(resultCode);
                    HashMap<String, String> map = new HashMap<String, String>();
                    Iterator<?> iter = obj.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        // Every top-level value is converted to its string form, so a nested array
                        // under result becomes JSON text that is parsed again below.
                        map.put(key, obj.get(key).toString());
                    }

                    if (map != null && map.size() > 0) {
                        String result = map.get("result");
                        // Only the result key matters. A reply such as
                        // {"result":[{"score":"5","srname":"X"}]} yields one map with score 5 and
                        // srname X.
                        if (result != null) {
                            // A result value that is not a JSON array throws JSONException and
                            // ends parsing.
                            JSONArray arr = new JSONArray(result);
                            if (arr != null && arr.length() > 0) {
                                int len = arr.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject score = null;
                                    score = new JSONObject(arr.get(i).toString());
                                    HashMap<String, String> remap = new HashMap<String, String>();
                                    Iterator<?> scoreiter = score.keys();
                                    while (scoreiter.hasNext()) {
                                        String key = scoreiter.next().toString();
                                        remap.put(key, score.get(key).toString());
                                    }
                                    // Array elements with no keys are dropped rather than added as
                                    // empty maps.
                                    if (remap.size() > 0) {
                                        reBeans.add(remap);
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                // On a parse error, the maps added before the failure are still returned.
                e.printStackTrace();
            }

            return reBeans;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
            // Runs on the UI thread, which is where the toasts must be created.
            showRewards(result);
        }

        protected void showRewards(ArrayList<HashMap<String, String>> bRet) {
            if (bRet != null && bRet.size() > 0) {
                int len = bRet.size();
                for (int i = 0; i < len; i++) {
                    HashMap<String, String> rewardsBean = bRet.get(i);
                    if (rewardsBean != null && rewardsBean.size() > 0) {
                        // Each entry is read for score and srname; missing keys give null.
                        String code = rewardsBean.get("score");
                        String srname = rewardsBean.get("srname");
                        Log.i("TaskSubmitUtil", "code===" + code + ",srname===" + srname);
                        // A toast is shown only when score is not blank, not the text null and not
                        // -1. For score 5 and srname X the message combines X with 5.
                        if (!StringUtils.isBlank(code) && !code.equals("null") && !code.equals("-1")) {
                            Toast.makeText(context, srname + "成功!奖励" + code + "积分", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }


    /**
     * Created without an explicit looper, so it binds to the looper of the thread that constructs
     * this TaskSubmitUtil. It applies the same reward filter as showRewards to a list carried in a
     * message.
     */
    Handler messageHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            Log.i("TaskSubmitUtil", "Handler===reCode===" + resultCode);
            if (msg != null) {

                // msg.obj must hold the list of reward maps; any other object type fails the cast
                // when the list is read.
                ArrayList<HashMap<String, String>> bRet = (ArrayList<HashMap<String, String>>) msg.obj;
                if (bRet != null && bRet.size() > 0) {
                    int len = bRet.size();
                    for (int i = 0; i < len; i++) {
                        HashMap<String, String> rewardsBean = bRet.get(i);
                        if (rewardsBean != null && rewardsBean.size() > 0) {
                            String code = rewardsBean.get("score");
                            String srname = rewardsBean.get("srname");
                            Log.i("TaskSubmitUtil", "code===" + code + ",srname===" + srname);
                            if (!StringUtils.isBlank(code) && !code.equals("null") && !code.equals("-1")) {
                                Toast.makeText(context, srname + "成功!奖励" + code + "积分", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }
    };
}
