/*
 * Holds one image path string, readable only through its getter.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 求助评论图片
 */
public class ReporterHelpCommentPicture implements Serializable {

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
