/*
 * Holds app-wide constants; here only the enum of shareable content kinds.
 */
package com.dralelix.android.ycpai.app;

/**
 * 常量
 */
public class Constants {

    /**
     * 分享的内容类型
     */
    public enum KitShareType {
        KIT_NEWS, KIT_HTML, KIT_HUODONGPAI, KIT_REPORTEREVENT, KIT_REPORTERHELP, KIT_WENTABA, KIT_WENTABA_QA
    }
}
