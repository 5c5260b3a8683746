/*
 * Runs the home screen, which is a bottom GridView of subscribed columns, each backed by a
 * fragment that is created on first use and then shown or hidden in one container, beside a
 * navigation drawer. readArguments stores the launch extras, and initData acts on them: it
 * restores the saved login, requests the column list, and forwards to a push, ad or shortcut
 * screen. The asynchronous column callback fills app.subscribedColumns through setColumns, sizes
 * the fragments array and calls switchFragment(0). Tab taps, EventBus events and the back key all
 * work on the shared fields fragments, selectedTab and selectedIndex.
 */
package com.galvovex.product.home.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.activefaction.ui.NewsActiveFactionFragment;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.helper.HelpImageManager;
import com.galvovex.product.home.helper.HomeHelper;
import com.galvovex.product.home.ui.adapter.ColumnItemAdapter;
import com.galvovex.product.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.event.RefreshEvent;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.fragments.MemberCenterFragment;
import com.galvovex.product.memberCenter.ui.fragments.MemberCenterNavigationDrawerFragment;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.questionanswer.ui.QAFragment;
import com.galvovex.product.receiver.ConnectionChangeReceiver;
import com.galvovex.product.reportergang.ui.ReporterGangFragment;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.DownloadTask;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.updateversionprogress.NumberProgressBar;
import com.galvovex.product.welcome.beans.ColumnsResponse;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.welcome.api.WelcomeApi;
import com.iflytek.cloud.SpeechUtility;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to drawerFragment.setUp as the drawer's callback owner, and subscribes to EventBus
 * events between onCreate and onDestroy.
 */
public class HomeActivity extends BaseActivity implements MemberCenterNavigationDrawerFragment.NavigationDrawerCallbacks {
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;//抽屉布局

    @Bind(R.id.container)
    FrameLayout layoutContainer;//频道容器

    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Looked up by id in initViews and may stay null; onKeyDown checks for null, while
     * updateDrawerLockMode opens it without a check when the selected column has style 218.
     */
    public MemberCenterNavigationDrawerFragment drawerFragment;

    /**
     * Read only when the launch extras flag ad content; buildAdIntent dereferences it, so it must
     * be set whenever hasAdContent is true.
     */
    private ConfigResponse.ArticleEntity adArticle;

    /**
     * Index of the last bottom-grid tap, used by updateDrawerLockMode to pick the fragment. Unlike
     * selectedIndex, it is not updated by the switchFragment(0) call made after columns load.
     */
    private int selectedTab = 0;//已选中的widget

    private String tag = "HomeActivity";//日志标识
    /**
     * Is true during the two seconds after a first back press, and is reset from a Timer thread.
     */
    private boolean backPressed = false;

    /**
     * Taken from the "isFromGeTui" extra; initData clears it once a target intent has been built.
     */
    private boolean isFromPush = false;//是否推送
    /**
     * JSON text read only when isFromPush is set and parsed by buildPushIntent; when null or
     * empty, no push screen opens.
     */
    private String pushData;//推送数据
    /**
     * When set, initData forwards the full launch extras to SelfMediaSubscribeDetailActivity.
     */
    private boolean fromShortcut;

    private boolean hasAdContent = false;//是否广告界面

    private Bundle extras;

    /**
     * Is sent as a decimal string in the column request together with lastUpdateTime; both start
     * at 0.
     */
    private long lastUpdateId = 0;
    private long lastUpdateTime = 0;

    /**
     * Has one slot per subscribed column. It is allocated in setColumns and filled lazily by
     * switchFragment, and it stays null until the first column load succeeds.
     */
    private Fragment[] fragments;

    @Bind(R.id.help_image)
    ImageView help_image;//首页帮助遮盖层
    /**
     * Created in onCreate and unregistered in onDestroy; the field is nulled there, so a second
     * unregister is skipped.
     */
    private ConnectionChangeReceiver    connectionReceiver;//网络监听广播
    /**
     * Preferences file named after tag. It holds the "showHelp" flag cleared by the initViews
     * overlay.
     */
    private SharedPreferences prefs;
    private boolean                     showHelp;
    HomeHelper                          homeHelper;
    private HelpImageManager helpImageHelper = null;

