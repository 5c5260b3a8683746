/*
 * Adds on/off switches, a listener and busy flags on top of RefreshableListView's gestures. It
 * overrides the base hooks so a pull-down calls onRefresh and a pull-up calls onLoadMore directly,
 * with no AsyncTask. Each busy flag clears only when the caller reports back through stopRefresh
 * or stopLoadMore. Refresh times go into a private SharedPreferences file under the caller's key
 * and are appended to the header hint.
 */
package com.dralelix.android.ycpai.view.SmoothListView;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

/**
 * 下拉刷新、上拉加载更多的列表，两者各自打开。下拉松手后回调onRefresh，头部一直显示到stopRefresh；
 * 上拉松手后回调onLoadMore，底部显示“正在加载”直到stopLoadMore。两个回调都在主线程。
 * 头部显示上次刷新的时间，按setRefreshTime给的键各自保存。
 */
public class SmoothListView extends RefreshableListView {

    /**
     * In the list only while load-more is enabled; its text switches between the idle and loading
     * hints.
     */
    private final TextView footer;
    private boolean refreshEnable;
    private boolean loadMoreEnable;
    /**
     * Set when a callback fires. Until the matching stop call the same pull is refused, though a
     * refresh and a load can run at the same time.
     */
    private boolean refreshing;
    private boolean loading;
    private String refreshTimeKey;
    private ISmoothListViewListener listener;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setText("上拉加载更多");
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        // Checking the old flag makes repeated calls harmless: the footer is never added twice or
        // removed when absent.
        if (enable && !loadMoreEnable) {
            // isSelectable false keeps the footer from being clicked as an item.
            addFooterView(footer, null, false);
        } else if (!enable && loadMoreEnable) {
            removeFooterView(footer);
        }
        loadMoreEnable = enable;
    }

    /** @param key 保存本列表上次刷新时间用的键 */
    public void setRefreshTime(String key) {
        refreshTimeKey = key;
    }

    public void stopRefresh() {
        // The time is saved only if a refresh was actually running; the header hides either way.
        if (refreshing) {
            refreshing = false;
            if (refreshTimeKey != null) {
                getPreferences().edit().putLong(refreshTimeKey, System.currentTimeMillis()).apply();
            }
        }
        hideHeader();
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("上拉加载更多");
    }

    @Override
    protected void showHeader(int height, CharSequence hint) {
        // 0 means no key or no saved refresh, and the hint then shows without a time. Otherwise a
        // second line shows the last time as "MM-dd HH:mm".
        long last = refreshTimeKey == null ? 0 : getPreferences().getLong(refreshTimeKey, 0);
        super.showHeader(height, last == 0 ? hint
                : hint + "\n上次更新：" + DateFormat.format("MM-dd HH:mm", last));
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences("smooth_list_refresh_time", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean canPullDown() {
        // Replaces the base rule: here pull-down depends on refreshEnable and the listener, not on
        // pullDownRefresh or an update task.
        return refreshEnable && listener != null && !refreshing;
    }

    @Override
    protected boolean canPullUp() {
        return loadMoreEnable && listener != null && !loading;
    }

    @Override
    protected void onPullDown() {
        refreshing = true;
        // Called on the main thread from touch dispatch or startUpdateImmediate; the header stays
        // at refresh height until stopRefresh.
        listener.onRefresh();
    }

    @Override
    protected void onPullUp() {
        loading = true;
        footer.setText("正在加载...");
        // The footer keeps showing the loading text until stopLoadMore.
        listener.onLoadMore();
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 列表滚动监听，外加头部移动时的回调 */
    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScrolling(View view);
    }
}
