/*
 * Binds a third-party login to a phone number for a view that implements LoginCallback. checkPhone
 * posts to checkPhone and hands the parsed Account to the view. login posts to bindPhone and
 * reports success, the server's message or a connection failure. Every callback calls
 * onRequestDone before acting on the result, closing the onRequestStart issued before the post.
 * The view field can be swapped through attachView and is read only when a callback fires, so
 * results reach whichever view is attached at that moment.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.LoginCallback;

import java.util.Map;

/**
 * 第三方账号绑定手机号：checkPhone 查询手机号是否已注册，login 把第三方账号绑到该手机号
 * （已注册时并入原账号，否则设为新密码）并登录
 */
public class LoginPresenter {

    private LoginCallback view;

    public LoginPresenter(LoginCallback view) {
        this.view = view;
    }

    public void attachView(LoginCallback view) {
        this.view = view;
    }

    public void start() {
    }

    /**
     * phone、password、devid、uid（第三方账号）、username、siteid、head
     */
    public void login(Map<String, String> params, String version) {
        view.onRequestStart();
        MemberRequest.post("bindPhone", params, version, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.onRequestDone();
                Account account = AccountManager.parse(result);
                // A reply that AccountManager cannot turn into an Account is reported as a server
                // connection failure, not as a rejected login.
                if (account == null) {
                    view.onServerError("服务器连接失败");
                } else if ("1".equals(account.getCode())) {
                    view.onLoginSuccess(account, false);
                } else {
                    view.onLoginFailed(account.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                view.onRequestDone();
                // offline() is checked when the failure arrives, so a lost connection shows as a
                // network error and any other failure as a server error.
                if (offline()) {
                    view.onNetworkError();
                } else {
                    view.onServerError("服务器连接失败");
                }
            }
        });
    }

    public void checkPhone(String phone, Map<String, String> params, String version) {
        view.onRequestStart();
        MemberRequest.post("checkPhone", params, version, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.onRequestDone();
                Account account = AccountManager.parse(result);
                if (account == null) {
                    view.onLoginFailed("服务器连接失败");
                } else {
                    view.onAccountResult(account);
                }
            }

            @Override
            public void onFail(String error) {
                view.onRequestDone();
                view.onLoginFailed(offline() ? "网络连接失败" : "服务器连接失败");
            }
        });
    }
}
