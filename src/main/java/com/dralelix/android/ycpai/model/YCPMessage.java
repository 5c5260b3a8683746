/*
 * Carries one received message as plain fields: sender and receiver ids, the sender's nickname and
 * head image, receive time, type, linked content and comment ids, title, text and a read flag.
 * Values are stored exactly as passed to the thirteen-argument constructor or the setters, with no
 * checks, and toString prints all of them. Being Serializable, an instance can be written out
 * whole by Java serialization.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

public class YCPMessage implements Serializable{

    /**
     * Ids are ints, so after the no-argument constructor an unset id reads as 0 and cannot be told
     * apart from a real id of 0.
     */
    private int msgReceiveId;
    private int sendUserId;
    private String sendUserNickName;
    private String sendUserHeadImg;
    private int receiveUserId;
    private String receiveTime;
    /**
     * msgTypeId and typeIdentity are stored side by side, and nothing checks that they agree.
     */
    private int msgTypeId;
    private String typeIdentity;
    /**
     * contentId and commentId link to other records by number only; nothing here checks that those
     * records exist.
     */
    private int contentId;
    private int commentId;
    private String msgTitle;
    private String msgText;
    /**
     * Read state is a plain flag; setHasRead changes only this object.
     */
    private boolean hasRead;

    public YCPMessage() {
    }

    /**
     * Arguments must follow the field order. Swapped ints or Strings still compile and land in the
     * wrong fields.
     */
    public YCPMessage(int msgReceiveId, int sendUserId, String sendUserNickName, String sendUserHeadImg, int receiveUserId, String receiveTime, int msgTypeId, String typeIdentity, int contentId, int commentId, String msgTitle, String msgText, boolean hasRead) {
        this.msgReceiveId = msgReceiveId;
        this.sendUserId = sendUserId;
        this.sendUserNickName = sendUserNickName;
        this.sendUserHeadImg = sendUserHeadImg;
        this.receiveUserId = receiveUserId;
        this.receiveTime = receiveTime;
        this.msgTypeId = msgTypeId;
        this.typeIdentity = typeIdentity;
        this.contentId = contentId;
        this.commentId = commentId;
        this.msgTitle = msgTitle;
        this.msgText = msgText;
        this.hasRead = hasRead;
    }

    public int getMsgReceiveId() {
        return msgReceiveId;
    }

    public void setMsgReceiveId(int msgReceiveId) {
        this.msgReceiveId = msgReceiveId;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserNickName() {
        return sendUserNickName;
    }

    public void setSendUserNickName(String sendUserNickName) {
        this.sendUserNickName = sendUserNickName;
    }

    public String getSendUserHeadImg() {
        return sendUserHeadImg;
    }

    public void setSendUserHeadImg(String sendUserHeadImg) {
        this.sendUserHeadImg = sendUserHeadImg;
    }

    public int getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getMsgTypeId() {
        return msgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    public String getTypeIdentity() {
        return typeIdentity;
    }

    public void setTypeIdentity(String typeIdentity) {
        this.typeIdentity = typeIdentity;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    /**
     * Ints and the boolean print bare, and string fields print in single quotes, so a null string
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "YCPMessage{" +
                "msgReceiveId=" + msgReceiveId +
                ", sendUserId=" + sendUserId +
                ", sendUserNickName='" + sendUserNickName + '\'' +
                ", sendUserHeadImg='" + sendUserHeadImg + '\'' +
                ", receiveUserId=" + receiveUserId +
                ", receiveTime='" + receiveTime + '\'' +
                ", msgTypeId=" + msgTypeId +
                ", typeIdentity='" + typeIdentity + '\'' +
                ", contentId=" + contentId +
                ", commentId=" + commentId +
                ", msgTitle='" + msgTitle + '\'' +
                ", msgText='" + msgText + '\'' +
                ", hasRead=" + hasRead +
                '}';
    }
}
