/*
 * One reporter that can be invited, as parsed from the reporterInviteList response; hasInvited
 * comes from the server and the reporter id is sent back as reporterID when inviting.
 */
package com.galvovex.product.reportergang.bean;

import java.io.Serializable;

/**
 * 可邀请的记者
 */
public class ReporterInviteBean implements Serializable {
    private int userId;
    private String userName;
    private String userInfo;
    private String portraitUrl;
    private boolean hasInvited;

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

    public boolean isHasInvited() {
        return hasInvited;
    }
}
