/*
 * Requests a live event's details and its records, and reports each outcome to an Android Handler
 * as a Message with a per-method what code. Every method puts liveId into the URL path and sends
 * the request through MApplication's request method, and its callback fills and sends a single
 * Message. loadLiveRecords uses an end-time bound. checkNewLiveRecords and fetchNewLiveRecords
 * send a begin time to the hasNew and getNew endpoints. Some non-200 responses show a toast or log
 * a debug line instead of setting a what code.
 */
package com.dralelix.android.ycpai.utils.net;

import android.os.Handler;
import android.os.Message;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.LiveDetailData;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class LiveNetUtil {
    
    /**
     * 加载直播详情
     * */
    public static void loadLiveDetail(final Handler handler, int liveId){

        final Message message = new Message();

        Map<String,String> params = new HashMap<String,String>();
        String reqName = "http://app.example/appMobile/mobile/v030000/lives/"+liveId;
        MApplication.getInstance().request(null, reqName, params, new ResultCallback<KitResponseBean<LiveDetailData>>() {
            @Override
            public void onResponse(KitResponseBean<LiveDetailData> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                if( 200 == statusCode ){
                    message.what = 117;
                    message.obj = response.getData();
                } else {
                    message.what = 118;
                    AlertUtil.showShortToast(userMsg);
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 118;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 118;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 加载直播现场记录
     * */
    public static void loadLiveRecords(final Handler handler, int liveId, final String timeBegin){

        final Message message = new Message();

        Map<String,String> params = new HashMap<String,String>();
        // The timeBegin argument is sent as liveTimeEnd. Whether it is empty also picks the what
        // codes below.
        params.put("liveTimeEnd", timeBegin);
        String reqName = "http://app.example/appMobile/mobile/v030000/lives/"+liveId+"/records";
        MApplication.getInstance().request(null, reqName, params, new ResultCallback<KitResponseBean<LiveDetailData>>() {
            @Override
            public void onResponse(KitResponseBean<LiveDetailData> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                // 200 sends 121 when timeBegin is non-empty and 119 when it is empty, both with
                // the payload. 204 sends 123 or 122 by the same rule, with no obj.
                if( 200 == statusCode ){
                    if(CommonUtil.isNotEmpty(timeBegin)) {
                        message.what = 121;
                    }else {
                        message.what = 119;
                    }
                    message.obj = response.getData();
                }else if(204 == statusCode) {
                    if (CommonUtil.isNotEmpty(timeBegin)) {
                        message.what = 123;
                    } else {
                        message.what = 122;
                    }
                } else {
                    // Other statuses only toast the user message, so the Message goes out with
                    // what still at its default of zero.
                    AlertUtil.showShortToast(userMsg);
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                // Failure and error both send what 120.
                message.what = 120;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 120;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 检查新的直播数据
     * */
    public static void checkNewLiveRecords(Handler handler2, int liveId, String timeBegin){

        final Message message = new Message();
        // Copying the parameter into a final local lets the anonymous callback refer to it.
        final Handler handler = handler2;

        Map<String,String> params = new HashMap<String,String>();
        // Here the time is sent as liveTimeBegin rather than liveTimeEnd.
        params.put("liveTimeBegin", timeBegin);
        String reqName = "http://app.example/appMobile/mobile/v030000/lives/"+liveId+"/records/hasNew";
        MApplication.getInstance().request(null, reqName, params, new ResultCallback<KitResponseBean<LiveDetailData>>() {
            @Override
            public void onResponse(KitResponseBean<LiveDetailData> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                // Success sends 124 with the payload. Any other status logs statusMsg at debug
                // level under the anonymous callback's class and still sends the message with what
                // 0. Failure and error send 125.
                if( 200 == statusCode ){
                    message.what = 124;
                    message.obj = response.getData();
                } else {
                    CommonLog.logDebug(getClass(),statusMsg);
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 125;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 125;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取新的直播数据
     * */
    public static void fetchNewLiveRecords(Handler handler2, int liveId, String timeBegin){

        final Message message = new Message();
        final Handler handler = handler2;

        Map<String,String> params = new HashMap<String,String>();
        params.put("liveTimeBegin", timeBegin);
        String reqName = "http://app.example/appMobile/mobile/v030000/lives/"+liveId+"/records/getNew";
        MApplication.getInstance().request(null, reqName, params, new ResultCallback<KitResponseBean<LiveDetailData>>() {
            @Override
            public void onResponse(KitResponseBean<LiveDetailData> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                // Success sends 126 with the payload. Other statuses are only logged, and the
                // message still goes out with what 0. Failure and error send 127.
                if( 200 == statusCode ){
                    message.what = 126;
                    message.obj = response.getData();
                } else {
                    CommonLog.logDebug(getClass(),statusMsg);
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 127;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 127;
                handler.sendMessage(message);
            }
        });
    }

}
