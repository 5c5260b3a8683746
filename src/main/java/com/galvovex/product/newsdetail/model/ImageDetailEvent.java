/*
 * Carries what the image viewer needs to open a gallery: either images already in hand (local,
 * with imageBeans and a start index) or a newsId to fetch them by. Only the constructor's five
 * fields have getters; the other fields are public and are set directly.
 */
package com.galvovex.product.newsdetail.model;

import com.galvovex.product.newsdetail.bean.DetailResponse;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * 打开图集时粘性发送给 ImageViewActivity 的数据：local 为图片已在本地（imageBeans），否则按 newsId 去取
 */
public class ImageDetailEvent {

    public int newsId;
    public String title;
    public boolean local;
    public int currentIndex;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageBeans;
    /**
     * The constructor does not set this field, so source stays 0, and contentType and
     * detailResponse stay null, until a caller assigns them.
     */
    public int source;
    public String contentType;
    public DetailResponse detailResponse;

    public ImageDetailEvent(int newsId, String title, boolean local, int currentIndex,
                            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageBeans) {
        this.newsId = newsId;
        this.title = title;
        this.local = local;
        this.currentIndex = currentIndex;
        this.imageBeans = imageBeans;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLocal() {
        return local;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImageBeans() {
        return imageBeans;
    }
}
