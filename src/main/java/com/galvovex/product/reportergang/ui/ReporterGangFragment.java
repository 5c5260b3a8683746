/*
 * Shows the reporter news list: a reporter header, a paged list of reports, and module rows
 * spliced in at given positions. initViewsAndEvents sets up the list and the presenter, then
 * requests the reporter list and the first page. The presenter answers through the view callbacks,
 * and each callback updates the fragment's lists and calls refreshAdapter. refreshAdapter
 * re-splices the modules into displayItems and hands everything to a single lazily created
 * adapter. That adapter's players are released whenever the fragment pauses or is hidden. A fixed
 * floating button opens ReporterHelpSubmitActivity for logged-in users and the login screen for
 * everyone else.
 */
package com.galvovex.product.reportergang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.reportergang.adapter.ReporterGangAdapter;
import com.galvovex.product.reportergang.presenter.ReporterGangPresenter;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.view.ReporterGangListView;
import com.galvovex.product.reportergang.view.ReporterGangView;
import com.galvovex.product.search.ui.SearchNewsActivity;
import com.galvovex.product.widget.ListViewOfNews;
import com.isoftstone.floatlibrary.view.FloatView;
import com.isoftstone.floatlibrary.widget.FloatViewLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ReporterGangFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback, ReporterGangView, ReporterGangListView {

    @Bind(R.id.report_gang_listview)
    ListViewOfNews listViewOfNews;

    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressBar;

    @Bind(R.id.search_btn)
    TextView searchBtn;
    @Bind(R.id.home_title_bg)
    ImageView titleBg;
    @Bind(R.id.home_top_left_layout)
    View leftBtnl;

    @Bind(R.id.report_gang_floatview)
    FloatViewLayout baoliaoFloatViewLayout;

    private ReporterGangPresenter presenter;

    private ReporterGangAdapter adapter;

    /**
     * This is the page number last set by the presenter, and it is passed back when the next page
     * is loaded.
     */
    private int currentPage;
    private boolean hasMoreData;
    private Column column;
    private String logTag = "ReporterGangFragment";
    private ArrayList<ReporterGangListBean> reporterList = new ArrayList<>();
    /**
     * Modules from the presenter, each carrying the target position it should take in
     * displayItems.
     */
    private ArrayList<InsertModuleBean> insertModules = new ArrayList<>();
    /**
     * These are the rows for the adapter. Each map holds one entry: a report under "report" or a
     * module under "module".
     */
    private ArrayList<HashMap<String, Object>> displayItems = new ArrayList<>();

    /**
     * Derived from the reporter count in setReporterList and pushed to the adapter on every
     * refresh.
     */
    private int topOffset = 0;
    /**
     * Stays -1 when the arguments carry no column, and the presenter receives it as is.
     */
    private int columnId = -1;

    @Override
    public void refreshData() {
        presenter.loadReporterList();
        presenter.loadFirstPage();
    }

    @Override
    public void onRefreshStarted() {

    }

    @Override
    public void loadMoreData() {
        // Without a network the call requests nothing.
        if (InfoHelper.checkNetWork(activity)) {
            presenter.loadNextPage(currentPage);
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
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.reporter_gang_fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        if (args != null) {
            column = (Column) args.getSerializable("column");
            if (column != null) {
                columnId = column.getColumnId();
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // setupListView must run before the presenter loads, because the results call
        // refreshAdapter(), which sets a new adapter on this list (a recreated view gets its own).
        setupListView(listViewOfNews, this);
        adapter = null;
        if (!StringUtils.isBlank(app.titleBgUrl)) {
            Glide.with(activity)
                    .load(app.titleBgUrl)
                    .into(titleBg);
            titleBg.setVisibility(View.VISIBLE);
        }
        leftBtnl.setVisibility(View.GONE);
        presenter = new ReporterGangPresenter(activity, app);
        // The casts choose which of the two view interfaces each setView call registers. The
        // column and page 0 are set before the loads start.
        presenter.setView((ReporterGangView) this);
        presenter.setView((ReporterGangListView) this);
        presenter.setColumnId(columnId);
        presenter.setPage(0);
        presenter.loadReporterList();
        presenter.loadFirstPage();

        // The floating view cannot be dragged, and its content is inflated from layout_float_view.
        baoliaoFloatViewLayout.setmFloatView(new FloatView() {
            @Override
            public View createView() {
                return LayoutInflater.from(activity).inflate(R.layout.layout_float_view, null);
            }

            @Override
            public int getPosition() {
                return super.getPosition();
            }

            @Override
            public boolean isDraggable() {
                return false;
            }

            @Override
            public void onFloatViewClick() {
                Column column = new Column();
                column.setColumnStyle(5002);
                column.setColumnName("我要爆料");
                Account account = getAccount();
                // Both the global login flag and a stored account are required; otherwise the
                // login screen opens instead.
                if (ReaderApplication.isLoggedIn && account != null) {
                    ReporterHelpSubmitActivity.start(activity);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setReporterList(ArrayList<ReporterGangListBean> reporterList) {
        // A null list leaves the previous reporters and topOffset untouched and skips the refresh.
        if (reporterList != null) {
            this.reporterList.clear();
            this.reporterList.addAll(reporterList);
            if (this.reporterList != null) {
                int mRWidth = this.reporterList.size();
                // topOffset is the reporter count minus two, floored at zero: 5 reporters give 3,
                // while 2 or fewer give 0.
                if (mRWidth > 2) {
                    mRWidth = mRWidth - 2;
                    topOffset = mRWidth;
                } else {
                    topOffset = 0;
                }
            }
            refreshAdapter();
        }
    }

    @Override
    public void setPageData(ArrayList<ReporterGangListBean> beanList, ArrayList<HashMap<String, String>> reportersResultList, List<InsertModuleBean> moduleList) {
        // A new first page replaces all rows. Only beanList is read here, and modules are added
        // back by refreshAdapter.
        displayItems.clear();
        if (beanList != null) {
            int size = beanList.size();
            for (int i = 0; i < size; i++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("report", beanList.get(i));
                displayItems.add(map);
            }
        }
        refreshAdapter();

        hideProgress();
    }

    @Override
    public void appendReporterList(ArrayList<ReporterGangListBean> newList) {
        // New rows go at the end. refreshAdapter then strips and re-splices the modules, so their
        // positions count across the whole list.
        if (newList != null && newList.size() > 0) {
            int size = newList.size();
            for (int i = 0; i < size; i++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("report", newList.get(i));
                displayItems.add(map);
            }
        }
        refreshAdapter();
    }

    @Override
    public void setInsertModules(List<InsertModuleBean> list) {
        // Because the list is cleared first, a null list removes all modules on the next refresh.
        insertModules.clear();
        if (list != null) {
            insertModules.addAll(list);
        }
        refreshAdapter();
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public void setLoading(boolean moreData) {
        this.hasMoreData = moreData;
        toggleFooter(moreData);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowMessage(String message) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadError(String message) {

    }

    private void refreshAdapter() {
        // The first call builds the adapter and attaches it to the list; later calls push the same
        // collections again and notify it. On both paths the modules are spliced in before
        // setDisplayItems.
        if (adapter == null) {
            adapter = new ReporterGangAdapter(activity, app);
            adapter.setTopOffset(topOffset);
            adapter.setShowHeader(true);
            adapter.setReporterList(reporterList);
            adapter.setFragment(this);
            insertModuleItems();
            adapter.setDisplayItems(displayItems);
            listViewOfNews.setAdapter(adapter);
        } else {
            adapter.setTopOffset(topOffset);
            adapter.setShowHeader(true);
            adapter.setReporterList(reporterList);
            insertModuleItems();
            adapter.setDisplayItems(displayItems);
            adapter.notifyDataSetChanged();
        }
        // Ends the pull-to-refresh indicator after every data change, including load-more appends.
        listViewOfNews.onRefreshComplete();
    }

    private void insertModuleItems() {

        //先移除已插入的模块项，再按各模块的位置重新插入
        ArrayList<HashMap<String, Object>> tempDisplayItems = new ArrayList<>();
        tempDisplayItems.addAll(displayItems);
        // Looping over a copy lets matching maps be removed from displayItems without shifting the
        // loop index. Each remove drops the first equal map, so every module entry goes.
        int size = tempDisplayItems.size();
        for (int i = 0; i < size; i++) {
            HashMap<String, Object> map = tempDisplayItems.get(i);
            if (map != null && map.containsKey("module")) {
                displayItems.remove(map);
            }
        }

        if (insertModules != null && insertModules.size() > 0) {
            // Modules are inserted in list order, so later inserts see earlier ones. With three
            // reports and modules at positions 1 and 2, the result is report, module, module,
            // report, report. Positions of 0 or less, or above the current size, are skipped.
            for (InsertModuleBean bean : insertModules) {
                int positon = bean.position;
                if (displayItems != null && bean.position <= displayItems.size()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("module", bean);
                    if (positon > 0) {
                        displayItems.add(positon, map);
                    }
                }
            }
        }
    }

    @OnClick({R.id.search_btn})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.search_btn:
                // The search screen receives both the column object and its id as a string.
                intent = new Intent(this.activity, SearchNewsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", this.column);
                bundle.putString("columnId", column.getColumnId() + "");
                intent.putExtras(bundle);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(logTag, "onHiddenChanged: hidden:" + hidden);
        // When shown, this asks any NewsVideoColumnListFragment registered under its class name to
        // insert modules. When hidden, it releases this list's players.
        if (!hidden) {
            NewsVideoColumnListFragment fragment = (NewsVideoColumnListFragment) getFragmentManager().findFragmentByTag(NewsVideoColumnListFragment.class.getName());
            if (fragment != null) {
                fragment.insertModules();
            }
        } else {
            if (adapter != null) {
                adapter.releasePlayers();
            }
        }
    }

    public void scrollToTop() {
        if (listViewOfNews != null) {
            listViewOfNews.setSelection(2);
        }
    }

    /**
     * Lets a host stop this fragment's media playback; before the first refresh there is no
     * adapter and nothing happens.
     */
    public void releasePlayers() {
        if (adapter != null) {
            adapter.releasePlayers();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(logTag, "onPause: ");
        // Players are released on every pause, as on the hide path of onHiddenChanged.
        if (adapter != null) {
            adapter.releasePlayers();
        }
    }

    public void searchReporters(String keyWord) {
        // initViewsAndEvents must have run first, because the presenter is created there.
        presenter.search(keyWord);
    }

}
