/*
 * Wraps app-server and weather requests made through the application's request and post methods.
 * Each outcome becomes a Message sent to the caller's Handler. The what codes are fixed per
 * method, and obj carries the parsed data or the server's user message. Some methods report only
 * success and stay silent otherwise, and postUp shows toasts instead of sending failures. Callers
 * must handle each what code in their Handler, and each call makes its own Message.
 */
package com.dralelix.android.ycpai.utils.net;

import android.os.Handler;
import android.os.Message;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Advertisement;
import com.dralelix.android.ycpai.model.RedDot;
import com.dralelix.android.ycpai.model.Weather;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用网络请求：广告、红点、天气、验证码、评论提交和点赞
 */
public class CommonNetUtil {

    /**
     * Package-private, so other classes in this net package can build on the same server root.
     */
    static final String BASE_URL = "http://app.example/appMobile/mobile";

    /**
     * 启动广告：有广告 53（obj 为 Advertisement），否则 54
     */
    public static void getAdvertisement(final Handler handler) {
        // Created up front and filled by whichever callback fires; each of the three callbacks
        // sends it once, so the handler hears 53 or 54.
        final Message message = new Message();
        MApplication.getInstance().request(null, BASE_URL + "/v020500/advertisement", new HashMap<String, String>(), new ResultCallback<KitResponseBean<Advertisement>>() {
            @Override
            public void onResponse(KitResponseBean<Advertisement> bean) {
                // Only status 200 counts as having an advertisement; any other status is handled
                // like a network failure.
                if (200 == bean.getStatusCode()) {
                    message.what = 53;
                    message.obj = bean.getData();
                } else {
                    message.what = 54;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 54;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                message.what = 54;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 各板块的红点：100（obj 为 RedDot）
     */
    public static void loadRedDot(final Handler handler) {
        // Builds its Message only on success, unlike getAdvertisement, which prepares one up
        // front.
        MApplication.getInstance().request(null, BASE_URL + "/v020500/reddots", new HashMap<String, String>(), new ResultCallback<KitResponseBean<RedDot>>() {
            @Override
            public void onResponse(KitResponseBean<RedDot> bean) {
                // Non-200 responses, failures and errors send nothing, so the handler only ever
                // sees 100.
                if (200 == bean.getStatusCode()) {
                    Message message = new Message();
                    message.what = 100;
                    message.obj = bean.getData();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure() {
                CommonLog.logDebug(getClass(), "红点请求失败");
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                CommonLog.logDebug(getClass(), "红点请求发生错误:" + errorMessage);
            }
        });
    }

    /**
     * 城市天气：48（obj 为 Weather）
     */
    public static void loadWeather(String city, final Handler handler) {
        // Goes to an outside weather service with its own response format, parsed by hand with
        // org.json instead of KitResponseBean.
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", "YOUR_WEATHER_API_KEY");
        // Strips every 市 character, e.g. 广州市 becomes 广州, before the query.
        params.put("city", city.replace("市", ""));
        MApplication.getInstance().request(null, "http://apicloud.mob.com/v1/weather/query", params, new ResultCallback<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject resultJSON = new JSONObject(result);
                    if ("200".equals(resultJSON.getString("retCode"))) {
                        // Uses only the first result. An empty array or missing field throws
                        // JSONException, which is logged below, and a non-200 retCode sends
                        // nothing.
                        JSONObject weatherJSON = resultJSON.getJSONArray("result").getJSONObject(0);
                        Message message = new Message();
                        message.what = 48;
                        // Reads distrct and temperature as strings into a Weather object.
                        message.obj = new Weather(weatherJSON.getString("distrct"), weatherJSON.getString("temperature"));
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    CommonLog.logDebug(getClass(), "天气解析错误:" + e.getMessage());
                }
            }

            @Override
            public void onFailure() {
                CommonLog.logDebug(getClass(), "天气请求失败");
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                CommonLog.logDebug(getClass(), "天气请求发生错误:" + errorMessage);
            }
        });
    }

    /**
     * 发送短信验证码：成功 51，失败 52（obj 为服务器的提示，网络错误时为空）
     *
     * @param reqSource 用途，如 BindMobileNumberActivity.TYPE_BINDING
     */
    public static void requestValidationCode(String reqSource, String mobileNumber, final Handler handler) {
        // One Message per request. Success leaves obj null, and a non-200 status puts the server's
        // user message in obj. Network failure or error leaves obj null.
        final Message message = new Message();
        Map<String, String> params = new HashMap<String, String>();
        params.put("reqSource", reqSource);
        params.put("mobileNumber", mobileNumber);
        MApplication.getInstance().request(null, BASE_URL + "/v030001/sms/validationCode", params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> bean) {
                if (200 == bean.getStatusCode()) {
                    message.what = 51;
                } else {
                    message.what = 52;
                    message.obj = bean.getUserMsg();
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 52;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                message.what = 52;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 提交评论、补充、互动：成功 115，失败 116（obj 为服务器的提示，网络错误时为空）
     *
     * @param url BASE_URL 之后的路径
     */
    public static void post(final Handler handler, String url, Map<String, String> params) {
        final Message message = new Message();
        // Uses post rather than request; url is appended to BASE_URL as is, so it needs its
        // leading slash.
        MApplication.getInstance().post(null, BASE_URL + url, params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> bean) {
                if (200 == bean.getStatusCode()) {
                    message.what = 115;
                } else {
                    // obj stays null on failure or error, so the handler must accept a null
                    // message.
                    message.what = 116;
                    message.obj = bean.getUserMsg();
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 116;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                message.what = 116;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 是否已赞：已赞时 104
     */
    public static void checkUp(final Handler handler, String token, String url) {
        // The token goes as a request parameter, the same way postUp sends it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        MApplication.getInstance().request(null, BASE_URL + url, params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> bean) {
                // Any other status, failure or error sends nothing, so a handler waiting for 104
                // gets no signal that the check ended.
                if (200 == bean.getStatusCode()) {
                    handler.sendEmptyMessage(104);
                }
            }

            @Override
            public void onFailure() {
                CommonLog.logDebug(getClass(), "查询点赞失败");
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                CommonLog.logDebug(getClass(), "查询点赞发生错误:" + errorMessage);
            }
        });
    }

    /**
     * 点赞：成功 102，否则提示服务器的原因
     */
    public static void postUp(final Handler handler, String token, String url) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // Posts the token, while checkUp sends it with request; the server path comes from the
        // caller.
        MApplication.getInstance().post(null, BASE_URL + url, params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> bean) {
                // Only success goes to the handler; a non-200 status toasts the server's message.
                if (200 == bean.getStatusCode()) {
                    handler.sendEmptyMessage(102);
                } else {
                    AlertUtil.showShortToast(bean.getUserMsg());
                }
            }

            @Override
            public void onFailure() {
                // Failure and error both show the same check-network string resource.
                AlertUtil.showShortToast(MApplication.getAppContext().getString(R.string.check_network));
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                AlertUtil.showShortToast(MApplication.getAppContext().getString(R.string.check_network));
            }
        });
    }
}
