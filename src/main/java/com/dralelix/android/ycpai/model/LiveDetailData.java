/*
 * Holds a live page made of three parts: one LiveEntity with title, body, author, share link and
 * images; a list of RecordsEntity entries; and the refresh interval. No level has setters, so
 * nothing in this file changes a value once it is set.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 直播详情：置顶的直播、直播记录和刷新间隔（秒）
 */
public class LiveDetailData implements Serializable {

    private LiveEntity live;
    private List<RecordsEntity> records;
    /**
     * A primitive int, so it is 0 when never assigned.
     */
    private int refreshInterval;

    public LiveEntity getLive() {
        return live;
    }

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public static class LiveEntity implements Serializable {
        private String title;
        private String content;
        private String userName;
        private String userAvatar;
        private String publishTime;
        private String shareUrl;
        /**
         * titleImg is a single image kept apart from imgList. ImgListEntity here is the
         * package-level type, not the nested one of NewHotList or NewsDetail.
         */
        private ImgListEntity titleImg;
        private List<ImgListEntity> imgList;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public ImgListEntity getTitleImg() {
            return titleImg;
        }

        public List<ImgListEntity> getImgList() {
            return imgList;
        }
    }

    /**
     * Has the same fields as EventLiveData, with liveTime in place of time, but it is a separate
     * type with no constructor. Turning one into the other means copying each field.
     */
    public static class RecordsEntity implements Serializable {
        private String nickName;
        private String avatar;
        private String typeName;
        private String typeColor;
        private String text;
        private String liveTime;
        private List<ImgListEntity> imgList;
        /**
         * VideoEntity is likewise the package-level type, and it must be serializable for a record
         * to serialize.
         */
        private VideoEntity video;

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

        public String getLiveTime() {
            return liveTime;
        }

        public List<ImgListEntity> getImgList() {
            return imgList;
        }

        public VideoEntity getVideo() {
            return video;
        }
    }
}
