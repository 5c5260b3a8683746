/*
 * Wraps the help and event endpoints as static, fire-and-forget calls. Each method fills a string
 * parameter map and passes it, with a URL, to MApplication's shared request method. It then turns
 * the callback outcome into an Android Message whose what code tells the caller's Handler which
 * case occurred. Within each method, onFailure and onError set the same code; success may carry
 * the response data in obj. No state is kept between calls. Results reach the caller only through
 * the Handler it passes in, so that Handler must recognise each method's codes.
 */
package com.dralelix.android.ycpai.utils.net;

import android.os.Handler;
import android.os.Message;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.EventDetailData;
import com.dralelix.android.ycpai.model.ReporterEventDetail;
import com.dralelix.android.ycpai.model.ReporterHelpDetail;
import com.dralelix.android.ycpai.model.ReporterHelpEventList;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields, so no instance is ever needed.
 */
public class ReporterNetUtil {

    //提交求助
    public static void  addHelp(final Handler handler,String token,String title,String mobileNumber,
                                String userRealName,String helpText,String longitude,String latitude,
                                String address,String uuid,String priority){
        // A new Message is created on every call and captured by the anonymous callback, so the
        // what and obj set in whichever callback fires travel to the handler together; separate
        // requests never share a Message.
        final Message message = new Message();
        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        params.put("token",token);
        params.put("title",title);
        params.put("mobileNumber",mobileNumber);
        params.put("userRealName",userRealName);
        params.put("helpText",helpText);
        // The server keys differ from the argument names: longitude and latitude go as
        // longitudeStr and latitudeStr, address as location, uuid as picIdStr and priority as
        // priorityStr. Renaming a key here changes what the endpoint receives.
        params.put("longitudeStr",longitude);
        params.put("latitudeStr",latitude);
        params.put("location",address);
        params.put("picIdStr",uuid);
        params.put("priorityStr",priority);

        // The first argument is null here and in every method of this class, while the update
        // check passes a string. The response body is parsed as KitResponseBean<Object>, so no
        // data is read from it.
        MApplication.getInstance().request(
                null,
                "https://api.news.example/appMobile/mobile/v030001/helps/add",
                params,
                new ResultCallback<KitResponseBean<Object>>() {
                    @Override
                    public void onSuccess(KitResponseBean<Object> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        String reason = response.getUserMsg();

                        // Only exactly 200 counts as success: a status of 201 falls to the 32
                        // branch just like 500. That branch attaches the server's user message as
                        // obj so the handler can show a reason.
                        if (200==status){
                            message.what = 31;
                        } else {
                            message.what = 32;
                            message.obj = reason;

                        }
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {

                        // Failure and error send 32 without obj, so obj is null on this path and
                        // the handler must not assume a reason string is present.
                        message.what = 32;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void onError(Exception exception, String msg) {
                        message.what = 32;
                        handler.sendMessage(message);
                    }
                });
    }

     //求助互动列表网络请求
    public static void getHelpEventList(final Handler handler,String token,final String pullTime,final int helpId){

        final Message message = new Message();

        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        if (CommonUtil.isNotEmpty(pullTime)){
            params.put("pullTimeStr", pullTime);
        }

        params.put("token",token);


        MApplication.getInstance().request(
                null,
                "https://api.news.example/appMobile/mobile/v020500/helpevent/list",
                params,
                new ResultCallback<KitResponseBean<ReporterHelpEventList>>() { // 当有返回结果时
                    @Override
                    public void onSuccess(KitResponseBean<ReporterHelpEventList> response) {

                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        response.getUserMsg();
                        // The success code depends on pullTime: a non-empty pull time sends 15
                        // with the list as obj, while an empty one sends 13 with the list as obj
                        // and helpId copied into arg1.
                        if (200==status){
                            if (CommonUtil.isNotEmpty(pullTime)){  // 下拉刷新
                                message.what = 15;
                                message.obj = response.getData();

                            } else {  // 正常加载内容
                                message.what = 13;
                                message.arg1 = helpId;
                                 message.obj = response.getData();
                            }

                        } else if (204 == status) {
                            // 204 and every other non-200 status share code 14. Only 204 attaches
                            // the pullTime that was passed in, so obj is that string, possibly
                            // null or empty.
                            message.what = 14;
                            message.obj =pullTime;

                        } else {
                            message.what = 14;

                        }
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {
                        // Failure and error also send 14, but without obj, so on this code the
                        // handler cannot tell these from a non-204 error status.
                        message.what = 14;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Exception exception, String msg) {
                        message.what = 14;
                        handler.sendMessage(message);
                    }
                });

    }

    /**
     * 提交求助相关请求
     * @param handler
     * @param requestPath 请求路径
     * @param params 请求参数
     */
    public static void postHelpDetail(final Handler handler,String requestPath,Map<String,String> params){
        final Message message = new Message();

        // requestPath is appended directly to the mobile base path, so it must begin with a slash
        // and include any versioned segment. The caller's map is sent as given.
        MApplication.getInstance().request(
                null,
                "https://api.news.example/appMobile/mobile" + requestPath,
                params,
                new ResultCallback<KitResponseBean<ReporterHelpDetail>>() {
                    @Override
                    public void onSuccess(KitResponseBean<ReporterHelpDetail> response) {

                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        response.getUserMsg();
                        // Status 200 sends 37 with the parsed ReporterHelpDetail as obj; any other
                        // status sends 38 with obj left null.
                        if (status==200){

                            message.what = 37;
                            message.obj = response.getData();

                            } else {
                                message.what = 38;
                            }

                        handler.sendMessage(message);

                    }

                    @Override
                    public void onFailure() {

                        // Failure and error reuse 38, the same code as a non-200 status.
                        message.what = 38;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void onError(Exception exception, String msg) {
                        message.what = 38;
                        handler.sendMessage(message);
                    }
                });
    }
  //获取求助评论请求
    public static void getHelpComments(final Handler handler,int helpId,final String comment_time_end){
        final Message message = new Message();
        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        params.put("commentTimeEnd", comment_time_end);

        // helpId is spliced into the path, so helpId 7 requests the comments path under helps/7.
        MApplication.getInstance().request(
                null, "https://api.news.example/appMobile/mobile/v030001/helps/" + helpId + "/comments",
                params,
                new ResultCallback<KitResponseBean<ReporterHelpDetail>>() {
                    @Override
                    public void onSuccess(KitResponseBean<ReporterHelpDetail> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        String reason = response.getUserMsg();

                        // On 200, obj is the comment list taken out of the ReporterHelpDetail, not
                        // the detail object itself. On 204, the server's user message is shown as
                        // a short toast.
                        if (200==status){
                            message.what = 39;
                            message.obj = response.getData().getCommentList();

                        } else if (204==status){
                            AlertUtil.showShortToast(reason);

                    }
                    else {
                        // Statuses other than 200 and 204, and the failure and error callbacks,
                        // send 40 with no obj.
                        message.what = 40;
                    }
                        handler.sendMessage(message);
                }
                    @Override
                    public void onFailure() {

                        message.what = 40;
                        handler.sendMessage(message);

                    }
                    @Override
                    public void onError(Exception exception, String msg) {
                        message.what = 40;
                        handler.sendMessage(message);
                    }
                });
        }

    public static void postEventDetail(final Handler handler,String requestPath ,
                                       Map<String ,String> params){
        final Message message = new Message();

        // Like postHelpDetail, the caller supplies the path after the mobile base and the full
        // parameter map. Here the result is parsed as ReporterEventDetail.
        MApplication.getInstance().request(null,
                "https://api.news.example/appMobile/mobile"+requestPath,
                params,
                new ResultCallback<KitResponseBean<ReporterEventDetail>>() {
                    @Override
                    public void onSuccess(KitResponseBean<ReporterEventDetail> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        String reason = response.getUserMsg();

                        // Status 200 sends 58 with the event detail as obj. Any other status first
                        // toasts the server's user message, then sends 59.
                        if (200==status){


                            message.what = 58;
                            message.obj = response.getData();


                        } else {
                            AlertUtil.showShortToast(reason);
                            message.what = 59;
                        }

                        handler.sendMessage(message);

                    }

                    @Override
                    public void onFailure() {

                        // Failure and error send 59 without a toast, so only a server-side non-200
                        // answer is shown to the user here.
                        message.what = 59;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Exception exception, String msg) {
                        message.what = 59;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 根据线索id获取线索详情
     * @param handler
     * @param eventId
     */
    public static void getEventDetail(final Handler handler , int eventId){
        final Message message = new Message();
        // The map stays empty because the event id travels only in the path; eventId 12 requests
        // the events/12 resource.
        HashMap<String ,String > params = new HashMap<>();
        MApplication.getInstance().request(null,
                "https://api.news.example/appMobile/mobile/v030000/events/"+eventId,
                params,
                new ResultCallback<KitResponseBean<EventDetailData>>() {
                    @Override
                    public void onSuccess(KitResponseBean<EventDetailData> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        String reason = response.getUserMsg();

                        if (200==status){


                            // Uses the same 58 and 59 codes as postEventDetail, but obj here is
                            // EventDetailData. A handler that receives both must know which
                            // request it issued before casting obj.
                            message.what = 58;
                            message.obj = response.getData();


                        } else {
                            AlertUtil.showShortToast(reason);
                            message.what = 59;
                        }

                        handler.sendMessage(message);

                    }

                    @Override
                    public void onFailure() {

                        message.what = 59;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Exception exception, String msg) {
                        message.what = 59;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 获取线索互动列表
     * @param handler
     * @param eventId
     * @param interaction_time_end
     */
    public static void getEventInteractions(final Handler handler ,
                                           int eventId, final String interaction_time_end){
        final Message message = new Message();
        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        params.put("interactionTimeEnd", interaction_time_end);

        MApplication.getInstance().request(null,
                "https://api.news.example/appMobile/mobile/v030000/events/" + eventId + "/interactions",
                params,
                new ResultCallback<KitResponseBean<EventDetailData>>() {
                    @Override
                    public void onSuccess(KitResponseBean<EventDetailData> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        String reason = response.getUserMsg();

                        // A non-empty interaction_time_end gives 89, an empty one gives 86. Both
                        // carry the EventDetailData as obj.
                        if (200 == status) {
                            if (CommonUtil.isNotEmpty(interaction_time_end)) {
                                message.what = 89;
                            } else {
                                message.what = 86;
                            }
                            message.obj = response.getData(); // 记录返回的内容


                        } else if (204 == status) { // 没有更多数据
                            // 204 toasts the server's user message and sends 88. Other non-200
                            // statuses toast and send 87, which failure and error also use, though
                            // without a toast.
                            AlertUtil.showShortToast(reason);
                            message.what = 88;

                        } else {
                            AlertUtil.showShortToast(reason);
                            message.what = 87;
                        }

                        handler.sendMessage(message);


                    }

                    @Override
                    public void onFailure() {

                        message.what = 87;
                        handler.sendMessage(message);


                    }

                    @Override
                    public void onError(Exception exception, String service_http_cannot) {
                        message.what = 87;
                        handler.sendMessage(message);

                    }
                });


    }

    /**
     * 获得互动列表
     * @param handler
     * @param eventId
     * @param interaction_time_end
     */
    public static void getEventInteractionsV2(final Handler handler ,
                                             int eventId, final String interaction_time_end){
        final Message message = new Message();
        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        params.put("interactionTimeEnd", interaction_time_end);

        // Same request shape as getEventInteractions, but on a different versioned path and parsed
        // as ReporterEventDetail.
        MApplication.getInstance().request(null,
                "https://api.news.example/appMobile/mobile/v020500/events/" + eventId + "/interactions",
                params,
                new ResultCallback<KitResponseBean<ReporterEventDetail>>() {
                    @Override
                    public void onSuccess(KitResponseBean<ReporterEventDetail> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        String reason = response.getUserMsg();

                        // Every 200 gives 89 whatever interaction_time_end holds, the same code
                        // getEventInteractions uses for a non-empty end time. 204 and other
                        // statuses both send 90, and only 204 puts the user message in obj.
                        if (200 == status) {
                                message.what = 89;
                                message.obj = response.getData(); // 记录返回的内容


                        } else if (204 == status) { // 没有更多数据
                            message.what = 90;
                            message.obj = reason;
                        } else {
                            message.what = 90;
                        }

                        handler.sendMessage(message);


                    }

                    @Override
                    public void onFailure() {

                        // Failure and error send 90 with obj null, so a handler can tell them from
                        // 204 only by obj being absent.
                        message.what = 90;
                        handler.sendMessage(message);


                    }

                    @Override
                    public void onError(Exception exception, String service_http_cannot) {
                        message.what = 90;
                        handler.sendMessage(message);

                    }
                });


    }

    /**
     * 获取线索评论列表
     * @param handler
     * @param eventId 线索ID
     * @param comment_time_end 结束时间
     */
    public static void getEventComments(final Handler handler,
                                        int eventId,final String comment_time_end){
        final Message message = new Message();
        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        params.put("commentTimeEnd", comment_time_end);

        MApplication.getInstance().request(null,
                "https://api.news.example/appMobile/mobile/v030001/events/" + eventId + "/comments",
                params,
                new ResultCallback<KitResponseBean<ReporterEventDetail>>() {
                    @Override
                    public void onSuccess(KitResponseBean<ReporterEventDetail> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        String reason = response.getUserMsg();

                        // A non-empty comment_time_end gives 62, an empty one gives 60. Both carry
                        // the ReporterEventDetail as obj.
                        if (200 == status) {
                            if (CommonUtil.isNotEmpty(comment_time_end)) {
                                message.what = 62;
                            } else {
                                message.what = 60;
                            }
                            message.obj = response.getData(); // 记录返回的内容


                        } else if (204 == status) { // 没有更多数据
                            // 204 toasts the user message and also passes it as obj with 61. Other
                            // statuses, failure and error send 61 with no obj and no toast.
                            AlertUtil.showShortToast(reason);
                            message.what = 61;
                            message.obj = reason;
                        } else {
                            message.what = 61;
                        }

                        handler.sendMessage(message);


                    }

                    @Override
                    public void onFailure() {

                        message.what = 61;
                        handler.sendMessage(message);


                    }

                    @Override
                    public void onError(Exception exception, String service_http_cannot) {
                        message.what = 61;
                        handler.sendMessage(message);

                    }
                });



    }

    /**
     * 检查已存在的收藏
     * @param handler
     */
    public  static void checkEventCollected(final Handler handler
            ,final String token,int eventId){
        final Message message = new Message();
        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        params.put("token", token);

        // eventId goes into the path, and only the token is sent as a parameter; the response body
        // is not read.
        MApplication.getInstance().request(null,
                "https://api.news.example/appMobile/mobile/v030001/events/"
                        + eventId + "/collection/has",
                params,
                new ResultCallback<KitResponseBean<Object>>() {
                    @Override
                    public void onSuccess(KitResponseBean<Object> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        response.getUserMsg();

                        // Only the status code is used: 200 sends 106 and anything else sends 107.
                        // A non-200 answer and a failed request therefore reach the handler as the
                        // same 107.
                        if (200 == status) {
                            message.what = 106;

                        } else {
                            message.what = 107;
                        }

                        handler.sendMessage(message);


                    }

                    @Override
                    public void onFailure() {

                        message.what = 107;
                        handler.sendMessage(message);


                    }

                    @Override
                    public void onError(Exception exception, String service_http_cannot) {
                        message.what = 107;
                        handler.sendMessage(message);

                    }
                });



    }

    /**
     * 收藏线索
     * @param handler
     * @param eventId
     */
    public  static void addEventCollection(final Handler handler
            ,final String token,int eventId){
        final Message message = new Message();
        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        params.put("token", token);

        // Same shape as checkEventCollected, but on the add path under the event id, with the
        // token as the sole parameter.
        MApplication.getInstance().request(null,
                "https://api.news.example/appMobile/mobile/v030001/events/"
                        + eventId + "/collection/add",
                params,
                new ResultCallback<KitResponseBean<Object>>() {
                    @Override
                    public void onSuccess(KitResponseBean<Object> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        response.getUserMsg();

                        // Status 200 sends 108; any other status, failure or error sends 109, none
                        // with obj.
                        if (200 == status) {
                            message.what = 108;


                        } else {
                            message.what = 109;

                        }

                        handler.sendMessage(message);


                    }

                    @Override
                    public void onFailure() {

                        message.what = 109;
                        handler.sendMessage(message);


                    }

                    @Override
                    public void onError(Exception exception, String service_http_cannot) {
                        message.what = 109;
                        handler.sendMessage(message);

                    }
                });


    }

    /**
     * Mirrors addEventCollection on the cancel path: status 200 sends 110, and any other status,
     * failure or error sends 111, with no obj in any case.
     */
    public  static void cancelEventCollection(final Handler handler
            ,final String token,int eventId){
        final Message message = new Message();
        //新建参数集合
        Map<String,String> params = new HashMap();
        //填充参数
        params.put("token", token);

        MApplication.getInstance().request(null,
                "https://api.news.example/appMobile/mobile/v030001/events/"
                        + eventId + "/collection/cancel",
                params,
                new ResultCallback<KitResponseBean<Object>>() {
                    @Override
                    public void onSuccess(KitResponseBean<Object> response) {
                        int status = response.getStatusCode();
                        response.getStatusMsg();
                        response.getUserMsg();

                        if (200 == status) {
                            message.what = 110;


                        } else {
                            message.what = 111;

                        }

                        handler.sendMessage(message);


                    }

                    @Override
                    public void onFailure() {

                        message.what = 111;
                        handler.sendMessage(message);


                    }

                    @Override
                    public void onError(Exception exception, String service_http_cannot) {
                        message.what = 111;
                        handler.sendMessage(message);

                    }
                });


    }

}
