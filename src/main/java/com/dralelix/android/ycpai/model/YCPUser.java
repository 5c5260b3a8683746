/*
 * Serializable record of the signed-in user, created through one of two constructors and then
 * read-only. It keeps the same profile fields as User, plus an access token and an optional union
 * id.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 登录用户；第三方登录时还带着平台的 accessToken（微信另有 unionId）
 */
public class YCPUser implements Serializable {

    private String userId;
    private String userUid;
    private String mobileNumber;
    private String typeId;
    private String typeName;
    private String nickName;
    private boolean commentDisabled;
    private String headImg;
    /**
     * accessToken and unionId are stored but have no getters, so only code inside this class can
     * read them.
     */
    private String accessToken;
    private String unionId;

    /**
     * The nine-argument form leaves unionId null.
     */
    public YCPUser(String userId, String userUid, String mobileNumber, String typeId, String typeName,
                   String nickName, boolean commentDisabled, String headImg, String accessToken) {
        this.userId = userId;
        this.userUid = userUid;
        this.mobileNumber = mobileNumber;
        this.typeId = typeId;
        this.typeName = typeName;
        this.nickName = nickName;
        this.commentDisabled = commentDisabled;
        this.headImg = headImg;
        this.accessToken = accessToken;
    }

    /**
     * The ten-argument form chains to the nine-argument one first and then sets unionId, so every
     * other field is filled exactly as there.
     */
    public YCPUser(String userId, String userUid, String mobileNumber, String typeId, String typeName,
                   String nickName, boolean commentDisabled, String headImg, String accessToken, String unionId) {
        this(userId, userUid, mobileNumber, typeId, typeName, nickName, commentDisabled, headImg, accessToken);
        this.unionId = unionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean getCommentDisabled() {
        return commentDisabled;
    }

    public String getHeadImg() {
        return headImg;
    }
}
