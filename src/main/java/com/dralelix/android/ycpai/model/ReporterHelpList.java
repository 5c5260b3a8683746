/*
 * Holds two independent lists, pinned entries and regular entries, each element a mutable record
 * with setters and getters and no logic. Every class here implements Serializable, so a
 * ReporterHelpList can go through Java serialization as long as the List objects stored in it are
 * serializable too. Setters store references without copying, and fields keep Java defaults until
 * set. Nothing ties a PinnedListEntity to a ReporterHelpListEntity except an equal helpId value,
 * which no code here checks.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the serialization runtime computes one from the class shape;
 * adding or removing members changes it and makes older serialized forms fail to load.
 */
public class ReporterHelpList implements Serializable {

    /**
     * pinnedList and reporterHelpList are set separately and either can stay null; nothing stops
     * the same helpId from appearing in both.
     */
    private List<PinnedListEntity> pinnedList;
    private List<ReporterHelpListEntity> reporterHelpList;

    public void setPinnedList(List<PinnedListEntity> pinnedList) {
        this.pinnedList = pinnedList;
    }

    public void setReporterHelpList(List<ReporterHelpListEntity> reporterHelpList) {
        this.reporterHelpList = reporterHelpList;
    }

    public List<PinnedListEntity> getPinnedList() {
        return pinnedList;
    }

    public List<ReporterHelpListEntity> getReporterHelpList() {
        return reporterHelpList;
    }

    /**
     * Carries the same fields as ReporterHelpDetail.ReporterHelpEntity plus topLevel, but is a
     * separate class with no toString; moving data between the two needs a field-by-field copy.
     */
    public static class ReporterHelpListEntity implements Serializable {

        private int helpId;
        private int userId;
        private String userNickName;
        private String userHeadImg;
        private String title;
        private String helpText;
        /**
         * int with no range check; it reads 0 both before setTopLevel runs and after it is set to
         * 0.
         */
        private int topLevel;
        private boolean recommend;
        private int status;
        private String publishTime;
        private boolean hasImg;
        /**
         * Defaults to 0.0 like latitude; nothing marks whether a coordinate was ever set.
         */
        private double longitude;
        private double latitude;
        private String location;
        /**
         * views, comments and ups are stored counts with no check for negatives and no link to any
         * comment list.
         */
        private int views;
        private int comments;
        private int ups;
        private boolean commentDisabled;
        private boolean hasSummarized;
        private boolean isDeleted;
        private String shareUrl;
        private boolean isOfficial;
        private String frontendSortTime;
        private int eventId;
        private List<MobileHelpBigPictureEntity> mobileHelpBigPicture;
        private List<MobileHelpSmallPictureEntity> mobileHelpSmallPicture;

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public String getFrontendSortTime() {
            return frontendSortTime;
        }

        public void setFrontendSortTime(String frontendSortTime) {
            this.frontendSortTime = frontendSortTime;
        }

        /**
         * Returns the same field as isIsDeleted further down; both getters exist side by side and
         * only setIsDeleted writes the value.
         */
        public boolean isDeleted() {
            return isDeleted;
        }

        /**
         * The only getter for isOfficial here, whereas ReporterHelpEntity names it isIsOfficial,
         * so code reading both classes must use different method names.
         */
        public boolean isOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(boolean isOfficial) {
            this.isOfficial = isOfficial;
        }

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

        public void setTopLevel(int topLevel) {
            this.topLevel = topLevel;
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

        public void setHasImg(boolean hasImg) {
            this.hasImg = hasImg;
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

        public int getTopLevel() {
            return topLevel;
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

        public boolean isHasImg() {
            return hasImg;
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

        public List<MobileHelpBigPictureEntity> getMobileHelpBigPicture() {
            return mobileHelpBigPicture;
        }

        public List<MobileHelpSmallPictureEntity> getMobileHelpSmallPicture() {
            return mobileHelpSmallPicture;
        }

        /**
         * Distinct from the picture class nested in ReporterHelpDetail despite the same fields;
         * this one is Serializable and that one is not, and neither can go in a list of the other.
         */
        public static class MobileHelpBigPictureEntity implements Serializable {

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
         * Declares description first, unlike the big-picture class; field order has no effect on
         * the accessors or on default serialization, which matches fields by name.
         */
        public static class MobileHelpSmallPictureEntity implements Serializable {

            private String description;
            private int helpId;
            private String imgPath;
            private int priority;

            public void setDescription(String description) {
                this.description = description;
            }

            public void setHelpId(int helpId) {
                this.helpId = helpId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public String getDescription() {
                return description;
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
        }
    }

    /**
     * Small record pointing at an entry by helpId; nothing here checks that a matching
     * ReporterHelpListEntity exists in reporterHelpList.
     */
    public static class PinnedListEntity implements Serializable {

        private int pinnedId;
        private int helpId;
        private String title;
        /**
         * Named imgUrl where the picture classes use imgPath; the value is stored as given with no
         * format check.
         */
        private String imgUrl;
        /**
         * Stored as given; nothing in this file orders pinnedList by priority, so list order is
         * whatever the setter received.
         */
        private int priority;

        public void setPinnedId(int pinnedId) {
            this.pinnedId = pinnedId;
        }

        public void setHelpId(int helpId) {
            this.helpId = helpId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getPinnedId() {
            return pinnedId;
        }

        public int getHelpId() {
            return helpId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPriority() {
            return priority;
        }
    }
}
