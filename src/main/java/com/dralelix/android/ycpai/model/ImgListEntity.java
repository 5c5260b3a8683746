/*
 * Describes one image as a plain serializable bean with three URL sizes, alt text, a priority and
 * a description, plus a relation id and a ref string. It is built through an all-fields
 * constructor, can be edited through setters, and does no checking or defaulting.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

public class ImgListEntity implements Serializable{

    private int relId;
    private String ref;
    private String bigUrl;
    private String midUrl;
    private String smallUrl;
    private String alt;
    private int priority;
    private String desc;

    /**
     * Arguments are assigned in declaration order; five adjacent parameters are Strings, so
     * swapping bigUrl and midUrl, for example, still compiles and silently stores them in the
     * wrong fields.
     */
    public ImgListEntity(int relId, String ref, String bigUrl, String midUrl, String smallUrl, String alt, int priority, String desc) {
        this.relId = relId;
        this.ref = ref;
        this.bigUrl = bigUrl;
        this.midUrl = midUrl;
        this.smallUrl = smallUrl;
        this.alt = alt;
        this.priority = priority;
        this.desc = desc;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getMidUrl() {
        return midUrl;
    }

    public void setMidUrl(String midUrl) {
        this.midUrl = midUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Every string field is quoted even when null, so a missing alt prints as alt='null'.
     */
    @Override
    public String toString() {
        return "ImgListEntity{" +
                "relId=" + relId +
                ", ref='" + ref + '\'' +
                ", bigUrl='" + bigUrl + '\'' +
                ", midUrl='" + midUrl + '\'' +
                ", smallUrl='" + smallUrl + '\'' +
                ", alt='" + alt + '\'' +
                ", priority=" + priority +
                ", desc='" + desc + '\'' +
                '}';
    }
}
