/*
 * Changes the bound phone number. submit sends the caller's params straight through NetworkClient
 * to serverUrl + "changePhone", so no version field is added and the base URL comes from the
 * caller. On code "1" the view receives true and the raw reply text, which carries the new
 * account. Any other outcome gives false with the server msg or a fixed failure text.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.BindPhoneView;

import java.util.Map;

/**
 * 修改绑定手机号：newPhone、uid 发到 serverUrl + "changePhone"；成功时返回新的账号 JSON
 */
public class PhoneBindPresenter {

    private final BindPhoneView view;

    public PhoneBindPresenter(BindPhoneView view) {
        this.view = view;
    }

    public void submit(Map<String, String> params, String serverUrl) {
        view.onRequestStart();
        view.onBindStart();
        NetworkClient.getInstance().request(serverUrl + "changePhone", params, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.onRequestFinish();
                Account account = AccountManager.parse(result);
                if (account != null && "1".equals(account.getCode())) {
                    view.onBindResult(true, result);
                } else {
                    view.onBindResult(false, account == null ? "修改手机号失败" : account.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                view.onRequestFinish();
                view.onBindResult(false, offline() ? "网络连接失败" : "修改手机号失败");
            }
        });
    }
}
