/*
 * Pages through stored ReadRecord_Active records by passing that class and the page index to the
 * inherited query helper; context and app are not kept.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.sugar.ReadRecord_Active;
import com.galvovex.product.memberCenter.view.ListView2;

/**
 * 活动的阅读记录（本机）
 */
public class ReadRecordPresenter extends ListPresenter {

    public ReadRecordPresenter(Context context, ListView2 view, ReaderApplication app) {
        super(view);
    }

    @Override
    protected void load(int pageIndex) {
        query(ReadRecord_Active.class, pageIndex);
    }
}
