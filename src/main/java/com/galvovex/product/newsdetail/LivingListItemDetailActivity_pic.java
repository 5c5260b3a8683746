/*
 * Activity that shows one live item as three swipeable tabs (live feed, comments and intro) under
 * a MagicIndicator tab strip, with collect, share, comment and back actions. initWithArguments
 * reads the launch Bundle into fields. initViews then reads the account, creates both presenters,
 * builds the fragments and pager from those fields, and asks the detail presenter for the collect
 * state, whose answer comes back through updateCollectState. A collect tap sends the current
 * collectState and sets the collecting flag, which onCollectResult clears after flipping the
 * buttons. Live data arrives later as a LiveDetailMessage on the main thread and updates liveType,
 * status and the video list.
 */
package com.galvovex.product.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.home.bean.LiveDetailMessage;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.product.newsdetail.fragments.DetailLivingInfoListFragment;
import com.galvovex.product.newsdetail.presenter.LivingDetailPresenter;
import com.galvovex.product.newsdetail.view.CollectCallback;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.ColoredTitleView;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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

public class LivingListItemDetailActivity_pic extends CommentBaseActivity implements View.OnClickListener, CollectCallback, DetailLivingFragment.LivingClickListener {
    /**
     * Static field assigned in initViews from R.id.image, so each new instance of this activity
     * overwrites the reference left by an earlier one.
     */
    public static ImageView coverImage;
    @Bind(R.id.tablayout)
    MagicIndicator mTablayout;
    @Bind(R.id.question_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.see_list_item_detail_comment)
    RelativeLayout seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @Bind(R.id.switch_mode_btn)
    ImageView switchBtn;
    //收藏按钮
    @Bind(R.id.collect_layout)
    View collectLayout;
    @Bind(R.id.img_btn_detail_collect)
    public View collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public View collectCancleBtn;
    @Bind(R.id.live_notic_layout)
    LinearLayout noticeLayout;
    @Bind(R.id.live_notic_time)
    TextView noticeTime;
    private String content;
    private LivingPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private DetailLivingFragment livingFragment;
    private LiveCommentListFragment commentFragment;
    private DetailLivingInfoListFragment infoListFragment;
    private SeeLiving seeLiving;
    private String fullNodeName;
    /**
     * Stays -1 until set from the liveType argument, and is overwritten by the main entity's type
     * in setData.
     */
    private int liveType = -1;
    private int newsId;
    /**
     * 1 when the liveStatus argument is 2, otherwise 0; passed to the live and intro fragments.
     */
    private int liveStatusType = 0;
    private PowerManager pm;
    private PowerManager.WakeLock wl;
    private List<LivingResponse.VideoEntity> videos = new ArrayList<>();
    private String auditType = "";
    private boolean showAnonymous = false;
    /**
     * getCurrentStatus3 subtracts 1 from this, so the default of 1 reads the first video.
     */
    private int currentIndexDefault = 1;//直播列表选中的item
    private CommonNavigator commonNavigator;
    private int status = -1;
    /**
     * Compared with the first video's status in isStatusChanged; while it stays "0", any other
     * status counts as a change.
     */
    private String lastStatus = "0";//里面的视频状态
    private int videoType = -1;
    private boolean discussEnabled;
    private LivingResponse livingResponse;//直播数据
    private LivingDetailPresenter detailPresenter;
    private Bundle bundleArgs;
    private String userId = "0";

    /**
     * collecting is set before a collect request and cleared only in onCollectResult, so taps in
     * between only show a toast.
     */
    private boolean collecting = false;   //是否正在收藏中，避免点击多次
    /**
     * 0 when not collected and 1 when collected, kept in step with collected and sent unchanged to
     * detailPresenter.collect.
     */
    private int collectState = 0;
    /**
     * Chooses between the remove and add branches in onCollectResult.
     */
    private boolean collected = false;
    private String sourceType = "1";
    /**
     * Remains -1 unless the launch Bundle carries a currentColumn; passed to
     * LivingDetailPresenter.
     */
    private int columnId = -1;
    private String columnIdText;
    private String sourceTypeText;

