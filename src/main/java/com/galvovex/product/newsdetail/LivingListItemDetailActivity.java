/*
 * Runs the detail screen of a live broadcast: a video area on top, a three-tab pager below for the
 * live feed, comments and introduction, and collect, share and comment buttons. initViews relies
 * on the values initWithArguments reads from the intent, and initData registers for EventBus. Each
 * LiveDetailMessage stores the stream lines. While nothing plays and the data calls for it,
 * refreshLiveState picks the selected line's URL and a status such as live, host away, ended or
 * replay, then sizes the area through showStateView. Click handlers, player callbacks and the
 * refresh path share isVideoPlaying, lastStatus, currentLineIndex and currentLiveUrl, and a screen
 * wake lock is taken on playback paths.
 */
package com.galvovex.product.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.home.bean.EventMessage;
import com.galvovex.product.home.bean.LiveDetailMessage;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.bean.CountsBean;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.product.newsdetail.fragments.DetailLivingInfoFragment;
import com.galvovex.product.newsdetail.presenter.LivingDetailPresenter;
import com.galvovex.product.newsdetail.view.CollectCallback;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.ColoredTitleView;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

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
 * Implements View.OnClickListener so one onClick handles every bound button. CollectCallback
 * receives the collect results, and LivingClickListener lets the live tab open the reply sheet.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, CollectCallback, DetailLivingFragment.LivingClickListener {
    @Bind(R.id.see_list_item_detail_btn_living)
    Button seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    Button seeListItemDetailBtnDiscussing;
    @Bind(R.id.see_list_item_detail_btn_info)
    Button seeListItemDetailBtnInfo;
    @Bind(R.id.tablayout)
    MagicIndicator mTablayout;
    @Bind(R.id.question_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_comment)
    RelativeLayout seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @Bind(R.id.switch_mode_btn)
    ImageView switchBtn;
    @Bind(R.id.playback_tag)
    View playback_tag;
    @Bind(R.id.collect_layout)
    View collectLayout;
    @Bind(R.id.img_btn_detail_collect)
    public View collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public View collectCancleBtn;
    @Bind(R.id.live_pic_layout)
    RelativeLayout picAbsLayout;
    @Bind(R.id.live_notic_layout)
    LinearLayout noticeLayout;
    @Bind(R.id.live_notic_time)
    TextView noticeTime;
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.PLVideoView)
    PLVideoView mVideoView;
    @Bind(R.id.player_bottombar)
    LinearLayout playCtrlLayout;
    @Bind(R.id.player_button_play)
    ImageView playBtn;
    @Bind(R.id.player_button_fullScreen)
    ImageView fullScreenBtn;
    @Bind(R.id.player_icon_close_bottom)
    ImageView closeBtn;
    @Bind(R.id.player_seekbar_process)
    SeekBar playSeekBar;
    @Bind(R.id.md_pro_living_progressbar)
    MaterialProgressBar progressBar;
    @Bind(R.id.palyer_switchmode_button)
    TextView switchmodeBtn;
    @Bind(R.id.live_title)
    TextView liveTitle;
    @Bind(R.id.live_take_num)
    TextView liveTakeNum;
    @Bind(R.id.line_Layout)
    LinearLayout lineLayout;
    @Bind(R.id.line_one)
    TextView lineOne;
    @Bind(R.id.line_two)
    TextView lineTwo;
    @Bind(R.id.line_three)
    TextView lineThree;
    @Bind(R.id.line_four)
    TextView lineFour;
    @Bind(R.id.is_play_layout)
    LinearLayout isContinuePlayLayout;
    @Bind(R.id.btn_is_play)
    TextView goOnPlay;
    @Bind(R.id.live_staus)
    TextView liveStatus;

    /**
     * Holds one entry per stream line, read at index currentLineIndex - 1. Each LiveDetailMessage
     * replaces it. It starts empty so size checks work before any data arrives.
     */
    private List<LivingResponse.VideoEntity> videos = new ArrayList();
    /**
     * Captured in showStateView and resized by setVideoRatio and resetVideoArea. exitFullScreen
     * reapplies this same object, so it must be set before full screen is toggled.
     */
    private ViewGroup.LayoutParams videoLayoutParams;
    /**
     * Static, and in initViews it gets the same header_image view as headerImage, so both names
     * refer to one ImageView.
     */
    public static ImageView coverImage;
    private boolean isFullScreen;
    public static ImageView headerImage;
    TextView headerTitle;
    /**
     * Static handle to the abstract text view; updateTitle sets its text and then hides it.
     */
    public static TextView picAbstract;
    private DetailLivingFragment livingFragment;
    private LiveCommentListFragment commentFragment;
    private DetailLivingInfoFragment infoFragment;
    private LivingDetailPresenter detailPresenter;

    private LivingResponse livingResponse;
    private SeeLiving seeLiving;

    private String titleImageUrl;
    private String shareContent;
    private String shareUrl;
    private String bannerUrl;
    private String fullNodeName;
    private String auditType = "";
    private int liveType = -1;
    private int screenMode; //视频区域模式：0 展开，1 收起
    /**
     * One-based index of the selected line. The line buttons set it to 1 through 4, and every list
     * access subtracts one.
     */
    private int currentLineIndex = 1;
    /**
     * Copied from the response's main status. applyLiveStatus treats 0 as not started, 1 as live
     * and 2 as ended.
     */
    private int liveState = -1; //直播稿件状态
    private int newsId;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private LivingPagerAdapter pagerAdapter;
    private PlayerControlListener controlClickListener;
    private String currentLiveUrl;
    private Bundle intentExtras;
    private CommonNavigator commonNavigator;

    private List<Fragment> fragments;

    private boolean showAnonymous = false;

    private boolean isVideoPlaying = false;

    /**
     * Sent with each collect request: 0 while not collected, 1 once collected. It is kept in step
     * with isCollected.
     */
    private int collectState = 0;

    /**
     * 是否允许播放直播
     */
    private boolean isPlayAllowed;

    /**
     * Type of the first or chosen stream line. In applyLiveStatus, a value of 1 makes a live item
     * play without checking lastStatus.
     */
    private int streamType = -1;
    /**
     * Stream status of the selected line as of the last refresh. "1" lets resumePlaybackIfNeeded
     * start the player, and isStreamChanged compares new data against this value.
     */
    private String lastStatus = "0";
    private String userId = "0";
    /**
     * True from sending a collect request until onCollectResult runs. While true, further taps get
     * a wait toast instead of a second request.
     */
    private boolean isCollecting = false;
    private boolean isCollected = false;
    private String sourceType = "1";
    private int columnId = -1;
    /**
     * Set to 1 when the intent's liveStatus is 2, otherwise 0. It is passed to the live and info
     * fragments.
     */
    private int liveStatusType = 0;
    /**
     * Updated by onConfigurationChanged. While true, setVideoRatio leaves the video height alone.
     */
    private boolean isLandscape = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The wake lock is only created here. Playback paths acquire it, and pause, stop and
        // destroy paths release it.
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held, and ON_AFTER_RELEASE
        // keeps it on briefly after release. Every acquire in this class checks !isHeld() and
        // every release checks isHeld(), so the lock never counts more than one hold.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "LivingListItemActivity");
    }


    /**
     * Reads the item, images, ids and states from the intent bundle. initViews and initViewPager
     * depend on these fields, so this must run before them.
     */
    @Override
    protected void initWithArguments(Bundle bundle) {
        // The bundle itself is kept because initViewPager adds comment-list keys to it and hands
        // it to the comment fragment.
        intentExtras = bundle;
        // initViews dereferences seeLiving without a null check, so callers must pass it.
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        titleImageUrl = bundle.getString("titleImageUrl", "");
        fullNodeName = bundle.getString("fullNodeName", "");
        liveType = bundle.getInt("liveType", -1);
        // Without a newsid key, getInt returns 0, and that 0 is used for collect requests and
        // share URLs.
        newsId = bundle.getInt("newsid");
        // Only a liveStatus of exactly 2 maps to liveStatusType 1. For example, a value of 1 or a
        // missing key gives 0.
        int status = bundle.getInt("liveStatus", 0);
        if (status == 2) {
            liveStatusType = 1;
        } else {
            liveStatusType = 0;
        }
        // columnId stays -1 when no column is passed; initViews hands the value to
        // LivingDetailPresenter.
        Column column = (Column) bundle.getSerializable("currentColumn");
        if (column != null) {
            columnId = column.getColumnId();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_list_item_detail;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "直播";
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Builds the presenters, finds the header views, starts the collect-state check, builds the
     * pager and then shows the banner state. It reads seeLiving, newsId and columnId, so
     * initWithArguments must already have run.
     */
    @Override
    protected void initViews() {
        // userId stays "0" when there is no account or member, and that value goes into the
        // collect-state and collect requests.
        account = getAccount();
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
        }
        presenter = new CommentPresenter2(this, app);
        // attachView registers this activity with the detail presenter; the two boolean arguments
        // are passed as false.
        detailPresenter = new LivingDetailPresenter(columnId, newsId, false, false);
        detailPresenter.attachView(this);

        liveTitle.setText(seeLiving.title);
        headerTitle = (TextView) findViewById(R.id.header_title);
        // header_image is looked up twice, so coverImage and headerImage hold the same view, and a
        // visibility change on either affects both.
        coverImage = (ImageView) findViewById(R.id.header_image);
        headerImage = (ImageView) findViewById(R.id.header_image);
        picAbstract = (TextView) findViewById(R.id.live_pic_abstract);
        headerTitle.setText(seeLiving.title);
        // Only asks the presenter for the collect state. Stream data arrives later through a
        // LiveDetailMessage event.
        requestLiveDetail();
        initViewPager();

        // Site settings decide the comment entry. An audit type of "2" hides it, any other
        // non-blank type shows it, and a blank or missing type leaves the layout's default
        // visibility.
        if (app.siteConfig != null) {
            ConfigResponse.Discuss discuss = app.siteConfig.getDiscuss();
            if (discuss != null) {
                auditType = discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }
        }

        if (!StringUtils.isBlank(auditType)) {
            if (!auditType.equals("2")) {
                seeListItemDetailComment.setVisibility(View.VISIBLE);
            } else {
                seeListItemDetailComment.setVisibility(View.INVISIBLE);
            }
        }

        // Starts in the banner state, with the video area at a fifth of the screen width. The
        // banner URL stays null until a LiveDetailMessage has set livingResponse.
        showStateView(0);

    }

    /**
     * Registration here pairs with the unregister in onDestroy. The two setData subscriber methods
     * receive events only while the activity is registered.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Playback may start without a prompt if either autoPlay is on or playConfirmed was set
        // earlier, for example through btn_is_play. Otherwise resumePlaybackIfNeeded shows the
        // continue-play prompt.
        isPlayAllowed = app.dataManager.autoPlay;
        if (!isPlayAllowed) {
            isPlayAllowed = app.dataManager.playConfirmed;
        }
    }


    /**
     * Lays out the video area for one of three states. State 0 shows the banner in a shortened
     * area, 1 prepares the player, and 2 shows the not-started notice. Any other value only
     * applies the common steps above the switch.
     */
    private void showStateView(int state) {
        // Re-reads the current layout params on every call, so a height set earlier carries into
        // the next resize and into exitFullScreen.
        videoLayoutParams = videoLayout.getLayoutParams();
        findViewById(R.id.normal_live_header).setVisibility(View.GONE);
        liveTitle.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
                if (livingResponse != null) {
                    // Once a response exists, getMain and getConfig must be non-null here. Before
                    // that, bannerUrl keeps its previous value.
                    bannerUrl = livingResponse.getMain().getConfig().getAppBannerUrl();
                }
                resetVideoArea();
                picAbsLayout.setVisibility(View.GONE);
                liveTitle.setVisibility(View.GONE);
                Glide.with(LivingListItemDetailActivity.this).load(bannerUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(coverImage);
                break;
            case 1:
                // preparePlayer also expands the area to 16:9 and replaces the click listeners of
                // the player views.
                preparePlayer();
                // With one line, the buttons keep their layout visibility. From two lines on, all
                // four are shown even if fewer streams exist; the click cases check the list size
                // before using a button.
                if (videos.size() > 1) {
                    lineOne.setVisibility(View.VISIBLE);
                    lineTwo.setVisibility(View.VISIBLE);
                    lineThree.setVisibility(View.VISIBLE);
                    lineFour.setVisibility(View.VISIBLE);
                    liveTitle.setVisibility(View.GONE);
                }
                break;
            case 2:
                //直播未开始
                resetVideoArea();
                liveTakeNum.setVisibility(View.GONE);
                picAbsLayout.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.VISIBLE);
                liveTitle.setVisibility(View.GONE);
                // Needs livingResponse, which is present because applyLiveStatus is the only
                // caller that passes state 2.
                String tip = "本次直播将于" + livingResponse.getMain().getStartTime() + "开始";
                SpannableString span = new SpannableString(tip);
                // The span starts at 6, the length of the fixed prefix, and stops 2 before the
                // end, the length of the fixed suffix. Only the start time is styled: for a start
                // time of t characters it covers indices 6 to 6 + t.
                span.setSpan(new TextAppearanceSpan(LivingListItemDetailActivity.this, R.style.live_notice_time_text), 6, tip.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeTime.setText(span, TextView.BufferType.SPANNABLE);
                break;
            default:
                break;
        }
    }

    /**
     * Collapses the area to a fifth of the screen width, for example 216 px on a 1080 px wide
     * display, and hides every player control. videoLayoutParams must already be set, as
     * showStateView does before calling it.
     */
    private void resetVideoArea() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        videoLayoutParams.height = (int) (width * 0.2);
        videoLayout.setLayoutParams(videoLayoutParams);
        playCtrlLayout.setVisibility(View.GONE);
        lineLayout.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        switchBtn.setVisibility(View.GONE);
        switchmodeBtn.setVisibility(View.GONE);
        liveStatus.setVisibility(View.GONE);
    }

    /**
     * Builds the pages in the order live, comments, info. LivingPagerAdapter's fixed count of 3
     * and its titles by position depend on this order.
     */
    private void initViewPager() {
        fragments = new ArrayList<Fragment>();
        livingFragment = new DetailLivingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putInt("newsid", newsId);
        bundle.putInt("liveStatusType", liveStatusType);
        livingFragment.setArguments(bundle);

        // The comment fragment receives the activity's own intent bundle with extra keys. Its
        // newsid key is overwritten with seeLiving.fileId, which does not change the newsId field
        // read earlier.
        commentFragment = new LiveCommentListFragment();
        intentExtras.putBoolean("showSubmitFrame", true);
        intentExtras.putBoolean("canReply", false);
        intentExtras.putInt("newsid", Integer.valueOf(seeLiving.fileId));
        intentExtras.putInt("source", 1);
        intentExtras.putString("sourceType", "1");
        intentExtras.putInt("type", 0);
        commentFragment.setArguments(intentExtras);


        // The info page gets the same item, news id and live status type as the live page, in its
        // own bundle.
        infoFragment = new DetailLivingInfoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("seeLiving", seeLiving);
        bundle2.putInt("newsid", newsId);
        bundle2.putInt("liveStatusType", liveStatusType);
        infoFragment.setArguments(bundle2);

        fragments.add(livingFragment);
        fragments.add(commentFragment);
        fragments.add(infoFragment);
        pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the tab titles are read from pagerAdapter.
        initTabIndicator();
        // Page changes are only logged; the tab indicator follows the pager through
        // ViewPagerHelper instead.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("getCurrentItem", "= " + mViewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Called by the live tab to reply to a comment. parentId and isReplyToComment are set before
     * initBottomSheet(true) builds the sheet, which is then shown.
     */
    @Override
    public void onLivingClick(int parentCommentId) {
        parentId = parentCommentId;
        isReplyToComment = true;
        initBottomSheet(true);
        dialog.show();
    }

    /**
     * The presenter's loading and error callbacks do nothing here, so a failed request shows no
     * message from this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String eventData) {

    }

    /**
     * Every bound click lands here, first through the binder's debounced listeners and, after
     * preparePlayer, through the plain listeners from setupPlayerListeners. The case is chosen by
     * view id.
     */
    @OnClick({R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing,
            R.id.see_list_item_detail_btn_info,
            R.id.palyer_switchmode_button, R.id.player_button_play, R.id.player_button_fullScreen,
            R.id.player_icon_close_bottom, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_collect,
            R.id.video_layout, R.id.see_list_item_detail_back, R.id.line_one, R.id.line_two, R.id.line_three,
            R.id.line_four, R.id.switch_mode_btn,
            R.id.see_list_item_detail_comment,
            R.id.see_list_item_detail_share,
            R.id.is_play_layout
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.palyer_switchmode_button:
                // If the area was collapsed, it is restored to 16:9 before the player is shown.
                if (screenMode == 1) {
                    setVideoRatio(0);
                }
                switchmodeBtn.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                playCtrlLayout.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.drawable.ic_media_pause);
                // Loads the current stream from its URL, starts it, and holds the wake lock while
                // it plays.
                mVideoView.setVideoPath(currentLiveUrl);
                mVideoView.start();
                isVideoPlaying = true;
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                break;
            case R.id.player_button_play:
                // A playing video is paused rather than stopped, so the next start continues from
                // there. The wake lock is released while paused.
                if (mVideoView.isPlaying()) {
                    playBtn.setImageResource(R.drawable.ic_media_play);
                    mVideoView.pause();
                    mVideoView.pause();
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    isVideoPlaying = false;
                } else {
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                    mVideoView.start();
                    if (wakeLock != null && !wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    isVideoPlaying = true;
                }
                break;
            case R.id.player_button_fullScreen:
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
                break;
            // Stops rather than pauses and leaves full screen first if needed. It then brings back
            // the switch-mode button, which restarts playback.
            case R.id.player_icon_close_bottom:

                mVideoView.stopPlayback();
                isVideoPlaying = false;

                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                if (isFullScreen) {
                    exitFullScreen();
                }
                switchmodeBtn.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                playCtrlLayout.setVisibility(View.GONE);
                break;

            // Both buttons send the same request; collectState tells the presenter whether to add
            // or remove. When not logged in, the login screen opens instead.
            case R.id.img_btn_detail_collect:
            case R.id.img_btn_detail_collect_cancle:
                if (ReaderApplication.isLoggedIn) {
                    if (!isCollecting) {
                        // The account is fetched here only if initViews found none, and it then
                        // supplies userId.
                        if (account == null) {
                            account = getAccount();
                            userId = account.getMember().getUserid();
                        }
                        isCollecting = true;
                        detailPresenter.collect(app.serverUrl, userId, app.siteId, sourceType, newsId, collectState);
                    } else {
                        ToastUtils.show(context, "正在处理请稍后");
                    }
                } else {
                    startActivity(new Intent(context, NewLoginActivity.class));
                }
                break;

            // Only a liveType of 1 lets a tap on the video toggle the control bar; a bar that is
            // INVISIBLE is left as it is.
            case R.id.video_layout:
                if (liveType == 1) {
                    if (playCtrlLayout.getVisibility() == View.VISIBLE) {
                        playCtrlLayout.setVisibility(View.GONE);
                    } else if (playCtrlLayout.getVisibility() == View.GONE) {
                        playCtrlLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.see_list_item_detail_back:
                finish();
                break;
            // btn_is_play gets a listener only in setupPlayerListeners, so this case runs once the
            // player has been prepared. It records consent in playConfirmed, which initData reads
            // on later visits, and refreshes from the current data.
            case R.id.btn_is_play:
                if (!mVideoView.isPlaying()) {
                    isPlayAllowed = true;
                    refreshLiveState();
                    if (!app.dataManager.playConfirmed) {
                        app.dataManager.playConfirmed = true;
                    }
                }
                break;

            case R.id.line_one:
                // Requires at least one stream and a visible button. A blank URL returns before
                // currentLineIndex or the highlight change, though currentLiveUrl and streamType
                // already hold the new line's values.
                if (videos.size() >= 1 && lineOne.getVisibility() == View.VISIBLE) {
                    currentLiveUrl = videos.get(0).getAppLiveUrl();
                    streamType = videos.get(0).getType();
                    if (mVideoView == null || StringUtils.isBlank(currentLiveUrl)) {
                        return;
                    }
                    // The index must be set before refreshLiveState, which reads the selected line
                    // through getCurrentStatus2 and getCurrentLiveUrl.
                    currentLineIndex = 1;
                    refreshLiveState();
                    // The chosen button gets the theme color and the selected border; the other
                    // three are reset to white with the plain border.
                    lineOne.setTextColor(getResources().getColor(R.color.theme_color));
                    lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                    lineTwo.setTextColor(getResources().getColor(R.color.white));
                    lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    lineThree.setTextColor(getResources().getColor(R.color.white));
                    lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    lineFour.setTextColor(getResources().getColor(R.color.white));
                    lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                }
                break;
            case R.id.line_two:
                // Same steps as line_one for the second entry, with index 2. Lines three and four
                // follow with indexes 3 and 4 and need at least that many streams.
                if (videos.size() >= 2 && lineTwo.getVisibility() == View.VISIBLE) {
                    currentLiveUrl = videos.get(1).getAppLiveUrl();
                    streamType = videos.get(1).getType();
                    if (mVideoView == null || StringUtils.isBlank(currentLiveUrl)) {
                        return;
                    }
                    currentLineIndex = 2;
                    refreshLiveState();
                    lineTwo.setTextColor(getResources().getColor(R.color.theme_color));
                    lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                    lineOne.setTextColor(getResources().getColor(R.color.white));
                    lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    lineThree.setTextColor(getResources().getColor(R.color.white));
                    lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    lineFour.setTextColor(getResources().getColor(R.color.white));
                    lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                }
                break;
            case R.id.line_three:
                if (videos.size() >= 3 && lineThree.getVisibility() == View.VISIBLE) {
                    currentLiveUrl = videos.get(2).getAppLiveUrl();
                    streamType = videos.get(2).getType();
                    if (mVideoView == null || StringUtils.isBlank(currentLiveUrl)) {
                        return;
                    }
                    currentLineIndex = 3;
                    refreshLiveState();
                    lineThree.setTextColor(getResources().getColor(R.color.theme_color));
                    lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                    lineOne.setTextColor(getResources().getColor(R.color.white));
                    lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    lineTwo.setTextColor(getResources().getColor(R.color.white));
                    lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    lineFour.setTextColor(getResources().getColor(R.color.white));
                    lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                }
                break;
            case R.id.line_four:
                if (videos.size() >= 4 && lineFour.getVisibility() == View.VISIBLE) {
                    currentLiveUrl = videos.get(3).getAppLiveUrl();
                    streamType = videos.get(3).getType();
                    if (mVideoView == null || StringUtils.isBlank(currentLiveUrl)) {
                        return;
                    }
                    currentLineIndex = 4;
                    refreshLiveState();
                    lineFour.setTextColor(getResources().getColor(R.color.theme_color));
                    lineFour.setBackgroundResource(R.drawable.living_detail_stroke_bg_selected);
                    lineOne.setTextColor(getResources().getColor(R.color.white));
                    lineOne.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    lineTwo.setTextColor(getResources().getColor(R.color.white));
                    lineTwo.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                    lineThree.setTextColor(getResources().getColor(R.color.white));
                    lineThree.setBackgroundResource(R.drawable.living_detail_stroke_bg);
                }
                break;
            case R.id.switch_mode_btn:
                toggleScreenMode();
                break;
            case R.id.see_list_item_detail_comment:
                // Re-reads the account on every tap. When anonymous comments are allowed, the
                // sheet opens even without a login.
                account = getAccount();
                if (showAnonymous) {
                    initBottomSheet(false);
                    dialog.show();
                } else if (account != null) {
                    initBottomSheet(false);
                    dialog.show();
                } else {
                    ToastUtils.show(context, "请先登录");
                    startActivity(new Intent(context, NewLoginActivity.class));
                }
                break;
            case R.id.see_list_item_detail_share:
                share();
                break;
        }
    }

    /**
     * Stops playback and leaves full screen before resizing, then flips between expanded and
     * collapsed. The switch-mode button is shown so playback can be started again.
     */
    private void toggleScreenMode() {
        mVideoView.stopPlayback();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (isFullScreen) {
            exitFullScreen();
        }
        switchmodeBtn.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        playCtrlLayout.setVisibility(View.GONE);
        if (screenMode == 0) {
            setVideoRatio(1);
        } else {
            setVideoRatio(0);
        }
    }

    /**
     * Only 0 and 1 set a scale; any other value leaves it at 0. Expanded is 9/16 of the screen
     * width and collapsed is 0.2625, so on a 1080 px wide screen the height becomes 607 or 283 px.
     */
    private void setVideoRatio(int ratio) {
        double scale = 0;
        switch (ratio) {
            case 0:
                screenMode = 0;
                scale = 9.0 / 16;
                lineLayout.setVisibility(View.VISIBLE);
                updateSwitchIcon(false);
                break;
            case 1:
                screenMode = 1;
                scale = 0.2625;
                lineLayout.setVisibility(View.GONE);
                liveTakeNum.setVisibility(View.GONE);
                updateSwitchIcon(true);
                break;
        }
        // In landscape, the height is left as it is, but screenMode, line visibility and the icon
        // are still updated.
        if (!isLandscape) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int width = display.getWidth();
            videoLayoutParams.height = (int) (scale * width);
            videoLayout.setLayoutParams(videoLayoutParams);
        }
    }

    /**
     * true, passed for the collapsed mode, shows down_btn; false shows up_btn.
     */
    private void updateSwitchIcon(boolean showUpArrow) {
        if (showUpArrow) {
            switchBtn.setImageResource(R.drawable.down_btn);
        } else {
            switchBtn.setImageResource(R.drawable.up_btn);
        }
    }

    public void share() {
        // Passes null as the platform, so ShareHelper receives no preselected target.
        showToast(null);
    }

    public void showToast(String platform) {
        // The share is recorded with fileId and fullNodeName before the title image and URL are
        // worked out.
        ActionRecorder.getInstance(app).recordShare("" + seeLiving.fileId, fullNodeName);
        if (seeLiving != null) {
            // Uses the first attachment's URL only when the intent brought no title image.
            if (seeLiving != null && seeLiving.attachments != null && seeLiving.attachments.size() > 0 && StringUtils.isBlank(titleImageUrl)) {
                titleImageUrl = seeLiving.attachments.get(0).url;
            }
            if (seeLiving != null) {
                shareContent = seeLiving.content;
                // Built as channelCode/newsId/fileId?site followed by the site id. For example,
                // channel "c", newsId 5, fileId 9 and site 1 give "c/5/9?site1".
                shareUrl = ReaderApplication.channelCode + "/" + newsId + "/" + seeLiving.fileId + "?site" + ReaderApplication.siteId;
            }
            ShareHelper.getInstance(context).share(seeLiving.title, shareContent, "", titleImageUrl, shareUrl, platform);
        }
    }


    /**
     * A right fling closes the screen with a slide animation, but only in portrait and only on the
     * first tab, and then returns true. In every other case it returns false.
     */
    @Override
    public boolean onFlingRight(float velocityX, float velocityY) {
        boolean ret = false;
        Log.d("flingToLeft", "= " + mViewPager.getCurrentItem());
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mViewPager.getCurrentItem() == 0) {
                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 查询当前线路的流状态
     */
    public String getCurrentStatus2() {
        // Returns the status of line currentLineIndex, or "0" when that index is past the list.
        // With two lines and index 3, position 2 is out of range, so the result is "0".
        String status = "0";
        int positon = currentLineIndex - 1;
        if (videos.size() >= 0 && positon < videos.size()) {
            status = videos.get(positon).getCurrentStatus();
            return status;
        }
        return status;
    }

    /**
     * 查询当前线路的直播地址
     */
    public String getCurrentLiveUrl() {
        // Same lookup for the live URL. It is null when the selected line does not exist, and
        // applyLiveStatus then passes that null to setVideoPath.
        String url = null;
        int positon = currentLineIndex - 1;
        if (videos.size() >= 0 && positon < videos.size()) {
            url = videos.get(positon).getAppLiveUrl();
            return url;
        }
        return url;
    }

    /**
     * 初始化播放器
     */
    private void preparePlayer() {
        // Views are set up first, which also expands the area, and then the listeners, which
        // replace the binder's.
        bindPlayerViews();
        setupPlayerListeners();
    }

    /**
     * 绑定播放器视图
     */
    private void bindPlayerViews() {
        setVideoRatio(0);
        // The player view is given the progress bar and the cover image to use while it loads.
        mVideoView.setBufferingIndicator(progressBar);
        mVideoView.setCoverView(coverImage);
    }

    /**
     * 设置播放器监听器
     */
    private void setupPlayerListeners() {
        controlClickListener = new PlayerControlListener();
        // setOnClickListener(this) replaces the binder's debounced listener on each of these
        // views, so from here on their taps reach onClick without debouncing. goOnPlay gets its
        // only listener here.
        playBtn.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        switchmodeBtn.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        goOnPlay.setOnClickListener(this);
        mVideoView.setOnVideoFrameListener(new PLOnVideoFrameListener() {
            @Override
            public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
                Log.i("LivingListItemActivity", "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
                // Only frames reported with format 2 are inspected. Bytes 19 to 22 are compared,
                // as uppercase hex, against a fixed tag; on a match, bytes 23 to 30 are read as a
                // 16-digit hex number and logged. A value with the top bit set exceeds the long
                // range and makes parseLong throw.
                if (format == 2) {
                    String uuid = toHex(Arrays.copyOfRange(data, 19, 23));
                    if (uuid.equals("74733634")) {
                        long timeStamp = Long.parseLong(toHex(Arrays.copyOfRange(data, 23, 31)), 16);
                        Log.i("LivingListItemActivity", " timestamp: " + timeStamp);
                    }
                }
            }
        });
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
            }
        });
        mVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
            }
        });
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion, the same URL is set again and the wake lock is reacquired; start
                // is not called here.
                mVideoView.setVideoPath(currentLiveUrl);
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }
        });
        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                // Every error is logged. Code -3 also clears isVideoPlaying and returns false; all
                // other codes return true.
                boolean ret = true;
                Log.e("PLMediaPlayer", "Error code" + errorCode);
                switch (errorCode) {
                    case -3:
                        isVideoPlaying = false;
                        ret = false;
                        break;
                }
                return ret;
            }
        });
    }

    /**
     * 检查条件后继续播放
     */
    private void resumePlaybackIfNeeded() {
        // The prompt is hidden when playback is allowed, but the player is started only if
        // lastStatus is "1". When playback is not allowed, the continue-play prompt is shown
        // instead.
        if (isPlayAllowed) {
            isContinuePlayLayout.setVisibility(View.GONE);
            if (mVideoView != null && "1".equals(lastStatus)) {
                mVideoView.start();
                isVideoPlaying = true;
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                if (playBtn != null) {
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                }
            }
        } else {
            isContinuePlayLayout.setVisibility(View.VISIBLE);
        }
    }

    private class PlayerControlListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.palyer_switchmode_button:
                    switchmodeBtn.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    playCtrlLayout.setVisibility(View.VISIBLE);
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                    mVideoView.setVideoPath(currentLiveUrl);

                    if (wakeLock != null && !wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    isVideoPlaying = true;
                    break;
                case R.id.player_button_play:
                    if (mVideoView.isPlaying()) {
                        playBtn.setImageResource(R.drawable.ic_media_play);
                        mVideoView.stopPlayback();
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        isVideoPlaying = false;
                    } else {
                        playBtn.setImageResource(R.drawable.ic_media_pause);
                        mVideoView.setVideoPath(currentLiveUrl);
                        if (wakeLock != null && !wakeLock.isHeld()) {
                            wakeLock.acquire();
                        }
                        isVideoPlaying = true;
                    }
                    break;
                case R.id.player_button_fullScreen:
                    if (isFullScreen) {
                        exitFullScreen();
                    } else {
                        enterFullScreen();
                    }
                    break;
                case R.id.player_icon_close_bottom:

                    mVideoView.stopPlayback();
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    if (isFullScreen) {
                        exitFullScreen();
                    }
                    switchmodeBtn.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.GONE);
                    playCtrlLayout.setVisibility(View.GONE);
                    isVideoPlaying = false;
                    break;

                case R.id.video_layout:
                    if (playCtrlLayout.getVisibility() == View.VISIBLE) {
                        playCtrlLayout.setVisibility(View.GONE);
                    } else if (playCtrlLayout.getVisibility() == View.GONE) {
                        playCtrlLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    /**
     * 设置竖屏方向
     */
    private void setPortrait() {
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置横屏方向
     */
    private void setLandscape() {
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 进入全屏模式
     * 设置视频布局为全屏，并强制横屏显示
     */
    public void enterFullScreen() {
        // Replaces the params rather than editing them, so videoLayoutParams stays as saved and
        // exitFullScreen can put the old height back. Landscape orientation is then requested.
        videoLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setLandscape();
        isFullScreen = true;
    }

    /**
     * 退出全屏模式
     * 恢复视频布局为初始状态，并强制竖屏显示
     */
    public void exitFullScreen() {
        // Restores the saved params, with whatever height setVideoRatio last set, and requests
        // portrait.
        videoLayout.setLayoutParams(videoLayoutParams);
        setPortrait();
        isFullScreen = false;
    }


    @Override
    public void onBackPressed() {
        // A back press first leaves full screen; only a press outside full screen reaches the
        // default handling.
        if (isFullScreen) {
            exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isLandscape follows orientation changes delivered to this activity; any other
        // orientation value leaves it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the lock only when the player view exists. The EventBus
        // unregistration pairs with the register in initData.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // This pauses, shows the play icon and releases the wake lock. isVideoPlaying is left
        // unchanged.
        super.onPause();
        if (mVideoView != null) {
            if (playBtn != null) {
                playBtn.setImageResource(R.drawable.ic_media_play);
            }
            mVideoView.pause();
            mVideoView.pause();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reacquires the lock if isVideoPlaying is still true from before onPause. It does not
        // restart the player.
        if (isVideoPlaying && wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }


    /**
     * Delivered on the main thread. A message with no response or no main section only replaces
     * livingResponse and stops there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(LiveDetailMessage detailMessage) {
        if (detailMessage != null) {
            livingResponse = detailMessage.livingResponse;
            if (livingResponse == null || livingResponse.getMain() == null) {
                return;
            }
            if (livingResponse.getMain().getConfig() != null) {
                // A missing config keeps the previous list, and a null list becomes an empty one
                // so the size checks below work.
                videos = livingResponse.getMain().getConfig().getVideos();
                if (videos == null) {
                    videos = new ArrayList();
                }
            }
            if (videos != null && videos.size() > 0) {
                // streamType is reset to the first line's type on every message, regardless of the
                // selected line.
                streamType = videos.get(0).getType();
            }
            if (detailMessage.livingResponse != null && detailMessage.livingResponse.getMain() != null) {
                LivingResponse.MainEntity mainEntity = detailMessage.livingResponse.getMain();
                if (mainEntity != null) {
                    // liveType and liveState are copied so that click handling and showLiveStatus
                    // use the latest values.
                    liveType = mainEntity.getType();
                    liveState = mainEntity.getStatus();
                }
            }
            // While a video plays, new data only updates fields. The screen is rebuilt only when
            // idle and needsRefresh holds.
            if (!isVideoPlaying && needsRefresh()) {
                refreshLiveState();
            }
        }
    }

    /**
     * applyLiveStatus picks the status and the URL, updateLineSelection sets the area for the
     * number of lines, and updateTitle sets the titles. livingResponse and its main section must
     * be set before any call.
     */
    private void refreshLiveState() {
        applyLiveStatus(livingResponse);
        updateLineSelection(livingResponse);
        updateTitle(livingResponse);
    }

    /**
     * Either condition is enough. isStreamChanged runs only when isStatusReady is false.
     */
    private boolean needsRefresh() {
        return isStatusReady() || isStreamChanged();
    }

    /**
     * Ready when the status is 0 or, for any other status, when the start time has passed.
     */
    private boolean isStatusReady() {

        int status = livingResponse.getMain().getStatus();
        Log.i("LivingListItemActivity", "稿件状态：" + status);
        return status == 0 || hasStartTimePassed();
    }

    /**
     * 检查当前时间是否晚于开始时间
     */
    private boolean hasStartTimePassed() {
        // The start time is parsed in the device's default time zone. Text that does not match the
        // pattern counts as not yet started.
        String timeStr = livingResponse.getMain().getStartTime();
        Date startTime = null;
        boolean isAfter = false;
        try {
            startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStr);
            isAfter = new Date().after(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isAfter;
    }

    /**
     * Compares the selected line's status with lastStatus. Because lastStatus starts at "0", a
     * first status of "1" counts as a change. Any exception counts as no change.
     */
    private boolean isStreamChanged() {
        try {
            String currentStatus = getCurrentStatus2();
            Log.i("LivingListItemActivity", "当前流状态：" + currentStatus);
            if (!lastStatus.equals(currentStatus)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * lastStatus and currentLiveUrl are first taken from the selected line and the player gets
     * that URL; then liveState picks the view.
     */
    private void applyLiveStatus(LivingResponse livingResponse) {
        liveState = livingResponse.getMain().getStatus();
        lastStatus = getCurrentStatus2();
        currentLiveUrl = getCurrentLiveUrl();

        mVideoView.setVideoPath(currentLiveUrl);

        if (liveState == 1) {
            coverImage.setVisibility(View.VISIBLE);
            // While live, a streamType of 1 or a lastStatus of "1" plays the stream with status
            // 12. Anything else shows the host-away status 13.
            if (streamType == 1) {
                showLiveStatus(12);
            } else if (!TextUtils.isEmpty(lastStatus) && lastStatus.equals("1")) {
                showLiveStatus(12);
            } else {
                showLiveStatus(13);
            }
        } else if (liveState == 2) {
            //开始回放，选择回放流
            coverImage.setVisibility(View.GONE);
            // After the live ends, an empty playback URL for the selected line shows status 15.
            // Otherwise the URL switches to the playback stream, and status 16 follows only when
            // playback is allowed.
            if (videos != null && videos.size() > 0 && TextUtils.isEmpty(videos.get(currentLineIndex - 1).getAppPlaybackUrl())) {
                showLiveStatus(15);
            } else if (videos != null && videos.size() > 0) {
                currentLiveUrl = videos.get(currentLineIndex - 1).getAppPlaybackUrl();
                if (isPlayAllowed) {
                    mVideoView.setVideoPath(currentLiveUrl);
                    if (wakeLock != null && !wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    showLiveStatus(16);
                }
            }
        } else if (liveState == 0) {
            // Not started: state 2 shows the start time in the notice.
            coverImage.setVisibility(View.VISIBLE);
            showStateView(2);
        }
    }

    /**
     * Then sets currentLiveUrl to the selected line's live URL, replacing any playback URL
     * applyLiveStatus stored.
     */
    private void updateLineSelection(LivingResponse livingResponse) {
        if (livingResponse != null) {
            if (videos != null && videos.size() > 0) {
                currentLiveUrl = videos.get(currentLineIndex - 1).getAppLiveUrl();
            }
            // No lines gives the banner state 0. One to four lines all reach the player state 1,
            // since cases 2 and 3 fall through. More than four changes nothing.
            switch (videos.size()) {
                case 0:
                    showStateView(0);
                    break;
                case 1:
                    showStateView(1);
                    break;
                case 2:
                    showStateView(1);
                case 3:
                    showStateView(1);
                case 4:
                    showStateView(1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The branch sets the abstract text, but the next line hides the abstract in every case;
     * liveTitle likewise gets the response title and is then hidden.
     */
    private void updateTitle(LivingResponse livingResponse) {
        if (StringUtils.isBlank(livingResponse.getMain().getContent())) {
            picAbstract.setVisibility(View.GONE);
        } else {
            picAbstract.setVisibility(View.VISIBLE);
            picAbstract.setText(seeLiving.title);
        }
        picAbstract.setVisibility(View.GONE);
        liveTitle.setText(livingResponse.getMain().getTitle());
        liveTitle.setVisibility(View.GONE);
    }

    /**
     * The label is shown first, each case sets its text or leaves it null, and for a liveType of 0
     * it is hidden at the end.
     */
    private void showLiveStatus(int status) {
        String tipsText = null;
        liveStatus.setVisibility(View.VISIBLE);
        switch (status) {
            case 11:
                //未开始
                tipsText = "直播将于" + livingResponse.getMain().getStartTime() + "开始";
                break;
            case 12:
                //直播中，开始播放
                resumePlaybackIfNeeded();

                progressBar.setVisibility(View.GONE);
                liveStatus.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                // resumePlaybackIfNeeded may already have started the player when lastStatus is
                // "1"; this check keeps it from being reloaded.
                if (!mVideoView.isPlaying()) {
                    if (isPlayAllowed) {
                        mVideoView.setVideoPath(currentLiveUrl);
                        mVideoView.start();
                        isVideoPlaying = true;
                    }
                    if (wakeLock != null && !wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                }
                break;

            case 13:
                //直播中，直播员暂时离开
                progressBar.setVisibility(View.GONE);
                // Stops the player, marks it idle, releases the lock and hides the player so the
                // text shows.
                mVideoView.stopPlayback();
                isVideoPlaying = false;
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                mVideoView.setVisibility(View.GONE);
                tipsText = "直播员暂时离开";
                break;
            case 14:
                //进行中，选择切换
                mVideoView.stopPlayback();
                isVideoPlaying = false;
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                mVideoView.setVisibility(View.GONE);
                tipsText = "建议切换到线路继续观看直播";
                break;
            case 15:
                //已经结束，暂无回放
                progressBar.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                // Shows the header image, the same view as coverImage, in place of the player.
                headerImage.setVisibility(View.VISIBLE);
                tipsText = "直播已结束，稍后回来看精彩回放";
                mVideoView.stopPlayback();
                isVideoPlaying = false;
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                break;
            case 16:
                //已经结束，播放回放
                liveStatus.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                // The replay tag marks that the recorded stream is playing; the remaining steps
                // match case 12.
                playback_tag.setVisibility(View.VISIBLE);
                resumePlaybackIfNeeded();
                if (!mVideoView.isPlaying()) {
                    if (isPlayAllowed) {
                        mVideoView.setVideoPath(currentLiveUrl);
                        mVideoView.start();
                        isVideoPlaying = true;
                    }
                    if (wakeLock != null && !wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    playBtn.setImageResource(R.drawable.ic_media_pause);
                }

                break;
        }
        // Cases 12 and 16 leave tipsText null, which clears the label they have just hidden.
        liveStatus.setText(tipsText);
        if (liveType == 0) {
            liveStatus.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(EventMessage.CountsMessage message) {
        if (message != null) {
            CountsBean countsBean = message.countsBean;
            // The participant count is shown as the click count followed by a fixed suffix.
            liveTakeNum.setText(countsBean.getCountClick() + "人参加");
        }
    }

    @Override
    public void onCollectResult(String result) {
        // Only the exact string "true" counts as success, and the branch depends on the state
        // before the request. If the item was collected, it is removed and the collect button
        // shows; otherwise it is added, a task is submitted and the cancel button shows.
        if (!StringUtils.isBlank(result) && "true".equals(result)) {
            ActionRecorder.getInstance(app).recordCollect(newsId + "", this.fullNodeName);
            MobclickAgent.onEvent(context, "android_collect_news", this.fullNodeName);
            if (isCollected) {
                ToastUtils.show(context, "已从我的收藏中移除");
                collectBtn.setVisibility(View.VISIBLE);
                collectCancleBtn.setVisibility(View.GONE);
                isCollected = false;
                collectState = 0;
            } else {
                this.app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.COLLECT);
                ToastUtils.show(context, "收藏成功");
                collectBtn.setVisibility(View.GONE);
                collectCancleBtn.setVisibility(View.VISIBLE);
                isCollected = true;
                collectState = 1;
                MobclickAgent.onEvent(context, "add2Fav");
            }
        } else {
            ToastUtils.show(context, "收藏接口异常");
        }
        // Cleared on success and on failure, so the next tap can send a request again.
        isCollecting = false;

    }

    @Override
    public void disableCollectButtons() {
        // Both buttons ignore taps until updateCollectState makes them clickable again.
        collectBtn.setClickable(false);
        collectCancleBtn.setClickable(false);
    }

    @Override
    public void updateCollectState(boolean isCollected2) {
        // Sets isCollected, collectState and the visible button from the fetched state. For
        // example, true shows the cancel button, and the next request sends 1.
        collectBtn.setClickable(true);
        collectCancleBtn.setClickable(true);
        if (isCollected2) {
            isCollected = true;
            collectState = 1;
            collectBtn.setVisibility(View.GONE);
            collectCancleBtn.setVisibility(View.VISIBLE);

        } else {
            isCollected = false;
            collectState = 0;
            collectBtn.setVisibility(View.VISIBLE);
            collectCancleBtn.setVisibility(View.GONE);
        }

    }

    private void initTabIndicator() {

        // The navigator is built once; later calls only refresh it from the current data.
        if (commonNavigator == null) {
            mTablayout.setBackgroundColor(Color.WHITE);
            commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The tab count comes from the fragment list while the titles come from the
                    // adapter, so both must describe the same pages.
                    return fragments.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    ColoredTitleView titleView = new ColoredTitleView(context);
                    titleView.setText(pagerAdapter.getPageTitle(position));
                    titleView.setTextSize(18);
                    titleView.setmMinScale(1.0f);
                    titleView.setNormalColor(Color.BLACK);
                    titleView.setSelectedColor(Color.parseColor("#3E74F8"));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a title selects its page; ViewPagerHelper.bind keeps the
                            // indicator in step when the pager is swiped.
                            mViewPager.setCurrentItem(position);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    // A line height of 0 dp gives the indicator line no height.
                    indicator.setLineHeight(UIUtil.dip2px(LivingListItemDetailActivity.this.context, 0.0));
                    indicator.setColors(Color.parseColor("#3E74F8"));
                    return indicator;
                }
            });
            mTablayout.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mTablayout, mViewPager);
        } else {
            commonNavigator.notifyDataSetChanged();
        }
    }


    private class LivingPagerAdapter extends FragmentPagerAdapter {

        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching the three fragments added in initViewPager.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            // Position 0 is the live tab, 1 is comments, and any other position is the
            // introduction.
            if (position == 0) {
                title = "直播";
            } else if (position == 1) {
                title = "聊两句";
            } else {
                title = "简介";
            }
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initViewPager, so the list must be filled before the
            // adapter is set on the pager.
            return fragments.get(position);
        }
    }

    private void requestLiveDetail() {
        // Sends the server, user, news and site ids with sourceType "1" to ask whether the item is
        // already collected.
        detailPresenter.checkCollectState(app.serverUrl, userId, newsId, app.siteId, sourceType);
    }

    private String toHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Each byte becomes two uppercase hex digits. Masking with 0xFF maps negative bytes
            // into 0 to 255, so -1 gives "FF", and the bytes 0x0A, 0x7F give "0A7F".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


}
