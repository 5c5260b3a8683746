/*
 * Serializable user record built once through its constructor and then read-only.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 用户（旧版接口）
 */
public class User implements Serializable {

    private String userId;
    private String userUid;
    private String mobileNumber;
    private String typeId;
    private String typeName;
    private String nickName;
    private boolean commentDisabled;
    private String headImg;

    /**
     * Stores all eight values as given, with no checks; nulls are kept as null.
     */
    public User(String userId, String userUid, String mobileNumber, String typeId, String typeName,
                String nickName, boolean commentDisabled, String headImg) {
        this.userId = userId;
        this.userUid = userUid;
        this.mobileNumber = mobileNumber;
        this.typeId = typeId;
        this.typeName = typeName;
        this.nickName = nickName;
        this.commentDisabled = commentDisabled;
        this.headImg = headImg;
    }

    /**
     * Only the mobile number and nickname have getters; the other six fields are held but can't be
     * read through this class.
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNickName() {
        return nickName;
    }
}
