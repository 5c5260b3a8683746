/*
 * Models one interview question with the asker's identity, the text, a time, a support count, two
 * status flags and a list of answers. Every scalar value is a String, so counts and flags reach
 * callers as text to be parsed or compared. Unlike the other models here it does not implement
 * Serializable.
 */
package com.dralelix.android.ycpai.model;

import java.util.List;

//采访问题 实体
public class InterviewAsk {
	
	/**
	 * Stored strings are kept exactly as given; supportCount "12" stays the text "12", and
	 * hasAnswer and isSelected must be compared as strings, since no boolean parsing happens here.
	 */
	private String askUserId;
	private String askUserNickName;
	private String askUserHeadImg;
	private String askId;
	private String askText;
	private String askTime;
	private String supportCount;
	private String hasAnswer;
	private String isSelected;
	private List<MobileAnswerList> mobileAnswerList;

	/**
	 * Leaves every field null, including the answer list, until the setters fill them.
	 */
	public InterviewAsk() {
	}
	
	public InterviewAsk(String askUserId, String askUserNickName,
			String askUserHeadImg, String askId, String askText,
			String askTime, String supportCount, String hasAnswer,
			String isSelected, List<MobileAnswerList> mobileAnswerList) {
		this.askUserId = askUserId;
		this.askUserNickName = askUserNickName;
		this.askUserHeadImg = askUserHeadImg;
		this.askId = askId;
		this.askText = askText;
		this.askTime = askTime;
		this.supportCount = supportCount;
		this.hasAnswer = hasAnswer;
		this.isSelected = isSelected;
		this.mobileAnswerList = mobileAnswerList;
	}

	public String getAskUserId() {
		return askUserId;
	}

	public void setAskUserId(String askUserId) {
		this.askUserId = askUserId;
	}

	public String getAskUserNickName() {
		return askUserNickName;
	}

	public void setAskUserNickName(String askUserNickName) {
		this.askUserNickName = askUserNickName;
	}

	public String getAskUserHeadImg() {
		return askUserHeadImg;
	}

	public void setAskUserHeadImg(String askUserHeadImg) {
		this.askUserHeadImg = askUserHeadImg;
	}

	public String getAskId() {
		return askId;
	}

	public void setAskId(String askId) {
		this.askId = askId;
	}

	public String getAskText() {
		return askText;
	}

	public void setAskText(String askText) {
		this.askText = askText;
	}

	public String getAskTime() {
		return askTime;
	}

	public void setAskTime(String askTime) {
		this.askTime = askTime;
	}

	public String getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(String supportCount) {
		this.supportCount = supportCount;
	}

	public String getHasAnswer() {
		return hasAnswer;
	}

	public void setHasAnswer(String hasAnswer) {
		this.hasAnswer = hasAnswer;
	}

	public String getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * This accessor pair reads and writes the mobileAnswerList field; no other getter or setter
	 * for that list exists.
	 */
	public List<MobileAnswerList> getWenTaBaAnswerList() {
		return mobileAnswerList;
	}

	public void setWenTaBaAnswerList(List<MobileAnswerList> mobileAnswerList) {
		this.mobileAnswerList = mobileAnswerList;
	}


	/**
	 * The answer list is printed through its own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "InterviewAsk [askUserId=" + askUserId + ", askUserNickName="
				+ askUserNickName + ", askUserHeadImg=" + askUserHeadImg
				+ ", askId=" + askId + ", askText=" + askText + ", askTime="
				+ askTime + ", supportCount=" + supportCount + ", hasAnswer="
				+ hasAnswer + ", isSelected=" + isSelected
				+ ", mobileAnswerList=" + mobileAnswerList + "]";
	}
	
	
	
}
