/*
 * Models a list of collected content entries, each with publisher details, text, counters,
 * location strings and a list of associated images. All three classes are plain holders with a
 * getter and a setter for each field and no checks. Their values are whatever a caller or
 * deserializer puts in. The deleted flag is reached through setIsDeleted and isIsDeleted.
 */
package com.dralelix.android.ycpai.model;

import java.util.List;

public class Collection {
    /**
     * This is null until setCollectionList is called. The getter hands back this same list object,
     * so changes made through it affect this holder.
     */
    private List<CollectionListEntity> collectionList;

    public void setCollectionList(List<CollectionListEntity> collectionList) {
        this.collectionList = collectionList;
    }

    public List<CollectionListEntity> getCollectionList() {
        return collectionList;
    }

    /**
     * Nothing ties associateImgCount to the size of contentAssociateImg, so a caller must set both
     * to keep them consistent.
     */
    public static class CollectionListEntity {
        /**
         * The ids default to 0 when unset, so within this class 0 cannot be told apart from a
         * missing value.
         */
        private int collectionTypeId;
        private int contentId;
        private int contentDetailTypeId;
        /**
         * Defaults to false when unset.
         */
        private boolean isDeleted;
        /**
         * Time values in this class are stored as strings and not parsed here, so their format is
         * whatever was set.
         */
        private String collectTime;
        private int publisherId;
        private String publisherNickName;
        private String publisherHeadImg;
        private int status;
        private String contentTitle;
        private String contentText;
        private String contentTitleImg;
        private int associateImgCount;
        private String publishTime;
        /**
         * This is also an unparsed string; any ordering by it happens outside this class.
         */
        private String frontendSortTime;
        /**
         * This is a String rather than a boolean, so any test on it has to compare text.
         */
        private String isRecommended;
        /**
         * Coordinates are stored as strings too, and no numeric range is checked.
         */
        private String longitude;
        private String latitude;
        private String location;
        /**
         * The counters start at 0 and accept any int, including negative ones.
         */
        private int views;
        private int comments;
        private int ups;
        private List<ContentAssociateImgEntity> contentAssociateImg;

        public void setCollectionTypeId(int collectionTypeId) {
            this.collectionTypeId = collectionTypeId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setContentDetailTypeId(int contentDetailTypeId) {
            this.contentDetailTypeId = contentDetailTypeId;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public void setPublisherId(int publisherId) {
            this.publisherId = publisherId;
        }

        public void setPublisherNickName(String publisherNickName) {
            this.publisherNickName = publisherNickName;
        }

        public void setPublisherHeadImg(String publisherHeadImg) {
            this.publisherHeadImg = publisherHeadImg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public void setContentTitleImg(String contentTitleImg) {
            this.contentTitleImg = contentTitleImg;
        }

        public void setAssociateImgCount(int associateImgCount) {
            this.associateImgCount = associateImgCount;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setFrontendSortTime(String frontendSortTime) {
            this.frontendSortTime = frontendSortTime;
        }

        public void setIsRecommended(String isRecommended) {
            this.isRecommended = isRecommended;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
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

        /**
         * Stores the list object passed in, not a copy.
         */
        public void setContentAssociateImg(List<ContentAssociateImgEntity> contentAssociateImg) {
            this.contentAssociateImg = contentAssociateImg;
        }

        public int getCollectionTypeId() {
            return collectionTypeId;
        }

        public int getContentId() {
            return contentId;
        }

        public int getContentDetailTypeId() {
            return contentDetailTypeId;
        }

        public boolean isIsDeleted() {
            return isDeleted;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public int getPublisherId() {
            return publisherId;
        }

        public String getPublisherNickName() {
            return publisherNickName;
        }

        public String getPublisherHeadImg() {
            return publisherHeadImg;
        }

        public int getStatus() {
            return status;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getContentText() {
            return contentText;
        }

        public String getContentTitleImg() {
            return contentTitleImg;
        }

        public int getAssociateImgCount() {
            return associateImgCount;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getFrontendSortTime() {
            return frontendSortTime;
        }

        public String getIsRecommended() {
            return isRecommended;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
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

        /**
         * Returns the stored list itself, so a caller that changes it changes this entry.
         */
        public List<ContentAssociateImgEntity> getContentAssociateImg() {
            return contentAssociateImg;
        }

        /**
         * One associated image with two URL strings, an int priority and a description. The
         * priority is only stored; nothing here sorts by it.
         */
        public static class ContentAssociateImgEntity {
            private int associateId;
            private String bigFormatUrl;
            private String smallFormatUrl;
            private int priority;
            private String description;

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

            public void setDescription(String description) {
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

            /**
             * Returns the priority as set, or 0 if it was never set.
             */
            public int getPriority() {
                return priority;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
