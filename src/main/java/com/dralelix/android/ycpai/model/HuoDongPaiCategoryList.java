/*
 * Wraps a list of activity categories. Each category is a plain record of id, name, display
 * colour, creation and update times, and a manager id for each of the two, read and written
 * through simple accessors. Unlike EventDetailData and HuoDongPaiDetail, neither class here
 * implements Serializable.
 */
package com.dralelix.android.ycpai.model;

import java.util.List;

public class HuoDongPaiCategoryList {

    /**
     * Stored and returned by reference with no copy. It is null until set, so callers must check
     * before iterating.
     */
    private List<ActivityCategoryListEntity> activityCategoryList;

    public List<ActivityCategoryListEntity> getActivityCategoryList() {
        return activityCategoryList;
    }

    public void setActivityCategoryList(List<ActivityCategoryListEntity> activityCategoryList) {
        this.activityCategoryList = activityCategoryList;
    }

    /**
     * Static nested, so instances exist without an outer HuoDongPaiCategoryList.
     */
    public static class ActivityCategoryListEntity {

        private int categoryId;
        private String categoryName;
        private String displayColor;
        /**
         * Times are kept as raw strings and never parsed. The int manager ids read 0 when unset.
         */
        private String rowCreateTime;
        private int createManagerId;
        private String lastUpdateTime;
        private int lastUpdateManagerId;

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

        public String getDisplayColor() {
            return displayColor;
        }

        public void setDisplayColor(String displayColor) {
            this.displayColor = displayColor;
        }

        public String getRowCreateTime() {
            return rowCreateTime;
        }

        public void setRowCreateTime(String rowCreateTime) {
            this.rowCreateTime = rowCreateTime;
        }

        public int getCreateManagerId() {
            return createManagerId;
        }

        public void setCreateManagerId(int createManagerId) {
            this.createManagerId = createManagerId;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public int getLastUpdateManagerId() {
            return lastUpdateManagerId;
        }

        public void setLastUpdateManagerId(int lastUpdateManagerId) {
            this.lastUpdateManagerId = lastUpdateManagerId;
        }
    }
}
