/*
 * Serializable system-message record. It holds an integer type, the message content and time, the
 * current user's name and icon, a confirmation title and operation text, and the related article's
 * id, title and picture, all exposed read-only.
 */
package com.galvovex.product.memberCenter.beans;

import java.io.Serializable;

/**
 * 系统消息：type 2 报料，3、4 问答，5 活动
 */
public class SysInfo implements Serializable {
    /**
     * Primitive int, so an unset type reads as 0, which is none of the codes listed above.
     */
    private int type;
    private String content;
    private String createdTime;
    private String currentUserName;
    private String userIcon;
    private String confirmTitle;
    private String operateContent;
    /**
     * Zero when absent, since the field is a primitive.
     */
    private int articleId;
    private String articleTitle;
    private String articlePic;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getConfirmTitle() {
        return confirmTitle;
    }

    public String getOperateContent() {
        return operateContent;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticlePic() {
        return articlePic;
    }
}
