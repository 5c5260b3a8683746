/*
 * Pages through getMyAskGov for the id returned by loginUserId and parses each entry as an
 * AskGovBean. That id is fetched again on every load, not stored.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.memberCenter.view.ListView2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 我的问政（getMyAskGov）
 */
public class MyAskPresenter extends ListPresenter {

    public MyAskPresenter(Context context, ListView2 view, ReaderApplication app) {
        super(view);
    }

    @Override
    protected void load(int pageIndex) {
        request(memberUrl("getMyAskGov", loginUserId(), pageIndex, ""), new TypeToken<ArrayList<AskGovBean>>() {
        }.getType(), pageIndex);
    }
}
