/*
 * Shows a pull-to-refresh, load-more list of the activities in one hot category. readArguments
 * takes the category from the bundle, and initViews wires up the list, gives the presenter that
 * category's id and starts the first load. The presenter calls setListData for a full reload and
 * appendListData for later pages. It also calls setPageIndex and setCanLoadMore to keep the page
 * number and footer state that loadMoreData relies on. activeList is the single list handed to the
 * adapter on every refresh, and the adapter is created only when the first non-empty data arrives.
 */
package com.galvovex.product.activefaction.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.activefaction.adapter.ActiveListAdapter;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.bean.HotCatActiveBean;
import com.galvovex.product.activefaction.presenter.ActiveListPresenter;
import com.galvovex.product.activefaction.view.ActiveListView;
import com.galvovex.product.base.NewsListBaseActivity;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Lists the activities of one hot category. The category arrives in the "activeBean" extra, and
 * the presenter reports paging state back through setPageIndex and setCanLoadMore.
 */
public class HotActiveListActivity extends NewsListBaseActivity implements ActiveListView, NewsListBaseActivity.NewsListActivityCallback {

    @Bind(R.id.tv_home_title)
    TextView titleName;
    @Bind(R.id.hotactive_listview)
    ListViewOfNews hotActiveListView;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    /**
     * Mirrors the last value from setCanLoadMore and is used only to toggle the footer.
     */
    private boolean hasMore2 = false;
    /**
     * Stays 0 until the presenter first reports a page index.
     */
    private int page = 0;
    private ArrayList<ActiveListBean> activeList = new ArrayList<>();

    private ActiveListPresenter presenter;
    private HotCatActiveBean catBean;
    private ActiveListAdapter adapter;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // Falls back to an empty title when no category arrived or its name is blank, so a name of
        // "  " shows "".
        return (catBean == null || StringUtils.isBlank(catBean.getCatName())) ? "" : catBean.getCatName();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // A null bundle leaves catBean null, and then getTitleText returns "".
        if (arguments != null) {
            catBean = (HotCatActiveBean) arguments.getSerializable("activeBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hotactivelist_activity;
    }

    @Override
    public void refreshData() {
        presenter.loadData();
    }

    @Override
    public void loadMoreData() {
        // Without a network no request is sent, and onRefreshComplete ends the list's pending load
        // state so the indicator does not stay on.
        if (InfoHelper.checkNetWork(context)) {
            // page is whatever the presenter last reported through setPageIndex; it is not counted
            // here.
            presenter.loadMore(page);
        } else {
            hotActiveListView.onRefreshComplete();
        }
    }

    @Override
    protected void initViews() {
        // Registers this activity as the list callback, which is how refreshData and loadMoreData
        // get triggered by the list.
        setupListView(hotActiveListView, this);
        presenter = new ActiveListPresenter(context, app, this);
        // The category id has to be set before loadData so that the first request targets this
        // category.
        presenter.setCatId(catBean.getCatID());
        presenter.loadData();
    }

    @Override
    public void setListData(List<ActiveListBean> list) {
        // Clearing first makes a reload replace the rows instead of appending to them. When the
        // new list is empty, an existing adapter is only notified so that the old rows disappear;
        // with no adapter yet, nothing is shown.
        activeList.clear();
        if (list != null && list.size() > 0) {
            activeList.addAll(list);
            refreshAdapter();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The progress bar is hidden and the refresh ended whether or not any data came back.
        proNewslist.setVisibility(View.GONE);
        hotActiveListView.onRefreshComplete();
    }

    public void refreshAdapter() {
        // The first call creates the adapter and attaches it to the list. Later calls reuse it,
        // hand it activeList again and notify it.
        if (adapter == null) {
            adapter = new ActiveListAdapter(context, app);
            adapter.setActivities(activeList);
            hotActiveListView.setAdapter(adapter);
        } else {
            adapter.setActivities(activeList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendListData(List<ActiveListBean> list) {
        // An empty or null page leaves the list untouched. Unlike setListData, this method does
        // not call onRefreshComplete.
        if (list != null && list.size() > 0) {
            activeList.addAll(list);
            refreshAdapter();
        }
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void setPageIndex(int page) {
        this.page = page;
    }

    @Override
    public void setCanLoadMore(boolean hasMore) {
        hasMore2 = hasMore;
        // Shows the load-more footer only while the presenter says more pages exist.
        toggleFooter(hasMore2);
    }
}
