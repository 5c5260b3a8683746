/*
 * Runs login requests and profile refreshes through MemberRequest and reports each stage to an
 * AccountView. Both login entry points share send, which signals the start, parses the reply into
 * an Account, branches into success, failure or server error, and then calls onLoginFinish.
 * loadAccount fetches the newest profile using the cached token, restores that token if the reply
 * lacks one, writes the result back under the site-specific cache key and, when the view is a
 * MemberView, shows the score.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.AccountView;
import com.galvovex.product.memberCenter.view.MemberView;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 登录：手机号密码登录（login）、第三方登录（loginByOther），以及刷新已登录账号的资料（getUserInfo）。
 * 服务器返回 Account，code 为 "1" 时登录成功，否则 msg 为原因
 */
public class AccountManager {

    private AccountView view;
    private ReaderApplication app;

    public AccountManager(AccountView view) {
        this.view = view;
    }

    public void start() {
        app = ReaderApplication.getInstance();
    }

    /**
     * phone、password（EncryptUtil 加密）、devid
     */
    public void login(Map<String, String> params, String version) {
        send("login", params, version, false);
    }

    /**
     * provider、oid、nickname、head、devid
     */
    public void thirdPartyLogin(Map<String, String> params, String version) {
        send("loginByOther", params, version, true);
    }

    /**
     * isThirdParty is final because the anonymous callback captures it and passes it to
     * onLoginSuccess.
     */
    private void send(String api, Map<String, String> params, String version, final boolean isThirdParty) {
        view.onLoginStart();
        MemberRequest.post(api, params, version, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                Account account = parse(result);
                // A null Account means parsing failed, and that is reported the same way as an
                // unreachable server.
                if (account == null) {
                    view.onServerError("服务器连接失败");
                } else if ("1".equals(account.getCode())) {
                    view.onLoginSuccess(account, isThirdParty);
                } else {
                    view.onLoginFailed(account.getMsg());
                }
                // Follows every outcome branch, so the view always gets a closing call after the
                // result.
                view.onLoginFinish();
            }

            @Override
            public void onFail(String error) {
                // offline comes from MemberRequest and separates a lost connection from a server
                // failure.
                if (offline()) {
                    view.onNetworkError();
                } else {
                    view.onServerError("服务器连接失败");
                }
                view.onLoginFinish();
            }
        });
    }

    /**
     * 取已登录用户的最新资料（积分、粉丝数、认证等），连同登录时的 token 存回缓存
     */
    public void loadAccount(String userId) {
        final CacheManager cache = CacheManager.getInstance(ReaderApplication.getInstance());
        final String key = "login_siteID_" + ReaderApplication.siteId;
        Account cached = ReaderApplication.getInstance().getAccount();
        // Falls back to an empty token when no account or member is cached, so the request still
        // goes out.
        final String token = cached != null && cached.getMember() != null ? cached.getMember().getToken() : "";
        MemberRequest.get("getUserInfo", MemberRequest.params("userId", userId, "token", token), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                Account account = parse(result);
                if (account != null && "1".equals(account.getCode()) && account.getMember() != null) {
                    String fresh = account.getMember().getToken();
                    // When the reply carries no token, the one that was sent is put back: a cached
                    // token t1 and an empty fresh token leave t1 stored.
                    if (fresh == null || fresh.isEmpty()) {
                        account.getMember().setToken(token);
                    }
                    // Replaces the previous cache entry for this site with the whole refreshed
                    // account.
                    cache.put(key, new Gson().toJson(account));
                    if (view instanceof MemberView) {
                        ((MemberView) view).showScore(String.valueOf(account.getMember().getScore()));
                    }
                }
            }

            // Failures are silent, so the cached account stays as it was.
            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Turns any runtime parse error into null, so callers check only for null.
     */
    static Account parse(String json) {
        try {
            return Account.objectFromData(json);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
