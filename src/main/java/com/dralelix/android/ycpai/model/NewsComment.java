/*
 * Record of one news comment: its id, the content id, text, time and author, plus the parent
 * comment's text and author, readable only through getters.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 新闻评论
 */
public class NewsComment implements Serializable {

    /**
     * commentId is a String while contentId is an int, and HuoDongPaiCommentList's
     * CommentListEntity keeps its id as an int, so comparing ids across these types needs a
     * conversion.
     */
    private String commentId;
    private int contentId;
    private String commentText;
    private String commentTime;
    private String commentUserNickName;
    private String commentUserHeadImg;
    private String parentCommentText;
    private String parentUserNickName;

    public String getCommentId() {
        return commentId;
    }

    public int getContentId() {
        return contentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentUserNickName() {
        return commentUserNickName;
    }

    public String getCommentUserHeadImg() {
        return commentUserHeadImg;
    }

    public String getParentCommentText() {
        return parentCommentText;
    }

    public String getParentUserNickName() {
        return parentUserNickName;
    }
}
