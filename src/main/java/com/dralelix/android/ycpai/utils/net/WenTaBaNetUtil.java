/*
 * Fetches interview lists and details and posts questions to an interview, each through
 * MApplication.post with a KitResponseBean callback that turns the outcome into a Message for the
 * caller's Handler. The list and detail calls use pullTimeEnd both as a request parameter and to
 * choose the message code. On status 204 with a non-empty pullTimeEnd, they only show a toast and
 * send no message at all. Network failures and errors map to each method's failure code.
 */
package com.dralelix.android.ycpai.utils.net;

import android.os.Handler;
import android.os.Message;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBaDetailForV20200;
import com.dralelix.android.ycpai.model.WenTaBaListForV20200;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络接口工具 WenTaBaFragment
 */
public class WenTaBaNetUtil {

    /**
     * 获取微访谈数据(wenTaBaFragment)
     */
    public static void fetchInterviews(final Handler handler, final String pullTimeEnd) {
        final Message msg = new Message();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("pullTimeEnd", pullTimeEnd);
        MApplication.getInstance().post(null, "http://mobile.example/ycpMobile/mobile/v020200/interviews", mapParams, new ResultCallback<KitResponseBean<WenTaBaListForV20200>>() {
            @Override
            public void onResponse(KitResponseBean<WenTaBaListForV20200> responseBean) {
                int statusCode = responseBean.getStatusCode();
                String statusMessage = responseBean.getStatusMsg();
                String userMessage = responseBean.getUserMsg();
                // Status 200 sends the list data with 15 when pullTimeEnd is non-empty, and with
                // 16 when it is empty.
                if (200 == statusCode) {
                    if (CommonUtil.isNotEmpty(pullTimeEnd)) {
                        msg.what = 15;
                    } else {
                        msg.what = 16;
                    }
                    msg.obj = responseBean.getData();
                } else if (204 == statusCode) {
                    if (CommonUtil.isNotEmpty(pullTimeEnd)) {
                        AlertUtil.showShortToast(MApplication.getAppContext().getString(R.string.no_more_data));
                        return;
                    } else {
                        msg.what = 16;
                        msg.obj = responseBean.getData();
                    }
                } else {
                    msg.what = 17;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                msg.what = 17;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e, String destination) {
                msg.what = 17;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取访谈详情
     */
    public static void fetchInterviewDetail(final Handler handler, final int interviewId, final String pullTimeEnd) {
        final Message msg = new Message();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("pullTimeEnd", pullTimeEnd);
        // interviewId becomes a path segment, and pullTimeEnd goes in the body as in
        // fetchInterviews.
        MApplication.getInstance().post(null, "http://mobile.example/ycpMobile/mobile/v020200/interviews/" + interviewId, mapParams, new ResultCallback<KitResponseBean<WenTaBaDetailForV20200>>() {
            @Override
            public void onResponse(KitResponseBean<WenTaBaDetailForV20200> responseBean) {
                int statusCode = responseBean.getStatusCode();
                String statusMessage = responseBean.getStatusMsg();
                String userMessage = responseBean.getUserMsg();
                // Status 200 sends the detail with 43 when pullTimeEnd is non-empty and with 41
                // when it is empty. Code 42 covers other statuses and network failures.
                if (200 == statusCode) {
                    if (CommonUtil.isNotEmpty(pullTimeEnd)) {
                        msg.what = 43;
                        msg.obj = responseBean.getData();
                    } else {
                        msg.what = 41;
                        msg.obj = responseBean.getData();
                    }
                } else if (204 == statusCode) {
                    // On 204 a non-empty pullTimeEnd shows a toast and sends nothing. An empty one
                    // shows a different hint and still sends 41 with the response data, so the
                    // handler sees the same code as for a 200 first load.
                    if (CommonUtil.isNotEmpty(pullTimeEnd)) {
                        AlertUtil.showShortToast("暂无更多内容");
                        return;
                    } else {
                        AlertUtil.showShortToast("TA还在思考，请耐心等待");
                        msg.what = 41;
                        msg.obj = responseBean.getData();
                    }
                } else {
                    msg.what = 42;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                msg.what = 42;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e, String destination) {
                msg.what = 42;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * 提问至访谈
     *
     * @param askText     提问内容
     */
    public static void askQuestion(final Handler handler, final int interviewId, final String token, final String askText) {
        final Message msg = new Message();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", token);
        mapParams.put("askText", askText);
        // token and askText travel in the body and interviewId in the path. The reply data is not
        // read.
        MApplication.getInstance().post(null, "http://mobile.example/ycpMobile/mobile/v030001/interviews/" + interviewId + "/ask", mapParams, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> responseBean) {
                int statusCode = responseBean.getStatusCode();
                String statusMessage = responseBean.getStatusMsg();
                String userMessage = responseBean.getUserMsg();
                // Success sends 18 with no obj. A rejection sends 19 with the server's user
                // message, and a network failure or error sends 19 with obj null.
                if (200 == statusCode) {
                    msg.what = 18;
                } else {
                    msg.what = 19;
                    msg.obj = userMessage;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                msg.what = 19;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e, String destination) {
                msg.what = 19;
                handler.sendMessage(msg);
            }
        });
    }


}
