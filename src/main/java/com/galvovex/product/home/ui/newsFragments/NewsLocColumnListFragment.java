/*
 * Shows one column's article list in a pull-to-refresh list view, fed by a presenter that is
 * created the first time the page becomes visible. readArguments reads the Column and the parent
 * column id from the Bundle. onFirstUserVisible passes this fragment to a NewsColumnPresenter,
 * which answers through the NewsColumnView callbacks. getNewData replaces newsList with a fresh
 * page, and getNextData appends a later page. bindData then either pushes newsList into the
 * existing adapter or builds the adapter on first use. Paging depends on the presenter calling
 * setLastDocId, because loadMoreData sends that id back to the presenter to ask for the next page.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.presenter.NewsColumnPresenter;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.view.NewsColumnView;
import com.galvovex.product.home.ui.adapter.ColumnNewsAdapter;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.welcome.presenter.NewsPresenter;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Acts as both the list callback for the base fragment (refresh and load-more) and the view for
 * the column presenter.
 */
public class NewsLocColumnListFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback, NewsColumnView {
    /**
     * Declared as NewsPresenter but holds a NewsColumnPresenter, so refreshData and loadNextData
     * cast it back; it stays null until onFirstUserVisible runs.
     */
    private NewsPresenter presenter;

    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    private String tag = "NewsLocColumnListFragment";
    /**
     * 0 when the column's style string is empty, otherwise that string parsed as an int; handed to
     * the adapter.
     */
    private int columnStyle;

    private ColumnNewsAdapter adapter = null;
    private Column column = null;
    private String columnName = "";
    protected int parentColumnId = 0;
    /**
     * Never reassigned in this class, so the adapter always receives 0 here.
     */
    private int topIndex = 0;// 默认0
    /**
     * Starts at 0 and is overwritten by the presenter through setLastDocId; loadNextData sends it
     * back to the presenter.
     */
    private int lastDocId = 0;
    /**
     * This same list instance is given to the adapter constructor and to updateData, so clearing
     * or appending here changes what the adapter renders.
     */
    private  ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();// 稿件列表
    private  ArrayList<HashMap<String, String>> bannerList = new ArrayList<HashMap<String, String>>();// 栏目Banner列表


    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        // Falls back to 0 when the caller did not pass the key; note the exact key spelling
        // "theParentColumnID".
        parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
        LogUtils.d(tag, "theParentColumnId:" + parentColumnId);
        // Requires a "column" entry in the bundle; without it column is null and this line throws.
        columnName = column.getColumnName();
        String styleString=column.getColumnStyle();
        // An empty style maps to 0 because parseInt("") would throw NumberFormatException; any
        // other value must be a decimal integer, for example "3" gives 3.
        if (styleString.equalsIgnoreCase("")){
            columnStyle =0;
        }else {
            columnStyle = Integer.parseInt(column.getColumnStyle());
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter gets this fragment as its view, so its results arrive in getNewData,
        // getNextData, setHasMore and setLastDocId.
        presenter  = new NewsColumnPresenter(context, this, column, parentColumnId, app);	//第一次获取API数据
        presenter.start();
    }

    @Override
    protected void onUserVisible() {
        LogUtils.d(mTag,mTag+"-onUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        LogUtils.d(mTag,mTag+"-onUserInvisible-");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Registers this fragment as the NewsListFragmentCallback, which routes pull-to-refresh to
        // refreshData and scrolling to the end to loadMoreData.
        setupListView(newsListFragment, this);
        newsListFragment.setHeaderDividersEnabled(false);
    }

    @Override
    public void setRefreshState(boolean isRefreshing, boolean hasMore) {
        this.isRefreshing = isRefreshing;
        // Only starts the refresh animation; getNewData later ends it through onRefreshComplete.
        if (isRefreshing) {
            newsListFragment.startRefreshing();
        }
        this.hasMore = hasMore;
    }

    public void getNewData(ArrayList<HashMap<String, String>> data) {
        LogUtils.d(mTag,mTag+"-getNewData-"+data.size());
        // A refresh result replaces all earlier pages rather than appending to them.
        newsList.clear();
        newsList.addAll(data);
        bindData();
        isRefreshing = false;
        newsListFragment.onRefreshComplete();
    }

    @Override
    public void setCacheData(int page,ArrayList<HashMap<String, String>> data) {

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> dataDoc, ArrayList<HashMap<String, String>> dataBanner) {
        // The banner list is ignored here; only the document list is shown.
        getNewData(dataDoc);
    }

    @Override
    public void setLastDocId(int lastdocId) {
        this.lastDocId = lastdocId;
    }

    @Override
    public void setHasMore(boolean isHaveNextData) {
        this.hasMore = isHaveNextData;
        // Shows or hides the load-more footer to match whether another page exists.
        toggleFooter(isHaveNextData);
    }

    @Override
    public void setBannerData(ArrayList<HashMap<String, String>> data) {
        bannerList.clear();
        bannerList.addAll(data);
    }

    @Override
    public void setInsertModules(List<InsertModuleBean> data) {

    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> data) {

            // An empty page leaves the current list untouched.
            if (data.size() > 0) {
                LogUtils.d(mTag,mTag+"-getNextData-"+data.size());
                // While the base class reports a first load, the page replaces anything already in
                // the list instead of being appended.
                if (firstLoad){
                    newsList.clear();
                }
                newsList.addAll(data);
                bindData();
            }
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
    public void refreshData() {
        ((NewsColumnPresenter)presenter).refresh();
    }

    @Override
    public void loadMoreData() {

        // Without a network connection, no request is made and only the list's loading indicator
        // is closed.
        if (InfoHelper.checkNetWork(context)) {
            loadNextData();
        } else {
            newsListFragment.onRefreshComplete();
        }
    }
    /**
     * 实例化适配器
     */
    private void initAdapter() {
        adapter = createAdapter();//初始化适配器
        if (adapter != null) {
            newsListFragment.setAdapter(adapter);
        }
        // Passes the column id to the list view after the adapter is attached.
        newsListFragment.setDateByColumnId(column.getColumnId());
    }

    /**
     * 根据数据刷新界面
     */
    private void bindData() {
        // The first call builds the adapter around newsList, which already holds the data; later
        // calls update the adapter and notify it.
        if (adapter != null) {
            adapter.updateData(newsList, column);
            adapter.notifyDataSetChanged();
            //如果为空则实例化适配器
        } else {
            initAdapter();
        }

    }
    /**
     * 生成适配器
     *
     */
    private ColumnNewsAdapter createAdapter() {
        LogUtils.d(mTag,mTag+"-currentColumn-"+column.toString());

        // The adapter receives the column's top count, topIndex (0) and the parsed columnStyle,
        // along with the shared newsList.
        return new ColumnNewsAdapter(activity, newsList, parentColumnId, columnName, column.getColumnTopNum(), topIndex, columnStyle, column);
    }

    /**
     * 滑到底部时加载下一页数据
     */
    private void loadNextData() {
        // Sends the id from the most recent setLastDocId call, or 0 if the presenter has not set
        // one yet.
        LogUtils.d(mTag, mTag + "-getNextData-thisLastdocID:" + lastDocId);
        ((NewsColumnPresenter)presenter).loadNextData(lastDocId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
