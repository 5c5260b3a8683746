/*
 * Models a two-level tree of mutable records: ReporterHelpDetail pairs one ReporterHelpEntity with
 * a list of CommentListEntity, and each of those carries its own big and small picture lists.
 * Nothing validates or converts input, and each setter stores the reference it gets, so a list
 * passed in or returned is shared with the caller rather than copied. Fields hold Java defaults
 * (0, 0.0, false, null) until a setter runs, and setters can run in any order. The three toString
 * methods print fields one by one, while the four picture classes fall back to Object.toString.
 */
package com.dralelix.android.ycpai.model;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so both parts are null until their setters run.
 * Unlike the classes in ReporterHelpList, it does not implement Serializable, so Java object
 * serialization rejects it as it stands.
 */
public class ReporterHelpDetail {

    private ReporterHelpEntity reporterHelp;
    /**
     * Null and an empty list are different states here: null means setCommentList was never called
     * or was given null, and nothing replaces it with an empty list.
     */
    private List<CommentListEntity> commentList;

    public void setReporterHelp(ReporterHelpEntity reporterHelp) {
        this.reporterHelp = reporterHelp;
    }

    public void setCommentList(List<CommentListEntity> commentList) {
        // Stores the caller's list itself, so adding or removing entries through that list later
        // changes what getCommentList and toString see.
        this.commentList = commentList;
    }

    public ReporterHelpEntity getReporterHelp() {
        return reporterHelp;
    }

    /**
     * Returns the stored list, possibly null; callers that iterate must check for null first, and
     * edits made to the returned list change this object.
     */
    public List<CommentListEntity> getCommentList() {
        return commentList;
    }

    @Override
    public String toString() {
        // Concatenation calls toString on the entity and on the list, and a null part prints as
        // null, for example ReporterHelpDetail{reporterHelp=null, commentList=null} right after
        // construction.
        return "ReporterHelpDetail{" +
            "reporterHelp=" + reporterHelp +
            ", commentList=" + commentList +
            '}';
    }

    /**
     * Flat record of one top-level entry: scalar fields plus two picture lists. It has only the
     * implicit constructor and no equals or hashCode, so two instances with equal fields still
     * compare unequal with equals.
     */
    public static class ReporterHelpEntity {

        /**
         * Also appears in each MobileHelpBigPictureEntity and MobileHelpSmallPictureEntity; no
         * code here checks that those values match this one.
         */
        private int helpId;
        private int userId;
        private String userNickName;
        private String userHeadImg;
        private String title;
        private String helpText;
        /**
         * Plain int with no range check or named constants; any value the setter receives is kept,
         * and 0 is also the value before setStatus runs.
         */
        private int status;
        /**
         * Longitude and latitude default to 0.0, so an entry whose setters never ran reads as the
         * point 0.0, 0.0 and cannot be told apart from one set to exactly those values.
         */
        private double longitude;
        private double latitude;
        private String location;
        private String shareUrl;
        /**
         * Both time fields are kept as raw strings and never parsed here; sorting or comparing
         * them works on characters, not on time.
         */
        private String publishTime;
        private String frontendSortTime;
        private boolean commentDisabled;
        private boolean hasSummarized;
        /**
         * Accessors keep the is prefix as setIsDeleted and isIsDeleted, so renaming the field or
         * those methods changes the property name they expose.
         */
        private boolean isDeleted;
        private boolean isOfficial;
        private boolean recommend;
        /**
         * Stored independently of the picture lists; nothing here sets it from whether those lists
         * are empty, so the flag and the lists can disagree.
         */
        private boolean hasImg;
        private int views;
        /**
         * A count held as its own value, not computed from ReporterHelpDetail.commentList; the two
         * can differ, for example comments=12 while the list holds 3 entries.
         */
        private int comments;
        private int ups;
        private int eventId;
        /**
         * Big and small picture lists are separate fields of separate element types, null until
         * set and stored by reference like the other lists.
         */
        private List<MobileHelpBigPictureEntity> mobileHelpBigPicture;
        private List<MobileHelpSmallPictureEntity> mobileHelpSmallPicture;

