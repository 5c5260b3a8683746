/*
 * Adds nothing to NewsDetailPresenter and passes the same four constructor arguments straight
 * through.
 */
package com.galvovex.product.newsdetail.presenter;

/**
 * 直播、报料、问答等栏目里的详情：文章和收藏与新闻详情相同
 */
public class LivingDetailPresenter extends NewsDetailPresenter {

    public LivingDetailPresenter(int columnId, int newsId, boolean isPdf, boolean isOffline) {
        super(columnId, newsId, isPdf, isOffline);
    }
}
