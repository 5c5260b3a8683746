/*
 * Read-only record of one followed question, the element type FollowListLoader asks for from
 * myFollowQuestions; no field has a setter, so values come only from deserialization.
 */
package com.galvovex.product.question.bean;

import java.io.Serializable;

/**
 * 关注的问题
 */
public class QuestionListBean implements Serializable {
    private int fileId;
    private String title;
    private String group;
    private String answerer;
    private String firstImageUrl;
    private int attentions;
    private int questionCounts;
    private boolean questionClosed;

    /**
     * QuestionDetailActivity.start turns this int into the string id the detail screen takes; an
     * instance that never had it set holds 0.
     */
    public int getFileId() {
        return fileId;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup() {
        return group;
    }

    public String getAnswerer() {
        return answerer;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public int getAttentions() {
        return attentions;
    }

    public int getQuestionCounts() {
        return questionCounts;
    }

    public boolean isQuestionClosed() {
        return questionClosed;
    }
}
