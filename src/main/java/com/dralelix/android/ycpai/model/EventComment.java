/*
 * Record of one follow-up reply, filled only through its constructor, since the class has no
 * setters.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 事件跟进的一条回复：头像、名字、身份、内容和图片
 */
public class EventComment implements Serializable {

    private String userHead;
    private String userName;
    private String usertype;
    private String content;
    /**
     * The constructor keeps the array it is given, and getAlbumUrls returns that same array, so
     * element changes made on either side show up in this comment.
     */
    private String[] albumUrls;

    public EventComment(String userHead, String userName, String usertype, String content, String[] albumUrls) {
        this.userHead = userHead;
        this.userName = userName;
        this.usertype = usertype;
        this.content = content;
        this.albumUrls = albumUrls;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getContent() {
        return content;
    }

    public String[] getAlbumUrls() {
        return albumUrls;
    }
}
