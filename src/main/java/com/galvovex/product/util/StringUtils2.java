/*
 * Null-tolerant checks for empty and blank strings, and stripping of HTML to plain text through
 * Html.fromHtml.
 */
package com.galvovex.product.util;

import android.text.Html;

/**
 * 字符串工具
 */
public class StringUtils2 {

    /**
     * null 或空串时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只有空白字符时为 true
     */
    public static boolean isBlank(String str) {
        // trim only removes characters up to U+0020, so "  \t" counts as blank but a non-breaking
        // space does not.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 去掉 html 标签，只留文字
     */
    public static String htmlToText(String html) {
        if (isEmpty(html)) {
            return "";
        }
        // The trim drops the whitespace and newlines that block tags such as <p> add at the ends
        // of the text.
        return Html.fromHtml(html).toString().trim();
    }
}
