/*
 * Shows the article list of one column, using the base list fragment for pull-to-refresh and
 * loading more, and a NewsColumnPresenter that calls back into the view methods here.
 * readArguments takes the column and its style. onCreateView binds views and picks the title bar
 * and toolbar. The presenter is created only on first visibility, and it then loads the cache,
 * sub-columns and, for style 225, live notices. Refreshed pages go through refreshNewData, which
 * puts a rotating slice of cached items (headList) at the head. Later pages go through
 * getNextData, and both mutate newsItems in place before updateAdapter. updateAdapter builds the
 * adapter on its first call, choosing it by the column's style index (214, 220 or any other), and
 * afterwards only pushes data and redraws. Recommended modules are woven into newsItems at their
 * positions, skipping top items.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.BaseActivity;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.presenter.NewsColumnPresenter;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.bean.LiveNotivceModel;
import com.galvovex.product.home.view.LiveNoticeView;
import com.galvovex.product.home.view.NewsColumnView;
import com.galvovex.product.home.view.SubColumnView;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity;
import com.galvovex.product.home.ui.adapter.ColumnListAdapter;
import com.galvovex.product.home.ui.adapter.ColumnNewsAdapter;
import com.galvovex.product.home.ui.adapter.NewsListAdapter;
import com.galvovex.product.home.ui.adapter.PraiseListAdapter;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.event.RefreshEvent;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.SkinUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.ThirdTabBarView;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章列表
 */
