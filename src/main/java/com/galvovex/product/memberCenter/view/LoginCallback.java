/*
 * Adds request start and end callbacks, plus an optional phone-lookup result, to the account
 * callbacks used when binding a phone number.
 */
package com.galvovex.product.memberCenter.view;

import com.galvovex.product.memberCenter.beans.Account;

/**
 * 第三方账号绑定手机号（LoginPresenter）
 */
public interface LoginCallback extends AccountView {

    void onRequestStart();

    void onRequestDone();

    /** 手机号查询结果：code 为 "1" 时该手机号已注册，member 为其资料 */
    default void onAccountResult(Account account) {
    }
}
