/*
 * Presenter for a video article page. It chains two requests. loadNewsDetail fetches the article,
 * shows it, starts the first available video and builds the related-video list from the raw JSON.
 * Only after that does it start loadComments. loadComments fetches the first page of comments and
 * always ends with onRefreshComplete, whether it succeeds, fails or cannot parse the response. If
 * the detail request fails, no comment request is made.
 */
package com.galvovex.product.newsdetail.impl;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.presenter.CommentPresenter;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.newsdetail.bean.VideoRecommendBean;
import com.galvovex.product.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.view.NewsItemClickListener;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情：取文章，播放它的第一个视频，列出相关视频（文章的 related），再取第一页评论
 */
public class VideoDetailPresenter extends NewsDetailPresenter {

    /**
     * Receives every UI callback from both requests. Callbacks arrive on whatever thread the
     * request layer uses for them.
     */
    private NewsItemClickListener view;
    private ReaderApplication app;

    public VideoDetailPresenter(NewsItemClickListener view, int newsId, ReaderApplication app, int columnId) {
        // Passes the column and article IDs up to NewsDetailPresenter, which stores them as the
        // columnId and newsId fields read below.
        super(columnId, newsId, false, false);
        this.view = view;
        this.app = app;
    }

    @Override
    public void loadNewsDetail() {
        // The detail request goes through NewsCommentService with the application's server URL.
        // Results arrive through the callback methods below.
        NewsCommentService.getInstance().fetchDetail(app.serverUrl, columnId, newsId, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // The loading indicator is hidden before parsing, so it also hides when the
                // parsing that follows throws.
                view.hideLoading();
                NewsDetailResponse detail = NewsDetailResponse.objectFromData(result);
                view.showNewsDetail(detail);
                // Video groups are searched in order, and only the first group with a non-empty
                // videoarray is played. For groups [empty, [a, b], [c]], only a is played.
                if (detail.videos != null) {
                    for (NewsDetailResponse.VideoBean group : detail.videos) {
                        if (group.videoarray != null && !group.videoarray.isEmpty()) {
                            view.playVideo(group.videoarray.get(0).videoUrl);
                            break;
                        }
                    }
                }
                // Defaults to an empty JSON array, so the list below is empty when the response
                // has no related key or fails to parse here.
                String related = "[]";
                try {
                    // optJSONArray returns null when the key is missing or not an array, which
                    // keeps the default.
                    JSONArray array = new JSONObject(result).optJSONArray("related");
                    if (array != null) {
                        related = array.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Gson maps each related object onto VideoRecommendBean by field name. For
                // example, [{"relId":7,"title":"x"}] becomes one bean with relId 7.
                List<VideoRecommendBean> recommendList = JsonUtils.fromJson(related, new TypeToken<ArrayList<VideoRecommendBean>>() {
                }.getType());
                view.showRecommendList(recommendList);
                // Comments are requested only after the detail has been shown, so the comment
                // section never appears before the article.
                loadComments();
            }

            @Override
            public void onFail(String error) {
                // On failure the refresh indicator is also stopped, because loadComments, which
                // would normally stop it, never runs.
                view.hideLoading();
                view.onRefreshComplete();
            }
        });
    }

    private void loadComments() {
        // Builds the query for the first page of this article's comments from newsId. The three
        // zeros are passed as they stand.
        String query = CommentPresenter.toQuery(CommentPresenter.buildNormalParams(newsId, 0, 0, 0));
        NetworkClient.getInstance().request(app.serverUrl + "getDiscuss?" + query, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ArrayList<Comment> comments = new ArrayList<>();
                // Parsing is all or nothing. Entries already converted are discarded when a later
                // one throws.
                try {
                    JSONArray list = new JSONObject(result).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        comments.add(new Comment(list.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing list key, shows a fixed message
                    // instead of the server text.
                    view.onCommentError("评论加载失败");
                    view.onRefreshComplete();
                    return;
                }
                view.showComments(comments);
                // The count covers only this page. For example, 12 parsed comments give "12条评论".
                view.onCommentSuccess(comments.size() + "条评论");
                view.onRefreshComplete();
            }

            @Override
            public void onFail(String error) {
                // Network failures pass the request layer's error text straight to the view.
                view.onCommentError(error);
                view.onRefreshComplete();
            }
        });
    }
}
