/*
 * Constructor-filled record for one feed entry, with no setters. Its fields match
 * LiveDetailData.RecordsEntity, except that the time field is named time rather than liveTime.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 直播/事件列表的一条：发布者、标签、内容、时间、图片和视频
 */
public class EventLiveData implements Serializable {

    private String nickName;
    private String avatar;
    private String typeName;
    /**
     * Stored as the string given; nothing here parses it into a color.
     */
    private String typeColor;
    private String text;
    private String time;
    /**
     * imgList and video are stored as passed, so a null or shared list reaches callers as it is.
     * Serializing this object also needs ImgListEntity and VideoEntity to be serializable.
     */
    private List<ImgListEntity> imgList;
    private VideoEntity video;

    public EventLiveData(String nickName, String avatar, String typeName, String typeColor, String text,
                         String time, List<ImgListEntity> imgList, VideoEntity video) {
        this.nickName = nickName;
        this.avatar = avatar;
        this.typeName = typeName;
        this.typeColor = typeColor;
        this.text = text;
        this.time = time;
        this.imgList = imgList;
        this.video = video;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeColor() {
        return typeColor;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public List<ImgListEntity> getImgList() {
        return imgList;
    }

    public VideoEntity getVideo() {
        return video;
    }
}
