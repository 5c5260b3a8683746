/*
 * Shows one video news item. initViews builds presenters and reads account and site settings, and
 * initData then starts three independent loads: the detail, the comment count and the collect
 * state. Presenter callbacks feed one VideoListAdapter, which is created lazily by whichever of
 * showNewsDetail, showComments or showRecommendList arrives first. Bottom-bar taps go through
 * onClick to collect, share, comment input or the comment screen, while collecting, collected and
 * collectStatus are kept in step by updateCollectState and onCollectResult. A screen wake lock is
 * held from onResume to onPause, the player is released on pause and destroy, and choosing another
 * item reruns initViews and initData for the new id.
 */
package com.galvovex.product.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.adapter.CommentAdapter;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.CommentActivity;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.digital.util.ClickGuard;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.adapter.VideoListAdapter;
import com.galvovex.product.newsdetail.presenter.LivingDetailPresenter;
import com.galvovex.product.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.newsdetail.bean.VideoRecommendBean;
import com.galvovex.product.newsdetail.impl.VideoDetailPresenter;
import com.galvovex.product.newsdetail.view.CollectCallback;
import com.galvovex.product.newsdetail.view.CollectView;
import com.galvovex.product.newsdetail.view.NewsItemClickListener;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.presenter.SubscribePresenter2;
import com.galvovex.product.subscribe.view.SubscribeCallback;
import com.galvovex.product.subscribe.ui.SubscribeHelper;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceTextView;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

/**
 * Implements several callback interfaces so the presenters and the list adapter can report results
 * straight back into this screen.
 */
