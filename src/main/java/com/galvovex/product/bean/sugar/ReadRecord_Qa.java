/*
 * A Sugar ORM table row for a viewed question-and-answer item: the question's text, category,
 * picture, counts, follow flag and asker details, plus one recommended answer stored as a
 * question-and-answer detail list bean.
 */
package com.galvovex.product.bean.sugar;

import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.orm.SugarRecord;

/**
 * 问答阅读记录（Sugar 表）：recommend 为推荐的回答
 */
public class ReadRecord_Qa extends SugarRecord {
    public String fileid;
    public int type;
    public String title;
    public String catName;
    public String description;
    public String picTitle;
    public int questionCount;
    public int hasFollowed;
    public int userID;
    public String user;
    public String userIcon;
    public String userTitle;
    public QADetailListBean.ListBean recommend;
}
