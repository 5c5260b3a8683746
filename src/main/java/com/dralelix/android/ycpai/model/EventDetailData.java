/*
 * Holds the detail of one event as a plain serializable data object. An EventEntity carries the
 * event's own fields and images, and a list of InteractionListEntity items each carries text, a
 * type label and optional video and image attachments. Every field is private and is read and
 * written only through its own getter and setter, with no checks and no derived values. As a
 * result, unset ints read 0, booleans read false and references read null. The three toString
 * methods nest, so printing the outer object prints the event and every interaction in turn.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable but declares no serialVersionUID, so the serialization runtime computes
 * one from the class shape. Adding, removing or retyping a field changes that value, and streams
 * written before the change then fail to read back with InvalidClassException.
 */
public class EventDetailData implements Serializable {

    /**
     * Null until setEvent is called. The getter returns the stored reference, so changes made
     * through it show up in this object.
     */
    private EventEntity event;
    /**
     * Stored and returned by reference with no copy, so a caller that mutates the returned list
     * mutates this object's state. Null is allowed, so code that iterates must check for it first.
     */
    private List<InteractionListEntity> interactionList;

    public EventEntity getEvent() {
        return event;
    }

    public void setEvent(EventEntity event) {
        this.event = event;
    }

    public List<InteractionListEntity> getInteractionList() {
        return interactionList;
    }

    public void setInteractionList(List<InteractionListEntity> interactionList) {
        this.interactionList = interactionList;
    }

    /**
     * Built by string concatenation, which writes a null field as the text null. Concatenation
     * also calls toString on the event and on the list, and the list prints each element's
     * toString, so the output nests the full event and every interaction.
     */
    @Override
    public String toString() {
        return "EventDetailData{" +
                "event=" + event +
                ", interactionList=" + interactionList +
                '}';
    }

    /**
     * A static nested class, so it serializes without any enclosing EventDetailData. Its
     * serialization still needs ImgListEntity, a same-package type, to be Serializable, because
     * titleImg and imgList are non-transient fields.
     */
    public static class EventEntity implements Serializable{

        /**
         * A primitive id: an entity never given setEventId reads 0 rather than null, so a 0 here
         * cannot be told apart from a missing value.
         */
        private int eventId;
        private String title;
        private String content;
        /**
         * userId and reporterId are separate ids, each followed by its own name and avatar fields.
         * Setting one group never touches the other.
         */
        private int userId;
        private String userName;
        private String userAvatar;
        private int reporterId;
        private String reporterName;
        private String reporterAvatar;
        private String location;
        /**
         * statusCatg and statusColor are independent strings. Nothing here keeps a colour
         * consistent with its category, and the colour stays as text and is never parsed.
         */
        private String statusCatg;
        private String statusColor;
        private String shareUrl;
        /**
         * Both times are raw strings, so parsing or ordering them is up to the caller.
         * frontendSortTime is not derived from publishTime and may differ from it.
         */
        private String publishTime;
        private String frontendSortTime;
        /**
         * Counters are plain ints that start at 0, and their setters accept any int, negatives
         * included.
         */
        private int views;
        private int comments;
        private int ups;
        /**
         * utName and utColor form another pair of free strings with no link enforced between them.
         */
        private String utName;
        private String utColor;
        /**
         * titleImg is a single image held apart from imgList. It is not taken from the list, and
         * the list need not contain it.
         */
        private ImgListEntity titleImg;
        private List<ImgListEntity> imgList;

        public String getUtName() {
            return utName;
        }

        public void setUtName(String utName) {
            this.utName = utName;
        }

        public String getUtColor() {
            return utColor;
        }

