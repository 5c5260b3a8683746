/*
 * Wraps one response made of a status code, two messages and a data block that holds a list of
 * reporter events. The outer object holds the status fields and DataEntity holds only the event
 * list. Each EventListEntity describes one event with two lists of image entries, and each entry
 * has two URL fields and a priority. All classes are plain beans with no checks: unset ints read
 * 0, unset booleans false, unset doubles 0.0 and unset references null.
 */
package com.dralelix.android.ycpai.model;

import java.util.List;

public class ReporterEventList {

    /**
     * A primitive int, so a response whose status code was never set reads 0, and code checking
     * for a particular status cannot tell that case apart from a real 0.
     */
    private int statusCode;
    private String statusMsg;
    private String userMsg;
    private DataEntity data;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getUserMsg() {
        return userMsg;
    }

    /**
     * Returns null until setData runs, so check the result before calling getEventList on it.
     */
    public DataEntity getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints statusMsg and userMsg without quotes. data prints through DataEntity, which has
        // no toString of its own, so it shows Object's class-name-and-hash form rather than the
        // events.
        return "ReporterEventList{" +
                "statusCode=" + statusCode +
                ", statusMsg=" + statusMsg +
                ", userMsg=" + userMsg +
                ", data=" + data +
                '}';
    }

    /**
     * Holds only the event list. If setEventList never ran, getEventList returns null rather than
     * an empty list, so both cases need handling.
     */
    public static class DataEntity {
        private List<EventListEntity> eventList;

        public void setEventList(List<EventListEntity> eventList) {
            this.eventList = eventList;
        }

        public List<EventListEntity> getEventList() {
            return eventList;
        }

        public static class EventListEntity {

            private int eventId;
            private int userId;
            private String userNickName;
            private String userHeadImg;
            private String eventTitle;
            private String eventText;
            /**
             * A boolean here, where NewsContent keeps recommend as a String; an unset flag reads
             * false.
             */
            private boolean recommend;
            private int status;
            private String publishTime;
            private boolean hasEventImg;
            /**
             * longitude and latitude are doubles here rather than the Strings used in NewsContent.
             * An unset position reads 0.0, 0.0 and cannot be told apart from a real point at those
             * coordinates.
             */
            private double longitude;
            private double latitude;
            private String location;
            private int views;
            private int comments;
            private int ups;
            private boolean commentDisabled;
            private boolean hasSummarized;
            private boolean isDeleted;
            private String shareUrl;
            /**
             * A list of title-image entries, unlike the single String titleImg in NewsContent;
             * like mobileEventImg it stays null until set.
             */
            private List<TitleImgEntity> titleImg;
            private List<MobileEventImgEntity> mobileEventImg;

            //多一个发布时间
            private String frontendSortTime ;

            public String getFrontendSortTime() {
                return frontendSortTime;
            }

            public void setFrontendSortTime(String frontendSortTime) {
                this.frontendSortTime = frontendSortTime;
            }

            /**
             * Reads the same field as isIsDeleted() below, so both always return the same value,
             * and setIsDeleted is the only setter that changes it.
             */
            public boolean isDeleted() {
                return isDeleted;
            }

            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public void setUserHeadImg(String userHeadImg) {
                this.userHeadImg = userHeadImg;
            }

            public void setEventTitle(String eventTitle) {
                this.eventTitle = eventTitle;
            }

            public void setEventText(String eventText) {
                this.eventText = eventText;
            }

            public void setRecommend(boolean recommend) {
                this.recommend = recommend;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public void setHasEventImg(boolean hasEventImg) {
                this.hasEventImg = hasEventImg;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            public void setUps(int ups) {
                this.ups = ups;
            }

            public void setCommentDisabled(boolean commentDisabled) {
                this.commentDisabled = commentDisabled;
            }

            public void setHasSummarized(boolean hasSummarized) {
                this.hasSummarized = hasSummarized;
            }

            public void setIsDeleted(boolean isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setTitleImg(List<TitleImgEntity> titleImg) {
                this.titleImg = titleImg;
            }

            public void setMobileEventImg(List<MobileEventImgEntity> mobileEventImg) {
                this.mobileEventImg = mobileEventImg;
            }

            /**
             * The getters return each field exactly as stored. Primitive fields have no null case,
             * while the String and List fields may be null.
             */
            public int getEventId() {
                return eventId;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public String getEventTitle() {
                return eventTitle;
            }

            public String getEventText() {
                return eventText;
            }

            public boolean isRecommend() {
                return recommend;
            }

            public int getStatus() {
                return status;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public boolean isHasEventImg() {
                return hasEventImg;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public String getLocation() {
                return location;
            }

            public int getViews() {
                return views;
            }

            public int getComments() {
                return comments;
            }

            public int getUps() {
                return ups;
            }

            public boolean isCommentDisabled() {
                return commentDisabled;
            }

            public boolean isHasSummarized() {
                return hasSummarized;
            }

            public boolean isIsDeleted() {
                return isDeleted;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public List<TitleImgEntity> getTitleImg() {
                return titleImg;
            }

            public List<MobileEventImgEntity> getMobileEventImg() {
                return mobileEventImg;
            }

            @Override
            public String toString() {
                // Quotes most text fields but prints shareUrl bare. The two image lists print
                // through elements that have no toString of their own, so each image shows only as
                // a class name and hash.
                return "EventListEntity{" +
                        "eventId=" + eventId +
                        ", userId=" + userId +
                        ", userNickName='" + userNickName + '\'' +
                        ", userHeadImg='" + userHeadImg + '\'' +
                        ", eventTitle='" + eventTitle + '\'' +
                        ", eventText='" + eventText + '\'' +
                        ", recommend=" + recommend +
                        ", status=" + status +
                        ", publishTime='" + publishTime + '\'' +
                        ", hasEventImg=" + hasEventImg +
                        ", longitude=" + longitude +
                        ", latitude=" + latitude +
                        ", location='" + location + '\'' +
                        ", views=" + views +
                        ", comments=" + comments +
                        ", ups=" + ups +
                        ", commentDisabled=" + commentDisabled +
                        ", hasSummarized=" + hasSummarized +
                        ", isDeleted=" + isDeleted +
                        ", shareUrl=" + shareUrl +
                        ", titleImg=" + titleImg +
                        ", mobileEventImg=" + mobileEventImg +
                        '}';
            }

            /**
             * Differs from MobileEventImgEntity only in the type of priority, a String here and an
             * int there. String comparison puts "10" before "9", so ordering title images
             * numerically requires parsing priority first.
             */
            public static class TitleImgEntity {

                private int associateId;
                /**
                 * Two separate URL fields. Either may be null independently, and neither getter
                 * falls back to the other.
                 */
                private String bigFormatUrl;
                private String smallFormatUrl;
                private String priority;
                private String description;

                public void setAssociateId(int associateId) {
                    this.associateId = associateId;
                }

                public void setBigFormatUrl(String bigFormatUrl) {
                    this.bigFormatUrl = bigFormatUrl;
                }

                public void setSmallFormatUrl(String smallFormatUrl) {
                    this.smallFormatUrl = smallFormatUrl;
                }

                public void setPriority(String priority) {
                    this.priority = priority;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getAssociateId() {
                    return associateId;
                }

                public String getBigFormatUrl() {
                    return bigFormatUrl;
                }

                public String getSmallFormatUrl() {
                    return smallFormatUrl;
                }

                /**
                 * Returns the raw text. Integer.parseInt throws NumberFormatException on null, ""
                 * or non-digit text, so a caller that parses it must handle those cases.
                 */
                public String getPriority() {
                    return priority;
                }

                public String getDescription() {
                    return description;
                }
            }

            /**
             * Static nested like TitleImgEntity, so either can be created without an event
             * instance. Its int priority reads 0 when unset, so in an ascending sort unset entries
             * come before any positive priority.
             */
            public static class MobileEventImgEntity {

                private int associateId;
                private String bigFormatUrl;
                private String smallFormatUrl;
                private int priority;
                private String description;

                public void setAssociateId(int associateId) {
                    this.associateId = associateId;
                }

                public void setBigFormatUrl(String bigFormatUrl) {
                    this.bigFormatUrl = bigFormatUrl;
                }

                public void setSmallFormatUrl(String smallFormatUrl) {
                    this.smallFormatUrl = smallFormatUrl;
                }

                public void setPriority(int priority) {
                    this.priority = priority;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getAssociateId() {
                    return associateId;
                }

                public String getBigFormatUrl() {
                    return bigFormatUrl;
                }

                public String getSmallFormatUrl() {
                    return smallFormatUrl;
                }

                /**
                 * Returns the int as stored. The setter has no range check, so negative values
                 * come back unchanged.
                 */
                public int getPriority() {
                    return priority;
                }

                public String getDescription() {
                    return description;
                }
            }
        }
    }
}
