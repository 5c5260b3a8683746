/*
 * One callback shows a warning on the phone-verification screen.
 */
package com.galvovex.product.memberCenter.view;

/**
 * 手机号验证页的提示
 */
public interface SmsCodeView {

    void onWarning(String warnMsg);
}
