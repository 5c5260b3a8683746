/*
 * Wraps a channel list. Each ChannelListEntity carries an int id and a name, and both levels
 * implement Serializable so a whole list can be serialized in one piece.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 频道列表
 */
public class ChannelData implements Serializable {

    /**
     * Stays null until setChannelList is called, and the getter returns the stored list without
     * copying it.
     */
    private List<ChannelListEntity> channelList;

    public List<ChannelListEntity> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelListEntity> channelList) {
        this.channelList = channelList;
    }

    @Override
    public String toString() {
        // Uses the list's own toString, giving for example
        // ChannelData{channelList=[ChannelListEntity{channelId=3, channelName='x'}]}.
        return "ChannelData{" + "channelList=" + channelList + '}';
    }

    public static class ChannelListEntity implements Serializable {
        private int channelId;
        private String channelName;

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        @Override
        public String toString() {
            return "ChannelListEntity{" + "channelId=" + channelId + ", channelName='" + channelName + '\'' + '}';
        }
    }
}
