/*
 * Holds the activity detail that ActiveDetailPresenter.loadDetail parses from the activeDetail
 * response with JsonUtils.fromJson. It has no setters, so every field comes from the JSON. It is
 * Serializable so it can be passed between screens.
 */
package com.galvovex.product.activefaction.bean;

import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动详情；images 为活动图片组
 */
public class ActiveDetailBean implements Serializable {
    /**
     * Kept as a String here, while ActiveListBean stores fileId as an int.
     */
    private String fileId;
    private String title;
    private String attAbstract;
    private String content;
    private String cost;
    private int discussClosed;
    private String startTime;
    private String endTime;
    private String startSignTime;
    private String endSignTime;
    private String linkattr;
    private String picTitle;
    private int signup;
    private int status;
    private int type;
    /**
     * Unlike the other fields this is public and has no getter, so it is read directly. Its
     * element type comes from the news detail module.
     */
    public ArrayList<NewsDetailResponse.ImagesBean> images;

    public String getFileId() {
        return fileId;
    }

    public String getTitle() {
        return title;
    }

    public String getAttAbstract() {
        return attAbstract;
    }

    public String getContent() {
        return content;
    }

    public String getCost() {
        return cost;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartSignTime() {
        return startSignTime;
    }

    public String getEndSignTime() {
        return endSignTime;
    }

    public String getLinkattr() {
        return linkattr;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public int getSignup() {
        return signup;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
