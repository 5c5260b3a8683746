/*
 * Holds one payload made of two lists, pinned entries and activity entries, and each entry is a
 * plain bean with a getter and a setter per field and no logic of its own. Activity entries nest a
 * TitleImgEntity that carries image URLs in three sizes. Every class in this graph implements
 * Serializable, so the whole object, both lists included, can pass through Java serialization
 * provided the list implementations and any description value are serializable as well. Nothing is
 * validated or defaulted: references that were never set stay null, and numbers stay 0.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * Either list is null until its setter runs, and neither getter substitutes an empty list, so
 * callers must check before iterating; the getters hand back the stored list itself, so edits made
 * through it change this object.
 */
public class HuoDongPaiList implements Serializable{

    /**
     * Entries are kept in the order the setter's list holds them; nothing here sorts or
     * deduplicates them.
     */
    private List<PinnedListEntity> pinnedList;
    private List<ActivityListEntity> activityList;

    public void setPinnedList(List<PinnedListEntity> pinnedList) {
        this.pinnedList = pinnedList;
    }

    public List<PinnedListEntity> getPinnedList() {
        return pinnedList;
    }

    public void setActivityList(List<ActivityListEntity> activityList) {
        this.activityList = activityList;
    }

    public List<ActivityListEntity> getActivityList() {
        return activityList;
    }

    /**
     * One pinned entry: contentTypeId and contentId are stored side by side and identify the
     * pinned content, and the category id, name and colour triple mirrors the one in
     * ActivityListEntity; priority is kept exactly as set and nothing in this class orders by it.
     */
    public static class PinnedListEntity implements Serializable{
        private int pinnedId;
        private int contentTypeId;
        private int categoryId;
        private String categoryName;
        /**
         * Kept as raw text; no format check happens here, so any later colour parsing must cope
         * with whatever string was set, including null.
         */
        private String categoryColor;

        private int contentId;
        private String pinnedTitle;
        private String pinnedImg;
        private int priority;

        public int getContentTypeId() {
            return contentTypeId;
        }

        public void setContentTypeId(int contentTypeId) {
            this.contentTypeId = contentTypeId;
        }

        public void setPinnedId(int pinnedId) {
            this.pinnedId = pinnedId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setPinnedTitle(String pinnedTitle) {
            this.pinnedTitle = pinnedTitle;
        }

        public void setPinnedImg(String pinnedImg) {
            this.pinnedImg = pinnedImg;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getPinnedId() {
            return pinnedId;
        }

        public int getContentId() {
            return contentId;
        }

        public String getPinnedTitle() {
            return pinnedTitle;
        }

        public String getPinnedImg() {
            return pinnedImg;
        }

        public int getPriority() {
            return priority;
        }

        //categoryId categoryName categoryColor
        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryColor() {
            return categoryColor;
        }

        public void setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
        }
    }

    /**
     * One activity entry, with its schedule, sign-up window, counters and a nested title image;
     * all values are stored as given, with no cross-field checks such as end after start.
     */
    public static class ActivityListEntity implements Serializable{
        private int activityId;
        private int categoryId;
        private String categoryName;
        private String categoryColor;

        private String title;
        private int titleImgId;
        /**
         * Cost is text, not a number, so amounts arrive in whatever wording was set and are never
         * summed or compared here.
         */
        private String cost;
        private String location;
        private String originator;
        /**
         * All five time fields are plain strings; none is parsed here, so ordering by
         * frontendSortTime or comparing apply times relies on the caller parsing them or on their
         * text sorting correctly.
         */
        private String startTime;
        private String endTime;
        private String applyStartTime;
        private String applyEndTime;
        /**
         * When needApply is false the applyStartTime and applyEndTime values are still stored and
         * returned; nothing here clears them.
         */
        private boolean needApply;
        /**
         * The single setter setIsPinned writes this field, and isPinned() and isIsPinned() both
         * read it, so the two readers always agree.
         */
        private boolean isPinned;
        private String frontendSortTime;
        private TitleImgEntity titleImg;
        /**
         * The four counters default to 0 when never set, so 0 cannot be told apart from "not
         * supplied".
         */
        private int applyCount;
        private int upCount;
        private int commentCount;
        private int viewCount;

