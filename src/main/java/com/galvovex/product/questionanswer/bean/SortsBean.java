/*
 * One question-answer category: id, name and icon.
 */
package com.galvovex.product.questionanswer.bean;

import java.io.Serializable;

/**
 * 问答分类
 */
public class SortsBean implements Serializable {
    private int catID;
    private String catName;
    private String catIcon;

    /**
     * Builds an entry with only a name; catID stays 0 and catIcon null.
     */
    public SortsBean(String catName) {
        this.catName = catName;
    }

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
