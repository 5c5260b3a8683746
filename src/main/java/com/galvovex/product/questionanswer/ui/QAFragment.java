/*
 * Shows a question-and-answer column as a refreshable, pageable list. When the fragment first
 * becomes visible, it creates a QAListPresenter for the column id read from the Bundle given to
 * readArguments and starts loading. The presenter answers through the QAListView callbacks, which
 * fill the shared lists sortsList, qaList, itemList and insertModules. The data callbacks pass
 * through refreshAdapter, which re-inserts module rows into itemList and hands every list to one
 * QAListAdapter. Pull-to-refresh and load-more go back to the presenter, and loadMoreData sends
 * the page number the presenter last reported through setCurrentPage.
 */
package com.galvovex.product.questionanswer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.product.questionanswer.adapter.QAListAdapter;
import com.galvovex.product.questionanswer.presenter.QAListPresenter;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.bean.SortsBean;
import com.galvovex.product.questionanswer.view.QAListView;
import com.galvovex.product.search.ui.SearchNewsActivity;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 问答模板
 * */
public class QAFragment extends NewsListBaseFragment implements View.OnClickListener, NewsListBaseFragment.NewsListFragmentCallback, QAListView{

    /**
     * ButterKnife.bind in onCreateView fills these, and onDestroyView sets them back to null,
     * which is why hideLoading and scrollToTop check them for null.
     */
    @Bind(R.id.home_title_bg)     ImageView titleBg;
    @Bind(R.id.home_top_left_layout)      View leftBtn;
    @Bind(R.id.newslist_fragment)     ListViewOfNews newsListFragment;
    @Bind(R.id.search_btn) View iv_serach;
    @Bind(R.id.pro_newslist) MaterialProgressBar proNewslist;
    /**
     * Null until refreshAdapter first runs; initViewsAndEvents resets it so each new view gets its
     * own adapter.
     */
    QAListAdapter adapter = null ;
    private ArrayList<SortsBean> sortsList = new ArrayList<>();
    private ArrayList<QuestionAnswerListBean> qaList = new ArrayList<>() ;
    /**
     * Rows for the adapter: each map holds either a question under the key "qa" or an
     * InsertModuleBean under "module".
     */
    private ArrayList<HashMap<String, Object>> itemList = new ArrayList<>() ;
    /**
     * Modules to be placed into itemList at their own position; onInsertModulesLoaded replaces the
     * whole list.
     */
    private ArrayList<InsertModuleBean> insertModules = new ArrayList<>();
    /**
     * Stays -1 until readArguments finds a Column; the value goes to both the presenter and the
     * adapter.
     */
    private int columnId = -1 ;
    private int pageNum;
    private boolean loadingMore;
    private Column column;
    private QAListPresenter presenter ;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // presenter stays null until the fragment is first visible, so refreshData, loadMoreData
        // and loadByKeyword rely on this having run.
        presenter = new QAListPresenter(app,context) ;
        presenter.attachView(this);
        presenter.setColumnId(columnId);
        presenter.loadData();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_answer_home_item;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title background is loaded and shown only when the app holds a non-blank URL;
        // otherwise titleBg keeps its layout visibility.
        if(!StringUtils.isBlank(app.titleBgUrl)){
            Glide.with(context)
                    .load(app.titleBgUrl)
                    .into(titleBg);
            titleBg.setVisibility(View.VISIBLE);
        }

        leftBtn.setVisibility(View.GONE);

        setupListView(newsListFragment, this);
        newsListFragment.setHeaderDividersEnabled(false);
        newsListFragment.setDividerHeight(0);
        proNewslist.setVisibility(View.GONE);

        iv_serach.setOnClickListener(this);

