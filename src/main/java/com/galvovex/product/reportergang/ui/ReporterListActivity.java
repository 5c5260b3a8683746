/*
 * Shows a paged list of reporter-gang entries with insert modules mixed in. initData sets up the
 * presenter and asks for the first page, which comes back through setPageData. Pull-to-refresh
 * reloads page one, and load-more asks for the page after the one reported by setCurrentPage;
 * extra pages arrive in appendReporterList. Every update goes through refreshAdapter, which merges
 * module rows into dataList at their positions before the adapter sees the list. Rows are maps
 * holding either a "report" or a "module" entry.
 */
package com.galvovex.product.reportergang.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseActivity;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.reportergang.adapter.ReporterGangAdapter;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.presenter.ReporterGangPresenter;
import com.galvovex.product.reportergang.view.ReporterGangListView;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ReporterListActivity extends NewsListBaseActivity  implements NewsListBaseActivity.NewsListActivityCallback, ReporterGangListView {
    @Bind(R.id.report_activity_listview) ListViewOfNews listViewOfNews;
    @Bind(R.id.pro_newslist) MaterialProgressBar progressBar;
    
    
    private int pageNum;
    private boolean isRefreshing3;
    private ReporterGangAdapter listAdapter;
    /**
     * Each row map holds exactly one key: "report" for a list entry or "module" for an inserted
     * module.
     */
    private ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
    private ArrayList<InsertModuleBean> moduleList=new ArrayList<>();
    private ReporterGangPresenter listPresenter;
    private int counter = 0;
    /**
     * Read from the launch bundle and handed to the presenter before the first load.
     */
    private int markStatus = 0;

    /**
     * Returned by getTitleText for the toolbar; empty when the bundle has no "title".
     */
    private String title = "";

    @Override protected boolean isToolbarEnabled() {
        return true;
    }

    @Override protected String getTitleText() {
        return title;
    }

    /**
     * Also called from setPageData, so the progress bar goes away once the first page arrives.
     */
    public void hideProgressBar(){
        if(progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.report_list_activity;
    }

    @Override protected void readArguments(Bundle bundle) {
        if(bundle != null){
            title = bundle.getString("title","");
            markStatus = bundle.getInt("markStatus",0);
        }
    }


    @Override protected boolean isBindEventBus() {
        return false;
    }
    
    @Override protected boolean isRefreshEnabled() {
        return true;
    }
    
    @Override protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Replaces everything: dataList loses both reports and module rows, and the modules are reset.
     * It then ends the pull-to-refresh state, which appends do not do.
     */
    @Override public void setPageData(ArrayList<ReporterGangListBean> reportList, ArrayList<HashMap<String, String>> reportMaps, List<InsertModuleBean> modules) {
        dataList.clear();
        if (reportList != null){
            int size = reportList.size();
            for (int i=0; i<size; i++){
                HashMap<String,Object> map = new HashMap<>();
                map.put("report",reportList.get(i));
                dataList.add(map);
            }
        }
        moduleList.clear();
        if (modules != null){
            moduleList.addAll(modules);
        }
        refreshAdapter();
        hideProgressBar();
        listViewOfNews.onRefreshComplete();
    }
    
    /**
     * Adds reports after the existing rows; an empty or null list still re-merges and refreshes
     * the adapter.
     */
    @Override public void appendReporterList(ArrayList<ReporterGangListBean> list) {
        if (list != null && list.size()>0){
            int size = list.size();
            for (int i=0; i<size; i++){
                HashMap<String,Object> map = new HashMap<>();
                map.put("report",list.get(i));
                dataList.add(map);
            }
        }
        refreshAdapter();
    }
    
    @Override public void setInsertModules(List<InsertModuleBean> list) {
        moduleList.clear();
        if (list != null){
            moduleList.addAll(list);
        }
        refreshAdapter();
    }
    
    @Override public void setCurrentPage(int page) {
        pageNum = page;
    }
    
    /**
     * The value is also kept in isRefreshing3.
     */
    @Override public void setLoading(boolean isRefresh) {
        // The flag goes straight to toggleFooter as the has-more state.
        isRefreshing3 = isRefresh;
        toggleFooter(isRefresh);
    }
    
    @Override public void refreshData() {
        // Pull-to-refresh restarts from the first page; the reply comes back through setPageData.
        listPresenter.loadFirstPage();
    }
    
    @Override public void loadMoreData() {
        // Without a network, no request is made and no callback follows, so the footer keeps its
        // current state.
        if (InfoHelper.checkNetWork(context)){
            listPresenter.loadNextPage(pageNum);
        }
    }
    
    @Override protected void initData() {
        setupListView(listViewOfNews,this);
        listPresenter = new ReporterGangPresenter(context,app);
        listPresenter.setView(this);
        // Reporter id -1 and the bundle's markStatus are set before the first load so that the
        // first request uses them.
        listPresenter.setReporterId(-1);
        listPresenter.setMarkStatus(markStatus);
        listPresenter.loadFirstPage();
    }

    @Override protected void initViews() {

    }
    
    /**
     * Both branches disable edit mode and merge modules before handing the same list objects to
     * the adapter. The first call creates and attaches the adapter; later calls only notify it.
     */
    private void refreshAdapter() {
        if (listAdapter == null){
            listAdapter = new ReporterGangAdapter(context,app);
            listAdapter.setEditMode(false);
            mergeModules();
            listAdapter.setDisplayItems(dataList);
            listAdapter.setModuleList(moduleList);
            listViewOfNews.setAdapter(listAdapter);
        }else{
            listAdapter.setEditMode(false);
            mergeModules();
            listAdapter.setDisplayItems(dataList);
            listAdapter.setModuleList(moduleList);
            listAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Drops all old module rows first, so repeated merges never duplicate modules and positions
     * always apply to the current report rows.
     */
    private void mergeModules() {
        Iterator<HashMap<String, Object>> it = dataList.iterator();
        while (it.hasNext()) {
            HashMap<String, Object> map = it.next();
            if (map.containsKey("module")) {
                it.remove();
            }
        }
    
        if (moduleList != null && moduleList.size() > 0) {
            // Modules are inserted in list order, and each insert shifts later rows. For example,
            // with 6 reports and modules at positions 2 and 5, the first lands at index 2, giving
            // 7 rows, and the second at index 5, which counts the first module.
            for (InsertModuleBean module : moduleList) {
            
                // A position equal to the row count appends at the end; a larger one skips that
                // module.
                if (dataList != null && module.position <= dataList.size()) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("module", module);
                    dataList.add(module.position, item);
                }
            }
        }
    }
    
    @Override protected void onDestroy() {
        super.onDestroy();
        if (listAdapter != null){
            // The adapter exists only after data has arrived, so release is called only if it was
            // created.
            listAdapter.release();
        }
    }
}
