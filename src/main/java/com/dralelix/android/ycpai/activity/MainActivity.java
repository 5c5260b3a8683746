/*
 * Runs a tabbed home screen that swaps four list fragments in one container and keeps a title bar,
 * per-tab red dots, location-based weather and a category filter in step with the chosen tab.
 * Location, network and fragment helpers are each given handler and post their results back to it.
 * handleMessage then writes shared fields such as city, weatherText and categoryList, which
 * onClick and updateTitleAndTabs read later. Every tab change is currentTab being set in onClick
 * or onActivityResult, followed by a call to updateTitleAndTabs. initView must run before any tab
 * change because it sets fragmentManager, and initOthers relies on the helpers that initData
 * creates.
 */
package com.dralelix.android.ycpai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.reporter.AddHelpActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.activity.user.UserCenterActivity;
import com.dralelix.android.ycpai.adapter.huodongpai.HuoDongPaiChoiceAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.fragment.huodongpai.FragmentHuoDongPaiList;
import com.dralelix.android.ycpai.fragment.newhot.FragmentChannelList;
import com.dralelix.android.ycpai.fragment.reporter.FragmentHelpEventList;
import com.dralelix.android.ycpai.fragment.wentaba.FragmentWenTaBaListForV20200;
import com.dralelix.android.ycpai.model.HuoDongPaiCategoryList;
import com.dralelix.android.ycpai.model.RedDot;
import com.dralelix.android.ycpai.model.Weather;
import com.dralelix.android.ycpai.model.helper.UpdateHelper;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.AnimationUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.baidumap.LocationUtil;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.HuoDongPaiNetUtil;
import com.dralelix.android.ycpai.utils.net.UserNetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Main screen with four tabs (news, reporter, wenTaBa, huoDongPai) sharing fl_content, a title bar
 * whose left text shows weather or the huoDongPai category filter, and a red dot per tab. The four
 * fragment fields are static, so they outlive this activity instance; initFragments nulls any of
 * them whose tag already gives a non-null fragmentManager.findFragmentByTag(tag) before the first tab is drawn.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /*fragments*/
    public static FragmentChannelList channelListFragment;
    /**
     * The tab code treats a non-null field as a fragment that is already added and only shows it.
     * Any code that removes one of these fragments from the manager must therefore also null its
     * field, as initFragments does.
     */
    public static FragmentHelpEventList helpEventListFragment;
    public static FragmentWenTaBaListForV20200 wenTaBaListFragment;
    public static FragmentHuoDongPaiList huoDongPaiListFragment;
    /**
     * Values for currentTab. Each one selects a branch in updateTitleAndTabs and in the double-tap
     * and tv_left handling of onClick.
     */
    private static final int TAB_NEWS = 0;
    private static final int TAB_REPORTER = 1;
    private static final int TAB_WENTABA = 2;
    private static final int TAB_HUODONGPAI = 3;
    /**
     * Tags passed to add and findFragmentByTag. A lookup by one of these tags is how the tab code
     * tells whether a fragment is really in this activity's manager before hiding it.
     */
    private static final String TAG_NEWS = "news";
    private static final String TAG_REPORTER = "reporter";
    private static final String TAG_WENTABA = "wenTaBa";
    private static final String TAG_HUODONGPAI = "huoDongPai";
    /**
     * These fields are filled by MainActivity$$ViewBinder, which writes them directly, so they
     * stay package-visible.
     */
    @Bind(R.id.tv_me_redpoint)
    TextView tvMeRedpoint;
    @Bind(R.id.rl_huodongpai)
    RelativeLayout rlHuoDongPai;
    @Bind(R.id.fl_menu)
    FrameLayout flMenu;
    @Bind(R.id.iv_toggle)
    ImageView ivToggle;
    @Bind(R.id.iv_main_guide_wentaba)
    ImageView ivMainGuideWentaba;
    @Bind(R.id.rl_main_guide_wentaba)
    RelativeLayout rlMainGuideWentaba;
    @Bind(R.id.tv_newHot_redPoint)
    TextView tvNewHotRedPoint;
    @Bind(R.id.tv_reporter_redPoint)
    TextView tvReporterRedPoint;
    @Bind(R.id.tv_huodongpai_redPoint)
    TextView tvHuoDongPaiRedPoint;
    @Bind(R.id.tv_wentaba_redPoint)
    TextView tvWenTaBaRedPoint;
    /**
     * Set once, to the news fragment itself, when updateTitleAndTabs first creates it. The title
     * double-tap calls it.
     */
    OnScrollToNewsListTopListener scrollToNewsTopListener;
    /**
     * Set to the reporter fragment when it is first created, and called from onActivityResult
     * after a help item is added.
     */
    OnRefreshReporterHelpListListener refreshReporterListListener;

    private FragmentManager fragmentManager;
    /**
     * Reassigned in every branch of updateTitleAndTabs. A transaction can be committed only once,
     * so each tab change begins a new one.
     */
    private FragmentTransaction fragmentTransaction;
    private PopupWindow ugcPopupWindow;
    private View ugcPopupView;
    private DisplayMetrics displayMetrics;
    String city;
    String district;
    private LocationUtil locationUtil;
    String weatherText;
    /**
     * selectedCategoryName and selectedCategoryIndex hold the filter applied to the huoDongPai
     * list. The pending pair holds the choice made in the dialog until its OK button copies it
     * over.
     */
    String selectedCategoryName;
    String pendingCategoryName;
    int pendingCategoryIndex;
    /**
     * Written only by handler case 79, with an all-categories entry at index 0, so grid positions
     * in the filter dialog index it directly.
     */
    List<HuoDongPaiCategoryList.ActivityCategoryListEntity> categoryList;
    HuoDongPaiChoiceAdapter choiceAdapter;
    HuoDongPaiChoiceAdapter choiceAdapterPending;
    private UpdateHelper updateHelper;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.pb_left)
    ProgressBar pbLeft;
    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rl_main_title)
    RelativeLayout rlMainTitle;
    @Bind(R.id.fl_content)
    FrameLayout frameContent;
    @Bind(R.id.iv_news)
    ImageView ivNews;
    @Bind(R.id.rl_news)
    RelativeLayout rlNews;
    @Bind(R.id.iv_reporter)
    ImageView ivReporter;
    @Bind(R.id.rl_reporter)
    RelativeLayout rlReporter;
    @Bind(R.id.iv_wentaba)
    ImageView ivWentaba;
    @Bind(R.id.rl_wentaba)
    RelativeLayout rlWentaba;
    @Bind(R.id.iv_huodongpai)
    ImageView ivHuoDongPai;

    /**
     * Holds one of the TAB_ constants. It starts at TAB_NEWS, which is the tab initView draws
     * first.
     */
    private int currentTab = 0;

    /**
     * Shared by the back-key exit check and the title double-tap. For example, a back press
     * followed 1000 ms later by a title tap counts as a double tap and scrolls the current list.
     */
    private long lastBackPressTime = 0;

    int selectedCategoryIndex = 0;

    /**
     * Created during construction on the main thread, so it dispatches on that thread's looper.
     * Helpers posting here from other threads therefore have their results handled where views may
     * be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj carries a RedDot. updateRedDot can only turn dots on, for the reporter,
                // huoDongPai and wenTaBa tabs.
                case 100:
                    /*--查询新红点--*/
                    RedDot cm = (RedDot) msg.obj;
                    CommonLog.logDebug(getClass(), "红点：" + cm.toString());
                    updateRedDot(cm);
                    break;
                // Replaces categoryList with the list in msg.obj and inserts an entry named 全部
                // with id -1 at position 0 of that same list object. Each arrival is a new list
                // from the sender, so index 0 is always this entry, and the resets below use index
                // 0 for it.
                case 79:
                    categoryList = (List<HuoDongPaiCategoryList.ActivityCategoryListEntity>) msg.obj;
                    HuoDongPaiCategoryList.ActivityCategoryListEntity allCategory = new HuoDongPaiCategoryList.ActivityCategoryListEntity();
                    allCategory.setCategoryName("全部");
                    allCategory.setCategoryId(-1);
                    categoryList.add(0, allCategory);
                    CommonLog.logDebug(getClass(), "huoDongPaiCategoryList:" + categoryList.size());
                    break;
                // Only shows a toast. Nothing is retried.
                case 80:
                    AlertUtil.showShortToast(MainActivity.this.getString(R.string.check_network));
                    break;
                // Returns the filter to index 0, the all-categories entry, and restores the label.
                // It does not call loadCategory on the fragment.
                case 85:
                    /*--重置活动派分类筛选--*/
                    tvLeft.setText("全部");
                    selectedCategoryName = null;
                    selectedCategoryIndex = 0;
                    pendingCategoryIndex = 0;
                    break;
                // Only GPS, network and offline fixes are used. Any other location type leaves
                // city, district and the stored location untouched, and no weather request is
                // made.
                case 3:
                    BDLocation location = (BDLocation) msg.obj;
                    int locType = location.getLocType();
                    if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                            && locType != BDLocation.TypeOffLineLocation) {
                        break;
                    }
                    double longitude = location.getLongitude();
                    double latitude = location.getLatitude();

                    String citySN = location.getAddress().address;

                    city = location.getCity();
                    district = location.getDistrict();

                    location.getProvince();
                    CommonLog.logDebug(getClass(), "百度地图定位成功：city " + city + " district:" + district);

                    // Coordinates are stored as strings in the "location" preferences; a latitude
                    // of 30.5 becomes "30.5". The weather request then uses the city from this
                    // fix.
                    SharedPreferencesUtils.putString(MainActivity.this, "location", "longitude", longitude + "");
                    SharedPreferencesUtils.putString(MainActivity.this, "location", "Latitude", latitude + "");
                    SharedPreferencesUtils.putString(MainActivity.this, "location", "address", citySN);
                    SharedPreferencesUtils.putString(MainActivity.this, "location", "city", city);

                    CommonNetUtil.loadWeather(city, handler);
                    break;
                // On failure only the stored address changes, to a fixed text. The earlier
                // coordinates, city and the fields city and district stay as they were.
                case 4:
                    CommonLog.logDebug(getClass(), "百度地图定位失败...");
                    SharedPreferencesUtils.putString(MainActivity.this, "location", "address", "无法获取位置");
                    break;
                // Makes tvLeft visible again after a tv_left tap hid it, and caches the text in
                // weatherText so updateTitleAndTabs can restore it when the news tab returns. A
                // Weather with district A and temperature 25 shows "A/25".
                case 48:
                    tvLeft.setVisibility(View.VISIBLE);
                    Weather weather = (Weather) msg.obj;
                    weatherText = weather.getDistrct() + "/" + weather.getTemperature();
                    tvLeft.setText(weatherText);
                    break;
                // This case can only turn the user-center dot on. It goes off when iv_right opens
                // the user center for a logged-in user.
                case 49:
                    boolean has_unread_msg = (boolean) msg.obj;
                    if (has_unread_msg) {
                        tvMeRedpoint.setVisibility(View.VISIBLE);
                    }
                    break;
                // Clears the whole "login" preferences file.
                case 71:
                    SharedPreferencesUtils.clearPreferences(MainActivity.this, "login");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更新红点
     */
    private void updateRedDot(RedDot cm) {
        // Board ids 2, 3 and 4 map to the reporter, huoDongPai and wenTaBa dots, and every other
        // id is ignored. A dot is only ever made visible here, never hidden, so hiding is left to
        // markUserClicked when its tab is opened.
        List<RedDot.ReddotListEntity> reddotlist = cm.getReddotList();
        for (RedDot.ReddotListEntity reddot : reddotlist) {
            int boardId = reddot.getBoardId();
            boolean showReddot = reddot.isShowReddot();
            String lastRefreshTime = reddot.getLastRefreshTime();
            switch (boardId) {
                case 2:
                    if (showReddot && isRedDotVisible(lastRefreshTime, "reporter_user_click_time")) {
                        tvReporterRedPoint.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (showReddot && isRedDotVisible(lastRefreshTime, "huoDongPai_user_click_time")) {
                        tvHuoDongPaiRedPoint.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (showReddot && isRedDotVisible(lastRefreshTime, "wenTaBa_user_click_time")) {
                        tvWenTaBaRedPoint.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Returns true when no click time is stored for spKey, because the user has never opened that
     * tab. Otherwise the result of CommonUtil.isTimeLater(lastRefreshTime, lastUserClickTime)
     * decides. The stored time is the string markUserClicked wrote, and lastRefreshTime is the
     * server's string.
     */
    private boolean isRedDotVisible(String lastRefreshTime, String spKey) {
        boolean flag = true;
        String lastUserClickTime = SharedPreferencesUtils.getString2(this, "sp_board_user_click_time", spKey, "");
        if (CommonUtil.isNotEmpty(lastUserClickTime)) {
            CommonLog.logDebug(getClass(), "红点：lastRefreshTime-" + lastRefreshTime + " lastUserClickTime-" + lastUserClickTime);
            flag = CommonUtil.isTimeLater(lastRefreshTime, lastUserClickTime);
        }
        return flag;
    }

    /**
     * Stores the current time under spKey in "sp_board_user_click_time" and hides the dot at once.
     * The pattern uses single m and s, so 09:05:03 is written with the time part 09:5:3, and that
     * is the form isRedDotVisible later compares.
     */
    private void markUserClicked(TextView textView, String spKey) {
        String lastUserClickTime = new SimpleDateFormat("yyyy-MM-dd HH:m:s").format(new Date());
        SharedPreferencesUtils.putString(this, "sp_board_user_click_time", spKey, lastUserClickTime);
        CommonLog.logDebug(getClass(), "红点 存储用户的点击时间：" + lastUserClickTime);
        textView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        setImmerseLayout(rlMainTitle);
        ivLeft.setVisibility(View.GONE);
        /*--移除已恢复的fragments--*/
        fragmentManager = getSupportFragmentManager();
        initFragments();
        updateTitleAndTabs();
    }

    /**
     * Starts location at once and asks for unread messages only when UserHelper reports a login.
     * It also starts the update check and requests red-dot state. Each helper is given handler, so
     * its results come back through handleMessage.
     */
    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        locationUtil = new LocationUtil(this, handler);
        locationUtil.startLocation();
        boolean login = UserHelper.checkLogin(this);
        if (login) {
            UserNetUtil.checkUnreadMessages(this, handler);
        }
        updateHelper = new UpdateHelper(this);
        updateHelper.setIsUpdateOnlyForWifi(false);
        updateHelper.update();
        CommonNetUtil.loadRedDot(handler);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Both calls need the objects that initData creates. If initData has not run first, these
     * fields are null and the calls throw.
     */
    @Override
    public void initOthers() {
        locationUtil.stopLocation();
        updateHelper.stop();
    }

    /**
     * Updates the left title text, the selected state of all four tabs, and the fragment for
     * currentTab. Each branch creates its fragment on first use under its tag. It touches another
     * fragment only when fragmentManager.findFragmentByTag(tag) is non-null and the static field is set.
     */
    private void updateTitleAndTabs() {
        // The news tab shows the cached weather text, which is null until weather arrives. The
        // huoDongPai tab shows the applied filter name, or 全部, with a filter icon. The reporter
        // and wenTaBa tabs hide tvLeft.
        if (currentTab == TAB_NEWS) {
            tvLeft.setText(weatherText);
            tvLeft.setCompoundDrawables(null, null, null, null);
            tvLeft.setVisibility(View.VISIBLE);
        } else if (currentTab == TAB_HUODONGPAI) {
            if (selectedCategoryName == null) {
                tvLeft.setText("全部");
            } else {
                tvLeft.setText(selectedCategoryName);
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.button_huodongpai_filter);
            // setCompoundDrawables draws a drawable at its own bounds. Without setBounds the icon
            // would have an empty size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLeft.setCompoundDrawables(null, null, drawable, null);
            tvLeft.setVisibility(View.VISIBLE);
        } else {
            tvLeft.setVisibility(View.GONE);
        }
        switch (currentTab) {
            case TAB_NEWS:
                tvMainTitle.setText(getString(R.string.app_name));

                rlNews.setSelected(true);
                ivNews.setSelected(true);
                rlReporter.setSelected(false);
                ivReporter.setSelected(false);
                rlHuoDongPai.setSelected(false);
                ivHuoDongPai.setSelected(false);
                rlWentaba.setSelected(false);
                ivWentaba.setSelected(false);

                // Every other tab's fragment is hidden and the current one is added or shown in a
                // single transaction, so after commit only one list is visible in fl_content. The
                // manager applies the commit asynchronously, not before this method returns.
                fragmentTransaction = fragmentManager.beginTransaction();

                // The tag lookup keeps hide from being called on a static reference that this
                // manager does not hold, for example one kept from an earlier MainActivity.
                if (fragmentManager.findFragmentByTag(TAG_REPORTER) != null && helpEventListFragment != null) {
                    fragmentTransaction.hide(helpEventListFragment);
                }
                if (fragmentManager.findFragmentByTag(TAG_HUODONGPAI) != null && huoDongPaiListFragment != null) {
                    fragmentTransaction.hide(huoDongPaiListFragment);
                }
                if (fragmentManager.findFragmentByTag(TAG_WENTABA) != null && wenTaBaListFragment != null) {
                    fragmentTransaction.hide(wenTaBaListFragment);
                }

                // The first visit creates the fragment, adds it under TAG_NEWS and registers it as
                // the scroll-to-top listener. The cast throws ClassCastException if
                // FragmentChannelList does not implement that interface. Later visits only show
                // the same instance, so it keeps its state between tabs.
                if (channelListFragment == null) {
                    channelListFragment = FragmentChannelList.newInstance();
                    fragmentTransaction.add(R.id.fl_content, channelListFragment, TAG_NEWS);
                    setScrollToNewsListTopListener((OnScrollToNewsListTopListener) channelListFragment);
                } else {
                    fragmentTransaction.show(channelListFragment);
                }
                fragmentTransaction.commit();

                break;
            case TAB_REPORTER:
                tvMainTitle.setText(getString(R.string.tab_reporter_string));

                rlNews.setSelected(false);
                ivNews.setSelected(false);
                rlReporter.setSelected(true);
                ivReporter.setSelected(true);
                rlHuoDongPai.setSelected(false);
                ivHuoDongPai.setSelected(false);
                rlWentaba.setSelected(false);
                ivWentaba.setSelected(false);

                fragmentTransaction = fragmentManager.beginTransaction();

                if (fragmentManager.findFragmentByTag(TAG_NEWS) != null && channelListFragment != null) {
                    fragmentTransaction.hide(channelListFragment);
                }
                if (fragmentManager.findFragmentByTag(TAG_HUODONGPAI) != null && huoDongPaiListFragment != null) {
                    fragmentTransaction.hide(huoDongPaiListFragment);
                }
                if (fragmentManager.findFragmentByTag(TAG_WENTABA) != null && wenTaBaListFragment != null) {
                    fragmentTransaction.hide(wenTaBaListFragment);
                }
                // The first visit adds the fragment and registers it as the refresh listener that
                // onActivityResult calls. Later visits only show it.
                if (helpEventListFragment == null) {
                    helpEventListFragment = FragmentHelpEventList.newInstance();
                    fragmentTransaction.add(R.id.fl_content, helpEventListFragment, TAG_REPORTER);
                    setRefreshReporterHelpListListener((OnRefreshReporterHelpListListener) helpEventListFragment);
                } else {
                    fragmentTransaction.show(helpEventListFragment);
                }
                fragmentTransaction.commit();
                break;
            case TAB_WENTABA:
                // The guide overlay appears on every visit to this tab while the preference
                // "wenTaBaList" in "guide" is true, and it defaults to true. The
                // rl_main_guide_wentaba case in onClick writes false. 0x99000000 is black with
                // alpha 0x99 out of 0xFF.
                boolean wantaba = SharedPreferencesUtils.getBoolean2(this, "guide", "wenTaBaList", true);
                if (wantaba) {
                    rlMainGuideWentaba.setVisibility(View.VISIBLE);
                    rlMainGuideWentaba.setBackgroundColor(0x99000000);
                }
                tvMainTitle.setText(getString(R.string.tab_forum_string));

                rlNews.setSelected(false);
                ivNews.setSelected(false);
                rlReporter.setSelected(false);
                ivReporter.setSelected(false);
                rlHuoDongPai.setSelected(false);
                ivHuoDongPai.setSelected(false);
                rlWentaba.setSelected(true);
                ivWentaba.setSelected(true);

                fragmentTransaction = fragmentManager.beginTransaction();

                if (fragmentManager.findFragmentByTag(TAG_NEWS) != null && channelListFragment != null) {
                    fragmentTransaction.hide(channelListFragment);
                }
                if (fragmentManager.findFragmentByTag(TAG_REPORTER) != null && helpEventListFragment != null) {
                    fragmentTransaction.hide(helpEventListFragment);
                }
                if (fragmentManager.findFragmentByTag(TAG_HUODONGPAI) != null && huoDongPaiListFragment != null) {
                    fragmentTransaction.hide(huoDongPaiListFragment);
                }

                if (wenTaBaListFragment == null) {
                    wenTaBaListFragment = FragmentWenTaBaListForV20200.newInstance();
                    fragmentTransaction.add(R.id.fl_content, wenTaBaListFragment, TAG_WENTABA);
                } else {
                    fragmentTransaction.show(wenTaBaListFragment);
                }
                fragmentTransaction.commit();
                break;
            case TAB_HUODONGPAI:
                tvMainTitle.setText(getString(R.string.tab_huodongpai_string));

                rlNews.setSelected(false);
                ivNews.setSelected(false);
                rlReporter.setSelected(false);
                ivReporter.setSelected(false);
                rlHuoDongPai.setSelected(true);
                ivHuoDongPai.setSelected(true);
                rlWentaba.setSelected(false);
                ivWentaba.setSelected(false);

                fragmentTransaction = fragmentManager.beginTransaction();

                if (fragmentManager.findFragmentByTag(TAG_NEWS) != null && channelListFragment != null) {
                    fragmentTransaction.hide(channelListFragment);
                }
                if (fragmentManager.findFragmentByTag(TAG_REPORTER) != null && helpEventListFragment != null) {
                    fragmentTransaction.hide(helpEventListFragment);
                }
                if (fragmentManager.findFragmentByTag(TAG_WENTABA) != null && wenTaBaListFragment != null) {
                    fragmentTransaction.hide(wenTaBaListFragment);
                }
                if (huoDongPaiListFragment == null) {
                    // The huoDongPai fragment is given this activity's handler, so the messages it
                    // posts are handled in handleMessage.
                    huoDongPaiListFragment = FragmentHuoDongPaiList.newInstance(null, null, handler);
                    fragmentTransaction.add(R.id.fl_content, huoDongPaiListFragment, TAG_HUODONGPAI);
                } else {
                    fragmentTransaction.show(huoDongPaiListFragment);
                }
                fragmentTransaction.commit();
                break;
        }
    }

    private void removeFragment(String TAG) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG + "");
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment != null) {
            ft.remove(fragment);
            switch (TAG) {
                case TAG_NEWS:
                    channelListFragment = null;
                    break;
                case TAG_REPORTER:
                    helpEventListFragment = null;
                    break;
                case TAG_WENTABA:
                    wenTaBaListFragment = null;
                    break;
                case TAG_HUODONGPAI:
                    huoDongPaiListFragment = null;
                    break;
            }
        }
        ft.commit();
    }

    /**
     * All removals go into one transaction. A restored fragment left in place would stay in
     * fl_content beside the new one the tab code adds, because the tab code only hides fragments
     * that it both finds by tag and holds in a field.
     */
    private void initFragments() {

        Fragment fragmentNews = fragmentManager.findFragmentByTag(TAG_NEWS + "");
        Fragment fragmentReporter = fragmentManager.findFragmentByTag(TAG_REPORTER + "");
        Fragment fragmentHuodongPai = fragmentManager.findFragmentByTag(TAG_HUODONGPAI + "");
        Fragment fragmentWenTaBa = fragmentManager.findFragmentByTag(TAG_WENTABA + "");
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragmentNews != null) {
            ft.remove(fragmentNews);
            channelListFragment = null;
        }
        if (fragmentReporter != null) {
            ft.remove(fragmentReporter);
            helpEventListFragment = null;
        }
        if (fragmentHuodongPai != null) {
            ft.remove(fragmentHuodongPai);
            huoDongPaiListFragment = null;
        }
        if (fragmentWenTaBa != null) {
            ft.remove(fragmentWenTaBa);
            wenTaBaListFragment = null;
        }
        ft.commit();
    }

    @Override
    @OnClick({R.id.rl_news, R.id.rl_reporter, R.id.rl_huodongpai,
            R.id.rl_wentaba,
            R.id.iv_toggle, R.id.tv_left, R.id.iv_right,
            R.id.rl_main_title_container
    })
    public void onClick(View view) {
        // Each tab case does nothing when its tab is already current, so a repeat tap neither
        // rebuilds the transaction nor rewrites the click time. Switching to reporter, wenTaBa or
        // huoDongPai records the click and hides that tab's dot. Switching to huoDongPai also
        // requests categories again, and each arrival replaces categoryList.
        switch (view.getId()) {
            case R.id.rl_news:
                if (currentTab != TAB_NEWS) {
                    currentTab = TAB_NEWS;
                    updateTitleAndTabs();
                }
                break;
            case R.id.rl_reporter:
                if (currentTab != TAB_REPORTER) {
                    currentTab = TAB_REPORTER;
                    updateTitleAndTabs();
                    markUserClicked(tvReporterRedPoint, "reporter_user_click_time");
                }
                break;
            case R.id.rl_wentaba:
                if (currentTab != TAB_WENTABA) {
                    currentTab = TAB_WENTABA;
                    updateTitleAndTabs();
                    markUserClicked(tvWenTaBaRedPoint, "wenTaBa_user_click_time");
                }
                break;
            case R.id.rl_huodongpai:
                if (currentTab != TAB_HUODONGPAI) {
                    currentTab = TAB_HUODONGPAI;
                    updateTitleAndTabs();
                    HuoDongPaiNetUtil.loadCategories(this,handler);
                    markUserClicked(tvHuoDongPaiRedPoint, "huoDongPai_user_click_time");
                }
                break;
            // Opens AddHelpActivity with request code 7, which onActivityResult matches.
            case R.id.iv_toggle:
                openAddHelp();
                break;
            case R.id.rl_main_guide_wentaba:
                SharedPreferencesUtils.putBoolean(this, "guide", "wenTaBaList", false);
                rlMainGuideWentaba.setVisibility(View.GONE);
                break;
            // A tap more than 2500 ms after lastBackPressTime only records its time. A tap within
            // 2500 ms scrolls the current tab's list to the top. Taps at 0 and 1200 ms scroll,
            // while taps at 0 and 3000 ms only record. The time is not updated on a scroll, so a
            // third tap at 2000 ms scrolls again.
            case R.id.rl_main_title_container:
                long time = System.currentTimeMillis();
                if (time - lastBackPressTime > 2500) {
                    lastBackPressTime = time;
                    return;
                } else {
                    CommonLog.logDebug(getClass(), "双击标题栏");
                    if (currentTab == TAB_NEWS) {
                        scrollToNewsTopListener.scrollToTop();
                    } else if (currentTab == TAB_REPORTER) {
                        helpEventListFragment.scrollToTop();
                    } else if (currentTab == TAB_WENTABA) {
                        wenTaBaListFragment.scrollToTop();
                    } else if (currentTab == TAB_HUODONGPAI) {
                        huoDongPaiListFragment.scrollToTop();
                    }
                }
                break;
            case R.id.tv_left:
                // On the news tab, tvLeft stays hidden until handler case 48 shows new weather.
                // Location restarts, and weather is requested right away with the city from the
                // last fix.
                if (currentTab == TAB_NEWS) {
                    tvLeft.setVisibility(View.GONE);
                    locationUtil.startLocation();
                    CommonNetUtil.loadWeather(city, handler);
                } else if (currentTab == TAB_HUODONGPAI) {
                    // A new dialog is built from layout_huodongpai_choice on every tap. The grid
                    // starts with selectedCategoryIndex highlighted, and a pick stays pending
                    // until OK applies it.
                    final Dialog dialog = new Dialog(this, R.style.dialog);
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.layout_huodongpai_choice, null);

                    // The labeled block only groups the dialog setup. Nothing breaks out of it.
                    the_outter_is_clicked:
                    {
                /*--确认选择并关闭窗口--*/
                        TextView tvOK = (TextView) layout.findViewById(R.id.tv_huoDongPai_choice_ok);
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK with a null pending name only closes the dialog, after also
                                // setting selectedCategoryName back to null. With a name, it shows
                                // that name, adopts the pending index and asks the fragment to
                                // load that category's id. Picking position 2 loads
                                // categoryList.get(2).getCategoryId().
                                selectedCategoryName = pendingCategoryName;
                                if (selectedCategoryName == null) {
                                    dialog.dismiss();
                                } else {
                                    tvLeft.setText(selectedCategoryName);
                                    selectedCategoryIndex = pendingCategoryIndex;
                                    huoDongPaiListFragment.loadCategory(categoryList.get(selectedCategoryIndex).getCategoryId());
                                    dialog.dismiss();
                                }
                            }
                        });
                /*--分类item点击事件--*/
                        final TextView[] tv = {null};
                        final GridView categories = (GridView) layout.findViewById(R.id.gv_huoDongPai_choice_categories);
                        choiceAdapter = new HuoDongPaiChoiceAdapter(this, categoryList, selectedCategoryIndex);
                        categories.setAdapter(choiceAdapter);
                        categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Setting a new adapter with position as its highlighted index
                                // redraws the grid with the new selection. The name is the tapped
                                // item's text, trimmed.
                                pendingCategoryIndex = position;
                                choiceAdapterPending = new HuoDongPaiChoiceAdapter(MainActivity.this, categoryList, position);
                                categories.setAdapter(choiceAdapterPending);
                                if (tv[0] == null) {
                                    tv[0] = (TextView) view;
                                }
                                tv[0] = (TextView) view;
                                pendingCategoryName = tv[0].getText().toString().trim();
                            }
                        });
                        // Cancelling with back or a tap outside puts back the adapter built with
                        // the applied index. The pending index and name keep the abandoned pick.
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                categories.setAdapter(choiceAdapter);
                            }
                        });

                /*--设置对话框布局--*/
                        Window window = dialog.getWindow();
                        // The window is pinned to the top and moved down by a y offset of 180
                        // pixels. The layout is then set with these params.
                        WindowManager.LayoutParams lp = window.getAttributes();
                        window.setGravity(Gravity.TOP);
                        lp.y = 180;
                        dialog.setContentView(layout, lp);
                        dialog.show();
                    }
                }
                break;
            case R.id.iv_right:
                // A logged-in user goes straight to the user center, which also turns off the
                // unread dot. Otherwise login starts with request code 13, and onActivityResult
                // opens the user center after a successful login.
                boolean loginFlag = UserHelper.checkLogin(this);
                if (loginFlag) {
                    tvMeRedpoint.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivityForResult(intent, 13); //跳转至登录界面,成功后跳转至用户中心页面。
                }
                break;
            case R.id.rl_ugc_container:
                if (ugcPopupWindow != null) {
                    ugcPopupWindow.dismiss();
                }
                break;
            case R.id.toggle_btn2:
                if (ugcPopupWindow != null) {
                    ugcPopupWindow.dismiss();
                }
                break;
            case R.id.ll_pop_help:
                openAddHelp();
                break;
            case R.id.ll_pop_forum:
                if (ugcPopupWindow != null) {
                    ugcPopupWindow.dismiss();
                }
                break;
            case R.id.ll_pop_activity:
                if (ugcPopupWindow != null) {
                    ugcPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code 7 is matched in onActivityResult, which then switches to the reporter tab.
     */
    private void openAddHelp() {
        startActivityForResult(new Intent(this, AddHelpActivity.class), 7);
    }

    final void resetToggleIcon() {
        ivToggle.setSelected(false);
    }

    private void showPopWindow(View view) {
        if (ugcPopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            ugcPopupView = inflater.inflate(R.layout.layout_popwindow_ugc, null);

            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            ugcPopupWindow = new PopupWindow(ugcPopupView, displayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        ImageView ivToggle2 = (ImageView) ugcPopupView.findViewById(R.id.toggle_btn2);
        LinearLayout ugcHelp = (LinearLayout) ugcPopupView.findViewById(R.id.ll_pop_help);
        LinearLayout ugcForum = (LinearLayout) ugcPopupView.findViewById(R.id.ll_pop_forum);
        LinearLayout ugcReport = (LinearLayout) ugcPopupView.findViewById(R.id.ll_pop_activity);
        RelativeLayout rlUgc = (RelativeLayout) ugcPopupView.findViewById(R.id.rl_ugc_container);

        ugcHelp.setOnClickListener(this);
        ugcForum.setOnClickListener(this);
        ugcReport.setOnClickListener(this);
        ivToggle2.setOnClickListener(this);
        rlUgc.setOnClickListener(this);

        ivToggle2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_anim_anticlockwise));

        AnimationUtil animationUtil = new AnimationUtil(500, 60);
        animationUtil.switchView(ugcHelp);
        animationUtil.switchView(ugcForum);
        animationUtil.switchView(ugcReport);

        ugcPopupWindow.setFocusable(true);
        ugcPopupWindow.setOutsideTouchable(true);

        ugcPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        ugcPopupWindow.showAtLocation(view, Gravity.FILL, 0, 0);

        ugcPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetToggleIcon();
            }
        });

        ugcPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetToggleIcon();
                return false;
            }
        });
    }

    /**
     * Called from updateTitleAndTabs with the news fragment right after it is created.
     */
    public void setScrollToNewsListTopListener(OnScrollToNewsListTopListener listener) {
        scrollToNewsTopListener = listener;
    }

    /**
     * Called from updateTitleAndTabs with the reporter fragment right after it is created.
     */
    public void setRefreshReporterHelpListListener(OnRefreshReporterHelpListListener listener) {
        refreshReporterListListener = listener;
    }

    /*------------------------------接口区---------------------------------*/
    /*--setScrollToNewsListTopListener--*/
    public interface OnScrollToNewsListTopListener {
        /**
         * Invoked on the second tap of a title double-tap while the news tab is current.
         */
        void scrollToTop();
    }

    /*--setRefreshReporterHelpListListener--*/
    public interface OnRefreshReporterHelpListListener {
        /**
         * Invoked by onActivityResult after AddHelpActivity returns RESULT_OK, provided
         * helpEventListFragment is set.
         */
        void refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLog.logDebug(getClass(), "MainActivity onActivityResult\nresultCode:" + resultCode + " requestCode:" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 7) {
                if (currentTab != TAB_REPORTER) {
                    CommonLog.logDebug(getClass(), "index != TAB_REPORTER");
                    currentTab = TAB_REPORTER;
                    updateTitleAndTabs();
                    markUserClicked(tvReporterRedPoint, "reporter_user_click_time");
                }
                if (refreshReporterListListener != null && helpEventListFragment != null) {
                    refreshReporterListListener.refresh();
                }
            } else if (requestCode == 13) {
                startActivity(new Intent(this, UserCenterActivity.class));
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();
            if (time - lastBackPressTime > 2500) {
                Toast.makeText(this, "再按一次退出" + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                lastBackPressTime = time;
                return true;
            } else {
                finish();
                MApplication.getInstance().exitApp();
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
