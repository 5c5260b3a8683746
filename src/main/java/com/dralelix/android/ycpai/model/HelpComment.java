/*
 * Holds one comment on a help post: the author, text, time, counts, two picture lists, two flags,
 * and the id, author and text of the comment it replies to. Its state is set through the full
 * constructor or the setters and read back through the getters. Implementing Serializable lets it
 * go through Java serialization, which at runtime also needs the ReporterHelpCommentPicture
 * objects held in both lists to be serializable. The reply, up and down counts are kept as
 * strings, so callers that need numbers must parse them and handle null or non-numeric values.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * @FileName HelpComment.java
 * @Description 帮记者评论实体
 */
public class HelpComment implements Serializable {

    /** 评论ID */
    private String commentId;

    /** 帮记者信息ID */
    private String helpId;

    /** 父评论的ID */
    private String parentCommentId;

    /** 父评论的用户ID */
    private String parentUserId;

    /** 父评论的用户昵称 */
    private String parentUserNickName;

    /** 父评论的内容 */
    private String parentCommentText;

    /** 评论的用户ID */
    private String commentUserId;

    /** 评论的用户昵称 */
    private String commentUserNickName;

    /** 评论的用户头像URL */
    private String commentUserHeadImg;

    /** 评论的内容 */
    private String commentText;

    /** 评论的时间 */
    private String commentTime;

    /** 回复评论数 */
    private String replyCount;

    /** 点赞数 */
    private String ups;

    /** 点踩数 */
    private String downs;

    /** 评论大图片 */
    private List<ReporterHelpCommentPicture> mobileHelpCommentBigPicture;

    /** 评论小图片 */
    private List<ReporterHelpCommentPicture> mobileHelpCommentSmallPicture;

    /** 是否是官方评论 */
    private boolean isOfficial;

    /** 是否是官方总结 */
    private boolean isSummary;

    /**
     * Leaves every field at its default: null for the strings and lists, false for both flags.
     */
    public HelpComment() {
    }

    /**
     * Stores each argument as given, with no checks, so null is kept as null. The two lists are
     * the caller's own objects, so later changes to them show up in this comment.
     */
    public HelpComment(String commentId, String helpId, String parentCommentId,
                       String parentUserId, String parentUserNickName, String parentCommentText,
                       String commentUserId, String commentUserNickName,
                       String commentUserHeadImg, String commentText, String commentTime,
                       String replyCount, String ups, String downs,
                       List<ReporterHelpCommentPicture> mobileHelpCommentBigPicture,
                       List<ReporterHelpCommentPicture> mobileHelpCommentSmallPicture,
                       boolean isOfficial, boolean isSummary) {
        this.commentId = commentId;
        this.helpId = helpId;
        this.parentCommentId = parentCommentId;
        this.parentUserId = parentUserId;
        this.parentUserNickName = parentUserNickName;
        this.parentCommentText = parentCommentText;
        this.commentUserId = commentUserId;
        this.commentUserNickName = commentUserNickName;
        this.commentUserHeadImg = commentUserHeadImg;
        this.commentText = commentText;
        this.commentTime = commentTime;
        this.replyCount = replyCount;
        this.ups = ups;
        this.downs = downs;
        this.mobileHelpCommentBigPicture = mobileHelpCommentBigPicture;
        this.mobileHelpCommentSmallPicture = mobileHelpCommentSmallPicture;
        this.isOfficial = isOfficial;
        this.isSummary = isSummary;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getHelpId() {
        return helpId;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getParentUserNickName() {
        return parentUserNickName;
    }

    public void setParentUserNickName(String parentUserNickName) {
        this.parentUserNickName = parentUserNickName;
    }

    public String getParentCommentText() {
        return parentCommentText;
    }

    public void setParentCommentText(String parentCommentText) {
        this.parentCommentText = parentCommentText;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getCommentUserNickName() {
        return commentUserNickName;
    }

    public void setCommentUserNickName(String commentUserNickName) {
        this.commentUserNickName = commentUserNickName;
    }

    public String getCommentUserHeadImg() {
        return commentUserHeadImg;
    }

    public void setCommentUserHeadImg(String commentUserHeadImg) {
        this.commentUserHeadImg = commentUserHeadImg;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public String getDowns() {
        return downs;
    }

    public void setDowns(String downs) {
        this.downs = downs;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<ReporterHelpCommentPicture> getMobileHelpCommentBigPicture() {
        return mobileHelpCommentBigPicture;
    }

    public void setMobileHelpCommentBigPicture(
            List<ReporterHelpCommentPicture> mobileHelpCommentBigPicture) {
        this.mobileHelpCommentBigPicture = mobileHelpCommentBigPicture;
    }

    /**
     * Like the big-picture getter, it hands back the stored list reference, not a copy.
     */
    public List<ReporterHelpCommentPicture> getMobileHelpCommentSmallPicture() {
        return mobileHelpCommentSmallPicture;
    }

    public void setMobileHelpCommentSmallPicture(
            List<ReporterHelpCommentPicture> mobileHelpCommentSmallPicture) {
        this.mobileHelpCommentSmallPicture = mobileHelpCommentSmallPicture;
    }

    /**
     * The flag accessors pair isOfficial() with setIsOfficial(), and isSummary() with
     * setIsSummary().
     */
    public boolean isOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    public boolean isSummary() {
        return isSummary;
    }

    public void setIsSummary(boolean isSummary) {
        this.isSummary = isSummary;
    }

    /**
     * Builds a debug string in field order, leaving out parentCommentText.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HelpComment{");
        // String values are wrapped in single quotes, so a null prints as 'null'. For example, an
        // id of "7" with no helpId gives HelpComment{commentId='7', helpId='null', …}.
        sb.append("commentId='").append(commentId).append('\'');
        sb.append(", helpId='").append(helpId).append('\'');
        sb.append(", parentCommentId='").append(parentCommentId).append('\'');
        sb.append(", parentUserId='").append(parentUserId).append('\'');
        sb.append(", parentUserNickName='").append(parentUserNickName).append('\'');
        sb.append(", commentUserId='").append(commentUserId).append('\'');
        sb.append(", commentUserNickName='").append(commentUserNickName).append('\'');
        sb.append(", commentUserHeadImg='").append(commentUserHeadImg).append('\'');
        sb.append(", commentText='").append(commentText).append('\'');
        sb.append(", commentTime='").append(commentTime).append('\'');
        sb.append(", replyCount='").append(replyCount).append('\'');
        sb.append(", ups='").append(ups).append('\'');
        sb.append(", downs='").append(downs).append('\'');
        // Each list prints through its own toString, without quotes, so a null list prints as
        // null.
        sb.append(", mobileHelpCommentBigPicture=").append(mobileHelpCommentBigPicture);
        sb.append(", mobileHelpCommentSmallPicture=").append(mobileHelpCommentSmallPicture);
        // The two flags print as bare true or false.
        sb.append(", isOfficial=").append(isOfficial);
        sb.append(", isSummary=").append(isSummary);
        sb.append('}');
        return sb.toString();
    }
}
