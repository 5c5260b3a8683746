/*
 * Callback interface for registration. Success, form reset and cancel must be implemented, while
 * progress, error and info default to doing nothing.
 */
package com.galvovex.product.memberCenter.view;

import com.galvovex.product.memberCenter.beans.Account;

/**
 * 注册（ThirdPartyPresenter）
 */
public interface AppSettings {

    void onRegisterSuccess(Account account);

    /** 注册失败后清空验证码，重新获取 */
    void resetSmsForm();

    void onCancel();

    default void showProgress() {
    }

    /** 服务器拒绝了注册，msg 为服务器的提示 */
    default void onError(String msg) {
    }

    /** 注册请求没有完成（网络或服务器出错） */
    default void onRegisterError() {
    }

    default void onInfo(String msg) {
    }
}
