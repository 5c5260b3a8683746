/*
 * Read-only record of one entry in a user's question list, the element type AskListLoader asks for
 * from myAsks page by page; it holds the author's name and portrait, the text, and an article's
 * id, title and picture.
 */
package com.galvovex.product.question.bean;

import java.io.Serializable;

/**
 * 我的提问里的动态
 */
public class QAbean implements Serializable {
    private int type;
    private String userName;
    private String portraitUrl;
    private String content;
    private int articleId;
    private String articleTitle;
    private String articlePic;

    public int getType() {
        return type;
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
