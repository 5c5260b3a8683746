/*
 * Serializable followed-user entry. Its id, name, description and portrait are read-only, while
 * hasFollowed can be changed.
 */
package com.galvovex.product.memberCenter.beans;

import java.io.Serializable;

/**
 * 关注的用户
 */
public class UserBean implements Serializable {
    private int userId;
    private String userName;
    private String userInfo;
    private String portraitUrl;
    private boolean hasFollowed;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    /**
     * The only setter, so follow state can change in place while the user's identity fields stay
     * fixed.
     */
    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }
}
