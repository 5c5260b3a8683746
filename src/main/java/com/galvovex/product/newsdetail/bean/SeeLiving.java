/*
 * Holds one entry with its text, author, position, counters, attachments and a top discussion
 * group as public fields, filled directly or through one of its constructors.
 */
package com.galvovex.product.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SeeLiving implements Serializable {
	/**
	 * Fixed so serialized instances stay readable after compatible changes to the class, since
	 * Java would otherwise compute the id from the class shape.
	 */
	private static final long serialVersionUID = -8677637048076560404L;
	public String fileId;
	public String title;
	public String content;
	public String publishtime;
	public String user;
	public String userID;
	public String userIcon;
	public String location;
	public double longitude;
	public double distance;
	public double latitude;
	public int countDiscuss;
	public int countPraise;
	public String url;
	public String multimediaLink;
	
	public ArrayList<SeeLivingAttachment> attachments;
	public SeeLivingGroup topDiscuss;

	public String videoUrl;// 视频地址
	public int countClick;// 视频播放
	public int countClickReal;// 实际播放次数


	/**
	 * Leaves out url, multimediaLink, videoUrl and both click counters, so log output does not
	 * show them.
	 */
	@Override
	public String toString() {
		return "SeeLiving [fileId=" + fileId + ", title=" + title
				+ ", publishtime=" + publishtime + ", user=" + user
				+ ", userID=" + userID + ", userIcon=" + userIcon
				+ ", location=" + location + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", distance=" + distance
				+ ", countDiscuss=" + countDiscuss + ", countPraise="
				+ countPraise + ", content=" + content + ", attachments="
				+ attachments + ", topDiscuss=" + topDiscuss + "]";
	}

	/**
	 * Leaves every field at its default: null references, 0 counts and 0.0 coordinates.
	 */
	public SeeLiving() {
		super();
	}

	public SeeLiving(String fileId, String title) {
		super();
		this.fileId = fileId;
		this.title = title;
	}

	/**
	 * Takes the two counters as text and converts them with Integer.valueOf, so "15" becomes 15,
	 * while null or non-numeric text throws NumberFormatException out of the constructor. videoUrl
	 * is not set here and stays null.
	 */
	public SeeLiving(String fileId, 
			String title, 
			String publishtime, 
			String user, 
			String userID, 
			String userIcon, 
			String location, 
			double longitude, 
			double latitude,
			double distance, 
			String countDiscuss, 
			String countPraise, 
			String content,
			ArrayList<SeeLivingAttachment> attachments,
			SeeLivingGroup topDiscuss, 
			String url,
			String multimediaLink, 
			int countClick, 
			int countClickReal) {
		super();
		this.fileId = fileId;
		this.title = title;
		this.publishtime = publishtime;
		this.user = user;
		this.userID = userID;
		this.userIcon = userIcon;
		this.location = location;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance = distance;
		this.countDiscuss = Integer.valueOf(countDiscuss);
		this.countPraise = Integer.valueOf(countPraise);
		this.content = content;
		this.attachments = attachments;
		this.topDiscuss = topDiscuss;
		this.url = url;
		this.multimediaLink = multimediaLink;
		this.countClick = countClick;
		this.countClickReal = countClickReal;
	}
}
