/*
 * Gson-mapped live broadcast. main is the broadcast itself and list holds its posts. Both use
 * MainEntity, so a post and the broadcast share fields such as title, user and publish time. The
 * broadcast's config carries a banner and video streams, each with live and playback URLs and a
 * status string.
 */
package com.galvovex.product.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播：main 为直播信息，list 为直播内容
 */
public class LivingResponse implements Serializable {
    /**
     * Null when the JSON has no main object.
     */
    private MainEntity main;
    /**
     * The posts that LivingListAdapter renders, in the order the JSON sends them.
     */
    private ArrayList<MainEntity> list;

    public MainEntity getMain() {
        return main;
    }

    public ArrayList<MainEntity> getList() {
        return list;
    }

    /**
     * 直播信息或一条直播内容
     */
    public static class MainEntity implements Serializable {
        /**
         * A field the JSON omits reads as 0 or null, because Gson leaves unset fields at their
         * Java defaults.
         */
        private int fileId;
        private String title;
        private String content;
        private String publishtime;
        private String startTime;
        private int status;
        private int type;
        private String user;
        private String userIcon;
        /**
         * Stream settings. They may be null for an entry that has no config object, such as a
         * post.
         */
        private ConfigEntity config;

        public int getFileId() {
            return fileId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUser() {
            return user;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public ConfigEntity getConfig() {
            return config;
        }
    }

    /**
     * 直播的视频流
     */
    public static class ConfigEntity implements Serializable {
        private String appBannerUrl;
        private ArrayList<VideoEntity> videos;

        public String getAppBannerUrl() {
            return appBannerUrl;
        }

        public ArrayList<VideoEntity> getVideos() {
            return videos;
        }
    }

    /**
     * 一路视频流：type 1 为点播
     */
    public static class VideoEntity implements Serializable {
        /**
         * The existing class comment gives type 1 as video on demand. Other values are not
         * interpreted in this class.
         */
        private int type;
        private String appLiveUrl;
        private String appPlaybackUrl;
        private String currentStatus;

        public int getType() {
            return type;
        }

        public String getAppLiveUrl() {
            return appLiveUrl;
        }

        /**
         * 回放地址（直播结束后）
         */
        public String getAppPlaybackUrl() {
            return appPlaybackUrl;
        }

        /**
         * 这一路流的状态，"1" 为正在推流
         */
        public String getCurrentStatus() {
            return currentStatus;
        }
    }
}
