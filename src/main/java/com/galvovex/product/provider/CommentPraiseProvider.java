/*
 * Remembers liked comments by storing each Comment object in CacheManager under a key built from
 * its id, and reads it back to tell whether a comment was liked.
 */
package com.galvovex.product.provider;

import android.content.Context;

import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.core.cache.CacheManager;

/**
 * 本机点过赞的评论（按评论 id 存在 CacheManager 里）
 */
public class CommentPraiseProvider {

    private final CacheManager cache;

    public CommentPraiseProvider(Context context) {
        cache = CacheManager.getInstance(context);
    }

    public void addPraisedComment(Comment comment) {
        // Storing again for the same id overwrites the earlier entry.
        cache.put(key(comment.getId()), comment);
    }

    /**
     * 点过赞时为那条评论，否则为 null
     */
    public Comment getPraisedComment(int commentId) {
        return (Comment) cache.getAsObject(key(commentId));
    }

    /**
     * For example, comment 57 is stored under "praisedComment_57".
     */
    private static String key(int commentId) {
        return "praisedComment_" + commentId;
    }
}
