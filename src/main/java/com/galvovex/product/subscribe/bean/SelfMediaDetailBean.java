/*
 * Read-only details of one self-media account, parsed from JSON for the detail header and used as
 * search rows, where SearchResultAdapter copies the id, topic, icon and description into an
 * XYEntity.
 */
package com.galvovex.product.subscribe.bean;

import java.io.Serializable;

/**
 * 自媒体号详情
 */
public class SelfMediaDetailBean implements Serializable {
    private String xyID;
    private String topic;
    private String icon;
    private String banner;
    private String description;
    private String tag;
    /**
     * Both counts stay 0 when absent from the JSON.
     */
    private int articleCount;
    private int rssCount;

    public String getXyID() {
        return xyID;
    }

    public String getTopic() {
        return topic;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getRssCount() {
        return rssCount;
    }
}
