/*
 * Receives follow and unfollow results and an author's follow state as callbacks.
 */
package com.galvovex.product.newsdetail.view;

import java.util.HashMap;

/**
 * 关注作者（memberCenter.presenter.FollowPresenter）：结果为服务器返回的 {code, msg}，code 1 为成功
 */
public interface CollectView {

    void onFollowResult(HashMap<String, String> result);

    void onUnfollowResult(HashMap<String, String> result);

    /** 是否已关注 */
    void onFollowState(Boolean isFollowed);

    /**
     * Optional hooks for when a follow or unfollow request starts; they do nothing unless
     * overridden.
     */
    default void onFollowStart() {
    }

    default void onUnfollowStart() {
    }
}
