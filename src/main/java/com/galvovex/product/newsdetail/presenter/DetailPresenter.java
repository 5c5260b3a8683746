/*
 * Sends favourite and unfavourite requests and the favourite-state query for one article through
 * NetworkClient, and passes each answer to the attached CollectCallback. Answers that arrive after
 * detachView are dropped by the null checks.
 */
package com.galvovex.product.newsdetail.presenter;

import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.newsdetail.view.CollectCallback;

import java.util.HashMap;

/**
 * 详情页的收藏：收藏、取消收藏（state 为 1 时取消）和收藏状态，接口都返回 true 或 false；
 * 查收藏状态时收藏按钮先停用，状态回来再启用
 */
public class DetailPresenter {

    /**
     * These constructor values are kept for subclasses; collect and checkCollectState take their
     * own newsId instead.
     */
    protected int columnId;
    protected int newsId;
    protected boolean isPdf;
    protected CollectCallback collectCallback;

    public DetailPresenter(int columnId, int newsId, boolean isPdf) {
        this.columnId = columnId;
        this.newsId = newsId;
        this.isPdf = isPdf;
    }

    public void attachView(CollectCallback collectCallback) {
        this.collectCallback = collectCallback;
    }

    public void detachView() {
        collectCallback = null;
    }

    public void collect(String serverUrl, String userId, int siteId, String type, int newsId, int state) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userID", userId);
        params.put("siteID", String.valueOf(siteId));
        params.put("type", type);
        params.put("articleID", String.valueOf(newsId));
        // A state of 1 means already collected, so the request goes to serverUrl +
        // "cancelCollect"; any other state goes to serverUrl + "collect".
        NetworkClient.getInstance().request(serverUrl + (state == 1 ? "cancelCollect" : "collect"), params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (collectCallback != null) {
                    collectCallback.onCollectResult(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (collectCallback != null) {
                    // The error text goes to the same method as a result, so the view has to treat
                    // anything other than "true" as failure.
                    collectCallback.onCollectResult(error);
                }
            }
        });
    }

    public void checkCollectState(String serverUrl, String userId, int newsId, int siteId, String type) {
        // The query string is joined as is, so the ids and type must already be URL-safe.
        String url = serverUrl + "isCollect?userID=" + userId + "&siteID=" + siteId + "&type=" + type + "&articleID=" + newsId;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (collectCallback != null) {
                    collectCallback.disableCollectButtons();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (collectCallback != null) {
                    // Only the exact body "true" counts as collected; a failed request also
                    // reports not collected.
                    collectCallback.updateCollectState("true".equals(result));
                }
            }

            @Override
            public void onFail(String error) {
                if (collectCallback != null) {
                    collectCallback.updateCollectState(false);
                }
            }
        });
    }
}
