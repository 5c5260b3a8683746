/*
 * Two static string helpers: a blank test that treats whitespace-only text as empty, and a
 * phone-number cleaner.
 */
package com.galvovex.mobile.common;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串或只有空白字符时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 规整输入的手机号：去掉空格和横线，null 返回空串
     */
    public static String StringToString(String str) {
        if (str == null) {
            return "";
        }
        // Removes whitespace and hyphens, so " 138-0000 1111" becomes "13800001111".
        return str.replaceAll("[\\s-]", "");
    }
}
