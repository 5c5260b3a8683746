/*
 * Adds two strings, a parent user's nickname and a parent comment's text, to the state
 * EventLiveData already holds.
 */
package com.dralelix.android.ycpai.model;

import java.util.List;

public class EventLiveTalkData extends EventLiveData {

    private String parentUserNickName;
    private String parentCommentText;

    public EventLiveTalkData(String text, String catg, String timeStr, String interaction,
                             String userNickName, String userAvatarUrl,
                             List<ImgListEntity> imgList,
                             String parentUserNickName, String parentCommentText) {
        // Passes the first seven arguments straight to EventLiveData and null as the eighth, so
        // that superclass value is never set through this constructor.
        super(text, catg, timeStr, interaction, userNickName, userAvatarUrl, imgList, null);
        this.parentUserNickName = parentUserNickName;
        this.parentCommentText = parentCommentText;
    }

    public String getParentUserNickName() {
        return parentUserNickName;
    }

    public void setParentUserNickName(String parentUserNickName) {
        this.parentUserNickName = parentUserNickName;
    }

    public String getParentCommentText() {
        return parentCommentText;
    }

    public void setParentCommentText(String parentCommentText) {
        this.parentCommentText = parentCommentText;
    }

    /**
     * Prints only the two fields declared here. Superclass state is left out because
     * super.toString() is not called.
     */
    @Override
    public String toString() {
        return "EventLiveTalkData{" +
                "parentUserNickName='" + parentUserNickName + '\'' +
                ", parentCommentText='" + parentCommentText + '\'' +
                '}';
    }
}
