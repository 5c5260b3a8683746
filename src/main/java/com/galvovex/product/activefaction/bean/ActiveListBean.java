/*
 * Holds one activity in a list. It is parsed from the list field of
 * ActivePresenter.ActiveListResponse, which both ActivePresenter and ActiveListPresenter use, and
 * from the activeTop response. Most fields have getters and setters. picTitle, linkattr, signup
 * and type are only read after parsing. catName, costName and regionName can only be set, because
 * they have no getter.
 */
package com.galvovex.product.activefaction.bean;

import java.io.Serializable;

/**
 * 活动列表项
 */
public class ActiveListBean implements Serializable {
    /**
     * A numeric id here. ActiveDetailPresenter.loadDetail takes fileId as a String, so this value
     * has to be converted before it is passed there.
     */
    private int fileId;
    private String title;
    private String address;
    /**
     * cat and cost are the raw category and cost values from the server. catName and costName are
     * separate display names.
     */
    private String cat;
    private String cost;
    private String startTime;
    private String endTime;
    private String startSignTime;
    private String endSignTime;
    /**
     * A single picture URL for the list row. The detail bean carries a whole image list instead.
     */
    private String imageUrl;
    private String picTitle;
    private String linkattr;
    private int signup;
    /**
     * status has a setter, so the app can overwrite the server value after loading; signup and
     * type cannot be changed.
     */
    private int status;
    private int type;
    private String catName;
    private String costName;
    private String regionName;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartSignTime() {
        return startSignTime;
    }

    public void setStartSignTime(String startSignTime) {
        this.startSignTime = startSignTime;
    }

    public String getEndSignTime() {
        return endSignTime;
    }

    public void setEndSignTime(String endSignTime) {
        this.endSignTime = endSignTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public String getLinkattr() {
        return linkattr;
    }

    public int getSignup() {
        return signup;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
