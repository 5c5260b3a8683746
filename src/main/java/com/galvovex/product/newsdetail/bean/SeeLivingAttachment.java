/*
 * Serializable attachment of a live post: an int type and a URL, as public fields.
 */
package com.galvovex.product.newsdetail.bean;

import java.io.Serializable;

/**
 * 直播内容的附件（图片、视频）
 */
public class SeeLivingAttachment implements Serializable {
    public int type;
    public String url;
}
