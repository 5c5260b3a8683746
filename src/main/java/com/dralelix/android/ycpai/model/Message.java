/*
 * Record of one received message, in which only the read flag can change after creation.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 消息（旧版接口 /message/list.do）
 */
public class Message implements Serializable {

    private int msgReceiveId;
    private int msgTypeId;
    private String sendUserNickName;
    private String sendUserHeadImg;
    private String receiveTime;
    private String msgText;
    /**
     * The only field with a setter, so code can mark the message read in memory; nothing in this
     * class passes that change on.
     */
    private boolean hasRead;

    public int getMsgReceiveId() {
        return msgReceiveId;
    }

    public int getMsgTypeId() {
        return msgTypeId;
    }

    public String getSendUserNickName() {
        return sendUserNickName;
    }

    public String getSendUserHeadImg() {
        return sendUserHeadImg;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getMsgText() {
        return msgText;
    }

    /**
     * Because the getter is isHasRead, bean-style introspection sees the property as hasRead.
     */
    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
