/*
 * Runs the home news screen: a ViewPager holding one fragment per column, a MagicIndicator tab
 * strip, optional left and right shortcut columns, a column-editing popup and a fixed floating
 * report button. initViewsAndEvents prepares the pager listener, location helper and popup grid,
 * and onFirstUserVisible registers on EventBus, creates the presenters and starts the column load.
 * The ViewCallback methods, EventBus handlers and popup dismiss all change the shared columns
 * list, then rebuild titles and fragments from it with updateTitles, createFragments and
 * setupViewPager, so one position indexes all three. A style "205" location column is replaced by
 * a city column chosen from the located or saved city before the pager is built.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.presenter.ColumnPresenter;
import com.galvovex.product.home.presenter.MineCheckPresenter;
import com.galvovex.product.home.bean.EventMessage;
import com.galvovex.product.home.view.ColumnPopState;
import com.galvovex.product.home.view.ViewCallback;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.home.ui.adapter.ColumnAdapter;
import com.galvovex.product.home.ui.adapter.ColumnPopupHelper;
import com.galvovex.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.event.RefreshEvent;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity;
import com.galvovex.product.subscribe.presenter.SubscribePresenter2;
import com.galvovex.product.subscribe.ui.NewsSubscribeFragment2;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.LocationHelper;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.ScreenUtil;
import com.galvovex.product.util.SkinUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.multiplechoicealbun.UnreadCounter;
import com.galvovex.product.view.ColoredTitleView;
import com.galvovex.product.view.DragGridView;
import com.galvovex.product.welcome.api.WelcomeApi;
import com.galvovex.product.welcome.beans.ColumnsResponse;
import com.galvovex.product.welcome.presenter.NewsPresenter;
import com.isoftstone.floatlibrary.provider.FloatViewProvider;
import com.isoftstone.floatlibrary.widget.FloatViewLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻的主要界面，包含各新闻栏目的Fragment<p>
 * 主要提供滑动分类以及切换分类的功能，内部还包括“地方”栏目打开时的逻辑
 */

public class NewsViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        ViewCallback, ColumnPopupHelper.OnPopupColumnSelectedListener, DragGridView.OnColumnChangedListener {
    @Bind(R.id.tv_home_title)
    TextView tv_home_title;

    @Bind(R.id.img_home_title)
    ImageView img_home_title;

    /**
     * Loaded in startBaoliaoAnimation with fill-after set, so the hand view keeps the animation's
     * final frame when it ends.
     */
    private Animation baoliaoAnimation;
    @Bind(R.id.vp_news)
    ViewPager vpNews;
    @Bind(R.id.main_column_indicator)
    MagicIndicator mIndicator;
    @Bind(R.id.home_top_right)
    ImageView homeTopRightBtn;
    @Bind(R.id.home_column_right)
    ImageView columnBarRightBtn;
    @Bind(R.id.iv_news_subcribe)
    View newsSubcribe;
    @Bind(R.id.column_bar_layout)
    LinearLayout column_bar_layout;
    @Bind(R.id.home_toolbar_layout)
    LinearLayout home_toolbar_layout;
    @Bind(R.id.popwindow_anchor)
    View popwindow_anchor;
    @Bind(R.id.column_red_dot)
    View columnRedDot;
    @Bind(R.id.home_column_left_layout)
    View columnBarLeftLayout;
    @Bind(R.id.home_column_left)
    ImageView columnBarLeftBtn;
    @Bind(R.id.home_column_left_reddoc)
    View homeColumnLeftReddoc;
    @Bind(R.id.home_top_left)
    ImageView homeTopLeftBtn;
    @Bind(R.id.home_top_left_reddoc)
    View homeTopLeftReddoc;
    @Bind(R.id.home_top_left_layout)
    View homeTopLeftLayout;
    @Bind(R.id.floatview)
    FloatViewLayout floatViewLayout;
    @Bind(R.id.baoliao_hand)
    View baoliaoHand;
    @Bind(R.id.home_title_bg)
    ImageView titleBg;
    private SharedPreferences prefs;
    /**
     * Read from arguments under "thisAttID"; passed to ColumnPresenter, built into both column
     * cache keys, and compared with red-dot event ids.
     */
    public int columnAttId = 0;
    private String parentColumnName = "";
    private String logTag = "NewsViewPagerFragment";
    /**
     * Last index delivered to onPageSelected, 0 until the first page change; showColumnPopup
     * copies it into the static popup and adapter positions.
     */
    private int currentPosition = 0;
    /**
     * Still holds the page being left when onPageSelected starts, which is how a video list learns
     * that the user moved away from it.
     */
    private Fragment currentFragment;
    public CacheManager cacheManager;
    /**
     * 标签
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * columns
     */
    private ArrayList<Column> columns = new ArrayList<>();

    /**
     * 未选中的主题
     */
    private ArrayList<Column> unselectedColumns = new ArrayList<>();

