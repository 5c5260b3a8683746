/*
 * Shows the activity home screen. It has a header of top items, two recommended slots, a grid of
 * hot categories and a paged activity list. The list can be filtered by category, cost, city or
 * district, status and date range. onFirstUserVisible creates the ActivePresenter and starts the
 * top, hot-category and category loads. The presenter reports back through the ActiveListView
 * callbacks, such as showTopRecommends, setListData, appendListData, setCatsResult and
 * setCanLoadMore. Filter choices are held in fields that every later list query reads:
 * selectedCat, selectedCost, selectedRegion, startDate, endDate and timeRange. Each filter popup
 * writes one of them and reloads page 0. A pull refresh clears them all and sets isRefreshing2,
 * which switches paging over to loadActiveListByIds.
 */
package com.galvovex.product.activefaction.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.adapter.ActiveFilterAdapter;
import com.galvovex.product.activefaction.adapter.ActiveHotCatsAdapter;
import com.galvovex.product.activefaction.adapter.ActiveListAdapter;
import com.galvovex.product.activefaction.adapter.ActiveOptionAdapter;
import com.galvovex.product.activefaction.adapter.RegionFilterAdapter;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.bean.CatsResultBean;
import com.galvovex.product.activefaction.bean.CatsResultBean.RegionBean;
import com.galvovex.product.activefaction.bean.HotCatActiveBean;
import com.galvovex.product.activefaction.presenter.ActivePresenter;
import com.galvovex.product.activefaction.view.ActiveHeaderView;
import com.galvovex.product.activefaction.view.ActiveListView;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.product.search.ui.SearchNewsActivity;
import com.galvovex.product.util.AppBarStateChangeListener;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动首页
 */

public class NewsActiveFactionFragment extends NewsListBaseFragment implements ActiveListView, NewsListBaseFragment.NewsListFragmentCallback {

    private String tag = NewsActiveFactionFragment.class.getSimpleName();


    @Bind(R.id.active_list_top_layout)
    LinearLayout topLayout;

    @Bind(R.id.home_toolbar_layout)
    View homeToolBar;
    @Bind(R.id.active_list_top_header)
    LinearLayout headerViewLayout;

    @Bind(R.id.active_list_top_image)
    ImageView topRecommendImage;
    @Bind(R.id.active_list_top_text)
    TypefaceTextViewInCircle topRecommendTitle;//推荐活动1标题
    @Bind(R.id.active_list_top_image2)
    ImageView topRecommendImage2;
    @Bind(R.id.active_list_top_text2)
    TypefaceTextViewInCircle topRecommendTitle2;//推荐活动2标题

    @Bind(R.id.active_list_top_hotcat)
    LinearLayout hotCatLayout;//热门分类区域
    @Bind(R.id.active_list_top_gridview)
    NoScrollGridView hotCatGridView;
    @Bind(R.id.active_list_top_recommend1)
    LinearLayout topRecommend1;//推荐活动1
    @Bind(R.id.active_list_top_recommend2)
    LinearLayout topRecommend2;//推荐活动2

