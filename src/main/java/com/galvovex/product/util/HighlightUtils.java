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
        String result = text;
        for (String word : keywords) {
            if (word != null && word.length() > 0) {
                result = result.replace(word, "<font color='" + COLOR + "'>" + word + "</font>");
            }
        }
        return result;
    }
}
