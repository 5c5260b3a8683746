/*
 * Refetches the accounts a user or device follows and replaces the contents of app.selfMediaList,
 * the shared list that SearchResultAdapter reads to choose between the follow and unfollow
 * buttons. It then posts a SubcibeDataRefreash event on the default EventBus.
 */
package com.galvovex.product.subscribe.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.bean.EventMessage;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 重新取用户（未登录时按设备）已关注的自媒体号，放进 app.selfMediaList，并通知列表刷新
 */
public class SubscribePresenter2 {

    private Context context;
    private ReaderApplication app;

    public SubscribePresenter2(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void refreshSubscriptions(String userId, String deviceId) {
        String url = app.serverUrl + "mySubscribes?siteId=" + ReaderApplication.siteId + "&uid=" + userId + "&device=" + deviceId;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                XYSelfMediaBean bean = JsonUtils.fromJson(result, XYSelfMediaBean.class);
                // Replacement happens only when a list parses, so a bad body or a failed request
                // leaves the old list and posts no event; an empty list still clears it and posts.
                if (bean != null && bean.getXys() != null) {
                    app.selfMediaList.clear();
                    app.selfMediaList.addAll(bean.getXys());
                    // Posted after the list is filled, so receivers read the new contents.
                    EventBus.getDefault().post(new EventMessage.SubcibeDataRefreash());
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }
}
