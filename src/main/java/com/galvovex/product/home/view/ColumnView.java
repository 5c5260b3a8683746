/*
 * Callbacks for searching self-media accounts: load start and finish, loaded columns, search
 * results, an empty result, error text and toasts.
 */
package com.galvovex.product.home.view;

import com.galvovex.product.bean.Column;
import com.galvovex.product.subscribe.bean.SelfMediaDetailBean;

import java.util.ArrayList;

/**
 * 搜索自媒体号
 */
public interface ColumnView {

    void onLoadStart();

    void onLoadFinish();

    void onColumnsLoaded(ArrayList<Column> columns);

    void showToast(String msg);

    void showSearchResults(ArrayList<SelfMediaDetailBean> results);

    void onLoadEmpty();

    void showError(String msg);
}
