/*
 * One answer's author name, avatar and text, all strings, with getters only and no way in this
 * class to assign them.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 问他吧的回答
 */
public class MobileAnswerList implements Serializable {

    private String answerUserNickName;
    private String answerUserHeadImg;
    private String answerText;

    public String getAnswerUserNickName() {
        return answerUserNickName;
    }

    public String getAnswerUserHeadImg() {
        return answerUserHeadImg;
    }

    public String getAnswerText() {
        return answerText;
    }
}
