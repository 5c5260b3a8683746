/*
 * Holds one reporter event as a tree of plain Serializable value objects: the outer object carries
 * the event record plus an interaction list and a comment list, and each of those element types
 * carries its own image lists. Nothing here loads, validates or derives data; every field is
 * filled through its setter and read back unchanged through its getter. Lists are stored and
 * returned by reference, so the caller that set a list, this object and anyone holding a returned
 * list all see the same mutations. Four of the image classes have no toString override, so logging
 * the whole tree prints those elements as default object identity strings.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * Instances can go through Java serialization only if the List objects actually stored, and any
 * value put into an Object-typed field, are themselves serializable, because the declared List and
 * Object types do not guarantee it. No serialVersionUID is declared, so the runtime derives one
 * from the class structure; adding, removing or retyping a field makes bytes serialized before
 * that change fail to deserialize with InvalidClassException.
 */
public class ReporterEventDetail implements Serializable {

    /**
     * Null until setReporterEvent is called; toString then prints "reporterEvent=null" rather than
     * failing.
     */
    private ReporterEventEntity reporterEvent;
    /**
     * Kept exactly as passed in, with no copy, sort or duplicate check, so its order and contents
     * are whatever the setter received.
     */
    private List<InteractionListEntity> interactionList;
    /**
     * Stored as given, like interactionList; nothing here keeps its size in step with the comments
     * counter on ReporterEventEntity.
     */
    private List<CommentListEntity> commentList;

    public void setReporterEvent(ReporterEventEntity reporterEvent) {
        this.reporterEvent = reporterEvent;
    }

    public void setInteractionList(List<InteractionListEntity> interactionList) {
        this.interactionList = interactionList;
    }

    public void setCommentList(List<CommentListEntity> commentList) {
        this.commentList = commentList;
    }

    public ReporterEventEntity getReporterEvent() {
        return reporterEvent;
    }

    /**
     * Returns the stored reference itself, so adding or removing elements through it changes this
     * object's state; returns null when no list was ever set, so callers that iterate must check
     * for null first.
     */
    public List<InteractionListEntity> getInteractionList() {
        return interactionList;
    }

    public List<CommentListEntity> getCommentList() {
        return commentList;
    }

    @Override
    public String toString() {
        // Concatenation calls toString on each part: a null part prints as "null", an empty list
        // as "[]", and the event and list elements use their own overrides, so their fields appear
        // nested inside this text.
        return "ReporterEventDetail{" +
                "reporterEvent=" + reporterEvent +
                ", interactionList=" + interactionList +
                ", commentList=" + commentList +
                '}';
    }

    /**
     * Flat record of one event: identity numbers, author and reporter display data, title and
     * text, flags, counters, coordinates and two image lists. Every field is independent; no
     * setter checks or adjusts another field, so combinations such as hasEventImg true with a null
     * or empty mobileEventImg are stored as given.
     */
    public static class ReporterEventEntity implements Serializable{

