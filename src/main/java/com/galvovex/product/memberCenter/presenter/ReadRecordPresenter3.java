/*
 * Pages through stored ReadRecord records by passing that class and the page index to the
 * inherited query helper; context and app are not kept.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.sugar.ReadRecord;
import com.galvovex.product.memberCenter.view.ListView2;

/**
 * 新闻的阅读记录（本机）
 */
public class ReadRecordPresenter3 extends ListPresenter {

    public ReadRecordPresenter3(Context context, ListView2 view, ReaderApplication app) {
        super(view);
    }

    @Override
    protected void load(int pageIndex) {
        query(ReadRecord.class, pageIndex);
    }
}
