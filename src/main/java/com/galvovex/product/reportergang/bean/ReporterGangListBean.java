/*
 * One entry in the report list, filled either from JSON or by hand through the setters.
 * ReporterGangPresenter and SearchRequester parse arrays of it, and the detail presenters read its
 * fileId to request the topic. The nested Attachment is also the attachment type of
 * ReportDetailBean.ListBean.
 */
package com.galvovex.product.reportergang.bean;

import java.io.Serializable;

/**
 * 报料列表项：markStatus 为报料状态
 */
public class ReporterGangListBean implements Serializable {
    /**
     * Sent as fileId to reporterTopicDetail by ReportListPresenterImpl and
     * ReporterTopicDetailPresenter.
     */
    private int fileId;
    private int type;
    private int sourceType;
    private String title;
    private String content;
    private String createTime;
    private String picTitle;
    /**
     * ReporterGangPresenter asks the server for reports with one markStatus value, where 0 means
     * every status.
     */
    private int markStatus;
    private int userID;
    private String user;
    private String userIcon;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * 附件：图片或视频（picUrl 为视频封面）
     */
    public static class Attachment implements Serializable {
        /**
         * Kept as the raw number from the server; picUrl is read only for the video case named
         * above.
         */
        private int type;
        private String url;
        private String picUrl;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
