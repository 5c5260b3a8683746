/*
 * Callbacks for a column's article list: loading state, refreshed items together with related
 * items, the next page, banner items, cached items with a count and insert modules. It also
 * delivers the last document id and has-more flag for paging, plus three separate kinds of error.
 */
package com.galvovex.product.home.view;

import com.galvovex.product.home.bean.InsertModuleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目文章列表：刷新得到的新数据、下一页、焦点图、推荐位、翻页游标和状态
 */
public interface NewsColumnView {

    void showLoading();

    void hideLoading();

    void setRefreshState(boolean loading, boolean hasMore);

    void getNewData(ArrayList<HashMap<String, String>> data, ArrayList<HashMap<String, String>> relatedData);

    void getNextData(ArrayList<HashMap<String, String>> data);

    void setBannerData(ArrayList<HashMap<String, String>> data);

    void setCacheData(int count, ArrayList<HashMap<String, String>> data);

    void setInsertModules(List<InsertModuleBean> insertModules);

    void setLastDocId(int lastDocId);

    void setHasMore(boolean hasMore);

    void showError(String error);

    void showException(String error);

    void showNetError();
}
