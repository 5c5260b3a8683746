/*
 * Shows an article detail screen. The outer service only logs each start and refuses binding; the
 * nested activity starts it while building its views and stops it when destroyed. The activity
 * reads the article's identity from its launch extras and has a detail presenter fetch the
 * article, or a reporter or Q&A topic. onDataLoaded then picks a local HTML template by column
 * style and article type and loads it into a WebView built in code. Native code talks to the page
 * through javascript: URLs. The page answers by navigating to custom-scheme URLs, which
 * shouldOverrideUrlLoading matches by substring and turns into native actions. State flags shared
 * by the URL handlers, bottom-bar clicks and presenter callbacks tie praise, collect, follow,
 * subscribe and audio playback together.
 */
package com.galvovex.product.newsdetail;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.galvovex.product.activity.ImageGalleryActivity;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.askgov.ui.AskGovSubmitActivity;
import com.galvovex.product.helper.DetailPromptHelper;
import com.galvovex.product.http.HttpHelper;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.common.PrefsUtil;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.ui.CommentActivity;
import com.galvovex.product.comment.ui.CommentReplyListActivity;
import com.galvovex.product.comment.ui.ReportDialog;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.digital.util.ClickGuard;
import com.galvovex.product.home.ui.XHSpecialActivity;
import com.galvovex.product.memberCenter.event.MemberEvent.LoginInfoEvent2;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.memberCenter.ui.SettingActivity;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.data.NewsDetailEvent;
import com.galvovex.product.newsdetail.service.PraiseStateStore;
import com.galvovex.product.newsdetail.bean.FocusData;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.newsdetail.presenter.LivingDetailPresenter;
import com.galvovex.product.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.product.newsdetail.view.CollectCallback;
import com.galvovex.product.newsdetail.view.CollectView;
import com.galvovex.product.newsdetail.view.NewsDetailView;
import com.galvovex.product.provider.CommentPraiseProvider;
import com.galvovex.product.questionanswer.bean.QADetailListBean;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.search.ui.SearchNewsActivity;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.product.subscribe.ui.SubscribeHelper;
import com.galvovex.product.subscribe.view.SubscribeCallback;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.AudioPlayerUtils;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.BottomDialog;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.TextSizeItem;
import com.galvovex.product.view.TextSizeView;
import com.galvovex.product.view.dialog.CustomDialogBuilder;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.widget.MyAudioPlayerView;
import com.galvovex.product.widget.TypefaceTextView;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Service with no state of its own. NewsDetailActivity calls startService on it from initViews and
 * stopService from onDestroy, so its lifetime follows that screen; its callbacks do nothing beyond
 * logging and delegating to the base class.
 */
public class NewsDetailService extends Service {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
    // START_NOT_STICKY tells the system not to recreate the service after its process is killed
    // unless new start intents are pending, so a killed instance stays gone until the activity
    // starts it again.
    return START_NOT_STICKY;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * 功能：新闻详情界面 Activity
   * 详细：网页新闻详情页面。需要注意的是，JS和本地方法的通信。
   */
  public static class NewsDetailActivity extends CommentBaseActivity implements CollectCallback, CollectView, NewsDetailView, SubscribeCallback {
    /**
     * Filled by onDataLoaded only on the Q&A topic path; the image handler, prepareFocusData,
     * shareQa and the progress callback read it afterwards and assume it is present when isQaTopic
     * is set.
     */
    private QADetailListBean.ListBean qaDetail;
    private QADetailListBean.MainBean qaMainBean;
    /**
     * Set in initViews to "IsReport", "IsQa" or "" and passed to the praise request in
     * togglePraise, so the server can tell topic praise from article praise.
     */
    private String topicType;

    private Column column;

    /**
     * 新闻作者
     */
    private String authorId;
    /**
     * authorId is kept as a string and filled by prepareFocusData, or on Q&A pages by the last
     * path segment of a showauthorlist URL; openAuthorList and the follow check skip it while it
     * is null or empty.
     */
    private String authorName;


    /**
     * Created in initPresenters; the page-loaded block in the WebChromeClient calls checkFollow on
     * it, so initPresenters must have run before the template reaches 100 percent progress.
     */
    private FollowPresenter followPresenter;

    private SubscribePresenter subscribePresenter;//自媒体关注presenter

    /**
     * 存储评论点赞状态
     */
    private CommentPraiseProvider commentStore;

    private SpeechSynthesizer speechSynthesizer;
    /**
     * Private "voice" preferences that configureTts reads for speed, pitch, volume and stream
     * type, falling back to its string defaults when a key is absent.
     */
    private SharedPreferences voicePrefs;

    /**
     * Tag for this activity's own logs, and also the wake-lock tag and the page name reported to
     * FlowerCollector in onResume and onPause.
     */
    private String logTag4 = "NewsDetailActivity";

    /**
     * 帮助界面图片索引
     */
    private int helpStep = 0;

    @Bind(R.id.lldetail_more)
    LinearLayout rightMore;

    private ArrayList<HashMap<String, String>> recordList = new ArrayList<>();

    /**
     * Starts as the launch extra and is overwritten in onDataLoaded ("103" reporter, "104" Q&A,
     * "102" subscribed article, "105" rss); it selects the template and, when "101", the share URL
     * form.
     */
    public String articleType;


    /**
     * 是否有附加的音频内容
     */
    private boolean hasAudio = false;

    /**
     * 是否允许评论
     */
    private boolean discussOpen = true;

    /**
     * 是否已赞
     */
    private boolean isPraised = false;

    /**
     * 是否有广告文章
     */
    private boolean hasAdArticleContent;

    /**
     * 广告文章实体类
     */
    private ConfigResponse.ArticleEntity adArticle;

    /**
     * 点赞数
     */
    private int praiseCount = 0;

    /**
     * 文章来源
     */
    private int source = 0;

    private int mode = 0;

    /**
     * 正文字号：当前的和文字大小面板里选的（-5、0、5、10）
     */
    private int fontSize = 0;
    /**
     * Both hold an offset applied by the page's changeFontSize: -5, 0, 5 or 10. fontSize is the
     * offset last applied, and selectedFontSize the one just picked in the size sheet.
     */
    private int selectedFontSize = 0;

    /**
     * 用户id、name、headImg、introduce，评论是否匿名、审核类型
     */
    private String userId = "0";
    /**
     * Defaults stand for a logged-out reader; initViews, followAuthor and subscribeRelatedAuthor
     * overwrite them from the current account whenever one has a member.
     */
    private String userName = "";
    private String userHead = "";
    private String userIntroduce = "";
    /**
     * From the site's discuss config: showAnonymous lets the comment sheet open without login, and
     * an auditType of "2" keeps the comment buttons invisible after the page loads.
     */
    private boolean showAnonymous = false;
    private String auditType = "";

    private Account account;

    /**
     * WakeLock : 保持屏幕常亮
     * Window.LayoutParams : 窗体的属性设置类
     * PopupWindow：弹出窗体
     * Window ： 系统窗体属性的控制类
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Holds the window's attributes so showSharePopup can dim the screen to alpha 0.7 and the
     * popup's dismiss listener can restore it to 1.
     */
    private WindowManager.LayoutParams windowParams;
    private PopupWindow popupWindow;

    private Window window;

    private SharedPreferences readerPrefs;

    /**
     * Semi-transparent mask given its own id; it is handed to app.showNightOverlay only when night
     * mode is on at creation.
     */
    private View nightModeMask;

    /**
     * collectState mirrors the server's favourite flag (1 collected, 0 not) and is sent with each
     * collect request; collectPending blocks a second request until onCollectResult clears it.
     */
    private int collectState = 0;
    private boolean collectPending = false;

    /**
     * Article id used as the key for praise state, comment counts, collect requests, share URLs
     * and action records; it is 0 when no id extra was given.
     */
    private int newsId;
    private int columnId;

    private Button textSizeCancelBtn;

    private WebView webView;

    /**
     * Read only on the plain-extras path with a default of -1; shareReport records shares under
     * this id.
     */
    private int reportHelpId;

    private String newsTitle = "";

    private String imageUrl;
    private TextSizeView textSizeView;
    /**
     * Static, so every instance of this activity shares one value; each onDataLoaded overwrites it
     * just before loading it.
     */
    private static String templateUrl = "";

    public static int defaultPageSize = 5;
    private NewsDetailResponse newsDetail;
    private ReportDetailBean.ListBean reportDetail;

    /**
     * Both go to the presenter constructor; isPdf also sets source and subType to 3 in
     * readArguments and makes buildShareUrl return newsDetail.shareUrl instead of a built URL.
     */
    private boolean isPdf;
    private boolean isOffline;
    private String fullNodeName;

    /**
     * 页面是否已加载完成
     */
    private boolean isPageLoaded;

    /**
     * When present, readArguments sets subType "5" and source 5, and initData turns qaBtn into an
     * edit or evaluate action depending on the item's status.
     */
    private AskGovBean askGovBean;

    /**
     * Either a LivingDetailPresenter or a NewsDetailPresenter, built once in initPresenters.
     * loadDetailData dereferences it without a null check, so it must exist before onResume calls
     * that method.
     */
    NewsDetailPresenter detailPresenter;

    /**
     * Process-wide cache that holds the first-launch help-image flags read by the show*Help
     * methods and receives the cleared comment-id list when parsing SignMsg fails.
     */
    public CacheManager dataCache = CacheManager.getInstance(ReaderApplication.instace);

    /**
     * 关注支持信息
     */
    private FocusData focusData = null;
    /**
     * isSubAuthor tracks whether the reader follows the author; followEnabled is cleared by
     * onFollowStart or onUnfollowStart and set again by the matching result, so followAuthor sends
     * nothing while a request is open.
     */
    private boolean isSubAuthor = false;
    private boolean followEnabled = true;

    @Bind(R.id.newsdetail_focus)
    LinearLayout newsdetail_focus;//关注头像

    @Bind(R.id.newsdetail_user_name)
    TextView newsdetail_user_name;//名

    @Bind(R.id.newsdetail_user_photo_v)
    ImageView newsdetail_user_photo_v;//v

    @Bind(R.id.newsdetail_user_photo)
    NewUIRoundImageView newsdetail_user_photo;//头像

    @Bind(R.id.recommend_xyselfmedia_item_add)
    ImageView newsdetail_add;//关注

    @Bind(R.id.recommend_xyselfmedia_item_cancel)
    ImageView newsdetail_cancle;//取消

    @Bind(R.id.recommend_xyselfmedia_more)
    View newsdetail_more;//更多

    @Bind(R.id.newsdetail_bar)
    View bar;//新闻详情标题栏

    /**
     * Subscription state for a self-media account author; it starts true and is recomputed from
     * app.selfMediaList when the page loads and on each resume.
     */
    private boolean isSubscribed = true;//订阅布尔值

    /**
     * Device id from DensityUtil, sent with every subscribe and unsubscribe request.
     */
    private String channelInfo = "";

    @Bind(R.id.layout_newdetail)
    FrameLayout mLayoutNewDetal;

