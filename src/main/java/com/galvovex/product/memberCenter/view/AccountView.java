/*
 * Callback interface for login results. Only onLoginSuccess is abstract; the start, finish and
 * error callbacks default to empty bodies, so an implementer that skips them shows nothing on
 * failure.
 */
package com.galvovex.product.memberCenter.view;

import com.galvovex.product.memberCenter.beans.Account;

/**
 * 登录结果（AccountManager、LoginPresenter）：isThirdParty 为第三方登录。
 * 只关心成功的界面不必实现其余回调
 */
public interface AccountView {

    void onLoginSuccess(Account account, boolean isThirdParty);

    default void onLoginStart() {
    }

    default void onLoginFinish() {
    }

    /** 服务器拒绝了登录（如密码不正确），msg 为服务器的提示 */
    default void onLoginFailed(String msg) {
    }

    /** 服务器出错 */
    default void onServerError(String msg) {
    }

    /** 没有网络 */
    default void onNetworkError() {
    }
}