        public void setUtColor(String utColor) {
            this.utColor = utColor;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getReporterId() {
            return reporterId;
        }

        public void setReporterId(int reporterId) {
            this.reporterId = reporterId;
        }

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getReporterName() {
            return reporterName;
        }

        public void setReporterName(String reporterName) {
            this.reporterName = reporterName;
        }

        public String getReporterAvatar() {
            return reporterAvatar;
        }

        public void setReporterAvatar(String reporterAvatar) {
            this.reporterAvatar = reporterAvatar;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getStatusCatg() {
            return statusCatg;
        }

        public void setStatusCatg(String statusCatg) {
            this.statusCatg = statusCatg;
        }

        public String getStatusColor() {
            return statusColor;
        }

        public void setStatusColor(String statusColor) {
            this.statusColor = statusColor;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getFrontendSortTime() {
            return frontendSortTime;
        }

        public void setFrontendSortTime(String frontendSortTime) {
            this.frontendSortTime = frontendSortTime;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getUps() {
            return ups;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

        public ImgListEntity getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(ImgListEntity titleImg) {
            this.titleImg = titleImg;
        }

        /**
         * Returns the same list object that setImgList stored, so the entity and the caller share
         * it.
         */
        public List<ImgListEntity> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListEntity> imgList) {
            this.imgList = imgList;
        }

        /**
         * Lists every field in declaration order, with string fields wrapped in single quotes. An
         * unset title therefore prints title='null' and an empty one prints title=''. titleImg and
         * imgList print through their own toString.
         */
        @Override
        public String toString() {
            return "EventEntity{" +
                    "eventId=" + eventId +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    ", reporterId=" + reporterId +
                    ", reporterName='" + reporterName + '\'' +
                    ", reporterAvatar='" + reporterAvatar + '\'' +
                    ", location='" + location + '\'' +
                    ", statusCatg='" + statusCatg + '\'' +
                    ", statusColor='" + statusColor + '\'' +
                    ", shareUrl='" + shareUrl + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", frontendSortTime='" + frontendSortTime + '\'' +
                    ", views=" + views +
                    ", comments=" + comments +
                    ", ups=" + ups +
                    ", utName='" + utName + '\'' +
                    ", utColor='" + utColor + '\'' +
                    ", titleImg=" + titleImg +
                    ", imgList=" + imgList +
                    '}';
        }
    }

    /**
     * Static nested and Serializable like EventEntity. Its video and imgList fields mean that
     * serializing it also needs VideoEntity and ImgListEntity to be Serializable.
     */
    public static class InteractionListEntity implements Serializable{

        private String nickName;
        private String avatar;
        private String typeName;
        private String typeColor;
        private String text;
        private String interactionTime;
        /**
         * Read through isIsSummary and written through setIsSummary. It is false until set.
         */
        private boolean isSummary;
        /**
         * hasVideo and hasImg are flags stored apart from video and imgList. hasVideo can be true
         * while video is null, and imgList can hold items while hasImg is false. A reader that
         * checks only the flag may still meet a null video or list.
         */
        private boolean hasVideo;
        private VideoEntity video;
        private boolean hasImg;
        private List<ImgListEntity> imgList;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeColor() {
            return typeColor;
        }

        public void setTypeColor(String typeColor) {
            this.typeColor = typeColor;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getInteractionTime() {
            return interactionTime;
        }

        public void setInteractionTime(String interactionTime) {
            this.interactionTime = interactionTime;
        }

        public boolean isIsSummary() {
            return isSummary;
        }

        public void setIsSummary(boolean isSummary) {
            this.isSummary = isSummary;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
        }

        public VideoEntity getVideo() {
            return video;
        }

        public void setVideo(VideoEntity video) {
            this.video = video;
        }

        public boolean isHasImg() {
            return hasImg;
        }

        public void setHasImg(boolean hasImg) {
            this.hasImg = hasImg;
        }

        public List<ImgListEntity> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListEntity> imgList) {
            this.imgList = imgList;
        }

        /**
         * Prints the flags as true or false and the video through its own toString. A missing
         * video prints as video=null.
         */
        @Override
        public String toString() {
            return "InteractionListEntity{" +
                    "nickName='" + nickName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", typeColor='" + typeColor + '\'' +
                    ", text='" + text + '\'' +
                    ", interactionTime='" + interactionTime + '\'' +
                    ", isSummary=" + isSummary +
                    ", hasVideo=" + hasVideo +
                    ", video=" + video +
                    ", hasImg=" + hasImg +
                    ", imgList=" + imgList +
                    '}';
        }
    }
}
