/*
 * Handles the profile page's account actions for a LogoutView: listing linked third-party
 * accounts, linking or unlinking one, editing the profile and logging out. Linking takes two
 * steps: bindThirdParty starts ShareSDK authorization with this object as the listener, then
 * onComplete posts bindOther with the platform's user id and name. submit and the ShareSDK
 * callbacks read the stored account and provider, so bindThirdParty must set them before those
 * run.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.product.common.MapUtils;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.LogoutView;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 个人资料页的账号操作：已绑定的第三方账号（getOtherAccounts），绑定（先经 ShareSDK 授权，再 bindOther）
 * 和解除绑定（unbindOther），修改资料（modifyUserInfo），退出登录（logout）
 */
public class ThirdPartyBinder implements PlatformActionListener {

    private final LogoutView view;
    private Account account;
    private String provider;

    public ThirdPartyBinder(LogoutView view) {
        this.view = view;
    }

    public void init() {
    }

    public void loadBindInfo(Account account, String version) {
        // Without a member there is no uid to query, so nothing is requested and the view gets no
        // callback.
        if (account == null || account.getMember() == null) {
            return;
        }
        this.account = account;
        view.showLoading();
        MemberRequest.get("getOtherAccounts", MemberRequest.params("uid", account.getMember().getUserid()), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                view.onBindInfoLoaded(result);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                // 用缓存的绑定信息
                view.onBindInfoLoaded(null);
            }
        });
    }

    /**
     * provider 为 tencent_QQ、tencent_wechat 或 sina_weibo；已绑定的解除绑定，未绑定的先授权再绑定
     */
    public void bindThirdParty(String provider, Account account, boolean isBound, String oid, String version) {
        this.account = account;
        this.provider = provider;
        // An account that is already linked is unlinked by oid without contacting the platform;
        // provider is still stored because the unlink request sends it.
        if (isBound) {
            submit("unbindOther", oid, null);
            return;
        }
        Platform platform;
        // Any provider other than the two Tencent names, null included, falls through to Sina
        // Weibo.
        if ("tencent_QQ".equals(provider)) {
            platform = new QZone();
        } else if ("tencent_wechat".equals(provider)) {
            platform = new Wechat();
        } else {
            platform = new SinaWeibo();
        }
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        // showUser(null) asks for the authorizing user's own profile, and the outcome comes back
        // through onComplete, onError or onCancel on this listener.
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        submit("bindOther", platform.getDb().getUserId(), platform.getDb().getUserName());
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        view.showToast("授权失败");
        // Errors and cancellations both end in onPlatformAuthCancelled; only an error also shows a
        // toast.
        view.onPlatformAuthCancelled(platform);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        view.onPlatformAuthCancelled(platform);
    }

    private void submit(String api, String oid, String nickname) {
        view.onRequestStart("提交中...");
        MemberRequest.post(api, MemberRequest.params("uid", account.getMember().getUserid(), "provider", provider,
                "oid", oid, "nickname", nickname), null, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.onRequestEnd();
                // A reply code of 1 shows success and anything else failure; either way the
                // linked-account list is reloaded to match the server.
                view.showToast(MapUtils.getInt(MapUtils.parseJson(result), "code") == 1 ? "操作成功" : "操作失败");
                loadBindInfo(account, null);
            }

            @Override
            public void onFail(String error) {
                view.onRequestEnd();
                view.showToast("操作失败");
            }
        });
    }

    /**
     * uid、nickname、sex、birthday、mIntroduce；成功时返回提示文字，失败时返回 {code: 0, msg}
     */
    public void modifyUserInfo(Map<String, String> params, String version) {
        view.showLoading();
        MemberRequest.post("modifyUserInfo", params, version, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                view.onModifySuccess(result);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showToast("修改失败，请稍后再试");
            }
        });
    }

    public void logout(Account account, String devid, String version) {
        view.showLoading();
        // A missing account or member still sends the logout request, with empty uid and token
        // strings.
        String uid = account != null && account.getMember() != null ? account.getMember().getUserid() : "";
        String token = account != null && account.getMember() != null ? account.getMember().getToken() : "";
        MemberRequest.post("logout", MemberRequest.params("uid", uid, "token", token, "devid", devid), version, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.onLogoutSuccess();
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showToast("退出失败，请稍后再试");
            }
        });
    }
}
