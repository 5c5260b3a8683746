/*
 * A serializable holder for a favourited activity's integer file id and title, which are filled in
 * through setters.
 */
package com.galvovex.product.campaign.bean;

import java.io.Serializable;

/**
 * 收藏里的活动
 */
public class ActivityBean implements Serializable {
    private int fileId;
    private String title;

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
