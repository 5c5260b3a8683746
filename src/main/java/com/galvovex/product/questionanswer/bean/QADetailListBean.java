/*
 * Parsed form of one page of the qaDetail response that QAActionListener reads: main describes the
 * question-answer itself and is used from the first page, list holds that page's questions with
 * their answers. Every class here is Serializable, so an instance can travel in a Bundle. Only the
 * praise count and praise flag can change after parsing.
 */
package com.galvovex.product.questionanswer.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问答详情：main 为问答主体，list 为回答
 */
public class QADetailListBean implements Serializable {
    /**
     * QAActionListener hands this to the view only for page 0; on later pages it is ignored.
     */
    private MainBean main;
    private ArrayList<ListBean> list;

    public MainBean getMain() {
        return main;
    }

    /**
     * Stays null when the response has no list; QAActionListener passes it to the view as is, so
     * the view callbacks must accept null.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * 问答主体（提问对象）
     */
    public static class MainBean implements Serializable {
        private int fileId;
        private int type;
        private String title;
        private String description;
        private String comment;
        private String picTitle;
        /**
         * Named answerCount here, while the list item QuestionAnswerListBean calls its count
         * questionCount.
         */
        private int answerCount;
        /**
         * An int id here, while ListBean keeps answerUserID as text.
         */
        private int userID;
        private String user;
        private String userIcon;
        private String userTitle;
        private int userMark;

        public int getFileId() {
            return fileId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getComment() {
            return comment;
        }

        public String getPicTitle() {
            return picTitle;
        }

        public int getAnswerCount() {
            return answerCount;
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
    }

    /**
     * 一个提问和它的回答；prise 为本机是否点过赞
     */
    public static class ListBean implements Serializable {
        private int fileId;
        private String question;
        private String questiontime;
        private int questionUserID;
        private String questionUserName;
        private String questionUserIcon;
        private int questionUserMark;
        private String answer;
        private String answertime;
        private int answerType;
        /**
         * Held as a String while questionUserID is an int, so compare the two ids as text, e.g.
         * with String.valueOf(questionUserID).
         */
        private String answerUserID;
        private String answerUserName;
        private String answerUserIcon;
        private String answerUserTitle;
        private int answerUserMark;
        private int countPraise;
        private int countDiscuss;
        /**
         * Kept as an int, unlike the boolean questionClosed in QuestionListBean, so test it
         * numerically.
         */
        private int discussClosed;
        private int isTop;
        private boolean prise;
        /**
         * ListBean travels inside QuestionAnswerListBean.recommend, which is put into a Bundle
         * with putSerializable, so AttachmentsBean must stay Serializable; a non-serializable
         * member would throw when the Bundle is written. Holds null if never filled.
         */
        private ArrayList<AttachmentsBean> attachments;

        /**
         * Parses one item from JSON text with a fresh Gson; malformed text throws
         * JsonSyntaxException, and null input returns null.
         */
        public static ListBean objectFromData(String str) {
            return new Gson().fromJson(str, ListBean.class);
        }

        public int getFileId() {
            return fileId;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestiontime() {
            return questiontime;
        }

        public int getQuestionUserID() {
            return questionUserID;
        }

        public String getQuestionUserName() {
            return questionUserName;
        }

        public String getQuestionUserIcon() {
            return questionUserIcon;
        }

        public int getQuestionUserMark() {
            return questionUserMark;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswertime() {
            return answertime;
        }

        public int getAnswerType() {
            return answerType;
        }

        public String getAnswerUserID() {
            return answerUserID;
        }

        public String getAnswerUserName() {
            return answerUserName;
        }

        public String getAnswerUserIcon() {
            return answerUserIcon;
        }

        public String getAnswerUserTitle() {
            return answerUserTitle;
        }

        public int getAnswerUserMark() {
            return answerUserMark;
        }

        public int getCountPraise() {
            return countPraise;
        }

        /**
         * setCountPraise and setPrise are the only setters in ListBean, so a praise made on this
         * device should be reflected by updating both together, e.g. count 5 to 6 and prise to
         * true.
         */
        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getIsTop() {
            return isTop;
        }

        public boolean isPrise() {
            return prise;
        }

        public void setPrise(boolean prise) {
            this.prise = prise;
        }

        public ArrayList<AttachmentsBean> getAttachments() {
            return attachments;
        }

        /**
         * 附件：type 为图片或视频，boothMap 为视频封面
         */
        public static class AttachmentsBean implements Serializable {
            private int type;
            private String url;
            private String boothMap;

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getBoothMap() {
                return boothMap;
            }
        }
    }
}
