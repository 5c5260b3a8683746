/*
 * Pairs a server image id with a priority string that the caller fills in after upload.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 上传后的图片：服务器给的id，和它在本次上传中的顺序
 */
public class UploadImage implements Serializable {

    private int id;
    /**
     * The only field with a setter; id stays read-only.
     */
    private String priorityId;

    public int getId() {
        return id;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public void setPriorityId(String priorityId) {
        this.priorityId = priorityId;
    }
}
