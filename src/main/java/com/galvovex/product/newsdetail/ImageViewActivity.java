/*
 * Runs a full-screen image-gallery detail page: a swipeable image pager with a caption panel, and
 * a bottom bar for commenting, praising, collecting and sharing. The data comes from one of two
 * sources. A sticky ImageDetailEvent, delivered once initViews registers with EventBus, can supply
 * local images (isLocal). Otherwise initData fetches the detail JSON and builds the pager from the
 * first image group. The pager adds a recommendation page after the last image when related items
 * exist; onPageSelected and the fling handlers treat index imageEntities.size() as that page.
 * Follow, collect, comment-count and praise requests are asynchronous and report back through
 * presenter and callback methods that update shared fields such as collected, collectState,
 * isFollowing and praised. onDestroy nulls the pending calls so that late callbacks do nothing.
 */
package com.galvovex.product.newsdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.ui.CommentActivity;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.newsdetail.bean.DetailResponse;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.newsdetail.fragments.ImageRecommendViewerFragment;
import com.galvovex.product.newsdetail.fragments.ImageViewerFragment;
import com.galvovex.product.newsdetail.model.CollectStore;
import com.galvovex.product.newsdetail.model.ImageDetailEvent;
import com.galvovex.product.newsdetail.model.ImageSaver;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.service.PraiseStateStore;
import com.galvovex.product.newsdetail.presenter.DetailPresenter;
import com.galvovex.product.newsdetail.view.CollectCallback;
import com.galvovex.product.newsdetail.view.CollectView;
import com.galvovex.product.provider.PriseProvider;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.product.subscribe.ui.SubscribeHelper;
import com.galvovex.product.subscribe.view.SubscribeCallback;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.widget.HackyViewPager;
import com.galvovex.product.widget.SlidingUpPanelLayout;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Besides the page-change listener, this activity is the view for the collect presenter, the
 * follow presenter and the self-media subscribe presenter, so their results arrive through the
 * override methods below.
 */
