/*
 * Serializable related-video entry. VideoDetailPresenter fills it from the article's related array
 * by field name.
 */
package com.galvovex.product.newsdetail.bean;

import java.io.Serializable;

/**
 * 相关视频
 */
public class VideoRecommendBean implements Serializable {
    public int relId;
    public String title;
    public String source;
    public String publishtime;
    public String picS;
}
