/*
 * Serializable holder for a live broadcast's click count, filled by field name.
 */
package com.galvovex.product.newsdetail.bean;

import java.io.Serializable;

/**
 * 直播的点击数
 */
public class CountsBean implements Serializable {
    private int countClick;

    public int getCountClick() {
        return countClick;
    }
}
