/*
 * Shows the paged feed of one column as a load-more list, with pull-to-refresh turned off. The
 * presenter is created only when the fragment first becomes visible, and it is given the column id
 * read from the arguments. The presenter then drives the view: showItems replaces the whole list,
 * appendItems adds a page, setPageIndex stores the page to ask for next, and setRefreshState
 * toggles the list footer. Every change goes through updateAdapter, which builds the adapter once
 * and then only swaps its items.
 */
package com.galvovex.product.subscribe.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.subscribe.adapter.SMDynamicListAdapter;
import com.galvovex.product.subscribe.presenter.DynamicPresenter;
import com.galvovex.product.subscribe.view.DynamicView;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SelfMediaDynamicFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback, DynamicView {
    @Bind(R.id.dynamic_newslist_fragment)
    ListViewOfNews listViewOfNews;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressBar;

    /**
     * Set only by the presenter through setPageIndex; loadMoreData passes it back unchanged.
     */
    private int pageIndex = 0;
    /**
     * showItems replaces this list with the presenter's own list object, and appendItems then adds
     * to that same object. The adapter is handed this reference each time.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private DynamicPresenter dynamicPresenter;
    private SMDynamicListAdapter adapter;

    private Column column;
    private String columnId = "";
    private String columnDescription = "";
    private String columnIcon = "";


    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selfmedia_detail_dynamic;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void showToast(String pMsg) {

    }

    @Override
    public void showError(String pMsg) {

    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    protected void readArguments(Bundle pBundle) {
        if (pBundle != null) {
            column = (Column) pBundle.getSerializable("column");
            // getInt yields 0 for a missing key, so columnId becomes "0"; a stored 42 becomes
            // "42".
            columnId = pBundle.getInt("thisAttID") + "";
            if (column != null) {
                columnDescription = column.getDescription();
                columnIcon = column.getPhoneIcon();
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setupListView(listViewOfNews, this);
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter exists only after this runs, and refreshData and loadMoreData both depend
        // on it.
        dynamicPresenter = new DynamicPresenter(context, app);
        dynamicPresenter.attachView(this);
        dynamicPresenter.setColumnId(columnId);
        dynamicPresenter.start();
        dynamicPresenter.loadFirstPage();
    }

    @Override
    public void refreshData() {
        listViewOfNews.setSelectionAfterHeaderView();
        listViewOfNews.smoothScrollToPosition(0);
        dynamicPresenter.loadFirstPage();
    }

    @Override
    public void loadMoreData() {
        // When offline, no request is made; onRefreshComplete just ends the list's loading state.
        if (InfoHelper.checkNetWork(context)) {
            dynamicPresenter.loadMore(pageIndex);
        } else {
            listViewOfNews.onRefreshComplete();
        }
    }

    @Override
    public void showItems(ArrayList<HashMap<String, String>> pItems) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        // A null page leaves the current items on screen; only the progress bar is hidden.
        if (pItems != null) {
            dataList = pItems;
            updateAdapter();
        }
    }

    @Override
    public void appendItems(ArrayList<HashMap<String, String>> pItems) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (pItems != null && pItems.size() > 0) {
            dataList.addAll(pItems);
        }

        // The adapter is refreshed even when the appended page is null or empty.
        updateAdapter();
    }

    @Override
    public void setPageIndex(int pIndex) {
        pageIndex = pIndex;
    }

    @Override
    public void setRefreshState(boolean pState) {
        toggleFooter(pState);
    }

    /**
     * The first call creates the adapter and attaches it to the list if the view is still bound.
     * Later calls only replace the items and user info and then notify.
     */
    void updateAdapter() {
        if (adapter == null) {
            adapter = new SMDynamicListAdapter(context, app);
            adapter.setItems(dataList);
            adapter.setUserInfo(columnId, columnDescription, columnIcon);
            adapter.notifyDataSetChanged();
            if (listViewOfNews != null)
                listViewOfNews.setAdapter(adapter);
        } else {
            adapter.setItems(dataList);
            adapter.setUserInfo(columnId, columnDescription, columnIcon);
            adapter.notifyDataSetChanged();
        }
    }
}
