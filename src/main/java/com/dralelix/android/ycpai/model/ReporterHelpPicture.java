/*
 * Serializable holder for one help picture's image path, exposed only through a getter.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 求助图片
 */
public class ReporterHelpPicture implements Serializable {

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
