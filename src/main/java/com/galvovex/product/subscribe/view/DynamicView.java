/*
 * Callbacks for an account's paged feed, where each item is a string map: load start and finish, a
 * first page or an appended page, an empty result, messages, the page index and the has-more
 * state.
 */
package com.galvovex.product.subscribe.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自媒体号的动态列表
 */
public interface DynamicView {

    void onLoadStart();

    void onLoadFinish();

    void showToast(String msg);

    void showError(String msg);

    void onLoadEmpty();

    void showItems(ArrayList<HashMap<String, String>> items);

    void appendItems(ArrayList<HashMap<String, String>> items);

    void setPageIndex(int index);

    void setRefreshState(boolean hasMore);
}