public class ImageViewActivity extends CommentBaseActivity implements ViewPager.OnPageChangeListener, CollectCallback, CollectView, SubscribeCallback {
    @Bind(R.id.imageview_contair)
    FrameLayout contair;
    @Bind(R.id.layout_error)
    View layoutError;
    @Bind(R.id.image_viewpager)
    HackyViewPager imageViewpager;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.tv_page_header)
    TextView tvPageHeade;
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout upPanelLayout;
    @Bind(R.id.image_view_bottom2)
    RelativeLayout bottomLinearLayout2;

    @Bind(R.id.tv_img_detail_title)
    TextView tvImgDetailTitle;
    @Bind(R.id.tv_img_detail_content)
    TextView tvImgDetailContent;
    @Bind(R.id.dragView)
    View view_intro;
    @Bind(R.id.linear_image_abstract)
    View linear_image_abstract;

    @Bind(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;

    @Bind(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @Bind(R.id.img_btn_comment_publish)
    View imgBtnCommentPublish;
    @Bind(R.id.img_btn_detail_speak)
    View imgBtnCommentSpeak;
    @Bind(R.id.img_btn_commont_viewer)
    View imgBtnCommontViewer;

    @Bind(R.id.img_detail_praise)
    View imgDetailPraise;
    @Bind(R.id.img_detail_praise_cancle)
    View imgDetailPraiseCancle;
    @Bind(R.id.tv_detail_praise_num)
    TextView tvDetailPraiseNum;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @Bind(R.id.img_btn_detail_collect)
    View imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    View imgBtnDetailCollectCancle;
    @Bind(R.id.lldetail_more)
    LinearLayout topMore;
    @Bind(R.id.imageview_chose_firstnum)
    TextView firstNum;
    @Bind(R.id.imageview_chose_secondtnum)
    TextView secondNum;
    @Bind(R.id.imageview_chose_firstnum2)
    TextView firstNum2;
    @Bind(R.id.imageview_chose_secondtnum2)
    TextView secondNum2;
    @Bind(R.id.save_img_btn)
    TextView saveImgBtn;
    @Bind(R.id.tv_detailed_comment_num)
    TextView commentNumText;
    @Bind(R.id.comment_list_layout)
    View comment_list_layout;
    @Bind(R.id.collect_layout)
    View collect_layout;
    @Bind(R.id.iv_less_ten)
    ImageView iv_less;
    @Bind(R.id.sc)
    ScrollView sc;
    @Bind(R.id.bottom)
    RelativeLayout bottom_layout;
    @Bind(R.id.touxiang_personal_item)
    NewUIRoundImageView touxiang;
    @Bind(R.id.iv_detail_user_photo_v)
    ImageView iv_detail_user_photo_v;
    @Bind(R.id.username)
    TextView username;

    @Bind(R.id.recommend_xyselfmedia_item_add)
    ImageView add;
    @Bind(R.id.recommend_xyselfmedia_item_cancel)
    ImageView cancle;
    @Bind(R.id.iv_more)
    LinearLayout iv_more;
    @Bind(R.id.add_cancel_iv)
    LinearLayout add_cancel_iv;
    @Bind(R.id.lldetail_user)
    LinearLayout lldetail_user;

    /**
     * A separate log tag used only by the self-media subscribe logging; the other log calls use
     * the inherited logTag.
     */
    private String logTag3 = "ImageViewActivity";
    /**
     * 列表栏目的ID
     */
    private int columnId;
    /**
     * 文章Id
     */
    private int newsId;
    /**
     * Records whether the caption panel and bottom bar are shown. toggleIntroPanel flips it, and
     * onPageSelected reads it so that a hidden panel stays hidden on the next image.
     */
    public boolean introVisible = true;

    private boolean praised = false;
    /**
     * The praise count passed in the launch arguments. updatePraiseState displays it plus one when
     * this item is already praised, and a successful praise request increments it.
     */
    private int praiseCount;
    /**
     * Set only by the sticky ImageDetailEvent. When it is true, initData builds the pager from
     * imageBeans and makes no detail request.
     */
    private boolean isLocal = false;
    private int currentIndex = 0;
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageBeans;
    /**
     * Stays empty until share or collect needs a picture; then the first image of the first group
     * fills it.
     */
    private String imageUrl = "";
    /**
     * Taken from the event and passed unchanged to comment counting and to the comment screens.
     */
    private int source = 0;
    /**
     * The pending praise request. Its callbacks check this field, and onDestroy nulls it, so a
     * response arriving after destroy is ignored.
     */
    private Call praiseCall;
    /**
     * The pending detail request, guarded the same way as praiseCall through the null checks in
     * its callbacks.
     */
    private Call newsDetailCall;
    private boolean hiddenButton;
    private String fullNodeName;
    /**
     * Sent to the collect APIs. The value "0" applies unless the event sets another.
     */
    private String contentType = "0";
    /**
     * The collected state in numeric form (1 collected, 0 not), sent with each collect request. It
     * is updated together with collected.
     */
    private int collectState = 0;
    private boolean collected = false;
    /**
     * Blocks a second collect request while one is pending. onCollectResult clears it on every
     * outcome.
     */
    private boolean collecting = false;
    private String title;
    private DetailPresenter detailPresenter;
    private FollowPresenter memberPresenter;
    /**
     * Stays "0" when nobody is logged in, and that value is then sent to the collect status check.
     */
    private String userId = "0";//登录的userid
    private String userName = "";
    private Account.MemberEntity member;
    private DetailResponse detailResponse;


    //自媒体
    private SubscribePresenter selfMediaPresenter;
    /**
     * Starts as true. For a self-media author, initData replaces it with the result of
     * isFollowedXy, and followXyAccount reads it to choose between unsubscribe and subscribe.
     */
    private boolean isFollowing = true;
    private String deviceId = "";

    private PopupWindow sharePopup;
    private Window window;
    /**
     * The activity window's attributes, kept so the share popup can dim the window with alpha and
     * restore it on dismiss.
     */
    private WindowManager.LayoutParams windowParams;
    private SharedPreferences preferences;
    /**
     * The mask view added and removed by the night-mode overlay. The same instance is reused so
     * that hiding removes what showing added.
     */
    private View nightMaskView;

    /**
     * The Handler is created with the activity on the main thread, so results that saveImage's
     * worker thread posts here show their toasts on the UI thread.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_DONE:
                    ToastUtils.show(context, "下载完成");
                    break;
                case SAVE_FAILED:
                    ToastUtils.show(context, "下载失败");
                    break;
                case SAVE_EXISTS:
                    ToastUtils.show(context, "图片已存在");
                    break;
            }
        }
    };
    /**
     * The comment audit type from the site config. The value "2" hides the comment entry views in
     * initViews.
     */
    private String auditType = "";
    /**
     * When true, the comment input opens without a logged-in account.
     */
    private boolean showAnonymous = false;

    @OnClick({R.id.lldetail_more, R.id.lldetail_back, R.id.recommend_xyselfmedia_item_add, R.id.recommend_xyselfmedia_item_cancel, R.id.img_btn_comment_publish, R.id.img_btn_detail_speak,
            R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share,
            R.id.lldetail_user,R.id.iv_more,R.id.save_img_btn, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lldetail_more:
                showSharePopup(contair);
                break;
            case R.id.lldetail_back:
                //返回
                finish();
                break;
            case R.id.recommend_xyselfmedia_item_add:
                if(detailResponse.xyAccountInfo!=null) {
                    followXyAccount();
                }else if (detailResponse.getAuthorInfo() != null){
                    updateAuthorFollow(false);
                }
                break;
            case R.id.recommend_xyselfmedia_item_cancel:
                if(detailResponse.xyAccountInfo!=null){
                    followXyAccount();
                }else if (detailResponse.getAuthorInfo() != null){
                    updateAuthorFollow(true);
                }
                break;
            case R.id.img_btn_comment_publish:
            case R.id.img_btn_detail_speak:
                //弹出键盘
                account = getAccount();
                // Anonymous comments skip the login check. Otherwise a missing account sends the
                // user to the login screen instead of opening the input.
                if (showAnonymous) {//匿名
                    openCommentInput();
                    setReplyMode(false);
                    dialog.show();
                } else {
                    if (account != null) {//非匿名
                        openCommentInput();
                        setReplyMode(false);
                        dialog.show();
                    } else {//未登录
                        ToastUtils.show(context, "请先登录");
                        startActivity(new Intent(context, NewLoginActivity.class));
                    }
                }
                break;
            case R.id.img_btn_commont_viewer:
                openComment(false);
                //浏览评论页面
                break;
            case R.id.img_detail_praise:
                //点赞
                praise();
                break;
            case R.id.img_btn_detail_collect:
            case R.id.img_btn_detail_collect_cancle:
                // The collect and uncollect icons share this branch. The server decides the
                // direction from collectState, which is 1 when the item is already collected.
                if (ReaderApplication.isLoggedIn) {
                    //收藏
                    if (collecting) {
                        ToastUtils.show(context, "正在处理请稍后");
                    } else {
                        // The account is fetched here only if it was not loaded yet, and userId is
                        // refreshed from it before the request is sent.
                        if (account == null) {
                            account = getAccount();
                            userId = account.getMember().getUserid();
                        }
                        // collecting is set before the request so that a second tap during the
                        // round trip only shows the "please wait" toast.
                        collecting = true;
                        detailPresenter.collect(app.serverUrl, userId, ReaderApplication.siteId, contentType, newsId, collectState);
                    }
                } else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_btn_detail_share:
                //分享
                shareArticle();
                break;
            case R.id.lldetail_user:
                openAuthorPage();
                break;
            case R.id.iv_more:
                openColumn();
                break;
            case R.id.save_img_btn :
                saveImage();
                break;
            case R.id.layout_error:
                // Tapping the error layout reruns the whole initData path: it requests the detail
                // again and refreshes the collect, praise and comment-count state.
                initData();
                break;
        }
    }

    /**
     * Builds the same arguments bundle as openComment but keeps the user on this screen. It passes
     * the bundle to setArguments and prepares the inherited bottom sheet; the caller then shows
     * dialog.
     */
    private void openCommentInput() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", true);
        bundle.putInt("newsid", newsId);
        bundle.putInt("source", source);
        bundle.putInt("type", 0);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("title", title);
        bundle.putString("fullNodeName", fullNodeName);
        setArguments(bundle);
        initBottomSheet(false);
    }

    /**
     * Opens the separate comment list screen. isInput is passed through so that the screen can
     * open with or without input focus.
     */
    private void openComment(boolean isInput){
        Intent intent = new Intent(context,
                CommentActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", isInput);
        bundle.putInt("newsid", newsId);
        bundle.putInt("source", source);
        bundle.putInt("type", 0);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("title", title);
        bundle.putString("fullNodeName", fullNodeName);

        intent.putExtras(bundle);
        startActivity(intent);

    }
    @Override
    protected void initWithArguments(Bundle args) {
    }


    /**
     * Any key missing from the bundle leaves its default: 0 for the ids and count, false for
     * hiddenButton, null for fullNodeName.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            columnId = bundle.getInt("column_id");
            newsId = bundle.getInt("news_id");
            fullNodeName = bundle.getString("fullNodeName");
            praiseCount = bundle.getInt("countPraise");
            hiddenButton = bundle.getBoolean("hiddenButton");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_activity_detail;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "图集";
    }

    /**
     * Sets up the window, night overlay, presenters and account before any data is loaded.
     * Registering with EventBus here delivers a pending sticky ImageDetailEvent, which fills
     * isLocal, imageBeans and the other fields that initData then reads.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        window = getWindow();
        windowParams = window.getAttributes();
        preferences = getSharedPreferences("readerMsg" , Context.MODE_PRIVATE);
        nightMaskView = new View(this);
        nightMaskView.setId(R.id.view_nightmode_mask);
        nightMaskView.setBackgroundColor(0x80000000);//设置遮罩view
        // The overlay is shown at start only if the app is already in night mode.
        if(app.isNight){
            app.showNightOverlay(this, nightMaskView);
        }
        // hiddenButton hides the comment, collect and share entry points. The auditType check
        // below runs afterwards and can make the comment views visible again.
        if (hiddenButton) { //隐藏评论、收藏、分享
            imgBtnCommentPublish.setVisibility(View.GONE);
            comment_list_layout.setVisibility(View.GONE);
            collect_layout.setVisibility(View.GONE);
            imgBtnDetailShare.setVisibility(View.GONE);
        }
        // Each presenter has this activity attached as its view, so its results come back through
        // the override methods of this class.
        detailPresenter = new DetailPresenter(columnId, newsId, false);
        presenter = new CommentPresenter2(this, app);
        detailPresenter.attachView(this);
        //关注用户
        memberPresenter = new FollowPresenter(context, app);
        memberPresenter.attachView(this);
        //自媒体订阅
        selfMediaPresenter = new SubscribePresenter(context, app);
        selfMediaPresenter.attachView(this);
        deviceId = DensityUtil.getDeviceId(context);
        account = getAccount();
        // Member fields are filled only when an account with a member exists; otherwise userId
        // stays "0" and userName stays empty.
        if (account != null && account.getMember() != null) {
            member = account.getMember();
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
        // A blank audit type leaves visibility as it is. Any other value except "2" shows the
        // comment views, and "2" makes them invisible while keeping their layout space.
        if (!StringUtils.isBlank(auditType)) {
            if (!auditType.equals("2")) {
                imgBtnCommentPublish.setVisibility(View.VISIBLE);
                comment_list_layout.setVisibility(View.VISIBLE);
            } else {
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                comment_list_layout.setVisibility(View.INVISIBLE);
            }
        }
        // The sliding panel is given the pager and the caption scroll view, which it uses to
        // coordinate touches between them.
        upPanelLayout.setHackyViewPager(imageViewpager);
        upPanelLayout.setScrollableView(sc);
    }

    @Override
    protected void initData() {

        Log.i(logTag, logTag + "-getNewDetailImgData-initData" + isLocal);
        if (isLocal) {//本地缓存
            //本地处理
            contentInitProgressbar.setVisibility(View.GONE);
            // Converts each local bean into the entity type used by the pager. A bean without a
            // URL still adds an empty entity, so positions stay equal to imageBeans indexes; a
            // summary is copied only if both URL and summary are non-empty.
            imageEntities = new ArrayList<>();
            for (int i = 0; i < imageBeans.size(); i++) {
                NewsDetailResponse.ImagesBean.ImagearrayBean bean = imageBeans.get(i);
                Log.i(logTag, logTag + "-detail-img-" + new Gson().toJson(bean));
                DetailResponse.ImagesEntity.ImagearrayEntity imagearrayEntity = new DetailResponse.ImagesEntity.ImagearrayEntity();

                String url = imageBeans.get(i).imageUrl;
                String summary = imageBeans.get(i).summary;
                if (url != null && !url.equals("")) {
                    imagearrayEntity.setImageUrl(url);
                    if (summary != null && !summary.equals("")) {//有summary
                        imagearrayEntity.setSummary(summary);
                    }
                }
                imageEntities.add(imagearrayEntity);
            }
            // currentIndex comes from the event, so the local gallery opens at the image the user
            // tapped.
            setupNewsPager(currentIndex);
        } else {
            //远程请求， 发送详情数据请求
            newsDetailCall = NewsCommentService.getInstance().fetchDetail(app.serverUrl, columnId, newsId, new RequestCallback<String>() {
                @Override
                public void onStart() {
                    // While the request runs, the bottom bar is hidden; the success path shows it
                    // again only when images exist.
                    setProgressVisible(View.VISIBLE);
                    llDetailBottom.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String content) {
                    // After onDestroy has nulled newsDetailCall, a late response returns here
                    // without touching any views.
                    if (null != newsDetailCall) {
                        detailResponse = DetailResponse.objectFromData(content);
                        // discussClosed == 1 hides the comment entry views regardless of the
                        // earlier audit-type setting.
                        if (null != detailResponse && detailResponse.getDiscussClosed() == 1) {//禁止评论
                            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                            comment_list_layout.setVisibility(View.INVISIBLE);
                        }
                        // Only the first image group is used. With no groups, the error layout
                        // appears and the pager stays empty.
                        if (null != detailResponse && null != detailResponse.getImages() && detailResponse.getImages().size() > 0) {
                            imageEntities = (ArrayList<DetailResponse.ImagesEntity.ImagearrayEntity>) detailResponse.getImages().get(0).getImagearray();
                            setupDetailPager(0);
                            setProgressVisible(View.GONE);
                            layoutError.setVisibility(View.GONE);
                            llDetailBottom.setVisibility(View.VISIBLE);
                        } else {
                            setProgressVisible(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                        if (detailResponse != null) {
                            // With more than one author, the "more" entry replaces the follow
                            // icons. The author and self-media branches below still set
                            // add_cancel_iv visible again.
                            if (detailResponse.authorInfoList != null && detailResponse.authorInfoList.size() > 1) {
                                add_cancel_iv.setVisibility(View.GONE);
                                iv_more.setVisibility(View.VISIBLE);
                            } else {
                                add_cancel_iv.setVisibility(View.VISIBLE);
                                iv_more.setVisibility(View.GONE);
                            }
                            // The badge is chosen in order: confirmAuthor == 1 gives one badge,
                            // otherwise confirmXY "1" gives the other, otherwise the badge is
                            // hidden.
                            if (detailResponse.getConfirmAuthor() == 1) {
                                iv_detail_user_photo_v.setImageResource(R.drawable.user_photo_ji);
                            } else if(detailResponse.getConfirmXY().equals("1")){
                                iv_detail_user_photo_v.setImageResource(R.drawable.user_photo_v);
                            }else {
                                iv_detail_user_photo_v.setVisibility(View.GONE);
                            }
                        }
                        // authorInfo is checked before xyAccountInfo, so an item with both is
                        // treated as an author item. Author follow state then arrives through
                        // checkFollow and onFollowState.
                        if (detailResponse != null && detailResponse.getAuthorInfo() != null) {
                            DetailResponse.AuthorInfoBean authorInfo = detailResponse.getAuthorInfo();
                            lldetail_user.setVisibility(View.VISIBLE);
                            add_cancel_iv.setVisibility(View.VISIBLE);
                            if (!StringUtils.isBlank(authorInfo.getIcon())) {
                                Glide.with(context).load(authorInfo.getIcon()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.me_icon_head)
                                        .into(touxiang);
                            }
                            if(!StringUtils.isBlank(authorInfo.getUserName())) {
                                username.setText(authorInfo.getUserName());
                            }else{
                                username.setText("");
                            }
                            // The server is asked about the author follow state only when logged
                            // in with an account; otherwise the follow icons keep their layout
                            // state until a tap.
                            if (ReaderApplication.isLoggedIn) {
                                if (account != null) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("myId", account.getMember().getUserid());
                                    params.put("userId", "" + authorInfo.getUserID());
                                    memberPresenter.checkFollow(params);
                                }
                            }
                        }else if(detailResponse != null && detailResponse.xyAccountInfo != null){
                            XYSelfMediaBean.XYEntity xyAccountInfo = detailResponse.xyAccountInfo;
                            lldetail_user.setVisibility(View.VISIBLE);
                            add_cancel_iv.setVisibility(View.VISIBLE);
                            if (!StringUtils.isBlank(xyAccountInfo.getIcon())) {
                                Glide.with(context).load(xyAccountInfo.getIcon()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.me_icon_head)
                                        .into(touxiang);
                            }
                            if(!StringUtils.isBlank(xyAccountInfo.getTopic())) {
                                username.setText(xyAccountInfo.getTopic());
                            }else{
                                username.setText("");
                            }
                            // Self-media follow state is decided locally from the app's subscribed
                            // list rather than by a request, and it also sets isFollowing for the
                            // next tap.
                            if(isFollowedXy(xyAccountInfo)){
                                isFollowing = true;
                                showFollowed();
                            }else{
                                isFollowing = false;
                                showUnfollowed();
                            }
                        }else {
                            lldetail_user.setVisibility(View.GONE);
                            add_cancel_iv.setVisibility(View.GONE);
                            username.setText("");
                        }
                    }
                }

                @Override
                public void onFail(String content) {
                    // A failed request shows the retry layout, which calls initData again when
                    // tapped.
                    if (null != newsDetailCall) {
                        setProgressVisible(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }

            });
        }
        updateCollectButtonState();
        updatePraiseState();
        loadCommentCount();
        fetchCollectStatus();
    }
    /**
     * Asks the collect presenter for this item's collect state. The answer arrives through the
     * presenter's view callbacks and not as a return value.
     */
    private void fetchCollectStatus(){
        detailPresenter.checkCollectState(app.serverUrl, userId, newsId, ReaderApplication.siteId, contentType);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A sticky main-thread subscriber, so an event posted before this activity registered is still
     * delivered on register. Removing the sticky event afterwards stops later subscribers from
     * receiving the same gallery data. columnId is not part of the event and keeps its argument
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getNewDetailImgData(ImageDetailEvent event) {
        Log.i(logTag, logTag + "-getNewDetailImgData-" + event.newsId);
        newsId = event.getNewsId();
        isLocal = event.isLocal();
        title = event.getTitle();
        currentIndex = event.getCurrentIndex();
        imageBeans = event.getImageBeans();
        source = event.source;
        detailResponse = event.detailResponse;
        contentType = event.contentType;
        loadCommentCount();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The entries shown by the pager; the index of each entry is its page position. The
     * recommendation page, when present, sits at index size().
     */
    private ArrayList<DetailResponse.ImagesEntity.ImagearrayEntity> imageEntities;

    private ImagePagerAdapter pagerAdapter;

    /**
     * Used for remote data. The offscreen limit equals the image count, which keeps every image
     * page alive while swiping. The caption always starts from image 0. Example: with 5 images and
     * index 0, both counters read "1" and "/5".
     */
    private void setupDetailPager(int currentIndex) {
        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        imageViewpager.setOffscreenPageLimit(imageEntities.size());
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(currentIndex);
        tvImgDetailTitle.setText(detailResponse.getTitle());
        tvImgDetailContent.setText(imageEntities.get(0).getSummary().trim());
        firstNum.setText(String.valueOf(currentIndex + 1));
        secondNum.setText("/" + imageEntities.size());
        firstNum2.setText(String.valueOf(currentIndex + 1));
        secondNum2.setText("/" + imageEntities.size());
    }

    /**
     * Used for local data. The title comes from the event rather than from detailResponse, and the
     * offscreen limit uses imageBeans.size(), which equals imageEntities.size() after the
     * conversion in initData.
     */
    private void setupNewsPager(int currentIndex) {
        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        imageViewpager.setOffscreenPageLimit(imageBeans.size());
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(currentIndex);
        tvImgDetailTitle.setText(title);
        tvImgDetailContent.setText(imageEntities.get(0).getSummary());
        firstNum.setText(String.valueOf(currentIndex + 1));
        secondNum.setText("/" + imageEntities.size());
        firstNum2.setText(String.valueOf(currentIndex + 1));
        secondNum2.setText("/" + imageEntities.size());
    }

    public void setProgressVisible(int visible) {
        contentInitProgressbar.setVisibility(visible);
    }

    /**
     * Both collect icons stop taking taps until updateCollectState makes them clickable again.
     */
    @Override
    public void disableCollectButtons() {
        imgBtnDetailCollect.setClickable(false);
        imgBtnDetailCollectCancle.setClickable(false);
    }

    /**
     * Re-enables both icons and sets collected, collectState and icon visibility together, so the
     * three stay consistent.
     */
    @Override
    public void updateCollectState(boolean collect) {
        imgBtnDetailCollect.setClickable(true);
        imgBtnDetailCollectCancle.setClickable(true);

        if (collect) {
            collected = true;
            collectState = 1;
            imgBtnDetailCollect.setVisibility(View.GONE);
            imgBtnDetailCollectCancle.setVisibility(View.VISIBLE);
        } else {
            collected = false;
            collectState = 0;
            imgBtnDetailCollect.setVisibility(View.VISIBLE);
            imgBtnDetailCollectCancle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollectResult(String result) {
        if (!StringUtils.isBlank(result) && "true".equals(result)) {
            if (collected) {
                ActionRecorder.getInstance(app).recordCollectRemove("" + newsId, fullNodeName);
                //取消收藏
                boolean removed = CollectStore.getInstance().removeCollect("" + newsId);
                setCollectButtons(!removed);
                ToastUtils.show(context, "已从我的收藏中移除");
                collected = false;
                collectState = 0;
            } else {
                //收藏
                app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.COLLECT);
                // 从列表打开时没有 ImageDetailEvent：标题和图取自载入的详情
                if (StringUtils.isBlank(title) && detailResponse != null) {
                    title = detailResponse.getTitle();
                }
                if (StringUtils.isBlank(imageUrl) && imageEntities != null && imageEntities.size() > 0) {
                    imageUrl = imageEntities.get(0).getImageUrl();
                }
                boolean isSuccess = CollectStore.getInstance().collect(title, imageUrl, newsId + "", columnId + "", "1");
                ToastUtils.show(context, isSuccess ? "收藏成功" : "收藏失败");
                setCollectButtons(isSuccess);
                collected = true;
                collectState = 1;
            }
        } else {
            ToastUtils.show(context, "请稍后再试");
        }
        collecting = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showException(String s) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onFollowStart() {

    }

    /**
     * Only a reply whose "code" equals 1 counts as success; any other code shows a failure toast
     * and puts the icons back in the unfollowed state. A reply with no "code" key changes nothing.
     */
    @Override
    public void onFollowResult(HashMap<String, String> results) {
        if (results != null && results.size() > 0 && results.containsKey("code")) {
            int code = MapUtils.getInt(results, "code");
            if (code == 1) {//关注成功
                ToastUtils.show(context, "关注成功");
                showFollowed();
            } else {
                ToastUtils.show(context, "关注失败");
                showUnfollowed();
            }
        }
    }

    @Override
    public void onUnfollowStart() {

    }

    /**
     * The mirror of onFollowResult: code 1 shows the unfollowed icons, and any other code restores
     * the followed icons.
     */
    @Override
    public void onUnfollowResult(HashMap<String, String> results) {
        if (results != null && results.size() > 0 && results.containsKey("code")) {
            int code = MapUtils.getInt(results, "code");
            if (code == 1) {//取消成功
                ToastUtils.show(context, "取消成功");
                showUnfollowed();
            } else {
                ToastUtils.show(context, "取消失败");
                showFollowed();
            }
        }
    }

    @Override
    public void onFollowState(Boolean isFollowed) {
        if (isFollowed) {
            showFollowed();
        } else {
            showUnfollowed();
        }
    }

    /**
     * add and cancle are always shown one at a time; showFollowed and showUnfollowed are the only
     * places that switch them.
     */
    public void showFollowed() {
        add.setVisibility(View.GONE);
        cancle.setVisibility(View.VISIBLE);
    }

    public void showUnfollowed() {
        add.setVisibility(View.VISIBLE);
        cancle.setVisibility(View.GONE);
    }

    /**
     * isFollowed is the current state, so false sends a follow request and true sends an unfollow
     * request. A follow posts two JSON objects, one for the current member and one for the author,
     * built from the profile fields. An unfollow needs only the two user ids. Without a login, the
     * user goes to the login screen instead.
     */
    public void updateAuthorFollow(boolean isFollowed) {
        if (ReaderApplication.isLoggedIn && account != null) {
            if(account==null){
                account=app.getAccount();
            }else if(member==null){
                member=app.getAccount().getMember();
            }
            if (!isFollowed) {
                HashMap<String, String> myParams = new HashMap<>();
                myParams.put("userId", member.getUserid());
                myParams.put("name", member.getUsername());
                myParams.put("portraitUrl", member.getHead());
                myParams.put("siteId", "" + ReaderApplication.siteId);
                myParams.put("userInfo", member.getIntroduce());
                String myParamsStr = JSON.toJSONString(myParams);
                HashMap<String, String> params = new HashMap<>();
                DetailResponse.AuthorInfoBean authorInfo = detailResponse.getAuthorInfo();
                if (authorInfo != null) {
                    params.put("userId", "" + authorInfo.getUserID());
                    params.put("name", authorInfo.getUserName());
                    params.put("portraitUrl", authorInfo.getIcon());
                    params.put("siteId", "" + ReaderApplication.siteId);
                    params.put("userInfo", authorInfo.getDescription());
                }
                String paramsStr = JSON.toJSONString(params);
                memberPresenter.follow(myParamsStr, paramsStr);
            } else {
                //已关注，要取消关注操作。
                DetailResponse.AuthorInfoBean authorInfo = detailResponse.getAuthorInfo();
                if (authorInfo != null && !StringUtils.isBlank("" + authorInfo.getUserID())) {
                    memberPresenter.unfollow(member.getUserid(), authorInfo.getUserID());
                }
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onSubscribeResult(String status, XYSelfMediaBean.XYEntity account, HashMap<String, String> results) {
        if (results != null && results.size() > 0) {
            if (results.containsKey("success")) {
                String success = results.get("success");
                if (!StringUtils.isBlank(success) && "true".equals(success)) {
                    if ("Add".equals(status)) {
                        ToastUtils.show(context, "关注成功");
                        Log.i(logTag3, "onPostExecute: tempColumn:" + account);
                        app.selfMediaList.add(account);
                        isFollowing = true;
                        showFollowed();
                    } else if ("Cancle".equals(status)) {
                        ToastUtils.show(context, "取消关注成功");
                        Log.i(logTag3, "onPostExecute: tempColumn:" + account);
                        SubscribeHelper.remove(account);
                        isFollowing = false;
                        showUnfollowed();
                    }
                } else {
                    if ("Add".equals(status)) {
                        ToastUtils.show(context, "关注失败，请重试");
                    } else if ("Cancle".equals(status)) {
                        ToastUtils.show(context, "取消关注失败，请重试");
                    }
                }
            }
        } else {
            ToastUtils.show(context, "请求失败");
        }
    }

    /**
     * If no image URL is known yet, the first image of the first group is taken for the share
     * card. Sharing, and the share and read records, happen only after the detail has loaded.
     */
    public void shareArticle() {
        if ((imageUrl == null || imageUrl.length() <= 0)
                && detailResponse != null && detailResponse.getImages() != null && detailResponse.getImages().size() > 0
                && detailResponse.getImages().get(0).getImagearray() != null && detailResponse.getImages().get(0).getImagearray().size() > 0) {
            imageUrl = detailResponse.getImages().get(0).getImagearray().get(0).getImageUrl();
        }
        if (detailResponse != null) {
            ActionRecorder.getInstance(app).recordShare("" + newsId, fullNodeName);
            ReadRecordManager.getInstance(app).addRecord("" + newsId, fullNodeName);
            ShareHelper.getInstance(this).share(detailResponse.getTitle(), detailResponse.getTitle(), "", imageUrl, app.shareUrl + "/" + newsId + "?site" + ReaderApplication.siteId);
        }
    }

    /**
     * The same sharing steps as shareArticle, but with a platform name passed to ShareHelper; the
     * share popup calls it with each platform's NAME constant.
     */
    public void showToast(String platFormName) {
        if ((imageUrl == null || imageUrl.length() <= 0)
                && detailResponse != null && detailResponse.getImages() != null && detailResponse.getImages().size() > 0
                && detailResponse.getImages().get(0).getImagearray() != null && detailResponse.getImages().get(0).getImagearray().size() > 0) {
            imageUrl = detailResponse.getImages().get(0).getImagearray().get(0).getImageUrl();
        }
        if (detailResponse != null) {
            ActionRecorder.getInstance(app).recordShare("" + newsId, fullNodeName);
            ReadRecordManager.getInstance(app).addRecord("" + newsId, fullNodeName);
            ShareHelper.getInstance(this).share(detailResponse.getTitle(), detailResponse.getTitle(), "", imageUrl, app.shareUrl + "/" + newsId + "?site" + ReaderApplication.siteId, platFormName);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position imageEntities.size() exists only when getCount adds the recommendation page.
     * Example: 5 images with related items give 6 pages, and position 5 hides the caption,
     * counters and bottom bars and shows the "推荐图集" header. Any other position restores those
     * views, keeps the caption hidden if introVisible is false, and shows that image's summary,
     * with null shown as empty.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("getCurrentItem", "= " + imageViewpager.getCurrentItem());
            if (position == imageEntities.size()) {
                //推荐图集页
                tvPageHeade.setText("推荐图集");
                tvPageHeade.setVisibility(View.VISIBLE);
                linear_image_abstract.setVisibility(View.GONE);
                upPanelLayout.setmSlideState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                view_intro.setVisibility(View.GONE);
                llDetailBottom.setVisibility(View.INVISIBLE);
                bottom_layout.setVisibility(View.GONE);
                bottomLinearLayout2.setVisibility(View.GONE);
                topMore.setVisibility(View.VISIBLE);
            } else {
                view_intro.setVisibility(View.VISIBLE);
                bottom_layout.setVisibility(View.VISIBLE);
                bottomLinearLayout2.setVisibility(View.VISIBLE);
                topMore.setVisibility(View.VISIBLE);
                tvPageHeade.setVisibility(View.GONE);
                if(introVisible){
                    linear_image_abstract.setVisibility(View.VISIBLE);
                    llDetailBottom.setVisibility(View.VISIBLE);
                    introVisible = true;
                }else {
                    linear_image_abstract.setVisibility(View.INVISIBLE);
                    llDetailBottom.setVisibility(View.INVISIBLE);
                    introVisible = false;
                }
                String pageSummary = imageEntities.get(position).getSummary();
                tvImgDetailContent.setText(pageSummary != null ? pageSummary.trim() : "");
                // The caption scroll view goes back to the top so that a long summary from the
                // previous page does not leave the new one half scrolled.
                sc.scrollTo(0, 0);
                firstNum.setText(String.valueOf(position + 1));
                secondNum.setText("/" + imageEntities.size());
                firstNum2.setText(String.valueOf(position + 1));
                secondNum2.setText("/" + imageEntities.size());
                if (!upPanelLayout.isCollapsed()) {
                    upPanelLayout.setmSlideState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        // The panel is put back into its first-layout state and collapsed if expanded, so each
        // page starts with the caption panel collapsed.
        upPanelLayout.setmFirstLayout(true);
        if(upPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            upPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Hides or shows the caption panel and bottom bar, and records the choice in introVisible so
     * that later page changes keep it. Showing also resets the scroll position and collapses the
     * panel.
     */
    public void toggleIntroPanel(){
        if(introVisible){
            view_intro.setVisibility(View.INVISIBLE);
            view_intro.setAlpha(0.0f);
            linear_image_abstract.setVisibility(View.GONE);
            llDetailBottom.setVisibility(View.INVISIBLE);
            introVisible = false;
        }else {
            view_intro.setVisibility(View.VISIBLE);
            view_intro.setAlpha(0.5f);
            sc.scrollTo(0, 0);
            linear_image_abstract.setVisibility(View.VISIBLE);
            upPanelLayout.setmSlideState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            llDetailBottom.setVisibility(View.VISIBLE);
            introVisible = true;
        }
    }

    /**
     * Provides a fragment for each image plus an optional recommendation fragment at the end. It
     * reads detailResponse, so it must not be attached before detailResponse is set.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            int size;
            // 有相关推荐时在最后多出一页
            size = detailResponse.getRelated() != null && detailResponse.getRelated().size() > 0 ? imageEntities.size() + 1 : imageEntities.size();
            return size;
        }

        @Override
        public BaseFragment getItem(int position) {
                BaseFragment baseFragment;
                if (position == imageEntities.size()) {
                    baseFragment = new ImageRecommendViewerFragment();
                    Bundle bundle = new Bundle();
                    // The related list and each image entity are passed to their fragments as
                    // Serializable arguments.
                    bundle.putSerializable("related", (Serializable) detailResponse.getRelated());
                    baseFragment.setArguments(bundle);
                } else {
                    baseFragment = new ImageViewerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imgEntity", (Serializable) imageEntities.get(position));
                    baseFragment.setArguments(bundle);
                }

            return baseFragment;
        }
        @Override
        public int getItemPosition(Object object) {
            if(((Fragment)object).isAdded()){
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    /**
     * Message codes for saveHandler, sent from the save worker thread.
     */
    private final int SAVE_DONE = 0;
    private final int SAVE_FAILED = 1;
    private final int SAVE_EXISTS = 2;
    /**
     * Saves the image of the current pager position. ImageSaver runs on a new thread, and each of
     * its callbacks posts one code to saveHandler, so the toast appears on the main thread.
     */
    private void saveImage(){

        ImageSaver saver = new ImageSaver(getApplicationContext() , imageEntities.get(imageViewpager.getCurrentItem()).getImageUrl() , new ImageSaver.SaveCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Message msg = saveHandler.obtainMessage();
                msg.what = SAVE_DONE;
                saveHandler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                Message msg = saveHandler.obtainMessage();
                msg.what = SAVE_FAILED;
                saveHandler.sendMessage(msg);
            }

            @Override
            public void onExists() {
                Message msg = saveHandler.obtainMessage();
                msg.what = SAVE_EXISTS;
                saveHandler.sendMessage(msg);
            }
        });
        Thread thread = new Thread(saver);
        thread.start();
    }
    /**
     * Builds a new popup on each call and dims the window to 0.7 alpha; the dismiss listener sets
     * it back to 1. The font-size and save-image entries are hidden. The collect icon reflects
     * collected at the moment the popup opens.
     */
    private void showSharePopup(View parentView) {
        View contentView = View.inflate(context, R.layout.newsdetail_popwindow, null);
        sharePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        sharePopup.setOutsideTouchable(true);
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        windowParams.alpha = 0.7f;
        window.setAttributes(windowParams);
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
        sharePopup.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1f;
                window.setAttributes(windowParams);
            }
        });
        LinearLayout shareCircle = (LinearLayout) contentView.findViewById(R.id.popwindow_wechatmoments);
        LinearLayout shareWeChat = (LinearLayout) contentView.findViewById(R.id.popwindow_wechat);
        LinearLayout shareQQ = (LinearLayout) contentView.findViewById(R.id.popwindow_qq);
        LinearLayout shareZone = (LinearLayout) contentView.findViewById(R.id.popwindow_qzone);
        LinearLayout shareWeibo = (LinearLayout) contentView.findViewById(R.id.popwindow_sinaweibo);
        LinearLayout shareMore = (LinearLayout) contentView.findViewById(R.id.popwindow_more_share);
        LinearLayout night = (LinearLayout) contentView.findViewById(R.id.popwindow_night);
        LinearLayout fontSize = (LinearLayout) contentView.findViewById(R.id.popwindow_fontsize);
        fontSize.setVisibility(View.GONE);
        LinearLayout saveImg = (LinearLayout) contentView.findViewById(R.id.popwindow_save_img);
        saveImg.setVisibility(View.GONE);

        LinearLayout copyUrl = (LinearLayout) contentView.findViewById(R.id.popwindow_copy_url);
        LinearLayout collectLayout = (LinearLayout) contentView.findViewById(R.id.popwindow_collect);
        ImageView collectImg = (ImageView)contentView.findViewById(R.id.popwindow_collect_img);
        if(collected){
            collectImg.setImageResource(R.drawable.share_collect_cancle);
        }else{
            collectImg.setImageResource(R.drawable.share_collect);
        }
        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
                sharePopup.dismiss();
            }
        });
        // Each platform entry shares through showToast with that platform's name and then closes
        // the popup.
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast(WechatMoments.NAME);
                sharePopup.dismiss();
            }
        });
        shareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast(Wechat.NAME);
                sharePopup.dismiss();
            }
        });

        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast(QQ.NAME);
                sharePopup.dismiss();
            }
        });
        shareZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast(QZone.NAME);
                sharePopup.dismiss();
            }
        });
        shareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast(SinaWeibo.NAME);
                sharePopup.dismiss();
            }
        });

        // Hands the title and share URL to the system share chooser. This entry does not dismiss
        // the popup, so the popup is still there when the user returns.
        shareMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, detailResponse.getTitle() + "\n" + detailResponse.getShareUrl());
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "分享到"));
            }
        });

        night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNightMode();
                sharePopup.dismiss();
            }
        });
        fontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
        // Copies the title and share URL as plain text, with the app name as the clip label.
        copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String copyResult = detailResponse.getTitle() + "\n" + detailResponse.getShareUrl();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name_plus), copyResult));
                Toast.makeText(context, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
                sharePopup.dismiss();
            }
        });
        // Repeats the collect logic from onClick, including the collecting guard, and closes the
        // popup only when a request is actually sent.
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ReaderApplication.isLoggedIn) {
                    //收藏
                    if (collecting) {
                        ToastUtils.show(context, "正在处理请稍后");
                    } else {
                        if(account==null){
                            account = getAccount();
                            userId = account.getMember().getUserid();
                        }
                        collecting = true;
                        detailPresenter.collect(app.serverUrl, userId, ReaderApplication.siteId, contentType, newsId, collectState);
                        sharePopup.dismiss();
                    }
                }else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }
    // 切换夜间模式
    private void toggleNightMode() {
        // This follows app.isNight, so the same mask view is added or removed.
        if(app.isNight) {
            app.hideNightOverlay(this, nightMaskView);
        }else{
            app.showNightOverlay(this, nightMaskView);
        }
    }

    @Override
    protected void onDestroy() {
        // Any detail or praise request still pending is cancelled and its field nulled; the
        // callbacks check those fields, so they return without effect. The activity also leaves
        // the event bus so it receives no further events.
        super.onDestroy();
        if (null != newsDetailCall) {
            newsDetailCall.cancel();
            newsDetailCall = null;
        }
        EventBus.getDefault().unregister(this);
        if (null != praiseCall) {
            praiseCall.cancel();
            praiseCall = null;
        }
    }

    // 判断相对于滑动面板的触点是否落在简介区域内
    public boolean isInsideIntro(int touchX, int touchY) {
        if (view_intro != null) {
            int location[] = new int[2];
            view_intro.getLocationOnScreen(location);

            int uplocation[] = new int[2];
            upPanelLayout.getLocationOnScreen(uplocation);

            int x = uplocation[0] + touchX;
            int y = uplocation[1] + touchY;

            if (x >= location[0] && x < location[0] + view_intro.getWidth() && y >= location[1]
                    && y < location[1] + view_intro.getHeight())
                return true;
            else
                return false;
        }
        return false;
    }

    @Override
    public boolean onFlingRight(float velocityX, float velocityY) {
        Log.d("flingToLeft", "= " + imageViewpager.getCurrentItem());
        if (this.imageViewpager.getCurrentItem() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFlingLeft(float velocityX, float velocityY) {
        Log.d("flingToLeft", "= " + imageViewpager.getCurrentItem());
        if (imageEntities != null && pagerAdapter.getCount() - 1  == imageViewpager.getCurrentItem()) {
            openComment(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFlingUp(float velocityX, float velocityY) {
        if (null != imageEntities) {
            if (imageViewpager.getCurrentItem() == imageEntities.size()) {
            }
        }
        return false;
    }

    @Override
    public boolean onFlingDown(float velocityX, float velocityY) {
        if (null != imageEntities) {
            if (imageViewpager.getCurrentItem() == imageEntities.size()) {
            }
        }
        return false;
    }

    /**
     * The reply is expected to be a plain integer. Example: "12" shows the number, and "7" shows
     * the bubble icon instead, because only counts above 10 are displayed. A non-numeric or empty
     * reply leaves the views unchanged, and a failure shows the bubble.
     */
    public void loadCommentCount() {
        NewsCommentService.getInstance().getCommentCount(app.serverUrl, newsId, source, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String jsonStr) {
                if (commentNumText != null && jsonStr != null && jsonStr.length() > 0) {
                    int count;
                    try {
                        count = Integer.parseInt(jsonStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (count > 10) {//评论超过10条显示评论数，否则显示一个气泡
                        commentNumText.setVisibility(View.VISIBLE);
                        iv_less.setVisibility(View.GONE);
                        commentNumText.setText(jsonStr);
                    } else {
                        commentNumText.setVisibility(View.GONE);
                        iv_less.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (commentNumText != null) {
                    commentNumText.setVisibility(View.GONE);
                    iv_less.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The local praise store decides the icon. Example: praiseCount 8 from the arguments and a
     * stored praise display 9.
     */
    private void updatePraiseState() {
        praised = PraiseStateStore.getInstance().isPraised(newsId + "");
        setPraiseButtons(praised);
        if (praised) {
            tvDetailPraiseNum.setText((praiseCount + 1) + "");
        } else
            tvDetailPraiseNum.setText(praiseCount + "");
    }

    /**
     * update collection button state
     */
    private void updateCollectButtonState() {
        setCollectButtons(CollectStore.getInstance().isCollected(newsId + ""));
    }

    /**
     * The praise and praised icons are always opposite, so exactly one of them is visible.
     */
    public void setPraiseButtons(boolean beenPraised) {
        imgDetailPraise.setVisibility(beenPraised ? View.GONE
                : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(beenPraised ? View.VISIBLE
                : View.GONE);
    }

    /**
     * Same pattern for collect: the store result picks which of the two collect icons is visible.
     */
    public void setCollectButtons(boolean beenCollected) {
        imgBtnDetailCollect.setVisibility(beenCollected ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(beenCollected ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends a praise request only when the item is not yet praised, using uid "0" when no account
     * exists. On a "true" reply, the news id is inserted into the praise content provider, the
     * icon switches, and the count increases by one.
     */
    private void praise() {
        if (!praised) {
            Account account = getAccount();
            Log.i(logTag, logTag + "-account-" + new Gson().toJson(account));
            praiseCall = NewsCommentService.getInstance().praise(
                    account != null ? account.getMember().getUid() : "0",
                    newsId + "", "", new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String content) {
                    if (null != praiseCall) {
                        Log.i(logTag, logTag + "-dealPrise-onSuccess:" + content);
                        if (null != content && content.equals("true")) {
                            Uri uri = PriseProvider.CONTENT_URI;
                            ContentValues values = new ContentValues();
                            values.put("PRISED_NEWSID", newsId);
                            getContentResolver().insert(uri, values);
                            praised = true;
                            setPraiseButtons(praised);
                            praiseCount++;
                            tvDetailPraiseNum.setTextColor(getResources().getColor(R.color.light_green));
                            tvDetailPraiseNum.setText(praiseCount + "");
                            ToastUtils.show(context, getResources().getString(R.string.prise_sucess));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.prise_failed));
                        }
                    }
                }

                @Override
                public void onFail(String content) {
                    if (null != praiseCall) {
                        Log.i(logTag, logTag + "-dealPrise-onFail:" + content);
                        ToastUtils.show(context, getResources().getString(R.string.prise_failed));
                    }
                }
            });
        } else {
            ToastUtils.show(context, "您已经点过赞了");
        }
    }

    /**
     * 判断该自媒体是否已经关注
     */
    private boolean isFollowedXy(XYSelfMediaBean.XYEntity xyEntity) {
        for (XYSelfMediaBean.XYEntity item : ReaderApplication.getInstance().selfMediaList) {
            if (item != null && xyEntity != null && item.getXyID().equals(xyEntity.getXyID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * isFollowing decides the direction, and the account is read again first so that the request
     * carries the current user id and name. Exceptions from the request are caught and only
     * printed. Without a login, the user goes to the login screen.
     */
    public void followXyAccount() {
        account = getAccount();
        if (ReaderApplication.isLoggedIn && account != null) {//已登录
            try {
                if (detailResponse != null && detailResponse.xyAccountInfo != null) {
                    if (isFollowing) {
                        account = getAccount();
                        if (account != null && account.getMember() != null) {
                            userId = account.getMember().getUserid();
                            userName = account.getMember().getUsername();
                        }
                        selfMediaPresenter.unsubscribe(detailResponse.xyAccountInfo, userId, deviceId);
                    } else {
                        account = getAccount();
                        if (account != null && account.getMember() != null) {
                            userId = account.getMember().getUserid();
                            userName = account.getMember().getUsername();
                        }
                        app.isLocked = true;
                        selfMediaPresenter.subscribe(detailResponse.xyAccountInfo, userId, userName, deviceId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The news id is written under "newsField" before the column opens. commit writes
     * synchronously, so the value is stored before openColumn runs.
     */
    public void openColumn() {
        SharedPreferences sharedPreferences = getSharedPreferences("NewsField", MODE_PRIVATE);
        sharedPreferences.edit().putInt("newsField", newsId).commit();
        Column column = new Column();
        column.setColumnName("");
        column.setColumnStyle(1000012);
        FragmentFactory.openColumn(context, column, app);
    }

    /**
     * Checks self-media info before author info, the reverse of initData. An author id equal to
     * any of the three configured official ids opens the official account page; any other id opens
     * the author's dynamic page. A number-parsing failure is caught and nothing opens.
     */
    public void openAuthorPage() {
        try {
            if (detailResponse != null && detailResponse.xyAccountInfo != null) {
                Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("xyID", detailResponse.xyAccountInfo.getXyID());
                bundle.putSerializable("entity", detailResponse.xyAccountInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (detailResponse != null && detailResponse.getAuthorInfo() != null) {
                String userId = "" + detailResponse.getAuthorInfo().getUserID();
                int uid = Integer.parseInt(userId);
                if (uid == Integer.parseInt(app.officialUserId3) || uid == Integer.parseInt(app.officialUserId2) || uid == Integer.parseInt(app.officialUserId1)) {
                    //官方账号
                    OfficalAccountActivity.launch(context, userId);
                } else {
                    MyDynamicActivity.start(context, userId);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
