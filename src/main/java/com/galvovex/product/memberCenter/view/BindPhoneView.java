/*
 * Callbacks for changing the bound phone number. None has a default body, so every implementer
 * must handle all six.
 */
package com.galvovex.product.memberCenter.view;

/**
 * 修改绑定手机号（PhoneBindPresenter）：成功时 msg 为新的账号 JSON，失败时为提示
 */
public interface BindPhoneView {

    void onRequestStart();

    void onRequestFinish();

    void onBindStart();

    void onBindResult(boolean aSucceeded, String msg);

    void onSmsSucceeded(String result);

    void onSmsFailed(String errorMsg);
}