    @Bind(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;

    @Bind(R.id.prise_bottom)
    public LinearLayout linearLayout;

    @Bind(R.id.content_view_audio)
    FrameLayout frame_audio;

    @Bind(R.id.newsdetail_help_image)
    ImageView helpImageView;

    @Bind(R.id.content_init_progressbar)
    public MaterialProgressBar nfProgressBar;

    @Bind(R.id.ll_detail_audio)
    RelativeLayout audioLayout;

    @Bind(R.id.video_videoview)
    JCVideoPlayerStandard vVideoView;
    @Bind(R.id.video_audioview)
    MyAudioPlayerView vAudioView;
    @Bind(R.id.news_detail_audio_title)
    TextView autioTitle;
    @Bind(R.id.news_detail_audio_content)
    TextView audioContentTitle;
    @Bind(R.id.news_detail_audio_cancel)
    ImageView audioCancel;
    @Bind(R.id.news_detail_audio_pause)
    ImageView audioPause;
    @Bind(R.id.news_detail_audio_resume)
    ImageView audioResume;
    @Bind(R.id.view_btn_audio)
    ImageButton audioBtn;
    @Bind(R.id.view_btn_audio_cancle)
    ImageButton cancleAudioBtn;

    @Bind(R.id.touxiang)
    LinearLayout touxiang;

    @Bind(R.id.comment_list_layout)
    LinearLayout commentListLayout;

    @Bind(R.id.collect_layout)
    View collectLayout;

    @Bind(R.id.iv_less_ten)
    ImageView iv_less;

    @Bind(R.id.iv_less_ten_qa)
    ImageView iv_less_qa;

    @Bind(R.id.qa_btn)
    TextView qaBtn;

    @Bind(R.id.img_btn_commont_viewer)
    View imgBtnCommontViewer;

    @Bind(R.id.img_btn_comment_publish)
    public View commontBtn;

    /**
     * The collect and cancel-collect buttons form a pair: every path that updates them makes
     * exactly one visible, and both share one click case.
     */
    @Bind(R.id.img_btn_detail_collect)
    public View collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public View collectCancleBtn;

    /**
     * Same pairing for praise; the cancel variant is shown once the article is praised.
     */
    @Bind(R.id.img_detail_praise)
    public View praiseBtn;
    @Bind(R.id.img_detail_praise_cancle)
    public View praiseCancleBtn;

    @Bind(R.id.img_btn_detail_speak)
    public View speakCommontBtn;

    @Bind(R.id.img_btn_detail_share)
    public View shareBtn;

    @Bind(R.id.lldetail_back)
    public LinearLayout backBtn;

    /**
     * Two comment-count labels: tv_commentnum is used on reporter topics and commentNumText
     * elsewhere; refreshCommentCount shows one of them, or an icon when the count is ten or less.
     */
    @Bind(R.id.tv_detailed_comment_num_qa_report)
    TextView tv_commentnum;

    @Bind(R.id.tv_detailed_comment_num)
    TextView commentNumText;

    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;

    @Bind(R.id.layout_error)
    public LinearLayout layoutError;

    //-------------------- 增加声音 ---------------------------

    //默认合成发音人
    private String voiceName = "xiaoyan";
    //引擎类型
    private String engineType2 = SpeechConstant.TYPE_CLOUD;

    //缓冲进度
    private int audioBufferPct = 0;
    //播放进度
    private int audioSpeakPos = 0;
    //是否正在播放
    private boolean audioPaused = false;

    //----------------- 收藏 ---------------------------------
    private String subType = "0";
    /**
     * Drives the collect icon in the share popup and decides which way onCollectResult flips the
     * buttons.
     */
    private boolean isCollected = false;

    /**
     * 标题
     */
    private String articleTitle = "";

    /**
     * 关注 话题
     */
    private boolean isFollowRequesting = false;
    private boolean isAudioFile = false;
    private boolean pendingFlag = false;

    /**
     * Raw topic answer text from the extras, passed to the presenter's setTopicData before
     * loadTopicDetail when the matching topic flag is set.
     */
    private String reporterAnswerText = "";
    private boolean isReporterTopic = false;
    private String qaAnswerText = "";
    private boolean isQaTopic = false;

    /**
     * When set, initData opens the comment input sheet as soon as data loading starts.
     */
    private boolean openComment = false;

    /**
     * 详情引导图片
     */

    private int[] helpImages = new int[]{
            R.drawable.intro_detail,
            R.drawable.intro_detail1
    };

    @Override
    protected int getLayoutId() {
      return R.layout.activity_newdetail;
    }

    @Override
    protected boolean isBackEnabled() {
      return false;
    }

    @Override
    protected void initWithArguments(Bundle bundle) {

    }

    @Override
    protected String getTitleText() {
      return null;
    }

    /**
     * Only request code 10084 with result code 1005 is handled: the extras' "isSubAuthorInt"
     * boolean replaces the follow state. The result intent and focusData must both be non-null
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 10084 && resultCode == 1005) {
        isSubAuthor = data.getExtras().getBoolean("isSubAuthorInt");
        focusData.setIsSubAuthor(isSubAuthor);
        updateFollowButtons(isSubAuthor);
      }
    }

    /**
     * Fills identity fields from one of three sources in order of precedence: an ad article, then
     * an askGovBean, then plain extras. Fields the chosen branch does not set keep their declared
     * defaults.
     */
    @Override
    protected void readArguments(Bundle bundle) {

      if (bundle != null) {

        // 获取是否有广告文章
        hasAdArticleContent = bundle.getBoolean("isHasAdArticalContent", false);
        // hasAdArticleContent is read but only a non-null adArticle selects the ad branch below.
        adArticle = (ConfigResponse.ArticleEntity) bundle.getSerializable("adArticalContent");

        // Makes onDataLoaded force articleType "102" and is sent to the page through isWx.
        isScribeArticle = bundle.getBoolean("scribeArticle", false);

        reporterAnswerText = bundle.getString("reporterTopicAnswerStr", "");
        isReporterTopic = bundle.getBoolean("isReporterTopicAnswer", false);

        qaAnswerText = bundle.getString("QATopicAnswerStr", "");
        isQaTopic = bundle.getBoolean("isQATopicAnswer", false);

        openComment = bundle.getBoolean("isOpenComment", false);

        if (isReporterTopic) {
          articleTitle = bundle.getString("reportTopicTitle");
        }
        // Q&A main entry serialized as JSON; shareQa reads its file id, so Q&A pages need this
        // extra.
        String bean = bundle.getString("MainBean", "");
        if (!StringUtils2.isEmpty(bean))
          qaMainBean = new Gson().fromJson(bean, QADetailListBean.MainBean.class);

        // Ad articles get columnId -1 and are never PDF or offline; imageUrl, newsTitle and column
        // stay unset, and source keeps its default 0.
        if (adArticle != null) {
          newsId = adArticle.getFileId();
          articleType = adArticle.getArticleType() + "";
          columnId = -1;
          isPdf = false;
          isOffline = false;
        } else {
          // This local shadows the field of the same name; the field is only set at the end of the
          // branch, which is what initData checks.
          AskGovBean askGovBean = (AskGovBean) bundle.get("askGovBean");
          if (askGovBean != null) {
            newsId = askGovBean.getFileId();
            articleType = bundle.getString("articleType");
            columnId = askGovBean.getGroupId();
            imageUrl = askGovBean.getImageUrl();
            newsTitle = askGovBean.getTitle();
            this.column = (Column) bundle.getSerializable("column");
            subType = "5";
            source = 5;
            this.askGovBean = askGovBean;


          } else {
            // Bundle getInt returns 0 for absent keys, so a missing "news_id" yields newsId 0.
            fullNodeName = bundle.getString("fullNodeName");
            columnId = bundle.getInt("column_id");
            newsId = bundle.getInt("news_id");
            reportHelpId = bundle.getInt("ReportHelpId", -1);

            imageUrl = bundle.getString("leftImageUrl");
            praiseCount = bundle.getInt("countPraise");
            isPdf = bundle.getBoolean("isPdf");
            newsTitle = bundle.getString("theTitle");
            this.column = (Column) bundle.getSerializable("column");
            articleType = bundle.getString("articleType");
            isOffline = bundle.getBoolean("isOffline");

            // PDF articles default to source 3 and subType "3"; other articles default to source
            // 0.
            if (isPdf) {
              source = 3;
              subType = "3";
            } else {
              source = 0;
            }

            // An explicit "source" extra wins over the default. Example: isPdf true first gives
            // source 3, then a "source" of 0 resets it to 0 while isPdf stays true; a "source" of
            // 3 with isPdf false makes isPdf true.
            if (bundle.containsKey("source")) {
              source = bundle.getInt("source", 0);
              if (source == 3) {
                isPdf = true;
              }
            }
          }
        }

      }
    }

    /**
     * Builds the screen in order: topic-specific layout, synthesizer, site comment config,
     * account, night mask, EventBus, then the WebView with its settings and both clients, which is
     * added to the layout last.
     */
    @Override
    protected void initViews() {//初始化View

      // Reporter topics hide share and collect and use the topic comment label; Q&A topics hide
      // collect; plain articles show share and collect. Each branch also shows its own
      // first-launch help image.
      if (isReporterTopic) {
        showTopicHelp();
        topicType = "IsReport";
        shareBtn.setVisibility(View.GONE);
        collectLayout.setVisibility(View.GONE);
        tv_commentnum.setVisibility(View.VISIBLE);
        commentNumText.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        rightMore.setVisibility(View.VISIBLE);
      } else if (isQaTopic) {
        showQaHelp();
        collectLayout.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        rightMore.setVisibility(View.VISIBLE);
        topicType = "IsQa";
      } else {
        showDetailHelp();
        shareBtn.setVisibility(View.VISIBLE);
        collectLayout.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        tv_commentnum.setVisibility(View.GONE);
        commentNumText.setVisibility(View.VISIBLE);
        rightMore.setVisibility(View.VISIBLE);
        topicType = "";
      }

      String pName = LogUtils.getProcessName(this.getApplicationContext());
      Log.i(logTag4,"process:" + pName);
      // Starts the outer service; onDestroy stops it, and START_NOT_STICKY keeps it from being
      // recreated on its own.
      startService(new Intent(this, NewsDetailService.class));//开启服务

      // 初始化合成对象
      speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, ttsInitListener);
      voicePrefs = getSharedPreferences("voice", Activity.MODE_PRIVATE);

      // Site config may be absent, in which case auditType stays "" and anonymous comments stay
      // off.
      if (app.siteConfig != null) {

        ConfigResponse.Discuss discuss = app.siteConfig.getDiscuss();
        if (discuss != null) {
          auditType = discuss.getAuditType();
          showAnonymous = discuss.isShowAnonymous();


        }
      }

      channelInfo = DensityUtil.getDeviceId(context);

      window = getWindow();
      windowParams = window.getAttributes();

      readerPrefs = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);

      // Null when logged out; userId then keeps "0" and userName "".
      account = getAccount();
      if (account != null && account.getMember() != null) {
        userId = account.getMember().getUserid();
        userName = account.getMember().getUsername();
      }

      commentStore = new CommentPraiseProvider(context);

      nightModeMask = new View(this);
      nightModeMask.setId(R.id.view_nightmode_mask);
      nightModeMask.setBackgroundColor(0x80000000);

      if (app.isNight) {
        app.showNightOverlay(this, nightModeMask);
      }

      // EventBus.register requires at least one @Subscribe method on this class, which getData
      // provides; onDestroy unregisters.
      EventBus.getDefault().register(this);

      // The bottom bar stays hidden until onPageFinished, so no action can be taken before a
      // template has rendered.
      layoutBottom.setVisibility(View.GONE);

      webView = new WebView(this);

      // densityDpi chooses the zoom: DENSITY_LOW maps to CLOSE, DENSITY_MEDIUM to MEDIUM,
      // DENSITY_HIGH to FAR, and any other density, such as xhdpi, keeps the MEDIUM default.
      int density = getResources().getDisplayMetrics().densityDpi;

      WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
      switch (density) {
        case DisplayMetrics.DENSITY_LOW:
          zoomDensity = WebSettings.ZoomDensity.CLOSE;
          break;
        case DisplayMetrics.DENSITY_MEDIUM:
          zoomDensity = WebSettings.ZoomDensity.MEDIUM;
          break;
        case DisplayMetrics.DENSITY_HIGH:
          zoomDensity = WebSettings.ZoomDensity.FAR;
          break;
      }

      WebSettings webSettings = webView.getSettings();

      webSettings.setJavaScriptEnabled(true); //在WebView中使用JavaScript
      webSettings.setTextSize(WebSettings.TextSize.NORMAL); //设置文字大小
      // LOAD_NO_CACHE makes the WebView fetch resources again on every load instead of using its
      // HTTP cache.
      webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);	//支持通过JS打开新窗口
      webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
      webSettings.setDefaultZoom(zoomDensity);

      //本地模板从 file:// 载入；模板里的脚本不能读其他本地文件，也不能跨域请求
      webSettings.setAllowFileAccess(true);
      webSettings.setAllowContentAccess(true);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