    /**
     * 选中的主题
     */
    private ArrayList<Column> chosenColumns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private NewsFragmentPagerAdapter pagerAdapter;
    /**
     * Set by a drag or save in the popup, or through setColumnsChanged; the popup's dismiss
     * listener rebuilds the pager once when it is true and resets it to false.
     */
    public boolean columnsChanged = false;
    /**
     * Slot of the location column in columns, -1 when none is known. onColumnsLoaded sets it to
     * the first style "205" column, and resolveSelectedColumns may replace it with a key from
     * app.columnById.
     */
    private int locationIndex = -1;
    /**
     * Both positions are restored from the "readerMsg" preferences in onFirstUserVisible; -1 means
     * no saved city choice.
     */
    private int citySelectedPos = -1;
    private int rightCitySelectedPos = -1;
    /**
     * 地方栏目
     */
    private Column locationColumn;

    public PopupWindow columnPopup;
    public View popupView;
    private RecyclerView columnRecycler;
    private GridLayoutManager gridLayoutManager;
    /**
     * 左侧栏目
     */
    public Column leftColumn;
    /**
     * 右侧栏目
     */
    private Column rightColumn;
    private ItemTouchHelper itemTouchHelper;
    private ColumnPopState columnPopState;
    /**
     * Index the load marked as initially selected; the popup adapter uses it as its selected
     * position.
     */
    private int initialColumnIndex;

    /**
     * Cached right-side city column; when present together with a saved right choice and a known
     * slot, it takes over the location slot.
     */
    private Column rightCityColumn;
    private List<Object> placeholderList = new ArrayList<>();
    /**
     * 定位工具
     */
    private LocationHelper locationHelper;
    private NewsPresenter presenter = null;
    private MineCheckPresenter columnPresenter = null;
    private SubscribePresenter2 subscribePresenter = null;
    /**
     * Member id used for subscription refreshes; stays "0" while there is no account or member.
     */
    private String userId = "0";


    @Override
    protected int getLayoutId () {
        return R.layout.fragment_news_view_pager;
    }

    @Override
    protected void onUserInvisible () {
    }

    @Override
    protected void onUserVisible () {
    }

