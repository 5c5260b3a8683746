/*
 * Serializable entry that pairs the current user's name and portrait with an author description
 * string and a ReporterGangListBean of tip-offs. All of these are read-only.
 */
package com.galvovex.product.memberCenter.beans;

import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import java.io.Serializable;

/**
 * 邀请我参与的报料
 */
public class MyNewInvateBean implements Serializable {
    private String myName;
    private String myPortraitUrl;
    /**
     * A plain string here, not the AuthorInfoBean type defined in this package.
     */
    private String authorInfo;
    private ReporterGangListBean tipoffs;

    public String getMyName() {
        return myName;
    }

    public String getMyPortraitUrl() {
        return myPortraitUrl;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    public ReporterGangListBean getTipoffs() {
        return tipoffs;
    }
}
