/*
 * Callbacks for a password-change screen: loading state, failure and warning messages, and request
 * completion.
 */
package com.galvovex.product.memberCenter.view;

/**
 * 修改密码（EditPasswordPresenter）；结果以 MemberEvent.PasswordResultEvent 发出
 */
public interface EditPasswordView {

    void showLoading();

    void hideLoading();

    void onFailure(String message);

    void onWarning(String message);

    void onRequestDone();
}