    @Override
    protected void onFirstUserVisible () {
        // The cache and the saved city positions are set up before any presenter starts, because
        // resolveSelectedColumns, isNewDay and onPageSelected read them.
        cacheManager = CacheManager.getInstance(ReaderApplication.instace);
        prefs = context.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        citySelectedPos = prefs.getInt("citySelectedPos", -1);
        rightCitySelectedPos = prefs.getInt("rightCitySelectedPos", -1);
        LogUtils.d(mTag, mTag + "-onFirstUserVisible-");
        // Pairs with the unregister in onDestroy. Sticky ColumnSelectedEvent and LoginInfoEvent
        // posts made earlier are delivered during this call.
        EventBus.getDefault().register(this);
        //标题
        if (StringUtils.isBlank(app.dataManager.titleText)) {
            tv_home_title.setVisibility(View.GONE);
            img_home_title.setVisibility(View.VISIBLE);
        } else {
            tv_home_title.setText(app.dataManager.titleText);
            tv_home_title.setVisibility(View.VISIBLE);
            img_home_title.setVisibility(View.GONE);
        }
        // displayMode 0 keeps the top toolbar for the side shortcuts and hides the column-bar
        // buttons; any other value hides the toolbar. onColumnsLoaded follows the same split when
        // it shows the side icons.
        if (app.dataManager.displayMode == 0) {
            /*隐藏右边的按钮*/
            columnBarRightBtn.setVisibility(View.GONE);
            //隐藏左侧的按钮
            columnBarLeftBtn.setVisibility(View.GONE);
            columnBarLeftLayout.setVisibility(View.GONE);
        } else {
            home_toolbar_layout.setVisibility(View.GONE);
        }
        Account account = getAccount();
        if (null!=account) {
            if (null != account.getMember()) {
                userId = account.getMember().getUserid();
            }
        }
       // setupViewPager calls columnPresenter.refresh(), so the pager must not be built before
       // this line. This fragment is passed to ColumnPresenter as its callback.
       columnPresenter = new MineCheckPresenter(context, app);
        subscribePresenter = new SubscribePresenter2(context, app);
        presenter = new ColumnPresenter(context, this, columnAttId, app);
        presenter.loadData();
        // Uses the userId found above, or "0"; refreshLoginInfo repeats this after a login.
        subscribePresenter.refreshSubscriptions(userId, app.cityName);
        // The title background stays hidden while titleBgUrl is blank.
        if (!StringUtils.isBlank(app.titleBgUrl)) {
            Glide.with(context).load(app.titleBgUrl).into(titleBg);
            titleBg.setVisibility(View.VISIBLE);
        }
        // The float view cannot be dragged. A tap opens the report form when the app is logged in
        // and an account exists, and the login screen otherwise.
        floatViewLayout.setmFloatView(new FloatViewProvider() {
            @Override
            public View createView () {
                LayoutInflater inflater = LayoutInflater.from(context);
                View rootView = inflater.inflate(R.layout.layout_float_view, null);
                return rootView;
            }

            @Override
            public int getGravity () {
                return super.getGravity();
            }

            @Override
            public boolean isDraggable () {
                return false;
            }

            @Override
            public void onFloatClick () {
                Column column = new Column();
                column.setColumnStyle(5002);
                column.setColumnName("我要爆料");
                Account account = getAccount();
                if (ReaderApplication.isLoggedIn && account != null) {
                    ReporterHelpSubmitActivity.start(context);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        startBaoliaoAnimation();

    }

    /**
     * 首页爆料的动态通知效果
     */
    private void startBaoliaoAnimation () {
        baoliaoAnimation = AnimationUtils.loadAnimation(context, R.anim.baoliao_hand);
        baoliaoAnimation.setFillAfter(true);
        baoliaoHand.startAnimation(baoliaoAnimation);
    }


    @Override
    protected void initViewsAndEvents () {
        LogUtils.d(mTag, mTag + "-initViewsAndEvents-");
        vpNews.addOnPageChangeListener(this);
        locationHelper = new LocationHelper(context, app);
        locationHelper.setListener(this);
        popupView = LayoutInflater.from(context).inflate(R.layout.activity_column_pop, column_bar_layout, false);
        columnRecycler = (RecyclerView) popupView.findViewById(R.id.recy);
        gridLayoutManager = new GridLayoutManager(context, 4);
        columnRecycler.setLayoutManager(gridLayoutManager);
        columnPopState = new ColumnPopState();
        itemTouchHelper = new ItemTouchHelper(columnPopState);
        itemTouchHelper.attachToRecyclerView(columnRecycler);
    }

    @Override
    public void onPopupColumnSelected (int position) {
        // Switches the page first, then closes the popup, restores the "#3E74F8" status bar that
        // onClick turned grey, and clears columnPopup so the next tap builds a new popup.
        setCurrentPage(position);
        if (columnPopup != null) {
            try {
                columnPopup.dismiss();
                ScreenUtil.setStatusBarColor(getActivity(), Color.parseColor("#3E74F8"));
                columnPopup = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void readArguments (Bundle arguments) {
        // getArguments() is read directly, so the fragment must be created with arguments.
        columnAttId = getArguments().getInt("thisAttID");
        parentColumnName = getArguments().getString("theParentColumnName");
    }

    @Override
    public void onColumnsLoaded (ArrayList<Column> columns, int initialIndex, Column leftColumn, Column rightColumn) {
        if (columns != null) {
            initialColumnIndex = initialIndex;
            columnPopState.setPosition(initialIndex);
            this.rightColumn = rightColumn;
            this.leftColumn = leftColumn;
            // Posts ColumnStateEvent(false) after a load; onClick posts ColumnStateEvent(true)
            // when the left column has style index 218.
            EventBus.getDefault().post(new MemberEvent.ColumnStateEvent(false));
        }
        this.columns = columns;
        // Stops at the first match, so when two columns have style "205" only the first becomes
        // the location slot.
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (column != null && "205".equalsIgnoreCase(column.getColumnStyle())) {
                locationIndex = i;
                locationColumn = column;
                break;
            }
        }
        LogUtils.d(logTag, "locationIndex:" + locationIndex);
        if (locationIndex == -1) {
            updateTitles(columns);
            fragments = createFragments(columns);
            setupViewPager();
        }
        ReaderApplication.columnList = columns;
        // With a phoneIcon URL both left buttons load it and show the factory icon while it loads;
        // without one only the column-bar button gets the factory icon.
        if (this.leftColumn != null) {
            if (!StringUtils.isBlank(this.leftColumn.phoneIcon)) {
                Glide.with(context).load(this.leftColumn.phoneIcon)
                        .dontAnimate()
                        .placeholder(FragmentFactory.getColumnIcon(context, this.leftColumn, false))
                        .priority(Priority.IMMEDIATE)
                        .into(columnBarLeftBtn);
                Glide.with(context).load(this.leftColumn.phoneIcon)
                        .dontAnimate()
                        .placeholder(FragmentFactory.getColumnIcon(context, this.leftColumn, false))
                        .priority(Priority.IMMEDIATE)
                        .into(homeTopLeftBtn);
            } else {
                columnBarLeftBtn.setImageDrawable(FragmentFactory.getColumnIcon(context, this.leftColumn, false));
            }
            // Only the left controls for the active displayMode are shown. With no left column,
            // every left control and its red dot is hidden.
            if (app.dataManager.displayMode == 0) {
                homeTopLeftLayout.setVisibility(View.VISIBLE);
                homeTopLeftBtn.setVisibility(View.VISIBLE);
            } else {
                columnBarLeftBtn.setVisibility(View.VISIBLE);
                columnBarLeftLayout.setVisibility(View.VISIBLE);
            }
        } else {
            homeTopLeftLayout.setVisibility(View.GONE);
            homeColumnLeftReddoc.setVisibility(View.GONE);
            homeTopLeftBtn.setVisibility(View.INVISIBLE);
            columnBarLeftBtn.setVisibility(View.GONE);
            columnBarLeftLayout.setVisibility(View.GONE);
        }
        // Same handling for the right column, except that no placeholder is shown while the URL
        // loads.
        if (this.rightColumn != null) {
            if (!StringUtils.isBlank(this.rightColumn.phoneIcon)) {
                Glide.with(context).load(this.rightColumn.phoneIcon).dontAnimate()
                        .priority(Priority.IMMEDIATE)
                        .into(columnBarRightBtn);
                Glide.with(context).load(this.rightColumn.phoneIcon).dontAnimate()
                        .priority(Priority.IMMEDIATE)
                        .into(homeTopRightBtn);
            } else {
                columnBarRightBtn.setImageDrawable(FragmentFactory.getColumnIcon(context, this.rightColumn, false));
            }
            if (app.dataManager.displayMode == 0) {
                homeTopRightBtn.setVisibility(View.VISIBLE);
            } else {
                columnBarRightBtn.setVisibility(View.VISIBLE);
            }
        } else {
            homeTopRightBtn.setVisibility(View.GONE);
            columnBarRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUnselectedColumns (ArrayList<Column> unselectedColumns) {
        this.unselectedColumns = unselectedColumns;
    }

    @Override
    public void onChosenColumnsChanged (ArrayList<Column> chosenColumns) {
        // Stored before resolveSelectedColumns runs. That method checks citySelectedPos against
        // its argument but reads chosenColumns, which holds only because both are the same list.
        this.chosenColumns = chosenColumns;
        resolveSelectedColumns(chosenColumns);
        LogUtils.d(logTag, "chosenColumn:" + columns);
        updateTitles(columns);
        fragments = createFragments(columns);
        setupViewPager();

    }

    /**
     * @desc 解析选择城市的栏目
     */
    private void resolveSelectedColumns (ArrayList<Column> cityColumns) {
        // Picks a city name (the located city, the default string, or the saved chosen column),
        // then fills the location slot of columns in one of three ways: the cached right-side city
        // column, the entry taken from app.columnById, or a name match among cityColumns. The
        // resulting list is cached under the same key string the popup uses with cacheManager.
        String cityName = app.appInitializer.getCityName();
        if (StringUtils.isBlank(cityName)) {
            cityName = getString(R.string.cityNameDefault);
        }
        if (citySelectedPos != -1 && citySelectedPos < cityColumns.size()) {
            Column column = chosenColumns.get(citySelectedPos);
            cityName = column.getColumnName();
        }
        // The cached right-side column is looked up only when a right-side choice was saved.
        if (rightCitySelectedPos != -1) {
            rightCityColumn = (Column) cacheManager.getAsObject("right_column_siteID_" + ReaderApplication.siteId);
        }
        LogUtils.d(mTag, "cityName:" + cityName);
        Column live = null;
        int selectedCityIndex = -1;
        // A saved right-side choice wins when its cached column exists and a slot is known.
        if (rightCitySelectedPos != -1 && rightCityColumn != null && locationIndex != -1) {
            columns.set(locationIndex, rightCityColumn);
        } else {
            if (app.columnById != null && app.columnById.size()>0) {
                // Only the last entry the iteration yields is kept, so with several entries in
                // app.columnById a single key and column are used, and that key replaces
                // locationIndex.
                for (Map.Entry<Integer, Column> col : app.columnById.entrySet()) {
                    locationIndex = col.getKey();
                    live = col.getValue();
                }
                if (locationIndex != -1 && null != live) {
                    // A "地方" entry gets the first city column whose name occurs in cityName, or
                    // else the first city column. For example, cityName "Xcity" with city columns
                    // "Y","X" puts "X" in the slot. Any other entry is inserted at the slot, which
                    // shifts later columns one place to the right.
                    if (live.getColumnName().equals("地方")) {
                        for (int i = 0; i < cityColumns.size(); i++) {
                            Column column = cityColumns.get(i);
                            if (column != null && !StringUtils.isBlank(cityName) && cityName.contains(column.getColumnName())) {
                                selectedCityIndex = locationIndex;
                                columns.set(locationIndex, column);
                                break;
                            }
                        }
                        if (selectedCityIndex == -1 && cityColumns.size() > 0) {
                            columns.set(locationIndex, cityColumns.get(0));
                        }
                    } else {
                        columns.add(locationIndex, live);
                    }
                }
                // Afterwards the first remaining "地方" column is removed from the tab list.
                for (int i = 0; i < columns.size(); i++) {
                    Column column = columns.get(i);
                    if (column != null && column.getColumnName().equals("地方")) {
                        columns.remove(column);
                        break;
                    }
                }
            } else {
                // Without app.columnById the same name match fills the slot found by
                // onColumnsLoaded; nothing changes while locationIndex is -1.
                for (int i = 0; i < cityColumns.size(); i++) {
                    Column column = cityColumns.get(i);
                    if (column != null && !StringUtils.isBlank(cityName) && cityName.contains(column.getColumnName())
                            && locationIndex != -1) {
                        selectedCityIndex = locationIndex;
                        columns.set(locationIndex, column);
                        break;
                    }
                }
                if (selectedCityIndex == -1 && cityColumns.size() > 0 && locationIndex != -1) {
                    columns.set(locationIndex, cityColumns.get(0));
                }
            }
        }
        // The cached response gets its own list holding the current columns in order.
        ColumnsResponse columnsResponse = new ColumnsResponse();
        columnsResponse.columns = new ArrayList<>();
        columnsResponse.columns.addAll(columns);
        WelcomeApi.getInstance().cache.put("cache_selected_columns_" + columnAttId + "_siteID_" + ReaderApplication.siteId, columnsResponse);
    }

    private void updateTitles (ArrayList<Column> columns) {
        // Titles are rebuilt in column order so that title i belongs to fragment i. The first
        // title also becomes ReaderApplication.sessionKey.
        titles.clear();
        for (Column column : columns) {
            titles.add(column.getColumnName());
        }
        if (titles != null && titles.size() > 0)
            ReaderApplication.sessionKey = titles.get(0);
    }

    /**
     * 一次性加载所有的分类
     */
    private void setupViewPager () {
        // The adapter is created once, with the HomeActivity's fragment manager, and is then only
        // given the new fragments and titles. The host activity must therefore be a HomeActivity.
        if (pagerAdapter == null) {
            pagerAdapter = new NewsFragmentPagerAdapter(((HomeActivity) activity).getSupportFragmentManager(), fragments, titles);
            vpNews.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(fragments, titles);
        }
        LogUtils.d(mTag, mTag + "--titles--" + titles.toString());
        // The indicator is refreshed before the adapter is notified, and both read the fragments
        // and titles that were just set.
        setupMagicIndicator();
        pagerAdapter.notifyDataSetChanged();
        columnPresenter.refresh();
        // Help image 1 is requested after every pager build; onPageSelected asks for 2 on the
        // location page and 3 on the subscription page.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).showHelpImage(1, 0);
        }

    }

    /**
     * Created by the first setupMagicIndicator call; later rebuilds only call notifyDataSetChanged
     * on it.
     */
    private CommonNavigator commonNavigator;

    private void setupMagicIndicator () {
        // The adapter reads fragments.size() and pagerAdapter titles each time it is asked, so
        // when fragments is reassigned, notifyDataSetChanged picks up the new list without a new
        // adapter.
        if (commonNavigator == null) {
            mIndicator.setBackgroundColor(Color.WHITE);
            commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount () {
                    return fragments.size();
                }

                @Override
                public IPagerTitleView getTitleView (Context context, final int index) {
                    // Tabs use size-18 text, black when idle and "#3E74F8" when selected; a tap
                    // smooth-scrolls the pager to that tab.
                    ColoredTitleView coloredTitleView = new ColoredTitleView(context);
                    coloredTitleView.setText(pagerAdapter.getPageTitle(index));
                    coloredTitleView.setTextSize(18);
                    coloredTitleView.setNormalColor(Color.BLACK);
                    coloredTitleView.setSelectedColor(Color.parseColor("#3E74F8"));
                    coloredTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View v) {
                            vpNews.setCurrentItem(index, true);
                        }
                    });
                    return coloredTitleView;
                }

                @Override
                public IPagerIndicator getIndicator (Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(1);
                    // A 2 dp line in "#3E74F8" marks the selected tab.
                    linePagerIndicator.setLineHeight(UIUtil.dip2px(NewsViewPagerFragment.this.context, 2));
                    linePagerIndicator.setColors(Color.parseColor("#3E74F8"));
                    return linePagerIndicator;
                }
            });
            mIndicator.setNavigator(commonNavigator);
            // Links the indicator's scrolling and selection to the pager's page changes.
            ViewPagerHelper.bind(mIndicator, vpNews);

        } else {
            commonNavigator.notifyDataSetChanged();
        }

    }

    /**
     * @desc 设置当前的viewpager的和标签
     */
    public void setCurrentPage (int position) {
        // Ignored when the pager view is not bound.
        if (vpNews != null)
            vpNews.setCurrentItem(position);
    }

    /**
     * @desc 刷新当前显示的Fragment
     */
    public void refreshCurrentFragment () {
        // Refreshes only the page currently shown. A news list reloads; a subscription page of
        // style 215 scrolls to the top and reloads; any other type or an out-of-range position is
        // left alone.
        if (vpNews == null)
            return;
        int position = vpNews.getCurrentItem();
        if (fragments != null && fragments.size() > 0) {
            Fragment currentFragment = null;
            if (position >= fragments.size())
                return;
            currentFragment = fragments.get(position);
            if (currentFragment != null && currentFragment instanceof NewsColumnListFragment) {
                ((NewsColumnListFragment) currentFragment).refreshData();
            } else if (currentFragment != null && currentFragment instanceof NewsSubscribeFragment2) {
                if (((NewsSubscribeFragment2) currentFragment).getColumnStyle() == 215) {
                    Log.i(logTag, "reflshTogherColumn: 刷新订阅栏目");
                    ((NewsSubscribeFragment2) currentFragment).scrollToTop();
                    ((NewsSubscribeFragment2) currentFragment).refreshData();
                }
            }
        }
    }

    /**
     * @param event 选择城市栏目后触发的事件
     * @desc 同时定位栏目将被更改为新的正确的栏目
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void selectedColumnComplete (MemberEvent.ColumnSelectedEvent event) {
        // The subscription is sticky, so a city choice posted before registration is applied when
        // the fragment registers. The first style "205" column is replaced with the event's column
        // and the pager is rebuilt. The sticky event is then removed so a later registration does
        // not apply it again.
        LogUtils.d(logTag, "selectedColumnComplete");
        Column specialColumn = event.column;
        if (columns != null && columns.size() > 0 && specialColumn != null) {
            int size = columns.size();
            int location = -1;
            for (int i = 0; i < size; i++) {
                Column column = columns.get(i);
                if (column != null && "205".equalsIgnoreCase(column.getColumnStyle())) {
                    location = i;
                    break;
                }
            }
            // With no location column the list stays as it is, but the pager is still rebuilt
            // below.
            if (location != -1) {
                columns.set(location, specialColumn);
            }
        }
        updateTitles(columns);
        fragments = createFragments(columns);
        setupViewPager();
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void onDestroy () {
        super.onDestroy();
        // Ends the registration made in onFirstUserVisible and stops any rotation left on the
        // column-settings icon.
        EventBus.getDefault().unregister(this);
        if (newsSubcribe != null) {
            newsSubcribe.clearAnimation();
        }
    }

    @Override
    public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected (int position) {
        // At this point currentFragment is still the page being left, so a video list gets
        // insertModules as the user leaves it.
        if (currentFragment != null && currentFragment instanceof NewsVideoColumnListFragment) {
            ((NewsVideoColumnListFragment) currentFragment).insertModules();
        }
        // Relies on fragments and columns sharing indices; each rebuild creates exactly one
        // fragment per column, in order.
        currentFragment = fragments.get(position);
        if (currentFragment != null && currentFragment instanceof NewsColumnListFragment) {
            NewsColumnListFragment newsColumnListFragment = (NewsColumnListFragment) currentFragment;
            // Location starts at most once per day on the location page: storing the current
            // Calendar under the "currenttime" key makes isNewDay return false for the rest of
            // that day.
            if (isNewDay() && newsColumnListFragment.getColumnStyle() == 205) {
                Log.i(logTag, "onPageSelected: 到了地方栏目中");
                Calendar cal = Calendar.getInstance();
                cacheManager.put("currenttime_siteID_" + ReaderApplication.siteId, cal);
                locationHelper.startLocation(context);
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).showHelpImage(2, 0);
                }

            }
        } else if (currentFragment != null && currentFragment instanceof NewsSubscribeFragment2) {
            if (((NewsSubscribeFragment2) currentFragment).getColumnStyle() == 215) {
                Log.i(logTag, "onPageSelected: 到了订阅栏目中");
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).showHelpImage(3, 0);
                }
            }
        }

        currentPosition = position;
        // Records the visit twice: by full node name in the action recorder and by column id in
        // the read record.
        ActionRecorder.getInstance(app).recordColumn(columns.get(position).getFullNodeName());
        ReadRecordManager.getInstance(app).recordColumn(columns.get(position).getColumnId());
    }

    @Override
    public void onPageScrollStateChanged (int state) {
    }

    public int getCurrentPosition () {
        return currentPosition;
    }

    public Fragment getCurrentFragment () {
        return currentFragment;
    }

    /**
     * desc 根据Columns生成Fragment
     *
     * @param columns 栏目列表
     * @return 栏目对应的Fragment
     */
    private ArrayList<Fragment> createFragments (ArrayList<Column> columns) {
        // One fragment per column in list order; FragmentFactory chooses the fragment type from
        // the column, and the second argument is passed as null.
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            LogUtils.d(mTag, mTag + "-getNewsViewPagerFragments-" + column.getColumnStyle());
            Fragment createFragment = FragmentFactory.createFragment(column, null);
            fragments.add(createFragment);
        }
        return fragments;
    }

    public void showColumnPopup () {
        // Every call rotates the settings icon clockwise, but a popup is built and shown only when
        // none is open; the dismiss listener rotates the icon back.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.homecolumnset_clockwiserotate);
        animation.setFillAfter(true);
        newsSubcribe.startAnimation(animation);
        if (columnPopup == null) {
            // A full-screen, focusable popup that closes on an outside touch, shown below
            // popwindow_anchor.
            columnPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            columnPopup.setAnimationStyle(R.style.AnimationFade);
            columnPopup.setOutsideTouchable(true);
            columnPopup.showAsDropDown(popwindow_anchor);
            if (app.dataManager.displayMode == 0) {
            }
            // The static positions shared by the popup helper and the adapter start at the current
            // page; the adapter's own selection is then set to initialColumnIndex.
            ColumnPopupHelper.popupPosition = getCurrentPosition();
            ColumnAdapter.selectedPosition = getCurrentPosition();
            final ColumnAdapter columnAdapter = new ColumnAdapter(context, itemTouchHelper, columns, unselectedColumns);
            columnAdapter.setSelectedPosition(initialColumnIndex);
            // On the 4-column grid, span types 1 and 3 take one cell and every other type fills
            // the whole row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize (int position) {
                    int spanType = columnAdapter.getSpanType(position);
                    return spanType == 1 || spanType == 3 ? 1 : 4;
                }
            });
            columnRecycler.setAdapter(columnAdapter);
            columnAdapter.setOnColumnDragListener(new ColumnAdapter.OnColumnDragListener() {
                @Override
                public void onItemMoved (int from, int to) {
                    // A drag marks the list as changed, moves the pager to the adapter's static
                    // selected position and caches the current order; the tabs themselves are
                    // rebuilt only when the popup is dismissed.
                    columnsChanged = true;
                    setCurrentPage(ColumnAdapter.selectedPosition);
                    ColumnsResponse columnsResponse = new ColumnsResponse();
                    columnsResponse.columns = new ArrayList<>();
                    columnsResponse.columns.addAll(columns);
                    cacheManager.put("cache_selected_columns_" + columnAttId + "_siteID_" + ReaderApplication.siteId, columnsResponse);
                }

                @Override
                public void onSaveColumns () {
                    // Saves the chosen and unselected lists under keys that differ only in their
                    // selected/unselected prefix.
                    columnsChanged = true;
                    ColumnsResponse columnsResponse = new ColumnsResponse();
                    columnsResponse.columns = new ArrayList<>();
                    columnsResponse.columns.addAll(columns);
                    cacheManager.put("cache_selected_columns_" + columnAttId + "_siteID_" + ReaderApplication.siteId, columnsResponse);
                    columnsResponse = new ColumnsResponse();
                    columnsResponse.columns = new ArrayList<>();
                    columnsResponse.columns.addAll(unselectedColumns);
                    cacheManager.put("cache_unselected_columns_" + columnAttId + "_siteID_" + ReaderApplication.siteId, columnsResponse);
                }

                @Override
                public void onCloseRequested () {
                    if (columnPopup != null) {
                        columnPopup.dismiss();
                        columnPopup = null;
                    }
                }
            });
            columnAdapter.setOnItemClickListener(new ColumnAdapter.OnItemClickListener() {
                @Override
                public void onItemClick (View view, int position) {
                    // Taps are ignored when no popup is open; otherwise the popup closes and the
                    // pager moves to the tapped position.
                    if (columnPopup != null) {
                        columnPopup.dismiss();
                        columnPopup = null;
                        setCurrentPage(position);
                    }
                }
            });
            columnPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss () {
                    // Titles, fragments and pager are rebuilt only when a drag or save happened
                    // while the popup was open. Then the "#3E74F8" status bar is restored, the
                    // shared showing flag is cleared and the reference is dropped, so the next tap
                    // creates a fresh popup.
                    if (columnsChanged) {
                        columnsChanged = false;
                        updateTitles(columns);
                        fragments = createFragments(columns);
                        updateTitles(columns);
                        setupViewPager();
                    }
                    ScreenUtil.setStatusBarColor(getActivity(), Color.parseColor("#3E74F8"));
                    ColumnPopupHelper.isPopupShowing = false;
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.homecolumnset_anticlockwiserotate);
                    animation.setFillAfter(true);
                    newsSubcribe.startAnimation(animation);
                    columnPopup = null;
                }
            });
        }

    }

    @OnClick({R.id.home_column_left, R.id.rl_news_subcribe, R.id.home_column_right, R.id.home_top_right, R.id.home_top_left, R.id.search_btn})
    public void onClick (View view) {
        // Search opens a column built with style 313. The left buttons post ColumnStateEvent(true)
        // when the left column has style index 218 and open the column otherwise. The right
        // buttons open the right column. A null side column makes the tap do nothing.
        switch (view.getId()) {
            case R.id.search_btn:
                Column searchColumn = new Column();
                searchColumn.setColumnStyle(313);
                FragmentFactory.openColumn(activity, searchColumn, app);
                break;
            case R.id.home_column_left:
            case R.id.home_top_left:
                if (NewsViewPagerFragment.this.leftColumn != null) {
                    if (NewsViewPagerFragment.this.leftColumn.getColumnStyleIndex() == 218) {
                        EventBus.getDefault().post(new MemberEvent.ColumnStateEvent(true));
                    } else
                        FragmentFactory.openColumn(context, NewsViewPagerFragment.this.leftColumn, app);
                }
                break;
            case R.id.home_column_right:
            case R.id.home_top_right:
                if (NewsViewPagerFragment.this.rightColumn != null)
                    FragmentFactory.openColumn(context, NewsViewPagerFragment.this.rightColumn, app);
                break;
            case R.id.rl_news_subcribe:
                try {
                    // The editor opens only while the host activity is not finishing. It turns the
                    // status bar "#666666" and hides the new-column red dot; any exception is
                    // printed and the tap is dropped.
                    if (context != null && !((Activity) context).isFinishing()) {
                        showColumnPopup();
                        ScreenUtil.setStatusBarColor(getActivity(), Color.parseColor("#666666"));
                        columnRedDot.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void setColumnsChanged (boolean columnsChanged) {
        this.columnsChanged = columnsChanged;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo (MemberEvent.LoginInfoEvent event) {
        // The subscription is sticky, so a login posted earlier is handled on registration. The
        // previous userId is kept when the account has no member, and no refresh is made before
        // onFirstUserVisible has created the presenter.
        if (event != null) {
            Account account = getAccount();
            if (account != null && account.getMember() != null) {
                userId = account.getMember().getUserid();
            }
            if (subscribePresenter != null) {
                subscribePresenter.refreshSubscriptions(userId, app.cityName);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType (RefreshEvent event) {
        // Type 2 reapplies the skin and typeface to the column bar and to the popup content.
        if (event.type == 2) {
            if (column_bar_layout != null) {
                SkinUtil.applySkin(context, column_bar_layout, app.getTypeface());
            }
            if (popupView != null) {
                SkinUtil.applySkin(context, popupView, app.getTypeface());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newColumnRedDotNotifaction (EventMessage.RedDot columnRefresh) {
        int index = columnAttId;
        // Only events whose id equals this fragment's columnAttId show the dot; opening the editor
        // hides it again.
        if (index == columnRefresh.id) {
            columnRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void refreshRedDoc (MemberEvent.RedDotRefreshEvent event) {
        // Both left red dots follow the unread count for leftColumn: shown when it is above 0,
        // hidden otherwise.
        int count = UnreadCounter.getUnreadCount(leftColumn, (ReaderApplication) context.getApplicationContext());
        if (count > 0) {
            homeColumnLeftReddoc.setVisibility(View.VISIBLE);
            homeTopLeftReddoc.setVisibility(View.VISIBLE);
        } else {
            homeColumnLeftReddoc.setVisibility(View.GONE);
            homeTopLeftReddoc.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadStart () {

    }

    @Override
    public void onFinish () {

    }

    @Override
    public void onServerError (String error) {

    }

    @Override
    public void onNetworkError () {

    }

    @Override
    public void showMessage (String message) {
        ToastUtils.show(context, message);
    }

    /**
     * @desc 在同一天中，只会切换一次页面
     */
    public boolean isNewDay () {
        // Compares today's year, month and day-of-month with the Calendar that onPageSelected
        // stores, and returns true when any one of the three is greater. With nothing stored, the
        // previous values stay 0, so the first call returns true; after the current time is
        // stored, later calls on the same day return false.
        Calendar currentCal = Calendar.getInstance();
        int currentYear = currentCal.get(Calendar.YEAR);
        int currentMonth = currentCal.get(Calendar.MONTH) + 1;
        int currentDay = currentCal.get(Calendar.DAY_OF_MONTH);
        int preYear = 0, preMonth = 0, preDay = 0;
        Calendar preCal;
        preCal = (Calendar) cacheManager.getAsObject("currenttime_siteID_" + ReaderApplication.siteId);
        if (preCal != null) {
            preYear = preCal.get(Calendar.YEAR);
            preMonth = preCal.get(Calendar.MONTH) + 1;
            preDay = preCal.get(Calendar.DAY_OF_MONTH);
        }
        return currentYear > preYear || currentMonth > preMonth || currentDay > preDay;
    }

    public boolean needsCityChange () {
        // Returns true only on a new day by the change-city timestamp, when the first column with
        // style index 205 is named differently from the located city and some chosen column's name
        // occurs in that city name. For example, slot "A", located city "Bcity" and chosen column
        // "B" give true. Every other path returns false.
        if (isNewDayForCityChange() && columns != null) {
            boolean flag = false;
            int size = columns.size();
            String cityName = app.appInitializer.getCityName();
            String currentCityName = "";
            for (int i = 0; i < size; i++) {
                Column column = columns.get(i);
                if (column != null && column.getColumnStyleIndex() == 205) {
                    currentCityName = column.getColumnName();
                    break;
                }
            }
            if (!StringUtils.isBlank(currentCityName) && !currentCityName.equals(cityName)) {
                int pos = -1;
                if (chosenColumns != null)
                    for (int i = 0; i < chosenColumns.size(); i++) {
                        Column column = chosenColumns.get(i);
                        if (column != null && !StringUtils.isBlank(cityName) && cityName.contains(column.getColumnName())) {
                            pos = i;
                            break;
                        }
                    }
                if (pos != -1)
                    return true;
            }
            return flag;
        } else {
            return false;
        }
    }

    /**
     * Holds at most one entry, keyed by position in chosenColumns: the first chosen column whose
     * name occurs in the located city name. It is empty for a blank city name or when nothing
     * matches.
     */
    public HashMap<Integer, Column> getCityColumnMap () {
        String cityName = app.appInitializer.getCityName();
        LogUtils.d(mTag, "cityName:" + cityName);
        HashMap<Integer, Column> columnMap = new HashMap<>();
        for (int i = 0; i < chosenColumns.size(); i++) {
            Column column = chosenColumns.get(i);
            if (column != null && !StringUtils.isBlank(cityName) && cityName.contains(column.getColumnName())) {
                columnMap.put(i, column);
                break;
            }
        }
        return columnMap;
    }

    /**
     * 与上次记录的切换城市时间相比，是否已到新的一天
     */
    public boolean isNewDayForCityChange () {
        // Uses the same day test as isNewDay, but against the Calendar stored under the
        // change-city key, so the location check and the city-change check track separate days.
        Calendar currentCal = Calendar.getInstance();
        int currentYear = currentCal.get(Calendar.YEAR);
        int currentMonth = currentCal.get(Calendar.MONTH) + 1;
        int currentDay = currentCal.get(Calendar.DAY_OF_MONTH);
        int preYear = 0, preMonth = 0, preDay = 0;
        Calendar preCal;
        preCal = (Calendar) cacheManager.getAsObject("currenttime_changecity_siteID_" + ReaderApplication.siteId);
        if (preCal != null) {
            preYear = preCal.get(Calendar.YEAR);
            preMonth = preCal.get(Calendar.MONTH) + 1;
            preDay = preCal.get(Calendar.DAY_OF_MONTH);
        }
        return currentYear > preYear || currentMonth > preMonth || currentDay > preDay;
    }
}
