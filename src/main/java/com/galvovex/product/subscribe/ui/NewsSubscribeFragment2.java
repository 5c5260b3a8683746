/*
 * Shows one column's article list, with module rows mixed in, inside the base news-list fragment.
 * readArguments takes the column from the arguments, initViewsAndEvents wires the list and reads
 * the user id, and onFirstUserVisible creates both presenters and starts the first load, so
 * refreshData, loadMoreData and loadArticles rely on it having run. Results come back through the
 * SubscribeView callbacks: onArticlesLoaded replaces articleList, onMoreArticlesLoaded appends to
 * it, and onInsertModulesLoaded re-inserts module rows. The adapter is built once over
 * articleList, which is only changed in place, so later updates just notify it.
 */
package com.galvovex.product.subscribe.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.view.SubscribeView;
import com.galvovex.product.home.ui.adapter.NewsListAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.subscribe.presenter.SearchPresenter;
import com.galvovex.product.subscribe.presenter.SubscribePresenter2;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSubscribeFragment2 extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback, SubscribeView {

    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.subscribe_main_newslist)
    ListViewOfNews subscribeListFragment;

    private String logTag = "NewsSubscribeFragment2";
    private int attId;
    private Column column;
    private HashMap<Integer, Object> unusedCache = new HashMap<>();
    private HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles = new HashMap<>();
    private String userId = "0";
    private String columnName;
    private SubscribePresenter2 modulePresenter = null;
    private ArrayList<InsertModuleBean> insertModules;

    public CacheManager articleCache = CacheManager.getInstance(ReaderApplication.instace);
    private SearchPresenter articlePresenter;
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private BaseAdapter adapter;
    /**
     * Page to request next, set through setPageIndex and passed on by loadMoreData.
     */
    private int pageIndex = 0;

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onUserVisible() {
        Log.i(logTag, "onUserVisible: ");
    }

    @Override
    protected void onUserInvisible() {
        Log.i(logTag, "onUserInvisible: ");
    }

    @Override
    protected int getLayoutId() {
        Log.i(logTag, "getContentViewLayoutID: ");
        return R.layout.newssubscribcolumn;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        Log.i(logTag, "initViewsAndEvents: ");
        // Registers this fragment as the list callback, so pull-to-refresh reaches refreshData and
        // load-more reaches loadMoreData.
        setupListView(subscribeListFragment, this);
        subscribeListFragment.setHeaderDividersEnabled(false);

        Account account = getAccount();
        if (null != account) {
            Account.MemberEntity member = account.getMember();
            if (null != member) {
                userId = member.getUserid();
            }
        }

        // columnName holds the device id.
        columnName = DensityUtil.getDeviceId(context);
    }

    @Override
    protected void readArguments(Bundle extras) {
        Log.i(logTag, "getBundleExtras: ");
        if (extras != null) {
            attId = extras.getInt("thisAttID");
            column = (Column) extras.getSerializable("column");
        }
    }

    public int getColumnStyle() {
        // Falls back to 215 when no column was passed in the arguments.
        return column != null ? column.getColumnStyleIndex() : 215;
    }

    /**
     * Jumps to the first row and puts the list into its refreshing state.
     */
    public void scrollToTop() {
        subscribeListFragment.setSelection(0);
        subscribeListFragment.startRefreshing();
    }

    @Override
    protected void onFirstUserVisible() {
        Log.i(logTag, "onFirstUserVisible: ");

        Account account = getAccount();
        if (null != account) {
            Account.MemberEntity member = account.getMember();
            if (null != member) {
                userId = member.getUserid();
            }
        }

        articlePresenter = new SearchPresenter(context, app);
        articlePresenter.setView(this);

        modulePresenter = new SubscribePresenter2(context, app);
        // userId is re-read above so the subscription refresh uses the account current when the
        // tab is first shown.
        modulePresenter.refreshSubscriptions(userId, app.cityName);

        // Requires readArguments to have supplied a column, since it is read here without a null
        // check.
        articlePresenter.loadArticles(column.getColumnId());
    }

    @Override
    public void refreshData() {
        // Empties the shared recommended columns before refetching; onColumnsLoaded replaces the
        // list when new columns arrive.
        app.recommendColumns.clear();

        Account account = getAccount();
        if (null != account) {
            Account.MemberEntity member = account.getMember();
            if (null != member) {
                userId = member.getUserid();
            }
        }

        modulePresenter.refreshSubscriptions(userId, app.cityName);
        articlePresenter.loadArticles(column.getColumnId());
    }

    @Override
    public void loadMoreData() {
        // Uses the page index last stored by setPageIndex.
        articlePresenter.loadMoreArticles(column.getColumnId(), pageIndex);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /*********************************************板块*********************************************/
    @Override
    public void onColumnsLoaded(ArrayList<Column> columns) {
        // Replaces the application's list reference rather than copying into it.
        app.recommendColumns = columns;
    }

    /****************************************文章列表**********************************************/
    @Override
    public void onColumnArticlesLoaded(HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles) {
        Log.i(logTag, "getSubscribeColumnArticalsList: columnArticles:" + columnArticles);
        NewsSubscribeFragment2.this.columnArticles = columnArticles;
        subscribeListFragment.onRefreshComplete();
    }

    @Override
    public void onInsertModulesLoaded(ArrayList<InsertModuleBean> modules) {
        // Modules are merged first so the adapter redraws once with the final rows.
        this.insertModules = modules;
        applyInsertModules();
        refreshAdapter();
    }

    /**
     * 清除文章列表中原有的插入模版，再把insertModules中的模版插入到文章列表中
     */
    private void applyInsertModules() {

        // Drops every row carrying a non-blank "module" value, so repeated calls do not stack
        // copies of the same modules.
        Iterator<HashMap<String, String>> it = articleList.iterator();
        while (it.hasNext()) {
            HashMap<String, String> map = it.next();
            String module = map.get("module");
            if (!StringUtils.isBlank(module)) {
                //清除原有插入模版
                it.remove();
            }
        }

        if (null != insertModules && insertModules.size() > 0) {
            InsertModuleBean insertModuleBean;
            // Modules are placed in list order, and each position is checked against the list as
            // grown by earlier inserts. Example: rows [top, plain, promoted, plain] with a module
            // at position 0: row 0 is top, so findInsertIndex returns 1 and the list becomes [top,
            // module, plain, promoted, plain]. A position greater than the current size is
            // skipped; one equal to it appends at the end.
            for (int i = 0; i < insertModules.size(); i++) {
                insertModuleBean = insertModules.get(i);
                if (null != articleList) {
                    if (insertModuleBean.position <= articleList.size()) {
                        int index = findInsertIndex(articleList, insertModuleBean.position);
                        HashMap<String, String> hashMap = new HashMap<>();
                        // The module is stored as JSON under "module", which marks the row for
                        // removal on the next call.
                        hashMap.put("module", JsonUtils.toJson(insertModuleBean));
                        articleList.add(index, hashMap);
                    }
                }
            }
        }
    }

    private int findInsertIndex(ArrayList<HashMap<String, String>> articleList, int startIndex) {
        // Scans from startIndex for the first row a module may precede. If none qualifies,
        // including when startIndex equals the size, it returns the size, which is the end of the list.
        for (int i = startIndex; i < articleList.size(); i++) {
            HashMap<String, String> map = articleList.get(i);
            if (isInsertable(map)) {
                return i;
            }
        }
        return articleList.size();
    }

    /**
     * 判断一个文章前是否可以插入模版
     */
    private boolean isInsertable(HashMap<String, String> article) {
        // 不能在一个置顶的新闻前插入
        return !(article.containsKey("isTop") && "true".equals(article.get("isTop")))
                // 不能在一个有推广值得新闻前插入
                && !(article.containsKey("position") && MapUtils.getInt(article, "position") > 0)
                // 不能在一个以前插入过得模版前再插入
                && !(article.containsKey("module"));
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * A null or empty result keeps the current rows and only ends the refresh; otherwise rows are
     * replaced in place so the adapter keeps pointing at the same list.
     */
    @Override
    public void onArticlesLoaded(ArrayList<HashMap<String, String>> articles) {
        hideLoading();
        if (articles != null && articles.size() > 0) {
            articleList.clear();
            articleList.addAll(articles);
            subscribeListFragment.onRefreshComplete();

            refreshAdapter();
        } else {
            Log.i(logTag, "getData: 没有数据");
            subscribeListFragment.onRefreshComplete();
        }
    }

    /**
     * The adapter is created over articleList on first use; if the list view is null it is built
     * but not attached, and later calls only notify it.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new NewsListAdapter(activity, null, articleList, column, null, null);
            ((NewsListAdapter) adapter).setFragment(this);
            if (null != subscribeListFragment) {
                subscribeListFragment.setAdapter(adapter);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page in place; a null or empty page leaves the list and adapter untouched.
     */
    @Override
    public void onMoreArticlesLoaded(ArrayList<HashMap<String, String>> articles) {
        if (articles != null && articles.size() > 0) {
            articleList.addAll(articles);
            refreshAdapter();
        }
    }

    /**
     * Requires onFirstUserVisible to have created articlePresenter.
     */
    public void loadArticles(int columnId) {
        articlePresenter.loadArticles(columnId);
    }
}