        /**
         * The primitive int, double and boolean fields start at 0, 0.0 and false, so a value that
         * was never set cannot be told apart from an explicit zero or false.
         */
        private int eventId;
        private int userId;
        private int reporterId;
        private String userNickName;
        private String userHeadImg;
        private String eventTitle;
        private String eventText;
        private boolean recommend;
        private int status;
        /**
         * publishTime and frontendSortTime are raw strings; nothing here parses or formats them,
         * so comparing them directly orders by characters, not by time, unless the text format
         * happens to sort that way.
         */
        private String publishTime;
        private String frontendSortTime;
        /**
         * Longitude and latitude default to 0.0, which is itself a valid coordinate, so a missing
         * position cannot be detected from these two fields alone; location is separate free text
         * with no link to them.
         */
        private double longitude;
        private double latitude;
        private String location;
        private boolean hasEventImg;
        /**
         * views, comments and ups are copied in as given; nothing increments them or ties comments
         * to the size of the outer commentList, so they can drift from it after local edits.
         */
        private int views;
        private int comments;
        private int ups;
        private boolean commentDisabled;
        private boolean hasSummarized;
        /**
         * Because the field is named isDeleted, its accessors are setIsDeleted and isIsDeleted;
         * bean-style reflection derives the property name "isDeleted" from them, so renaming
         * either the field or the accessors changes what such code finds.
         */
        private boolean isDeleted;
        private String shareUrl;
        /**
         * Plain values like the others; their accessors are declared at the end of the class
         * rather than next to the other setters and getters.
         */
        private String reporterRealName;
        private String reporterHeadImg;
        /**
         * Two independent lists with different element types: TitleImgEntity keeps priority as
         * Object while MobileEventImgEntity keeps it as int, so code that orders both lists by
         * priority must handle each type separately.
         */
        private List<TitleImgEntity> titleImg;
        private List<MobileEventImgEntity> mobileEventImg;

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setReporterId(int reporterId) {
            this.reporterId = reporterId;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public void setEventText(String eventText) {
            this.eventText = eventText;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setFrontendSortTime(String frontendSortTime) {
            this.frontendSortTime = frontendSortTime;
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

        public void setHasEventImg(boolean hasEventImg) {
            this.hasEventImg = hasEventImg;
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

        public void setCommentDisabled(boolean commentDisabled) {
            this.commentDisabled = commentDisabled;
        }

        public void setHasSummarized(boolean hasSummarized) {
            this.hasSummarized = hasSummarized;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }


        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show
         * through getTitleImg.
         */
        public void setTitleImg(List<TitleImgEntity> titleImg) {
            this.titleImg = titleImg;
        }

        public void setMobileEventImg(List<MobileEventImgEntity> mobileEventImg) {
            this.mobileEventImg = mobileEventImg;
        }

        public int getEventId() {
            return eventId;
        }

        public int getUserId() {
            return userId;
        }

        public int getReporterId() {
            return reporterId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventText() {
            return eventText;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public int getStatus() {
            return status;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getFrontendSortTime() {
            return frontendSortTime;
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

        public boolean isHasEventImg() {
            return hasEventImg;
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

        public boolean isCommentDisabled() {
            return commentDisabled;
        }

        public boolean isHasSummarized() {
            return hasSummarized;
        }

        public boolean isIsDeleted() {
            return isDeleted;
        }

        public String getShareUrl() {
            return shareUrl;
        }


        /**
         * Like the other list getters, returns the stored reference or null, never an empty
         * default.
         */
        public List<TitleImgEntity> getTitleImg() {
            return titleImg;
        }

        public List<MobileEventImgEntity> getMobileEventImg() {
            return mobileEventImg;
        }

        public String getReporterHeadImg() {
            return reporterHeadImg;
        }

        public void setReporterHeadImg(String reporterHeadImg) {
            this.reporterHeadImg = reporterHeadImg;
        }

        public String getReporterRealName() {
            return reporterRealName;
        }

        public void setReporterRealName(String reporterRealName) {
            this.reporterRealName = reporterRealName;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and numbers and flags are not, so a null string
            // prints as 'null', indistinguishable from the literal text "null". Elements of
            // titleImg and mobileEventImg have no toString override, so they print as class name
            // and hash code instead of their URLs.
            return "ReporterEventEntity{" +
                    "eventId=" + eventId +
                    ", userId=" + userId +
                    ", reporterId=" + reporterId +
                    ", userNickName='" + userNickName + '\'' +
                    ", userHeadImg='" + userHeadImg + '\'' +
                    ", eventTitle='" + eventTitle + '\'' +
                    ", eventText='" + eventText + '\'' +
                    ", recommend=" + recommend +
                    ", status=" + status +
                    ", publishTime='" + publishTime + '\'' +
                    ", frontendSortTime='" + frontendSortTime + '\'' +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", location='" + location + '\'' +
                    ", hasEventImg=" + hasEventImg +
                    ", views=" + views +
                    ", comments=" + comments +
                    ", ups=" + ups +
                    ", commentDisabled=" + commentDisabled +
                    ", hasSummarized=" + hasSummarized +
                    ", isDeleted=" + isDeleted +
                    ", shareUrl='" + shareUrl + '\'' +
                    ", reporterRealName='" + reporterRealName + '\'' +
                    ", reporterHeadImg='" + reporterHeadImg + '\'' +
                    ", titleImg=" + titleImg +
                    ", mobileEventImg=" + mobileEventImg +
                    '}';
        }

        /**
         * One title image: an associateId, a large-format and a small-format URL string, and
         * untyped priority and description. With no toString override, it appears in logs only as
         * its default identity string.
         */
        public static class TitleImgEntity implements Serializable{

            private int associateId;
            private String bigFormatUrl;
            private String smallFormatUrl;
            /**
             * Declared as Object, so any value type is accepted; a reader must test with
             * instanceof before casting, because a wrong cast throws ClassCastException where the
             * value is read, not where it was stored.
             */
            private Object priority;
            private Object description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setBigFormatUrl(String bigFormatUrl) {
                this.bigFormatUrl = bigFormatUrl;
            }

            public void setSmallFormatUrl(String smallFormatUrl) {
                this.smallFormatUrl = smallFormatUrl;
            }

            public void setPriority(Object priority) {
                this.priority = priority;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getAssociateId() {
                return associateId;
            }

            public String getBigFormatUrl() {
                return bigFormatUrl;
            }

            public String getSmallFormatUrl() {
                return smallFormatUrl;
            }

            public Object getPriority() {
                return priority;
            }

            public Object getDescription() {
                return description;
            }
        }

        /**
         * Same shape as TitleImgEntity except that priority is an int, defaulting to 0 when never
         * set; it has no toString override either.
         */
        public static class MobileEventImgEntity implements Serializable{

            private int associateId;
            private String bigFormatUrl;
            private String smallFormatUrl;
            private int priority;
            /**
             * Untyped like the description in TitleImgEntity, so the same instanceof check applies
             * before any cast.
             */
            private Object description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setBigFormatUrl(String bigFormatUrl) {
                this.bigFormatUrl = bigFormatUrl;
            }

            public void setSmallFormatUrl(String smallFormatUrl) {
                this.smallFormatUrl = smallFormatUrl;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getAssociateId() {
                return associateId;
            }

            public String getBigFormatUrl() {
                return bigFormatUrl;
            }

            public String getSmallFormatUrl() {
                return smallFormatUrl;
            }

            public int getPriority() {
                return priority;
            }

            public Object getDescription() {
                return description;
            }
        }
    }

    /**
     * One interaction on the event, with the author's identity, display data, text, timestamp
     * string, IP string, two flags and an image list. eventId is stored separately in each
     * element, and nothing checks that it matches the enclosing event's eventId.
     */
    public static class InteractionListEntity  implements Serializable{

        private int interactionId;
        private int eventId;
        private int userId;
        private String userNickName;
        private String userRealName;
        private int userTypeId;
        private String userTypeName;
        private String userHeadImg;
        private String interactionText;
        private String interactionTime;
        /**
         * Kept as a plain string with no format check or parsing.
         */
        private String interactionIp;
        /**
         * Not derived from mobileInteractionImg; the flag and the list are set independently and
         * may disagree.
         */
        private boolean hasImg;
        /**
         * Named isSummary, so its accessors are setIsSummary and isIsSummary, following the same
         * pattern as isDeleted on the event record.
         */
        private boolean isSummary;
        private List<MobileInteractionImgEntity> mobileInteractionImg;

        public void setInteractionId(int interactionId) {
            this.interactionId = interactionId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public void setUserTypeId(int userTypeId) {
            this.userTypeId = userTypeId;
        }

        public void setUserTypeName(String userTypeName) {
            this.userTypeName = userTypeName;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public void setInteractionText(String interactionText) {
            this.interactionText = interactionText;
        }

        public void setInteractionTime(String interactionTime) {
            this.interactionTime = interactionTime;
        }

        public void setInteractionIp(String interactionIp) {
            this.interactionIp = interactionIp;
        }

        public void setHasImg(boolean hasImg) {
            this.hasImg = hasImg;
        }

        public void setIsSummary(boolean isSummary) {
            this.isSummary = isSummary;
        }

        /**
         * Keeps the caller's list reference, so edits made through either the caller's copy or
         * getMobileInteractionImg affect both.
         */
        public void setMobileInteractionImg(List<MobileInteractionImgEntity> mobileInteractionImg) {
            this.mobileInteractionImg = mobileInteractionImg;
        }

        public int getInteractionId() {
            return interactionId;
        }

        public int getEventId() {
            return eventId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public int getUserTypeId() {
            return userTypeId;
        }

        public String getUserTypeName() {
            return userTypeName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getInteractionText() {
            return interactionText;
        }

        public String getInteractionTime() {
            return interactionTime;
        }

        public String getInteractionIp() {
            return interactionIp;
        }

        public boolean isHasImg() {
            return hasImg;
        }

        public boolean isIsSummary() {
            return isSummary;
        }

        public List<MobileInteractionImgEntity> getMobileInteractionImg() {
            return mobileInteractionImg;
        }

        @Override
        public String toString() {
            // The image list prints through the list's own toString, which calls the override in
            // MobileInteractionImgEntity, so each image's URLs and priority appear in full here.
            return "InteractionListEntity{" +
                    "interactionId=" + interactionId +
                    ", eventId=" + eventId +
                    ", userId=" + userId +
                    ", userNickName='" + userNickName + '\'' +
                    ", userRealName='" + userRealName + '\'' +
                    ", userTypeId=" + userTypeId +
                    ", userTypeName='" + userTypeName + '\'' +
                    ", userHeadImg='" + userHeadImg + '\'' +
                    ", interactionText='" + interactionText + '\'' +
                    ", interactionTime='" + interactionTime + '\'' +
                    ", interactionIp='" + interactionIp + '\'' +
                    ", hasImg=" + hasImg +
                    ", isSummary=" + isSummary +
                    ", mobileInteractionImg=" + mobileInteractionImg +
                    '}';
        }

        /**
         * An image attached to an interaction, with the same fields and types as
         * MobileEventImgEntity. Unlike that class it overrides toString, which is what makes its
         * values readable inside InteractionListEntity's output.
         */
        public static class MobileInteractionImgEntity   implements Serializable{

            private int associateId;
            private String bigFormatUrl;
            private String smallFormatUrl;
            private int priority;
            private Object description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setBigFormatUrl(String bigFormatUrl) {
                this.bigFormatUrl = bigFormatUrl;
            }

            public void setSmallFormatUrl(String smallFormatUrl) {
                this.smallFormatUrl = smallFormatUrl;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getAssociateId() {
                return associateId;
            }

            public String getBigFormatUrl() {
                return bigFormatUrl;
            }

            public String getSmallFormatUrl() {
                return smallFormatUrl;
            }

            public int getPriority() {
                return priority;
            }

            public Object getDescription() {
                return description;
            }

            @Override
            public String toString() {
                // description is Object, so it prints through its own toString, without quotes, or
                // as null when unset.
                return "MobileInteractionImgEntity{" +
                        "associateId=" + associateId +
                        ", bigFormatUrl='" + bigFormatUrl + '\'' +
                        ", smallFormatUrl='" + smallFormatUrl + '\'' +
                        ", priority=" + priority +
                        ", description=" + description +
                        '}';
            }
        }
    }

    /**
     * One comment on the event, carrying its own author data and text together with the parent
     * comment's user id, nickname and text, so the parent's details are available from this object
     * alone. Nothing here checks that parentCommentId refers to another entry of the same list.
     */
    public static class CommentListEntity  implements Serializable{

        private int commentId;
        private int helpId;
        /**
         * When no parent is set, both parent ids stay 0 and the parent nickname and text stay
         * null.
         */
        private int parentCommentId;
        private int parentUserId;
        private String parentUserNickName;
        private String parentCommentText;
        private int commentUserId;
        private String commentUserNickName;
        private String commentUserHeadImg;
        private String commentText;
        private String commentTime;
        private boolean hasImg;
        /**
         * isOfficial and isSummary follow the same naming pattern as isDeleted, giving accessors
         * such as setIsOfficial and isIsOfficial.
         */
        private boolean isOfficial;
        private boolean isSummary;
        /**
         * replyCount, ups and downs are stored as given; nothing recomputes them from other
         * comments in the list or from local edits.
         */
        private int replyCount;
        private int ups;
        private int downs;
        /**
         * Big and small pictures are two separate lists of distinct types; no code here pairs an
         * element of one with an element of the other, so the lists may differ in length and any
         * matching, by index or associateId, is left to the reader.
         */
        private List<MobileHelpCommentBigPictureEntity> mobileHelpCommentBigPicture;
        private List<MobileHelpCommentSmallPictureEntity> mobileHelpCommentSmallPicture;

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setHelpId(int helpId) {
            this.helpId = helpId;
        }

        public void setParentCommentId(int parentCommentId) {
            this.parentCommentId = parentCommentId;
        }

        public void setParentUserId(int parentUserId) {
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

        /**
         * Stores the caller's list itself, the same sharing rule as the other list setters in this
         * file.
         */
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

        public int getParentCommentId() {
            return parentCommentId;
        }

        public int getParentUserId() {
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

        /**
         * Returns the stored list reference or null, like every other list getter here.
         */
        public List<MobileHelpCommentSmallPictureEntity> getMobileHelpCommentSmallPicture() {
            return mobileHelpCommentSmallPicture;
        }

        @Override
        public String toString() {
            // Elements of both picture lists have no toString override, so they print as class
            // name and hash code instead of their imgPath values.
            return "CommentListEntity{" +
                    "commentId=" + commentId +
                    ", helpId=" + helpId +
                    ", parentCommentId=" + parentCommentId +
                    ", parentUserId=" + parentUserId +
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
         * A small picture holds a single imgPath rather than a large and small URL pair. It has
         * the same fields as the big-picture class, but the two types are distinct, so a list of
         * one cannot be assigned to the other's field.
         */
        public static class MobileHelpCommentSmallPictureEntity  implements Serializable{

            private int associateId;
            private String imgPath;
            private int priority;
            /**
             * Untyped, so an instanceof check is needed before casting, as with every description
             * field here.
             */
            private Object description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(Object description) {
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

            public Object getDescription() {
                return description;
            }
        }

        /**
         * Same fields and types as MobileHelpCommentSmallPictureEntity; it also has no toString
         * override, so it prints only as a default identity string.
         */
        public static class MobileHelpCommentBigPictureEntity  implements Serializable{

            private int associateId;
            private String imgPath;
            private int priority;
            private Object description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(Object description) {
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

            public Object getDescription() {
                return description;
            }
        }
    }
}
