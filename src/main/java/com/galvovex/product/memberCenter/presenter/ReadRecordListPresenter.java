/*
 * Pages through stored Readrecordreport records by passing that class and the page index to the
 * inherited query helper; context, app and position are not kept.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.sugar.Readrecordreport;
import com.galvovex.product.memberCenter.view.ListView2;

/**
 * 报料的阅读记录（本机）
 */
public class ReadRecordListPresenter extends ListPresenter {

    public ReadRecordListPresenter(Context context, ListView2 view, ReaderApplication app, int position) {
        super(view);
    }

    @Override
    protected void load(int pageIndex) {
        query(Readrecordreport.class, pageIndex);
    }
}
