/*
 * Event object carrying a numeric clear type and a description, both set by the constructor and
 * publicly mutable.
 */
package com.galvovex.product.memberCenter.event;

/**
 * 清理缓存：type 1 为清理图片缓存，name 为说明
 */
public class CacheClearEvent {

    public int type;
    public String name;

    public CacheClearEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
