/*
 * Pages through getMyCollections for the id returned by loginUserId on each load, parsing every
 * entry as a plain string-to-string map, not a bean.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;

import java.util.HashMap;
import com.galvovex.product.memberCenter.view.ListView2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 我的收藏（getMyCollections）：每条为文章的字段表
 */
public class MyCollectionPresenter extends ListPresenter {

    public MyCollectionPresenter(Context context, ListView2 view, ReaderApplication app) {
        super(view);
    }

    @Override
    protected void load(int pageIndex) {
        request(memberUrl("getMyCollections", loginUserId(), pageIndex, ""), new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType(), pageIndex);
    }
}