    /**
     * Called from onActivityResult for request code 1.
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    private boolean needsRefresh;
    /**
     * Built anew by each showDownloadDialog call, which also rebuilds downloadTask and
     * progressBar; the download callbacks dismiss it.
     */
    private AlertDialog progressDialog;
    private DownloadTask downloadTask;
    private NumberProgressBar progressBar;
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "首页";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }



    @Override
    protected void readArguments(Bundle bundle) {
        // Expects a non-null bundle, and keeps it so that initData can later forward it to the
        // shortcut target.
        Log.i(logTag, logTag + "HomeActivity getBundleExtras-extras " + bundle);
        extras = bundle;
        // Bundle.getBoolean returns false for absent keys, so a plain launch skips the push, ad
        // and shortcut paths.
        isFromPush = extras.getBoolean("isFromGeTui");
        if (isFromPush) {
            pushData = extras.getString("getuiData");
        }
        hasAdContent = extras.getBoolean("isHasAdArticalContent");
        if (hasAdContent) {
            adArticle = (ConfigResponse.ArticleEntity) extras.getSerializable("AdArticalContent");
        }
        //第一次运行判断
        prefs = getSharedPreferences(tag, MODE_PRIVATE);
        showHelp = prefs.getBoolean("showHelp", false);

        fromShortcut = extras.getBoolean("isFromShortcut");
    }

    private FragmentManager fragmentManager;

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        // The drawer fragment comes from the layout, not from a transaction; setUp links it to
        // drawerLayout only when it is found.
        drawerFragment = (MemberCenterNavigationDrawerFragment) fragmentManager.findFragmentById(R.id.navigation_drawer);
        if (drawerFragment != null) {
            drawerFragment.setUp(drawerLayout, this);
        }

        Bundle data = new Bundle();
        data.putSerializable("column", FragmentFactory.getColumnByStyle(app.subscribedColumns, 218));

        //设置引导页
        if (showHelp) {
            help_image.setVisibility(View.VISIBLE);
            help_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    help_image.setVisibility(View.GONE);
                    prefs.edit().putBoolean("showHelp", false).commit();
                }
            });
        }

        // The adapter wraps the app.subscribedColumns list itself; setColumns clears and refills
        // that same list, so notifyDataSetChanged alone shows new columns.
        helpImageHelper = new HelpImageManager(context,app);
        columnAdapter = new ColumnItemAdapter(context,app.subscribedColumns);
        selectedIndex = 0;
        columnAdapter.setSelectedPosition(0);
        // Starts true so that the first switch to tab 0 may refresh a NewsViewPagerFragment there.
        isFirstTab = true;
        bottomGridView.setAdapter(columnAdapter);
        // The tap handler switches the fragment, then highlights the cell, then passes open=false
        // to the drawer lock. A tab change therefore never opens the drawer; it can only unlock
        // it.
        bottomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                selectedTab = pos;
                switchFragment(pos);
                columnAdapter.setSelectedPosition(pos);
                columnAdapter.notifyDataSetChanged();
                updateDrawerLockMode(false);
            }
        });
    }

    /**
     * Starts at -1 so that the first switch is never treated as a repeat tap on the same tab.
     */
    private int previousIndex = -1;

    /**
     * Shows the column at position and hides all others in one transaction. position must be below
     * both fragments.length and app.subscribedColumns.size().
     */
    private void switchFragment(int position) {
        //标记读报纸
        ReadRecordManager.getInstance(app).recordColumn(app.subscribedColumns.get(position).getColumnId());

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Each slot is visited: the selected one is created or shown, and any other non-null one
        // is hidden.
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (i == position) {
                // On the first visit the fragment is built by FragmentFactory, which is handed the
                // open transaction; the show-and-refresh branch below runs only on later visits.
                if (fragment == null) {
                    fragment = FragmentFactory.createFragment(app.subscribedColumns.get(position), ft);
                    fragments[position] = fragment;
                } else {
                    ft.show(fragment);
                    // isFirstTab is rewritten later in this loop, on the pass for slot 0. For tab
                    // 0 it still holds the previous switch's value: moving from tab 2 to 0 gives
                    // no refresh, and tapping 0 again refreshes. For any other position it is
                    // already false.
                    if (fragment instanceof NewsViewPagerFragment && isFirstTab) {
                        ((NewsViewPagerFragment) fragment).refreshCurrentFragment();
                    }
                    if (fragment instanceof MemberCenterFragment) {
                        ((MemberCenterFragment) fragment).reloadMemberInfo();
                    }
                    // A repeat tap (previousIndex equals position) refreshes and scrolls to the
                    // top the three list fragment types below; the first tap only shows them.
                    if (previousIndex == position) {//重复点击才刷新
                        if (fragment instanceof NewsActiveFactionFragment) {
                            ((NewsActiveFactionFragment) fragment).refreshData();
                            ((NewsActiveFactionFragment) fragment).scrollToTop();
                        }

                        if (fragment instanceof ReporterGangFragment) {
                            ((ReporterGangFragment) fragment).refreshData();
                            ((ReporterGangFragment) fragment).scrollToTop();
                        }

                        if (fragment instanceof QAFragment) {
                            ((QAFragment) fragment).refreshData();
                            ((QAFragment) fragment).scrollToTop();
                        }
                    }
                }

                // Runs for the member centre on every selection, including its first creation.
                if (fragment instanceof MemberCenterFragment) {
                    homeHelper.refresh();
                }

            } else {
                if (fragment != null) {
                    ft.hide(fragment);
                    // Hiding a ReporterGangFragment also releases its players.
                    if (fragment instanceof ReporterGangFragment) {
                        ((ReporterGangFragment) fragment).releasePlayers();
                    }
                }
            }


            // Help overlays map from position: tab 1 shows page 4, tab 3 page 5, and tab 4 page 7
            // when logged in, otherwise page 6.
            if(position == 0){
                isFirstTab = true;
            }else {
                isFirstTab = false;
            }
            //显示引导页
            if(position==1){
                showHelpImage(4,1);
            }else if(position==3){
                showHelpImage(5,0);
            }else if(position==4){
                Log.i(tag,"switchFragment: isLogins:"+app.isLoggedIn);
                if (app.isLoggedIn){
                    showHelpImage(7,0);
                }else {
                    showHelpImage(6,0);
                }
            }
        }

        previousIndex = position;
        selectedIndex = position;
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, where commit would throw, at the cost of the change possibly being lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

        //是否自动登录
        restoreLoginState();
        //加载栏目
        loadColumns();
        if (isFromPush) {
            Log.i(logTag, logTag + "-isFromGeTui-" + isFromPush);
            Intent intent = buildPushIntent();
            if (intent != null) {
                // The flag is cleared only when an intent was built, so unparsable push data
                // leaves isFromPush set.
                isFromPush = false;
                startActivity(intent);
            }
        }
        if (hasAdContent) {
            Log.i(logTag, logTag + "-isHasAdArticalContent-" + hasAdContent);
            // buildAdIntent never returns null, so the null check always passes here and the ad
            // flag is cleared.
            Intent intent = buildAdIntent();
            if (intent != null) {
                hasAdContent = false;
                startActivity(intent);
            }
        }

        if (fromShortcut) {
            Intent shortcutIntent = new Intent();
            extras.putBoolean("isFromShortcut", fromShortcut);
            shortcutIntent.putExtras(extras);
            shortcutIntent.setClass(context, SelfMediaSubscribeDetailActivity.class);
            startActivity(shortcutIntent);
        }
    }

    /**
     * Position of the last switchFragment call, including the initial one after loading; onKeyDown
     * uses it to find the visible fragment.
     */
    private int selectedIndex = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeat back key event is intercepted; all other keys and repeats go
        // to the superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            boolean isBackEvent = false;
            // An open drawer takes precedence: the press just closes it and the method returns
            // false.
            if (drawerFragment != null && drawerFragment.isDrawerOpen()) {
                drawerFragment.closeDrawer();
            } else {
                // Guards against the period before columns load, when fragments is null, and
                // against a selectedIndex past the current array.
                if (fragments != null && selectedIndex < fragments.length) {
                    Fragment fragment = fragments[selectedIndex];

                    if (fragment != null && fragment instanceof NewsViewPagerFragment) {

                        Fragment currentFragment = ((NewsViewPagerFragment) fragment).getCurrentFragment();
                        if (currentFragment != null && currentFragment instanceof NewsVideoColumnListFragment) {
                            // In the video column list the press goes to JCVideoPlayer.backPress() while
                            // JCVideoPlayer.O is set. Only otherwise does it count toward exiting.
                            if (JCVideoPlayer.O) {
                                JCVideoPlayer.backPress();
                            } else {
                                isBackEvent = true;
                            }
                        } else
                            isBackEvent = true;
                    } else {

                        isBackEvent = true;
                    }
                } else
                    isBackEvent = true;
            }
            // The return value is isBackEvent, so it is false when the press only closed the
            // drawer or went to the video player.
            if (isBackEvent) handleBackPress();
            return isBackEvent;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Implements double-press exit: a first press arms backPressed for 2000 ms. For example,
     * presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s each show the toast.
     */
    public void handleBackPress() {
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000L);
        } else {
            // Stores a per-site cache flag as true before the activity finishes, the application
            // is killed and the process ends through System.exit(0).
            cache.put("getuiOffline_siteID_" + ReaderApplication.siteId, true);
            this.finish();
            app.killApp();


            System.exit(0);
        }
    }

    @Override
    public boolean onFlingRight(float x, float y) {
        return false;
    }

    /**
     * Tapping the error layout retries the column request.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                loadColumns();
                ToastUtils.showLong(this, "aaa");
                break;
        }
    }

    /**
     * Returns null when pushData is null or empty, when a required key is missing (getInt and
     * getString throw JSONException), or when pushType is outside 0 to 4.
     */
    private Intent buildPushIntent() {
        Bundle bundle = new Bundle();
        Intent intent = null;
        // Every built intent carries this bundle, which holds at least the isFromGeTui flag,
        // merged in after the switch below.
        bundle.putBoolean("isFromGeTui", isFromPush);

        if (pushData != null && !pushData.equals("")) {
            try {
                JSONObject json = new JSONObject(pushData);
                // optInt yields 0 for absent keys, so data without pushType takes the pushType 0
                // path, and data without type ends in the default article branch.
                int type = json.optInt("type");
                int pushType = json.optInt("pushType");
                if (pushType == 0) {
                    // Example: pushType 0, type 4 and theNewsID 12 open LinkWebViewActivity with
                    // theNewsID 12 and URL taken from linkurl.
                    if (type == 4) {
                        intent = new Intent(this, LinkWebViewActivity.class);
                        bundle.putInt("theNewsID", json.getInt("theNewsID"));
                        bundle.putString("URL", json.getString("linkurl"));
                    } else if (type == 1) {
                        intent = new Intent(this, ImageViewActivity.class);
                        bundle.putInt("news_id", json.getInt("theNewsID"));
                        bundle.putInt("column_id", 0);
                        bundle.putInt("countPraise", 0);
                    } else if (type == 3) {
                        intent = new Intent(this, XHSpecialActivity.class);
                        //当前专题id
                        bundle.putString("specialnodeid", json.getInt("linkID") + "");
                        //专题所在稿件ID
                        bundle.putInt("newsid", json.getInt("theNewsID"));
                    } else if (type == 6) {
                        intent = new Intent(this, LivingListItemDetailActivity.class);
                        SeeLiving seeLive = new SeeLiving();
                        // The live item uses linkID as a string and getui_title as a required
                        // title; url and multimediaLink fall back to empty strings through
                        // optString.
                        seeLive.fileId = json.getString("linkID");
                        seeLive.title = json.getString("getui_title");
                        seeLive.url = json.optString("url");
                        seeLive.multimediaLink = json.optString("multimediaLink");
                        bundle.putSerializable("seeLiving", seeLive);
                        bundle.putInt("newsid", json.getInt("theNewsID"));
                    } else {
                        // Any other type opens the article detail screen and also records a click,
                        // with empty publish time and picture fields.
                        intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                        bundle.putInt("countPraise", 0);
                        bundle.putInt("news_id", json.getInt("theNewsID"));
                        bundle.putInt("column_id", 0);
                        bundle.putString("theTitle", json.getString("getui_title"));

                        HashMap<String, String> articleClick = new HashMap<String, String>();
                        articleClick.put("fileId", "" + json.getInt("theNewsID"));
                        articleClick.put("title", json.getString("getui_title"));
                        articleClick.put("articleType", "" + type);
                        articleClick.put("publishtime", "");
                        articleClick.put("picSmall", "");
                        articleClick.put("picMiddle", "");
                        articleClick.put("picBig", "");

                        ActiveClickTracker.track(articleClick);
                    }
                } else if (pushType == 1) {
                    // The non-article push types put theNewsID straight on the intent: as a string
                    // for pushType 1 and 2, as an int for 3 and 4.
                    intent = new Intent(this, ActiveDetailActivity.class);

                    intent.putExtra("activeFileId", "" + json.getInt("theNewsID"));//记录活动ID

                } else if (pushType == 2) {
                    intent = new Intent(this, QADetailActivity.class);
                    intent.putExtra("qaDetailFileId", "" + json.getInt("theNewsID"));//记录互动ID
                } else if (pushType == 3) {
                    intent = new Intent(this, UserReportDetailActivity.class);
                    intent.putExtra("reportFileId", json.getInt("theNewsID"));//记录记者帮
                } else if (pushType == 4) {
                    intent = new Intent(this, ReporterTopicDetailActivity.class);
                    intent.putExtra("reporterTopFileId", json.getInt("theNewsID"));//记录记者团
                }
            } catch (JSONException e) {
                e.printStackTrace();
                intent = null;
            }
            if (intent != null) {
                intent.putExtras(bundle);
            }
        }
        return intent;
    }

    /**
     * 广告拼装
     */
    private Intent buildAdIntent() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        int articleType = adArticle.getArticleType();
        if (articleType == 0) {
            Log.i(logTag, logTag + "-isHasAdArticalContent-0");
            bundle.putBoolean("isHasAdArticalContent", hasAdContent);
            bundle.putInt("theNewsID", adArticle.getFileId());
            bundle.putString("theTitle", adArticle.getTitle());
            bundle.putString("contentUrl", adArticle.getContentUrl());
            bundle.putSerializable("adArticalContent", adArticle);
            intent.putExtras(bundle);
            intent.setClass(this, NewsDetailService.NewsDetailActivity.class);
        } else if (articleType == 4 || articleType == 8) {
            Log.i(logTag, logTag + "-isHasAdArticalContent-1");
            bundle.putBoolean("isHasAdArticalContent", hasAdContent);
            bundle.putInt("fileId", adArticle.getFileId());
            bundle.putString("title", adArticle.getTitle());
            bundle.putString("URL", adArticle.getContentUrl());
            bundle.putString("shareUrl", adArticle.getContentUrl());
            bundle.putSerializable("adArticalContent", adArticle);
            intent.putExtras(bundle);
            intent.setClass(this, LinkWebViewActivity.class);
        } else if (articleType == 3) {
            bundle.putBoolean("isHasAdArticalContent", hasAdContent);
            bundle.putInt("newsid", adArticle.getFileId());
            bundle.putString("title", adArticle.getTitle());

            bundle.putString("URL", adArticle.getContentUrl());
            bundle.putString("shareUrl", adArticle.getContentUrl());

            bundle.putString("specialnodeid", adArticle.getLinkID() + "");
            bundle.putSerializable("adArticalContent", adArticle);

            intent.putExtras(bundle);
            intent.setClass(this, XHSpecialActivity.class);
        } else {
            bundle.putBoolean("isHasAdArticalContent", hasAdContent);
            bundle.putInt("theNewsID", adArticle.getFileId());
            bundle.putString("theTitle", adArticle.getTitle());
            bundle.putString("contentUrl", adArticle.getContentUrl());
            bundle.putSerializable("adArticalContent", adArticle);
            intent.putExtras(bundle);
            intent.setClass(this, NewsDetailService.NewsDetailActivity.class);
        }
        return intent;
    }

    /**
     * Is true when the last completed switch was to position 0; switchFragment reads it before
     * updating it.
     */
    private boolean isFirstTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册EventBus
        EventBus.getDefault().register(this);

        homeHelper = new HomeHelper(this);
        homeHelper.refresh();
        //手机网络状态监听
        connectionReceiver = new ConnectionChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionReceiver, intentFilter);

        //科大讯飞语音识别参数设置
        SpeechUtility.createUtility(context,
                "appid=YOUR_IFLYTEK_APP_ID");

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, so no subscriber methods are called on a destroyed activity.
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(HomeActivity.this);

        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
    }


    /**
     * Reads the per-site cached account JSON. A valid account has a non-empty code and a member;
     * an invalid one is removed from the cache. An absent or blank string leaves app.isLoggedIn as
     * it was.
     */
    private void restoreLoginState() {
        String account_str = cache.getString("login_siteID_" + ReaderApplication.siteId);
        Log.i(logTag, logTag + "-setLoginInfo-account_str-" + (account_str != null));
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
            if (account != null && !account.getCode().equals("") && account.getMember() != null) {
                app.isLoggedIn = true;
                if (account.getIsThirdPartyLogin()) {//自动登录时发现是第三方登录
                    app.isThirdPartyLogin = true;
                }
                // 登录消息
                EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
            } else {
                app.isLoggedIn = false;
                cache.remove("login_siteID_" + ReaderApplication.siteId);
            }
        }
        // The APP_START task is submitted whenever the flag is true, whether it was just restored
        // or already set.
        if (app.isLoggedIn) {
            app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.APP_START);
        }
    }

    //刷新登录信息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent info) {
        if (info.account != null) {
            app.isLoggedIn = true;
            Log.i(logTag, logTag + "-refreshLoginInfo-" + info.account.getMember().getUsername());
        }
    }

    @Subscribe
    public void refreshRedDoc(MemberEvent.RedDocEvent info) {
        columnAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void download(MemberEvent.DownloadEvent info) {
        showDownloadDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(MemberEvent.LogoutEvent2 logout) {
        app.isLoggedIn = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(MemberEvent.ListToTopEvent top) {

    }

    private ColumnItemAdapter columnAdapter;

    @Bind(R.id.gv_home_bottom)
    GridView bottomGridView;

    /**
     * Requests the site's columns asynchronously. A failure, a blank response, a parse that yields
     * no columns, or an empty column list all show the error layout in place of the container.
     */
    public void loadColumns() {
        WelcomeApi.getInstance().getColumns("" + ReaderApplication.siteId, "" + lastUpdateId, "" + lastUpdateTime, new RequestCallback() {
            @Override
            public void onFail(Object error) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object bean) {
                String result = (String) bean;
                if (StringUtils.isBlank(result) || result == null || result.length() <= 0) {
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                    if (response != null && response.columns != null &&
                            response.columns.size() > 0) {
                        // setColumns refills the shared list and reallocates fragments before
                        // switchFragment(0) indexes into them.
                        setColumns(response.columns);
                        layoutContainer.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        if (app.subscribedColumns != null &&
                                app.subscribedColumns.size() > 0) {

                            // Example: five type-4003 columns give a five-cell grid and a
                            // five-slot fragments array, with column 0 shown. A single column
                            // hides the grid entirely.
                            bottomGridView.setNumColumns(app.subscribedColumns.size());
                            columnAdapter.notifyDataSetChanged();
                            switchFragment(0);
                            if (app.subscribedColumns.size() == 1) {
                                bottomGridView.setVisibility(View.GONE);
                            }
                        }

                        // Non-sticky, so only subscribers registered at this moment receive the
                        // selected column when its style index is 218.
                        if (app.selectedColumn != null && app.selectedColumn.getColumnStyleIndex() == 218) {
                            EventBus.getDefault().post(app.selectedColumn);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Sorts the response by type index. 4003 columns are appended in server order; the first 4004
     * becomes selectedColumn and the first 4005 becomes previousColumn, each only while unset, so
     * values from an earlier load persist. Other types are dropped. Example: 4003, 4004, 4003,
     * 4005, 4004 gives two subscribed columns.
     */
    private void setColumns(ArrayList<Column> columns) {
        app.subscribedColumns.clear();
        for (Column column : columns) {
            if (column.getColumnTypeIndex() == 4003) {
                app.subscribedColumns.add(column);

            } else if (column.getColumnTypeIndex() == 4004) {
                if (app.selectedColumn == null) {
                    app.selectedColumn = column;
                }
            } else if (column.getColumnTypeIndex() == 4005) {
                if (app.previousColumn == null) {
                    app.previousColumn = column;
                }
            }
        }
        // A reload discards this array's references to fragments created earlier; slots refill on
        // the next switchFragment.
        fragments = new Fragment[app.subscribedColumns.size()];
    }

    /**
     * Shows a non-cancelable dialog holding a number progress bar and starts a DownloadTask over
     * app.columnList. The task is given the builder and starts before the dialog is created;
     * success and failure both toast and dismiss the dialog.
     */
    private void showDownloadDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        progressBar = new NumberProgressBar(context,null);
        // Uses 30 dp converted to pixels for left, top and right padding, and none at the bottom.
        progressBar.setPadding(DensityUtil.dip2px(context,30),DensityUtil.dip2px(context,30),
                DensityUtil.dip2px(context,30),0);
        downloadTask = new DownloadTask(context, progressBar, dialog, app.columnList, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(context,"下载完成");
                // Dismissal is wrapped because the dialog may no longer be attached when the
                // download ends.
                if(progressDialog != null){
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(Object o) {
                ToastUtils.show(context,"下载失败");
                if(progressDialog != null){
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        downloadTask.start();

        dialog.setTitle("下载中");
        dialog.setCancelable(false);
        dialog.setView(progressBar);
        // Only the cancel button can close the dialog, since setCancelable(false) blocks back-key
        // dismissal. It cancels the task and drops the reference.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadTask.cancel();
                downloadTask = null;
                dialog.dismiss();
            }
        });
        progressDialog = dialog.create();
        progressDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(RefreshEvent refreshEvent) {

        if (refreshEvent.type == 2) {
            if (columnAdapter != null) {
                columnAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void refreshDrawerLayout(MemberEvent.DrawerLayoutEvent event) {
    }

    /**
     * The news home posts false when its columns arrive (the lock follows its left column) and
     * true when its left button is tapped on a member-centre (218) left column (the drawer opens).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColumnState(MemberEvent.ColumnStateEvent event) {
        // Guards updateDrawerLockMode, which indexes fragments[selectedTab] unchecked, from events
        // sent before columns load or after a reload shrank the array.
        if (fragments != null && selectedTab < fragments.length) {
            updateDrawerLockMode(event.opened);
        }
    }

    //根据fragment是否是指定Style来作判断
    public void updateDrawerLockMode(boolean open) {
        // The drawer is unlocked only when the selected slot holds a NewsViewPagerFragment whose
        // leftColumn has style index 218; open=true then also opens it. An empty slot or any other
        // fragment locks the drawer closed.
        int onlyEnable = 0;
        Fragment fragment = fragments[selectedTab];
        if (fragment instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) fragment;
            Column column = pagerFragment.leftColumn;
            if (column != null && column.getColumnStyleIndex() == 218) {
                onlyEnable = 1;
            }
        }
        if (onlyEnable != 0) {
            if (open) drawerFragment.openDrawer();
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                setNeedsRefresh(true);
            } else if (resultCode == 2) {
                setNeedsRefresh(false);
            }
        }
    }

    /**
     * Tap-through sequences: the image at index helpStep minus 2 is the one shown before the next
     * tap.
     */
    private int[] homeHelpImages = {R.drawable.intro_home, R.drawable.intro_home1};
    private int[] activeHelpImages = {R.drawable.intro_active, R.drawable.intro_active1};//互动引导页
    private int[] myHelpImages = {R.drawable.intro_my,R.drawable.intro_my1, R.drawable.intro_my2, R.drawable.intro_my3};//我本页引导页
    private int[] authHelpImages = {R.drawable.intro_auth,R.drawable.intro_auth1};
    /**
     * One counter shared by every overlay: 1 marks a single image, and 2 upward step through a
     * sequence. Starting another overlay resets it.
     */
    private int helpStep = 0;//引导图展示步骤

    /**
     * 展示引导页
     * @param page 引导页类型
     * @param location 未使用
     */
    public void showHelpImage(final int page, final int location) {
        try {
            switch (page){
                case 1:
                    // The catch below also absorbs the ClassCastException thrown when a cached
                    // value is not a Boolean.
                    Object homeImage = cache.getAsObject("homeImages_siteID_" + ReaderApplication.siteId);
                    if(homeImage != null){
                        boolean isHomeImage = (boolean)homeImage;
                        if(app.isFirstLaunch && isHomeImage){
                            help_image.setVisibility(View.VISIBLE);
                            help_image.setImageResource(homeHelpImages[0]);
                            helpStep = 2;
                            help_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (helpStep == 2) {
                                        help_image.setImageResource(homeHelpImages[1]);
                                        helpStep = 3;
                                    } else if (helpStep == 3) {
                                        help_image.setVisibility(View.GONE);
                                        cache.put("homeImages_siteID_" + ReaderApplication.siteId,false);
                                    }
                                }
                            });
                        }else {
                            helpImageHelper.showHelp();
                        }
                    }
                    break;
                case 2:
                    Object locationImage = cache.getAsObject("locationImages_siteID_" + ReaderApplication.siteId);
                    if(locationImage != null){
                        boolean isLocationImage = (boolean)locationImage;
                        if(app.isFirstLaunch && isLocationImage){
                            help_image.setVisibility(View.VISIBLE);
                            help_image.setImageResource(R.drawable.intro_location);
                            helpStep = 1;
                            help_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    help_image.setVisibility(View.GONE);
                                    cache.put("locationImages_siteID_" + ReaderApplication.siteId,false);
                                }
                            });
                        }
                    }
                    break;
                case 3:
                    Object subScribeImage = cache.getAsObject("subScribeImages_siteID_" + ReaderApplication.siteId);
                    if(subScribeImage != null){
                        boolean isSubScribeImage = (boolean)subScribeImage;
                        if(app.isFirstLaunch && isSubScribeImage){
                            help_image.setVisibility(View.VISIBLE);
                            help_image.setImageResource(R.drawable.intro_subscribe);
                            helpStep = 1;
                            help_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    help_image.setVisibility(View.GONE);
                                    cache.put("subScribeImages_siteID_" + ReaderApplication.siteId,false);
                                }
                            });
                        }
                    }
                    break;
                case 4:
                    Object activeimage = cache.getAsObject("activeImages_siteID_" + ReaderApplication.siteId);
                    if(activeimage != null){
                        boolean isActiveImage = (boolean)activeimage;
                        if(app.isFirstLaunch && isActiveImage){
                            help_image.setVisibility(View.VISIBLE);
                            help_image.setImageResource(activeHelpImages[0]);
                            helpStep = 2;
                            help_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (helpStep == 2) {
                                        help_image.setImageResource(activeHelpImages[1]);
                                        helpStep = 3;
                                    } else if (helpStep == 3) {
                                        help_image.setVisibility(View.GONE);
                                        cache.put("activeImages_siteID_" + ReaderApplication.siteId,false);
                                    }

                                }
                            });
                        }
                    }
                    break;
                case 5:
                    Object qaimage = cache.getAsObject("qaImages_siteID_" + ReaderApplication.siteId);
                    if(qaimage != null){
                        boolean isQaImage = (boolean)qaimage;
                        if(app.isFirstLaunch && isQaImage){
                            help_image.setVisibility(View.VISIBLE);
                            help_image.setImageResource(R.drawable.intro_qa);
                            helpStep = 1;
                            help_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    help_image.setVisibility(View.GONE);
                                    cache.put("qaImages_siteID_" + ReaderApplication.siteId,false);
                                }
                            });
                        }
                    }
                    break;
                case 6:
                    Object myImage = cache.getAsObject("myImages_siteID_" + ReaderApplication.siteId);
                    if(myImage != null){
                        boolean isMyImage = (boolean)myImage;
                        if(app.isFirstLaunch && isMyImage){
                            help_image.setVisibility(View.VISIBLE);
                            help_image.setImageResource(myHelpImages[0]);
                            helpStep = 2;
                            // Page 6 example: taps go from image 0 to 1 (step 3), 2 (step 4) and 3
                            // (step 5); a fourth tap hides the overlay and stores false.
                            help_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (helpStep == 2) {
                                        help_image.setImageResource(myHelpImages[1]);
                                        helpStep = 3;
                                    } else if (helpStep == 3) {
                                        help_image.setImageResource(myHelpImages[2]);
                                        helpStep = 4;
                                    } else if (helpStep == 4) {
                                        help_image.setImageResource(myHelpImages[3]);
                                        helpStep = 5;
                                    } else if(helpStep == 5){
                                        help_image.setVisibility(View.GONE);
                                        cache.put("myImages_siteID_" + ReaderApplication.siteId,false);
                                    }

                                }
                            });
                        }
                    }
                    break;
                case 7:
                    Object myAuthImage = cache.getAsObject("myAuthImages_siteID_" + ReaderApplication.siteId);
                    if(myAuthImage != null){
                        boolean isMyAuthImage = (boolean)myAuthImage;
                        if(app.isFirstLaunch && isMyAuthImage){
                            help_image.setVisibility(View.VISIBLE);
                            help_image.setImageResource(authHelpImages[0]);
                            helpStep = 2;
                            help_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (helpStep == 2) {
                                        help_image.setImageResource(authHelpImages[1]);
                                        helpStep = 3;
                                    } else if (helpStep == 3) {
                                        help_image.setVisibility(View.GONE);
                                        cache.put("myAuthImages_siteID_" + ReaderApplication.siteId,false);
                                    }

                                }
                            });
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