public class NewsColumnListFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback,
        NewsColumnView, LiveNoticeView, SubColumnView {

    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;
    @Bind(R.id.title_bar_layout)
    View titleBar;
    @Bind(R.id.tv_home_title)
    TextView titleName;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    @Bind(R.id.news_third_column)
    ThirdTabBarView thirdColumnView;
    @Bind(R.id.third_column_bg)//用于布局是否显示的控件
    LinearLayout thirdColummBg;
    @Bind(R.id.main_news)
    LinearLayout layout;
    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;
    @Bind(R.id.add_btn)
    FloatingActionButton addBtn;

    /**
     * From the "showTitleBar" argument, false when absent; decides whether the title bar with the
     * column name is visible.
     */
    private boolean hasTitleBar;
    private NewsColumnPresenter presenter;
    /**
     * Numeric form of the column style, 0 when the style string is blank.
     */
    private int columnStyle;
    private String tag = "NewsColumnListFragment";

    BaseAdapter adapter = null;

    Column column = null;


    private String columnName = "";

    /**
     * Taken from "theParentColumnID" when present, otherwise 0, and passed to the presenter and
     * ColumnListAdapter.
     */
    protected int parentColumnId = 0;
    


    private int topIndex = 0;

    /**
     * Set by the presenter after each load and sent back as the starting point of the next page in
     * loadNextPage.
     */
    private int lastDocId = 0;

    /**
     * The same list object is given to each adapter on creation and is only cleared and refilled
     * in place, so notifyDataSetChanged shows the new contents.
     */
    protected ArrayList<HashMap<String, String>> newsItems = new ArrayList<HashMap<String, String>>();
    protected List<InsertModuleBean> insertModules = new ArrayList<InsertModuleBean>();
    private ArrayList<LiveNotivceModel> liveNotices = new ArrayList<>();
    /**
     * Set when live notices arrive, so an adapter built afterwards in createAdapter receives them;
     * createAdapter clears it again.
     */
    private boolean liveDataChanged = false;
    /**
     * Set by refreshData; it enables the recommendation toast for style "235" and is passed to the
     * inner ColumnNewsAdapter as its refreshed flag.
     */
    private boolean refreshRequested = false;
    private int selectedTabIndex = 0;
    /**
     * fileId of the first item when a refresh started, kept after the refresh only if that item
     * moved down; 0 means no marker.
     */
    private Integer topFileId = 0;


    private String columnType="";
    /**
     * cacheCount is how many cached items to put at the head of each refreshed list, cacheList is
     * the pool they come from, and headList is the current slice.
     */
    private int cacheCount=0; //缓存文章条数
    private ArrayList<HashMap<String, String>> cacheList = new ArrayList<>();
    private ArrayList<HashMap<String,String>> headList = new ArrayList<>();

    private ArrayList<HashMap<String, String>> bannerData = new ArrayList<>();


    //循环时候用到的变量定义
    private int cursor=0;
    /**
     * cursor is where the next head slice starts in cacheList, and nextIndex is the position after
     * the last item taken, so the slices rotate through the cache.
     */
    private int nextIndex = 0;
    /**
     * Extra data from the presenter, passed to NewsListAdapter on creation and on each update.
     */
    private ArrayList<HashMap<String,String>>relatedData;
    public int getColumnStyle() {
        return columnStyle;
    }


    @Override
    protected void readArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
        columnName = column.getColumnName();
        if (StringUtils.isBlank(column.getColumnStyle()))
            columnStyle = 0;
        else{
            // The style must be a decimal integer string here; the blank branch leaves columnStyle
            // 0 and columnType "".
            columnStyle = Integer.parseInt(column.getColumnStyle());
            columnType = column.getColumnType();
        }
        hasTitleBar = bundle.getBoolean("showTitleBar", false);
        LogUtils.d(mTag, mTag + "--columnStyle:" + columnStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        if (hasTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleName.setText(columnName);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // The home toolbar appears only when the app's current tab is 0 and the column type is
        // "4003".
        if (app.dataManager.currentTab == 0 && !StringUtils.isBlank(columnType) && "4003".equals(columnType)) {
            home_toolbar_layout.setVisibility(View.VISIBLE);
        }else{
            home_toolbar_layout.setVisibility(View.GONE);
        }
        return view;
    }


    @Override
    protected void onFirstUserVisible() {
        // The presenter exists only from here on, so refreshData, loadMoreData and loadByTag
        // depend on the fragment having been visible once.
        presenter = new NewsColumnPresenter(context, this, column, parentColumnId, app);
        topFileId = presenter.getTopFileId();
        presenter.setLiveNoticeView((LiveNoticeView) this);

        // Only columns with style index 225 show live notices; refreshData reloads them for the
        // same style.
        if(column!=null && column.getColumnStyleIndex()==225){
            presenter.loadLiveNotices(app.homeUrl,""+ ReaderApplication.siteId);
        }

        presenter.loadCache();
        presenter.setSubColumnView((SubColumnView) this);

        //获取栏目的二级栏目
        if (column == null || column.getColumnStyleIndex() != 3000002)  {
            // Columns with style index 3000002 never request sub-columns, so the tab row keeps its
            // layout state.
            presenter.loadSubColumns();
        }
    }

    @Override
    protected void onUserVisible() {
        LogUtils.d(mTag, mTag + "-onUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        LogUtils.d(mTag, mTag + "-onUserInvisible-");
    }



    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Registration here is paired with unregister in onDestroy; the two @Subscribe methods and
        // refreshAdapter receive events only in between.
        EventBus.getDefault().register(this);
        setupListView(newsListFragment, this);
        newsListFragment.setHeaderDividersEnabled(false);
        newsListFragment.setDividerHeight(0);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ReporterHelpSubmitActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setRefreshState(boolean loading, boolean hasMore) {
        // isRefreshing and hasMore are base-class fields; the list is only told to start
        // refreshing, and it is stopped later in refreshNewData or hideLoading.
        isRefreshing = loading;
        if (isRefreshing) {
            newsListFragment.startRefreshing();
        }
        this.hasMore = hasMore;
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> data, ArrayList<HashMap<String, String>> relatedData ) {
        // No modules come with this path, so the insertModules field becomes null until
        // setInsertModules provides some.
        refreshNewData(data, relatedData, null);
    }

    
    /**
     * Replaces newsItems with the cached head slice followed by the new page, and keeps topFileId
     * only if the previous top item is found below index 0. With topFileId 120 and fileIds [130,
     * 125, 120], the match at index 2 keeps 120. A match at index 0, or no match, resets it to 0.
     */
    public void refreshNewData(ArrayList<HashMap<String, String>> data, ArrayList<HashMap<String,String>> relatedData,List<InsertModuleBean> insertModules) {
        this.insertModules = insertModules;
        this.relatedData = relatedData;
        // A null page leaves newsItems untouched, but the adapter is still updated and the refresh
        // still ends.
        if(data!=null){
            newsItems.clear();
            // The head slice is inserted into the caller's list, so the indexes searched below and
            // the toast count include the cached items.
            data.addAll(0,headList);
            if(data.size()>0){
                LogUtils.d(mTag,mTag+"-getNewData-"+data.size());
                boolean hasUpdate = false;
                for(int index = 0 ; index< data.size();index++){
                    HashMap<String,String> temp = data.get(index);
                    Log.i(tag, "getNewData: data:" + temp);
                    if (temp!=null&&!StringUtils.isBlank(temp.get("fileId"))){
                        int recentTopFileId = Integer.valueOf(temp.get("fileId"));
                        if (topFileId == recentTopFileId) {
                            hasUpdate = index == 0 ? false : true;
                            break;
                        }
                    }
                }
                if (!hasUpdate){
                    topFileId = 0;
                }
                newsItems.addAll(data);
            }
            Log.i(tag, "getNewData: 有数据的刷新");
            if (refreshRequested && "235".equalsIgnoreCase(column.getColumnStyle())) {
               // For style "235" after a user refresh, the toast reports data.size(), which
               // already contains the head items.
               int i = data.size();
                ToastUtils.show(context, "成功为您推荐" + i  + "条新内容");
            }
        } else {
            Log.i(tag, "getNewData: 没数据的刷新");
            if (refreshRequested && "235".equalsIgnoreCase(column.getColumnStyle())) {
                ToastUtils.show(context, "成功为您推荐" + 0 + "条新内容");
            }
        }
        updateAdapter();
        // Runs whether or not data arrived, so the pull header always closes.
        isRefreshing = false;
        if (newsListFragment != null)
            newsListFragment.onRefreshComplete();
    }

    @Override
    public void setInsertModules(List<InsertModuleBean> insertModules) {
        //添加推荐位
        this.insertModules = insertModules;
        insertModules();
        updateAdapter();
    }

    
    /**
     * Removes every row that has a "module" key, then inserts each module whose position is at
     * most the list size, stored as JSON under "module". Modules are placed in the order given, so
     * each insertion shifts the later rows. A module positioned past the end is dropped.
     */
    public void insertModules() {
//      去掉已插入的推荐位
        for (Iterator<HashMap<String, String>> iterator = newsItems.iterator(); iterator.hasNext();) {
            HashMap<String, String> news = iterator.next();
            if (!StringUtils.isBlank(news.get("module"))) {
                iterator.remove();
            }
        }

        if (insertModules != null && insertModules.size() > 0) {
            for (InsertModuleBean module : insertModules) {
                if(newsItems!=null && module.position <=newsItems.size()) {
                    int position = findInsertIndex(newsItems, module.position);
                    HashMap<String, String> moduleMap = new HashMap<>();
                    moduleMap.put("module", JsonUtils.toJson(module));//插入推荐位
                    newsItems.add(position, moduleMap);
                }
            }
        }
    }

    //查找可以插入的位置
    private int findInsertIndex(ArrayList<HashMap<String, String>> newsItems, int position) {

        // Searches from the wanted position for the first ordinary row. With position 3, rows 3
        // and 4 marked as top and row 5 ordinary, the module goes to index 5; if no ordinary row
        // follows, it goes at the end.
        for (int index = position; index < newsItems.size(); index++) {
            if (isNormalItem(newsItems.get(index))) {
                return index;
            }
        }
        return newsItems.size();
    }

    //判断是否不是所要的推荐位置
    private boolean isNormalItem(HashMap<String, String> item) {
        // A row is ordinary unless it is a top item, carries a positive "position" or is already a
        // module.
        return !(
            //头条
        (item.containsKey("isTop") && "true".equals(item.get("isTop"))) ||
            //已经添加的推荐位
        ((item.containsKey("position") && MapUtils.getInt(item,"position")>0)) ||
            //模块已存在
        (item.containsKey("module"))
        );
    }
    


    public void loadByTag(String tag) {
        presenter.loadDataByTag(tag);
    }

    @Override
    public void setLastDocId(int lastDocId) {
        this.lastDocId = lastDocId;
    }

    @Override
    public void setHasMore(boolean success) {
        hasMore = success;
        toggleFooter(hasMore);
    }

    @Override
    public void setCacheData(int count, ArrayList<HashMap<String, String>> data) {
        // Takes cacheCount items from cacheList starting at cursor and wraps to the start. With 5
        // cached items and count 2, successive calls give items 0,1 then 2,3 then 4,0, and cursor
        // ends at 2, 4 and 1. When count is at least the pool size, every item is taken from index
        // 0. An empty pool or a count of 0 leaves headList empty.
        cacheCount = count;  //缓存条数
        cacheList = data;  //缓存数组
        headList.clear();
        if(cacheList != null && cacheList.size()>0 && count != 0){
            //判断缓存条数是否大于文章个数
            int mCacheListSize = cacheList.size();
                if(mCacheListSize<=count){
                    count = mCacheListSize;
                    cursor = 0;
                }

            int index = cursor;
            for(int i=0;i<count;i++){
                if(index < mCacheListSize){
                    headList.add(i,cacheList.get(index));
                }else{
                    index = 0;
                    cursor = 0;
                    headList.add(i,cacheList.get(index));
                }
                index=index+1;
                nextIndex=index;
            }
            cursor = nextIndex;
        }
    }

    @Override
    public void setBannerData(ArrayList<HashMap<String, String>> data) {

        // Cleared and refilled in place because NewsListAdapter was given this list when it was
        // built.
        bannerData.clear();  //清空数据
        bannerData.addAll(data);
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> data) {
        if (data != null && data.size() > 0) {
            LogUtils.d(mTag, mTag + "-getNextData-" + data.size());

            // firstLoad is the base class's flag; while it is set, an incoming page replaces the
            // list instead of being appended.
            if (firstLoad) {
                newsItems.clear();
            }
            newsItems.addAll(data);
            updateAdapter();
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
    public void refreshData() {
        refreshRequested = true;
        // The list scrolls back to the top before the refresh, so the new first rows are in view.
        listView.setSelectionAfterHeaderView();
        listView.smoothScrollToPosition(0);

        // The current first row's fileId becomes the marker; a missing or non-numeric fileId makes
        // Integer.valueOf throw, which the catch turns into 0.
        if (newsItems.size()>0) {
            try {
            Integer tempTopFileId = Integer.valueOf(newsItems.get(0).get("fileId"));
            topFileId = tempTopFileId;
            }catch(Exception exception){
                exception.printStackTrace();
                topFileId = 0;
            }
        } else {
            topFileId = 0;
        }
        presenter.refresh();
        if (column != null && column.getColumnStyleIndex() == 225) {
            presenter.loadLiveNotices(app.homeUrl, "" + ReaderApplication.siteId);
        }

    }

    @Override
    public void loadMoreData() {
        // Offline, no page is requested and only the list's loading state is closed.
        if (InfoHelper.checkNetWork(context)) {
            loadNextPage();
        } else {
            newsListFragment.onRefreshComplete();
        }
    }

    void initAdapter() {

        adapter = createAdapter();//创建适配器
        if (adapter != null)
            newsListFragment.setAdapter(adapter);
        newsListFragment.setDateByColumnId(column.getColumnId());
    }

    /**
     * The first call builds the adapter. Later calls give ColumnListAdapter or ColumnNewsAdapter
     * the list again, while NewsListAdapter gets only the related data, the top marker, the
     * refreshed flag and, for style 225, the notices. PraiseListAdapter is only redrawn.
     */
    public void updateAdapter() {
        if (adapter != null) {
            if (214 == column.getColumnStyleIndex()) {
                if (adapter instanceof ColumnListAdapter) {
                    ((ColumnListAdapter) adapter).setData(newsItems,column);
                }
            } else {
                if (adapter instanceof ColumnNewsAdapter) {
                    ((ColumnNewsAdapter) adapter).setData(newsItems , column);
                    ((ColumnNewsAdapter) adapter).setTopFileId(topFileId);
                } else if (adapter instanceof NewsListAdapter) {
                    ((NewsListAdapter) adapter).setRelatedData(relatedData);
                    // The top marker and refreshed flag go to the inner adapter only when it is a
                    // ColumnNewsAdapter.
                    BaseAdapter innerAdapter = ((NewsListAdapter) adapter).getInnerAdapter();
                    if (innerAdapter instanceof ColumnNewsAdapter) {
                        ((ColumnNewsAdapter) innerAdapter).setTopFileId(topFileId);
                        ((ColumnNewsAdapter)innerAdapter).setRefreshed(refreshRequested);
                    }
                    if (liveNotices != null && column != null && column.getColumnStyleIndex()==225) {
                        ((NewsListAdapter) adapter).setLiveNotices(liveNotices);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    BaseAdapter createAdapter() {  //创建适配器
        LogUtils.d(mTag, mTag + "-currentColumn-" + column.toString());
        BaseAdapter adapter;

        // Style index 214 uses ColumnListAdapter and 220 uses PraiseListAdapter; every other style
        // gets NewsListAdapter with the banner, the news items and the related data.
        if (214 == column.getColumnStyleIndex()) {
            adapter = new ColumnListAdapter(activity, newsItems, parentColumnId, columnName, column.getColumnTopNum(), topIndex, columnStyle, column, this);
        } else if (220 == column.getColumnStyleIndex()) {
            adapter = new PraiseListAdapter(activity, newsItems, column);
        } else {
            adapter = new NewsListAdapter(activity, bannerData, newsItems, column, this,relatedData);
            // Notices that arrived before this adapter existed are handed over once, and the flag
            // is cleared.
            if (liveDataChanged && liveNotices != null) {
                liveDataChanged = false;
                ((NewsListAdapter) adapter).setLiveNotices(liveNotices);
            }
            ColumnNewsAdapter innerAdapter = (ColumnNewsAdapter) ((NewsListAdapter) adapter).getInnerAdapter();
            innerAdapter.setTopFileId(topFileId);
            innerAdapter.setRefreshed(refreshRequested);
        }
        return adapter;
    }

    /**
     * 获取下一页数据
     */
    private void loadNextPage() {
        LogUtils.d(mTag,mTag+"-getNextData-thisLastdocID:"+lastDocId);
        // lastDocId from the last presenter callback tells the presenter where the next page
        // starts.
        presenter.loadNextData(lastDocId);
    }


    @Subscribe
    public void detailPageFollow(MemberEvent.DetailFollowEvent followStateChanged) {
        // Only praise lists (style 220) react. The id is added to the read history, and the first
        // item with that fileId has its countPraise raised by one, for example "7" to "8".
        if (220 == column.getColumnStyleIndex()) {
            int id = followStateChanged.id;
            app.readHistoryIds.add(id);
            for (HashMap<String, String> map : newsItems) {
                if (id == MapUtils.getInt(map, "fileId")) {
                    map.put("countPraise", "" + (MapUtils.getInt(map, "countPraise") + 1));
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(MemberEvent.ListViewToTopEvent event) {
        LogUtils.d(mTag, mTag + "-ListViewToTop-" + event.target);



        // Removing the sticky event after handling it stops it from being delivered again to a
        // later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void getSubColumns(ArrayList<Column> columns) {
        //判断是为Module做特殊处理，不显示二级栏目
        if (column.getColumnStyleIndex() == 227||column.getColumnStyleIndex() == 205) {
            //为Module.修改适配器,做展示
            if (adapter != null && adapter instanceof NewsListAdapter && columns != null && columns.size() > 0) {
                // Styles 227 and 205 show sub-columns inside NewsListAdapter instead of the tab
                // row; for 205, sub-columns that are themselves style 205 are left out. Without
                // such an adapter or with no sub-columns, nothing changes.
                ArrayList<Column> columns1 = new ArrayList<>();
                if (column.getColumnStyleIndex() == 205) {
                    for (int i = 0; i < columns.size(); i++) {
                        if (columns.get(i).getColumnStyleIndex() != 205) {
                            columns1.add(columns.get(i));
                        }
                    }
                } else {
                    columns1.addAll(columns);
                }
                ((NewsListAdapter) adapter).setColumns(columns1);
                adapter.notifyDataSetChanged();
            }
            // Returning here leaves the tab row in its layout state for these two styles.
            return;
        }


         // 获取二级栏目列表
        if (columns != null && columns.size() > 0) {
            //清空布局
            thirdColumnView.clearTabs();
            //显示根布局
            thirdColummBg.setVisibility(View.VISIBLE);
            // Tab selection is kept in selectedTabIndex; tapping a tab records the column as read
            // and opens ColumnFragmentActivity with that column.
            thirdColumnView.setColumns(context, columns, selectedTabIndex, new BaseActivity.OnIndexChangedListener() {
                @Override
                public void onIndexChanged(int index) {
                    Column cl = columns.get(index);
                    if (cl != null) {
                        Log.i("", "callBack: 点击了栏目：" + cl.getColumnName() + ",栏目id：" + cl.getColumnId());
                        ReadRecordManager.getInstance(app).recordColumn(cl.getColumnId());
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("thisAttID", cl.getColumnId());
                        mBundle.putString("columnName", cl.getColumnName() + "");
                        mBundle.putSerializable("column", cl);
                        intent.putExtras(mBundle);
                        intent.setClass(activity, ColumnFragmentActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            // 隐藏根布局
            if (thirdColummBg != null)
                thirdColummBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSubColumnsFailed(String status) {
        //去掉根布局
        thirdColummBg.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
    }


    @Override
    public void hideLoading() {
        // Both views are null-checked, since the presenter may call this before or after the views
        // are bound.
        if (newsListFragment != null)
            newsListFragment.onRefreshComplete();
        if (proNewslist != null)
            proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void getLiveNotices(ArrayList<LiveNotivceModel> datas) {
        // Stores the notices and pushes them through updateAdapter; if no adapter exists yet,
        // createAdapter uses the flag set here.
        liveDataChanged = true;
        liveNotices = datas;
        updateAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(RefreshEvent refreshEvent) {
        // Only event type 2 is handled: the adapter is updated and the current skin and typeface
        // are applied again to the main layout.
        switch (refreshEvent.type) {
            case 2:
                updateAdapter();
                if (layout != null) {
                    SkinUtil.applySkin(context, layout, app.getTypeface());
                }
                break;
        }

    }

}