public class DetailVideoActivity extends CommentBaseActivity implements CommentAdapter.ReplyListener, CollectCallback,
        CollectView, NewsItemClickListener, SubscribeCallback {


    /**
     * Besides playing the video, the player class's static flag is written in playVideo and read
     * in onKeyDown.
     */
    @Bind(R.id.video_videoview)
    JCVideoPlayerStandard vVideoView;

    @Bind(R.id.video_progress)
    View mProgressView;
    @Bind(R.id.video_list)
    ListViewOfNews mListView;

    /**
     * Replaced by onNewsItemClick; every request and comment bundle reads the current value.
     */
    private int newsId;
    private int columnId;

    private VideoListAdapter videoAdapter;

    private NewsDetailPresenter newsDetailPresenter;
    private LivingDetailPresenter livingDetailPresenter;

    private NewsDetailResponse newsDetail;

    @Bind(R.id.img_btn_detail_share)
    public View shareBtn;

    @Bind(R.id.img_btn_detail_collect)
    public View collectBtn;

    @Bind(R.id.img_btn_detail_collect_cancle)
    public View collectCancleBtn;

    @Bind(R.id.img_btn_comment_publish)
    public View commontBtn;

    @Bind(R.id.img_btn_detail_speak)
    public View speakCommontBtn;

    @Bind(R.id.img_btn_commont_viewer)
    View imgBtnCommontViewer;

    @Bind(R.id.img_detail_praise)
    public View praiseBtn;

    @Bind(R.id.img_detail_praise_cancle)
    public View praiseCancleBtn;


    @Bind(R.id.iv_less_ten)
    ImageView iv_less;

    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;

    @Bind(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;

    @Bind(R.id.content_view_audio)
    FrameLayout frame_audio;

    @Bind(R.id.tv_detailed_comment_num)
    TypefaceTextView commentNumText;

    @Bind(R.id.comment_list_layout)
    LinearLayout commentListLayout;

    /**
     * Keeps "0" when no member is logged in, and that value is then sent with the collect and
     * collect-state requests.
     */
    private String userId = "0";
    private String userName;
    private String tempText = "";
    private String tempTitle = "";
    private String deviceId = "";
    /**
     * Mirrors collected as 1 or 0 and is sent with each collect request; both values are always
     * assigned together.
     */
    private int collectStatus = 0;
    private boolean collected = false;
    private String sourceType = "0";
    /**
     * Set when a collect request is sent and cleared only in onCollectResult. A tap during that
     * window shows a wait toast instead of sending a second request, and if no result ever arrives
     * the flag stays set.
     */
    private boolean collecting = false;

    private String leftImageUrl;
    private String nodeName;
    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;
    private boolean stopVideoOnResume = false;
    private boolean isPaused = false;
    private SubscribePresenter2 subscribePresenter2 = null;
    /**
     * When true, the first recommend list that arrives scrolls the list once and then clears this
     * flag.
     */
    private boolean fromList = false;

    /**
     * Comes from the site's discussion config; the value "2" hides the comment buttons, and a
     * blank value leaves their layout visibility alone.
     */
    private String auditType = "";
    /**
     * When true, comment input opens without a login check.
     */
    private boolean showAnonymous = false;

    private FollowPresenter followPresenter;

    private SubscribePresenter subscribePresenter;

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void initWithArguments(Bundle bundle) {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A null bundle leaves the defaults in place; missing int keys read as 0 and the flag
        // reads as false.
        if (bundle != null) {
            columnId = bundle.getInt("column_id");
            newsId = bundle.getInt("news_id");
            nodeName = bundle.getString("fullNodeName");
            leftImageUrl = bundle.getString("leftImageUrl");
            fromList = bundle.getBoolean("isFromList", false);
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // Also called again from onNewsItemClick, so each call builds fresh presenters for the
        // current newsId and columnId and attaches them to this view.
        deviceId = DensityUtil.getDeviceId(context);

        // The presenter captures newsId when it is constructed, which is why switching items has
        // to rebuild it.
        newsDetailPresenter = new VideoDetailPresenter(this, newsId, app, columnId);
        livingDetailPresenter = new LivingDetailPresenter(columnId, newsId,false,false);
        followPresenter=new FollowPresenter(context,  app);
        followPresenter.attachView(this);
        subscribePresenter2 = new SubscribePresenter2(context, app);
        subscribePresenter = new SubscribePresenter(context, app);
        subscribePresenter.attachView(this);
        presenter = new CommentPresenter2(this, app);
        livingDetailPresenter.attachView(this);


        mListView.setDivider(null);

        // For a guest, account is null and userId keeps its current value, which is "0" on first
        // entry.
        account = getAccount();
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
            userName = account.getMember().getUsername();
        }

        if (app.siteConfig != null) {
            ConfigResponse.Discuss discuss = app.siteConfig.getDiscuss();
            if (discuss != null) {
                auditType = discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }
        }


        //根据配置进行显示控制
        if (!StringUtils.isBlank(auditType)) {
            // For example, "1" makes both comment buttons visible and "2" makes them INVISIBLE,
            // which keeps their layout space.
            if (!auditType.equals("2")) {
                commontBtn.setVisibility(View.VISIBLE);
                imgBtnCommontViewer.setVisibility(View.VISIBLE);
            } else {
                commontBtn.setVisibility(View.INVISIBLE);
                imgBtnCommontViewer.setVisibility(View.INVISIBLE);
            }
        }

        // This is a second back control; the other, lldetail_back, finishes through onClick.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Bind(R.id.video_detail_back)
    ImageView back;

    @Override
    protected void initData() {
        // The three requests run independently and their replies may come back in any order, so
        // each display callback copes with the adapter not existing yet.
        newsDetailPresenter.loadNewsDetail();
        loadCommentCount();
        loadDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailvideo;
    }

    @Override
    public void showLoading() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onCommentSuccess(String msg) {

    }

    @Override
    public void onCommentError(String msg) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void playVideo(String url) {
        // The thumbnail is loaded only when leftImageUrl is not blank, with a default drawable
        // used if loading fails. Playback then starts at once without waiting for a tap.
        vVideoView.setUp(url, 0, "");
        if (!StringUtils.isBlank(leftImageUrl)) {
            Glide.with(context).load(leftImageUrl).centerCrop().error(R.drawable.list_image_default).crossFade().into(vVideoView.thumbImageView);
        }

        vVideoView.startVideo();

        // Cleared right after playback starts; onKeyDown reads it to choose between the player's
        // back handling and finishing the screen.
        JCVideoPlayerStandard.O = false;
    }


    @Override
    public void showRecommendList(List<VideoRecommendBean> recommendList) {
        // If this callback arrives first, it creates the adapter with only the recommend list and
        // passes nulls for the comments; newsDetail may also still be null at that point.
        if (videoAdapter == null) {
            videoAdapter = new VideoListAdapter(this, recommendList, null, this, newsDetail, followPresenter,subscribePresenter,this);
            mListView.setAdapter(videoAdapter);
        } else {
            videoAdapter.setRecommendList(recommendList);
            videoAdapter.notifyDataSetChanged();
        }
        // Runs only once per launch from a list. For example, with 3 recommended items the list
        // jumps to position 5.
        if (mListView != null && fromList) {
            fromList = false;
            if (recommendList != null)
                mListView.setSelection(recommendList.size() + 2);
        }
    }

    @Override
    public void showComments(List<Comment> commentList) {
        if (videoAdapter == null) {
            videoAdapter = new VideoListAdapter(this, null, commentList, this, newsDetail, followPresenter,subscribePresenter,this);
            mListView.setAdapter(videoAdapter);
        } else {
            videoAdapter.setComments(commentList);
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNewsDetail(NewsDetailResponse detail) {
        // A null detail is ignored, so the previous newsDetail and adapter content stay as they
        // were.
        if (detail != null) {
            newsDetail = detail;
            if (videoAdapter == null) {
                videoAdapter = new VideoListAdapter(this, null, null, this, detail,followPresenter,subscribePresenter,this);
                mListView.setAdapter(videoAdapter);
            } else {
                // The update path also passes leftImageUrl and nodeName, which the constructor
                // path does not receive.
                videoAdapter.setDetailData(detail, leftImageUrl, nodeName);
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNewsItemClick(int newsId, String path) {
        // Clearing newsDetail and the adapter makes the next callbacks build a new adapter.
        // Releasing the player before reinitialising stops the old video before the new one is set
        // up.
        this.newsId = newsId;
        this.leftImageUrl = path;
        newsDetail = null;
        videoAdapter = null;
        vVideoView.release();
        initViews();
        initData();
    }


    @OnClick({R.id.lldetail_back, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_collect, R.id.img_btn_detail_share, R.id.img_btn_commont_viewer, R.id.img_btn_comment_publish, R.id.img_btn_detail_speak})
    public void onClick(View v) {
        // Reached from the bound debouncing listeners; each case picks its own guard against
        // repeated taps.
        switch (v.getId()) {
            case R.id.lldetail_back:
                finish();
                break;
            case R.id.img_btn_detail_share:
                // Share is guarded by a time-based click check, while collect is guarded by the
                // collecting flag instead.
                if (!ClickGuard.isFastClick()) {
                    share();
                }
                break;
            case R.id.img_btn_detail_collect:
            // Both the collect and cancel buttons send the same request, and collectStatus tells
            // the server which state the item is currently in.
            case R.id.img_btn_detail_collect_cancle:
                if (!collecting) {
                    collecting = true;
                    livingDetailPresenter.collect(app.serverUrl, userId, ReaderApplication.siteId, sourceType, newsId, collectStatus);
                } else {
                    ToastUtils.show(context, "正在处理请稍后");
                }
                break;
            case R.id.img_btn_comment_publish:
            case R.id.img_btn_detail_speak:
                //评论,根据配置来决定
                if (ClickGuard.isFastClick()) {
                    return;
                }
                account = getAccount();
                // The anonymous path skips the login check. Both paths do nothing until newsDetail
                // has loaded, because openCommentInput reads its title.
                if (showAnonymous) {
                    if (null != newsDetail) {
                        // Arguments are stored first and the sheet is then built and shown; false
                        // here, against true in onReplyClick, marks this as a plain comment rather
                        // than a reply.
                        openCommentInput();
                        initBottomSheet(false);
                        dialog.show();
                    }
                } else {
                    if (account != null) {
                        if (null != newsDetail) {
                            openCommentInput();
                            initBottomSheet(false);
                            dialog.show();
                        }
                    } else {
                        ToastUtils.show(context, "请先登录");
                        startActivity(new Intent(context, NewLoginActivity.class));
                    }
                }
                break;
            case R.id.img_btn_commont_viewer:
                //查看评论
                if (ClickGuard.isFastClick()) {
                    return;
                }
                openCommentActivity(false);
                break;

        }
    }

    /**
     * Dereferences newsDetail, so each caller checks it for null first. The bundle matches
     * openCommentActivity's, except that isInput is always true.
     */
    private void openCommentInput() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", true);
        bundle.putInt("newsid", newsId);
        bundle.putInt("source", 0);
        bundle.putInt("type", 0);
        bundle.putBoolean("isPdf", false);
        bundle.putString("imageUrl", leftImageUrl);
        bundle.putString("title", newsDetail.title);
        bundle.putString("fullNodeName", nodeName);
        setArguments(bundle);
    }

    public void share() {
        shareArticle(null);
    }

    /**
     * The share is counted in both recorders even when newsDetail is null and nothing is shared.
     * With newsId 42 and siteId 1, the link ends in /42?site1.
     */
    public void shareArticle(String platform) {
        //分享统计
        ActionRecorder.getInstance(app).recordShare("" + newsId, nodeName);
        ReadRecordManager.getInstance(app).recordShare("" + newsId, nodeName);
        if (newsDetail != null) {
            ShareHelper.getInstance(this).share(newsDetail.title,  newsDetail.attAbstract.toString(), "", leftImageUrl, app.shareUrl + "/" + newsId + "?site" + ReaderApplication.siteId, platform);
        }
    }

    /**
     * Does nothing while the detail has not loaded.
     */
    public void openCommentActivity(boolean isInput) {
        if (null != newsDetail) {
            Intent intent = new Intent(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            bundle.putInt("newsid", newsId);
            bundle.putInt("source", 0);
            bundle.putInt("type", 0);
            bundle.putBoolean("isPdf", false);
            bundle.putString("imageUrl", leftImageUrl);
            bundle.putString("title", newsDetail.title);
            bundle.putString("fullNodeName", nodeName);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player instance, not only vVideoView.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // Playback is released here, and onResume does not restart it.
        vVideoView.release();

        // The null check covers a pause that comes before any resume has created the lock.
        if (wakeLock != null)
            wakeLock.release();
    }


    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new lock is created and acquired on each resume and released in onPause, which keeps
        // the screen bright while the screen is in front. ON_AFTER_RELEASE keeps the screen on for
        // a short time after release.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "DetailVideoActivity");
        wakeLock.acquire();

        if (stopVideoOnResume) {
            stopVideoOnResume = false;
            vVideoView.release();
        }
    }


    private void loadDetail() {
        // Sends userId, which is "0" for guests, along with the site id and sourceType.
        livingDetailPresenter.checkCollectState(app.serverUrl, userId, newsId, ReaderApplication.siteId, sourceType);
    }

    /**
     * 文章评论数
     */
    public void loadCommentCount() {
        NewsCommentService.getInstance().getCommentCount(app.homeUrl, newsId, 0, new RequestCallback() {
            @Override
            public void onSuccess(Object s) {
                setCommentCount((String) s);
            }

            @Override
            public void onFail(Object e) {
                hideCommentCount(null);
            }

            @Override
            public void onStart() {

            }

            public void setCommentCount(String count) {
                // For example, "15" shows the number and hides iv_less, while "10" or "7" hides
                // the number and shows iv_less. Null or empty input changes nothing, and a
                // non-numeric string makes parseInt throw NumberFormatException.
                if (null != count && count.length() > 0) {
                    if (Integer.parseInt(count) > 10) {
                        commentNumText.setVisibility(View.VISIBLE);
                        iv_less.setVisibility(View.GONE);
                        commentNumText.setText(count);
                    } else {
                        commentNumText.setVisibility(View.GONE);
                        iv_less.setVisibility(View.VISIBLE);
                    }
                }

            }

            public void hideCommentCount(String s) {
                // A failed request shows the same state as a count of ten or fewer.
                if (null != commentNumText) {
                    commentNumText.setVisibility(View.GONE);
                    iv_less.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    @Override
    public boolean onFlingRight(float distanceX, float distanceY) {
        boolean result = false;
        // A right swipe closes the screen only in portrait, with a slide-right animation, and
        // returns true to mark the gesture handled; in landscape it returns false.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            result = true;
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return result;
    }

    @Override
    public void disableCollectButtons() {
        // Both toggle buttons are disabled together, and updateCollectState re-enables them.
        collectBtn.setClickable(false);
        collectCancleBtn.setClickable(false);
    }

    @Override
    public void updateCollectState(boolean result) {
        // Re-enables the buttons before applying the state. When result is true, the cancel button
        // is shown with collectStatus 1; otherwise the collect button is shown with 0.
        collectBtn.setClickable(true);
        collectCancleBtn.setClickable(true);
        if (result) {
            collected = true;
            collectStatus = 1;
            collectBtn.setVisibility(View.GONE);
            collectCancleBtn.setVisibility(View.VISIBLE);
        } else {
            collected = false;
            collectStatus = 0;
            collectBtn.setVisibility(View.VISIBLE);
            collectCancleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollectResult(String result) {
        // Only the exact string "true" counts as success. Anything else shows an error toast and
        // leaves the state unchanged, and collecting is cleared in both cases.
        if (!StringUtils.isBlank(result) && "true".equals(result)) {
            //添加到统计表
            ActionRecorder.getInstance(app).recordCollect("" + newsId, nodeName);
            MobclickAgent.onEvent(context, "android_collect_news", nodeName);
            // The state before the flip decides the outcome: if collected was true, the item is
            // removed and collectStatus becomes 0.
            if (collected) {
                ToastUtils.show(context, "已从我的收藏中移除");
                collectBtn.setVisibility(View.VISIBLE);
                collectCancleBtn.setVisibility(View.GONE);
                collected = false;
                collectStatus = 0;
            } else {
                // Task submission and the add2Fav event happen only when adding, not when
                // removing.
                app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.COLLECT);
                ToastUtils.show(context, "收藏成功");
                collectBtn.setVisibility(View.GONE);
                collectCancleBtn.setVisibility(View.VISIBLE);
                collected = true;
                collectStatus = 1;
                MobclickAgent.onEvent(context, "add2Fav");
            }
        } else {
            ToastUtils.show(context, "收藏接口异常");
        }
        collecting = false;
    }

    public void onSubscribeStart() {

    }

    @Override
    public void onFollowResult(HashMap<String, String> result) {
        // submitting is reset before any checks, so a null or empty result still unblocks the
        // adapter.
        videoAdapter.submitting = false;
        if (result != null && result.size() > 0) {
            if (result.containsKey("code")) {
                // Only code 1 counts as success. A map without a "code" key leaves the adapter
                // unchanged and shows no toast.
                if (MapUtils.getInt(result, "code") == 1) {
                    ToastUtils.show(context, "关注成功");
                    videoAdapter.setFollowed(true);
                    // 更新订阅的缓存数据
                    Account account = getAccount();
                    // This local shadows the field and is recomputed from the current account,
                    // falling back to "0" for guests.
                    String userId = ((account == null || account.getMember() == null) ? "0" : account.getMember().getUserid());
                    subscribePresenter2.refreshSubscriptions(userId, app.cityName);
                } else {
                    ToastUtils.show(context, "关注失败");
                    videoAdapter.setFollowed(false);
                }
                videoAdapter.notifyDataSetChanged();
            }
        }

    }

    public void onSubscribeFinish() {

    }

    @Override
    public void onUnfollowResult(HashMap<String, String> result) {
        videoAdapter.submitting = false;
        if (result != null && result.size() > 0) {
            if (result.containsKey("code")) {
                if (MapUtils.getInt(result, "code") == 1) {
                    ToastUtils.show(context, "取消成功");
                    videoAdapter.setFollowed(false);
                    // 更新订阅的缓存数据
                    Account account = getAccount();
                    String userId = ((account == null || account.getMember() == null) ? "0" : account.getMember().getUserid());
                    subscribePresenter2.refreshSubscriptions(userId, app.cityName);
                } else {
                    ToastUtils.show(context, "取消失败");
                    // When the unfollow fails, the adapter is set back to followed.
                    videoAdapter.setFollowed(true);
                }
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFollowState(Boolean isFollowed) {
        // The follow state can arrive before any adapter exists; in that case it is dropped.
        if (videoAdapter != null) {
            videoAdapter.setFollowed(isFollowed);
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubscribeResult(String method, XYSelfMediaBean.XYEntity tempColumn, HashMap<String, String> result) {
        // method is compared exactly with "Add" and "Cancle". A successful result adds to
        // app.selfMediaList or removes through SubscribeHelper, and then refreshes the cached
        // subscriptions. A null or empty map shows a request-failed toast, and a map without
        // "success" shows nothing.
        videoAdapter.submitting = false;
        if (result != null && result.size() > 0) {

            if (result.containsKey("success")) {
                String success = result.get("success");
                if (!StringUtils.isBlank(success) && "true".equals(success)) {
                    if ("Add".equals(method)) {
                        ToastUtils.show(context, "关注成功");
                        Log.i("DetailVideoActivity", "onPostExecute: tempColumn:" + tempColumn);
                        app.selfMediaList.add(tempColumn);
                    } else if ("Cancle".equals(method)) {
                        ToastUtils.show(context, "取消关注成功");
                        Log.i("DetailVideoActivity", "onPostExecute: tempColumn:" + tempColumn);
                        SubscribeHelper.remove(tempColumn);
                    }
                    // 更新订阅的缓存数据
                    Account account = getAccount();
                    String userId = ((account == null || account.getMember() == null) ? "0" : account.getMember().getUserid());
                    subscribePresenter2.refreshSubscriptions(userId, app.cityName);
                    videoAdapter.notifyDataSetChanged();
                } else {
                    if ("Add".equals(method)) {
                        ToastUtils.show(context, "关注失败，请重试");
                    } else if ("Cancle".equals(method)) {
                        ToastUtils.show(context, "取消关注失败，请重试");
                    }
                }
            }
        } else {
            ToastUtils.show(context, "请求失败");
        }
    }

    @Override
    public void onReplyClick(Object item) {
        if (null == newsDetail) {
            return;
        }
        // item is cast to Comment without a check, and the reply target label is built from the
        // formatted user name.
        Comment comment = (Comment) item;
        setCommentTarget(comment, "回复 " + DensityUtil.formatUserName(comment.getUserName()), true, "0");
        openCommentInput();
        initBottomSheet(true);
        dialog.show();
    }


    /**
     * Back never reaches super. When JCVideoPlayerStandard.O is true, JCVideoPlayerStandard.backPress()
     * runs and the activity stays open; otherwise the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("DetailVideoActivity", "onKeyDown: currentScreen:" + JCVideoPlayerStandard.O);
            if (JCVideoPlayerStandard.O) {
                JCVideoPlayerStandard.backPress();
            } else {
                finish();
            }
            return false;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