        public void setHelpId(int helpId) {
            this.helpId = helpId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setFrontendSortTime(String frontendSortTime) {
            this.frontendSortTime = frontendSortTime;
        }

        public void setCommentDisabled(boolean commentDisabled) {
            this.commentDisabled = commentDisabled;
        }

        public void setHasSummarized(boolean hasSummarized) {
            this.hasSummarized = hasSummarized;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setIsOfficial(boolean isOfficial) {
            this.isOfficial = isOfficial;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public void setHasImg(boolean hasImg) {
            this.hasImg = hasImg;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public void setMobileHelpBigPicture(List<MobileHelpBigPictureEntity> mobileHelpBigPicture) {
            this.mobileHelpBigPicture = mobileHelpBigPicture;
        }

        public void setMobileHelpSmallPicture(List<MobileHelpSmallPictureEntity> mobileHelpSmallPicture) {
            this.mobileHelpSmallPicture = mobileHelpSmallPicture;
        }

        public int getHelpId() {
            return helpId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getTitle() {
            return title;
        }

        public String getHelpText() {
            return helpText;
        }

        public int getStatus() {
            return status;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getLocation() {
            return location;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getFrontendSortTime() {
            return frontendSortTime;
        }

        public boolean isCommentDisabled() {
            return commentDisabled;
        }

        public boolean isHasSummarized() {
            return hasSummarized;
        }

        public boolean isIsDeleted() {
            return isDeleted;
        }

        public boolean isIsOfficial() {
            return isOfficial;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public boolean isHasImg() {
            return hasImg;
        }

        public int getViews() {
            return views;
        }

        public int getComments() {
            return comments;
        }

        public int getUps() {
            return ups;
        }

        public int getEventId() {
            return eventId;
        }

        public List<MobileHelpBigPictureEntity> getMobileHelpBigPicture() {
            return mobileHelpBigPicture;
        }

        public List<MobileHelpSmallPictureEntity> getMobileHelpSmallPicture() {
            return mobileHelpSmallPicture;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and numbers and flags are not, so a null
            // title prints as title='null'. The picture lists print through List.toString, and
            // since their element classes do not override toString, each element shows as class
            // name and hash code.
            return "ReporterHelpEntity{" +
                "helpId=" + helpId +
                ", userId=" + userId +
                ", userNickName='" + userNickName + '\'' +
                ", userHeadImg='" + userHeadImg + '\'' +
                ", title='" + title + '\'' +
                ", helpText='" + helpText + '\'' +
                ", status=" + status +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", location='" + location + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", frontendSortTime='" + frontendSortTime + '\'' +
                ", commentDisabled=" + commentDisabled +
                ", hasSummarized=" + hasSummarized +
                ", isDeleted=" + isDeleted +
                ", isOfficial=" + isOfficial +
                ", recommend=" + recommend +
                ", hasImg=" + hasImg +
                ", views=" + views +
                ", comments=" + comments +
                ", ups=" + ups +
                ", eventId=" + eventId +
                ", mobileHelpBigPicture=" + mobileHelpBigPicture +
                ", mobileHelpSmallPicture=" + mobileHelpSmallPicture +
                '}';
        }

        /**
         * Four-field picture record with no toString, equals or hashCode. priority is stored as
         * given; nothing in this file sorts the list by it.
         */
        public static class MobileHelpBigPictureEntity {

            private int helpId;
            private String imgPath;
            private int priority;
            private String description;

            public void setHelpId(int helpId) {
                this.helpId = helpId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getHelpId() {
                return helpId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public int getPriority() {
                return priority;
            }

            public String getDescription() {
                return description;
            }

        }

        /**
         * Same four fields as MobileHelpBigPictureEntity but a separate type, so one cannot be put
         * in the other's list without copying the fields across.
         */
        public static class MobileHelpSmallPictureEntity {

            private int helpId;
            private String imgPath;
            private int priority;
            private String description;

            public void setHelpId(int helpId) {
                this.helpId = helpId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getHelpId() {
                return helpId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public int getPriority() {
                return priority;
            }

            public String getDescription() {
                return description;
            }
        }
    }

    /**
     * One entry of commentList. It holds a comment's own data and, in the parent fields, data of
     * another comment copied in as plain values rather than a reference to another
     * CommentListEntity.
     */
    public static class CommentListEntity {

        private int commentId;
        /**
         * Not checked against the helpId of ReporterHelpDetail.reporterHelp; the list can hold
         * entries with any helpId.
         */
        private int helpId;
        /**
         * parentCommentId and parentUserId are Strings while commentId and commentUserId are ints,
         * so matching a parent to another entry needs a conversion, and an unset parent is null
         * rather than 0.
         */
        private String parentCommentId;
        private String parentUserId;
        private String parentUserNickName;
        /**
         * A separate field, so it does not change when the parent entry's own commentText is
         * changed.
         */
        private String parentCommentText;
        private int commentUserId;
        private String commentUserNickName;
        private String commentUserHeadImg;
        private String commentText;
        private String commentTime;
        private boolean hasImg;
        private boolean isOfficial;
        private boolean isSummary;
        /**
         * Stored count, not derived; nothing here counts entries whose parentCommentId equals this
         * commentId.
         */
        private int replyCount;
        private int ups;
        /**
         * ups and downs are independent counters with no check that they are non-negative.
         */
        private int downs;
        private List<MobileHelpCommentBigPictureEntity> mobileHelpCommentBigPicture;
        private List<MobileHelpCommentSmallPictureEntity> mobileHelpCommentSmallPicture;

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setHelpId(int helpId) {
            this.helpId = helpId;
        }

        public void setParentCommentId(String parentCommentId) {
            this.parentCommentId = parentCommentId;
        }

        public void setParentUserId(String parentUserId) {
            this.parentUserId = parentUserId;
        }

        public void setParentUserNickName(String parentUserNickName) {
            this.parentUserNickName = parentUserNickName;
        }

        public void setParentCommentText(String parentCommentText) {
            this.parentCommentText = parentCommentText;
        }

        public void setCommentUserId(int commentUserId) {
            this.commentUserId = commentUserId;
        }

        public void setCommentUserNickName(String commentUserNickName) {
            this.commentUserNickName = commentUserNickName;
        }

        public void setCommentUserHeadImg(String commentUserHeadImg) {
            this.commentUserHeadImg = commentUserHeadImg;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setHasImg(boolean hasImg) {
            this.hasImg = hasImg;
        }

        /**
         * As in ReporterHelpEntity, the flag accessors keep the is prefix: setIsOfficial pairs
         * with isIsOfficial, and setIsSummary with isIsSummary.
         */
        public void setIsOfficial(boolean isOfficial) {
            this.isOfficial = isOfficial;
        }

        public void setIsSummary(boolean isSummary) {
            this.isSummary = isSummary;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

        public void setDowns(int downs) {
            this.downs = downs;
        }

        public void setMobileHelpCommentBigPicture(List<MobileHelpCommentBigPictureEntity> mobileHelpCommentBigPicture) {
            this.mobileHelpCommentBigPicture = mobileHelpCommentBigPicture;
        }

        public void setMobileHelpCommentSmallPicture(List<MobileHelpCommentSmallPictureEntity> mobileHelpCommentSmallPicture) {
            this.mobileHelpCommentSmallPicture = mobileHelpCommentSmallPicture;
        }

        public int getCommentId() {
            return commentId;
        }

        public int getHelpId() {
            return helpId;
        }

        public String getParentCommentId() {
            return parentCommentId;
        }

        public String getParentUserId() {
            return parentUserId;
        }

        public String getParentUserNickName() {
            return parentUserNickName;
        }

        public String getParentCommentText() {
            return parentCommentText;
        }

        public int getCommentUserId() {
            return commentUserId;
        }

        public String getCommentUserNickName() {
            return commentUserNickName;
        }

        public String getCommentUserHeadImg() {
            return commentUserHeadImg;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public boolean isHasImg() {
            return hasImg;
        }

        public boolean isIsOfficial() {
            return isOfficial;
        }

        public boolean isIsSummary() {
            return isSummary;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getUps() {
            return ups;
        }

        public int getDowns() {
            return downs;
        }

        public List<MobileHelpCommentBigPictureEntity> getMobileHelpCommentBigPicture() {
            return mobileHelpCommentBigPicture;
        }

        public List<MobileHelpCommentSmallPictureEntity> getMobileHelpCommentSmallPicture() {
            return mobileHelpCommentSmallPicture;
        }

        @Override
        public String toString() {
            // Same layout as ReporterHelpEntity.toString: the parent String fields are quoted, so
            // a comment with no parent shows parentCommentId='null', and picture elements print
            // with Object's default text.
            return "CommentListEntity{" +
                "commentId=" + commentId +
                ", helpId=" + helpId +
                ", parentCommentId='" + parentCommentId + '\'' +
                ", parentUserId='" + parentUserId + '\'' +
                ", parentUserNickName='" + parentUserNickName + '\'' +
                ", parentCommentText='" + parentCommentText + '\'' +
                ", commentUserId=" + commentUserId +
                ", commentUserNickName='" + commentUserNickName + '\'' +
                ", commentUserHeadImg='" + commentUserHeadImg + '\'' +
                ", commentText='" + commentText + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", hasImg=" + hasImg +
                ", isOfficial=" + isOfficial +
                ", isSummary=" + isSummary +
                ", replyCount=" + replyCount +
                ", ups=" + ups +
                ", downs=" + downs +
                ", mobileHelpCommentBigPicture=" + mobileHelpCommentBigPicture +
                ", mobileHelpCommentSmallPicture=" + mobileHelpCommentSmallPicture +
                '}';
        }

        /**
         * Same shape as the post picture classes but keyed by associateId instead of helpId, so
         * code written for MobileHelpBigPictureEntity cannot read these without changes.
         */
        public static class MobileHelpCommentBigPictureEntity {

            /**
             * No link to commentId is enforced; the value is whatever setAssociateId received, and
             * 0 before that.
             */
            private int associateId;
            private String imgPath;
            private int priority;
            private String description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getAssociateId() {
                return associateId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public int getPriority() {
                return priority;
            }

            public String getDescription() {
                return description;
            }

        }

        /**
         * Separate type from MobileHelpCommentBigPictureEntity with identical fields; neither has
         * toString, equals or hashCode.
         */
        public static class MobileHelpCommentSmallPictureEntity {

            private int associateId;
            private String imgPath;
            private int priority;
            private String description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getAssociateId() {
                return associateId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public int getPriority() {
                return priority;
            }

            public String getDescription() {
                return description;
            }

        }
    }
}
