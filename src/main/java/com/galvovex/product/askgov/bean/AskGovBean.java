/*
 * A Serializable record of one ask-government item. The list adapter and the submit screen pass it
 * through Bundles and read its title, time, status, group and file id.
 */
package com.galvovex.product.askgov.bean;

import java.io.Serializable;

/**
 * 问政
 */
public class AskGovBean implements Serializable {
    /**
     * Unlike the other fields, fileId is public, so it can be written directly as well as through
     * setFileId.
     */
    public int fileId;
    private int groupId;
    private String title;
    private String imageUrl;
    private String publishtime;
    private int currentStatus;
    private int evaluation;
    private int isOpen;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returned as stored text. The adapter displays it without formatting. publishtime,
     * currentStatus and isOpen have no setters in this class.
     */
    public String getPublishtime() {
        return publishtime;
    }

    /**
     * Read by AskGovAdapter.statusText. Codes 1, 2 and 5 have their own labels, and every other
     * value shows the default label.
     */
    public int getCurrentStatus() {
        return currentStatus;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
