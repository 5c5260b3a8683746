/*
 * One callback reports the outcome of sending an SMS verification code.
 */
package com.galvovex.product.memberCenter.view;

/**
 * 短信验证码（AccountPresenter）：msg 非空为已发送，空为发送失败
 */
public interface RegistView {

    void onMessage(String msg);
}
