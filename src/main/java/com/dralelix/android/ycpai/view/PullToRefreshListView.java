/*
 * RefreshableListView with pull-down left off until isNeedPullDownRefresh sets the inherited flag.
 * Pull-up works as soon as a pull-up task is set.
 */
package com.dralelix.android.ycpai.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

/**
 * 应用里用的下拉刷新列表：上拉加载总是可用，下拉刷新要由所在界面打开。
 */
public class PullToRefreshListView extends RefreshableListView {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 打开下拉刷新
     * @param activity 列表所在的界面
     */
    public void isNeedPullDownRefresh(Activity activity) {
        // A pull-down task is still required, since canPullDown checks both; it applies from the
        // next gesture or startUpdateImmediate call.
        pullDownRefresh = true;
    }
}
