/*
 * One item of the question-answer list as delivered in qaHome and qaList responses, and the bean
 * QuestionDetailActivity passes through a Bundle to open a detail screen.
 */
package com.galvovex.product.questionanswer.bean;

import java.io.Serializable;

/**
 * 问答列表项（问答对象）；hasFollowed 1 为已关注
 */
public class QuestionAnswerListBean implements Serializable {
    /**
     * Kept as a String although the other beans use int ids; QuestionDetailActivity converts, e.g.
     * 123 becomes "123".
     */
    private String fileId;
    private int type;
    private String title;
    private String catName;
    private String description;
    private String picTitle;
    private int questionCount;
    private int userID;
    private String user;
    private String userIcon;
    private String userTitle;
    private int userMark;
    private int hasFollowed;
    /**
     * 推荐的一问一答
     */
    private QADetailListBean.ListBean recommend;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCatName() {
        return catName;
    }

    public String getDescription() {
        return description;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getUserID() {
        return userID;
    }

    public String getUser() {
        return user;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public int getUserMark() {
        return userMark;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }

    public QADetailListBean.ListBean getRecommend() {
        return recommend;
    }

    /**
     * Besides setFileId this is the only setter, which lets the follow state be changed on the
     * client without reloading the list.
     */
    public void setHasFollowed(int hasFollowed) {
        this.hasFollowed = hasFollowed;
    }
}
