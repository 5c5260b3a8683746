/*
 * Wraps one shared Gson instance. Both fromJson overloads turn any runtime parsing error into
 * null, toJson passes straight through, and parseAttachments is the Type overload applied to a
 * list of comment attachments.
 */
package com.galvovex.product.util;

import com.galvovex.product.comment.bean.Comment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Gson 的简单封装；解析不了的文本得到 null
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so a single static one serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Gson itself returns null for null or empty input, so callers get null for null,
            // empty and malformed JSON alike.
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 评论附件数组 [{type, url}]
     */
    public static ArrayList<Comment.Attachment> parseAttachments(String json) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Comment.Attachment>,
        // so Gson builds Attachment elements rather than plain maps; bad input gives null.
        return fromJson(json, new TypeToken<ArrayList<Comment.Attachment>>() {
        }.getType());
    }
}
