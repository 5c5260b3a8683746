/*
 * Wraps the xys list of self-media accounts returned by list and subscription requests. XYEntity
 * is the per-account type passed between the adapter, the presenters and the detail screen, and it
 * is also what app.selfMediaList holds.
 */
package com.galvovex.product.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自媒体号列表
 */
public class XYSelfMediaBean implements Serializable {

    /**
     * Null when the response has no xys field, which is why callers check it before use.
     */
    private ArrayList<XYEntity> xys;

    public ArrayList<XYEntity> getXys() {
        return xys;
    }

    public static class XYEntity implements Serializable {
        private String xyID;
        private String topic;
        private String icon;
        private String description;

        /**
         * Parses one entity with a fresh Gson. Gson returns null for empty input and throws on
         * malformed JSON.
         */
        public static XYEntity objectFromData(String str) {
            return new Gson().fromJson(str, XYEntity.class);
        }

        public String getXyID() {
            return xyID;
        }

        public void setXyID(String xyID) {
            this.xyID = xyID;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
