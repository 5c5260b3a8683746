/*
 * Lists the activities of the user given to the constructor by loading page pageIndex of
 * getMyActivities through the inherited memberUrl and request helpers, parsing each entry as an
 * ActiveListBean. The context and app arguments are not kept.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.memberCenter.view.ListView2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 用户参加的活动（getMyActivities）
 */
public class MyActivityPresenter extends ListPresenter {

    private final String userId;

    public MyActivityPresenter(Context context, ListView2 view, ReaderApplication app, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected void load(int pageIndex) {
        request(memberUrl("getMyActivities", userId, pageIndex, ""), new TypeToken<ArrayList<ActiveListBean>>() {
        }.getType(), pageIndex);
    }
}
