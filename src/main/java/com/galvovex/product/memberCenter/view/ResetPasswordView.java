/*
 * Callbacks for a reset-password screen: loading state, a success flag, failure and warning
 * messages, and completion.
 */
package com.galvovex.product.memberCenter.view;

/**
 * 找回密码（ForgetPasswordPresenter）
 */
public interface ResetPasswordView {

    void showLoading();

    void hideLoading();

    void onPasswordResetResult(boolean success);

    void onFailure(String message);

    void onWarning(String message);

    void onRequestDone();
}
