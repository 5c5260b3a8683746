/*
 * Receives a comment submission's outcome: true comes with the posted Comment, and false comes
 * with null.
 */
package com.galvovex.product.comment.view;

import com.galvovex.product.comment.bean.Comment;

/**
 * 发表评论的结果：成功时带回发表的评论
 */
public interface CommentCommitView {

    void onCommitResult(boolean isOK, Comment comment);
}
