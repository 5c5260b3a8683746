/*
 * Callbacks for an offset-paged news list: loading state, the list and column news, a cached page
 * with its size, has-more with page index, and errors.
 */
package com.galvovex.product.home.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 栏目稿件列表（按偏移翻页）：列表、焦点图、翻页状态
 */
public interface NewsListView {

    void showLoading();

    void hideLoading();

    void onNewsListLoaded(ArrayList<HashMap<String, String>> newsList);

    void onColumnNewsLoaded(ArrayList<HashMap<String, String>> columnNews);

    void onCacheWindowUpdated(int pageSize, ArrayList<HashMap<String, String>> pageNews);

    void onPageStateChanged(boolean hasMore, int pageIndex);

    void onLoadError(String message);

    void onLoadFailed();
}
