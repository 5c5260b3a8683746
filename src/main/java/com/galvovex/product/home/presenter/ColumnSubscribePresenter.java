/*
 * Subscribes to or cancels one column through a form POST to app.serverUrl + "columnSub" or +
 * "columnSubCancel". post sends the map through NetworkClient and parses the reply into a string
 * map. It then hands that map to the view with a method label and the column, so the view knows
 * which action and column the reply belongs to. attachView must be called before a reply arrives,
 * because both callbacks use the view.
 */
package com.galvovex.product.home.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.view.SubscribeView2;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 订阅、取消订阅一个栏目（columnSub / columnSubCancel），结果为 {success}
 */
public class ColumnSubscribePresenter {

    private Context context;
    private ReaderApplication app;
    private SubscribeView2 view;

    public ColumnSubscribePresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void attachView(SubscribeView2 view) {
        this.view = view;
    }

    public void subscribe(Column column, String userId, String nickname, String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        // These keys use "siteId" and "userId" casing, unlike the "siteID"/"userID" keys used for
        // media-account subscriptions.
        params.put("siteId", "" + ReaderApplication.siteId);
        params.put("columnId", "" + column.getColumnId());
        params.put("userId", userId);
        params.put("userName", nickname);
        params.put("device", deviceId);
        // "Add" travels unchanged to onSubscribeResult as the action label.
        post("columnSub", "Add", column, params);
    }

    public void cancelSubscribe(Column column, String userId, String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("siteId", "" + ReaderApplication.siteId);
        params.put("columnId", "" + column.getColumnId());
        params.put("userId", userId);
        params.put("device", deviceId);
        // The label "Cancle" is passed as it stands, and the view receives this exact string.
        post("columnSubCancel", "Cancle", column, params);
    }

    private void post(String path, final String method, final Column column, HashMap<String, String> params) {
        NetworkClient.getInstance().request(app.serverUrl + path, params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A TypeToken is needed because the generic map type cannot be passed as a plain
                // class.
                HashMap<String, String> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>() {
                }.getType());
                // The column object is returned as given, so the view can update that same
                // instance.
                view.onSubscribeResult(method, column, map);
            }

            @Override
            public void onFail(String error) {
                // Unlike ColumnPresenter, failures are not split by network state; the raw error
                // text goes straight to the view.
                view.onRequestFailed(error);
            }
        });
    }
}
