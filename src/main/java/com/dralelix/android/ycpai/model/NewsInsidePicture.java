/*
 * Read-only record of one inline picture: a reference string, an image source and a description,
 * with no setters.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 新闻正文插图
 */
public class NewsInsidePicture implements Serializable {

    private String imgRef;
    private String imgSrc;
    private String description;

    public String getImgRef() {
        return imgRef;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getDescription() {
        return description;
    }
}
