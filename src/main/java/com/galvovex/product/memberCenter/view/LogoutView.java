/*
 * Callbacks for a profile screen. They cover loading and request progress, toasts, loaded
 * third-party bindings, a cancelled platform authorization, profile-change results and logout.
 */
package com.galvovex.product.memberCenter.view;

import cn.sharesdk.framework.Platform;

/**
 * 个人资料页（ThirdPartyBinder）：第三方账号绑定、资料修改、退出登录
 */
public interface LogoutView {

    void showLoading();

    void hideLoading();

    void onRequestStart(String msg);

    void onRequestEnd();

    void showToast(String msg);

    /** 已绑定的第三方账号 JSON：{"value": {"tencent_QQ": {"oid": ...}, ...}} */
    void onBindInfoLoaded(String otherAccounts);

    /**
     * The platform argument identifies which social login the user backed out of.
     */
    void onPlatformAuthCancelled(Platform platform);

    /** 资料修改的结果原文 */
    void onModifySuccess(String result);

    void onLogoutSuccess();
}
