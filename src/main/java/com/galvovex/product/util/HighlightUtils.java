/*
 * Splits a search phrase into words, then scans a text from left to right and wraps each
 * occurrence of any of those words in an HTML font color tag; the result is meant for HTML
 * display.
 */
package com.galvovex.product.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的关键字高亮
 */
public class HighlightUtils {

    private static final String COLOR = "#e83f3f";

    /**
     * 按空白拆分搜索词
     */
    public static List<String> splitKeywords(String keyword) {
        List<String> keywords = new ArrayList<>();
        if (keyword != null) {
            // Trimming first stops leading whitespace from producing an empty first element. The
            // length check still catches an all-space input, whose trim "" splits into [""]; "  a
            // b " gives ["a","b"].
            for (String word : keyword.trim().split("\\s+")) {
                if (word.length() > 0) {
                    keywords.add(word);
                }
            }
        }
        return keywords;
    }

    /**
     * 把 text 里的每个关键字包上颜色标签，返回 html
     */
    public static String highlight(List<String> keywords, String text) {
        if (text == null || keywords == null) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        // At each position, the first keyword in list order that starts there wins, and the index
        // then jumps past it, so matches never overlap; ["ab","abc"] on "abcd" gives a tag around
        // "ab", then "c" and "d" copied as they are.
        while (i < text.length()) {
            String match = null;
            for (String word : keywords) {
                if (word != null && word.length() > 0 && text.startsWith(word, i)) {
                    match = word;
                    break;
                }
            }
            if (match != null) {
                // Because startsWith matched, the appended keyword is the same text as the segment
                // it replaces. Text outside matches is copied as it is, without HTML escaping.
                result.append("<font color='").append(COLOR).append("'>").append(match).append("</font>");
                i += match.length();
            } else {
                result.append(text.charAt(i));
                i++;
            }
        }
        return result.toString();
    }
}
