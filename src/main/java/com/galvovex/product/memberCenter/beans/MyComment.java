/*
 * Serializable page of comment rows. A top-level list holds ListEntity entries. Each entry
 * describes one comment: its author, text, time, praise count, the article it belongs to, images
 * in three sizes and attachments. It can also hold an InfoEntity describing the comment it
 * answers. Every field in the tree is private with only a getter, so callers get a read-only view
 * of whatever was populated.
 */
package com.galvovex.product.memberCenter.beans;

import com.galvovex.product.comment.bean.Comment;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的评论、回复我的
 */
public class MyComment implements Serializable {
    /**
     * Null until populated; getList returns this same ArrayList rather than a copy, so changes
     * made by callers affect the bean.
     */
    private ArrayList<ListEntity> list;

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * 一条评论
     */
    public static class ListEntity implements Serializable {
        private int userID;
        private String userName;
        private String userIcon;
        private String content;
        /**
         * Kept as a raw string, so no date format is parsed or enforced here.
         */
        private String created;
        private int countPraise;
        private int articleID;
        private int articleType;
        private String topic;
        private int type;
        private int sourceType;
        private int liveType;
        /**
         * parentID and parentUserID are primitive ints, so an absent value reads as 0 rather than
         * null.
         */
        private int parentID;
        private int parentUserID;
        /**
         * Three independent image sizes, and each one may be null on its own.
         */
        private String picSmall;
        private String picMiddle;
        private String picBig;
        /**
         * The element type comes from the comment module's Comment class, so the attachment
         * structure is defined there.
         */
        private ArrayList<Comment.Attachment> attachments;
        /**
         * Stays null unless populated, so callers of getInfo must handle null before reading
         * parent details.
         */
        private InfoEntity info;

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTopic() {
            return topic;
        }

        public int getType() {
            return type;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getLiveType() {
            return liveType;
        }

        public int getParentID() {
            return parentID;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public String getPicSmall() {
            return picSmall;
        }

        public String getPicMiddle() {
            return picMiddle;
        }

        public String getPicBig() {
            return picBig;
        }

        public ArrayList<Comment.Attachment> getAttachments() {
            return attachments;
        }

        public InfoEntity getInfo() {
            return info;
        }

        /**
         * 被回复的评论
         */
        public static class InfoEntity implements Serializable {
            /**
             * All parent fields, including the time, are plain strings, so no date handling
             * happens in this class.
             */
            private String parentUser;
            private String parentTime;
            private String parentContent;

            public String getParentUser() {
                return parentUser;
            }

            public String getParentTime() {
                return parentTime;
            }

            public String getParentContent() {
                return parentContent;
            }
        }
    }
}
