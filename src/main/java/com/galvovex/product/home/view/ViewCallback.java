/*
 * Callbacks for the news home page: load start and finish, chosen columns with an initial index
 * and two side columns, unselected columns, a changed chosen list and flag, server and network
 * errors, and messages.
 */
package com.galvovex.product.home.view;

import com.galvovex.product.bean.Column;

import java.util.ArrayList;

/**
 * 新闻首页（频道栏目）：栏目加载的开始、结果和出错；左右按钮栏目、未选栏目和城市栏目
 */
public interface ViewCallback {

    void onLoadStart();

    void onColumnsLoaded(ArrayList<Column> columns, int initialIndex, Column leftColumn, Column rightColumn);

    void setUnselectedColumns(ArrayList<Column> unselectedColumns);

    void onChosenColumnsChanged(ArrayList<Column> chosenColumns);

    void setColumnsChanged(boolean columnsChanged);

    void onFinish();

    void onServerError(String error);

    void onNetworkError();

    void showMessage(String message);
}
