/*
 * Pairs one image path with its description; getters only, with no setters or constructor
 * arguments.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 新闻图片
 */
public class NewsPicture implements Serializable {

    private String imgPath;
    private String description;

    public String getImgPath() {
        return imgPath;
    }

    public String getDescription() {
        return description;
    }
}
