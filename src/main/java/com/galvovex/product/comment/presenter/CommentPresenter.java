/*
 * Loads hot comments, paged normal comments and paged replies to one comment. A caller first
 * builds a parameter map with one of the build methods and then passes it to the matching load
 * method. Each load method calls request with an endpoint name and a kind constant. request
 * appends the URL-encoded map to the server URL, and its callback parses the response into Comment
 * objects. The kind constant then selects which CommentView callback receives the list. The view
 * field is the only state the callbacks share: every callback reads it, while start and stop are
 * the only methods that change it.
 */
package com.galvovex.product.comment.presenter;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.view.CommentView;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表：热门评论、普通评论（分页）和一条评论的回复（分页）。
 * 接口返回 {list: [评论], hasMore}；start 之后的结果才交给界面，stop 之后到达的结果丢弃。
 */
public class CommentPresenter {

    /**
     * The kind decides which view callback gets the list and which toast is used. HOT also skips
     * the paging update, because hot comments are fetched by offset and count rather than by page.
     */
    private static final int HOT = 0, NORMAL = 1, REPLY = 2;

    /**
     * The view given at construction is kept here so that start can attach it again after a stop.
     */
    private final CommentView target;
    /**
     * This field is null until start runs and again after stop. Every callback checks it first, so
     * a response that arrives while the view is detached changes nothing on screen.
     */
    private CommentView view;

    public CommentPresenter(CommentView view) {
        this.target = view;
    }

    public void start() {
        view = target;
    }

    public void stop() {
        view = null;
    }

    /**
     * 热门评论的参数：从 offset 起取 count 条
     */
    public static HashMap<String, String> buildHotParams(int newsId, int type, String userId, int offset, int count, int source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("articleID", String.valueOf(newsId));
        params.put("type", String.valueOf(type));
        params.put("userID", userId);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        params.put("source", String.valueOf(source));
        // siteID is read from the static ReaderApplication.siteId when the map is built, not when
        // it is sent.
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        return params;
    }

    /**
     * 普通评论的参数：第 page 页（从 0 起）
     */
    public static HashMap<String, String> buildNormalParams(int newsId, int type, int source, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("articleID", String.valueOf(newsId));
        params.put("type", String.valueOf(type));
        params.put("source", String.valueOf(source));
        params.put("page", String.valueOf(page));
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        return params;
    }

    /**
     * 一条评论的回复的参数：第 page 页（从 0 起）
     */
    public HashMap<String, String> buildReplyParams(int parentId, int page, int source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parentID", String.valueOf(parentId));
        params.put("page", String.valueOf(page));
        params.put("source", String.valueOf(source));
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        return params;
    }

    public void loadHotComments(HashMap<String, String> params) {
        request("getHotDiscuss", params, HOT);
    }

    public void loadNormalComments(HashMap<String, String> params) {
        request("getDiscuss", params, NORMAL);
    }

    public void loadReplies(HashMap<String, String> params) {
        request("getDiscussReply", params, REPLY);
    }

    /**
     * The request URL is serverUrl + api + "?" + the query, so any parameter added to the map
     * after this call is not sent.
     */
    private void request(String api, HashMap<String, String> params, final int kind) {
        NetworkClient.getInstance().request(ReaderApplication.getInstance().serverUrl + api + "?" + toQuery(params),
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (view == null) {
                            return;
                        }
                        // The loading indicator is hidden before parsing, so it also goes away
                        // when the response cannot be parsed.
                        view.hideLoading();
                        ArrayList<Comment> comments = new ArrayList<>();
                        boolean hasMore;
                        try {
                            JSONObject json = new JSONObject(result);
                            // getJSONArray throws if list is missing or is not an array, and that
                            // is handled as a failed load.
                            JSONArray list = json.getJSONArray("list");
                            for (int i = 0; i < list.length(); i++) {
                                comments.add(new Comment(list.getJSONObject(i)));
                            }
                            // optBoolean returns false when hasMore is absent, so paging stops.
                            hasMore = json.optBoolean("hasMore");
                        } catch (Exception e) {
                            // Any parse error shows a toast and delivers null, so the view can
                            // tell a failed load apart from an empty list.
                            showToast(kind, "评论加载失败");
                            deliver(kind, null);
                            return;
                        }
                        deliver(kind, comments);
                        if (kind != HOT) {
                            // lastId is the id of the final comment on this page, or "0" when the
                            // page is empty. For example, a page with ids 5, 9 and 12 gives "12".
                            String lastId = comments.isEmpty() ? "0" : String.valueOf(comments.get(comments.size() - 1).getId());
                            view.setHasMore(hasMore, lastId);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // After the network error is reported, null is delivered so the view can
                        // end any waiting state for that list.
                        view.onNetworkError();
                        deliver(kind, null);
                    }
                });
    }

    /**
     * Reply loads use the reply toast; hot and normal loads both use the comment toast.
     */
    private void showToast(int kind, String msg) {
        if (kind == REPLY) {
            view.onReplyToast(msg);
        } else {
            view.onCommentToast(msg);
        }
    }

    /**
     * Any kind other than HOT or NORMAL goes to onRepliesLoaded. A null list means the load
     * failed.
     */
    private void deliver(int kind, ArrayList<Comment> comments) {
        if (kind == HOT) {
            view.onHotCommentsLoaded(comments);
        } else if (kind == NORMAL) {
            view.onNormalCommentsLoaded(comments);
        } else {
            view.onRepliesLoaded(comments);
        }
    }

    /**
     * Produces pairs of the form key=value joined by '&', with keys and values URL-encoded in
     * UTF-8 and a null value sent as an empty string. Pair order follows the map's iteration
     * order. For example, a value of "a b" becomes "a+b".
     */
    public static String toQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java platforms are required to support UTF-8, so the checked exception is rethrown
            // as an unchecked one.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
