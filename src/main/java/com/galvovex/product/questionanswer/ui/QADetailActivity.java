/*
 * Shows one question and its answers in a scrolling list, with a bottom bar to ask a follow-up or
 * share. initViews registers for login events, creates the follow presenter and the action
 * presenter, and asks the action presenter to load the detail for fileId. The callbacks
 * onMainBeanLoaded, onAnswersLoaded and onMoreAnswersLoaded update the shared fields mainBean,
 * answerList, pageNumber and canLoadMore, and push them into one adapter through setupAdapter.
 * Follow results reach the adapter through showFollowed and showUnfollowed. Video playback is
 * paused and resumed with the activity lifecycle.
 */
package com.galvovex.product.questionanswer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.view.CollectView;
import com.galvovex.product.questionanswer.adapter.QADetailAdapter;
import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.presenter.QAActionListener;
import com.galvovex.product.questionanswer.view.QADetailView;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.ScreenUtil;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.listvideo.VideoMediaController;
import com.galvovex.product.widget.listvideo.VideoPlayerManager;
import com.galvovex.product.widget.listvideo.VideoSuperPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QADetailActivity extends QACommitBaseActivity implements View.OnClickListener,
        CollectView, QACommitBaseActivity.RefreshListener, QADetailView {

    @Bind(R.id.active_listview)
    ListViewOfNews activeListview;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.stabar)
    View StabarView;
    @Bind(R.id.qadetail_help_image)
    ImageView helpImageView;
    @Bind(R.id.recall_empty)
    View recall_empty;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;

    /**
     * Created once by setupAdapter and reused afterwards; several methods skip their work while it
     * is still null.
     */
    QADetailAdapter adapter = null;

    /**
     * Id of the question to show. It stays "-1" when readArguments finds no bundle, and initViews
     * passes it to loadDetail.
     */
    private String fileId = "-1";

    /**
     * 如果fromFullScreen=true那么播放器开始播放
     **/
    private boolean fromFullScreen;

    private QADetailListBean.MainBean mainBean;

    /**
     * The same list instance is handed to the adapter on every setupAdapter call and is changed in
     * place, so clearing or appending here changes what the adapter shows.
     */
    private ArrayList<QADetailListBean.ListBean> answerList = new ArrayList<>();

    /**
     * Page number passed to loadMore. onAnswersLoaded resets it to 1, and each non-empty extra
     * page increments it.
     */
    private int pageNumber;
    private boolean canLoadMore;
    /**
     * Tracks whether the transparent status bar is showing, so the scroll callbacks change the bar
     * only on a transition and not on every scroll event.
     */
    private boolean isStatusBarShown = true;

    //分享使用
    private Bitmap shareBitmap;
    //用户信息
    private FollowPresenter followPresenter;
    private Account.MemberEntity memberEntity;
    /**
     * The current user's id. It is null until initViews finds an account or a login event arrives,
     * and it is sent as myId in follow checks.
     */
    private String myUserId;

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        //沉侵式状态栏使用
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        return R.layout.activity_qa_deatil;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Looks first for a serialized list bean under "QAListBean" and takes its file id.
        // Otherwise it falls back to the "qaDetailFileId" string, with "-1" as the default. With a
        // null bundle, fileId keeps its initial "-1".
        if (null != savedInstanceState) {
            QuestionAnswerListBean mainBean = (QuestionAnswerListBean) savedInstanceState.getSerializable("QAListBean");
            if (mainBean != null) {
                fileId = mainBean.getFileId() + "";// 正文Id
            } else {
                fileId = savedInstanceState.getString("qaDetailFileId", "-1");
            }
        }
    }

    @Override
    protected void initViews() {
        JCVideoPlayer.O = false;
        // Registering delivers the latest sticky login events at once, before the presenters below
        // exist. That is why the login handlers check the presenters and the adapter for null.
        EventBus.getDefault().register(this);

        Account account = app.getAccount();
        if (account != null) {
            memberEntity = account.getMember();
        }
        if (memberEntity != null) {
            myUserId = memberEntity.getUserid();
        }

        showHelpImage();
        activeListview.setQa(true);

        // On scrolling, the status bar gets a solid color once; back at the top it returns to
        // transparent. Each change is guarded by isStatusBarShown.
        activeListview.setStabarcolor(new ListViewOfNews.ScrollListener() {
            @Override
            public void onScrolling() {
                if (isStatusBarShown) {
                    isStatusBarShown = false;
                    ScreenUtil.setStatusBarColor(QADetailActivity.this, 0xff888888, 100);
                }
            }

            @Override
            public void onScrollTop() {
                if (!isStatusBarShown) {
                    isStatusBarShown = true;
                    setTransparentStatusBar();
                }
            }
        });

        followPresenter = new FollowPresenter(context, app);
        followPresenter.attachView(this);

        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        bindListView(activeListview, this);
        // The presenter must exist before setupAdapter, because the adapter is constructed with
        // it.
        presenter = new QAActionListener(this.app, this, this, context);
        presenter.loadDetail(fileId);
        setupAdapter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Passes the list bean under the same "QAListBean" key that readArguments looks up.
     */
    public static void start(Context context, QuestionAnswerListBean mainBean) {
        Intent intent = new Intent(context, QADetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("QAListBean", mainBean);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void setupAdapter() {
        // The first call creates the adapter and makes it both the scroll listener and the list
        // adapter; mainBean may still be null then. Later calls only re-push mainBean and
        // answerList and refresh the list.
        if (adapter == null) {
            adapter = new QADetailAdapter(context, app, activeListview, presenter, this);
            adapter.setMainBean(mainBean);
            adapter.setAnswerList(answerList);

            activeListview.setOnScrollListener(adapter);
            activeListview.setAdapter(adapter);

        } else {
            adapter.setMainBean(mainBean);
            adapter.setAnswerList(answerList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnswersLoaded(ArrayList<QADetailListBean.ListBean> arrayList) {
        // A null or empty result keeps the previous answers but still resets paging and turns off
        // load-more. For 10 answers, the list is replaced, pageNumber becomes 1 and canLoadMore
        // becomes true.
        if (arrayList != null && arrayList.size() > 0) {
            answerList.clear();
            answerList.addAll(arrayList);
        }
        pageNumber = 1;
        canLoadMore = arrayList != null && arrayList.size() > 0;

        setupAdapter();

        hideLoading();
    }

    @Override
    public void showCollectState() {
    }

    @Override
    public void onMainBeanLoaded(final QADetailListBean.MainBean _mainBean) {
        // A null bean leaves every field unchanged and only hides the loading bar.
        if (_mainBean != null) {
            this.mainBean = _mainBean;

            // 记录用户行为，文章打开
            ActionRecorder.getInstance(app).record(mainBean.getFileId() + "", "问答", false);

            // 记录本地用户浏览历史
            ReadRecordManager.getInstance(app).record(this.mainBean.getFileId() + "", ReadRecordManager.TYPE_QA,
                    ReadRecordManager.ACTION_READ);
            ReadRecordManager.getInstance(app).keepQa(mainBean);

            //加载图片bitmap,用于分享
            Glide.with(this)
                    .load(mainBean.getPicTitle())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(99, 99) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            shareBitmap = resource;
                            ShareHelper.getInstance(context).setShareBitmap(shareBitmap);
                        }
                    });

            // Guarantees the adapter exists before setCurrentUserId.
            setupAdapter();
            adapter.setCurrentUserId(myUserId);

            //获取用户信息等
            HashMap<String, String> hashMap = new HashMap<>();
            // myUserId is null here when no account was found, and the map stores it as is.
            hashMap.put("myId", myUserId);
            hashMap.put("userId", "" + mainBean.getUserID());
            followPresenter.checkFollow(hashMap);
        }

        hideLoading();
    }

    @Override
    public void onMoreAnswersLoaded(ArrayList<QADetailListBean.ListBean> arrayList) {
        // Trace: after the first page, pageNumber is 1, so onLoadMore requests page 1; a non-empty
        // result appends and makes it 2. An empty or null page turns load-more off and hides the
        // loading bar. A non-empty page does not call hideLoading.
        if (arrayList != null && arrayList.size() > 0) {
            answerList.addAll(arrayList);
            pageNumber++;
            setupAdapter();
        } else {
            canLoadMore = false;
            hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void onCollectResult(String str) {
    }

    @Override
    public void onShareResult(String str) {
    }

    @OnClick({R.id.ask_bottom_questionanswer_detail, R.id.share_bottom_questionanswer_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_bottom_questionanswer_detail:
                // The bottom sheet is built on the first tap, even when the user then turns out to
                // be logged out.
                if (bottomSheet == null) {
                    initBottomSheet(false);
                }
                if (app.getAccount() == null) {
                    ToastUtils.show(context, "请先登录");
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    setAskRootId();
                    bottomSheet.show();
                }
                break;

            case R.id.share_bottom_questionanswer_detail:
                shareQA();
                break;
        }
    }

    private void setAskRootId() {
        // Without a loaded mainBean, the bundle stays empty and no rootid reaches the sheet.
        final Bundle bundle = new Bundle();
        if (mainBean != null) {
            bundle.putString("rootid", "" + mainBean.getFileId());
        }
        setArguments(bundle);
    }

    @Override
    public void onRefresh() {

    }

    //For loadMore
    @Override
    public void onLoadMore() {
        // New pages are requested only while the last result was non-empty.
        if (canLoadMore) {
            presenter.loadMore(pageNumber);
        }
    }

    @Override
    public void onCancelCollectResult() {

    }

    public void shareQA() {
        share(null);
    }

    // Share Activity
    public void share(String commentCount) {
        // Nothing is recorded or shared until the main bean has loaded.
        if (mainBean != null) {
            // 记录用户行为，文章分享
            ActionRecorder.getInstance(app).recordShare(mainBean.getFileId() + "", "问答");

            ReadRecordManager.getInstance(app).record(this.mainBean.getFileId() + "", ReadRecordManager.TYPE_QA,
                    ReadRecordManager.ACTION_SHARE);

            app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.SHARE);

            // With fileId 123 and siteId 5 this yields shareUrl + "/123?site5".
            String shareUrl = app.shareUrl + "/" + this.mainBean
                    .getFileId() + "?site" + ReaderApplication.siteId;
            String shareImgUrl = mainBean.getPicTitle();

            // Hands over whatever bitmap Glide has delivered so far; it is null if the load has
            // not completed.
            ShareHelper.getInstance(context).setShareBitmap(shareBitmap);
            ShareHelper.getInstance(context).share(mainBean.getTitle(), mainBean.getTitle(), "IsQA",
                    shareImgUrl, shareUrl, commentCount);

        }
    }

    @Override
    protected void onResume() {
        // Any exception here, such as the adapter or its player not existing yet, is printed and
        // ignored, so super.onResume still runs.
        try {
            final VideoSuperPlayer videoSuperPlayer = adapter.videoPlayer;
            // fromFullScreen comes from onActivityResult. When it is true, the adapter's player
            // resumes. Otherwise the shared media player is pointed back at this player's surface
            // and started, and its controller is marked as playing.
            if (fromFullScreen) {
                adapter.videoPlayer.resumePlay();
            } else {
                VideoPlayerManager.getMediaPlayer().setSurface(videoSuperPlayer.surface);
                VideoPlayerManager.start();
                videoSuperPlayer.mediaController.setPlayState(VideoMediaController.PlayState.PLAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the players of both video libraries before the activity pauses.
        JCVideoPlayer.releaseAllVideos();
        VideoPlayerManager.pauseVideoPlayer();
        super.onPause();
    }


    @Override
    public void onFollowStart() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: result 1 sets fromFullScreen, result 2 clears it, and
        // any other result leaves it unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == 1)
                    fromFullScreen = true;
                else if (resultCode == 2)
                    fromFullScreen = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onFollowResult(HashMap<String, String> arrayList) {
        // A null or empty map, or one without a code key, changes nothing. Code 1 shows success
        // and marks the author followed; any other code shows failure and sets the unfollowed
        // state.
        if (arrayList != null && arrayList.size() > 0) {
            if (arrayList.containsKey("code")) {
                if (MapUtils.getInt(arrayList, "code") == 1) {
                    ToastUtils.show(context, "关注成功");
                    showFollowed();
                } else {
                    ToastUtils.show(context, "关注失败");
                    showUnfollowed();
                }
            }
        }
    }

    @Override
    public void onNewUserOpen() {
    }

    @Override
    public void onUnfollowResult(HashMap<String, String> arrayList) {
        // Mirrors onFollowResult: code 1 marks the author unfollowed, and other codes restore the
        // followed state.
        if (arrayList != null && arrayList.size() > 0) {
            if (arrayList.containsKey("code")) {
                if (MapUtils.getInt(arrayList, "code") == 1) {
                    ToastUtils.show(context, "取消成功");
                    showUnfollowed();
                } else {
                    ToastUtils.show(context, "取消失败");
                    showFollowed();
                }
            }
        }
    }

    @Override
    public void showNoPublic(boolean noPublic) {
        // Hides the list and bottom bar and shows the empty view. A false argument leaves the
        // views as they are, so it does not undo an earlier true.
        if (noPublic) {
            activeListview.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);
            recall_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowState(Boolean followStates) {
        // The Boolean is unboxed, so it must not be null.
        if (followStates) {
            showFollowed();
        } else {
            showUnfollowed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent loginInfo) {
        // Login events are sticky and handled on the main thread. The account's member is assumed
        // to be non-null.
        final Account account = loginInfo.account;
        if (account != null) {
            myUserId = account.getMember().getUserid();
            //获取用户信息等
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("myId", myUserId);
            if (mainBean != null) {
                if (!StringUtils2.isEmpty("" + mainBean.getUserID())) {
                    //如果userID不为空，则进入if
                    hashMap.put("userId", "" + mainBean.getUserID());
                }
            }

            // Only a non-empty id reaches the adapter. The adapter is created first if still
            // missing and the presenter already exists.
            if (!StringUtils2.isEmpty(myUserId)) {
                if (adapter == null && presenter != null) {
                    setupAdapter();
                }
                if (adapter != null) {
                    adapter.setCurrentUserId(myUserId);
                }
            }

            // followPresenter is still null when this runs during registration in initViews, so
            // the follow check is skipped then.
            if (followPresenter != null) {
                followPresenter.checkFollow(hashMap);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent2 loginInfo) {
        // Only updates the adapter's user id; no follow check follows.
        if (adapter != null) {
            adapter.setCurrentUserId(loginInfo.userId);
        }
    }

    public void setTransparentStatusBar() {
        // Below API 21 nothing changes. From API 21 on, the translucent flags are cleared and the
        // window draws its own transparent status bar, while content stays laid out beneath it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            // 更改状态栏颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void showFollowed() {
        // Does nothing until the adapter exists; showUnfollowed behaves the same way.
        if (adapter != null) {
            //未关注->关注
            adapter.setFollowed(true);
        }
    }

    public void showUnfollowed() {
        if (adapter != null) {
            //关注->未关注
            adapter.setFollowed(false);
        }
    }

    /**
     * isFollow is the current state: false sends a follow request carrying both users as JSON, and
     * true sends an unfollow. A logged-out user is sent to login instead. mainBean must already be
     * loaded, and memberEntity is filled from the account on first use.
     */
    public void toggleFollow(final boolean isFollow) {
        if (!ReaderApplication.isLoggedIn) {
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            startActivity(intent);
        } else {
            if (memberEntity == null) {
                memberEntity = app.getAccount().getMember();
            }
            if (!isFollow) {
                /**
                 * 当前用户构造json
                 * */
                HashMap<String, String> userMap = new HashMap<>();
                userMap.put("userId", memberEntity.getUserid());
                userMap.put("name", memberEntity.getUsername());
                userMap.put("portraitUrl", memberEntity.getHead());
                userMap.put("siteId", "" + ReaderApplication.siteId);
                userMap.put("userInfo", memberEntity.getIntroduce());
                // Both users are serialized with the same keys, so the follow request receives
                // matching JSON objects for the current user and the author.
                String userJson = JSON.toJSONString(userMap);
                /**
                 * 其他用户构造json
                 * */
                HashMap<String, String> otherMap = new HashMap<>();
                otherMap.put("userId", "" + mainBean.getUserID());
                otherMap.put("name", mainBean.getUser());
                otherMap.put("portraitUrl", mainBean.getUserIcon());
                otherMap.put("siteId", "" + ReaderApplication.siteId);
                otherMap.put("userInfo", mainBean.getDescription());
                String otherJson = JSON.toJSONString(otherMap);

                followPresenter.follow(userJson, otherJson);
            } else {
                //取消关注
                followPresenter.unfollow(memberEntity.getUserid(), mainBean.getUserID());
            }
        }
    }

    public void showHelpImage() {
        // The flag is stored per site id. When no value is cached, the help image is never shown.
        final Object isFirstQAD_value = cache.getAsObject("qaDetailImages_siteID_" + ReaderApplication.siteId);
        if (isFirstQAD_value != null) {
            final boolean isFirstQAD = (Boolean) isFirstQAD_value;
            // The image appears only on the app's first launch while the stored flag is true.
            // Tapping it hides it and stores false, so it stays hidden afterwards.
            if (app.isFirstLaunch && isFirstQAD) {
                helpImageView.setVisibility(View.VISIBLE);
                helpImageView.setImageResource(R.drawable.intro_qa_detail);
                helpImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpImageView.setVisibility(View.GONE);
                        cache.put("qaDetailImages_siteID_" + ReaderApplication.siteId, false);
                    }
                });
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When the video library handles the back press it returns true, and the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
