/*
 * Serializable wrapper whose public list holds the pinned comments under a live post.
 */
package com.galvovex.product.newsdetail.bean;

import com.galvovex.product.comment.bean.Comment;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播内容下置顶的评论
 */
public class SeeLivingGroup implements Serializable {
    public ArrayList<Comment> list;
}
