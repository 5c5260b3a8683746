/*
 * Serializable category of self-media with its id, name and child list, filled only by JSON
 * parsing (SubscribePresenter.loadCats), since it has getters but no setters.
 */
package com.galvovex.product.subscribe.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自媒体分类和它的子分类
 */
public class CatBean implements Serializable {
    private int catID;
    private String catName;
    /**
     * Null when the JSON has no children field.
     */
    private ArrayList<ChildrenEntity> children;

    public int getCatID() {
        return catID;
    }

    public String getCatName() {
        return catName;
    }

    public ArrayList<ChildrenEntity> getChildren() {
        return children;
    }

    /**
     * 子分类或自媒体号
     */
    public static class ChildrenEntity implements Serializable {
        /**
         * Each child holds both category fields and account fields (xyID, topic, icon,
         * description); the data decides which of them are filled.
         */
        private int catID;
        private String catName;
        private String xyID;
        private String topic;
        private String icon;
        private String description;

        public int getCatID() {
            return catID;
        }

        public String getCatName() {
            return catName;
        }

        public String getXyID() {
            return xyID;
        }

        public String getTopic() {
            return topic;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }
    }
}
