/*
 * Fetches every question-answer category from qaSorts and passes the list to QASortsView.
 */
package com.galvovex.product.questionanswer.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.questionanswer.bean.SortsBean;
import com.galvovex.product.questionanswer.view.QASortsView;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 问答的全部分类；取不到时给界面 null
 */
public class QASortsPresenter {

    private ReaderApplication app;
    private Context context;
    private QASortsView view;

    public QASortsPresenter(ReaderApplication app, Context context, QASortsView view) {
        this.app = app;
        this.context = context;
        this.view = view;
    }

    public void loadSorts() {
        NetworkClient.getInstance().request(app.serverUrl + "qaSorts?siteId=" + ReaderApplication.siteId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The parsed list goes straight to the view, so a body that parses to null reaches
                // onSortsLoaded as null, the same as a network failure; the view must handle null
                // either way.
                ArrayList<SortsBean> sorts = JsonUtils.fromJson(result, new TypeToken<ArrayList<SortsBean>>() {
                }.getType());
                view.onSortsLoaded(sorts);
            }

            @Override
            public void onFail(String error) {
                // A failed request delivers null rather than an empty list.
                view.onSortsLoaded(null);
            }
        });
    }
}
