/*
 * Wraps the account and message-centre requests. Most request methods build a parameter map and
 * post it, through MApplication.post or, for the nickname check, ApacheManager. In the callback
 * they fill one Message with a what code and an optional obj and send it to the caller's Handler,
 * so the caller must know each method's codes. register and changePassword share that work through
 * postUser, which takes the codes as arguments. addDeviceInfo only fills a map, and
 * markMessageRead sends no result back.
 */
package com.dralelix.android.ycpai.utils.net;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.UserData;
import com.dralelix.android.ycpai.model.YCPMessageData;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.DeviceInfoUtil;
import com.dralelix.android.ycpai.utils.MD5Util;
import com.dralelix.android.ycpai.utils.net.NetFrameWork.apache.ApacheManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录注册 接口
 */
public class UserNetUtil {

    /**
     * Status 200 sends 70 with the response's user. Any other status sends 71 with the server's
     * user message, and a failed or erroring request sends 71 with obj left null; these are the
     * same codes register uses.
     */
    public static void login(final Handler handler, final Map<String, String> params) {
        // One Message is created per call and captured by the callback, and every callback path
        // sends it exactly once.
        final Message msg = new Message();
        MApplication.getInstance().post(null, "https://mobile.example/ycpMobile/mobile/v030002/sysuser/login", params, new ResultCallback<KitResponseBean<UserData>>() {
            @Override
            public void onResponse(KitResponseBean<UserData> responseBean) {
                int statusCode = responseBean.getStatusCode();
                String statusMessage = responseBean.getStatusMsg();
                String userMessage = responseBean.getUserMsg();
                if (200 == statusCode) {
                    msg.obj = responseBean.getData().getUser();
                    msg.what = 70;
                } else {
                    msg.what = 71;
                    msg.obj = userMessage;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                CommonLog.logDebug(getClass(), "请求失败");
                msg.what = 71;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e, String strFromWhere) {
                CommonLog.logDebug(getClass(), "登录发生错误");
                msg.what = 71;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * 注册：成功 70（obj 为新用户），失败 71（obj 为服务器的提示，网络错误时为空）
     */
    public static void register(final Handler handler, final Map<String, String> params) {
        postUser(handler, "https://mobile.example/ycpMobile/mobile/v030002/sysuser/register", params, 70, 71);
    }

    /**
     * 修改密码：成功 72，失败 73（obj 为服务器的提示，网络错误时为空）
     */
    public static void changePassword(final Handler handler, final Map<String, String> params) {
        postUser(handler, "https://mobile.example/ycpMobile/mobile/v030002/sysuser/changePassword", params, 72, 73);
    }

    /**
     * Shared by register and changePassword. Status 200 sends successWhat with the data's user, or
     * null when the response carries no data. Other statuses send failWhat with the server's user
     * message, and a network failure or error sends failWhat with obj null. Because the caller
     * picks the codes, the two public methods differ only in url and what values.
     */
    private static void postUser(final Handler handler, String url, Map<String, String> params, final int successWhat, final int failWhat) {
        final Message msg = new Message();
        MApplication.getInstance().post(null, url, params, new ResultCallback<KitResponseBean<UserData>>() {
            @Override
            public void onResponse(KitResponseBean<UserData> responseBean) {
                if (200 == responseBean.getStatusCode()) {
                    msg.what = successWhat;
                    msg.obj = responseBean.getData() == null ? null : responseBean.getData().getUser();
                } else {
                    msg.what = failWhat;
                    msg.obj = responseBean.getUserMsg();
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                msg.what = failWhat;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e, String strFromWhere) {
                msg.what = failWhat;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Adds eight device and app fields to the given map and returns that same map, so it can wrap
     * a params map inline. Existing keys with these names are overwritten, and deviceName is
     * always an empty string.
     */
    public static Map<String, String> addDeviceInfo(Context mContext, Map<String, String> mapParams) {
        mapParams.put("deviceName", "");
        mapParams.put("deviceType", Build.MODEL);
        mapParams.put("deviceBrand", Build.BRAND);
        mapParams.put("sysName", "Android");
        mapParams.put("sysVer", Build.VERSION.RELEASE);
        mapParams.put("deviceId", DeviceInfoUtil.getDeviceId(mContext));
        // versionName and versionCode come from two separate getPackageInfo calls. versionCode is
        // sent as its decimal string, e.g. 12 becomes "12".
        mapParams.put("appVer", CommonUtil.getPackageInfo(mContext).versionName);
        mapParams.put("appBuild", CommonUtil.getPackageInfo(mContext).versionCode + "");
        return mapParams;
    }

    /**
     * 绑定手机号
     */
    public static void bindMobile(final Handler handler, final String token, final String mobileNumber, final
    String verifyCode) {
        final Message msg = new Message();
        // The request path ends in an MD5 of token, number and code joined in that order. For
        // example, token "t", number "138" and code "9" hash the string "t1389". The same three
        // values also go in the body.
        String verifyToken = token + mobileNumber + verifyCode;
        String strFinal = MD5Util.md5Hex(verifyToken, "UTF-8");
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", token);
        mapParams.put("mobileNumber", mobileNumber);
        mapParams.put("verifyCode", verifyCode);
        MApplication.getInstance().post(null, "http://mobile.example/ycpMobile/mobile/v020200/user/binding/" + strFinal, mapParams, new ResultCallback<KitResponseBean<UserData>>() {
            @Override
            public void onResponse(KitResponseBean<UserData> responseBean) {
                int statusCode = responseBean.getStatusCode();
                String statusMessage = responseBean.getStatusMsg();
                String userMessage = responseBean.getUserMsg();
                if (200 == statusCode) {
                    // On success the handler gets only the bound mobile number as a String, with
                    // code 46. A rejection sends 47 with the server's message.
                    String result = responseBean.getData().getUser().getMobileNumber();
                    msg.obj = result;
                    msg.what = 46;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 47;
                    msg.obj = userMessage;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure() {
                msg.what = 47;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e, String strFromWhere) {
                msg.what = 47;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 检查昵称是否重复
     */
    public static void checkNickName(final Context context, String nickName, final Handler handler) {
        final Message msg = new Message();
        Map<String,String> params =  new HashMap<>();
        params.put("nickName",nickName);
        // This call goes through ApacheManager with a path relative to its base instead of
        // MApplication.post, and it reads the raw body as a String rather than a KitResponseBean.
        ApacheManager.getInstance(context).request(null, "/assist/checkNickName.do", params, new ResultCallback<String>() {
            @Override
            public void onResponse(String responseBean) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBean);
                    // The body must be a JSON object with a boolean "result". That value is sent
                    // as code 44 with a Boolean obj whatever it is, so the handler reads obj to
                    // decide.
                    boolean  result = jsonObject.getBoolean("result");
                    msg.what = 44;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonLog.logDebug(this.getClass(), "请求发生错误");
                    AlertUtil.showShortToast(context.getString(R.string.check_network));
                    msg.what = 45;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure() {
                CommonLog.logDebug(this.getClass(), "请求失败");
                AlertUtil.showShortToast(context.getString(R.string.check_network));
                msg.what = 45;
                handler.sendMessage(msg);
            }

            // onError sends 45 without the toast that onFailure and the parse error show.
            @Override
            public void onError(Exception e, String destination) {
                CommonLog.logDebug(this.getClass(), "请求发生错误");
                msg.what = 45;
                handler.sendMessage(msg);
            }
        });

    }



    /**
     * 获取未读站内信（消息中心）
     */
    public static void checkUnreadMessages(final Context context, final Handler handler) {
        final Message msg = new Message();
        Map<String, String> mapParams = new HashMap<>();
        // The token comes from UserHelper rather than from the caller.
        mapParams.put("token", UserHelper.getUserUid(context, false));
        MApplication.getInstance().post(null, "http://mobile.example/ycpMobile/mobile/v030001/messages/hasUnread", mapParams, new ResultCallback<KitResponseBean<YCPMessageData>>() {
            @Override
            public void onResponse(KitResponseBean<YCPMessageData> responseBean) {
                int statusCode = responseBean.getStatusCode();
                String statusMessage = responseBean.getStatusMsg();
                String userMessage = responseBean.getUserMsg();
                if (200 == statusCode) {
                    // Code 49 carries a Boolean for whether unread messages exist. Any non-200
                    // status and any failure both send 50, with no obj.
                    boolean result = responseBean.getData().isHasUnread();
                    msg.what = 49;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 50;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure() {
                CommonLog.logDebug(this.getClass(), "请求失败");
                msg.what = 50;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e, String destination) {
                CommonLog.logDebug(this.getClass(), "请求错误");
                msg.what = 50;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取站内信列表
     */
    public static void fetchMessages(final Handler handler, final String pullTimeEnd, final String token) {
        final Message msg = new Message();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", token);
        mapParams.put("pullTimeEnd", pullTimeEnd);
        // token and pullTimeEnd are sent as given, so an empty pullTimeEnd is still posted as a
        // parameter.
        MApplication.getInstance().post(null, "http://mobile.example/ycpMobile/mobile/v030001/messages", mapParams, new ResultCallback<KitResponseBean<YCPMessageData>>() {
            @Override
            public void onResponse(KitResponseBean<YCPMessageData> responseBean) {
                int statusCode = responseBean.getStatusCode();
                String statusMessage = responseBean.getStatusMsg();
                String userMessage = responseBean.getUserMsg();
                if (200 == statusCode) {
                    // A non-empty pullTimeEnd selects 29 for data and 30 for status 204; an empty
                    // one selects 27 and 96. Data is attached only on 200.
                    if (CommonUtil.isNotEmpty(pullTimeEnd)) {
                        msg.what = 29;
                    } else {
                        msg.what = 27;
                    }
                    msg.obj = responseBean.getData();
                } else if (204 == statusCode) {
                    if (CommonUtil.isNotEmpty(pullTimeEnd)) {
                        msg.what = 30;
                    } else {
                        msg.what = 96;
                    }
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                // Both failure paths send 28 regardless of pullTimeEnd.
                msg.what = 28;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e, String destination) {
                msg.what = 28;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 标记站内信已读，返回对象不做处理
     */
    public static void markMessageRead(int messageId, String token) {
        // No handler is taken and every callback ignores the result, so a failed mark is not
        // reported.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", token);
        MApplication.getInstance().post(null, "http://mobile.example/ycpMobile/mobile/v030001/messages/" + messageId + "/read", mapParams, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> responseBean) {
                int statusCode = responseBean.getStatusCode();
                String statusMessage = responseBean.getStatusMsg();
                String userMessage = responseBean.getUserMsg();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Exception e, String destination) {

            }
        });
    }
}
