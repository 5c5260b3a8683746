/*
 * Records reading, sharing, collecting, comment and leave actions as Umeng events through
 * MobclickAgent. Each event is labelled "node name:id"; column views are labelled with the node
 * name alone. The one shared instance holds the application context, so keeping it around does not
 * keep an activity alive.
 */
package com.galvovex.product.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 前台统计：阅读、分享、收藏、评论等用户行为记成友盟事件，标签为“栏目:稿件 id”
 */
public class ActionRecorder {

    private static ActionRecorder instance;
    private final Context context;

    private ActionRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance. Later calls
     * reuse it and ignore the context they pass.
     */
    public static synchronized ActionRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new ActionRecorder(context);
        }
        return instance;
    }

    /**
     * 打开稿件；related 为从相关阅读打开
     */
    public void record(String id, String nodeName, boolean related) {
        event(related ? "read_related" : "read", id, nodeName);
    }

    public void recordShare(String id, String nodeName) {
        event("share", id, nodeName);
    }

    public void recordCollect(String id, String nodeName) {
        event("collect", id, nodeName);
    }

    public void recordCollectRemove(String id, String nodeName) {
        event("collect_remove", id, nodeName);
    }

    public void recordComment(String id, String nodeName) {
        event("comment", id, nodeName);
    }

    public void recordLeave(String id, String nodeName) {
        event("leave", id, nodeName);
    }

    public void recordColumn(String nodeName) {
        MobclickAgent.onEvent(context, "column", nodeName);
    }

    /**
     * Builds the label as nodeName + ":" + id; for example, node "News" and id "42" give
     * "News:42". A null part becomes the text "null".
     */
    private void event(String eventId, String id, String nodeName) {
        MobclickAgent.onEvent(context, eventId, nodeName + ":" + id);
    }
}
