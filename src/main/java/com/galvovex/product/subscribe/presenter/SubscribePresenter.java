/*
 * Handles self-media categories, the per-category account lists, and follow and unfollow requests.
 * Categories and lists report to the CatView given to setCatView, while follow and unfollow report
 * to the SubscribeCallback given to attachView, so each view must be set before its requests run.
 * List paging is offset-based, with PAGE_SIZE items requested each time, and whether more exist is
 * judged by whether a full page came back. Follow and unfollow both go through send, which posts
 * parameters to app.homeUrl and turns the reply into a map with a success entry.
 */
package com.galvovex.product.subscribe.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.network.RequestParamsBuilder;
import com.galvovex.product.subscribe.bean.CatBean;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.view.CatView;
import com.galvovex.product.subscribe.view.SubscribeCallback;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自媒体号：分类、分类下的列表（分页），关注（topicSub）和取消关注（topicSubCancel）
 */
public class SubscribePresenter {

    /**
     * 每页的自媒体号个数，取满一页说明还有更多
     */
    public static final int PAGE_SIZE = 20;

    private Context context;
    private ReaderApplication app;
    private SubscribeCallback subscribeCallback;
    private CatView catView;

    public SubscribePresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void attachView(SubscribeCallback callback) {
        this.subscribeCallback = callback;
    }

    public void setCatView(CatView catView) {
        this.catView = catView;
    }

    /**
     * 自媒体分类，每个分类带子分类
     */
    public void loadCats() {
        String url = app.serverUrl + "xyCats?siteId=" + ReaderApplication.siteId;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                catView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // Loading is hidden before parsing, so it clears on both outcomes.
                catView.hideLoading();
                ArrayList<CatBean> cats = JsonUtils.fromJson(result, new TypeToken<ArrayList<CatBean>>() {
                }.getType());
                // A body that does not parse into a list shows its raw text as the error.
                if (cats == null) {
                    catView.showError(result);
                } else {
                    catView.onCatsLoaded(cats);
                }
            }

            @Override
            public void onFail(String error) {
                catView.hideLoading();
                catView.showNetError();
            }
        });
    }

    public void loadMediaList(int catId, int offset) {
        loadMedia(catId, offset, false);
    }

    public void loadMoreMediaList(int catId, int offset) {
        loadMedia(catId, offset, true);
    }

    private void loadMedia(int catId, int offset, final boolean more) {
        String url = app.serverUrl + "xyList?siteId=" + ReaderApplication.siteId + "&catID=" + catId
                + "&start=" + offset + "&count=" + PAGE_SIZE;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The parsed bean may be null and is passed to the view as it is.
                XYSelfMediaBean bean = JsonUtils.fromJson(result, XYSelfMediaBean.class);
                if (more) {
                    catView.onMoreMediaLoaded(bean);
                } else {
                    catView.onMediaListLoaded(bean);
                }
                // A page of exactly 20 still reports more, so a later request may come back empty;
                // 19 or fewer items, or a null body or list, ends paging.
                catView.setHasMore(bean != null && bean.getXys() != null && bean.getXys().size() >= PAGE_SIZE);
            }

            @Override
            public void onFail(String error) {
                if (more) {
                    // A failure delivers null to the same callback a success would use, then turns
                    // paging off and shows the network error.
                    catView.onMoreMediaLoaded(null);
                } else {
                    catView.onMediaListLoaded(null);
                }
                catView.setHasMore(false);
                catView.showNetError();
            }
        });
    }

    /**
     * 关注自媒体号
     */
    public void subscribe(XYSelfMediaBean.XYEntity entity, String userId, String userName, String deviceId) {
        // xyID must be a decimal integer string: Integer.parseInt throws NumberFormatException for
        // anything else, null included, before any request is sent. Longitude, latitude and
        // address are read from app.appInitializer at call time.
        HashMap<String, String> params = RequestParamsBuilder.buildSubscribeParams(ReaderApplication.siteId + "", Integer.parseInt(entity.getXyID()), "4",
                app.appInitializer.getLongitude() + "", app.appInitializer.getLatitude() + "", app.appInitializer.getAddress(), userId, userName, deviceId);
        // The type "Add" tells the callback which action finished.
        send("topicSub", params, "Add", entity);
    }

    /**
     * 取消关注自媒体号
     */
    public void unsubscribe(XYSelfMediaBean.XYEntity entity, String userId, String deviceId) {
        HashMap<String, String> params = RequestParamsBuilder.buildCancelSubscribeParams(ReaderApplication.siteId + "", Integer.parseInt(entity.getXyID()), userId,
                deviceId, "4", app.appInitializer.getLongitude() + "", app.appInitializer.getLatitude() + "", app.appInitializer.getAddress());
        // The type is passed exactly as written, "Cancle", so any comparison on the callback side
        // must use that spelling.
        send("topicSubCancel", params, "Cancle", entity);
    }

    /**
     * 回复正文为 true 或 false；请求失败时交给界面一个空的结果
     */
    private void send(String api, HashMap<String, String> params, final String type, final XYSelfMediaBean.XYEntity entity) {
        NetworkClient.getInstance().request(app.homeUrl + api, params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> map = new HashMap<>();
                // Success is "true" only when the trimmed body equals "true" exactly: " true\n"
                // gives "true", while "TRUE" or "1" give "false".
                map.put("success", String.valueOf("true".equals(result.trim())));
                subscribeCallback.onSubscribeResult(type, entity, map);
            }

            @Override
            public void onFail(String error) {
                // On failure the map has no success key at all, which a receiver can tell apart
                // from an explicit "false".
                subscribeCallback.onSubscribeResult(type, entity, new HashMap<String, String>());
            }
        });
    }
}
