/*
 * Holds one record as plain fields, filled either all at once through the seventeen-argument
 * constructor or one at a time through the no-argument constructor and the setters, and read back
 * through the getters. Nothing is checked or converted: times, counts and status stay strings
 * exactly as given, so any parsing, sorting or comparing happens in the caller. Because it
 * implements Serializable, Java serialization can write out a whole instance, as long as every
 * field type stays serializable.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

public class WenTaBa implements Serializable{

    /**
     * The identifier is kept as a string, so comparisons need equals rather than numeric order.
     */
    private String interviewId;
    private String interviewType;
    private String interviewSubject;
    /**
     * Status is free text; no set of allowed values is enforced here.
     */
    private String status;
    /**
     * Start and end times are stored unparsed, and no ordering check is made, so endTime may come
     * before startTime.
     */
    private String startTime;
    private String endTime;
    /**
     * The two flags are the only primitive fields. After the no-argument constructor they are
     * false, while every String field is null.
     */
    private boolean isRecommend;
    private boolean isHot;
    private String publishTime;
    private String personName;
    private String headImg;
    private String profession;
    private String summary;
    private String profile;
    /**
     * askCount is a string, so comparing it as text puts "10" before "9".
     */
    private String askCount;
    private String interviewIntroduction;
    /**
     * frontendSortTime is stored like the other times; any sorting on it is done by callers
     * comparing these strings.
     */
    private String frontendSortTime;


    /**
     * Leaves every field at its default, for code that fills the object through the setters
     * afterwards.
     */
    public WenTaBa() {
    }

    /**
     * Arguments must follow the field order exactly. Most parameters are Strings, so swapping two
     * of them still compiles and silently stores values in the wrong fields.
     */
    public WenTaBa(String interviewId, String interviewType, String interviewSubject, String status, String startTime, String endTime, boolean isRecommend, boolean isHot, String publishTime, String personName, String headImg, String profession, String summary, String profile, String askCount,String interviewIntroduction,String frontendSortTime) {
        this.interviewId = interviewId;
        this.interviewType = interviewType;
        this.interviewSubject = interviewSubject;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isRecommend = isRecommend;
        this.isHot = isHot;
        this.publishTime = publishTime;
        this.personName = personName;
        this.headImg = headImg;
        this.profession = profession;
        this.summary = summary;
        this.profile = profile;
        this.askCount = askCount;
        this.interviewIntroduction = interviewIntroduction;
        this.frontendSortTime = frontendSortTime;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public String getInterviewType() {
        return interviewType;
    }

    public void setInterviewType(String interviewType) {
        this.interviewType = interviewType;
    }

    public String getInterviewSubject() {
        return interviewSubject;
    }

    public void setInterviewSubject(String interviewSubject) {
        this.interviewSubject = interviewSubject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The getter is named getIsRecommend, while the hot flag is read through isHot(), so
     * accessor-based property names differ between the two flags.
     */
    public boolean getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isHot() {
        return isHot;
    }

    /**
     * setHot and setIsHot both write the same isHot field; the last call wins.
     */
    public void setHot(boolean hot) {
        isHot = hot;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAskCount() {
        return askCount;
    }

    public void setAskCount(String askCount) {
        this.askCount = askCount;
    }

    /**
     * Same effect as setHot.
     */
    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public String getInterviewIntroduction() {
        return interviewIntroduction;
    }

    public void setInterviewIntroduction(String interviewIntroduction) {
        this.interviewIntroduction = interviewIntroduction;
    }

    public String getFrontendSortTime() {
        return frontendSortTime;
    }

    public void setFrontendSortTime(String frontendSortTime) {
        this.frontendSortTime = frontendSortTime;
    }

    /**
     * Dumps the fields in declaration order on one line. String fields appear in single quotes, so
     * a null prints as 'null', and the two booleans print bare.
     */
    @Override
    public String toString() {
        return "WenTaBa{" +
                "interviewId='" + interviewId + '\'' +
                ", interviewType='" + interviewType + '\'' +
                ", interviewSubject='" + interviewSubject + '\'' +
                ", status='" + status + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", isRecommend=" + isRecommend +
                ", isHot=" + isHot +
                ", publishTime='" + publishTime + '\'' +
                ", personName='" + personName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", profession='" + profession + '\'' +
                ", summary='" + summary + '\'' +
                ", profile='" + profile + '\'' +
                ", askCount='" + askCount + '\'' +
                ", interviewIntroduction='" + interviewIntroduction + '\'' +
                ", frontendSortTime='" + frontendSortTime + '\'' +
                '}';
    }
}