        // Attaches a new adapter for this view over the current lists, so the list has one before
        // any data callback arrives.
        adapter = null ;
        refreshAdapter();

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
    protected void readArguments(Bundle savedInstanceState) {
        // A null bundle or a missing "column" entry leaves column null and columnId at -1.
        Bundle bundle = savedInstanceState ;
        if(bundle != null){
            column = (Column) bundle.getSerializable("column") ;
            if(column != null) columnId = column.getColumnId() ;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh state and hides the progress bar; the null checks cover calls
        // that come after the views were unbound.
        if (newsListFragment != null) {
            newsListFragment.onRefreshComplete();
        }

        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void refreshData() {
        presenter.refresh();
    }

    @Override
    public void loadMoreData() {
        // With no network, no request is made and nothing else changes.
        if (InfoHelper.checkNetWork(context)) {
            presenter.loadMore(pageNum);
        }
    }

    /**
     * 刷新adapter
     * */
    void refreshAdapter() {
        // The first call for each view creates and attaches the adapter, and later calls only pass the same
        // lists and notify. Both branches merge modules before setItemList, so module rows are
        // placed against the current question rows.
        if(adapter == null){
            adapter = new QAListAdapter(getActivity(),app,columnId,this) ;
            adapter.setSorts(sortsList);
            mergeInsertModules() ;
            adapter.setItems(itemList);
            adapter.setQuestions(qaList);
            newsListFragment.setAdapter(adapter);
        }else{
            adapter.setSorts(sortsList);
            mergeInsertModules() ;
            adapter.setItems(itemList);
            adapter.setQuestions(qaList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes every "module" row from itemList, then inserts one row per module at
     * module.position, so repeated calls do not pile up module rows. The scan runs over a copy, so
     * removals from itemList do not shift the indexes being visited. Modules are inserted in list
     * order against the growing list. Example: with 3 question rows and modules at positions 1 and
     * 5, the first lands at index 1 (size now 4), and the second is dropped because 5 exceeds 4.
     */
    private void mergeInsertModules(){
        ArrayList<HashMap<String, Object>> tempList = new ArrayList<>() ;
        tempList.addAll(itemList) ;
        int size = tempList.size() ;
        for(int i=0;i<size;i++){
            HashMap<String, Object> tempMap = tempList.get(i) ;
            if(tempMap != null && tempMap.containsKey("module")){
                itemList.remove(tempMap) ;
            }
        }
        if(insertModules != null && insertModules.size() > 0 ){
            HashMap<String,Object> map ;
            int position ;
            for(InsertModuleBean module:insertModules){
                position = module.position ;
                // A position equal to the current size appends at the end; a larger one is
                // skipped.
                if(itemList != null && module.position <= itemList.size()){
                    map = new HashMap<String,Object>() ;
                    map.put("module",module) ;
                    itemList.add(position,map) ;
                }
            }
        }

    }

    //问答提问数据回调
    @Override
    public void onQAListLoaded(ArrayList<QuestionAnswerListBean> qaList, List<InsertModuleBean> modules) {
        // A non-null list replaces every row, module rows included, and refreshAdapter then
        // re-inserts the known modules. A null list keeps the current rows but still refreshes and
        // ends loading.
        if (qaList != null) {
            itemList.clear();
            int size = qaList.size();
            HashMap<String, Object> map;
            for (int i = 0; i < size; i++) {
                map = new HashMap<String, Object>();
                map.put("qa", qaList.get(i));//问答数据
                itemList.add(map);
            }
        }
        refreshAdapter();
        hideLoading();
    }

    //问答列表数据回调
    @Override
    public void onSortsLoaded(ArrayList<SortsBean> sortsList, ArrayList<QuestionAnswerListBean> qaList) {
        // Contents are copied into the existing fields, so the lists handed to the adapter keep
        // the same identity; a null argument leaves the matching list as it was.
        if(sortsList != null) {
            this.sortsList.clear() ;
            this.sortsList.addAll(sortsList) ;
        }
        if(qaList != null){
            this.qaList.clear() ;
            this.qaList.addAll(qaList) ;
        }
        refreshAdapter();
    }

    //问答列表数据回调
    @Override
    public void onMoreQAListLoaded(ArrayList<QuestionAnswerListBean> qaList) {
        // Appends one "qa" row per question after the current rows, and refreshAdapter recomputes
        // module positions. A null or empty page changes nothing and triggers no refresh.
        if (qaList != null && qaList.size() > 0) {
            int size = qaList.size();
            HashMap<String, Object> map;
            for (int i = 0; i < size; i++) {
                map = new HashMap<String, Object>();
                map.put("qa", qaList.get(i));//问答数据
                itemList.add(map);
            }
            refreshAdapter();
        }
    }

    //插入模块数据回调
    @Override
    public void onInsertModulesLoaded(List<InsertModuleBean> modules) {
        // Cleared first, so a null or empty argument removes every module from the next merge.
        insertModules.clear();
        if (modules != null) {
            insertModules.addAll(modules);
        }
        refreshAdapter();
    }

    //设置分页
    @Override
    public void setCurrentPage(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public void setLoadingMoreState(boolean isLoadingMore) {
        this.loadingMore = isLoadingMore;
        // The list footer follows the presenter's loading-more flag.
        setFooterVisible(newsListFragment, loadingMore);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views exist only after the base class inflates the layout, so binding must come
        // after super.onCreateView.
        ButterKnife.bind(this,view) ;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the search button has this listener, so any click opens the search screen for this
        // column. It relies on column having been set by readArguments and passes both the Column
        // and its id as a string.
        Intent intent = new Intent(context, SearchNewsActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("column", column);
        bundle1.putString("columnId", "" + column.getColumnId());
        intent.putExtras(bundle1);
        startActivity(intent);
    }

    /**
     * 隐藏时让视频栏目列表重新插入模块
     * */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is hidden, it asks the NewsVideoColumnListFragment registered under
        // its class name, if this fragment manager holds one, to insert its modules again.
        if (hidden) {// 不在最前端界面显示
            NewsVideoColumnListFragment fragment = (NewsVideoColumnListFragment) getFragmentManager().findFragmentByTag(NewsVideoColumnListFragment.class.getName());
            if (fragment != null) {
                fragment.insertModules();
            }
        }
    }

    /**
     * 列表滑动至顶部
     * */
    public void scrollToTop() {
        // Does nothing once the view has been unbound.
        if (newsListFragment != null) {
            newsListFragment.setSelection(2);
        }
    }

    /**
     * Needs the presenter created in onFirstUserVisible.
     */
    public void loadByKeyword(String keywords){
        this.presenter.loadByKeyword(keywords);
    }


}
