/*
 * Lists the articles of the user given to the constructor by loading page pageIndex of
 * getMyArticles through the inherited helpers. Each entry is parsed as a string-to-string map, not
 * a typed bean, and the context, app and activity arguments are not kept.
 */
package com.galvovex.product.memberCenter.presenter;

import android.app.Activity;
import android.content.Context;

import com.galvovex.product.ReaderApplication;

import java.util.HashMap;
import com.galvovex.product.memberCenter.view.ListView2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 用户发表的文章（getMyArticles）：每条为文章的字段表
 */
public class MyArticlePresenter extends ListPresenter {

    private final String userId;

    public MyArticlePresenter(Context context, ListView2 view, ReaderApplication app, String userId, Activity activity) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected void load(int pageIndex) {
        request(memberUrl("getMyArticles", userId, pageIndex, ""), new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType(), pageIndex);
    }
}
