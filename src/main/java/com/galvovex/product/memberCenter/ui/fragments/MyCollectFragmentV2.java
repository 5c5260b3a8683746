/*
 * Sets up a collection screen on NewsListBaseFragment with a list, a progress bar and an
 * empty-state text, all bound from my_collect_fragmentv2. Its only visible behaviour is showing
 * and hiding the progress bar. The refresh, load-more and news-column callbacks it accepts have
 * empty bodies, so data they pass is not kept or shown.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.view.NewsColumnView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 我的收藏
 */
public class MyCollectFragmentV2 extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback,NewsColumnView{

    /**
     * Bound by id from the layout returned by getLayoutId, so these fields are set only after the
     * base fragment has inflated that layout.
     */
    @Bind(R.id.lv_my_collect)
    ListView lvMyCollect;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.tv_no_mycollect)
    TextView tvNoMycollect;

    public void showLoading() {
        // VISIBLE shows the bar while data is being fetched; hideLoading uses GONE so the hidden
        // bar takes up no room.
        proNewslist.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorText) {

    }

    /**
     * Both flags report true to the base class, which then expects refreshData and loadMoreData to
     * be called for pull-down and scroll-to-end.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getLayoutId() {
        // The @Bind ids above must all exist in this layout, or binding fails.
        return R.layout.my_collect_fragmentv2;
    }


    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void setRefreshState(boolean refreshing, boolean isLoadMore) {

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> topList, ArrayList<HashMap<String, String>> happypothonList) {

    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> newsList) {

    }

    @Override
    public void setInsertModules(List<InsertModuleBean> insertmoduleList) {

    }

    @Override
    public void setLastDocId(int pullUp) {

    }

    @Override
    public void setHasMore(boolean visible) {

    }

    @Override
    public void setCacheData(int page, ArrayList<HashMap<String, String>> newsList) {

    }

    @Override
    public void setBannerData(ArrayList<HashMap<String, String>> newsList) {

    }
}
