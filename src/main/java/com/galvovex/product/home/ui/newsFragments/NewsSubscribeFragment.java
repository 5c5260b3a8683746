/*
 * Builds the recommended-subscription page as a list with exactly two rows: an "add subscription"
 * entry and a row that hosts per-column article blocks. readArguments stores attId and the column,
 * initViewsAndEvents resolves the user id and device id, and onFirstUserVisible attaches
 * SubscribeAdapter and creates a ColumnSubscribePresenter. Building row 1 for the first time calls
 * presenter.start(). The presenter replies through setRecommendColumns, which stores into the
 * shared app object, and getSubscribeColumnArticalsList, which stores into columnArticles. It then
 * calls setInsertModuleList, which combines both into a SubscribeColumnAdapter, so the article map
 * must arrive before that last call to be shown. The app's isLocked flag makes the page reload
 * when it is next shown, and pull-to-refresh clears app.recommendColumns before reloading.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.presenter.ColumnSubscribePresenter;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.view.SubscribeView;
import com.galvovex.product.home.ui.AddSubscribeColumnActivity;
import com.galvovex.product.home.ui.adapter.SubscribeColumnAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.view.NfProgressBar;
import com.galvovex.product.widget.LinearLayoutForListView;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 推荐订阅页面
 */
public class NewsSubscribeFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback,SubscribeView {
    private ColumnSubscribePresenter presenter;
    private SubscribeAdapter adapter;
    private String tag = "NewsSubscribeFragment";

    @Bind(R.id.subscribe_main_newslist)
    ListViewOfNews subscribeListFragment;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    /**
     * Read from "thisAttID"; forwarded to AddSubscribeColumnActivity under "theParentColumnId" and
     * to SubscribeColumnAdapter.
     */
    private int attId;
    private Column column;
    /**
     * emptyView, progressBar and columnListView stay null until SubscribeAdapter inflates row 1.
     */
    private TextView emptyView;
    private NfProgressBar progressBar;
    private String deviceId;
    private LinearLayoutForListView columnListView;
    private ArrayList<InsertModuleBean> moduleList;
    private HashMap<Integer,Object> cacheMap = new HashMap<>();
    /**
     * Keyed by an int per column; replaced as a whole by the presenter callback rather than
     * merged.
     */
    private HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles = new HashMap<>();
    //用户信息
    private String uid="0";
    /**
     * Obtained from the application-wide CacheManager instance when the fragment is constructed.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.instace);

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
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }


    /**
     * 用户再次可见
     */
    @Override
    protected void onUserVisible() {
        Log.i(tag, "onUserVisible: ");
        // isLocked works as a one-shot signal: it is reset before the reload, so the next
        // visibility does not reload again unless something sets it again.
        if (app.isLocked){
            app.isLocked=false;
            // Before onFirstUserVisible has run there is no presenter, so an unlock seen that
            // early is cleared without reloading.
            if(presenter != null){
                Account account= getAccount();
                if(account!=null){
                    Account.MemberEntity userDetail=account.getMember();
                    if(userDetail!=null){
                        // uid keeps its previous value, "0" by default, when there is no account
                        // or no member entry.
                        uid=userDetail.getUid();
                    }
                }
                //获取推荐订阅数据
                presenter.start();

            }
        }
    }

    @Override
    protected void onUserInvisible() {
        Log.i(tag, "onUserInvisible: ");
    }

    @Override
    protected int getLayoutId() {
        Log.i(tag, "getContentViewLayoutID: ");
        return R.layout.newssubscribcolumn;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        Log.i(tag, "initViewsAndEvents: ");

        setupListView(subscribeListFragment, this);
        subscribeListFragment.setHeaderDividersEnabled(false);
        //个人信息
        Account account= getAccount();
        if(account!=null){
            Account.MemberEntity userDetail=account.getMember();
            if(userDetail!=null){
                uid=userDetail.getUid();
            }
        }
        deviceId= DensityUtil.getDeviceId(context);
    }

