/*
 * Holds the list data for one screen: an optional pinned list and a content list, each entry a
 * plain bean filled through setters. NewsList only stores the two lists and returns them as
 * stored. ContentListEntity describes one row of the content list and owns two lists of picture
 * entries. PinnedListEntity describes one pinned item with its own image URL and priority. Numeric
 * fields here are ints, so a field never set reads 0, which cannot be told apart from a real zero.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 关注模块 列表数据
 */
public class NewsList
{
    /**
     * Both lists stay null until their setters run, so check for null and not only for an empty
     * list. Unlike NewsContent, NewsList and PinnedListEntity are not Serializable.
     */
    private List<PinnedListEntity> pinnedList;
    private List<ContentListEntity> contentList;

    public void setPinnedList(List<PinnedListEntity> pinnedList) {
        this.pinnedList = pinnedList;
    }

    public void setContentList(List<ContentListEntity> contentList) {
        this.contentList = contentList;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this
     * NewsList.
     */
    public List<PinnedListEntity> getPinnedList() {
        return pinnedList;
    }

    public List<ContentListEntity> getContentList() {
        return contentList;
    }

    /**
     * A static nested class, so it can be created without a NewsList instance. It is Serializable,
     * but its two picture-entry classes are inner classes: serializing a row that has pictures
     * also writes out the enclosing ContentListEntity that each entry refers to.
     */
    public static class ContentListEntity implements Serializable {
        /**
         * Kept apart from sortTime below. Nothing in this class derives one from the other, so
         * each holds only what its own setter was given.
         */
        private String frontendSortTime;

        public String getFrontendSortTime() {
            return frontendSortTime;
        }

        public void setFrontendSortTime(String frontendSortTime) {
            this.frontendSortTime = frontendSortTime;
        }

        /**
         * contentId, channelId, typeId, homeShow and detailShow are ints here, whereas NewsContent
         * holds the same names as Strings. Moving a value between the two needs a conversion, e.g.
         * Integer.parseInt("12") to 12 one way and String.valueOf(12) the other.
         */
        private int contentId;
        private int channelId;
        private int typeId;
        private int homeShow;
        private int detailShow;
        private String title;
        private String summary;
        private String sortTime;
        private String publishTime;
        private String recommend;
        private String longitude;
        private String latitude;
        private String location;
        private String titleImg;
        /**
         * The counts default to 0, and the getters return them as stored with no null case, unlike
         * the String counts in NewsContent.
         */
        private int views;
        private int comments;
        private int ups;
        /**
         * Tag label and colour are both plain text. The colour's format is not checked here, so it
         * is passed on exactly as set.
         */
        private String categoryTagName;
        private String categoryTagColor;
        /**
         * Both picture lists stay null until set, and their getters return the stored references,
         * not copies.
         */
        private List<MobileContentPictureEntity> mobileContentPicture;
        private List<MobileContentInsidePictureEntity> mobileContentInsidePicture;

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setHomeShow(int homeShow) {
            this.homeShow = homeShow;
        }

        public void setDetailShow(int detailShow) {
            this.detailShow = detailShow;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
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

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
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

        public void setCategoryTagName(String categoryTagName) {
            this.categoryTagName = categoryTagName;
        }

        public void setCategoryTagColor(String categoryTagColor) {
            this.categoryTagColor = categoryTagColor;
        }

        public void setMobileContentPicture(List<MobileContentPictureEntity> mobileContentPicture) {
            this.mobileContentPicture = mobileContentPicture;
        }

        public void setMobileContentInsidePicture(List<MobileContentInsidePictureEntity> mobileContentInsidePicture) {
            this.mobileContentInsidePicture = mobileContentInsidePicture;
        }

        public int getContentId() {
            return contentId;
        }

        public int getChannelId() {
            return channelId;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getHomeShow() {
            return homeShow;
        }

        public int getDetailShow() {
            return detailShow;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getSortTime() {
            return sortTime;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRecommend() {
            return recommend;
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

        public String getTitleImg() {
            return titleImg;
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

        public String getCategoryTagName() {
            return categoryTagName;
        }

        public String getCategoryTagColor() {
            return categoryTagColor;
        }

        public List<MobileContentPictureEntity> getMobileContentPicture() {
            return mobileContentPicture;
        }

        public List<MobileContentInsidePictureEntity> getMobileContentInsidePicture() {
            return mobileContentInsidePicture;
        }

        /**
         * Declared without static, so each instance is bound to a ContentListEntity and is created
         * as entity.new MobileContentPictureEntity(). From a static context a bare new
         * MobileContentPictureEntity() does not compile. Its priority is an int, so entries can be
         * ordered by comparing numbers directly.
         */
        public class MobileContentPictureEntity implements Serializable{
            /**
             * Carries its own contentId, which is set independently and never compared with the
             * enclosing row's contentId.
             */
            private int contentId;
            private String imgPath;
            private int priority;
            private String description;

            public void setContentId(int contentId) {
                this.contentId = contentId;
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

            public int getContentId() {
                return contentId;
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
         * Also an inner class bound to a ContentListEntity and created through an instance of it.
         * It has imgRef, imgSrc and imgAlt text fields but no priority field, so the only order
         * these entries have is their position in the list.
         */
        public class MobileContentInsidePictureEntity implements Serializable {
            private int contentId;
            private String imgRef;
            private String imgSrc;
            private String imgAlt;
            private String description;

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public void setImgRef(String imgRef) {
                this.imgRef = imgRef;
            }

            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }

            public void setImgAlt(String imgAlt) {
                this.imgAlt = imgAlt;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getContentId() {
                return contentId;
            }

            public String getImgRef() {
                return imgRef;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public String getImgAlt() {
                return imgAlt;
            }

            public String getDescription() {
                return description;
            }
        }
    }
    /**
     * Static nested like ContentListEntity, so it is built without an outer instance. Its names
     * differ from the content row's: contentTypeId where that class has typeId, and imgUrl where
     * it has titleImg. Code that maps a pinned item to a content row has to pair those fields by
     * hand.
     */
    public static class PinnedListEntity {
        private int pinnedId;
        private int channelId;
        private int contentId;
        private int contentTypeId;
        private String title;
        private String imgUrl;
        /**
         * Nothing in this class sorts by priority, so any ordering is left to the code that reads
         * the list; an unset priority reads 0.
         */
        private int priority;
        private String categoryTagName;
        private String categoryTagColor;

        public void setPinnedId(int pinnedId) {
            this.pinnedId = pinnedId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setContentTypeId(int contentTypeId) {
            this.contentTypeId = contentTypeId;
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

        public void setCategoryTagName(String categoryTagName) {
            this.categoryTagName = categoryTagName;
        }

        public void setCategoryTagColor(String categoryTagColor) {
            this.categoryTagColor = categoryTagColor;
        }

        public int getPinnedId() {
            return pinnedId;
        }

        public int getChannelId() {
            return channelId;
        }

        public int getContentId() {
            return contentId;
        }

        public int getContentTypeId() {
            return contentTypeId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the URL text as set, null if it was never set; it is not checked or resolved
         * here.
         */
        public String getImgUrl() {
            return imgUrl;
        }

        public int getPriority() {
            return priority;
        }

        public String getCategoryTagName() {
            return categoryTagName;
        }

        public String getCategoryTagColor() {
            return categoryTagColor;
        }
    }
}
