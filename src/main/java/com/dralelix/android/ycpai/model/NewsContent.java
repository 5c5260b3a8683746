/*
 * Holds one followed-content item with its detail fields, nearly all kept as text, plus two
 * picture lists and a comment-disabled flag. Values arrive either through the all-fields
 * constructor or one setter at a time. The getters hand them back unchanged, except that views and
 * comments come back as an empty string instead of null. The class shares no state and needs no
 * call order. It is Serializable, so an instance can be written out in full, which works only
 * while the objects in both picture lists are serializable too.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 关注内容详情信息model类
 */
public class NewsContent implements Serializable
{
    /**
     * Counts and coordinates in this class (views, ups, comments, attachImgCount, longitude,
     * latitude) are Strings, so a caller doing arithmetic must parse them first and handle null or
     * non-numeric text itself.
     */
    private String summary;//简介
    private String sortTime;//排序时间
    private String homeShow;//在首页展现
    /**
     * A different element type from the NewsPicture list below, so the two lists are not
     * interchangeable; either may be null when neither a setter nor the constructor supplied it.
     */
    private List<NewsInsidePicture> mobileContentInsidePicture;//正文插图
    private String detailShow;//在内容详情中显示
    private String location;//地点
    private String channelId;//频道Id
    private String channelName;//频道名称
    private String recommend;//是否推荐
    private String contentId;//内容ID
    private String title;//内容标题
    private String author;//编辑
    private String managerId;
    private String managerName;//审核人姓名
    private String reporterId;
    private String reporterName;//记者
    private String mobileText;//移动正文
    private String publishTime;//发布时间
    private String views;//浏览量
    private String attachImgCount;
    private String titleImg;//大标题图片
    private String longitude;//经度
    private String latitude;//纬度
    private String ups;//点赞数
    private String comments;//评论数
    private String typeId;
    private List<NewsPicture> mobileContentPicture;//首页推荐的项目

    //分享URL
    private String shareUrl ;

    //是否禁止评论
    private boolean commentDisabled ;

    /**
     * Leaves every reference field null and commentDisabled false; objects built this way are
     * filled through the setters.
     */
    public NewsContent()
    {

    }
        /**
         * Takes managerName first, ahead of summary, so the argument order differs from the field
         * order above. Twenty-six of the twenty-nine parameters are Strings, so a swapped pair
         * still compiles; match each argument to its parameter name. Lists are stored as the
         * references passed in, so later changes to the caller's list also show through this
         * object.
         */
        public NewsContent(String managerName, String summary, String sortTime, String homeShow,
            List<NewsInsidePicture> mobileContentInsidePicture,
            String detailShow, String location, String channelId,
            String channelName, String recommend, String contentId,
            String title, String author, String managerId, String reporterId,
            String reporterName, String mobileText, String publishTime,
            String views, String attachImgCount, String titleImg,
            String longitude, String latitude, String ups, String comments,
            String typeId, List<NewsPicture> mobileContentPicture,
            String shareUrl, boolean commentDisabled) {
        super();
        // Assigns every parameter with no checks, so null and empty values are kept exactly as
        // given.
        this.managerName = managerName;
        this.summary = summary;
        this.sortTime = sortTime;
        this.homeShow = homeShow;
        this.mobileContentInsidePicture = mobileContentInsidePicture;
        this.detailShow = detailShow;
        this.location = location;
        this.channelId = channelId;
        this.channelName = channelName;
        this.recommend = recommend;
        this.contentId = contentId;
        this.title = title;
        this.author = author;
        this.managerId = managerId;
        this.reporterId = reporterId;
        this.reporterName = reporterName;
        this.mobileText = mobileText;
        this.publishTime = publishTime;
        this.views = views;
        this.attachImgCount = attachImgCount;
        this.titleImg = titleImg;
        this.longitude = longitude;
        this.latitude = latitude;
        this.ups = ups;
        this.comments = comments;
        this.typeId = typeId;
        this.mobileContentPicture = mobileContentPicture;
        this.shareUrl = shareUrl;
        this.commentDisabled = commentDisabled;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSortTime() {
        return sortTime;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into sortTime.
     */
    public void setSortTime(String sortDate) {
        this.sortTime = sortDate;
    }

    public String getHomeShow() {
        return homeShow;
    }

    public void setHomeShow(String homeShow) {
        this.homeShow = homeShow;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this object.
     */
    public List<NewsInsidePicture> getMobileContentInsidePicture() {
        return mobileContentInsidePicture;
    }

    public void setMobileContentInsidePicture(List<NewsInsidePicture> mobileContentInsidePicture) {
        this.mobileContentInsidePicture = mobileContentInsidePicture;
    }

    public String getDetailShow() {
        return detailShow;
    }

    public void setDetailShow(String detailShow) {
        this.detailShow = detailShow;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getMobileText() {
        return mobileText;
    }

    public void setMobileText(String mobileText) {
        this.mobileText = mobileText;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Turns a null count into an empty string, so a view can show it without a null check. A
     * caller parsing it as a number still has to handle "" as well as non-digit text. Example:
     * with views never set, getViews() returns "" while toString prints views='null'.
     */
    public String getViews() {
        return views == null ? "" : views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getAttachImgCount() {
        return attachImgCount;
    }

    public void setAttachImgCount(String attachImgCount) {
        this.attachImgCount = attachImgCount;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Unlike getViews and getComments, this returns null when ups was never set, so a caller
     * formatting all three counts must guard this one separately.
     */
    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    /**
     * Applies the same null-to-empty mapping as getViews. The field itself stays null, so toString
     * and the constructor path still see null.
     */
    public String getComments() {
        return comments == null ? "" : comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns the stored list as it is, null if it was never set.
     */
    public List<NewsPicture> getMobileContentPicture() {
        return mobileContentPicture;
    }

    public void setMobileContentPicture(List<NewsPicture> mobileContentPicture) {
        this.mobileContentPicture = mobileContentPicture;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Uses a get prefix rather than is. It returns false for objects built with the no-argument
     * constructor until setCommentDisabled(true) runs.
     */
    public boolean getCommentDisabled() {
        return commentDisabled;
    }

    public void setCommentDisabled(boolean commentDisabled) {
        this.commentDisabled = commentDisabled;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null views or comments prints as 'null' rather than the
        // empty string the getters return. List fields print through their elements' own toString.
        // commentDisabled is quoted like the text fields, e.g. commentDisabled='false'.
        return "NewsContent{" +
                "summary='" + summary + '\'' +
                ", sortTime='" + sortTime + '\'' +
                ", homeShow='" + homeShow + '\'' +
                ", mobileContentInsidePicture=" + mobileContentInsidePicture +
                ", detailShow='" + detailShow + '\'' +
                ", location='" + location + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", recommend='" + recommend + '\'' +
                ", contentId='" + contentId + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", managerId='" + managerId + '\'' +
                ", managerName='" + managerName + '\'' +
                ", reporterId='" + reporterId + '\'' +
                ", reporterName='" + reporterName + '\'' +
                ", mobileText='" + mobileText + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", views='" + views + '\'' +
                ", attachImgCount='" + attachImgCount + '\'' +
                ", titleImg='" + titleImg + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", ups='" + ups + '\'' +
                ", comments='" + comments + '\'' +
                ", typeId='" + typeId + '\'' +
                ", mobileContentPicture=" + mobileContentPicture +
                ", shareUrl='" + shareUrl + '\'' +
                ", commentDisabled='" + commentDisabled + '\'' +
                '}';
    }
}
