/*
 * Shows one column's news list with pull-to-refresh and load-more, plus an add/cancel subscription
 * toggle for that column. initViews reads the account and builds both presenters, then initData
 * asks NewsListPresenter for the first page. The presenter reports back through
 * onCacheWindowUpdated, onColumnNewsLoaded, onNewsListLoaded and onPageStateChanged. isRefreshing,
 * set before each request, decides whether onNewsListLoaded replaces the list (with the cached
 * window in front) or appends to it. Subscription taps go through ColumnSubscribePresenter, and
 * onSubscribeResult updates the icons and app.recommendColumns; the requesting flag lets only one
 * such request run at a time.
 */
package com.galvovex.product.home.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.presenter.ColumnSubscribePresenter;
import com.galvovex.product.home.presenter.NewsListPresenter;
import com.galvovex.product.home.view.NewsListView;
import com.galvovex.product.home.view.SubscribeView2;
import com.galvovex.product.home.ui.adapter.ColumnNewsAdapter;
import com.galvovex.product.home.ui.adapter.NewsListAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeColumnNewsListActivity extends NewsListBaseActivity implements NewsListBaseActivity.NewsListActivityCallback, NewsListView, SubscribeView2 {
    private String logTag = HomeColumnNewsListActivity.class.getSimpleName();
    private Column column;
    private int attId = 0;
    private String deviceId;
    private NewsListPresenter newsPresenter;
    private ColumnSubscribePresenter subscribePresenter;
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();//条目列表数据：缓存+请求到的新数据
    private int pageSize = 0;//焦点图 更新时 的 滑动窗口窗口大小
    private ArrayList<HashMap<String, String>> pageNews = new ArrayList<>();//焦点图新闻
    private ArrayList<HashMap<String, String>> cachedNews = new ArrayList<>();//从缓存中读取、更新 滑动的 记录，存在数据时：给焦点图的滑动窗口提供数据
    private ArrayList<HashMap<String, String>> columnNews = new ArrayList<>();
    /**
     * Last page index reported by the presenter in onPageStateChanged; it is sent back on
     * load-more.
     */
    private int pageIndex = 0;
    private String userId = "0";
    private String nickname = "";
    private BaseAdapter adapter;

    @Bind(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeColumnNewlist;

    @Bind(R.id.fr_right_subscribe)
    FrameLayout fr_subscribe;
    @Bind(R.id.img_right_add)
    ImageView imgAddSubscirbe;
    @Bind(R.id.img_right_cancel)
    ImageView imgCancleSubscribe;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private String columnName;
    private boolean fromSubscribe;
    /**
     * True from a subscribe or cancel tap until onSubscribeResult runs, so taps in between only
     * show a wait toast.
     */
    private boolean requesting = false;

    /**
     * Start of the next focus-news window in pageNews; it persists across onCacheWindowUpdated
     * calls so each window continues where the previous one ended.
     */
    private int cursor = 0;
    /**
     * Index just after the last item taken into the window, copied into cursor when the window is
     * done.
     */
    private int nextCursor = 0;

    @OnClick({R.id.img_right_add, R.id.img_right_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_add:
                if (!requesting) {
                    requesting = true;
                    app.isLocked = true;
                    subscribePresenter.subscribe(column, userId, nickname, deviceId);
                } else {
                    ToastUtils.show(context, "正在请求请稍候");
                }
                break;
            case R.id.img_right_cancel:
                if (!requesting) {
                    requesting = true;
                    app.isLocked = true;
                    subscribePresenter.cancelSubscribe(column, userId, deviceId);
                } else
                    ToastUtils.show(context, "正在请求请稍候");
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initViews() {
        Account account = getAccount();
        if (account != null) {
            Account.MemberEntity member = account.getMember();
            if (member != null) {
                userId = member.getUid();
                nickname = member.getNickname();
            }
        }
        deviceId = DensityUtil.getDeviceId(context);
        // The subscription header is visible only when opened from subscriptions and a column was
        // passed; a null column hides it below even if fromSubscribe is true.
        if (fromSubscribe) {
            fr_subscribe.setVisibility(View.VISIBLE);
        } else {
            fr_subscribe.setVisibility(View.GONE);
        }

        if (column != null) {
            if (app.recommendColumns != null && app.recommendColumns.size() > 0) {
                // contains uses Column equality, so the cancel icon shows only when an equal
                // Column is already in the app-wide list.
                if (app.recommendColumns.contains(column)) {
                    imgAddSubscirbe.setVisibility(View.GONE);
                    imgCancleSubscribe.setVisibility(View.VISIBLE);
                } else {
                    imgAddSubscirbe.setVisibility(View.VISIBLE);
                    imgCancleSubscribe.setVisibility(View.GONE);
                }
            } else {
                imgAddSubscirbe.setVisibility(View.VISIBLE);
                imgCancleSubscribe.setVisibility(View.GONE);
            }
        } else {
            fr_subscribe.setVisibility(View.GONE);
        }

        // Passes this activity as the list's callback, which is how refreshData and loadMoreData
        // are triggered.
        setupListView(lvHomeColumnNewlist, this);
        newsPresenter = new NewsListPresenter(this);
        subscribePresenter = new ColumnSubscribePresenter(context, app);
        subscribePresenter.attachView(this);
    }

    @Override
    protected void initData() {

        // Marks the request as a refresh so onNewsListLoaded replaces the list instead of
        // appending.
        isRefreshing = true;
        newsPresenter.loadNews(attId, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // The id is read as a String and parsed; a missing key gives 0, and a non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        attId = savedInstanceState.containsKey("thisAttID") ? Integer.parseInt(savedInstanceState.getString("thisAttID")) : 0;
        columnName = savedInstanceState.getString("columnName");

        fromSubscribe = savedInstanceState.containsKey("isFromSubscribe") ? savedInstanceState.getBoolean("isFromSubscribe") : false;

        column = savedInstanceState.containsKey("column") ? (Column) savedInstanceState
                .getSerializable("column") : null;
    }

    @Override
    public void onNewsListLoaded(ArrayList<HashMap<String, String>> newsList) {
        // On refresh the cached window is inserted at the front of the incoming list, so 3 cached
        // items plus 20 fetched give 23 rows; on load-more only the fetched items are appended.
        if(isRefreshing) {
            this.newsList.clear();
            newsList.addAll(0, cachedNews);
        }
        this.newsList.addAll(newsList);
        refreshAdapter();
        lvHomeColumnNewlist.onRefreshComplete();
    }

    private BaseAdapter createAdapter() {
        Log.i(logTag, logTag + "-currentColumn-" + attId);
        // The adapter gets the same newsList and columnNews objects; the callbacks only clear and
        // refill these lists and never reassign them, which is why refreshAdapter can just call
        // notifyDataSetChanged.
        NewsListAdapter newsListAdapter = new NewsListAdapter(this, columnNews, newsList, column, null, null);
        ColumnNewsAdapter columnNewsAdapter = (ColumnNewsAdapter) newsListAdapter.getInnerAdapter();
        return newsListAdapter;
    }

    private void setupAdapter() {
       adapter = createAdapter();
       if (adapter != null) {
           lvHomeColumnNewlist.setAdapter(adapter);
       }
       lvHomeColumnNewlist.setDateByColumnId(attId);
    }

    private void refreshAdapter() {
        // The first response creates and attaches the adapter; later responses only notify it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            setupAdapter();
        }
    }

    @Override
    public void onPageStateChanged(boolean hasMore, int pageIndex) {
        // hasMore also gates loadMoreData, so no more requests are made once the presenter reports
        // the last page.
        this.hasMore = hasMore;
        this.pageIndex = pageIndex;
        toggleFooter(hasMore);
    }

    // Fills cachedNews with a rotating window of pageNews, continuing where the last window ended.
    @Override
    public void onCacheWindowUpdated(int pageSize, ArrayList<HashMap<String, String>> pageNews) {
        this.pageSize = pageSize;
        this.pageNews = pageNews;

        // With no page news or a zero window size the method returns early and cachedNews keeps
        // the previous window, though both fields above are already overwritten.
        if(pageNews==null||pageNews.size()==0||pageSize==0){
            return;
        }
        int totalSize = pageNews.size();
        cachedNews.clear();

        // Example: 5 page items, window 3, cursor 0 gives items 0,1,2 and cursor 3; the next call
        // takes 3 and 4, wraps, takes 0, and leaves cursor at 1.
        int windowSize = (totalSize<pageSize) ? totalSize : pageSize;
        int index = cursor;
        for(int i=0; i<windowSize; i++){
            if(index < totalSize) {
                cachedNews.add(i, pageNews.get(index));
            }else{
                cursor = 0;
                cachedNews.add(i, pageNews.get(0));
                index = 0;
            }
            index = nextCursor = index + 1;
        }
        cursor = nextCursor;
    }

    @Override
    public void onColumnNewsLoaded(ArrayList<HashMap<String, String>> columnNews) {
        this.columnNews.clear();
        this.columnNews.addAll(columnNews);
    }

    @Override
    public void showLoading() {
        // The centred progress bar appears only for the first load; refreshes and load-more rely
        // on the list's own indicators.
        if (firstLoad) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError(String message) {
        // These three error callbacks behave the same: a generic failure toast and the progress
        // bar hidden.
        ToastUtils.show(context, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.show(context, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onRequestFailed(String message) {
        ToastUtils.show(context, "加载失败，请稍后重试");
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void refreshData() {
        isRefreshing = true;
        newsPresenter.loadNews(attId, 0, 0);
    }

    @Override
    public void loadMoreData() {
        // The offset is the current row count, which after a refresh includes the cached items
        // placed in front.
        if (hasMore) {
            isRefreshing = false;
            newsPresenter.loadNews(attId, pageIndex, newsList.size());
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        newsPresenter.detach();
    }

    @Override
    public void onSubscribeResult(String method, Column column, HashMap<String, String> map) {
        // A null or empty map means the request itself failed; a map without a "success" key
        // changes nothing and shows no toast.
        if (map != null && map.size() > 0) {
            if (map.containsKey("success")) {
                String success = map.get("success");
                // Only the exact string "true" counts as success; blank or any other value shows
                // the failure toast for the matching method.
                if (StringUtils.isBlank(success) || !"true".equals(success)) {
                    if ("Add".equals(method)) {
                        ToastUtils.show(context, "订阅失败，请重试");
                    } else if ("Cancle".equals(method)) {
                        ToastUtils.show(context, "取消订阅失败，请重试");
                    }
                } else {
                    if ("Add".equals(method)) {
                        ToastUtils.show(context, "订阅成功");
                        imgAddSubscirbe.setVisibility(View.GONE);
                        imgCancleSubscribe.setVisibility(View.VISIBLE);
                        Log.i(logTag, "订阅: tempColumn:" + this.column);
                        // Keeping app.recommendColumns in step lets initViews pick the right icon
                        // the next time this column is opened.
                        app.recommendColumns.add(this.column);
                    } else if ("Cancle".equals(method)) {
                        ToastUtils.show(context, "取消订阅成功");
                        imgAddSubscirbe.setVisibility(View.VISIBLE);
                        imgCancleSubscribe.setVisibility(View.GONE);
                        Log.i(logTag, "取消订阅: tempColumn:" + this.column);
                        app.recommendColumns.remove(this.column);
                    }
                    Log.i(logTag, "readApp.subscribeColumn:" + app.recommendColumns);
                }

            }

        } else {
            ToastUtils.show(context, "请求失败");
        }
        // Cleared on every path, so the toggle accepts taps again after any response.
        requesting = false;
    }
}
