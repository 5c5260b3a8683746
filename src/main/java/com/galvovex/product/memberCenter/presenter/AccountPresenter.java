/*
 * Requests SMS verification codes in two steps that share state on the application object. It
 * reuses app.smsAccessToken when one is held; otherwise it fetches a token, keeps it in memory and
 * cache, and then posts the send request. attachView must run before sendSms, because every
 * callback reports through the view. Only a reply with code 1 stores the returned code and
 * forwards its message; every other outcome reports an empty message.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.view.RegistView;

import java.util.HashMap;

/**
 * 短信验证码：先取短信接口的 token（缓存为 sms_access_token），再让服务器给手机号发验证码。
 * 服务器返回的验证码记在 ReaderApplication.userAvatar，验证手机号页拿它核对用户输入
 */
public class AccountPresenter {

    private final ReaderApplication app;
    private RegistView view;

    public AccountPresenter(ReaderApplication app) {
        this.app = app;
    }

    public void attachView(RegistView view) {
        this.view = view;
    }

    public void sendSms(final String phone) {
        // Skips the token request when a token is already held in memory.
        if (!StringUtils.isBlank(app.smsAccessToken)) {
            send(phone);
            return;
        }
        MemberRequest.get("getSmsToken", MemberRequest.params("devid", app.cityName), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                // The token is saved to memory and cache before the send, so later sendSms calls
                // skip this request.
                app.smsAccessToken = MapUtils.getString(MapUtils.parseJson(result), "token");
                CacheManager.getInstance(app).put("sms_access_token", app.smsAccessToken);
                send(phone);
            }

            @Override
            public void onFail(String error) {
                // Each failure path here reports an empty message to the view.
                view.onMessage("");
            }
        });
    }

    private void send(String phone) {
        MemberRequest.post("sendSms", MemberRequest.params("phone", phone, "token", app.smsAccessToken), null, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                HashMap<String, String> map = MapUtils.parseJson(result);
                if (MapUtils.getInt(map, "code") == 1) {
                    // Overwrites any earlier code, so only the latest send can be checked against
                    // user input.
                    app.userAvatar = MapUtils.getString(map, "smsCode");
                    view.onMessage(MapUtils.getString(map, "msg"));
                } else {
                    // token 失效时下次重新取
                    app.smsAccessToken = null;
                    CacheManager.getInstance(app).remove("sms_access_token");
                    view.onMessage("");
                }
            }

            @Override
            public void onFail(String error) {
                view.onMessage("");
            }
        });
    }
}
