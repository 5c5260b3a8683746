/*
 * Serializable holder for an author to follow. Getters and setters cover the ID, name, URL and
 * description. duty and isSubAuthor can be set but are not read anywhere in this class.
 */
package com.galvovex.product.newsdetail.bean;

import java.io.Serializable;

/**
 * 要关注的作者
 */
public class FocusData implements Serializable {
    private int id;
    private String name;
    private String url;
    private String description;
    private String duty;
    /**
     * With Gson the JSON key is the field name, isSubAuthor. The setter uses setIsSubAuthor rather
     * than the usual boolean naming.
     */
    private boolean isSubAuthor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setIsSubAuthor(boolean isSubAuthor) {
        this.isSubAuthor = isSubAuthor;
    }
}
