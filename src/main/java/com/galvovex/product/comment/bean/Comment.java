/*
 * Holds one comment as a Serializable record, filled either through setters or by the constructor
 * that reads a JSONObject. The JSON constructor copies scalar fields with opt getters and accepts
 * image and video URLs either as an array or as a single string. It hands the nested tipoffJson,
 * info and attachments values to JsonUtils, which builds the static nested types. Fields such as
 * type, attr, the parent user details, topDiscuss and the hot flag are not read from JSON and keep
 * their defaults until a setter runs. getUserIcon returns the stored icon with a time suffix
 * added.
 */
package com.galvovex.product.comment.bean;

import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.util.StringUtils2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment implements Serializable {

	/**
	 * Also reachable as commentId through getCommentId and setCommentId, which read and write this
	 * same field.
	 */
	public int id;
	private String content;
	private String userID;
	private String userName;
	private String userIcon;
	private ArrayList<String> imgUrl;
	private ArrayList<String> videoUrl;//视频评论
	private String created;
	private int countPraise;// 赞
	private int countDiscuss;// 评论
	private double longitude;// 经度
	private double latitude;// 纬度
	private String location;//地点
	private String articleId;
	private int articleType;
	private String articleTitle;
	private int sourceType;
	private int type;

	public TipoffJson tipoffJson1;
	public Info info;
	private ArrayList<Attachment> attachments;
	private String cascade;

	private ArrayList<Comment> topDiscuss;//显示回复

	private String attr;
	private int parentID;// 回复
	private String parentUser;// 父评论对应的用户名
	private int parentUserID;//回复评论的作者id
	private String parentContent;//父评论对应的内容
	private int articleID;
	private String topic;
	/**
	 * Starts false; only setIsHotComment changes it.
	 */
	private  boolean isHotComment = false;

	public Comment() {
	}

	/**
	 * Missing keys do not throw: the opt getters give 0 for ints, NaN for doubles and an empty
	 * string for strings.
	 */
	public Comment(JSONObject json) {
		this.id = json.optInt("id");
		this.videoUrl = new ArrayList<>();
		// An array value adds each element in order; otherwise the key is read as one string and
		// added only if StringUtils2 reports it non-empty, so "a.mp4" becomes a one-item list.
		JSONArray videoUrls = json.optJSONArray("videoUrl");
		if(videoUrls != null){
			for(int i=0;i<videoUrls.length();i++){
				String url = videoUrls.optString(i);
				if(url!=null){
					this.videoUrl.add(url);
				}
			}
		}else {
			String url = json.optString("videoUrl");
			if(!StringUtils2.isEmpty(url)){
				this.videoUrl.add(url);
			}
		}
		this.userID = json.optString("userID");
		this.imgUrl = new ArrayList<String>(); 
		// Same array-or-single-string rule as videoUrl.
		JSONArray imgUrls = json.optJSONArray("imgUrl");
		if(imgUrls != null){
			for(int i=0;i<imgUrls.length();i++){
				String url = imgUrls.optString(i);
				if(url!=null){
					this.imgUrl.add(url);
				}
			}
		}else {
			String url = json.optString("imgUrl");
			if(!StringUtils2.isEmpty(url)){
				this.imgUrl.add(url);
			}
		}
		// The "articleID" key fills two fields, articleId as text and articleID as an int, so 123
		// gives "123" and 123; likewise "topic" feeds both articleTitle and topic.
		this.articleId = json.optString("articleID");
		this.articleTitle = json.optString("topic");
		// optDouble yields NaN, not 0, when the key is absent, so longitude and latitude read as
		// NaN for a comment with no position.
		this.longitude = json.optDouble("longitude");
		this.userIcon = json.optString("userIcon");
		this.parentID = json.optInt("parentID");
		this.latitude = json.optDouble("latitude");
		this.userName = json.optString("userName");
		this.location = json.optString("location");
		this.countDiscuss = json.optInt("countDiscuss");
		this.created = json.optString("created");
		this.countPraise = json.optInt("countPraise");
		this.content = json.optString("content");

		this.articleID = json.optInt("articleID");
		this.sourceType = json.optInt("sourceType");
		this.topic = json.optString("topic");

		// The nested values are read as text and decoded by JsonUtils into the nested classes
		// below; an absent key reaches JsonUtils as an empty string.
		String infoStr = json.optString("info");
		String TipoffJsonStr = json.optString("tipoffJson");
		if (TipoffJsonStr != null) {
			tipoffJson1 = JsonUtils.fromJson(TipoffJsonStr, TipoffJson.class);
		}
		if (infoStr != null) {
			this.info = JsonUtils.fromJson(infoStr, Info.class);
		}

		String attachmentS = json.optString("attachments");
		if (attachmentS != null) {
			attachments = JsonUtils.parseAttachments(attachmentS);
		}
		// Kept as raw text with no decoding.
		cascade = json.optString("cascade");
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getCascade() {
		return cascade;
	}

	public void setCascade(String cascade) {
		this.cascade = cascade;
	}

	public ArrayList<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(ArrayList<Attachment> attachments) {
		this.attachments = attachments;
	}



	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCommentId() {
		return id;
	}

	public void setCommentId(int commentId) {
		this.id = commentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserIcon() {
		// Each call appends "&time=" and the current time to the minute as yyyyMMddHHmm, so the
		// result changes every minute and differs from what setUserIcon stored; a null icon
		// becomes the text "null" followed by that suffix.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
		String time = formatter.format(new Date());
		return userIcon + "&time=" + time;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public ArrayList<String> getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(ArrayList<String> imgUrl) {
		this.imgUrl = imgUrl;
	}

	public ArrayList<String> getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(ArrayList<String> videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public int getCountPraise() {
		return countPraise;
	}

	public void setCountPraise(int countPraise) {
		this.countPraise = countPraise;
	}

	public int getCountDiscuss() {
		return countDiscuss;
	}

	public void setCountDiscuss(int countDiscuss) {
		this.countDiscuss = countDiscuss;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public int getParentID() {
		return parentID;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	public String getParentUser() {
		return parentUser;
	}

	public void setParentUser(String parentUser) {
		this.parentUser = parentUser;
	}

	public int getParentUserID() {
		return parentUserID;
	}

	public void setParentUserID(int parentUserID) {
		this.parentUserID = parentUserID;
	}

	public String getParentContent() {
		return parentContent;
	}

	public void setParentContent(String parentContent) {
		this.parentContent = parentContent;
	}

	public ArrayList<Comment> getTopDiscuss(){
		return topDiscuss;
	}

	public void setTopDiscuss(ArrayList<Comment> discuss){
		this.topDiscuss = discuss;
	}

	public void setIsHotComment(boolean isHotComment){
		this.isHotComment = isHotComment;
	}

	public boolean getIsHotComment(){
		return isHotComment;
	}

	/**
	 * Target of JsonUtils.fromJson for the tipoffJson value; it holds plain public fields and no
	 * logic.
	 */
	public static class TipoffJson implements Serializable{
		public String content; //内容
		public String title; //标题
		public int userID; // 评论人ID
		public String user; // 评论人姓名
		public String publishtime; // 评论时间
		public String inviteReporterID; //记者参与者

		public int confirmAuthor; //是否记者参与
		public int confirmXY;
		public int discussClosed; //允许评论

		public int markStatus; //爆料状态
		public int countPraise; //点赞数
		public String userIcon; //评论人头像
		public int fileId;//文件id

		public int sourceType; //爆料来源

		public  ArrayList<Attachment> attachments;

	}


	/**
	 * Element type of the list JsonUtils.parseAttachments builds from the attachments value, and
	 * of TipoffJson.attachments.
	 */
	public static class Attachment implements Serializable{

		public int type;
		public String url;


	}

	/**
	 * Same shape as Attachment; it is the element type of Info.parentAtts.
	 */
	public static class ParentAtts implements Serializable{
		public int type;
		public  String url;

	}

	/**
	 * Target of JsonUtils.fromJson for the info value, carrying the article links and the details
	 * of the comment being replied to.
	 */
	public static class Info implements Serializable{

		public String articleUrl;
		public String articleUrlPad;
		public int articleType;	// 整段评论的类型
		public String parentUser;	// 被回复人
		public String parentTime;	// 被回复时间
		public String parentContent;	// 被回复内容
		public ArrayList<ParentAtts> parentAtts;	// 被回复时的附件
	}

	@Override
	public String toString() {
		return "Comment [id=" + id + ", content=" + content + ", userID=" + userID + ", userName=" + userName + ", imgUrl=" + imgUrl + ", created=" + created
				+ ", countPraise=" + countPraise + ", countDiscuss=" + countDiscuss + ", longitude=" + longitude + ", latitude=" + latitude + ", location=" + location
				+ ", articleId=" + articleId + ", articleType=" + articleType + ", articleTitle=" + articleTitle + ", attr=" + attr + ", parentID=" + parentID
				+ ", parentUser=" + parentUser + ", parentUserID=" + parentUserID + ", parentContent=" + parentContent + "]";

	}

	/**
	 * articleType changes only through this setter; the JSON constructor does not read it.
	 */
	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public int getArticleType() {
		return articleType;
	}

}
