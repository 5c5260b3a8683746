/*
 * Holds one reporter help post, plus the id and time of a collection record that points to it, as
 * a plain value object that other code fills and reads. Nearly every field, counts and coordinates
 * included, is stored as the raw String it was given, with no parsing or checks; only the help id,
 * status and two flags are typed. Values go in through the full constructor, or through the
 * no-argument constructor followed by setters, and come out through getters or toString. Because
 * the class is Serializable, writing an instance out also writes both picture lists, so their
 * elements must be serializable too.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

public class ReporterHelp implements Serializable {

	/**
	 * Numeric and flag values such as views, ups, topLevel and longitude are plain Strings here,
	 * so callers must parse them and handle null or non-numeric text themselves.
	 */
	private String collectionId,//收藏id
			collectTime, //收藏时间
			userId,//发布者id
			userNickName,//发布者名称
			userHeadImg,//用户头像的URL
			title,//标题
			helpText,//记者求助内容
			topLevel,//是否置顶
			recommend,//是否加精
			publishTime,//发布时间
			hasImg,//是否包含图片
			longitude,//拍摄经度
			latitude,//拍摄纬度
			location,//拍摄位置描述
			views,//访问量
			comments,
			ups,//被赞个数
			shareUrl;//分享相关url
	/**
	 * The list references are stored as given, not copied, so later changes the caller makes to a
	 * list show up in this object and the other way round.
	 */
	private List<ReporterHelpPicture> mobileHelpSmallPicture;//小图片
	private List<ReporterHelpPicture> mobileHelpBigPicture;//大图片
	private boolean commentDisabled;//是否不能评论
	private int helpId; //记者求助id
	private int status;//状态
	private boolean isDeleted;//是否已删除

	/**
	 * Leaves every String and list null, helpId and status 0, and both booleans false until
	 * setters fill them.
	 */
	public ReporterHelp(){}

	/**
	 * The parameter order differs from the field order: helpId comes third, and the big-picture
	 * list comes before the small-picture list. Both lists are String-typed neighbours of nothing
	 * else, so swapping them compiles silently and only shows up as the wrong image size.
	 */
	public ReporterHelp(String collectionId, String collectTime, int helpId, String userId, String userNickName, String userHeadImg, String title, String helpText, String topLevel, String recommend, String publishTime, String hasImg, String longitude, String latitude, String location, List<ReporterHelpPicture> mobileHelpBigPicture,  List<ReporterHelpPicture> mobileHelpSmallPicture, String views, String comments, String ups, boolean commentDisabled, int status, String shareUrl, boolean isDeleted) {
		this.collectionId = collectionId;
		this.collectTime = collectTime;
		this.helpId = helpId;
		this.userId = userId;
		this.userNickName = userNickName;
		this.userHeadImg = userHeadImg;
		this.title = title;
		this.helpText = helpText;
		this.topLevel = topLevel;
		this.recommend = recommend;
		this.publishTime = publishTime;
		this.hasImg = hasImg;
		this.longitude = longitude;
		this.latitude = latitude;
		this.location = location;
		// Big and small picture lists are separate references; nothing here checks that they are
		// non-null or of equal length.
		this.mobileHelpBigPicture = mobileHelpBigPicture;
		this.mobileHelpSmallPicture = mobileHelpSmallPicture;
		this.views = views;
		this.comments = comments;
		this.ups = ups;
		this.commentDisabled = commentDisabled;
		this.status = status;
		this.shareUrl = shareUrl;
		this.isDeleted = isDeleted;
	}

	public String getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public String getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(String collectTime) {
		this.collectTime = collectTime;
	}

	public int getHelpId() {
		return helpId;
	}

	public void setHelpId(int helpId) {
		this.helpId = helpId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserHeadImg() {
		return userHeadImg;
	}

	public void setUserHeadImg(String userHeadImg) {
		this.userHeadImg = userHeadImg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	public String getTopLevel() {
		return topLevel;
	}

	public void setTopLevel(String topLevel) {
		this.topLevel = topLevel;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getHasImg() {
		return hasImg;
	}

	public void setHasImg(String hasImg) {
		this.hasImg = hasImg;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public List<ReporterHelpPicture> getMobileHelpBigPicture() {
		return mobileHelpBigPicture;
	}

	/**
	 * Replaces the stored reference outright; passing null makes getMobileHelpBigPicture return
	 * null.
	 */
	public void setMobileHelpBigPicture(List<ReporterHelpPicture> mobileHelpBigPicture) {
		this.mobileHelpBigPicture = mobileHelpBigPicture;
	}

	public List<ReporterHelpPicture> getMobileHelpSmallPicture() {
		return mobileHelpSmallPicture;
	}

	public void setMobileHelpSmallPicture(List<ReporterHelpPicture> mobileHelpSmallPicture) {
		this.mobileHelpSmallPicture = mobileHelpSmallPicture;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getUps() {
		return ups;
	}

	public void setUps(String ups) {
		this.ups = ups;
	}

	public boolean isCommentDisabled() {
		return commentDisabled;
	}

	public void setCommentDisabled(boolean commentDisabled) {
		this.commentDisabled = commentDisabled;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Uses the is-prefix getter name, while the matching setter below is setIsDeleted, so the two
	 * names do not form one bean property pair.
	 */
	public boolean isDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	@Override
	public String toString() {
		// helpId and status are ints but are printed inside single quotes like the String fields,
		// for example helpId='12'. The two picture lists are printed through their own toString,
		// and a null field prints as null.
		return "ReporterHelp{" +
				"collectionId='" + collectionId + '\'' +
				", collectTime='" + collectTime + '\'' +
				", helpId='" + helpId + '\'' +
				", userId='" + userId + '\'' +
				", userNickName='" + userNickName + '\'' +
				", userHeadImg='" + userHeadImg + '\'' +
				", title='" + title + '\'' +
				", helpText='" + helpText + '\'' +
				", topLevel='" + topLevel + '\'' +
				", recommend='" + recommend + '\'' +
				", publishTime='" + publishTime + '\'' +
				", hasImg='" + hasImg + '\'' +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				", location='" + location + '\'' +
				", mobileHelpBigPicture=" + mobileHelpBigPicture +
				", mobileHelpSmallPicture=" + mobileHelpSmallPicture +
				", views='" + views + '\'' +
				", comments='" + comments + '\'' +
				", ups='" + ups + '\'' +
				", commentDisabled=" + commentDisabled +
				", status='" + status + '\'' +
				", shareUrl='" + shareUrl + '\'' +
				", isDeleted=" + isDeleted +
				'}';
	}
}
