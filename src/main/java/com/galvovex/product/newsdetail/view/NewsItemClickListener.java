/*
 * Callbacks for a video detail screen covering loading, the article, the video URL to play,
 * related videos, comments and the results of posting a comment.
 */
package com.galvovex.product.newsdetail.view;

import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.newsdetail.bean.VideoRecommendBean;

import java.util.List;

/**
 * 视频详情：文章、视频、相关视频和评论；点相关视频时换成那一篇
 */
public interface NewsItemClickListener {

    /**
     * Receives the chosen related item's id and image URL so the screen can switch to that
     * article.
     */
    void onNewsItemClick(int newsId, String imageUrl);

    void showLoading();

    void hideLoading();

    void showNewsDetail(NewsDetailResponse detail);

    void playVideo(String url);

    void showRecommendList(List<VideoRecommendBean> recommendList);

    void showComments(List<Comment> comments);

    void onCommentSuccess(String msg);

    void onCommentError(String msg);

    void onRefreshComplete();
}
