/*
 * Holds one hot activity category parsed from the activeHotCats response. Its id is what
 * ActiveListPresenter.setCatId expects for a per-category list.
 */
package com.galvovex.product.activefaction.bean;

import java.io.Serializable;

/**
 * 热门活动分类
 */
public class HotCatActiveBean implements Serializable {
    private int catID;
    private String catName;
    private String catIcon;

    public int getCatID() {
        return catID;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatIcon() {
        return catIcon;
    }
}
