/*
 * Wraps the activity-related mobile API calls so screens can ask for data and get the outcome
 * through an Android Handler. Each method builds a parameter map and passes it, with a URL, to
 * MApplication's request method. The callback fills one Message per call with a what code and, on
 * success, the parsed payload in obj. Each method maps success, no-content and failure to its own
 * what codes, so the receiving Handler must switch on these numbers. The methods share no fields,
 * so they can be called in any order.
 */
package com.dralelix.android.ycpai.utils.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.HuoDongPaiCategoryList;
import com.dralelix.android.ycpai.model.HuoDongPaiCommentList;
import com.dralelix.android.ycpai.model.HuoDongPaiDetail;
import com.dralelix.android.ycpai.model.HuoDongPaiList;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuoDongPaiNetUtil {

    /**
     * 活动类型列表
     * */
    public static void loadCategories(Context contextObj, final Handler handler) {

        // One Message per call is captured by the callback and sent from whichever callback method
        // runs.
        final Message message = new Message();

        Map<String,String> params = new HashMap<String,String>();
        List<Object> paramList = new ArrayList<Object>();

        String reqName = "http://app.example/appMobile/mobile/v020000/activity/category/list.do";
        MApplication.getInstance().request(null, reqName, params, new ResultCallback<KitResponseBean<HuoDongPaiCategoryList>>() {
            @Override
            public void onResponse(KitResponseBean<HuoDongPaiCategoryList> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                if( 200 == statusCode ){
                    message.what = 79;
                    // obj carries the list taken out of the payload rather than the payload
                    // wrapper itself.
                    message.obj = response.getData().getActivityCategoryList();
                } else {
                    message.what = 80;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 80;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 80;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 加载活动派列表
     * */
    public static void loadActivities(final Handler handler, int categoryId, final String timeEnd, final int pageIndex){

        final Message message = new Message();

        Map<String,String> params = new HashMap<String,String>();
        // The time bound is sent only when non-empty, so a null or empty timeEnd makes the request
        // without it.
        if(CommonUtil.isNotEmpty(timeEnd)){
            params.put("frontendSortTimeEnd", timeEnd);
        }
        // -1 means no category, and the categoryId parameter is then left out rather than sent as
        // "-1".
        if(categoryId!=-1){
            params.put("categoryId", ""+categoryId);
        }
        String reqName = "http://app.example/appMobile/mobile/v020000/activity/list.do";
        MApplication.getInstance().request(null, reqName, params, new ResultCallback<KitResponseBean<HuoDongPaiList>>() {
            @Override
            public void onResponse(KitResponseBean<HuoDongPaiList> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                if( 200 == statusCode ){
                    // With a time bound, success sends what 74. Without one, success sends what 72
                    // with pageIndex in arg1 so the handler knows which page the data belongs to.
                    // Both put the payload in obj.
                    if(CommonUtil.isNotEmpty(timeEnd)) {
                        message.what = 74;
                        message.obj = response.getData();
                    }else {
                        message.what = 72;
                        message.arg1 = pageIndex;
                        message.obj = response.getData();
                    }
                }else if(204 == statusCode) {
                    if (CommonUtil.isNotEmpty(timeEnd)) {
                        message.what = 113;
                    } else {
                        message.what = 112;
                    }
                } else {
                    // Any other status sends what 73, the same code that failure and error send
                    // below.
                    message.what = 73;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 73;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 73;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 加载某个活动详情
     * */
    public static void requestMobileApi(final Handler handler, String apiName, Map<String,String> paramsMap) {

        final Message message = new Message();

        // The caller's map is handed to the request directly rather than copied here.
        Map<String,String> params = paramsMap;

        String reqName = "http://app.example/appMobile/mobile" + apiName;
        MApplication.getInstance().request(null, reqName, params, new ResultCallback<KitResponseBean<HuoDongPaiDetail>>() {
            @Override
            public void onResponse(KitResponseBean<HuoDongPaiDetail> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                if( 200 == statusCode ){
                    message.what = 81;
                    message.obj = response.getData();
                } else {
                    message.what = 82;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 82;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 82;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 加载活动评论
     * */
    public static void loadComments(final Handler handler, String apiName, int activityId , int msgReceiveId, String token, final String commentTimeEnd){

        final Message message = new Message();

        Map<String,String> paramsMap = new HashMap<String,String>();

        paramsMap.put("activityId", ""+activityId);
        paramsMap.put("commentTimeEnd", commentTimeEnd);
        paramsMap.put("token", token);
        if (msgReceiveId!=-1){
            paramsMap.put("msgReceiveId",""+msgReceiveId);
        }

        String reqName = "http://app.example/appMobile/mobile" + apiName;
        MApplication.getInstance().request(null, reqName, paramsMap, new ResultCallback<KitResponseBean<HuoDongPaiCommentList>>() {
            @Override
            public void onResponse(KitResponseBean<HuoDongPaiCommentList> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                if( 200 == statusCode ){
                    // With commentTimeEnd set, success sends what 77, otherwise what 75. Both
                    // carry the payload in obj.
                    if (CommonUtil.isNotEmpty(commentTimeEnd)){
                        message.what = 77;
                    }else {
                        message.what = 75;
                    }
                    message.obj = response.getData();

                }else if( 204 == statusCode ){

                    // When loading with a time bound and the server returns 204, only a toast is
                    // shown and the method returns before sending. The handler therefore gets no
                    // message in this case. Without a bound, 204 is reported as what 76.
                    if (CommonUtil.isNotEmpty(commentTimeEnd)){
                        //加载最新的时候
                        AlertUtil.showShortToastRes(R.string.no_more_data);
                        return;
                    }else{
                        message.what = 76;
                    }
                }else {
                    message.what = 76;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 76;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 76;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 报名活动
     */
    public static void applyActivity(final Handler handler, Map<String,String> params){

        final Message message = new Message();

        String url  = "http://app.example/appMobile/mobile/v020000/activity/apply/add.do";
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                // Success sends what 83. A non-200 response sends 84 with the server's user
                // message in obj for display. Failure and error also send 84, but with obj null.
                if( 200 == statusCode ){
                    message.what = 83;
                } else {
                    message.obj = userMsg;
                    message.what = 84;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 84;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 84;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 验证活动报名的验证码
     * @param handler		handler
     * @param token			token
     * @param mobileNumber	电话号码
     * @param verifyCode	验证码
     */
    public static void verifyApplyCode(final Handler handler, String token, String mobileNumber, String verifyCode) {

        final Message message = new Message();

        Map<String,String> params = new HashMap<String,String>();
        params.put("token", token);
        params.put("mobileNumber", mobileNumber);
        params.put("verifyCode", verifyCode);
        // checkSum is the MD5 hex digest of token, mobileNumber and verifyCode joined in that
        // order with no separator, encoded as UTF-8. For token "t", number "138" and code "42" it
        // hashes "t13842", so reordering the parts changes the sum.
        params.put("checkSum", MD5Util.md5Hex(token + mobileNumber + verifyCode, "UTF-8"));

        String url = "http://app.example/appMobile/mobile/v030001/activity/apply/verify";
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> response) {
                int statusCode = response.getStatusCode();
                String statusMsg = response.getStatusMsg();
                String userMsg = response.getUserMsg();
                // Success sends what 46. Any non-200 response sends 47 with the user message in
                // obj, and failure or error send 47 without it.
                if( 200 == statusCode ){
                    message.what = 46;
                } else {
                    message.what = 47;
                    message.obj = userMsg;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 47;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception exception, String errorMsg) {
                message.what = 47;
                handler.sendMessage(message);
            }
        });
    }
}
