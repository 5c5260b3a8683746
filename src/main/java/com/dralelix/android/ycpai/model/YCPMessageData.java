/*
 * Pairs a list of YCPMessage objects with a separately set unread flag. The flag is stored as
 * given and is never computed from the messages' own hasRead values, so the two can disagree.
 */
package com.dralelix.android.ycpai.model;

import java.util.List;

public class YCPMessageData {
    /**
     * hasUnread : 是否有未查看的消息
     * message : 消息信息
     */

    private boolean hasUnread;
    private List<YCPMessage> message;

    public boolean isHasUnread() {
        return hasUnread;
    }

    public void setHasUnread(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }

    public List<YCPMessage> getMessage() {
        return message;
    }

    public void setMessage(List<YCPMessage> message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "YCPMessageData{" +
                "hasUnread=" + hasUnread +
                ", message=" + message +
                '}';
    }
}