        WebView.setWebContentsDebuggingEnabled(true);
      }

      webView.setScrollbarFadingEnabled(false);

      // Runs page setup once, when the first template reaches 100 percent progress. isPageLoaded
      // is never cleared, so later template loads, such as error.html from setErrorVisible, do not
      // repeat this block.
      webView.setWebChromeClient(new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          super.onProgressChanged(view, newProgress);

          if (newProgress == 100) {
            if (!isPageLoaded) {

              ActionRecorder.getInstance(app).record(newsId + "", fullNodeName, false);
              // Page functions are called only after load, so the template's isShare and isWx
              // handlers exist when these scripts run.
              updateShareScript(isPdf);
              sendWxScript(isScribeArticle);

              // Must run before the blocks below: it sets hasAudio, discussOpen, focusData and
              // authorId, which they read or override.
              prepareFocusData();//准备关注数据

              // Topic data overrides the value prepareFocusData set. Example: on a reporter topic
              // newsDetail is null, so prepareFocusData sets discussOpen false, and a
              // getDiscussClosed of 0 here sets it back to true.
              if (reportDetail != null) {
                if (reportDetail.getDiscussClosed() == 1) {
                  discussOpen = false;

                } else {
                  discussOpen = true;
                }
              }

              if (qaDetail != null) {
                if (qaDetail.getDiscussClosed() == 1) {
                  discussOpen = false;

                } else {
                  discussOpen = true;
                }
              }

              // Asks whether the reader follows the topic's author or the article's author; myId
              // is "0" when logged out. The answer arrives in onFollowState.
              if (isReporterTopic && reportDetail != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("myId", userId);
                map.put("userId", reportDetail.getUserID() + "");
                followPresenter.checkFollow(map);

              } else {
                if (authorId != null && !authorId.equals("")) {
                  HashMap<String, String> map = new HashMap<>();
                  map.put("myId", userId);
                  map.put("userId", authorId);
                  followPresenter.checkFollow(map);
                }
              }

              if (hasAudio) {
                frame_audio.setVisibility(View.VISIBLE);
              } else {
                frame_audio.setVisibility(View.GONE);
              }

              // Comment button rules: with no auditType, discussOpen alone decides and the speak
              // button follows too; auditType "2" hides both comment buttons; any other auditType
              // follows discussOpen but leaves the speak button as it is.
              if (!StringUtils.isBlank(auditType)) {
                if (!auditType.equals("2")) {

                  if (discussOpen) {
                    imgBtnCommontViewer.setVisibility(View.VISIBLE);
                    commontBtn.setVisibility(View.VISIBLE);
                  } else {
                    imgBtnCommontViewer.setVisibility(View.INVISIBLE);
                    commontBtn.setVisibility(View.INVISIBLE);
                  }

                } else {
                  imgBtnCommontViewer.setVisibility(View.INVISIBLE);
                  commontBtn.setVisibility(View.INVISIBLE);

                }

              } else {
                if (discussOpen) {
                  imgBtnCommontViewer.setVisibility(View.VISIBLE);
                  commontBtn.setVisibility(View.VISIBLE);
                  speakCommontBtn.setVisibility(View.VISIBLE);
                } else {
                  imgBtnCommontViewer.setVisibility(View.INVISIBLE);
                  commontBtn.setVisibility(View.INVISIBLE);
                  speakCommontBtn.setVisibility(View.INVISIBLE);
                }
              }
              Log.i(logTag,logTag+"-onProgressChanged-");
              // Font size is applied after load because it goes through the page's changeFontSize
              // function.
              loadFontSize();

              updatePraiseState(isPraised);//已点赞时通知页面

              // Self-media authors take their follow state from app.selfMediaList rather than from
              // checkFollow.
              if (newsDetail != null && newsDetail.xyAccountInfo != null) {

                if (isSubscribed(newsDetail.xyAccountInfo)) {
                  isSubscribed = true;
                  updateFollowButtons(true);
                } else {
                  isSubscribed = false;
                  updateFollowButtons(false);
                }
              }


              isPageLoaded = true;
            }
          }
        }
      });

      webView.setWebViewClient(new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
          super.onReceivedError(view, request, error);
          Log.i(logTag,logTag+"-onReceivedError-");
        }

        // The first point where the article is visible: the progress bar hides, the content and
        // bottom bar show.
        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          layoutBottom.setVisibility(View.VISIBLE);
          setLoadingVisible(false);
          setContentVisible(true);

          Log.i(logTag,logTag+"-onPageFinished-");
        }

        // Dispatches page navigations. Web links open in LinkWebViewActivity, related-article
        // links go to handleRelatedUrl, and custom-scheme URLs become native actions. Every path
        // returns true, so the WebView never follows any navigation itself, matched or not.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          Log.i(logTag4, "shouldOverrideUrlLoading: url:" + url);

          if (!StringUtils.isBlank(url)) {
            //网页链接在内置浏览器中打开
            if (url.startsWith("http://") || url.startsWith("https://")) {
              Intent urlIntent = new Intent(context, LinkWebViewActivity.class);
              urlIntent.putExtra("URL", url);
              context.startActivity(urlIntent);
              return true;
            }


            if (handleRelatedUrl(url)) {
              return true;
            }

            // Passing the current isPraised makes this a toggle: false sends a praise request,
            // true cancels locally.
            if (url.contains("praiseclick://") || url.contains("cancelpraiseclick://")) {
              togglePraise(isPraised);

            } else if (url.contains("commentpraise:///")) {

              try {
                String jsonStr = url.substring(url.indexOf("/") + 3, url.length());

                // The payload is percent-encoded twice and decoded twice. Example: "%257B" becomes
                // "%7B" and then "{", after which it parses as JSON.
                jsonStr = URLDecoder.decode(jsonStr, "utf-8");
                jsonStr = URLDecoder.decode(jsonStr, "utf-8");

                JSONObject object = new JSONObject(jsonStr);

                Comment comment = new Comment(object);

                commentStore.addPraisedComment(comment);

              } catch (Exception e) {
                e.printStackTrace();
              }

            } else if (url.contains("audio://")) {

              // Toggles spoken playback of the article. When audioPaused is false, speaking starts
              // and the flag is set true; otherwise the panel hides, the flag resets and speech
              // stops. newsDetail must be loaded here.
              isAudioFile = false;

              if (!audioPaused) {

                if (speechSynthesizer != null) {
                  audioPaused = true;
                  audioContentTitle.setText(newsDetail.title);
                  audioLayout.setVisibility(View.VISIBLE);

                  audioPause.setVisibility(View.VISIBLE);
                  audioResume.setVisibility(View.GONE);

                  FlowerCollector.onEvent(context, "tts_play");

                  // Strips markup before speaking. Example: "<p>Hi&nbsp;there</p>" loses its tags
                  // to "Hi&nbsp;there", then "&nbsp;" is removed, giving "Hithere". Line
                  // separators and plain spaces are removed as well.
                  String text = newsDetail.title + newsDetail.content;
                  //移除标签字符串
                  text = text.replaceAll("</?[^<]+>", "").replaceAll(System.getProperty("line.separator"), "").replaceAll(" ", "").replaceAll("&nbsp;", "");

                  // 设置参数
                  configureTts();

                  // Any non-zero return from startSpeaking is treated as failure, but audioPaused
                  // and the panel are left as just set.
                  int code = speechSynthesizer.startSpeaking(text, ttsListener);

                  if (code != 0) {
                    ToastUtils.show(context, "语音合成失败");
                  }
                } else {
                  audioPaused = false;
                  ToastUtils.show(context, "创建播报失败");
                }

              } else {
                audioLayout.setVisibility(View.GONE);
                audioPaused = false;
                speechSynthesizer.stopSpeaking();
              }

            } else {

              // These checks are separate ifs, not a chain, so a URL containing several keywords
              // can trigger several actions.
              if (url.contains("getcurruserid:")) {
                sendCurrUserIdToWeb();
              }


              if (url.contains("showauthorlist")) {
                if (isQaTopic) {
                  authorId = url.substring(url.lastIndexOf("/") + 1, url.length());
                }
                openAuthorList();
              } else if (url.contains("relatedauthor")) {
                // isFollowRequesting is set by followAuthor and cleared by the follow results, so
                // taps while a request is open get a toast instead.
                if (isFollowRequesting) {
                  ToastUtils.show(context, "正在操作，请稍后");
                } else {
                  followAuthor(isSubAuthor);
                }

              } else {

                if (url.contains("comment:///commentList")) {
                  openCommentList(false);
                }

                // Same double-decoded JSON payload as commentpraise; it opens the reply list for
                // the parsed parent comment, with this article's image, title and source.
                if (url.contains("commentreply:///")) {
                  try {
                    String jsonStr = url.substring(url.indexOf("/") + 3, url.length());

                    jsonStr = URLDecoder.decode(jsonStr, "utf-8");
                    jsonStr = URLDecoder.decode(jsonStr, "utf-8");

                    JSONObject object = new JSONObject(jsonStr);

                    Comment comment = new Comment(object);

                    Intent intent = new Intent(context, CommentReplyListActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parentComment", comment);

                    bundle.putInt("parentId", comment.getId());

                    bundle.putString(
                        "theNewsID",
                        comment.getArticleId());
                    bundle.putString("imageUrl", imageUrl);
                    bundle.putString("title", articleTitle);
                    bundle.putInt("source", source);
                    bundle.putInt("type", 0);
                    bundle.putBoolean("isFromDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }

                // Vote URLs containing "login" require a logged-in reader and open the login
                // screen otherwise; other vote URLs run the vote script at once.
                if (url.contains("vote:///")) {
                  if (url.contains("login")) {
                    if (ReaderApplication.isLoggedIn) {
                      sendVoteScript();
                    } else {
                      Intent intent = new Intent();
                      intent.setClass(context, NewLoginActivity.class);
                      context.startActivity(intent);
                    }
                  } else {
                    sendVoteScript();
                  }
                }


                // The last path segment is the user id. It and the three official ids must parse
                // as integers; a match opens the official-account page, any other id opens the
                // dynamic page.
                if (url.contains("mydynamic:///")) {
                  String m1 = url.substring(url.lastIndexOf("/") + 1, url.length());
                  int mine = Integer.parseInt(m1);
                  if (mine == Integer.parseInt(app.officialUserId3) ||
                      mine == Integer.parseInt(app.officialUserId2) ||
                      mine == Integer.parseInt(app.officialUserId1)) {
                    OfficalAccountActivity.launch(context, m1);
                  } else {
                    MyDynamicActivity.start(context, m1);
                  }


                }

                // Opens the self-media account page, but only when the loaded article carries an
                // account.
                if (url.contains("subcribe:///mydynamic///")) {
                  try {
                    if (newsDetail != null && newsDetail.xyAccountInfo != null) {
                      Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
                      Bundle bundle = new Bundle();

                      bundle.putString("xyID", newsDetail.xyAccountInfo.getXyID());
                      bundle.putSerializable("entity", newsDetail.xyAccountInfo);

                      intent.putExtras(bundle);
                      startActivity(intent);
                    }

                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }

                if (url.contains("subcribe:///relatedAuthor///")) {
                  subscribeRelatedAuthor();
                }

                if(url.contains("moreauthor:///")){
                  openMoreRelated();
                }

                // Lets the page show or hide the native author header.
                if (url.contains("showauthor:///")) {
                  touxiang.setVisibility(View.VISIBLE);
                  newsdetail_focus.setVisibility(View.VISIBLE);
                } else if (url.contains("hideauthor:///")) {
                  newsdetail_focus.setVisibility(View.GONE);
                  touxiang.setVisibility(View.GONE);
                }

                if(url.contains("image")){

                  Intent intent = new Intent();
                  Bundle bundle = new Bundle();

                  String httpURL = null;
                  String[] strings = null;
                  if(url.contains("https:")){
                    strings = url.split("https:");
                  } else {
                    strings = url.split("http:");
                  }
                  if(strings.length>0) {
                    httpURL = (url.contains("https:") ? "https:" : "http:") + strings[strings.length - 1];
                  }
                  Log.i(logTag,logTag + "image--httpURL:" + httpURL);

                  if (column != null) {
                    if (column.getColumnStyleIndex() == 5001 ||
                        column.getColumnStyleIndex() == 5002) {
                      bundle.putBoolean("hiddenButton", true);
                    }
                  }

                  //从webview中点击进入评论中的图片详情
                  if ((url.contains("comment") )) {

                    // Image URLs that also contain "comment" open the gallery with only the tapped
                    // image.
                    ArrayList<String> urls = new ArrayList<>();

                    intent = new Intent(context, ImageGalleryActivity.class);
                    if (newsDetail != null && newsDetail.images != null && newsDetail.images.size() > 0) {
                    }
                    urls.add(httpURL);
                    intent.putStringArrayListExtra("urls", urls);
                    startActivity(intent);

                  }else if (isQaTopic){
                    // Q&A pages show only the first attachment, and only when its type is 0;
                    // otherwise the gallery opens with an empty list.
                    ArrayList<String> urls = new ArrayList<>();

                    intent = new Intent(context, ImageGalleryActivity.class);

                    List<QADetailListBean.ListBean.AttachmentsBean> attachments = qaDetail.getAttachments();

                    if (attachments != null && attachments.size() > 0 && attachments.get(0).getType() == 0) {
                      urls.add(attachments.get(0).getUrl());
                    }

                    intent.putStringArrayListExtra("urls", urls);
                    startActivity(intent);

                  } else if (isReporterTopic) {

                    // Reporter topics show every attachment URL in order, falling back to the
                    // tapped URL when there are none.
                    ArrayList<String> urls = new ArrayList<>();

                    intent = new Intent(context, ImageGalleryActivity.class);

                    List<ReporterGangListBean.Attachment> attachments = reportDetail.getAttachments();

                    if (attachments != null && attachments.size() > 0) {
                      attachments.get(0).getType();
                      for (int j = 0; j < attachments.size(); ++j) {
                        urls.add(attachments.get(j).getUrl());
                      }
                    } else {
                      urls.add(httpURL);
                    }
                    intent.putStringArrayListExtra("urls", urls);
                    startActivity(intent);

                  } else {
                    // Article images are flattened from every group's imagearray in order. The
                    // gallery starts at the index of the tapped URL; when it appears twice the
                    // later index wins, and with no match no position is sent. Example: [a, b, c]
                    // and tapped b gives position 1.
                    ArrayList<String> urls = new ArrayList<>();
                    //如果有图片，打开全屏显示
                    intent = new Intent(context, ImageGalleryActivity.class);
                    if (newsDetail != null && newsDetail.images != null && newsDetail.images.size() > 0) {
                      for (int j = 0; j < newsDetail.images.size(); ++j) {
                        for (int i = 0; i < newsDetail.images.get(j).imagearray.size(); ++i) {
                          urls.add(newsDetail.images.get(j).imagearray.get(i).imageUrl);
                        }
                      }
                    }

                    for (int j = 0; j < urls.size(); ++j) {
                      if (urls.get(j).equals(httpURL)) {
                        intent.putExtra("position", j);
                      }
                    }


                    intent.putStringArrayListExtra("urls", urls);
                    startActivity(intent);
                  }


                }else if (url.contains("video")) {//音视频

                  // The playable address starts at the first "http"; a URL without one only shows
                  // a toast.
                  if (url.indexOf("http") < 0) {

                    ToastUtils.show(context, "音视频加载有误");
                    return true;
                  }
                  url = url.substring(url.indexOf("http"));

                  // An ".mp3" ending selects the audio panel; anything else plays in the inline
                  // video player, which also takes the wake lock if it is not already held.
                  if (url.endsWith(".mp3")) {

                    isAudioFile = true;

                    playMp3Audio(url);

                  } else {
                    app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.PLAYAVIDEO);

                    vVideoView.setVisibility(View.VISIBLE);
                    vVideoView.setUp(url, 0, articleTitle);
                    vVideoView.startVideo();
                    if (wakeLock != null && !wakeLock.isHeld())
                      wakeLock.acquire();

                  }
                } else if (url.contains("share://")) {
                  // "wechatmoments" is tested before "wechat" because it contains "wechat"; in the
                  // reverse order moments links would share to chat.
                  if (url.contains("wechatmoments")) {
                    shareToPlatform(WechatMoments.NAME);
                  } else if (url.contains("wechat")) {
                    shareToPlatform(Wechat.NAME);
                  } else if (url.contains("qzone")) {
                    shareToPlatform(QQ.NAME);
                  } else if (url.contains("sinaweibo")) {
                    shareToPlatform(SinaWeibo.NAME);
                  }

                } else if (url.contains("articletag:///")) {
                  // The keyword is the text after the first "///", URL-decoded; on a decoding
                  // error the raw text is searched.
                  String keyWordsStr = url.split("\\/\\/\\/")[1];
                  try {
                    keyWordsStr = URLDecoder.decode(keyWordsStr, "UTF-8");
                  } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                  }

                  Intent intent = new Intent();
                  intent.setClass(context, SearchNewsActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putString("keyWordsStr", keyWordsStr);
                  intent.putExtras(bundle);
                  startActivity(intent);


                } else if (url.contains("adv:///")) {
                  Bundle tBundle = new Bundle();
                  tBundle.putString("URL", url.substring(7));
                  tBundle.putBoolean("isHasShare", true);
                  Intent tIntent = new Intent();
                  tIntent.putExtras(tBundle);
                  tIntent.setClass(context, LinkWebViewActivity.class);
                  startActivity(tIntent);
                }
              }
            }
          }
          return true;
        }
      });

      // Gesture listener from the base activity; flings reach onFlingLeft and onFlingRight.
      webView.setOnTouchListener(new BaseActivity.GestureTouchListener());


      if (webView != null) {
        webView.loadUrl("javascript:funFromjs()");
      }


      // The WebView is attached only after both clients are set, so no page event can arrive
      // without its handlers.
      mLayoutNewDetal.addView(webView);


    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

      // Progress shows and content hides until onPageFinished reverses both.
      setLoadingVisible(true);
      setContentVisible(false);

      // With anonymous comments allowed, or a logged-in account, the input sheet opens at once;
      // otherwise the reader is sent to login.
      if (openComment) {
        account = getAccount();
        if (showAnonymous) {
          openPublishComment();
          setReplyMode(false);
          dialog.show();
        } else if (account != null) {

          openPublishComment();
          setReplyMode(false);
          dialog.show();

        } else {
          ToastUtils.show(context, "请先登录");
          startActivity(new Intent(context, NewLoginActivity.class));
        }
      }

      /**
       * 点赞相关
       */
      isPraised = PraiseStateStore.getInstance().isPraised(newsId + "");
      if (isPraised) {
        praiseCancleBtn.setVisibility(View.VISIBLE);
        praiseBtn.setVisibility(View.GONE);
        praiseNumTV.setTextColor(Color.parseColor("#3e74f7"));

      } else {
        praiseCancleBtn.setVisibility(View.GONE);
        praiseBtn.setVisibility(View.VISIBLE);
        praiseNumTV.setTextColor(Color.parseColor("#999999"));

      }
      praiseNumTV.setText(isPraised ? praiseCount + "" : praiseCount + "");

      maybeShowCommentHelp();

      // Status 1 turns the button into an edit action; status 5 with evaluation 0 turns it into a
      // satisfied or dissatisfied dialog. Any other status leaves it as it is.
      if (askGovBean != null) {
        if (askGovBean.getCurrentStatus() == 1) {
          qaBtn.setText("修改");
          qaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent();
              intent.setClass(context, AskGovSubmitActivity.class);
              Bundle bundle = new Bundle();
              bundle.putSerializable("column", column);
              bundle.putSerializable("bean", askGovBean);
              intent.putExtras(bundle);
              startActivity(intent);
            }
          });
        } else if (askGovBean.getCurrentStatus() == 5 && askGovBean.getEvaluation() == 0) {
          qaBtn.setText("评价");
          qaBtn.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                  new CustomDialogBuilder(context)
                      .setMessage("您对本次的回复满意么？")
                      .setNegativeButton("不满意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          // Evaluation code 2 is sent for dissatisfied and 1 for satisfied.
                          submitEvaluation(askGovBean.fileId, 2);
                          dialog.dismiss();
                        }
                      }).setPositiveButton("满意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      submitEvaluation(askGovBean.fileId, 1);
                      dialog.dismiss();
                    }
                  }).create().show();

                }
              });
        }
      }

      // Runs last, after the praise state and buttons are set, since it starts the network loads
      // whose callbacks update them.
      initPresenters();
    }

    /**
     * Posts the evaluation on a background thread and hides qaBtn on the main thread afterwards.
     * The button hides whatever the result, including a null result when there is no account.
     */
    private void submitEvaluation(final int fileId, final int evaluate) {
      new AsyncTask() {

        @Override
        protected void onPostExecute(Object name) {
          showResult((String) name);
        }

        @Override
        protected Object doInBackground(Object[] params) {
          // execute receives a Void[]; being an Object[], it becomes params itself, so the cast
          // back to Void[] holds.
          return queryAccount((Void[]) params);
        }

        //查询Account并提交评价
        protected String queryAccount(Void... params) {

          Account account = ReaderApplication.getInstance().getAccount();

          if (account != null && account.getMember() != null) {
            String userId = account.getMember().getUserid();
            String info = HttpHelper.postEvaluation(userId, fileId, evaluate);

            return info;
          } else {
            return null;
          }
        }

        //显示结果
        protected void showResult(String result) {
          qaBtn.setVisibility(View.GONE);
        }
      }.execute(new Void[0]);
    }

    @Override
    protected boolean isToolbarEnabled() {
      return false;
    }


    private boolean isScribeArticle;

    // 加载文字大小
    private void loadFontSize() {
      String optFontSize = CacheManager.getInstance(this).getString("detailFontSize_siteID_" + ReaderApplication.siteId);
      if (optFontSize == null || "".equalsIgnoreCase(optFontSize) || "null".equalsIgnoreCase(optFontSize)) {
        fontSize = 0;
      } else {
        int size = Integer.parseInt(optFontSize);
        fontSize = size;
      }

      changeFontSize(fontSize);
    }

    // 调用JS 方法，改变字体大小
    @Override
    protected void changeFontSize(int fontSize) {
      // Sends the offset as a quoted string. The dialog sends the difference from the current
      // offset, while a fresh load sends the stored offset from the template's base size.
      String fontSizeMethodStr = "javascript:changeFontSize('" + fontSize + "')";
      if (webView != null)
        webView.loadUrl(fontSizeMethodStr);
    }

    @OnClick({R.id.newsdetail_user_photo, R.id.img_btn_detail_share,R.id.recommend_xyselfmedia_item_cancel, R.id.recommend_xyselfmedia_item_add,R.id.recommend_xyselfmedia_more, R.id.lldetail_back, R.id.layout_error,R.id.qa_btn,
        R.id.img_btn_detail_collect,R.id.img_btn_detail_collect_cancle, R.id.img_detail_praise, R.id.img_btn_detail_speak,R.id.lldetail_more,R.id.view_btn_audio_cancle,
        R.id.img_btn_commont_viewer, R.id.img_btn_comment_publish, R.id.news_detail_audio_resume, R.id.news_detail_audio_pause,R.id.view_btn_audio,R.id.news_detail_audio_cancel
    })
    public void onClick(View v) {
      switch (v.getId()) {

        case R.id.lldetail_more:
          showSharePopup(webView);
          break;
        case R.id.lldetail_back:
          // ClickGuard drops rapid repeat taps, here and in the other guarded cases.
          if (!ClickGuard.isFastClick()) {
            finish();
          }
          break;
        case R.id.newsdetail_user_photo:// 打开用户信息
          openAuthorPage();
          break;
        case R.id.recommend_xyselfmedia_item_add://关注
          // Article authors and the not-yet-loaded case go through followAuthor; self-media
          // accounts go through subscribeRelatedAuthor. That method picks subscribe or unsubscribe
          // from isSubscribed, so add and cancel both call it.
          if(newsDetail == null || newsDetail.authorInfo != null){
            followAuthor(false);
          } else if(newsDetail.xyAccountInfo != null){
            subscribeRelatedAuthor();
          }
          break;
        case R.id.recommend_xyselfmedia_item_cancel://取消关注
          if(newsDetail == null || newsDetail.authorInfo != null){
            followAuthor(true);
          } else if(newsDetail.xyAccountInfo != null){
            subscribeRelatedAuthor();
          }
          break;
        case R.id.recommend_xyselfmedia_more: //更多相关
          openMoreRelated();
          break;
        // Pause shows the resume button and routes to the MP3 player or the synthesizer depending
        // on isAudioFile.
        case R.id.news_detail_audio_pause:
          audioPaused = true;

          audioPause.setVisibility(View.GONE);
          audioResume.setVisibility(View.VISIBLE);

          if (isAudioFile) {

            AudioPlayerUtils.pause();

          } else {
            speechSynthesizer.pauseSpeaking();
          }
          break;
        case R.id.news_detail_audio_resume:
          audioPaused = true;

          audioPause.setVisibility(View.VISIBLE);
          audioResume.setVisibility(View.GONE);

          if (isAudioFile) {

            AudioPlayerUtils.resume();

          } else {
            speechSynthesizer.resumeSpeaking();
          }
          break;
        // Cancel hides the panel and resets audioPaused, so the next tap starts playback again.
        case R.id.news_detail_audio_cancel:
          audioLayout.setVisibility(View.GONE);
          audioPaused = false;

          if (isAudioFile) {

            AudioPlayerUtils.stop();

          } else {
            speechSynthesizer.stopSpeaking();
          }
          break;
        // Both buttons open the same input; showCommentHelp is what shows the dialog, either
        // directly or after the help image is dismissed.
        case R.id.img_btn_comment_publish://弹出评论输入
        case R.id.img_btn_detail_speak:
          if (!ClickGuard.isFastClick()) {
            account = getAccount();
            if (showAnonymous) {
              openPublishComment();
              setReplyMode(false);
              showCommentHelp();
            } else if (account != null) {
              openPublishComment();
              setReplyMode(false);
              showCommentHelp();

            } else {
              ToastUtils.show(context, "请先登录");
              startActivity(new Intent(context, NewLoginActivity.class));
            }
          }
          break;
        case R.id.img_btn_commont_viewer://弹出评论列表
          if (!ClickGuard.isFastClick()) {
            openCommentList(false);
          }

          break;
        case R.id.img_detail_praise://点赞

          // This button only sends a praise; it does nothing once the article is praised.
          if (!ClickGuard.isFastClick()) {
            if (!isPraised) {
              boolean isCancel = false;
              togglePraise(isCancel);
            }


          }
          break;
        case R.id.img_btn_detail_collect://收藏//取消收藏按钮
        case R.id.img_btn_detail_collect_cancle:
          // Flips the buttons before the request returns: collectState 1 shows the collect button
          // now, 0 shows the cancel one. The request carries the old collectState and
          // onCollectResult settles the final state.
          if (ReaderApplication.isLoggedIn) {
            if (!collectPending) {
              if (account == null) {
                account = getAccount();
                userId = account.getMember().getUserid();
              }

              if (collectState == 1) {
                collectBtn.setVisibility(View.VISIBLE);
                collectCancleBtn.setVisibility(View.GONE);
              } else {
                collectBtn.setVisibility(View.GONE);
                collectCancleBtn.setVisibility(View.VISIBLE);
              }

              collectPending = true;
              detailPresenter.collect(app.serverUrl, userId, ReaderApplication.siteId, subType, newsId, collectState);
            } else {
              ToastUtils.show(context, "正在处理请稍后");
            }
          } else {
            startActivity(new Intent(context, NewLoginActivity.class));
          }
          break;
        case R.id.img_btn_detail_share://分享
          if (!ClickGuard.isFastClick())
            shareArticle();
          break;
        case R.id.view_btn_audio://进出音频
          setAudioPanelVisible(true);
          break;
        case R.id.view_btn_audio_cancle:
          setAudioPanelVisible(false);
          break;
        default:
          break;
      }
    }

    /**
     * Builds the arguments for the comment sheet. Source starts at 0 and later checks override
     * earlier ones. Example: a reporter topic in a column with style 5002 first gets 9 from the
     * column, then 8 from the topic.
     */
    private void openPublishComment() {

      Bundle bundleInput = new Bundle();
      bundleInput.putBoolean("isInput", true);
      bundleInput.putInt("newsid", newsId);
      bundleInput.putInt("source", 0);
      bundleInput.putString("imageUrl", imageUrl);
      bundleInput.putString("title", articleTitle);
      if (column != null) {
        if (column.getColumnStyleIndex() == 5001) {
          bundleInput.putInt("source", 8);
          bundleInput.putString("sourceType", "8");
        } else if (column.getColumnStyleIndex() == 5002) {
          bundleInput.putInt("source", 9);
          bundleInput.putString("sourceType", "9");
        } else if (column.getColumnStyleIndex() == 222) {
          bundleInput.putInt("source", 5);
          bundleInput.putString("sourceType", "5");
        }
      }
      if (isReporterTopic) {
        bundleInput.putInt("source", 8);
        bundleInput.putString("sourceType", "8");
      }
      if (isQaTopic) {
        bundleInput.putInt("source", 9);
        bundleInput.putString("sourceType", "9");
      }
      bundleInput.putInt("type", 0);
      bundleInput.putBoolean("isPdf", isPdf);
      bundleInput.putString("fullNodeName", fullNodeName);
      setArguments(bundleInput);
      initBottomSheet(false);
    }

    //进入音频
    private void setAudioPanelVisible(boolean isShow) {

      if (isShow) {//进入音频

        audioBtn.setVisibility(View.GONE);
        cancleAudioBtn.setVisibility(View.VISIBLE);
      } else {//关闭音频

        audioBtn.setVisibility(View.VISIBLE);
        cancleAudioBtn.setVisibility(View.GONE);
      }

    }

    /**
     * Presenters are built once, then the detail load starts. Topic pages set source to 8 or 9
     * first, so the comment-count request below uses the topic source.
     */
    public void initPresenters() {
      if (detailPresenter == null) {
        if (column != null) {
          // Column styles 5001, 5002, 222 and 311 use the living presenter; every other column, or
          // no column, uses the news presenter.
          if (column.getColumnStyleIndex() == 5001
              || column.getColumnStyleIndex() == 5002
                  || column.getColumnStyleIndex() == 222
              || column.getColumnStyleIndex() == 311) {
            detailPresenter = new LivingDetailPresenter(columnId, newsId, isPdf, isOffline);
          } else {
            detailPresenter = new NewsDetailPresenter(columnId, newsId, isPdf, isOffline);
          }
        } else {
          detailPresenter = new NewsDetailPresenter(columnId, newsId, isPdf, isOffline);
        }

        detailPresenter.attachView((NewsDetailView) this);
        detailPresenter.setCollectCallback((CollectCallback) this);

      }

      if (isReporterTopic) {
        source = 8;
        detailPresenter.setTopic(Boolean.valueOf(isReporterTopic));
        detailPresenter.setTopicData(reporterAnswerText);
        detailPresenter.loadTopicDetail();
      } else if (isQaTopic) {
        source = 9;
        detailPresenter.setTopic(Boolean.valueOf(isQaTopic));
        detailPresenter.setTopicData(qaAnswerText);
        detailPresenter.loadTopicDetail();
      } else {
        detailPresenter.loadNewsDetail();
      }

      presenter = new CommentPresenter2(this, app);

      followPresenter = new FollowPresenter(context, app);
      followPresenter.attachView(this);
      subscribePresenter = new SubscribePresenter(context, app);
      subscribePresenter.attachView(this);


      refreshCommentCount();
      loadDetailData();
    }

    public void onItemClick(View view) {
    }

    /**
     * Each resume refreshes the comment count and the collect state and re-checks the self-media
     * subscription, so changes made on other screens show up here.
     */
    @Override
    protected void onResume() {
      super.onResume();

      LogUtils.d(logTag, "onResume");

      refreshCommentCount();

      loadDetailData();

      FlowerCollector.onResume(this);
      FlowerCollector.onPageStart(logTag4);

      // A new screen-bright wake lock is created and acquired on every resume; ON_AFTER_RELEASE
      // keeps the screen on briefly after release.
      PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
      wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
          PowerManager.ON_AFTER_RELEASE), logTag4);
      wakeLock.acquire();

      if (newsDetail != null && newsDetail.xyAccountInfo != null) {
        if (isSubscribed(newsDetail.xyAccountInfo)) {
          isSubscribed = true;
          updateFollowButtons(true);
        } else {
          isSubscribed = false;
          updateFollowButtons(false);
        }
      }

      // SignMsg holds "&"-separated comment ids recorded elsewhere. Example: "12&&34" gives [12,
      // 34], with blank parts skipped; the list is sent to the page, then the preference is
      // emptied. A parse failure skips the emptying and stores an empty list under "commentIds"
      // instead.
      ArrayList<Integer> commentIds = new ArrayList<>();

      SharedPreferences pre = context.getSharedPreferences("SignMsg", Context.MODE_PRIVATE);
      String sign = pre.getString("SignMsg", "");
      try {
        if (!StringUtils.isBlank(sign)) {
          String[] ids = sign.split("&");
          if (ids != null && ids.length > 0) {
            for (String str : ids) {
              if (!StringUtils.isBlank(str)) {
                commentIds.add(Integer.parseInt(str));
              }
            }

            if (commentIds != null && commentIds.size() > 0) {
              sendCommentPraise(commentIds);
            }
          }
        }
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("SignMsg", "");
        editor.apply();
      } catch (Exception e) {
        e.printStackTrace();
        commentIds.clear();
        dataCache.put("commentIds", (Serializable) commentIds);
      }


    }


    /**
     * Posts to the UI thread so presenter callbacks on other threads can call it.
     */
    @Override
    public void setLoadingVisible(final boolean isVisible) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          nfProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
      });
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onLoadError(String msg) {

    }

    @Override
    public void onLoadEmpty(String msg) {

    }

    @Override
    public void onRefreshEnd() {

    }

    /**
     * When an error is reported, error.html is loaded through onDataLoaded(null), and the native
     * error layout and bottom bar are hidden, so the message shows inside the WebView.
     */
    @Override
    public void setErrorVisible(final boolean isVisible, Throwable tr) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          layoutError.setVisibility(isVisible ? View.VISIBLE : View.GONE);

          if (isVisible) {
            NewsDetailActivity.this.onDataLoaded(null);
            layoutError.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);

          }
        }
      });
    }

    @Override
    public void setContentVisible(final boolean isVisible) {
      mLayoutNewDetal.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Topic pages receive a JSON string that is parsed here; articles receive a
     * NewsDetailResponse. A null object loads error.html from the same template folder.
     */
    @Override
    public void onDataLoaded(Object object) {

      String path = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
      if (object != null) {

        if (isReporterTopic) {
          reportDetail = ReportDetailBean.ListBean.objectFromData((String) object);
          if (reportDetail != null) {
            articleId = reportDetail.getFileId() + "";
            source = 8;
          }
          articleType = "103";
        } else if (isQaTopic) {
          qaDetail = QADetailListBean.ListBean.objectFromData((String) object);
          if (qaDetail != null) {
            articleId = qaDetail.getFileId() + "";
            articleTitle = qaDetail.getQuestion();
            praiseCount = qaDetail.getCountPraise();

            source = 9;
            refreshPraiseState();
          }
          articleType = "104";
        } else {
          // newsDetail.title is read before the null check below, so a null response object is not
          // expected on this path.
          newsDetail = (NewsDetailResponse) object;
          articleTitle = newsDetail.title;

          if (newsDetail != null) {
            // Author badge: confirmAuthor takes precedence over confirmXY, and with neither the
            // badge hides.
            if (newsDetail.confirmAuthor == 1) {
              newsdetail_user_photo_v.setImageResource(R.drawable.user_photo_ji);
            } else if (newsDetail.confirmXY == 1) {
              newsdetail_user_photo_v.setImageResource(R.drawable.user_photo_v);
            } else {
              newsdetail_user_photo_v.setVisibility(View.GONE);
            }
          }

          if (newsDetail != null && newsDetail.authorInfo != null) {

            if (!StringUtils.isBlank(newsDetail.authorInfo.getIcon())) {
              Glide.with(context).load(newsDetail.authorInfo.getIcon()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(newsdetail_user_photo);
            }

            newsdetail_user_name.setText(newsDetail.authorInfo.getUserName());
          } else if (newsDetail != null && newsDetail.xyAccountInfo != null) {

            if (!StringUtils.isBlank(newsDetail.xyAccountInfo.getIcon())) {
              Glide.with(context).load(newsDetail.xyAccountInfo.getIcon()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(newsdetail_user_photo);
            }
            newsdetail_user_name.setText(newsDetail.xyAccountInfo.getTopic());
          }

        }


        // These overrides come after the topic assignments, so a subscribed article becomes "102"
        // and an rss article "105", in that order.
        if (isScribeArticle) {
          articleType = "102";
        }

        if (newsDetail != null && newsDetail.rssType == 1) {
          articleType = "105";
        }
        /**
         * 65，美食文章
         * 70，礼品兑奖文章
         * 100，慈善捐助文章
         * 101，问答文章模板
         * 102，订阅文章
         */
        if (column != null && column.getColumnStyleIndex() == 5001) {
          // Column styles 5001 and 5002 are checked before article type and also hide collect and
          // the comment list. Example: articleType "65" in a 5001 column still loads blog.html.
          templateUrl = path + "blog.html";
          hideCollectLayout();
          hideCommentList();
        } else if (column != null && column.getColumnStyleIndex() == 5002
            ) {
          templateUrl = path + "bloke.html";
          hideCollectLayout();
          hideCommentList();
        } else if (articleType != null && articleType.equals("65")) {
          templateUrl = path + "food_template.html";
        } else if (articleType != null && articleType.equals("70")) {
          templateUrl = path + "content_template_gift.html";
        } else if (articleType != null && articleType.equals("100")) {
          templateUrl = path + "charityPage.html";
        } else if (articleType != null && articleType.equals("101")) {
          templateUrl = path + "qaPage.html";
        } else if (articleType != null && articleType.equals("102")) {
          templateUrl = path + "content_template.html";
        } else if (articleType != null && articleType.equals("105")) {
          templateUrl = path + "wx.html";
        } else if (articleType != null && articleType.equals("103")) {
          templateUrl = path + "answer.html";
        } else if (articleType != null && articleType.equals("104")) {
          templateUrl = path + "answerComments.html";
        } else {
          templateUrl = path + "content_template.html";
        }
      } else {
        templateUrl = path + "error.html";
        ToastUtils.show(context, "数据发生异常");
      }

      if ((webView != null) && (templateUrl != null && !templateUrl.trim().equals("")))
        webView.loadUrl(templateUrl);
    }

    private void hideCommentList() {
      commentListLayout.setVisibility(View.GONE);
    }

    private void hideCollectLayout() {
      collectLayout.setVisibility(View.GONE);
    }

    @Override
    public void showToast(final String msg) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtils.show(context, msg);
        }
      });
    }


    /**
     * Same source rules as openPublishComment, but starting from the current source field instead
     * of 0.
     */
    public void openCommentList(boolean addCommentDirectly) {
      Intent intent = new Intent(context, CommentActivity.class);

      Bundle bundle = new Bundle();

      bundle.putBoolean("isInput", addCommentDirectly);
      bundle.putInt("newsid", newsId);
      bundle.putInt("source", source);
      bundle.putString("imageUrl", imageUrl);
      bundle.putString("title", articleTitle);
      if (column != null) {
        if (column.getColumnStyleIndex() == 5001) {
          bundle.putInt("source", 8);
          bundle.putString("sourceType", "8");
        } else if (column.getColumnStyleIndex() == 5002) {
          bundle.putInt("source", 9);
          bundle.putString("sourceType", "9");
        } else if (column.getColumnStyleIndex() == 222) {
          bundle.putInt("source", 5);
          bundle.putString("sourceType", "5");
        }
      }
      if (isReporterTopic) {
        bundle.putInt("source", 8);
        bundle.putString("sourceType", "8");
      }
      if (isQaTopic) {
        bundle.putInt("source", 9);
        bundle.putString("sourceType", "9");
      }
      bundle.putInt("type", 0);
      bundle.putBoolean("isPdf", isPdf);
      bundle.putString("fullNodeName", fullNodeName);
      intent.putExtras(bundle);
      startActivity(intent);

    }


    private void loadDetailData() {
      detailPresenter.checkCollectState(app.serverUrl, userId, newsId, ReaderApplication.siteId, subType);
    }

    /**
     * 点赞
     */
    public void togglePraise(boolean isCancelPraised) {

      if (!isCancelPraised) {

        Account account = getAccount();
        Log.i(logTag, logTag + "-account-" + new Gson().toJson(account));
        String userId = "0";
        if (account != null) {
          userId = account.getMember().getUserid();
        }

        NewsCommentService.getInstance().praise(userId, newsId + "", topicType, new RequestCallback<String>() {
          @Override
          public void onStart() {

          }

          @Override
          public void onSuccess(String code) {
            Log.i(logTag, logTag + "-dealPrise-onSuccess:" + code);
            if (code != null && code.equals("true")) {
              // isPraised takes addPraise's return value instead of being forced true.
              isPraised = PraiseStateStore.getInstance().addPraise(newsId + "");
              sendPraisedScript(true);
              ToastUtils.show(context, getResources().
                  getString(R.string.prise_sucess));

              praiseNumTV.setTextColor(Color.parseColor("#3e74f7"));
              praiseCount++;
              praiseNumTV.setText(praiseCount + "");

              praiseCancleBtn.setVisibility(View.VISIBLE);
              praiseBtn.setVisibility(View.GONE);

              EventBus.getDefault().postSticky(new LoginInfoEvent2(praiseCount));
            } else {
              ToastUtils.show(context, getResources().
                  getString(R.string.prise_failed));
            }
          }

          @Override
          public void onFail(String error) {
            Log.i(logTag, logTag + "-dealPrise-onFail:" + error);
            ToastUtils.show(context, getResources().
                getString(R.string.prise_failed));
          }
        });

      } else {
        PraiseStateStore.getInstance().removePraise(newsId + "");

        isPraised = false;
        cancelPraiseScript();
        ToastUtils.show(context, "取消点赞成功");
        praiseNumTV.setTextColor(Color.parseColor("#999999"));
        praiseCount--;
        praiseNumTV.setText(praiseCount + "");

        praiseCancleBtn.setVisibility(View.GONE);
        praiseBtn.setVisibility(View.VISIBLE);

        EventBus.getDefault().postSticky(new LoginInfoEvent2(praiseCount));
      }
    }

    //更新已点赞的js
    public void updatePraiseState(boolean isPraisedJS) {
      if (isPraisedJS) {
        sendPraisedScript(false);
      }
    }

    public void shareArticle() {
      if (isQaTopic) {
        shareQa(null);
      } else {
        shareToPlatform(null);
      }
    }

    /**
     * Builds the share link from the report's file id with "?site" plus the site id, and cuts the
     * title to 30 characters. Example: 45-character content shares its first 30.
     */
    public void shareReport(String platform) {
      if (reportDetail != null) {
        ActionRecorder.getInstance(app).recordShare(reportHelpId + "", fullNodeName);
        ReadRecordManager.getInstance(app).record("" + reportHelpId, ReadRecordManager.TYPE_REPORT, ReadRecordManager.ACTION_SHARE);

        String url = app.shareUrl + "/" + reportDetail.getFileId() + "?site" + ReaderApplication.siteId;

        String title = reportDetail.getContent();
        if (title.length() > 30) {
          title = title.substring(0, 30);
        }
        ShareHelper.getInstance(context).share(title, "", null, null, url, platform);
      }
    }

    /**
     * qaMainBean supplies the recorded id and must have been passed in the extras; the share title
     * is the question cut to 30 characters, with the answer as text.
     */
    public void shareQa(String platform) {
      if (qaDetail != null) {
        ActionRecorder.getInstance(app).recordShare(qaMainBean.getFileId() + "", fullNodeName);
        ReadRecordManager.getInstance(app).record(qaMainBean.getFileId() + "", ReadRecordManager.TYPE_QA, ReadRecordManager.ACTION_SHARE);

        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.SHARE);
        String shareString = app.shareUrl + "/" + qaDetail.getFileId();
        String title = qaDetail.getQuestion();
        if (title.length() > 30) {
          title = title.substring(0, 30);
        }
        ShareHelper.getInstance(context).share(title, qaDetail.getAnswer(), null, null, shareString, platform);
      }
    }

    /**
     * 调用SDK分享到指定的平台platform
     *
     * @param platform SinaWeibo.NAME Wechat.NAME WechatMoments.NAME QQ.NAME QZone.NAME
     */
    public void shareToPlatform(String platform) {
      ActionRecorder.getInstance(app).recordShare(newsId + "", fullNodeName);
      ReadRecordManager.getInstance(app).recordShare(newsId + "", fullNodeName);

      if (newsDetail != null) {
        String shareString = buildShareUrl();
        String attAbstract = newsDetail.attAbstract + "";

        ShareHelper.getInstance(this).share(newsDetail.title, attAbstract, "", imageUrl, shareString, platform);

      } else if (isQaTopic) {
        shareQa(platform);
      } else if (isReporterTopic) {
        shareReport(platform);
      }
    }

    /**
     * Later rules override earlier ones: default, then "101" type, then column styles 5001 or
     * 5002, then rss type 1, then PDF. Example: an rss article in a 5001 column gets the rss form;
     * a PDF always uses newsDetail.shareUrl.
     */
    private String buildShareUrl() {
      String shareString = app.shareUrl + "/" + newsId + "?site" + ReaderApplication.siteId;
      if ("101".equals(articleType)) {
        shareString = app.qqAppId + "?siteID=" + ReaderApplication.siteId + "&fileId=" + newsId;
      }
      if (column != null) {
        if (column.getColumnStyleIndex() == 5001) {
          shareString = app.qqAppId + "?siteID=" + ReaderApplication.siteId + "&fileId=" + newsId + "&type=1";
        } else if (column.getColumnStyleIndex() == 5002) {
          shareString = app.qqAppId + "?siteID=" + ReaderApplication.siteId + "&fileId=" + newsId + "&type=2";
        }
      }
      if (newsDetail != null && newsDetail.rssType == 1) {
        shareString = app.shareUrl + "?articleId=" + newsId + "&siteId=" + ReaderApplication.siteId;
      }

      if (isPdf) {
        shareString = newsDetail.shareUrl;
      }
      return shareString;
    }

    private void maybeShowCommentHelp() {
      if (DetailPromptHelper.shouldShow(context)) {
        DetailPromptHelper.show(NewsDetailActivity.this, context, newsId);
      }
    }


    /**
     * 在WebView中处理相关文章的跳转链接
     */
    public boolean handleRelatedUrl(String url) {
      boolean isJump = false;
      if (url.contains("relatedarticle")) {
        String jsUrl = url.substring("relatedarticle:///".length(), url.length() - 3);
        /**相关推荐*/
        String relatedId = jsUrl;
        Log.i(logTag, logTag + "-relatedarticleID:" + relatedId);
        if (relatedId != null && !relatedId.equals("")) {
          int intId = Integer.valueOf(relatedId);
          if (intId >= -1) {
            NewsDetailResponse.RelatedEntity related = null;

            for (int i = 0; i < newsDetail.getRelated().size(); i++) {
              if (newsDetail.getRelated().get(i).getRelId() == intId) {
                related = newsDetail.getRelated().get(i);

                break;
              }
            }
            if (related != null) {
              Bundle bundle = new Bundle();
              Intent intent = new Intent();
              HashMap<String, String> hashMap = new HashMap<>();

              hashMap.put("fileId", related.getRelId() + "");
              hashMap.put("title", related.getTitle());
              hashMap.put("articleType", related.getArticleType() + "");
              hashMap.put("publishtime", related.getPublishtime() + "");
              hashMap.put("picSmall",
                  related.getPicS());
              hashMap.put("picMiddle",
                  related.getPicM());
              hashMap.put("picBig",
                  related.getPicB());

              ActiveClickTracker.track(hashMap);

              // Related type 4 opens a web link, 3 a special page with a read record and task, 6 a
              // live page (liveType 0 the picture variant), 1 the image viewer, and any other type
              // a new detail activity with column 0.
              if (related.getArticleType() == 4) {
                bundle.putString("URL", related.getRelUrl());
                bundle.putString("title", related.getTitle());
                bundle.putInt("theNewsID", related.getRelId());
                bundle.putBoolean("isHasShare", true);
                intent.setClass(context, LinkWebViewActivity.class);

              } else if (related.getArticleType() == 3) {
                ReadRecordManager.getInstance(app).addRecord(MapUtils.getString(hashMap, "fileId"), fullNodeName);
                app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

                bundle.putString("specialnodeid", related.getRelUrl());
                bundle.putString("title", related.getTitle());
                bundle.putString("imageUrl", related.getPicS());
                bundle.putString("fullNodeName", fullNodeName);
                bundle.putInt("newsid", related.getRelId());
                intent.setClass(context, XHSpecialActivity.class);
              } else if (related.getArticleType() == 6) {

                SeeLiving seeLiving = new SeeLiving();

                if (related.getLiveType() == 0) {
                  intent.setClass(context, LivingListItemDetailActivity_pic.class);


                } else {
                  intent.setClass(context, LivingListItemDetailActivity.class);
                }

                seeLiving.fileId = related.getRelUrl() + "";
                seeLiving.title = related.getTitle();

                bundle.putInt("newsid", related.getRelId());
                bundle.putSerializable("seeLiving", seeLiving);
              } else if (related.getArticleType() == 1) {

                bundle.putInt("column_id", 0);
                bundle.putInt("news_id", related.getRelId());
                bundle.putInt("countPraise", 0);
                intent.setClass(context, ImageViewActivity.class);
              } else {
                bundle.putInt("column_id", 0);
                bundle.putInt("news_id", related.getRelId());
                bundle.putInt("countPraise", 0);
                intent.setClass(context, NewsDetailActivity.class);
              }

              intent.putExtras(bundle);
              startActivity(intent);
            }


          }
        }
        isJump = true;
      }
      return isJump;
    }

    /**
     * 准备关注数据
     */
    private void prepareFocusData() {
      if (newsDetail != null) {
        if (newsDetail.audios != null && newsDetail.audios.size() > 0) {
          hasAudio = true;
        } else {
          hasAudio = false;
        }
        if (newsDetail.discussClosed == 0) {
          discussOpen = true;
        } else if (newsDetail.discussClosed == 1) {
          discussOpen = false;
        } else {
          discussOpen = true;
        }

        if (newsDetail.authorInfo != null) {
          focusData = new FocusData();
          focusData.setId(newsDetail.authorInfo.getUserID());
          focusData.setDuty("");
          focusData.setDescription(newsDetail.authorInfo.getDescription());
          focusData.setName(newsDetail.authorInfo.getUserName());
          focusData.setUrl(newsDetail.authorInfo.getIcon());
          this.authorId = focusData.getId() + "";
          this.authorName = focusData.getName();

        }

      } else {
        hasAudio = false;
        discussOpen = false;
      }

      if (isReporterTopic && reportDetail != null) {
        focusData = new FocusData();
        focusData.setId(reportDetail.getUserID());
        focusData.setDuty("");
        focusData.setDescription(reportDetail.getUserDescription());
        focusData.setName(reportDetail.getUser());
        focusData.setUrl(reportDetail.getUserIcon());

        this.authorId = focusData.getId() + "";
        this.authorName = focusData.getName();
      }

      if (isQaTopic && qaDetail != null) {
        focusData = new FocusData();
        focusData.setId(Integer.parseInt(qaDetail.getAnswerUserID()));
        focusData.setDuty("");
        focusData.setDescription(qaDetail.getAnswerUserTitle());
        focusData.setName(qaDetail.getAnswerUserName());
        focusData.setUrl(qaDetail.getAnswerUserIcon());
        this.authorId = focusData.getId() + "";
        this.authorName = focusData.getName();
      }
    }

    /**
     * Never does anything; it exists so EventBus.register accepts this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getData(NewsDetailEvent event) {
    }

    /**
     * Releases in order: leave record, presenter, WebView, video, wake lock, audio players,
     * synthesizer, EventBus, share helper, then the service. webView is nulled so later script
     * calls skip it.
     */
    @Override
    protected void onDestroy() {
      super.onDestroy();

      ActionRecorder.getInstance(app).recordLeave(newsId + "", fullNodeName);

      if (detailPresenter != null)
        detailPresenter.detachView();

      if (webView != null) {
        webView.removeAllViews();
        webView.destroy();
        webView = null;
      }


      JCVideoPlayer.releaseAllVideos();

      if (wakeLock != null && wakeLock.isHeld())
        wakeLock.release();

      /**
       * 释放音频所占用的资源
       */

      AudioPlayerUtils.stop();
      if (vAudioView != null) {
        vAudioView.release();
      }

      if (speechSynthesizer != null) {
        speechSynthesizer.stopSpeaking();
        speechSynthesizer.destroy();
      }

      EventBus.getDefault().unregister(this);

      ShareHelper.getInstance(this).release();

      stopService(new Intent(this, NewsDetailService.class));//停止服务
    }


    /**
     * The video is released and the wake lock freed here only when the bound video view exists.
     */
    @Override
    protected void onPause() {
      if (vVideoView != null) {
        vVideoView.release();
        if (wakeLock != null && wakeLock.isHeld())
          wakeLock.release();
      }
      FlowerCollector.onPageEnd(logTag4);
      FlowerCollector.onPause(this);

      super.onPause();
    }

    @Override
    public void onBackPressed() {
      // With JCVideoPlayer.O set, back goes to the player's backPress; otherwise the activity
      // finishes.
      if (JCVideoPlayer.O) {
        JCVideoPlayer.backPress();
      } else {
        finish();
      }
    }

    /**
     * 调用JS方法，发布投票
     */
    private void sendVoteScript() {
      if (webView != null) {
        Account account = getAccount();
        String userID = "0", userName = "";
        if (account != null && account.getMember() != null) {
          userID = account.getMember().getUserid();
          userName = account.getMember().getUsername();
        }
        // 转义反斜杠和单引号，避免破坏JS字符串
        if (userName != null) {
          userName = userName.replace("\\", "\\\\").replace("'", "\\'");
        }
        String voteScript =
            "javascript:vote('" + ReaderApplication.siteId + "','" + userID
                + "','" + userName + "','" + app.cityName + "','" + app.appInitializer.getLatitude() + "','" +
                app.appInitializer.getLongitude() + "','" + app.appInitializer.getAddress() + "')";


        webView.loadUrl(voteScript);
      }
    }

    /**
     * 分享按钮的状态
     */
    private void updateShareScript(boolean isShare) {
      if (webView != null) {
        String isShareScript = "javascript:isShare(" + isShare + ")";
        webView.loadUrl(isShareScript);
      }
    }

    /**
     * 调用JS方法 isWx
     *
     * @param isWx
     */
    private void sendWxScript(boolean isWx) {
      if (webView != null) {
        String isWxScript = "javascript:isWx(" + isWx + ")";
        webView.loadUrl(isWxScript);
      }
    }

    /**
     * 显示分享面板
     */

    private void showSharePopup(View parent) {

      View root = View.inflate(context, R.layout.newsdetail_popwindow, null);

      popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      popupWindow.setOutsideTouchable(true);

      popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
      windowParams.alpha = 0.7f;
      window.setAttributes(windowParams);

      popupWindow.setAnimationStyle(R.style.PopupAnimation);
      popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

      popupWindow
          .setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
              windowParams.alpha = 1f;
              window.setAttributes(windowParams);
            }
          });

      LinearLayout llMoments = (LinearLayout) root
          .findViewById(R.id.popwindow_wechatmoments);
      LinearLayout llWechat = (LinearLayout) root
          .findViewById(R.id.popwindow_wechat);
      LinearLayout llQq = (LinearLayout) root.findViewById(R.id.popwindow_qq);
      LinearLayout llQzone = (LinearLayout) root
          .findViewById(R.id.popwindow_qzone);
      LinearLayout llWeibo = (LinearLayout) root
          .findViewById(R.id.popwindow_sinaweibo);
      LinearLayout llNight = (LinearLayout) root
          .findViewById(R.id.popwindow_night);
      LinearLayout llFontSize = (LinearLayout) root
          .findViewById(R.id.popwindow_fontsize);

      LinearLayout llCopyUrl = (LinearLayout) root.findViewById(R.id.popwindow_copy_url);

      LinearLayout collectCheckbox = (LinearLayout) root
          .findViewById(R.id.popwindow_collect);

      LinearLayout moreShareBox = (LinearLayout) root.findViewById(R.id.popwindow_more_share);

      final ImageView imageCollect = (ImageView) root.findViewById(R.id.popwindow_collect_img);

      LinearLayout llSaveImg = (LinearLayout) root.findViewById(R.id.popwindow_save_img);

      llSaveImg.setVisibility(View.GONE);

      // Topic pages get no collect entry in the popup.
      if (isQaTopic || isReporterTopic) {
        collectCheckbox.setVisibility(View.GONE);
      }

      View jubao = root.findViewById(R.id.popwindow_jvbao);

      if (isCollected) {
        imageCollect.setImageResource(R.drawable.share_collect_cancle);
      } else {
        imageCollect.setImageResource(R.drawable.share_collect);
      }

      // 分享：微信朋友圈
      llMoments.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          shareToPlatform(WechatMoments.NAME);
          popupWindow.dismiss();
        }
      });

      // 分享：微信好友
      llWechat.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          shareToPlatform(Wechat.NAME);
          popupWindow.dismiss();

        }
      });

      // 分享：QQ好友
      llQq.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          shareToPlatform(QQ.NAME);
          popupWindow.dismiss();
        }
      });

      // 分享：QQ空间
      llQzone.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          shareToPlatform(QZone.NAME);
          popupWindow.dismiss();

        }
      });

      // 分享：微博
      llWeibo.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          shareToPlatform(SinaWeibo.NAME);
          popupWindow.dismiss();

        }
      });

      // Hands the title and share URL to the system chooser; newsDetail must be loaded.
      moreShareBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
          shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, newsDetail.title + "\n" + buildShareUrl());
          shareIntent.setType("text/plain");

          //设置分享列表的标题
          startActivity(Intent.createChooser(shareIntent, "分享到"));

        }
      });

      // Toggles night mode through SettingActivity using the opposite of the app's current
      // setting.
      llNight.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          SettingActivity.setNightMode((BaseActivity) context, !app.isNight);
          popupWindow.dismiss();
        }
      });

      llFontSize.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          showFontSizeDialog();
          popupWindow.dismiss();
        }
      });

      llCopyUrl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String url = buildShareUrl();
          ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData mClipData = ClipData.newPlainText(context.getString(R.string.app_name_plus), url);
          cm.setPrimaryClip(mClipData);

          Toast.makeText(context, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
          popupWindow.dismiss();
        }
      });

      // Unlike the bottom-bar button, this path does not flip the buttons first; onCollectResult
      // updates them once the request returns.
      collectCheckbox.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (ReaderApplication.isLoggedIn) {
            if (!collectPending) {
              if (account == null) {
                account = getAccount();
                userId = account.getMember().getUserid();
              }


              collectPending = true;
              detailPresenter.collect(app.serverUrl, userId, ReaderApplication.siteId, subType, newsId, collectState);

              popupWindow.dismiss();

            } else {
              ToastUtils.show(context, "正在处理请稍后");
            }
          } else {
            Intent intent = new Intent(context, NewLoginActivity.class);
            startActivity(intent);
          }
        }
      });
      jubao.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          // Report dialog for this article with type 1.
          new ReportDialog(context, null, newsId, 1);
        }
      });
    }


    /**
     * 弹出修改字体大小的界面
     */
    private void showFontSizeDialog() {
      View view = View.inflate(context, R.layout.text_size_edit_view, null);
      final BottomDialog bottomDialog = new BottomDialog(context).builder().setContentView(view).setCancelable(true);
      bottomDialog.show();

      textSizeView = (TextSizeView) view.findViewById(R.id.custom_view);
      textSizeCancelBtn = (Button) view.findViewById(R.id.btn_cancel);

      List<TextSizeItem> list = new ArrayList<>();
      list.add(new TextSizeItem("小", 12));
      list.add(new TextSizeItem("中", 14));
      list.add(new TextSizeItem("大", 15));
      list.add(new TextSizeItem("特大", 16));

      textSizeView.setData(list);
      textSizeView.setScale(getFontSizeIndex());

      textSizeView.setPositionClick(new TextSizeView.OnPositionClickListener() {
        @Override
        public void onPositionClick(int index) {
          switch (index) {
            case 1:
              selectedFontSize = -5;

              break;
            case 2:
              selectedFontSize = 0;
              break;
            case 3:
              selectedFontSize = 5;
              break;
            case 4:
              selectedFontSize = 10;
              break;
          }

          int changeSize = selectedFontSize - fontSize;

          Log.i(logTag4, "AAA-selecterSize:" + selectedFontSize);
          Log.i(logTag4, "AAA-changeSize:" + changeSize);

          saveFontSize(selectedFontSize);
          changeFontSize(changeSize);
          fontSize = selectedFontSize;
        }
      });

      textSizeCancelBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          bottomDialog.dismiss();
        }
      });

    }

    /**
     * Maps offset -5, 0, 5, 10 to index 0 to 3; any other offset falls back to 1.
     */
    private int getFontSizeIndex() {
      int index = 1;
      if (fontSize == -5) {
        index = 0;
      } else if (fontSize == 0) {
        index = 1;
      } else if (fontSize == 5) {
        index = 2;
      } else if (fontSize == 10) {
        index = 3;
      }
      return index;
    }


    /**
     * Saves to two stores, readerPrefs and the per-site cache key; loadFontSize reads only the
     * cache key.
     */
    @Override
    protected void saveFontSize(int fontSize) {

      HashMap<String, Object> editMap = new HashMap<String, Object>();
      editMap.put("contentViewFontSize", fontSize);
      PrefsUtil.save(readerPrefs, editMap);

      CacheManager.getInstance(this).put("detailFontSize_siteID_" + ReaderApplication.siteId, fontSize + "");

    }


    /**
     * The body must be an integer string. A count above 10 shows the number; 10 or less shows an
     * icon instead. Example: "7" on an article shows iv_less. On success Q&A pages use the article
     * layout; on failure they use the topic icon.
     */
    public void refreshCommentCount() {
      NewsCommentService.getInstance().getCommentCount(
              app.homeUrl,
              newsId,
              source,
              new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String rs) {
                  if (rs != null && rs.length() > 0) {


                    int num = Integer.parseInt(rs);
                    if (isReporterTopic) {
                      if (num > 10) {
                        iv_less.setVisibility(View.GONE);
                        iv_less_qa.setVisibility(View.GONE);
                        tv_commentnum.setVisibility(View.VISIBLE);
                        commentNumText.setVisibility(View.GONE);
                        tv_commentnum.setText(rs);
                      } else {
                        iv_less_qa.setVisibility(View.VISIBLE);
                        iv_less.setVisibility(View.GONE);
                        tv_commentnum.setVisibility(View.GONE);
                        commentNumText.setVisibility(View.GONE);
                      }
                    } else {
                      if (num > 10) {
                        iv_less.setVisibility(View.GONE);
                        iv_less_qa.setVisibility(View.GONE);
                        tv_commentnum.setVisibility(View.GONE);
                        commentNumText.setVisibility(View.VISIBLE);
                        commentNumText.setText(rs);
                      } else {
                        iv_less_qa.setVisibility(View.GONE);
                        iv_less.setVisibility(View.VISIBLE);
                        tv_commentnum.setVisibility(View.GONE);
                        commentNumText.setVisibility(View.GONE);
                      }
                    }
                  }
                }

                @Override
                public void onFail(String error) {
                  if (commentNumText != null) {
                    commentNumText.setVisibility(View.GONE);
                    tv_commentnum.setVisibility(View.GONE);
                    if (isQaTopic || isReporterTopic) {
                      iv_less_qa.setVisibility(View.VISIBLE);
                      iv_less.setVisibility(View.GONE);
                    } else {
                      iv_less.setVisibility(View.VISIBLE);
                      iv_less_qa.setVisibility(View.GONE);
                    }
                  }
                }
              }
      );

    }

    @Override
    public void disableCollectButtons() {
      collectBtn.setClickable(false);
      collectCancleBtn.setClickable(false);
    }

    /**
     * Called with the server's collect state; it re-enables both buttons and makes the fields and
     * visibility match it.
     */
    @Override
    public void updateCollectState(boolean targetCollectStatusFlag) {
      collectBtn.setClickable(true);
      collectCancleBtn.setClickable(true);
      if (targetCollectStatusFlag) {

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

    /**
     * Success needs the body "true"; the direction of the flip comes from isCollected before the
     * call. collectPending is cleared on every result.
     */
    @Override
    public void onCollectResult(final String rs) {
      if (!StringUtils.isBlank(rs) && "true".equals(rs)) {
        ActionRecorder.getInstance(app).recordCollect(newsId + "", fullNodeName);


        MobclickAgent.onEvent(context, "android_collect_news", fullNodeName);
        if (isCollected) {
          ToastUtils.show(context, "已从我的收藏中移除");
          collectBtn.setVisibility(View.VISIBLE);
          collectCancleBtn.setVisibility(View.GONE);

          isCollected = false;
          collectState = 0;
        } else {
          app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.COLLECT);

          ToastUtils.show(context, "收藏成功");
          collectBtn.setVisibility(View.GONE);
          collectCancleBtn.setVisibility(View.VISIBLE);

          isCollected = true;
          collectState = 1;

          MobclickAgent.onEvent(context, "add2Fav");//Umeng 收藏
        }
      } else {
        ToastUtils.show(context, "请稍候重试");
      }

      collectPending = false;
    }


    private void sendCommentPraise(ArrayList<Integer> list) {
      // ArrayList.toString gives "[12, 34]", which the page reads as a JavaScript array literal.
      String commentPraiseScript = "javascript:commentPraise(" + list + ")";
      if (webView != null)
        webView.loadUrl(commentPraiseScript);
    }

    /**
     * 功能：发送点赞的字符串
     *
     * @param isPraised JS方法参数(true,false) 已点赞=true, 未点赞=false
     */
    private void sendPraisedScript(boolean isPraised) {
      // initViews' callback sends false here, which the page gets as isPraised(false), while a
      // successful tap sends true.
      String isPraisedScript = "javascript:isPraised(" + String.valueOf(isPraised) + ")";
      if (webView != null)
        webView.loadUrl(isPraisedScript);
    }


    /**
     * 功能：发送取消点赞的字符串
     */
    private void cancelPraiseScript() {
      if (webView != null)
        webView.loadUrl("javascript:cancelPraised()");
    }


    /**
     * 功能：发送登录ID到JS
     */
    private void sendCurrUserIdToWeb() {
      String currIdStr = "";
      if (ReaderApplication.isLoggedIn) {
        // The user id goes into the call unquoted, so it must be numeric; logged-out readers send
        // -1. The account field must be set when logged in.
        currIdStr = account.getMember().getUserid();
      } else {
        currIdStr = "-1";
      }
      String curr_id_methodStr = "javascript:getCurrUserId(" + currIdStr + ")";
      if (webView != null)
        webView.loadUrl(curr_id_methodStr);
    }

    /**
     * 关注或取消关注作者
     */
    private void followAuthor(boolean isCancel) {
      if (ReaderApplication.isLoggedIn) {
        isFollowRequesting = true;
        Account account = getAccount();
        if (account != null && account.getMember() != null) {
          userId = account.getMember().getUserid();
          userName = account.getMember().getUsername();
          userHead = account.getMember().getHead();
          userIntroduce = account.getMember().getIntroduce();
        }
        if (!isCancel) {
          if (focusData != null && followEnabled) {
            HashMap<String, String> userMap = new HashMap<>();
            userMap.put("userId", userId);
            userMap.put("name", userName);
            userMap.put("portraitUrl", userHead);
            userMap.put("siteId", "" + ReaderApplication.siteId);
            userMap.put("userInfo", userIntroduce);
            String userJson = JSON.toJSONString(userMap);
            HashMap<String, String> authorMap = new HashMap<>();
            authorMap.put("userId", "" + focusData.getId());
            authorMap.put("name", focusData.getName());
            authorMap.put("portraitUrl", focusData.getUrl());
            authorMap.put("siteId", "" + ReaderApplication.siteId);
            authorMap.put("userInfo", focusData.getDescription());
            String authorJson = JSON.toJSONString(authorMap);
            followPresenter.follow(userJson, authorJson);
          }
        } else if (focusData != null && !StringUtils.isBlank(userId) && followEnabled) {
          followPresenter.unfollow(userId, focusData.getId());
        }
      } else {
        isFollowRequesting = false;
        ToastUtils.show(context, "请先登录");
        Intent intent = new Intent();
        intent.setClass(context, NewLoginActivity.class);
        startActivity(intent);
      }
    }


    private InitListener ttsInitListener = new InitListener() {
      @Override
      public void onInit(int code) {
        Log.i(logTag4, "InitListener init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
          ToastUtils.show(context, "初始化失败,错误码：" + code);
        }
      }
    };

    @Override
    public void onFollowStart() {//关注开始
      followEnabled = false;
    }

    @Override
    public void onFollowResult(HashMap<String, String> rs) {
      // Code 1 means success. The help-refresh flag stores whether the reader does not follow.
      // focusData must exist when this runs.
      followEnabled = true;
      isFollowRequesting = false;
      if (rs != null && rs.size() > 0) {

        if (rs.containsKey("code")) {

          boolean state = MapUtils.getInt(rs, "code") == 1 ? true : false;
          if (state) {
            isSubAuthor = true;
            updateFollowButtons(true);

            saveHelpRefresh(false);
            ToastUtils.show(context, "关注成功");
          } else {
            isSubAuthor = false;
            updateFollowButtons(false);
            saveHelpRefresh(true);
            ToastUtils.show(context, "关注失败");
          }


        }

      }
      focusData.setIsSubAuthor(isSubAuthor);
    }

    @Override
    public void onUnfollowStart() {
      followEnabled = false;
    }

    @Override
    public void onUnfollowResult(HashMap<String, String> rs) {
      followEnabled = true;
      isFollowRequesting = false;
      if (rs != null && rs.size() > 0) {

        if (rs.containsKey("code")) {

          boolean state = MapUtils.getInt(rs, "code") == 1 ? true : false;
          if (state) {
            isSubAuthor = false;
            updateFollowButtons(false);
            saveHelpRefresh(true);
            ToastUtils.show(context, "取消成功");
          } else {
            isSubAuthor = true;
            updateFollowButtons(true);
            saveHelpRefresh(false);
            ToastUtils.show(context, "取消失败");
          }


        }

      }
      focusData.setIsSubAuthor(isSubAuthor);
    }

    @Override
    public void onFollowState(Boolean isMyFollow) {
      // Reply to checkFollow; focusData may still be null here, hence the check.
      isSubAuthor = isMyFollow;
      updateFollowButtons(isMyFollow);
      if (focusData != null)
        focusData.setIsSubAuthor(isSubAuthor);
    }


    @Override
    public boolean onFlingLeft(float x, float y) {
      // A left fling opens the comment list only while comments are open, and returns whether the
      // gesture was used.
      boolean swiped = false;
      if (discussOpen) {
        openCommentList(false);
        swiped = true;
      }


      return swiped;
    }

    @Override
    public boolean onFlingRight(float x, float y) {
      return false;
    }

    /**
     * 刷新点赞状态
     */
    public void refreshPraiseState(){
      // Re-reads the local praise store, used after Q&A data replaces praiseCount.
      isPraised = PraiseStateStore.getInstance().isPraised(newsId + "");
      if (isPraised) {
        praiseCancleBtn.setVisibility(View.VISIBLE);
        praiseBtn.setVisibility(View.GONE);
        praiseNumTV.setTextColor(Color.parseColor("#3e74f7"));
      } else {
        praiseCancleBtn.setVisibility(View.GONE);
        praiseBtn.setVisibility(View.VISIBLE);
        praiseNumTV.setTextColor(Color.parseColor("#999999"));
      }
      praiseNumTV.setText(isPraised ? praiseCount + "" : praiseCount + "");
    }


    /**
     * 合成回调监听。
     */
    private SynthesizerListener ttsListener = new SynthesizerListener() {
      @Override
      public void onSpeakBegin() {
        ToastUtils.show(context, "开始播放");
      }

      @Override
      public void onSpeakPaused() {
        ToastUtils.show(context, "暂停播放");
      }

      @Override
      public void onSpeakResumed() {
        ToastUtils.show(context, "继续播放");
      }

      // Buffer and play progress are only stored; nothing on screen reads them.
      @Override
      public void onBufferProgress(int percent, int beginPos, int endPos,
                                   String info) {
        // 合成进度
        audioBufferPct = percent;

      }

      @Override
      public void onSpeakProgress(int percent, int beginPos, int endPos) {
        // 播放进度
        audioSpeakPos = percent;

      }

      @Override
      public void onCompleted(SpeechError error) {
        // A clean finish hides the audio panel; an error shows its plain description and leaves
        // the panel as it is.
        if (error == null) {
          ToastUtils.show(context, "播放完成");

          audioLayout.setVisibility(View.GONE);
        } else if (error != null) {
          ToastUtils.show(context, error.getPlainDescription(true));
        }
      }

      @Override
      public void onEvent(int eventType, int arg0, int arg1, Bundle bundle) {

      }
    };

    @Override
    public void onSubscribeResult(String operateType, XYSelfMediaBean.XYEntity tempXyEntity, HashMap<String, String> hashMap) {

      // Success needs "success" equal to "true". "Add" records the account in app.selfMediaList
      // and "Cancle" removes it through SubscribeHelper, so later isSubscribed checks see the
      // change.
      if (hashMap != null && hashMap.size() > 0) {

        if (hashMap.containsKey("success")) {

          String temp = hashMap.get("success");

          if (!StringUtils.isBlank(temp) && "true".equals(temp)) {

            if ("Add".equals(operateType)) {
              ToastUtils.show(context, "关注成功");

              Log.i(logTag4, "onPostExecute: tempColumn:" + tempXyEntity);
              app.selfMediaList.add(tempXyEntity);

              isSubscribed = true;
              updateFollowButtons(true);
            } else if ("Cancle".equals(operateType)) {
              ToastUtils.show(context, "取消关注成功");

              Log.i(logTag4, "onPostExecute: tempColumn:" + tempXyEntity);
              SubscribeHelper.remove(tempXyEntity);

              isSubscribed = false;
              updateFollowButtons(false);
            }
          } else {
            if ("Add".equals(operateType)) {
              ToastUtils.show(context, "关注失败，请重试");
            } else if ("Cancle".equals(operateType)) {
              ToastUtils.show(context, "取消关注失败，请重试");
            }
          }
        }

      } else {
        ToastUtils.show(context, "请求失败");
      }
    }

    /**
     * Matches on xyID equality, so each stored entry with a non-null partner needs a non-null id.
     */
    private boolean isSubscribed(XYSelfMediaBean.XYEntity xyEntity) {

      for (XYSelfMediaBean.XYEntity temp : ReaderApplication.getInstance().selfMediaList) {
        if (temp != null && xyEntity != null) {
          if (temp.getXyID().equals(xyEntity.getXyID())) {
            return true;
          }
        }
      }
      return false;
    }

    public void openMoreRelated(){
      SharedPreferences sf = getSharedPreferences("NewsField", Context.MODE_PRIVATE);
      // commit writes synchronously, so the id is stored before the column with style 1000012
      // opens and reads it.
      sf.edit().putInt("newsField", newsId).commit();
      Column column = new Column();
      column.setColumnName("");
      column.setColumnStyle(1000012);
      FragmentFactory.openColumn(context, column, app);
    }



    public void openAuthorPage() {
      try {
        // A self-media account takes precedence over an article author; author ids are compared
        // with the three official ids to choose the page.
        if (newsDetail != null && newsDetail.xyAccountInfo != null) {

          Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
          Bundle bundle = new Bundle();

          bundle.putString("xyID", newsDetail.xyAccountInfo.getXyID());
          bundle.putSerializable("entity", newsDetail.xyAccountInfo);

          intent.putExtras(bundle);
          startActivity(intent);

        } else if (newsDetail != null && newsDetail.authorInfo != null) {
          String mineUserId = newsDetail.authorInfo.getUserID() + "";
          int mine = Integer.parseInt(mineUserId);
          if (mine == Integer.parseInt(app.officialUserId3) ||
              mine == Integer.parseInt(app.officialUserId2) ||
              mine == Integer.parseInt(app.officialUserId1)) {
            OfficalAccountActivity.launch(context, mineUserId);
          } else {
            MyDynamicActivity.start(context, mineUserId);
          }

        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void subscribeRelatedAuthor() {
      account = getAccount();
      // Refreshes the account first; logged-out readers go to login. app.isLocked is set before a
      // subscribe request.
      if (ReaderApplication.isLoggedIn && account != null) {

        try {
          if (newsDetail != null && newsDetail.xyAccountInfo != null) {

            if (isSubscribed) {

              account = getAccount();
              if (account != null && account.getMember() != null) {
                userId = account.getMember().getUserid();
                userName = account.getMember().getUsername();
              }

              subscribePresenter.unsubscribe(newsDetail.xyAccountInfo, userId, channelInfo);

            } else {

              account = getAccount();
              if (account != null && account.getMember() != null) {
                userId = account.getMember().getUserid();
                userName = account.getMember().getUsername();
              }

              app.isLocked = true;
              subscribePresenter.subscribe(newsDetail.xyAccountInfo, userId, userName, channelInfo);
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

    public void openAuthorList() {
      if (authorId != null && !authorId.equals("")) {
        int mine = Integer.parseInt(authorId);
        if (mine == Integer.parseInt(app.officialUserId3) ||
            mine == Integer.parseInt(app.officialUserId2) ||
            mine == Integer.parseInt(app.officialUserId1)) {
          OfficalAccountActivity.launch(context, authorId);
        } else {
          MyDynamicActivity.start(context, authorId);
        }

      }
    }


    private void updateFollowButtons(boolean isFollowing) {

      // With more than one author only the "more" button shows; otherwise add or cancel follows
      // isFollowing. The page always receives changeFollowImg with 1 or 0.
      if (newsDetail != null && newsDetail.authorInfoList != null && newsDetail.authorInfoList.size() > 1) {
        newsdetail_more.setVisibility(View.VISIBLE);
        newsdetail_add.setVisibility(View.GONE);
        newsdetail_cancle.setVisibility(View.GONE);
      } else if (isFollowing) {
        newsdetail_add.setVisibility(View.GONE);
        newsdetail_cancle.setVisibility(View.VISIBLE);
        newsdetail_more.setVisibility(View.GONE);
      } else {
        newsdetail_add.setVisibility(View.VISIBLE);
        newsdetail_cancle.setVisibility(View.GONE);
        newsdetail_more.setVisibility(View.GONE);
      }

      int codeValue = isFollowing ? 1 : 0;

      String followScript = "javascript:changeFollowImg(" + codeValue + ")";
      if (webView != null)
        webView.loadUrl(followScript);
    }

    /**
     * commit writes synchronously, so the flag is stored before any later read.
     */
    private void saveHelpRefresh(Boolean isRefresh){
      SharedPreferences pre = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pre.edit();
      editor.putBoolean("isRefresh",isRefresh);
      editor.commit();
    }


    /**
     * Starts or stops MP3 playback on each call. When the file finishes, the panel hides and
     * audioPaused resets; stopping also stops vAudioView's player. Errors are only printed.
     */
    private void playMp3Audio(String audioUrl) {

      try {
        if (!audioPaused) {
          audioPaused = true;
          audioLayout.setVisibility(View.VISIBLE);
          audioPause.setVisibility(View.VISIBLE);
          audioResume.setVisibility(View.GONE);
          vAudioView.setVisibility(View.GONE);

          AudioPlayerUtils.play(audioUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
              audioPaused = false;
              audioLayout.setVisibility(View.GONE);
            }
          });

          audioContentTitle.setText(newsDetail.title);

        } else {

          audioLayout.setVisibility(View.GONE);
          audioPaused = false;
          AudioPlayerUtils.stop();
          vAudioView.player.stop();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }


    private void configureTts(){

      // 合成参数设置
      speechSynthesizer.setParameter(SpeechConstant.PARAMS, null);// 清空参数
      if (engineType2.equals(SpeechConstant.TYPE_CLOUD)) {
        speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
            SpeechConstant.TYPE_CLOUD);
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);

        // 设置合成语速
        speechSynthesizer.setParameter(SpeechConstant.SPEED,
            voicePrefs.getString("speed_preference", "50"));
        // 设置合成音调
        speechSynthesizer.setParameter(SpeechConstant.PITCH,
            voicePrefs.getString("pitch_preference", "50"));
        // 设置合成音量
        speechSynthesizer.setParameter(SpeechConstant.VOLUME,
            voicePrefs.getString("volume_preference", "50"));
      } else {
        speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
            SpeechConstant.TYPE_LOCAL);
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
      }

      // 设置播放器音频流类型
      speechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE,
          voicePrefs.getString("stream_preference", "3"));
      // 设置播放合成音频打断音乐播放
      speechSynthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      Log.d(logTag4, "onConfigurationChanged");
      super.onConfigurationChanged(newConfig);
      // Landscape hides the title bar and goes fullscreen without layout limits; portrait restores
      // both. Other orientations change nothing.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Log.d(logTag4, "切换为横屏");
        bar.setVisibility(View.GONE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        Log.d(logTag4, "切换为竖屏");
        bar.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      }

    }
    /**
     * The help image shows only when the cached flag exists and is true on a first launch. The
     * taps step helpStep from 2 to 3, then hide the image and store false so it is not shown
     * again.
     */
    private void showDetailHelp() {

      Object object = dataCache.getAsObject("detailImages_siteID_" + ReaderApplication.siteId);
      if (object != null) {
        boolean isShowHelpImg = (boolean) object;

        if (app.isFirstLaunch && isShowHelpImg) {
          helpImageView.setVisibility(View.VISIBLE);
          helpImageView.setImageResource(helpImages[0]);
          helpStep = 2;
          helpImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (helpStep == 2) {

                helpImageView.setImageResource(helpImages[1]);
                helpStep = 3;

              } else if (helpStep == 3) {
                helpImageView.setVisibility(View.GONE);

                dataCache.put("detailImages_siteID_" + ReaderApplication.siteId, false);

              }
            }
          });

        }
      }
    }

    /**
     * The comment dialog is shown only when the cached flag exists: directly when no help is due,
     * or after the help image is tapped away.
     */
    public void showCommentHelp() {
      Object object = dataCache.getAsObject("commentImages_siteID_" + ReaderApplication.siteId);
      if (object != null) {
        boolean isShowHelpImg = (boolean) object;

        if (app.isFirstLaunch && isShowHelpImg) {
          helpImageView.setVisibility(View.VISIBLE);
          helpImageView.setImageResource(R.drawable.intro_comment);
          helpImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              helpImageView.setVisibility(View.GONE);
              dataCache.put("commentImages_siteID_" + ReaderApplication.siteId, false);

              dialog.show();

            }
          });
        } else {
          dialog.show();
        }
      }
    }

    /**
     * Same one-time pattern for reporter topics, under its own per-site cache key.
     */
    public void showTopicHelp() {
      Object object = dataCache.getAsObject("newsTopicImages_siteID_" + ReaderApplication.siteId);
      if (object != null) {
        boolean isShowHelpImg = (boolean) object;

        if (app.isFirstLaunch && isShowHelpImg) {
          helpImageView.setVisibility(View.VISIBLE);
          helpImageView.setImageResource(R.drawable.intro_topic_detail);
          helpImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              helpImageView.setVisibility(View.GONE);
              dataCache.put("newsTopicImages_siteID_" + ReaderApplication.siteId, false);

            }
          });

        }
      }
    }

    /**
     * Same one-time pattern for Q&A pages, under its own per-site cache key.
     */
    public void showQaHelp() {
      Object object = dataCache.getAsObject("newsQAImages_siteID_" + ReaderApplication.siteId);
      if (object != null) {
        boolean isShowHelpImg = (boolean) object;
        if (app.isFirstLaunch && isShowHelpImg) {
          helpImageView.setVisibility(View.VISIBLE);
          helpImageView.setImageResource(R.drawable.intro_qa_newsdetail);
          helpImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              helpImageView.setVisibility(View.GONE);
              dataCache.put("newsQAImages_siteID_" + ReaderApplication.siteId, false);

            }
          });
        }
      }
    }
  }
}
