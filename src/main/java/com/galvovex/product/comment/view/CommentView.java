/*
 * Defines the callbacks CommentPresenter calls for its three lists. showLoading and hideLoading
 * wrap a request, each list callback receives null when the load fails, and setHasMore follows
 * only normal-comment and reply pages.
 */
package com.galvovex.product.comment.view;

import com.galvovex.product.comment.bean.Comment;

import java.util.ArrayList;

/**
 * 评论列表界面：热门评论、普通评论、回复
 */
public interface CommentView {

    void showLoading();

    void hideLoading();

    /**
     * 网络不通
     */
    void onNetworkError();

    /**
     * 评论列表请求失败时的提示
     */
    void onCommentToast(String msg);

    /**
     * 回复列表请求失败时的提示
     */
    void onReplyToast(String msg);

    void onHotCommentsLoaded(ArrayList<Comment> comments);

    void onNormalCommentsLoaded(ArrayList<Comment> comments);

    void onRepliesLoaded(ArrayList<Comment> replies);

    /**
     * 是否还有下一页，lastId 为这一页最后一条评论的 id
     */
    void setHasMore(boolean hasMore, String lastId);
}