    /**
     * These view callbacks are empty, so loading and error reports from the presenters change
     * nothing on screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String commentId) {

    }

    @Override
    public void showException(String tag) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void initWithArguments(Bundle savedInstanceState) {
        // Keeps the very Bundle passed in; initFragments adds comment keys to it and hands it to
        // the comment fragment, which therefore also sees every launch argument.
        bundleArgs = savedInstanceState;
        seeLiving = (SeeLiving) savedInstanceState.getSerializable("seeLiving");
        content = savedInstanceState.getString("titleImageUrl", "");
        fullNodeName = savedInstanceState.getString("fullNodeName", "");
        liveType = savedInstanceState.getInt("liveType", -1);
        // getInt returns 0 when "newsid" is missing, so that id is then used for the presenter,
        // fragments and collect calls.
        newsId = savedInstanceState.getInt("newsid");
        int liveStatus = savedInstanceState.getInt("liveStatus", 0);//直播状态

        // For example, liveStatus 2 gives liveStatusType 1, while 0, 1 or a missing value gives 0.
        if (liveStatus == 2) {
            liveStatusType = 1;
        } else {
            liveStatusType = 0;
        }
        Column currentColumn = (Column) savedInstanceState.getSerializable("currentColumn");
        if (currentColumn != null) {
            columnId = currentColumn.getColumnId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a screen-bright wake lock with ON_AFTER_RELEASE; this method only creates it.
        pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "LivingListItemActivity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_list_item_detail_iv_tv;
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
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // userId keeps its "0" default when there is no account or member.
        account = getAccount();
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
        }

        presenter = new CommentPresenter2(this, app);
        // The detail presenter is attached to this view before loadLivingData runs, so its
        // collect-state answer has a view to report to.
        detailPresenter = new LivingDetailPresenter(columnId, newsId, false,false);
        detailPresenter.attachView(this);

        // initFragments reads seeLiving, newsId, liveStatusType and bundleArgs, so it relies on
        // initWithArguments having run first.
        initFragments();
        if (app.siteConfig != null) {
            ConfigResponse.Discuss discuss = app.siteConfig.getDiscuss();
            if (discuss != null) {
                auditType = discuss.getAuditType();//评论权限
                showAnonymous = discuss.isShowAnonymous();//匿名评论开关
            }
        }
        coverImage = (ImageView) findViewById(R.id.image);
        // auditType "2" hides the comment entry with INVISIBLE, which keeps its layout space; a
        // blank auditType leaves the layout's own visibility.
        if (!StringUtils.isBlank(auditType)) {
            if (!auditType.equals("2")) {
                seeListItemDetailComment.setVisibility(View.VISIBLE);
            } else {
                seeListItemDetailComment.setVisibility(View.INVISIBLE);
            }
        }

        loadLivingData();
    }

    private void loadLivingData() {
        //查询直播详情
        detailPresenter.checkCollectState(app.serverUrl, userId, newsId, ReaderApplication.siteId, sourceType);
    }

    @Override
    protected void initData() {
        // 注册EventBus
        EventBus.getDefault().register(this);
        // discussEnabled ends up true when either the general or the live discussion flag is true.
        discussEnabled = app.dataManager.discussEnabled;
        if (!discussEnabled)
            discussEnabled = app.dataManager.liveDiscussEnabled;
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        //直播
        livingFragment = new DetailLivingFragment();
        Bundle args = new Bundle();
        args.putSerializable("seeLiving", seeLiving);
        args.putInt("newsid", newsId);
        args.putInt("liveStatusType", liveStatusType);
        args.putInt("type_pic", 1);
        livingFragment.setArguments(args);

        //聊两句
        commentFragment = new LiveCommentListFragment();
        bundleArgs.putBoolean("showSubmitFrame", true);
        bundleArgs.putBoolean("canReply", false);
        // The comment tab is keyed by seeLiving.fileId rather than newsId, so seeLiving must be
        // present in the arguments.
        bundleArgs.putInt("newsid", Integer.valueOf(seeLiving.fileId));
        bundleArgs.putInt("source", 1);
        bundleArgs.putString("sourceType", "1");
        bundleArgs.putInt("type", 0);//直播为type-0
        bundleArgs.putInt("type_pic", 1);
        commentFragment.setArguments(bundleArgs);

        //简介
        infoListFragment = new DetailLivingInfoListFragment();
        Bundle args2 = new Bundle();
        args2.putSerializable("seeLiving", seeLiving);
        args2.putInt("newsid", newsId);
        args2.putInt("liveStatusType", liveStatusType);
        args2.putInt("type_pic", 1);
        infoListFragment.setArguments(args2);

        // Insertion order fixes the tab order that getPageTitle assumes: 0 live, 1 comments, 2
        // intro.
        fragments.add(livingFragment);
        fragments.add(commentFragment);
        fragments.add(infoListFragment);

        // The adapter is created before initIndicator because the title views read their text from
        // pagerAdapter.getPageTitle.
        pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        initIndicator();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page listener only logs the selected index.
                Log.d("getCurrentItem","= "+mViewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onLivingClick(int commentId) {
        // A tap on a comment in the live fragment becomes a reply: the parent id and reply flag
        // are set before the sheet opens, using the same sheet argument as anonymous commenting.
        this.parentId = commentId;
        isReplyToComment = true;
        initBottomSheet(true);
        dialog.show();
    }

    @Override
    @OnClick({R.id.img_btn_detail_collect,
            R.id.see_list_item_detail_back,
            R.id.see_list_item_detail_comment,
            R.id.see_list_item_detail_share,
            R.id.img_btn_detail_collect_cancle,
            R.id.switch_mode_btn
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_detail_collect://收藏
            case R.id.img_btn_detail_collect_cancle:
                // Logged-out users are sent to the login screen and no request is made; logged-in
                // users get at most one request in flight.
                if (ReaderApplication.isLoggedIn) {

                    if (!collecting) {
                        // The account is read again only when it is still null, so userId reflects
                        // the current member before the request.
                        if (account == null) {
                            account = getAccount();
                            userId = account.getMember().getUserid();
                        }
                        collecting = true;
                        // Sends collectState as it is now, 0 when not collected and 1 when
                        // collected; the button pair flips only after onCollectResult.
                        detailPresenter.collect(app.serverUrl, userId, ReaderApplication.siteId, sourceType, newsId, collectState);
                    } else
                        ToastUtils.show(context, "正在处理请稍后");
                } else {
                        startActivity(new Intent(context, NewLoginActivity.class));
                }
                break;
            case R.id.see_list_item_detail_back://返回
                finish();
                break;
            case R.id.see_list_item_detail_comment://评论
                account = getAccount();
                // With anonymous comments on, the sheet opens without any account check.
                if (showAnonymous) {//开启匿名评论
                    initBottomSheet(true);
                    dialog.show();
                } else {
                    if (account != null) {
                        initBottomSheet(false);
                        dialog.show();
                    } else {
                        ToastUtils.show(context, "请先登录");
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        startActivity(intent);
                        // return here ends the handler just as break would.
                        return;
                    }
                }
                break;
            case R.id.see_list_item_detail_share://分享
                onShareClick();
                break;
        }
    }

    public void onShareClick() {
        share(null);
    }

    public void share(String shareTo) {
        // The share is recorded before the seeLiving check below.
        ActionRecorder.getInstance(app).recordShare(seeLiving.fileId + "", fullNodeName);
        if (seeLiving != null) {
            // When no titleImageUrl was passed, the first attachment's url becomes the share image
            // and also fills content for later shares.
            if (seeLiving != null && seeLiving.attachments != null && seeLiving.attachments.size() > 0 && StringUtils.isBlank(content)) {
                content = seeLiving.attachments.get(0).url;
            }

            if (seeLiving != null) {
                sourceTypeText = seeLiving.content;
                // For example, shareUrl "S", newsId 12, fileId 34 and siteId 1 give
                // "S/12/34?site1".
                columnIdText = ReaderApplication.getInstance().shareUrl+"/" +newsId+"/"+ seeLiving.fileId + "?site" + ReaderApplication.siteId;
            }

            // Shares the title, seeLiving.content as text, an empty third argument, the image url
            // and the link built above; shareTo is null when called from the share button.
            ShareHelper.getInstance(context).share(
                    seeLiving.title,
                    sourceTypeText,
                    "",
                    content,
                    columnIdText,
                    shareTo);
        }
    }

    public String getCurrentStatus3() {
        int index = currentIndexDefault - 1;
        // With currentIndexDefault 1 the index is 0, so this returns the first video's status, or
        // "0" when the list is empty.
        return videos.size() >= 0 && index < videos.size() ? videos.get(index).getCurrentStatus() : "0";
    }

    @Override
    public void disableCollectButtons() {
        // Both buttons stay unclickable until updateCollectState re-enables them.
        collectBtn.setClickable(false);
        collectCancleBtn.setClickable(false);
    }

    @Override
    public void updateCollectState(boolean collected) {
        // Both buttons become clickable again, and only one of the pair is visible: the cancel
        // button when collected, the collect button otherwise.
        collectBtn.setClickable(true);
        collectCancleBtn.setClickable(true);
        if (collected) {
            this.collected = true;
            collectState = 1;
            collectBtn.setVisibility(View.GONE);
            collectCancleBtn.setVisibility(View.VISIBLE);
        } else {
            this.collected = false;
            collectState = 0;
            collectBtn.setVisibility(View.VISIBLE);
            collectCancleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollectResult(String data) {
        // Only the exact string "true" counts as success; anything else shows a toast and leaves
        // collected, collectState and the buttons unchanged.
        if (!StringUtils.isBlank(data) && "true".equals(data)) {
            // Both adding and removing are recorded and reported as collect events.
            ActionRecorder.getInstance(app).recordCollect(newsId + "", fullNodeName);
            MobclickAgent.onEvent(context, "android_collect_news", fullNodeName);
            if (collected) {
                ToastUtils.show(context, "已从我的收藏中移除");
                collectBtn.setVisibility(View.VISIBLE);
                collectCancleBtn.setVisibility(View.GONE);
                collected = false;
                collectState = 0;
            } else {
                // The collect task is submitted only when an item is added, not when it is
                // removed.
                app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.COLLECT);
                ToastUtils.show(context, "收藏成功");
                collectBtn.setVisibility(View.GONE);
                collectCancleBtn.setVisibility(View.VISIBLE);
                collected = true;
                collectState = 1;
                MobclickAgent.onEvent(context, "add2Fav");
            }
        } else {
            ToastUtils.show(context, "收藏接口异常");
        }
        // Cleared on both success and failure so the next tap can send a request again.
        collecting = false;
    }

    @Override
    public boolean onFlingRight(float velocityX, float velocityY) {
        boolean result = true;
        Log.d("flingToLeft","= "+mViewPager.getCurrentItem());
        // Finishes with the slide-right animation only in portrait on the first tab; every other
        // case returns false.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && mViewPager.getCurrentItem() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else
            result = false;
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(LiveDetailMessage liveDetailMessage) {
        if (liveDetailMessage != null) {
            // livingResponse is replaced even when it is null, before the early return below.
            livingResponse = liveDetailMessage.livingResponse;
            // A message without a response or main data is ignored. Videos are read only when
            // a config is present.
            if (livingResponse == null || livingResponse.getMain() == null) {
                return;
            }
            if (livingResponse.getMain().getConfig() != null) {
                // The video list is replaced only when a config is present; getVideos may return
                // null, which the next check covers.
                videos = livingResponse.getMain().getConfig().getVideos();
            }
            if (videos != null && videos.size() > 0) {
                // videoType comes from the first video only.
                videoType = videos.get(0).getType();
            }
            if (liveDetailMessage.livingResponse != null && liveDetailMessage.livingResponse.getMain() != null) {
                LivingResponse.MainEntity mainEntity = liveDetailMessage.livingResponse.getMain();
                if (mainEntity != null) {
                    // liveType and status are overwritten with the server's values for every
                    // message that has main data.
                    liveType = mainEntity.getType();
                    status = mainEntity.getStatus();
                }
            }
            // showLivingData runs only while dataLoaded is false and the item counts as published
            // or its stream status differs from lastStatus.
            if (!dataLoaded && needsRefresh()) {
                showLivingData();
            }
        }
    }

    private boolean pendingFlag = false;
    private boolean dataLoaded = false;

    private void showLivingData() {

        bindLivingData(livingResponse);
    }

    // 判断是否需要刷新数据
    private boolean needsRefresh() {
        // needsRefresh is true when the item is published or its stream status changed;
        // isStatusChanged is checked only when isPublished is false.
        return isPublished() || isStatusChanged();
    }

    // 判断稿件状态是否为0或开播时间已到
    private boolean isPublished() {
        // This local status is read from the response, not from the status field; a status of 0
        // counts as published.
        int status = livingResponse.getMain().getStatus();
        Log.i("LivingListItemActivity", "稿件状态：" + status);
        return status == 0 || isStartTimeReached();
    }

    // 判断开播时间是否已到
    private boolean isStartTimeReached() {
        String startTime = livingResponse.getMain().getStartTime();
        try {
            // startTime must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
            // zone; a string that fails to parse logs the error and yields false.
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
            Date now = new Date();
            if (now.after(start)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 其他情况不需要刷新
        return false;
    }

    // 判断当前状态是否与上次状态不同
    private boolean isStatusChanged() {
        try {
            // Any exception thrown here, such as from a null video list, is caught and treated as
            // no change.
            String status = getCurrentStatus3();
            Log.i("LivingListItemActivity", "当前流状态：" + status);
            if (!lastStatus.equals(status)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void bindLivingData(LivingResponse livingResponse) {
    }

    /**
     * Serves the prebuilt fragments list by position, with a fixed count of 3 that matches the
     * three fragments added in initFragments.
     */
    private class LivingPagerAdapter extends FragmentPagerAdapter {
        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "直播";
            } else if (position == 1) {
                return "聊两句";
            } else
                return "简介";
        }

        @Override
        public Fragment getItem(int postion) {

            // Returns the instances built in initFragments instead of creating new ones, so the
            // arguments set there are the ones the tabs use.
            return fragments.get(postion);
        }

    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // The first call builds the navigator and binds it to the pager; later calls only refresh
        // its titles.
        if (commonNavigator == null) {
            mTablayout.setBackgroundColor(Color.WHITE);
            commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // The title is created as ColoredTitleView so setmMinScale can be called; a
                    // minimum scale of 1 keeps titles at full size.
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView titleView = new ColoredTitleView(context);
                    titleView.setText(pagerAdapter.getPageTitle(index));
                    titleView.setTextSize(18);
                    ((ColoredTitleView) titleView).setmMinScale(1);
                    titleView.setNormalColor(Color.BLACK);
                    titleView.setSelectedColor(Color.parseColor("#3E74F8"));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title switches the pager to that tab's index.
                            mViewPager.setCurrentItem(index);
                        }
                    });

                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    // 0 dp converts to 0 px, so the line indicator is drawn with zero height.
                    indicator.setLineHeight(UIUtil.dip2px(LivingListItemDetailActivity_pic.this.context, 0));
                    indicator.setColors(Color.parseColor("#3E74F8"));
                    return indicator;
                }
            });
            mTablayout.setNavigator(commonNavigator);
            // Binding keeps the tab strip in step with pager scrolls and page changes.
            ViewPagerHelper.bind(mTablayout, mViewPager);
        } else {
            commonNavigator.notifyDataSetChanged();
        }
    }
}