        /**
         * Returns the same field as isIsPinned().
         */
        public boolean isPinned() {
            return isPinned;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleImgId(int titleImgId) {
            this.titleImgId = titleImgId;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setOriginator(String originator) {
            this.originator = originator;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setApplyStartTime(String applyStartTime) {
            this.applyStartTime = applyStartTime;
        }

        public void setApplyEndTime(String applyEndTime) {
            this.applyEndTime = applyEndTime;
        }

        public void setNeedApply(boolean needApply) {
            this.needApply = needApply;
        }

        public void setIsPinned(boolean isPinned) {
            this.isPinned = isPinned;
        }

        public void setFrontendSortTime(String frontendSortTime) {
            this.frontendSortTime = frontendSortTime;
        }

        public void setTitleImg(TitleImgEntity titleImg) {
            this.titleImg = titleImg;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryColor() {
            return categoryColor;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleImgId() {
            return titleImgId;
        }

        public String getCost() {
            return cost;
        }

        public String getLocation() {
            return location;
        }

        public String getOriginator() {
            return originator;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getApplyStartTime() {
            return applyStartTime;
        }

        public String getApplyEndTime() {
            return applyEndTime;
        }

        public boolean isNeedApply() {
            return needApply;
        }

        /**
         * Same value as isPinned(); both readers exist side by side over one field.
         */
        public boolean isIsPinned() {
            return isPinned;
        }

        public String getFrontendSortTime() {
            return frontendSortTime;
        }

        public TitleImgEntity getTitleImg() {
            return titleImg;
        }

        /**
         * Strings are wrapped in quotes even when null, so an unset title prints as title='null';
         * titleImg is printed through its own toString, and the four counters are not included.
         */
        @Override
        public String toString() {
            return "ActivityListEntity{" +
                    "activityId=" + activityId +
                    ", categoryId=" + categoryId +
                    ", categoryName='" + categoryName + '\'' +
                    ", categoryColor='" + categoryColor + '\'' +
                    ", title='" + title + '\'' +
                    ", titleImgId=" + titleImgId +
                    ", cost='" + cost + '\'' +
                    ", location='" + location + '\'' +
                    ", originator='" + originator + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", applyStartTime='" + applyStartTime + '\'' +
                    ", applyEndTime='" + applyEndTime + '\'' +
                    ", needApply=" + needApply +
                    ", isPinned=" + isPinned +
                    ", frontendSortTime='" + frontendSortTime + '\'' +
                    ", titleImg=" + titleImg +
                    '}';
        }

        /**
         * Image record for an activity title; the three URLs are independent strings and nothing
         * ensures that any of them is set.
         */
        public static class TitleImgEntity implements Serializable{
            private int associateId;
            private String bigFormatUrl;
            private String mediumFormatUrl;
            private String smallFormatUrl;
            private int priority;
            /**
             * Declared as Object, so it takes any value; serializing the enclosing object fails
             * with NotSerializableException if the value set here is neither null nor
             * serializable.
             */
            private Object description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setBigFormatUrl(String bigFormatUrl) {
                this.bigFormatUrl = bigFormatUrl;
            }

            public void setMediumFormatUrl(String mediumFormatUrl) {
                this.mediumFormatUrl = mediumFormatUrl;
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

            public String getMediumFormatUrl() {
                return mediumFormatUrl;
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

            /**
             * Prints description through its own toString, or null when unset; URLs appear in
             * quotes.
             */
            @Override
            public String toString() {
                return "TitleImgEntity{" +
                        "associateId=" + associateId +
                        ", bigFormatUrl='" + bigFormatUrl + '\'' +
                        ", mediumFormatUrl='" + mediumFormatUrl + '\'' +
                        ", smallFormatUrl='" + smallFormatUrl + '\'' +
                        ", priority=" + priority +
                        ", description=" + description +
                        '}';
            }
        }
    }
}
