/*
 * Beans for one report topic as read from the server: MainBean holds the topic and its background
 * pictures, and each ListBean is one reply with its own attachments. ReportListPresenterImpl and
 * ReporterTopicDetailPresenter parse a reporterTopicDetail response into this class and hand it to
 * their views. Only the getters and ListBean.setTitle are exposed, so after parsing the content is
 * read-only except for a reply's title.
 */
package com.galvovex.product.reportergang.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报料（话题）详情：main 为主体，list 为跟帖
 */
public class ReportDetailBean implements Serializable {
    /**
     * The topic body, left null when the response has none; ReportListPresenterImpl posts the bean
     * on EventBus only when this is non-null. MainBean, ListBean and PicBean also implement
     * Serializable, because Java serialization of this bean walks into every nested object and
     * throws NotSerializableException on any that do not.
     */
    private MainBean main;
    /**
     * Replies are filled from the same response; getList returns this very list, so a caller that
     * adds or removes items changes the bean itself.
     */
    public ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public MainBean getMain() {
        return main;
    }

    /**
     * 报料主体
     */
    public static class MainBean implements Serializable {
        private int fileId;
        private String title;
        private String content;
        private String createTime;
        private int markStatus;
        private int sourceType;
        private int answerCount;
        private int confirmAuthor;
        private int confirmXY;
        private int userID;
        private String user;
        private String userIcon;
        /**
         * Each picture carries only a url; the list is null when the response omits it.
         */
        private ArrayList<PicBean> backGroundPic;
        private String picTitle;
        /** 当前用户是否邀请过、是否被邀请为记者 */
        private boolean invited;
        private boolean invitedreporter;

        public String getPicTitle() {
            return picTitle;
        }

        public boolean isInvited() {
            return invited;
        }

        public boolean isInvitedreporter() {
            return invitedreporter;
        }

        public int getFileId() {
            return fileId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMarkStatus() {
            return markStatus;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getConfirmAuthor() {
            return confirmAuthor;
        }

        public int getConfirmXY() {
            return confirmXY;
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

        public ArrayList<PicBean> getBackGroundPic() {
            return backGroundPic;
        }

        /**
         * 背景图
         */
        public static class PicBean implements Serializable {
            /**
             * Filled from JSON by field name, so the key must match this field exactly.
             */
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * 一条跟帖
     */
    public static class ListBean implements Serializable {
        private int fileId;
        private String title;
        private String content;
        private String publishtime;
        private int sourceType;
        private int countPraise;
        private int discussClosed;
        private int confirmAuthor;
        private int confirmXY;
        private int userID;
        private String user;
        private String userIcon;
        private String userDescription;
        /**
         * Replies reuse ReporterGangListBean.Attachment, so reply attachments and list-item
         * attachments share one type and one set of fields.
         */
        private ArrayList<ReporterGangListBean.Attachment> attachments;

        /**
         * Parses one reply with a new Gson each call, matching JSON keys to field names. Gson
         * returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
         */
        public static ListBean objectFromData(String str) {
            return new Gson().fromJson(str, ListBean.class);
        }

        public int getFileId() {
            return fileId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The only setter in these beans, so a caller can replace a reply's title after parsing.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getConfirmAuthor() {
            return confirmAuthor;
        }

        public int getConfirmXY() {
            return confirmXY;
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

        public String getUserDescription() {
            return userDescription;
        }

        public ArrayList<ReporterGangListBean.Attachment> getAttachments() {
            return attachments;
        }
    }
}
