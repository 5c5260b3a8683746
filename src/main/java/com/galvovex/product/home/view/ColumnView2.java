/*
 * Callbacks for a city column list: show and hide progress, initial columns, an updated column
 * list, no data, errors and toasts.
 */
package com.galvovex.product.home.view;

import com.galvovex.product.bean.Column;

import java.util.ArrayList;

/**
 * 城市（地方栏目的子栏目）列表
 */
public interface ColumnView2 {

    void showProgress();

    void hideProgress();

    void showColumns(ArrayList<Column> columns);

    void onColumnsUpdated(ArrayList<Column> columns);

    void showNoData();

    void showError(String error);

    void showToast(String msg);
}
