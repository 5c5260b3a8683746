/*
 * Registers a new user by posting the caller's params through NetworkClient to serverUrl +
 * "register" and mapping the reply onto the AppSettings view. Code "1" passes the parsed Account
 * to onRegisterSuccess. Any other code shows the server msg and resets the SMS form, and an
 * unparseable reply or a failed request goes to onRegisterError.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.AppSettings;

import java.util.Map;

/**
 * 注册：phone、password（EncryptUtil 加密）、siteid、devid 发到 serverUrl + "register"
 */
public class ThirdPartyPresenter {

    private final AppSettings view;

    public ThirdPartyPresenter(AppSettings view) {
        this.view = view;
    }

    public void registerUser(Map<String, String> params, String serverUrl) {
        view.showProgress();
        NetworkClient.getInstance().request(serverUrl + "register", params, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                Account account = AccountManager.parse(result);
                if (account != null && "1".equals(account.getCode())) {
                    view.onRegisterSuccess(account);
                } else if (account != null) {
                    view.onError(account.getMsg());
                    // The SMS form is reset only when the server answered with a rejection, not on
                    // connection or parse failures.
                    view.resetSmsForm();
                } else {
                    view.onRegisterError();
                }
            }

            @Override
            public void onFail(String error) {
                view.onRegisterError();
            }
        });
    }
}
