/*
 * Fetches one page of a user's question entries: it builds a myAsks URL from the site, user, type
 * and page, and hands it to the inherited request together with the page index and the element
 * list type.
 */
package com.galvovex.product.question.presenter;

import android.content.Context;
import android.os.Bundle;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.view.ListView2;
import com.galvovex.product.question.bean.QAbean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 一个用户的提问（问答里的提问，和记者帮话题里的回答），按页取
 */
public class AskListLoader extends ListPresenter {

    private Context context;
    private Bundle args;
    private int type;
    private String userId;

    public AskListLoader(Context context, ListView2 view, Bundle args, int type, String userId) {
        super(view);
        this.context = context;
        this.args = args;
        this.type = type;
        this.userId = userId;
    }

    @Override
    protected void load(int pageIndex) {
        // Example: type 1, userId "42", page 2 gives
        // ...myAsks?siteId=<site>&userID=42&type=1&page=2; the anonymous TypeToken subclass keeps
        // ArrayList<QAbean> available at runtime.
        request(ReaderApplication.getInstance().serverUrl + "myAsks?siteId=" + ReaderApplication.siteId + "&userID=" + userId
                + "&type=" + type + "&page=" + pageIndex, new TypeToken<ArrayList<QAbean>>() {
        }.getType(), pageIndex);
    }
}