    @Override
    protected void readArguments(Bundle bundle) {

        Log.i(tag, "getBundleExtras: ");
        // With a null bundle, attId stays 0 and column stays null, and onFirstUserVisible then
        // fails on column.getColumnId().
        if (bundle != null) {
            attId = bundle.getInt("thisAttID");
            column = (Column) bundle.getSerializable("column");
        }
    }
    @Override
    protected void onFirstUserVisible() {

        Log.i(tag, "onFirstUserVisible: ");
        adapter = new SubscribeAdapter();
        if (adapter != null) {
            subscribeListFragment.setAdapter(adapter);
        }
        // The presenter must be assigned before row 1 is first built, because building that row
        // calls presenter.start().
        presenter=new ColumnSubscribePresenter(context,this,column.getColumnId(),deviceId,uid,app);
    }

    @Override
    public void onRefresh() {
        // Drops the shared recommended columns so the refresh starts from an empty set.
        app.recommendColumns.clear();
        //个人信息
        Account account= getAccount();
        if(account!=null){
            Account.MemberEntity userDetail=account.getMember();
            if(userDetail!=null){
                uid=userDetail.getUid();
            }
        }
        presenter.refresh(subscribeListFragment);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is off, which is why onLoadMore has no body.
        return false;
    }


    @Override
    public void setRecommendColumns(ArrayList<Column> recommendColumns) {
        // Stores the reference on the shared app object; SubscribeColumnAdapter receives app and
        // reads the columns from there.
        app.recommendColumns = recommendColumns;
    }


    @Override
    public void getSubscribeArticles(ArrayList<HashMap<String, String>> subscribeArticles) {

    }

    @Override
    public void getMoreSubscribeArticles(ArrayList<HashMap<String, String>> subscribeArticles) {

    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void getSubscribeColumnArticalsList(HashMap<Integer, ArrayList<HashMap<String, String>>> columnArticles) {
        Log.i(tag, "getSubscribeColumnArticalsList: " + "columnArticles:" + columnArticles);
        this.columnArticles = columnArticles;
    }

    @Override
    public void setInsertModuleList(ArrayList<InsertModuleBean> moduleList) {
        hideLoading();
        this.moduleList=moduleList;
        // Content is shown when recommended columns exist and at least one column has articles, or
        // when there is at least one insert module; for example, an empty article map with two
        // modules still shows the modules.
        if ((app.recommendColumns != null && columnArticles != null && columnArticles.size() > 0) || (moduleList != null && moduleList.size() > 0)) {
            SubscribeColumnAdapter forlistView = new SubscribeColumnAdapter(context, app,attId,column);
            forlistView.setColumnArticles(columnArticles);
            forlistView.setInsertModules(this.moduleList);
            // If row 1 has not been inflated yet, the new adapter is built but not attached.
            if (columnListView != null) {
                columnListView.setAdapter(forlistView);
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                columnListView.setVisibility(View.VISIBLE);
            }

        } else {
            // Neither articles nor modules arrived, so the empty text replaces the list.
            emptyView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            columnListView.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed two-row adapter: position 0 is the add entry and position 1 is the cached
     * subscribed-columns row.
     */
    private class SubscribeAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no data items, so getItem has nothing to return.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds row 1 so that its list view and the presenter start happen only once.
         */
        private View columnRow;

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // convertView is discarded. Row 1 is inflated once and reused, so its view fields
            // are bound and presenter.start() is called only the first time.
            convertView=null;
            if(position == 0){
                // Row 0 is inflated again on every call, and its click listener is attached each
                // time.
                convertView = View.inflate(context, R.layout.subscribe_top_add, null);
                LinearLayout addSubscribe = (LinearLayout) convertView.findViewById(R.id.subscribe_add);
                addSubscribe.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AddSubscribeColumnActivity.class);
                        Bundle bd = new Bundle();
                        // The target activity reads the parent id under this key, which differs in
                        // case from the key read in readArguments.
                        bd.putInt("theParentColumnId", attId);
                        intent.putExtras(bd);
                        startActivity(intent);
                    }
                });
            }else {
                if (columnRow == null) {
                    columnRow = View.inflate(context, R.layout.subscribe_listview, null);
                    // setInsertModuleList writes to these three views, so this branch must have
                    // run before it can show results.
                    columnListView = (LinearLayoutForListView) columnRow.findViewById(R.id.subscribe_columnitem_LV);
                    emptyView = (TextView) columnRow.findViewById(R.id.subscribe_no);
                    progressBar = (NfProgressBar) columnRow.findViewById(R.id.subscribe_list_progressbar);
                    presenter.start();
                }
                convertView = columnRow;

            }
            return convertView;
        }
    }
}
