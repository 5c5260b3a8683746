/*
 * Wraps the Umeng social controller to share to a platform and to log in through the SINA, QQ and
 * WEIXIN platforms. Each login method runs two asynchronous steps in order. First comes an OAuth
 * authorization, then a profile request made from inside the authorization's completion callback.
 * On a 200 status with a profile map, the profile becomes a YCPUser and is posted to the caller's
 * Handler as a Message with what 24, the user under the "user" key and the platform string as obj.
 * Other outcomes, and every share result, are at most logged and never sent to the handler.
 */
package com.dralelix.android.ycpai.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.dralelix.android.ycpai.model.YCPUser;

import java.util.Map;
import java.util.Set;

/**
 * Umeng 社交平台工具类
 */
public class UmengSocialUtil {

    /**
     * 微信
     */
    public static final String PLATFORM_WEIXIN = "weixin";
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /**
     * 微博
     */
    public static final String PLATFORM_WEIBO = "weibo";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";

    /**
     * QQ
     */
    public static final String PLATFORM_QQ = "qq";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    /**
     * Posts the controller's prepared share content to the given platform; the caller gets no
     * result back, since the listener only logs the start and the outcome.
     */
    public static void share(final Context context, final UMSocialService controller, SHARE_MEDIA platform) {
        controller.postShare(context, platform, new SocializeListeners.SnsPostListener() {

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                // A status of 200 counts as success; any other code is logged as a failure with
                // the code in brackets.
                if (stCode == 200) {
                    CommonLog.logDebug(getClass(), "分享成功.");
                } else {
                    String eMsg = "";
                    // Only -101 gets a text label; for example, a code of 40000 logs "分享失败[40000]
                    // " with nothing after the brackets.
                    if (stCode == -101) {
                        eMsg = "没有授权";
                    }
                    CommonLog.logDebug(getClass(), "分享失败[" + stCode + "] " + eMsg);
                }
            }

            @Override
            public void onStart() {
                CommonLog.logDebug(getClass(), "开始分享.");
            }

        });
    }

    /**
     * 微博登录
     *
     * @param handler    返回msg 类型24 obj 如果是微博 则obj值为 "weibo"
     */
    public static void loginWeibo(final Context context, final UMSocialService controller, final Handler handler) {
        // Authorization must finish before profile data is requested, so the profile call is made
        // inside this listener's onComplete rather than after doOauthVerify returns.
        controller.doOauthVerify(context, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {

            @Override
            public void onComplete(Bundle values, SHARE_MEDIA platform) {
                // A non-empty uid in the auth bundle is what marks success here; a null bundle or
                // a missing uid logs 授权失败 and the handler receives nothing.
                if (values != null && !TextUtils.isEmpty(values.getString("uid"))) {
                    CommonLog.logDebug(getClass(), "授权成功.");
                    controller.getPlatformInfo(context, platform, new SocializeListeners.UMDataListener() {

                        @Override
                        public void onStart() {
                            CommonLog.logDebug(getClass(), "获取平台数据开始...");
                        }

                        @Override
                        public void onComplete(int status, Map<String, Object> info) {
                            // Only a 200 status with a non-null map produces a user; otherwise the
                            // status is logged and the login ends silently for the caller.
                            if (status == 200 && info != null) {
                                StringBuilder sb = new StringBuilder();
                                Set<String> keys = info.keySet();
                                // values may hold access tokens, so only the keys are logged
                                for (String key : keys) {
                                    sb.append(key + "\r\n");
                                }
                                CommonLog.logDebug(getClass(), "loginToWeibo:" + sb.toString());
                                // Argument layout shared with the QQ path: uid first, empty
                                // strings in positions two to five, screen_name sixth, false
                                // seventh, profile_image_url eighth and access_token ninth.
                                YCPUser user = new YCPUser(info.get("uid").toString(), "", "", "", "", info.get("screen_name").toString(), false, info.get("profile_image_url").toString(), info.get("access_token").toString());
                                Message msg = new Message();
                                // The handler must check what == 24 and read the user from the
                                // data bundle under "user"; obj carries PLATFORM_WEIBO so one
                                // handler serving all three login methods can tell the source
                                // apart.
                                msg.what = 24;
                                Bundle b = new Bundle();
                                b.putSerializable("user", user);
                                msg.setData(b);
                                msg.obj = PLATFORM_WEIBO;
                                // sendMessage queues the message, so the handler processes it
                                // later on its own looper's thread, not inside this callback.
                                handler.sendMessage(msg);
                            } else {
                                CommonLog.logDebug(getClass(), "loginToWeibo:" + status);
                            }
                        }

                    });
                } else {
                    CommonLog.logDebug(getClass(), "授权失败");
                }
            }

            // Start and cancel are left empty for this platform, so a cancelled login leaves no
            // log line and sends no message.
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                CommonLog.logDebug(getClass(), "授权Error." + e.getErrorCode());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        });
    }

    /**
     * qq登录
     *
     * @param handler    返回msg 类型24 obj 如果是qq 则obj值为 "qq"
     */
    public static void loginQq(final Context context, final UMSocialService controller, final Handler handler) {
        // Same two-step flow as loginWeibo, but success is not checked on the auth bundle; the
        // user id comes from its openid entry instead.
        controller.doOauthVerify(context, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                CommonLog.logDebug(getClass(), "授权开始");
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                CommonLog.logDebug(getClass(), "授权错误");
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                CommonLog.logDebug(getClass(), "授权完成");
                Set<String> keys = value.keySet();
                // values may hold access tokens, so only the keys are logged
                for (String key : keys) {
                    CommonLog.logDebug(getClass(), "loginToQQ value:" + key + "\r\n");
                }
                // openid is read from the authorization result and held in a final local so the
                // nested profile listener can use it; the profile map is not consulted for the id.
                final String openId = value.get("openid").toString();
                controller.getPlatformInfo(context, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                        CommonLog.logDebug(getClass(), "获取平台数据开始...");
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        if (status == 200 && info != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = info.keySet();
                            // values may hold access tokens, so only the keys are logged
                            for (String key : keys) {
                                sb.append(key + "\r\n");
                            }
                            CommonLog.logDebug(getClass(), sb.toString());
                            // Same argument layout as the SINA user, except the first argument is
                            // the openid captured above rather than a value from the profile map.
                            YCPUser user = new YCPUser(openId, "", "", "", "", info.get("screen_name").toString(), false, info.get("profile_image_url").toString(), info.get("access_token").toString());
                            Message msg = new Message();
                            msg.what = 24;
                            Bundle b = new Bundle();
                            b.putSerializable("user", user);
                            msg.setData(b);
                            msg.obj = PLATFORM_QQ;
                            // obj is PLATFORM_QQ here, so the shared handler can branch on it.
                            handler.sendMessage(msg);
                        } else {
                            CommonLog.logDebug(getClass(), "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                CommonLog.logDebug(getClass(), "授权取消");
            }
        });
    }

    /**
     * 微信登录
     *
     * @param handler    返回msg 类型24 obj 如果是微信 则obj值为 "weixin"
     */
    public static void loginWeixin(final Context context, final UMSocialService controller, final Handler handler) {
        // Same two-step flow; unlike the QQ path, nothing from the authorization bundle is kept,
        // so every user field comes from the profile map.
        controller.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                CommonLog.logDebug(getClass(), "授权开始");
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                CommonLog.logDebug(getClass(), "授权错误");
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                CommonLog.logDebug(getClass(), "授权完成");
                Set<String> keys = value.keySet();
                // values may hold access tokens, so only the keys are logged
                for (String key : keys) {
                    CommonLog.logDebug(getClass(), "loginToWEIXIN value:" + key + "\r\n");
                }
                controller.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                        CommonLog.logDebug(getClass(), "获取平台数据开始...");
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        if (status == 200 && info != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = info.keySet();
                            // values may hold access tokens, so only the keys are logged
                            for (String key : keys) {
                                sb.append(key + "\r\n");
                            }
                            CommonLog.logDebug(getClass(), sb.toString());
                            // WEIXIN profile keys differ: openid, nickname and headimgurl take the
                            // places of uid, screen_name and profile_image_url. null is passed
                            // where the other paths pass access_token, and unionid goes in as an
                            // extra tenth argument.
                            YCPUser user = new YCPUser(info.get("openid").toString(), "", "", "", "", info.get("nickname").toString(), false, info.get("headimgurl").toString(), null, info.get("unionid").toString());
                            Message msg = new Message();
                            msg.what = 24;
                            Bundle b = new Bundle();
                            b.putSerializable("user", user);
                            msg.setData(b);
                            // obj is PLATFORM_WEIXIN, the third value a shared handler must
                            // expect.
                            msg.obj = PLATFORM_WEIXIN;
                            handler.sendMessage(msg);
                        } else {
                            CommonLog.logDebug(getClass(), "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // Cancellation is only logged; like errors, it never reaches the handler.
                CommonLog.logDebug(getClass(), "授权取消");
            }
        });
    }
}
