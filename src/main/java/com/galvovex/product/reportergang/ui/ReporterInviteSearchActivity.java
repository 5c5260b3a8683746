/*
 * Lets the user search for reporters to invite and shows the matches in a list. A search starts
 * either from the search button or from the keyboard's search action, and both run the same check
 * before asking the presenter. Results arrive in setInviteList, which hides the loading mask and
 * refills the results list the adapter shows. A successful invite reruns the stored keyword
 * search, so the list reflects the new state. The reporter id comes from the launch bundle and the
 * user id from the logged-in account.
 */
package com.galvovex.product.reportergang.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.NewsListBaseActivity;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.reportergang.adapter.ReporterInviteListAdapter;
import com.galvovex.product.reportergang.presenter.ReporterInvitePresenter;
import com.galvovex.product.reportergang.bean.ReporterInviteBean;
import com.galvovex.product.reportergang.view.ReporterInviteView;
import com.galvovex.product.util.SearchInputHelper;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search screen for inviting reporters. The presenter delivers results back through the
 * ReporterInviteView callbacks setInviteList and onInviteResult.
 */
public class ReporterInviteSearchActivity extends NewsListBaseActivity implements TextView.OnEditorActionListener,
     NewsListBaseActivity.NewsListActivityCallback,ReporterInviteView{
    @Bind(R.id.reporter_invite_search_back) ImageView back;
    @Bind(R.id.reporter_invite_search_searchbt) ImageView searchBtn;
    @Bind(R.id.reporter_invite_search_keyword) TypefaceEditText searchEditTextView;
    @Bind(R.id.reporter_invite_search_searchresult) ListViewOfNews searchResultListView;
    @Bind(R.id.tv_no_data) TextView noDateView;
    @Bind(R.id.ll_search_loading_mask) LinearLayout llSearchLoadingMask;
    
    private SearchInputHelper inputHelper;
    /**
     * Holds the last keyword searched, so onInviteResult can repeat that exact search after an
     * invite.
     */
    private String keyword;
    /**
     * -1 marks a missing "reporterDataId" argument and blocks searching; with a null bundle,
     * readArguments leaves the field at its default 0.
     */
    private int reporterDataId;
    /**
     * Owned by the activity and handed to the adapter by setItems; it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<ReporterInviteBean> results = new ArrayList<>();
    private ReporterInviteListAdapter listAdapter;
    private ReporterInvitePresenter presenter;
    /**
     * Stays "0" unless initData finds an account with a member.
     */
    private String userId = "0";
    
    @OnClick({R.id.reporter_invite_search_back, R.id.reporter_invite_search_searchbt})
    public void OnClick(View v){
        // Both annotated ids land here, so each button is told apart by its view id.
        switch (v.getId()){
            case R.id.reporter_invite_search_back:
                // Back simply closes the screen; any search in flight is not cancelled here.
                finish();
                break;
            case R.id.reporter_invite_search_searchbt:
                keyword = searchEditTextView.getText().toString().trim();
                // A search needs a trimmed, non-blank keyword and a reporterDataId other than -1.
                // If either fails, the same keyword prompt is shown. The loading mask stays up
                // until setInviteList hides it.
                if (!StringUtils.isBlank(keyword) && reporterDataId != -1){
                    llSearchLoadingMask.setVisibility(View.VISIBLE);
                    presenter.searchReporters(userId, reporterDataId, keyword);
                }else{
                    ToastUtils.show(context,"请输入关键字");
                }
                break;
        }
    }
    
    @Override protected boolean isBindEventBus() {
        return false;
    }
    
    @Override protected boolean isToolbarEnabled() {
        return false;
    }
    
    @Override protected String getTitleText() {
        return null;
    }
    
    @Override protected boolean isRefreshEnabled() {
        return true;
    }
    
    @Override protected boolean isLoadMoreEnabled() {
        return true;
    }
    
    @Override public void refreshData() {
        
    }
    
    @Override public void loadMoreData() {
        
    }
    
    @Override protected int getLayoutId() {
        return R.layout.reporter_invite_search_activity;
    }
    
    @Override protected void readArguments(Bundle bundle) {
        if (bundle != null){
            // A bundle without the key yields -1, which the search checks treat as unusable.
            reporterDataId = bundle.getInt("reporterDataId",-1);
        }
    }
    
    @Override protected void initData() {
        // Binds the search helper and registers this activity for editor actions, so the
        // keyboard's search key reaches onEditorAction.
        inputHelper = SearchInputHelper.bind(searchEditTextView);
        searchEditTextView.setOnEditorActionListener(this);
        setupListView(searchResultListView,this);
        // The presenter is built here and later passed into the list adapter, so both the screen
        // and the list rows use this one instance.
        presenter = new ReporterInvitePresenter(context,app);
        presenter.setView(this);
        Account account = getAccount();
        // Without a logged-in account or member, searches go out with userId "0".
        if (account != null && account.getMember() != null){
            userId = account.getMember().getUserid();
        }
    }
    
    /**
     * Every result first hides the mask that the search started. An empty or null list shows the
     * no-data text and hides the list, but results keeps the previous items. For example, after a
     * 3-item search and then an empty one, results still holds 3 items, just hidden.
     */
    @Override public void setInviteList(ArrayList<ReporterInviteBean> list) {
        llSearchLoadingMask.setVisibility(View.GONE);
        // Only a non-empty list replaces results and refreshes the adapter.
        if (list!=null&&list.size()>0){
            noDateView.setVisibility(View.GONE);
            searchResultListView.setVisibility(View.VISIBLE);
            results.clear();
            results.addAll(list);
            refreshSearchList();
        }else{
            noDateView.setVisibility(View.VISIBLE);
            searchResultListView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Only "code" equal to 1 counts as success. A non-empty map without a "code" key shows no
     * toast at all, while a null or empty map shows the failure toast.
     */
    @Override public void onInviteResult(HashMap<String, String> map) {
        if (map != null && map.size() > 0){
            if (map.containsKey("code")){
                if (MapUtils.getInt(map,"code") == 1){
                    ToastUtils.show(context,"邀请成功");
                    // Repeats the last search with the stored keyword to refresh the list. The
                    // loading mask is not shown for this rerun, but setInviteList will still hide
                    // it.
                    presenter.searchReporters(userId,reporterDataId,keyword);
                }else {
                    ToastUtils.show(context,"邀请失败");
                }
            }
        }else{
            ToastUtils.show(context,"邀请失败");
        }
    }
    
    /**
     * Mirrors the search-button path. The search action is always consumed, returning true even
     * when only the prompt is shown. Other actions return false so the default editor handling
     * still runs.
     */
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = searchEditTextView.getText().toString().trim();
            if (!StringUtils.isBlank(keyword) && reporterDataId != -1){
                llSearchLoadingMask.setVisibility(View.VISIBLE);
                presenter.searchReporters(userId,reporterDataId,keyword);
            }else{
                ToastUtils.show(context,"请输入关键字");
            }
            return true;
        }
        return false;
    }
    
    //刷新搜索结果列表
    private void refreshSearchList() {
        // The adapter is created once, on the first non-empty result, with the presenter and
        // reporter id. Later results only swap the items and notify. It is attached to the base
        // class's listView field, not searchResultListView.
        if (listAdapter == null) {
            listAdapter = new ReporterInviteListAdapter(context,app,presenter,reporterDataId);
            listAdapter.setItems(results);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.setItems(results);
            listAdapter.notifyDataSetChanged();
        }
        
    }
}
