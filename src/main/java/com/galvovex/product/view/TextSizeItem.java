package com.galvovex.product.view;

/**
 * 字号选择里的一档：显示的名字和字号（sp）。
 */
public class TextSizeItem {

    public final String name;
    public final int size;

    public TextSizeItem(String name, int size) {
        this.name = name;
        this.size = size;
    }
}
