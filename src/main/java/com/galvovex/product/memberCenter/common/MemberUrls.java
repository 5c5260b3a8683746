/*
 * Lazily created singleton that builds member endpoint URLs. It reads the application's serverUrl
 * at each call, so a changed server address takes effect immediately.
 */
package com.galvovex.product.memberCenter.common;

import com.galvovex.product.ReaderApplication;

/**
 * 会员中心的接口地址
 */
public class MemberUrls {

    private static MemberUrls instance;

    /**
     * synchronized stops two threads from creating separate instances on first use.
     */
    public static synchronized MemberUrls getInstance() {
        if (instance == null) {
            instance = new MemberUrls();
        }
        return instance;
    }

    /**
     * 提交认证资料
     */
    public String getIdentificationUrl() {
        return ReaderApplication.getInstance().serverUrl + "identification";
    }

    /**
     * 上传头像
     */
    public String getUploadHeadUrl(String userId) {
        // userId is concatenated without URL encoding, so it must already be URL-safe; a null
        // becomes the text null.
        return ReaderApplication.getInstance().serverUrl + "uploadPortrait?userId=" + userId + "&siteId=" + ReaderApplication.siteId;
    }
}
