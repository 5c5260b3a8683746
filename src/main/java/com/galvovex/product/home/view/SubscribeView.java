/*
 * Callbacks for the subscription column: loading and three error kinds, subscribed columns,
 * articles grouped under integer keys, insert modules, the page index, and first or further
 * article pages.
 */
package com.galvovex.product.home.view;

import com.galvovex.product.bean.Column;
import com.galvovex.product.home.bean.InsertModuleBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订阅栏目：订阅的自媒体号的文章列表和插入模块
 */
public interface SubscribeView {

    void showLoading();

    void hideLoading();

    void showError(String error);

    void showException(String error);

    void showNetError();

    void onColumnsLoaded(ArrayList<Column> columns);

    void onColumnArticlesLoaded(HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles);

    void onInsertModulesLoaded(ArrayList<InsertModuleBean> modules);

    void setPageIndex(int pageIndex);

    void onArticlesLoaded(ArrayList<HashMap<String, String>> articles);

    void onMoreArticlesLoaded(ArrayList<HashMap<String, String>> articles);
}
