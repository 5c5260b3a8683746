/*
 * A read-only live-stream preview with a title, start-time text and a type code.
 */
package com.galvovex.product.home.bean;

import java.io.Serializable;

/**
 * 直播预告：type 1 视频，其他图文
 */
public class LiveNotivceModel implements Serializable {
    private String title;
    /**
     * The start time stays a string; nothing here parses it.
     */
    private String startTime;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }
}
