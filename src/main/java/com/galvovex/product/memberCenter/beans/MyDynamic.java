/*
 * Serializable record of one activity entry. It holds numeric type and source codes, the acting
 * user's id, name and portrait, and text content with a time and an optional picture. It also
 * holds the related article's id, title and picture, and a list of answer entries that reuses the
 * question-answer module's ListBean. All fields are exposed through getters only.
 */
package com.galvovex.product.memberCenter.beans;

import com.galvovex.product.questionanswer.bean.QADetailListBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的动态：type 为动态类型，list 为问答的回答
 */
public class MyDynamic implements Serializable {
    private int type;
    private int sourceType;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    private int operateId;
    private int userId;
    private String userName;
    private String portraitUrl;
    private String content;
    /**
     * Time stays a raw string, and nothing here parses it.
     */
    private String createdTime;
    private String discussPic;
    private int articleId;
    private String articleTitle;
    private String articlePic;
    /**
     * The element type belongs to QADetailListBean, so changes there reshape this list; the field
     * is null when never populated.
     */
    private ArrayList<QADetailListBean.ListBean> list;

    public int getType() {
        return type;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getOperateId() {
        return operateId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDiscussPic() {
        return discussPic;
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

    public ArrayList<QADetailListBean.ListBean> getList() {
        return list;
    }
}