    @Bind(R.id.active_listview)
    ListViewOfNews listView;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.active_list_select_layout)
    View select_layout;//筛选条件栏

    @Bind(R.id.coollap_layout)
    CollapsingToolbarLayout colllayout;
    @Bind(R.id.appbarlayout)
    AppBarLayout appBar;

    @Bind(R.id.home_title_bg)
    ImageView titleBg;
    @Bind(R.id.home_top_left_layout)
    View leftBtn;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.search_btn)
    TextView searchBtn;
    @Bind(R.id.active_select_cat)
    TextView select_cat;//分类
    @Bind(R.id.active_select_cost)
    TextView select_cost;//费用
    @Bind(R.id.active_select_city)
    TextView select_city;//城市
    @Bind(R.id.active_select_screen)
    TextView select_screen;//状态。时间

    /**
     * Captured in initViewsAndEvents so that showPopup can dim the whole window while a popup is
     * open.
     */
    private Window window;
    private WindowManager.LayoutParams windowParams;
    private ActivePresenter presenter;
    /**
     * Holds only the popup shown most recently. The item listeners in every popup dismiss whatever
     * this field points to.
     */
    private PopupWindow popupWindow;

    private ActiveListAdapter listAdapter;//活动列表适配器

    private ArrayList<ActiveListBean> headerBeans = new ArrayList<>();
    /**
     * The same list object is handed to listAdapter, so setListData and appendListData change it
     * in place rather than replacing it.
     */
    private List<ActiveListBean> listBeans = new ArrayList<>();

    /**
     * Starts from the column argument, but showTopRecommends overwrites it from the number of top
     * items actually received.
     */
    private int headerCount = 0;
    private Column column;

    /**
     * True after a pull refresh and false after any filter choice. loadMoreData uses it to pick
     * between the id-based query and the filtered query.
     */
    private boolean isRefreshing2 = false;//下拉刷新加载头部和列表
    private String startDate;//开始时间
    private String endDate;//结束时间
    private int timeRange = 0;//0、全部 1、进行中 2、未开始 3、已结束
    /**
     * The page that was requested last. loadMoreData increments it before asking for more, and the
     * presenter can reset it through setPageIndex.
     */
    private int pageIndex = 0;

    /**
     * Remembers the last status and date choices, so the time popup opens with them highlighted.
     */
    private int statusIndex = 0;
    private int dateIndex = 0;

    /* 筛选条件 */
    private CatsResultBean.CatBean selectedCat; //所选 的 cat
    /**
     * A null value means no cost filter has been picked yet. It is passed to the presenter as it
     * is.
     */
    private CatsResultBean.CotsBean selectedCost; //所选 的 费用
    private CatsResultBean.RegionBean selectedRegion;
    /**
     * setCatsResult fills both fields with the same object. The popups insert their "全部" entries
     * into catsResult's lists, and initState restores catsResult from defaultCatsResult.
     */
    CatsResultBean catsResult;
    CatsResultBean defaultCatsResult;

    private ActiveFilterAdapter costAdapter;

    private RegionFilterAdapter regionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activefaction_list;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing bundle or column leaves column null and headerCount at 0.
        if (bundle != null) {
            column = (Column) bundle.getSerializable("column");

            if (column != null) {
                headerCount = column.getColumnTopNum();
            }
        }
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onToast(String message) {

    }

    /**
     * Restarts the list at page 0 with every current filter. The argument order is endDate first
     * and then startDate, as in every loadActiveList call in this fragment.
     */
    @Override
    public void refreshData() {
        listView.startRefreshing();
        presenter.loadActiveList(selectedCat, selectedCost, this.selectedRegion, this.endDate, this.startDate, 0, this.timeRange);
    }

    @Override
    public void loadMoreData() {

        // The page number is raised before the request is sent, so the first load more after a
        // page-0 load asks for page 1.
        ++pageIndex;
        if (isRefreshing2)
            presenter.loadActiveListByIds(0, 0, null, null, null, pageIndex, 0);
        else
            presenter.loadActiveList(selectedCat, selectedCost, this.selectedRegion, this.endDate, this.startDate, pageIndex, this.timeRange);
    }

    /**
     * Returns false, so pull-to-refresh is handled by swipeRefreshLayout's listener in
     * initViewsAndEvents instead.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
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

    private ArrayList<String> statusNames = new ArrayList<String>();
    private ArrayList<String> dateNames = new ArrayList<String>();

    /**
     * The option labels are added here rather than in a field initializer. The time popup
     * therefore has options only after the fragment has first become visible.
     */
    @Override
    protected void onFirstUserVisible() {

        statusNames.add("全部");
        statusNames.add("进行中");
        statusNames.add("未开始");
        statusNames.add("已结束");

        dateNames.add("全部");
        dateNames.add("最近一周");
        dateNames.add("最近两周");
        dateNames.add("最近一个月");

        // The presenter must exist before initAdapter, because the scroll listener registered
        // there calls loadMoreData, and that uses the presenter.
        presenter = new ActivePresenter(app, context, listView, nestedScrollView);
        presenter.setView(this);
        presenter.loadTopActives();
        presenter.loadHotCats();
        presenter.loadCats();

        initAdapter();

    }

    private void initAdapter() {

        listAdapter = new ActiveListAdapter(context, app);
        listAdapter.setActivities(listBeans);

        listView.setAdapter(listAdapter);

        // The list sits inside the NestedScrollView, so reaching the end of the list means the
        // scroll view reached its bottom.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (canLoadMore) {

                    View contentView = v.getChildAt(0);

                    // Loads more only when scrollY is exactly the bottom offset, which is the
                    // child height minus the viewport height. For example, with a 3000 px child
                    // and a 1200 px viewport, it fires at scrollY 1800. canLoadMore, which the
                    // presenter sets, prevents requests once there are no more pages.
                    if (scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight())) {
                        loadMoreData();
                    }

                }
            }
        });


    }
    /**
     * Set only through setCanLoadMore. It starts false, so scrolling triggers no paging until the
     * presenter allows it.
     */
    private boolean canLoadMore = false;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        setupListView(listView, this);

        // The window attributes object is kept and changed in place later, so showPopup and its
        // dismiss listener both change the same alpha value.
        window = activity.getWindow();
        windowParams = window.getAttributes();

        if (!StringUtils.isBlank(app.titleBgUrl)) {
            Glide.with(context).load(app.titleBgUrl).into(titleBg);
            titleBg.setVisibility(View.VISIBLE);
        }
        // The left toolbar button is always hidden on this screen.
        leftBtn.setVisibility(View.GONE);

        // The spinner starts 20 px above its normal position and settles 100 px down. This keeps
        // it visible below the toolbar.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color, R.color.theme_color, R.color.theme_color);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh resets the filter labels and filter state, and flags both
                // time-popup selections to return to "全部" on their next opening. Later load-more
                // calls then use loadActiveListByIds until a filter is picked again.
                isRefreshing2 = true;
                resetStatusSelection = true;
                resetDateSelection = true;
                select_cat.setText("分类");
                select_city.setText("城市");
                select_cost.setText("费用");
                select_screen.setText("状态");
                // initState runs before the presenter reloads, so the new results are not mixed
                // with the old filter choices.
                initState();

                Log.i(tag, "onRefresh: 刷新");
                presenter.loadTopActives();
                presenter.loadHotCats();
                presenter.loadCats();

            }
        });

        // The list is disabled while the app bar is fully expanded and enabled once it has
        // collapsed. In the states in between it keeps its current enabled state.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    Log.i(tag, "onStateChanged: 展开");
                    listView.setEnabled(false);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    Log.i(tag, "onStateChanged: 折叠");
                    listView.setEnabled(true);
                } else {
                    //中间状态
                    Log.i(tag, "onStateChanged: 中间");
                }
            }
        });


        // An AppBarLayout offset is 0 when fully expanded and negative as it collapses.
        // Pull-to-refresh is therefore allowed only when the bar is fully open, so a downward drag
        // mid-scroll does not start a refresh.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    /** 当 item 位于顶部时打开 SwipeRefreshLayout 的刷新功能 */
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setEnabled(true);
                } else {
                    // 当 item 不在顶部时关闭 SwipeRefreshLayout 的刷新功能
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setEnabled(false);
                }
            }
        });


    }

    @Override
    public void showTopRecommends(ArrayList<ActiveListBean> articles) {

        // A null or empty result leaves the header and both slots as they were.
        if (articles != null && articles.size() > 0) {

            // headerBeans is reused across refreshes and refilled from the start each time.
            headerBeans.clear();

            int actualTopCount = articles.size();

            // The last two top items fill the two recommend slots and the rest go into the header
            // view. With 5 items, indexes 0–2 go to the header, index 3 to slot 1 and index 4 to
            // slot 2. With 2 items, headerCount is 0, so there is no header, index 0 fills slot 1
            // and index 1 fills slot 2. With 1 item, it fills slot 1. This replaces the value read
            // from the column arguments.
            headerCount = Math.max(actualTopCount - 2, 0);

            // Old header views are removed before any new one is added; otherwise every
            // refresh would stack another header or keep a stale one.
            headerViewLayout.removeAllViews();

            if (headerCount > 0) {

                //前面有HeaderView
                for (int i = 0; i < headerCount; i++) {
                    ActiveListBean headArticle = articles.get(i);
                    headerBeans.add(headArticle);
                }

                // A new header view is built on every call, sized by headerCount, and given the
                // swipe layout.
                ActiveHeaderView headerView = new ActiveHeaderView(context, this.headerCount,swipeRefreshLayout);

                headerView.setArticles(headerBeans);
                headerViewLayout.addView(headerView);

            }

            //推荐活动1 推荐活动2 在 headerview下面
            //推荐活动1
            if (headerCount >= 0 && headerCount < actualTopCount) {
                ActiveListBean bean2 = articles.get(headerCount);
                if (bean2 != null) {
                    topRecommendTitle.setText(bean2.getTitle());
                    // The image URL is the picTitle value with ".0" appended.
                    String picUrl = bean2.getPicTitle() + ".0";

                    // In no-image mode a real image is loaded only when imageLoadAllowed is set,
                    // and otherwise the default big placeholder is shown. Outside no-image mode
                    // the image always loads.
                    if (ReaderApplication.getInstance().dataManager.noImageMode) {//无图模式
                        if (ReaderApplication.getInstance().dataManager.imageLoadAllowed) {//有图模式
                            Glide.with(context).load(picUrl)
                                    .centerCrop()
                                    .crossFade().dontAnimate()
                                    .into(topRecommendImage);
                        } else {
                            topRecommendImage.setImageResource(R.drawable.list_image_default_big);
                        }
                    } else {
                        Glide.with(context).load(picUrl)
                                .centerCrop()
                                .crossFade().dontAnimate()
                                .into(topRecommendImage);
                    }

                    //推荐活动1
                    final ActiveListBean bean = bean2;


                    topRecommend1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Records the click before opening the detail screen, which gets the
                            // whole bean under the "ActiveListBean" key.
                            ActiveClickTracker.track(bean);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ActiveListBean", bean);
                            intent.putExtras(bundle);
                            intent.setClass(context, ActiveDetailActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }

            }


            //推荐活动2
            if (headerCount + 1 > 0 && headerCount + 1 < actualTopCount) {
                // A null entry at this index ends the whole method here.
                ActiveListBean bean2 = articles.get(headerCount + 1);
                if (bean2 == null) {
                    return;
                }
                topRecommendTitle2.setText(bean2.getTitle());
                String picUrl = bean2.getPicTitle() + ".0";

                if (ReaderApplication.getInstance().dataManager.noImageMode) {//无图模式
                    if (ReaderApplication.getInstance().dataManager.imageLoadAllowed) {//有图模式
                        // Unlike slot 1, this request also sets the placeholder as the error
                        // image, so a failed load still shows an image.
                        Glide.with(context).load(picUrl)
                                .centerCrop()
                                .error(R.drawable.list_image_default_big)
                                .crossFade().dontAnimate()
                                .into(topRecommendImage2);
                    } else {
                        topRecommendImage2.setImageResource(R.drawable.list_image_default_big);
                    }
                } else {
                    Glide.with(context).load(picUrl)
                            .centerCrop()
                            .error(R.drawable.list_image_default_big)
                            .crossFade().dontAnimate()
                            .into(topRecommendImage2);
                }

                //推荐活动2
                final ActiveListBean bean = bean2;

                topRecommend2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActiveClickTracker.track(bean);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ActiveListBean", bean);
                        intent.putExtras(bundle);
                        intent.setClass(context, ActiveDetailActivity.class);
                        context.startActivity(intent);
                    }
                });

            }

        }

    }


    @Override
    public void showHotCats(ArrayList<HotCatActiveBean> cats) {

        if (cats != null && cats.size() > 0) {

            // A fresh adapter is created on each successful load. An empty or null result keeps
            // the grid as it was.
            ActiveHotCatsAdapter hotCatsAdapter = new ActiveHotCatsAdapter(context, app);
            hotCatsAdapter.setCats(cats);
            hotCatGridView.setAdapter(hotCatsAdapter);

        }

    }

    @Override
    public void setListData(List<ActiveListBean> articles) {

        // Clearing happens before the null check, so a null result empties the list rather than
        // keeping the old rows.
        listBeans.clear();

        if (articles != null) {

            listBeans.addAll(articles);
        }


        listAdapter.setActivities(listBeans);
        listAdapter.notifyDataSetChanged();

        // Both refresh indicators are stopped here: the swipe spinner and the list's own refresh
        // state.
        swipeRefreshLayout.setRefreshing(false);

        listView.onRefreshComplete();
    }

    @Override
    public void appendListData(List<ActiveListBean> articles) {

        // A null page changes nothing and leaves the footer to setCanLoadMore.
        if (articles != null) {

            listBeans.addAll(articles);
            listAdapter.setActivities(listBeans);
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setCatsResult(CatsResultBean result) {

        catsResult = result;
        defaultCatsResult = catsResult;

    }

    @Override
    public void setPageIndex(int pageIdx) {
        pageIndex = pageIdx;
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {

        // Also shows or hides the list footer, so the loading footer disappears when there is
        // nothing more to load.
        this.canLoadMore = canLoadMore;
        toggleFooter(canLoadMore);
    }

    @OnClick({R.id.active_select_cat, R.id.active_select_cost, R.id.active_select_city, R.id.active_select_screen, R.id.search_btn})
    public void OnClick(View view) {


        switch (view.getId()) {
            case R.id.active_select_cat:
                showCatPopup(view);
                break;
            case R.id.active_select_cost:
                showCostPopup(view);
                break;
            case R.id.active_select_city:

                // The city popup needs at least one region. Otherwise a toast is shown and no
                // popup opens.
                if (catsResult != null && catsResult.getRegions() != null && catsResult.getRegions().size() > 0) {
                    //可以选择
                    showCityPopup(view);
                } else {
                    ToastUtils.show(context, "无城市可以选择");
                }

                break;
            case R.id.active_select_screen:
                showTimePopup(view);
                break;
            case R.id.search_btn:
                Intent intentSearch = new Intent(context, SearchNewsActivity.class);
                Bundle bd = new Bundle();
                bd.putSerializable("column", column);
                // column comes from the fragment arguments. The column id is passed as a string
                // next to the whole column.
                bd.putString("columnId", "" + column.getColumnId());
                intentSearch.putExtras(bd);
                startActivity(intentSearch);
                break;
        }

    }

    /**
     * Set by a pull refresh and read only by showTimePopup, which clears them after one use.
     */
    private boolean resetStatusSelection = false;
    private boolean resetDateSelection = false;

    private void showTimePopup(final View anchor) {

        View contentView = View.inflate(context, R.layout.activity_select_popwindow_time, null);
        GridView gv_first = (GridView) contentView.findViewById(R.id.gv_first);
        GridView gv_second = (GridView) contentView.findViewById(R.id.gv_second);
        // The last argument is 0 for the status grid and 1 for the date grid, matching the
        // setFirstSelection and setSecondSelection calls that follow.
        final ActiveOptionAdapter statusAdapter = new ActiveOptionAdapter(context, statusNames, 0);

        statusAdapter.setFirstSelection(statusIndex);

        // The reset flag forces the first entry once after a pull refresh and is cleared; the
        // stored index is reset too, so later openings keep the first entry until a new pick.
        if (resetStatusSelection) {
            statusAdapter.setFirstSelection(0);
            statusIndex = 0;
            resetStatusSelection = false;
        }

        gv_first.setAdapter(statusAdapter);

        final ActiveOptionAdapter dateAdapter = new ActiveOptionAdapter(context, dateNames, 1);

        dateAdapter.setSecondSelection(dateIndex);

        if (resetDateSelection) {
            dateAdapter.setSecondSelection(0);
            dateIndex = 0;
            resetDateSelection = false;
        }

        gv_second.setAdapter(dateAdapter);

        gv_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen index is stored before dismissing, so the next opening highlights it.
                statusIndex = position;
                popupWindow.dismiss();

                isRefreshing2 = false;

                if (anchor instanceof TextView) {

                    //0、全部 1、进行中 2、未开始 3、已结束

                    switch (position) {
                        case 0://全部
                            timeRange = 0;
                            break;
                        case 1://进行中
                            timeRange = 1;
                            break;
                        case 2://未开始
                            timeRange = 2;
                            break;
                        case 3://已结束
                            timeRange = 3;
                            break;
                    }

                    if (position == 0) {
                        ((TextView) anchor).setText("全部");

                    } else {
                        ((TextView) anchor).setText(statusNames.get(position));

                    }

                    // Every filter choice reloads from page 0 with all the current filters.
                    presenter.loadActiveList(selectedCat, selectedCost, selectedRegion, endDate, startDate, 0, timeRange);

                }

            }
        });


        gv_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dateIndex = position;
                popupWindow.dismiss();

                isRefreshing2 = false;

                if (anchor instanceof TextView) {
                    //获取日历今天
                    if (position == 0) {
                        ((TextView) anchor).setText("全部");

                        // Choosing "全部" clears both dates to empty strings, which removes the date
                        // range from the query.
                        endDate = "";
                        startDate = "";
                        presenter.loadActiveList(selectedCat, selectedCost, selectedRegion, endDate, startDate, 0, timeRange);

                    } else {
                        if (position != 0) {

                            // The end date is today in yyyy-MM-dd format. The start date comes
                            // from DateUtils.offsetDate applied to that string.
                            Date currDate = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String today = sdf.format(currDate);
                            endDate = today;
                            switch (position) {

                                case 1://最近一周
                                    try {
                                        startDate = DateUtils.offsetDate(endDate, "yyyy-MM-dd", -1, 4);//开始时间：当前时间 - 1周
                                    } catch (ParseException e) {
                                        // If parsing fails, startDate keeps its earlier value
                                        // while endDate has already moved to today.
                                        e.printStackTrace();
                                    }
                                    break;
                                case 2://最近两周
                                    try {
                                        startDate = DateUtils.offsetDate(endDate, "yyyy-MM-dd", -2, 4);//开始时间：当前时间 - 2周
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 3://最近一个月
                                    try {
                                        startDate = DateUtils.offsetDate(endDate, "yyyy-MM-dd", -1, 2);//开始时间：当前时间 - 1个月
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                            }
                        }

                        presenter.loadActiveList(selectedCat, selectedCost, selectedRegion, endDate, startDate, 0, timeRange);
                        // startDate and endDate are kept, so later cost, category, city or status
                        // queries use the same date range.

                        ((TextView) anchor).setText(dateNames.get(position));

                    }
                }


            }
        });


        showPopup(anchor, contentView);


    }


    private void showCostPopup(final View anchor) {
        View contentView = View.inflate(context, R.layout.activity_cost_pop, null);
        final GridView catGridView = (GridView) contentView.findViewById(R.id.grid);

        // "全部" is put at index 0 only when there are two or more costs and the first one has a
        // nonzero id. The insert goes into the list inside catsResult, so it stays for later
        // openings and after initState.
        if (catsResult != null && catsResult.getCosts() != null && catsResult.getCosts().size() > 1
                && catsResult.getCosts().get(0) != null && catsResult.getCosts().get(0).getId() != 0) {

            CatsResultBean.CotsBean bean = new CatsResultBean.CotsBean();
            bean.setCostName("全部");
            catsResult.getCosts().add(0, bean);
        }

        if (catsResult != null) {
            // The current selectedCost is passed in so that the adapter can mark it.
            costAdapter = new ActiveFilterAdapter(activity, catsResult.getCosts(), selectedCost);
            catGridView.setAdapter(costAdapter);
        }

        catGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                isRefreshing2 = false;

                // When nothing has been chosen yet, the tapped cost is always taken. Otherwise the
                // stored choice is replaced only when the check on the ids shows a different
                // entry.
                if (selectedCost == null) {
                    selectedCost = catsResult.getCosts().get(position);
                } else {
                    if (catsResult.getCosts().get(position).getCostID() != selectedCost.getId()) {
                        selectedCost = catsResult.getCosts().get(position);
                    }
                }

                if (anchor instanceof TextView) {
                    // An id of 0 shows the "全部" label, and any other id shows the cost's name.
                    if (selectedCost.getId() == 0) {
                        ((TextView) anchor).setText("全部");
                    } else {
                        ((TextView) anchor).setText(selectedCost.getName());
                    }
                }

                popupWindow.dismiss();
                presenter.loadActiveList(selectedCat, selectedCost, selectedRegion, endDate, startDate, 0, timeRange);
            }
        });

        showPopup(anchor, contentView);

    }

    private void showCityPopup(final View anchor) {
        View contentView = View.inflate(context, R.layout.activity_select_popwindow_citys, null);
        ListView city1 = (ListView) contentView.findViewById(R.id.city1);
        final ListView city2 = (ListView) contentView.findViewById(R.id.city2);

        // "全部城市" is put at index 0 when the first region has a nonzero id and is not already named
        // "全部城市". The name check keeps the entry from being added a second time.
        if (catsResult != null && catsResult.getRegions() != null && catsResult.getRegions().size() > 0
                && catsResult.getRegions().get(0).getId() != 0
                && !catsResult.getRegions().get(0).getRegionName().equals("全部城市")) {
            RegionBean bean = new CatsResultBean.RegionBean();
            bean.setRegionName("全部城市");

            catsResult.getRegions().add(0, bean);

        }

        if (catsResult != null && catsResult.getRegions() != null) {
            regionAdapter = new RegionFilterAdapter(activity, catsResult.getRegions(), selectedRegion);
            city1.setAdapter(regionAdapter);
        }


        city1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                isRefreshing2 = false;

                // Tapping a top-level city always makes it the selected region, even when a
                // district is picked afterwards.
                RegionBean regionBean = catsResult.getRegions().get(position);
                selectedRegion = regionBean;

                if (regionBean.getRegions() != null && regionBean.getRegions().size() > 0) {

                    // The "全部区县" entry is added to each city's district list at most once, by
                    // checking the first entry's name.
                    if (!regionBean.getRegions().get(0).getRegionName().equals("全部区县")) {
                        RegionBean bean = new CatsResultBean.RegionBean();
                        bean.setRegionName("全部区县");

                        regionBean.getRegions().add(0, bean);

                    }

                    // Setting parent on every district lets showCityPopup reopen the right
                    // district list when a district is the current choice.
                    for (RegionBean region2 : regionBean.getRegions()) {
                        region2.setParent(regionBean);
                    }
                    //  如果有区县 则显示区县，没有则直接选择并返回
                    showRegionList(regionBean.getRegions(), city2, anchor);
                } else {
                    // A city with no districts ends the choice here. A city with districts keeps
                    // the popup open until a district is tapped.
                    popupWindow.dismiss();
                    presenter.loadActiveList(selectedCat, selectedCost, selectedRegion, endDate, startDate, 0, timeRange);
                }

                regionAdapter.setSelectedRegion(selectedRegion);
                regionAdapter.notifyDataSetChanged();

                if (anchor instanceof TextView) {
                    if (selectedRegion.getId() == 0) {
                        ((TextView) anchor).setText("全部城市");
                    } else {
                        ((TextView) anchor).setText(selectedRegion.getName());
                    }
                }
            }
        });

        // When the popup reopens, it restores the district column. A selected district shows its
        // parent's districts, and a top-level city with districts shows its own.
        if (selectedRegion != null) {

            if (selectedRegion.getParent() == null) {
                if (selectedRegion.getRegions() != null && selectedRegion.getRegions().size() > 0) {
                    showRegionList(selectedRegion.getRegions(), city2, anchor);
                }

            } else {
                showRegionList(selectedRegion.getParent().getRegions(), city2, anchor);
            }

        }

        showPopup(anchor, contentView);
    }

    private void showRegionList(final List<CatsResultBean.RegionBean> regions, ListView city2, final View anchor) {

        // Each call replaces the district adapter and listener. The listener's closure holds the
        // list it was built with.
        final RegionFilterAdapter adapter = new RegionFilterAdapter(activity, regions, selectedRegion);
        city2.setAdapter(adapter);

        city2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                isRefreshing2 = false;

                CatsResultBean.RegionBean regionBean = regions.get(position);
                selectedRegion = regionBean;

                if (anchor instanceof TextView) {
                    // A district with id 0 is the "全部区县" entry. Its label here reads "全部县区".
                    if (selectedRegion.getId() == 0) {
                        ((TextView) anchor).setText("全部县区");
                    } else {
                        ((TextView) anchor).setText(selectedRegion.getName());
                    }
                }

                popupWindow.dismiss();
                presenter.loadActiveList(selectedCat, selectedCost, selectedRegion, endDate, startDate, 0, timeRange);
            }
        });

        // regionAdapter is the city adapter built in showCityPopup. It is updated so the city
        // column tracks the current selection.
        regionAdapter.notifyDataSetChanged();
        regionAdapter.setSelectedRegion(selectedRegion);
        adapter.notifyDataSetChanged();
    }

    private void showCatPopup(final View anchor) {

        View contentView = View.inflate(context, R.layout.activity_select_popwindow_cats, null);

        final GridView catGridView = (GridView) contentView.findViewById(R.id.grid);

        // Works like the cost popup: "全部" is put first only when there are two or more categories
        // and the first has a nonzero id. The change is made in place in catsResult's list.
        if (catsResult != null && catsResult.getCats() != null && catsResult.getCats().size() > 1
                && catsResult.getCats().get(0) != null && catsResult.getCats().get(0).getId() != 0) {

            CatsResultBean.CatBean bean = new CatsResultBean.CatBean();
            bean.setCatName("全部");
            catsResult.getCats().add(0, bean);

        }

        if (catsResult != null) {

            ActiveFilterAdapter catsAdapter = new ActiveFilterAdapter(activity, catsResult.getCats(), selectedCat);
            catGridView.setAdapter(catsAdapter);

            catGridView.setHorizontalSpacing(0);

        }


        catGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                isRefreshing2 = false;

                // The stored category is replaced only when the tapped entry has a different
                // category id, or when nothing was chosen before.
                if (selectedCat == null) {
                    selectedCat = catsResult.getCats().get(position);
                } else {
                    if (catsResult.getCats().get(position).getCatID() != selectedCat.getCatID()) {
                        selectedCat = catsResult.getCats().get(position);
                    }
                }

                ((TextView) anchor).setTextColor(Color.parseColor("#ffffff"));

                if (anchor instanceof TextView) {
                    // A category id of 0 shows the "全部" label.
                    if (selectedCat.getCatID() == 0) {
                        ((TextView) anchor).setText("全部");
                    } else {
                        ((TextView) anchor).setText(selectedCat.getName());
                    }
                }

                popupWindow.dismiss();
                presenter.loadActiveList(selectedCat, selectedCost, selectedRegion, endDate, startDate, 0, timeRange);
            }
        });

        showPopup(anchor, contentView);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showPopup(final View anchor, View view) {
        // The app bar is collapsed without animation first, so the filter bar sits just under the
        // toolbar where the popup drops down.
        appBar.setExpanded(false, false);
        // The last argument makes the popup focusable, so touches outside it or the back key
        // dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // The window is dimmed to 70% opacity while the popup is open. The dismiss listener sets
        // it back to full opacity.
        windowParams.alpha = 0.7f;
        window.setAttributes(windowParams);
        popupWindow.setAnimationStyle(R.style.SelectPopAnimation);

        int margin = DensityUtil.dip2px(context, 50);

        // The popup is anchored below homeToolBar rather than the tapped label, offset downward by
        // 50 dp converted to pixels.
        popupWindow.showAsDropDown(homeToolBar, 0, margin);

        // The tapped label is highlighted while its popup is open. The dismiss listener resets it,
        // whichever way the popup closes.
        highlightSelected(anchor);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                windowParams.alpha = 1;
                window.setAttributes(windowParams);
                resetHighlight(anchor);

            }
        });
    }

    public void highlightSelected(View view) {
        ((TextView) view).setTextColor(Color.parseColor("#FECF13"));

        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set from its
        // minimum size first. Without that the icon would not show.
        Drawable topDrawable = getResources().getDrawable(R.drawable.active_select_yellow);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        ((TextView) view).setCompoundDrawables(null, null, topDrawable, null);//只放右边
    }

    public void resetHighlight(View view) {
        ((TextView) view).setTextColor(Color.parseColor("#ffffff"));

        // Resets the label to white with the default right-side icon, the opposite of
        // highlightSelected.
        Drawable topDrawable = getResources().getDrawable(R.drawable.active_select_defalt);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        ((TextView) view).setCompoundDrawables(null, null, topDrawable, null);//只放右边
    }

    /**
     * Clears every filter field and restores catsResult from defaultCatsResult. Page and paging
     * state are not touched.
     */
    public void initState() {
        selectedCat = null;
        selectedCost = null;
        selectedRegion = null;
        timeRange = 0;
        endDate = "";
        startDate = "";
        catsResult = defaultCatsResult;

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When this fragment is hidden, the column list fragment, looked up by its class name as
        // tag, is asked to insert its modules if it is present.
        if (hidden) {
            NewsVideoColumnListFragment newsFragment = (NewsVideoColumnListFragment) getFragmentManager().findFragmentByTag(NewsVideoColumnListFragment.class.getName());

            if (newsFragment != null) {
                newsFragment.insertModules();

            }
        }

    }


    public void scrollToTop() {
        // Does nothing when called before the views are bound or after they are unbound.
        if (listView != null) {
            listView.setSelection(0);
        }
    }

}
