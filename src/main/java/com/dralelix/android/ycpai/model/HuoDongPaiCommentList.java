/*
 * Holds an activity's comments, each with its own image list and parent-comment fields, together
 * with an activity of type HuoDongPaiDetail.ActivityEntity. No level of this type has setters, so
 * nothing here changes a value once it is set.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 活动的评论列表（消息进入时还带着活动本身）
 */
public class HuoDongPaiCommentList implements Serializable {

    /**
     * Because this field is typed HuoDongPaiDetail.ActivityEntity, serializing the list needs that
     * type to be serializable too.
     */
    private HuoDongPaiDetail.ActivityEntity activity;
    private List<CommentListEntity> commentList;

    public HuoDongPaiDetail.ActivityEntity getActivity() {
        return activity;
    }

    public List<CommentListEntity> getCommentList() {
        return commentList;
    }

    public static class CommentListEntity implements Serializable {
        /**
         * A primitive int, so it reads 0 when never assigned.
         */
        private int id;
        private String commentText;
        private String commentTime;
        private String commentUserNickName;
        private String commentUserHeadImg;
        private String parentCommentText;
        private String parentUserNickName;
        /**
         * Returned as stored, without copying; each element holds one big and one small image URL.
         */
        private List<CommentImgListEntity> commentImgList;

        public int getId() {
            return id;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentUserNickName() {
            return commentUserNickName;
        }

        public String getCommentUserHeadImg() {
            return commentUserHeadImg;
        }

        public String getParentCommentText() {
            return parentCommentText;
        }

        public String getParentUserNickName() {
            return parentUserNickName;
        }

        public List<CommentImgListEntity> getCommentImgList() {
            return commentImgList;
        }

        /**
         * Has the same fields as ReporterHelpEventList's HelpImgListEntity but is a separate type,
         * so neither can be passed where the other is expected.
         */
        public static class CommentImgListEntity implements Serializable {
            private String bigFormatUrl;
            private String smallFormatUrl;

            public String getBigFormatUrl() {
                return bigFormatUrl;
            }

            public String getSmallFormatUrl() {
                return smallFormatUrl;
            }
        }
    }
}
