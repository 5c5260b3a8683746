/*
 * Two-field channel record whose id is kept as text; no method here assigns either field.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;

/**
 * 频道（旧版接口 /content/channel.do）
 */
public class Channel implements Serializable {

    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
