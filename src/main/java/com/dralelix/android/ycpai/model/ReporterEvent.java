/*
 * Holds one event record as twelve string fields, filled either by the all-argument constructor or
 * by the no-argument constructor plus setters, and read back through getters. It does no parsing
 * or checking: flags, counts and the release date stay exactly as the strings given. Serializable
 * lets instances be written out by Java serialization.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

public class ReporterEvent implements Serializable {
	private String eventId; // 事件ID
	private String userName; // 所属用户
	private String reporterName; // 所属拍客昵称
	private String title; // 标题
	private String eventText; // 内容文本
	/**
	 * Like recommend and hasImg, this flag is a raw string; nothing here reads it as a boolean, so
	 * any value, null included, is accepted.
	 */
	private String topLevel; // 是否置顶
	private String recommend; // 是否推荐
	private String releaseDate; // 发布日期
	private String hasImg; // 是否有图片
	/**
	 * Counts are strings too, so callers must parse them before doing arithmetic; no setter
	 * rejects non-numeric text.
	 */
	private String views; // 浏览次数
	private String comments; // 评论次数
	private String ups; // 赞次数

	/**
	 * Leaves every field null until a setter fills it, so the getters return null for anything not
	 * yet set.
	 */
	public ReporterEvent() {
		super();
	}

	/**
	 * Arguments are assigned in declaration order; since all twelve are strings, swapping two at a
	 * call site still compiles and stores values in the wrong fields.
	 */
	public ReporterEvent(String eventId, String userName, String reporterName, String title, String eventText,
			String topLevel, String recommend, String releaseDate, String hasImg, String views, String comments,
			String ups) {
		super();
		this.eventId = eventId;
		this.userName = userName;
		this.reporterName = reporterName;
		this.title = title;
		this.eventText = eventText;
		this.topLevel = topLevel;
		this.recommend = recommend;
		this.releaseDate = releaseDate;
		this.hasImg = hasImg;
		this.views = views;
		this.comments = comments;
		this.ups = ups;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReporterName() {
		return reporterName;
	}

	public void setReporterName(String reporterName) {
		this.reporterName = reporterName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEventText() {
		return eventText;
	}

	public void setEventText(String eventText) {
		this.eventText = eventText;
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

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getHasImg() {
		return hasImg;
	}

	public void setHasImg(String hasImg) {
		this.hasImg = hasImg;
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

	@Override
	public String toString() {
		// Prints every field, including the full event text, and string concatenation renders null
		// fields as the word null.
		return "ReporterEvent [eventId=" + eventId + ", userName=" + userName + ", reporterName=" + reporterName
				+ ", title=" + title + ", eventText=" + eventText + ", topLevel=" + topLevel + ", recommend="
				+ recommend + ", releaseDate=" + releaseDate + ", hasImg=" + hasImg + ", views=" + views + ", comments="
				+ comments + ", ups=" + ups + "]";
	}

}
