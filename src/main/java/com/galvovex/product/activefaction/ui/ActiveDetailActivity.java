/*
 * Shows a single activity entry in a WebView that is built at runtime. Around it sits either a
 * bottom bar for comments, sharing and sign-up, or, when the entry is a link, a top bar with the
 * title. The entry arrives as a full ActiveListBean or as a bare activeFileId. initData asks
 * ActiveDetailPresenter for the detail, and the presenter answers through onDetailLoaded,
 * setSignedUp, setJoinFields and setEntryInfo, which fill the fields that OnClick later reads when
 * deciding where a sign-up tap goes. onDetailLoaded installs the WebView clients and then loads
 * either the local active.html template or the entry's own link. The page signals the app by
 * loading special URLs, which shouldOverrideUrlLoading matches by substring, and the activity
 * answers the page by loading javascript: URLs.
 */
package com.galvovex.product.activefaction.ui;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveDetailBean;
import com.galvovex.product.activefaction.bean.ActiveEntryInfoBean;
import com.galvovex.product.activefaction.bean.ActiveJoinFieldBean;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.presenter.ActiveDetailPresenter;
import com.galvovex.product.activefaction.view.ActiveDetailView;
import com.galvovex.product.activity.ImageGalleryActivity;
import com.galvovex.product.activity.VideoViewActivity;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.campaign.view.CampaignView;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.ui.CommentActivity;
import com.galvovex.product.comment.ui.CommentReplyListActivity;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.digital.util.ClickGuard;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.service.PraiseStateStore;
import com.galvovex.product.newsdetail.view.DetailView;
import com.galvovex.product.provider.CollectProvider;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.common.PrefsUtil;
import com.galvovex.product.tools.ReadTaskHelper;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.codec.EncodeUtil;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.widget.TypefaceTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情页
 */
public class ActiveDetailActivity extends CommentBaseActivity implements ActiveDetailView, CampaignView, DetailView {

    /**
     * Empty, so item clicks have no effect on this screen.
     */
    public void onItemClick(View view) {
    }
    /**
     * 展示内容
     */
    @Bind(R.id.active_detail_ll_webview)
    FrameLayout detailLayout;
    /**
     * 正在加载内容
     */
    @Bind(R.id.active_detail_content_init)
    LinearLayout detatilInitLayout;
    /**
     * 正在加载内容的进度条
     */
    @Bind(R.id.active_detail_content_init_progressbar1)
    View nfProgressBar;

    /***报名的额布局*/
    @Bind(R.id.active_detail_join_layout)
    FrameLayout joinLayout;
    /***我要报名**/
    @Bind(R.id.active_detail_join_activity)
    TypefaceTextView joinTextView;
    /***更改状态的报名按钮***/
    @Bind(R.id.active_detail_join_modify)
    LinearLayout joinModifyView;

    /**
     * 底部评论详情
     */
    @Bind(R.id.active_detail_comment_layout)
    RelativeLayout commentView;
    /**
     * 底部布局
     */
    @Bind(R.id.active_detail_bottom_layout)
    LinearLayout bottomLayout;
    /**
     * 发表评论
     */
    @Bind(R.id.active_detail_comment_publish)
    RelativeLayout commentLayout;
    /**
     * 评论数
     */
    @Bind(R.id.active_detail_comment_num)
    TypefaceTextView commentNumTextView;
    /**
     * 底部分享按钮
     */
    @Bind(R.id.active_detail_share)
    LinearLayout shareView;
    /**
     * 重新加载
     */
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;

    /**
     * Log tag used by the template loading and URL interception logging.
     */
    private String tag = "ActiveDetailActivity";
    /**
     * Fallback font size used when the readerMsg preferences hold no contentViewFontSize value.
     */
    public int defaultFontSize = 0;
    /**
     * Taken first from the readerMsg preferences in initViews. loadFontSize replaces it with the
     * per-site cached value once a page has loaded.
     */
    private int currentFontSize;

    /**
     * 用户昵称
     */
    private String userName = "";

    /**
     * 用户id
     */
    private String userId = "0";

    /**
     * 评论来源类型
     */
    private int sourceId = 6;

    private int pageIndex = 0;

    /**
     * 评论审核类型
     */
    private String auditType = "";

    /**
     * Copied from the site's discuss config in initViews. When true, the publish button opens
     * comment input even when no account is cached.
     */
    private boolean showAnonymous = false;

    /**
     * 栏目名称
     */
    private String fullNodeName = "";

    /***报名设置信息***/
    private ArrayList<ActiveJoinFieldBean> joinFields = new ArrayList<>();
    /** 报名设置 */
    private int signupFlag = 0;
    /*** 活动状态*/
    private int activeStatus = -1;
    /*** 活动是否可报名（和活动状态相吻合）*/
    private boolean canJoin = false;

    /**
     * 是否是从我的活动取传过来的
     */
    private boolean fromMyActivity = false;
    /**
     * 传入的活动id
     */
    private String activeFileId = "-1";
    /**
     * 是否点赞
     */
    private boolean praised = false;
    private int viewMode = 0;
    /**
     * 是否已报名
     */
    private boolean hasSignedUp = false;

    private  WindowManager.LayoutParams windowParams;
    private  Window window;
    private  SharedPreferences imagePathPrefs;
    private SharedPreferences readerPrefs;
    private Account account;
    /**
     * Filled asynchronously by the image loader in onDetailLoaded. A share made before that load
     * finishes passes null to ShareHelper.
     */
    private Bitmap shareBitmap;
    /**
     * Image URL of the entry, used as the share thumbnail. It comes first from the list bean and
     * is replaced by the detail bean's value.
     */
    private String picTitle = "";
    private String activeTitle = "";
    /**
     * Created in initViews rather than inflated from the layout, then added into detailLayout. The
     * script helpers check it for null because they can run before it exists.
     */
    WebView webView;
    /**
     * Separate from the inherited comment presenter: this one loads the detail, the sign-up check,
     * the join fields and the entry info, and reports back through this activity.
     */
    private ActiveDetailPresenter presenter2;
    /**
     * Null until onDetailLoaded. The WebView clients are installed only after it is set, which is
     * why the URL handlers use it without a null check.
     */
    private ActiveDetailBean detailBean;
    private ActiveListBean activeListBean;
    /**
     * The user's existing sign-up entry. It is loaded only when the screen was opened from the
     * user's own activity list, and it is passed on to the join screen.
     */
    private ActiveEntryInfoBean entryInfo;
    /**
     * 活动的类型（1为链接）
     **/
    private int contentType;
    /**
     * 活动页面地址
     **/
    private static String templateUrl = "";
    /**
     * 活动链接
     **/
    private String linkAttr;
    /** 顶部内容布局 **/
    @Bind(R.id.active_detail_top)
    RelativeLayout topLayout;
    /***顶部标题**/
    @Bind(R.id.active_detail_top_title)
    TypefaceTextView topTitleView;
    /** 活动分割线 **/
    @Bind(R.id.active_detail_top_split)
    View splitView;

    @Override
    public void showProgress(boolean b) {
        // Visibility is changed only when it differs from the requested state.
        if (b) {
            if (nfProgressBar.getVisibility() != View.VISIBLE) {
                nfProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (nfProgressBar.getVisibility() != View.GONE) {
                nfProgressBar.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showError(boolean toShow, Throwable error) {
        // The Throwable is ignored; only the retry layout's visibility changes.
        layoutError.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.active_detail_top_share, R.id.active_detail_comment_layout,R.id.active_detail_comment_publish,R.id.active_detail_share,
            R.id.active_detail_join_layout,R.id.layout_error,R.id.active_detail_top_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.active_detail_top_back:
                finish();
                break;
            case R.id.active_detail_top_share:
            case R.id.active_detail_share:
                if (!ClickGuard.isFastClick()) {
                    // A null share way passes no platform name on to ShareHelper.
                    shareContent(null);
                }
                break;
            case R.id.active_detail_comment_layout://评论列表
                if (!ClickGuard.isFastClick()) {
                    openCommentList(false);
                }
                break;
            case R.id.active_detail_comment_publish://无评论列表的评论
                if (!ClickGuard.isFastClick()) {
                    // The account is read again on every tap, so a login completed on another
                    // screen counts.
                    account = getAccount();
                    // Anonymous commenting skips the account check. In both allowed branches
                    // openCommentInput must set the arguments before the inherited dialog is
                    // shown.
                    if (showAnonymous) {
                        openCommentInput();
                        setReplyMode(false);
                        dialog.show();
                    } else if (account != null) {
                        //本地有缓存账号
                        openCommentInput();
                        setReplyMode(false);
                        dialog.show();
                    } else {
                        ToastUtils.show(context, "");
                        startActivity(new Intent(context, NewLoginActivity.class));
                    }
                }
                break;
            case R.id.active_detail_join_layout://我要报名
            case R.id.active_detail_join_modify://我要报名
                // Sign-up continues only when signupFlag is 1 and the status set canJoin. Any
                // other combination ignores the tap without feedback.
                if(signupFlag == 1 && canJoin) {
                    if(ReaderApplication.isLoggedIn) {
                        // Coming from the user's own list always opens the join screen for
                        // editing, whatever hasSignedUp holds. The extras match the new sign-up
                        // branch except that isFromMyActivity is true.
                        if(fromMyActivity){
                            //修改报名信息
                            Intent intent = new Intent(context,ActiveJoinActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("fields",joinFields);
                            bundle.putSerializable("activeDetailBean",detailBean);
                            bundle.putSerializable("entryInfoBean",entryInfo);
                            bundle.putBoolean("isFromMyActivity",fromMyActivity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else{
                            // hasSignedUp is set through setSignedUp once the presenter's check
                            // returns. Until then it is false, and the join screen opens.
                            if (!hasSignedUp) {
                                //跳转到活动报名界面
                                Intent intent = new Intent(context,ActiveJoinActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("fields",joinFields);
                                bundle.putSerializable("activeDetailBean",detailBean);
                                bundle.putSerializable("entryInfoBean",entryInfo);
                                bundle.putBoolean("isFromMyActivity",fromMyActivity);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                //您已经报过名了
                                ToastUtils.show(context,"您已经报过名了");
                            }
                        }
                    }else{
                        // A user who is not logged in is sent to the login screen instead of the
                        // join screen.
                        ToastUtils.show(context, "");
                        startActivity(new Intent(context, NewLoginActivity.class));
                    }

                }
                break;
            case R.id.layout_error://点击重新加载
                if(!ClickGuard.isFastClick()){
                    // Retrying runs initData again, which requests the detail once more through
                    // whichever entry path applies.
                    initData();
                }
                break;
        }
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(context,content);
    }

    @Override
    public void setSignedUp(boolean hasSignedUp) {
        this.hasSignedUp = hasSignedUp;
    }

    @Override
    protected void readArguments(Bundle args) {
        // There are two entry paths: a full ActiveListBean, or only an activeFileId, for example
        // when a related-article link opens this screen. A missing id keeps "-1", which initData
        // treats as none.
        if(args != null) {
            activeListBean = (ActiveListBean) args.getSerializable("ActiveListBean");
            fromMyActivity = args.getBoolean("isFromMyActivity",false);
            activeFileId = args.getString("activeFileId","-1");
        }
    }

    @Override
    protected void initWithArguments(Bundle args) {
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onDataStart() {

    }

    @Override
    public void onDataFinish() {

    }

    @Override
    public void onCommentFail(String s) {

    }

    @Override
    public void onCommentOk(String s) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void showWebContent(boolean b) {
        int detailVisibility;
        // The loading placeholder and the WebView are always shown opposite to each other.
        detatilInitLayout.setVisibility((b) ? View.GONE : View.VISIBLE);
        detailVisibility = (b) ? View.VISIBLE : View.GONE;
        webView.setVisibility(detailVisibility);
    }

    @Override
    protected void initViews() {
        window = getWindow();
        windowParams = window.getAttributes();

        imagePathPrefs = getSharedPreferences("sharedImagePath",MODE_PRIVATE);

        Intent intent = getIntent();
        intent.setData(CollectProvider.CONTENT_URI);
        intent.setAction(Intent.ACTION_INSERT);

        readerPrefs = getSharedPreferences("readerMsg", MODE_PRIVATE);

        // The cached user id and name are refreshed here and in onResume. When logged out, userId
        // stays "0", and that value is sent with loadEntryInfo.
        account = getAccount();
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
            userName = account.getMember().getUsername();
        }

        account = getAccount();
        webView = new WebView(this);
        detailLayout.addView(webView);
        // Screen density picks the default zoom: 120 dpi gives CLOSE, 240 gives FAR, and every
        // other value, 160 included, keeps MEDIUM. For example, a 320 dpi screen gets MEDIUM.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (densityDpi) {
            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                break;
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript is required because the page and the activity exchange calls through
        // javascript: URLs and intercepted custom URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);// 设置字体不缩放
        // LOAD_NO_CACHE, together with clearCache in setupWebView, makes every template or link
        // load fetch fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 可以开启windows.open
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultZoom(zoomDensity);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webView.setScrollbarFadingEnabled(false);
        // The presenter is registered under both view interfaces, so detail results and sign-up
        // results all come back to this activity.
        presenter2 = new ActiveDetailPresenter(context, app);
        presenter2.setDetailView((DetailView) this);
        presenter2.setActiveView((ActiveDetailView) this);

        // Fills the inherited comment presenter that the comment dialog uses.
        presenter = new CommentPresenter2(this, app);
        currentFontSize = readerPrefs.getInt("contentViewFontSize", defaultFontSize);
        MobclickAgent.onEvent(context, "newsView");
        // The screen starts with the progress bar and the placeholder visible. onPageFinished
        // swaps in the WebView.
        showProgress(true);
        showWebContent(false);

        // Without site config, auditType and showAnonymous keep their defaults. auditType then
        // counts as blank in the comment button logic, and anonymous comments are off.
        if (app.siteConfig != null) {
            ConfigResponse.Discuss discuss = app.siteConfig.getDiscuss();
            if (discuss != null) {
                auditType = discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }
        }

        if (activeListBean != null) {
            if (!StringUtils.isBlank(activeListBean.getCat())) {
                String catString = activeListBean.getCat();
                // fullNodeName is the text before the first comma of the category. For example,
                // "Sports,Local" gives "Sports". A category with no comma leaves fullNodeName at
                // its initial value.
                if (catString.indexOf(",") != -1) {
                    fullNodeName = catString.substring(0, catString.indexOf(","));
                }
            }
        }
        // This must come before initData, because initData tests the signupFlag that this call
        // copies from the list bean.
        updateJoinStateFromList();
    }

    @Override
    protected void initData() {

        if(activeListBean != null) {
            picTitle = activeListBean.getPicTitle();
            // The detail is always requested. Its answer arrives in onDetailLoaded, which sets the
            // layout and the sign-up state again from the detail bean.
            presenter2.loadDetail("" + activeListBean.getFileId());
            activeTitle = activeListBean.getTitle();
            contentType = activeListBean.getType();
            // Type 1 is a link entry. It gets the top title bar and hides the bottom bar, which
            // drops comments and sign-up.
            if (contentType == 1) {
                linkAttr = activeListBean.getLinkattr();
                bottomLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                splitView.setVisibility(View.VISIBLE);
                // The title is set only when it is neither blank nor the literal string "null".
                if (!StringUtils.isBlank(activeTitle) && !"null".equals(activeTitle)) {
                    topTitleView.setText(activeTitle);
                }
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                splitView.setVisibility(View.GONE);
                // These sign-up requests start before the detail returns, so their answers can
                // arrive in either order relative to onDetailLoaded.
                if (signupFlag == 1) {
                    //检测当前活动是否报过名了
                    presenter2.checkSignedUp("" + activeListBean.getFileId());
                    //获取当前报名信息
                    presenter2.loadJoinFields("" + activeListBean.getFileId());
                    if(fromMyActivity){
                        //如果是从我的活动中取出来的活动,判断是否显示修改报名按钮
                        presenter2.loadEntryInfo("" + activeListBean.getFileId(),userId);
                    }
                }
            }
        }else{
            // Id-only path. A blank id or "-1" loads nothing, so the placeholder stays visible.
            if(!StringUtils.isBlank(activeFileId) && !"-1".equals(activeFileId)) {
                presenter2.loadDetail(activeFileId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        account = getAccount();
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
            userName = account.getMember().getUsername();
        }

        if (detailBean != null) {
            contentType = detailBean.getType();
            activeTitle = detailBean.getTitle();
            if (contentType == 1) {
                linkAttr = detailBean.getLinkattr();
                bottomLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                splitView.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(activeTitle) && !"null".equals(activeTitle)) {
                    topTitleView.setText(activeTitle);
                }
                // Link entries reload their link on every resume, which restarts the page.
                loadTemplate();
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                splitView.setVisibility(View.GONE);
                if (signupFlag == 1) {
                    //每次重新拉取报名信息
                    presenter2.loadJoinFields(detailBean.getFileId());
                    if(fromMyActivity) {
                        //如果是从我的活动取出来的活动
                        presenter2.loadEntryInfo(detailBean.getFileId(), userId);
                    }
                }
            }
        }
    }


    /**
     * canJoin is reset first, so status 4 is the only status that enables joining. Statuses 0 to 3
     * and 5, and any unknown value, only set the label. For status 4, an entry opened from the
     * user's own list shows the modify view in place of the join text.
     */
    private void updateJoinStateFromList(){
        String buttonText = "";
        canJoin = false;

        if(activeListBean != null){
            signupFlag = activeListBean.getSignup();
            activeStatus = activeListBean.getStatus();
            if(activeStatus == 0 || activeStatus == 3){
                buttonText = "";
            } else if (activeStatus == 1){
                buttonText = "";
            } else if (activeStatus == 4){
                buttonText = "";
                if(fromMyActivity){
                    joinModifyView.setVisibility(View.VISIBLE);
                    joinTextView.setVisibility(View.GONE);
                }else{
                    joinModifyView.setVisibility(View.GONE);
                    joinTextView.setVisibility(View.VISIBLE);
                }
                canJoin = true;
            } else if (activeStatus == 2 || activeStatus == 5){
                buttonText = "";
            }
        }

        // The label is applied even when no list bean exists.
        joinTextView.setText(buttonText);
    }

    /**
     * Same rules as updateJoinStateFromList, but read from the detail bean. Because onDetailLoaded
     * calls it, the detail's signup and status override the list's values.
     */
    private void updateJoinStateFromDetail(){
        String buttonText = "";
        canJoin = false;

        if(detailBean != null){
            signupFlag = detailBean.getSignup();
            activeStatus = detailBean.getStatus();
            if(activeStatus == 0 || activeStatus == 3){
                buttonText = "";
            } else if (activeStatus == 1){
                buttonText = "";
            } else if (activeStatus == 4){
                //显示报名按钮
                buttonText = "";
                if(fromMyActivity){
                    joinModifyView.setVisibility(View.VISIBLE);
                    joinTextView.setVisibility(View.GONE);
                }else{
                    joinModifyView.setVisibility(View.GONE);
                    joinTextView.setVisibility(View.VISIBLE);
                }
                canJoin = true;
            } else if (activeStatus == 2 || activeStatus == 5){
                buttonText = "";
            }
        }

        joinTextView.setText(buttonText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activedetail_activity;
    }

    /**
     * 获取到活动详情信息
     */
    @Override
    public void onDetailLoaded(Object result) {
        // A null result leaves the screen in its loading state. None of the steps below run.
        detailBean = (ActiveDetailBean) result;

        if (detailBean != null) {
            /**
             * 设置当前的图片名称
             */
            picTitle = detailBean.getPicTitle();
            //添加数据统计
            ActionRecorder.getInstance(app).record("" + detailBean.getFileId(), fullNodeName, false);
            // Read statistics are recorded as soon as the detail arrives. The chrome client
            // records again when progress reaches 100.
            ReadRecordManager.getInstance(app).record("" + detailBean.getFileId(), ReadRecordManager.SOURCE_TYPE, ReadRecordManager.ACTION_READ);
            if (activeListBean != null) ReadRecordManager.getInstance(app).keepActive(activeListBean);

            try {
                // Glide decodes the thumbnail into a 99 by 99 pixel target. The bitmap arrives
                // later on the main thread and is handed to ShareHelper for sharing.
                final int maxSize = 99;
                if (!StringUtils2.isEmpty(picTitle)) {
                    Glide.with(this).load(picTitle).asBitmap().into(new SimpleTarget<Bitmap>(maxSize, maxSize) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            shareBitmap = resource;
                            ShareHelper.getInstance(context).setShareBitmap(shareBitmap);
                        }
                    });
                }
            } catch (Exception e) {
                // A failure is only printed, and sharing goes ahead with whatever bitmap is
                // already stored.
                e.printStackTrace();
            }
            contentType = detailBean.getType();
            activeTitle = detailBean.getTitle();
            if (contentType == 1) {
                linkAttr = detailBean.getLinkattr();
                bottomLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                splitView.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(activeTitle) && !"null".equals(activeTitle)) {
                    topTitleView.setText(activeTitle);
                }
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                splitView.setVisibility(View.GONE);
                // This has to run before the signupFlag test below, because it replaces signupFlag
                // with the detail's value.
                updateJoinStateFromDetail();
                if (signupFlag == 1) {
                    //检测当前活动是否报过名了
                    presenter2.checkSignedUp(detailBean.getFileId());
                    //获取当前报名信息
                    presenter2.loadJoinFields(detailBean.getFileId());
                    if (fromMyActivity) {
                        //如果是从我的活动取出来的活动
                        presenter2.loadEntryInfo(detailBean.getFileId(), userId);
                    }
                }
                // The comment count is loaded only for non-link entries, since only they show the
                // bottom bar.
                loadCommentCount();
            }

            // The praise state comes from the local store. togglePraise uses it when the page
            // sends a praise URL.
            praised = PraiseStateStore.getInstance().isPraised("" + detailBean.getFileId());
            //提交阅读任务
            submitReadTask();
            // The WebView clients must be installed before loadTemplate starts the first load.
            // Otherwise the page's custom URLs would not be intercepted.
            setupWebView(0);

            loadTemplate();

        }
    }

    @Override
    public void onShareResult(String platform) {
    }

    /**
     * 加载活动页面
     */
    private void loadTemplate() {
        // Non-link entries load active.html from the app's files directory. Link entries load
        // linkAttr instead, and a blank or null link loads nothing.
        String fileDir = "" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
        templateUrl = fileDir + "active.html";
        if (contentType == 1) {
            templateUrl = linkAttr;
        }
        if (webView != null && templateUrl != null && !templateUrl.trim().equals("")) {
            // File-URL access is granted only for the local template, and it is switched off again
            // for link entries. Below API 16 these two settings are left unchanged.
            boolean localTemplate = contentType != 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                WebSettings webSettings = webView.getSettings();
                webSettings.setAllowFileAccessFromFileURLs(localTemplate);// 本地模板允许WebView使用File协议
                webSettings.setAllowUniversalAccessFromFileURLs(localTemplate);//本地模板允许webview与js 交互，报名用到
            }
            Log.i(tag, tag + "TEMPLATE_URL===" + templateUrl);
            webView.loadUrl(templateUrl);
        }
    }

    /**
     * 设置新闻详情webview的显示属性
     */
    private void setupWebView(int fontSize) {
        //先清除缓存
        webView.clearCache(true);
        // The WebView stays invisible behind the placeholder until progress reaches 100 or the
        // page finishes.
        webView.setVisibility(View.INVISIBLE);
        detatilInitLayout.setVisibility(View.VISIBLE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Work happens only at full progress. Non-link entries also submit the browse task
                // for logged-in users and set the comment buttons. An auditType of "2" hides them.
                // Any other value, or a blank one, shows them only when getDiscussClosed() is 0.
                // For example, auditType "1" with discussClosed 0 shows them, and auditType "2"
                // always hides them. INVISIBLE keeps the bar's layout space.
                if (newProgress == 100) {
                    //添加数据统计
                    ActionRecorder.getInstance(app).record("" + detailBean.getFileId(), fullNodeName, false);
                    if (contentType != 1) {
                        if (ReaderApplication.isLoggedIn)
                            app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
                    }
                    detatilInitLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    if (contentType != 1) {
                        //设置底部评论按钮
                        if (!StringUtils.isBlank(auditType)) {
                            if (!auditType.equals("2")) {

                                if (detailBean.getDiscussClosed() == 0) {
                                    commentLayout.setVisibility(View.VISIBLE);
                                    commentView.setVisibility(View.VISIBLE);
                                } else {
                                    commentLayout.setVisibility(View.INVISIBLE);
                                    commentView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                commentLayout.setVisibility(View.INVISIBLE);
                                commentView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (detailBean.getDiscussClosed() == 0) {
                                commentLayout.setVisibility(View.VISIBLE);
                                commentView.setVisibility(View.VISIBLE);
                            } else {
                                commentLayout.setVisibility(View.INVISIBLE);
                                commentView.setVisibility(View.INVISIBLE);
                            }
                        }
                        // The font size is pushed only after the page has fully loaded, so the
                        // page script is there to receive it.
                        loadFontSize();
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error brings the placeholder back over the WebView.
                detatilInitLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(tag, "shouldOverrideUrlLoading url = " + url);
                if (!StringUtils.isBlank(url)) {
                    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://") ) {
                        Log.i(tag, tag + "-shouldOverrideUrlLoading-url-" + url);
                        Intent intent = new Intent(context, LinkWebViewActivity.class);
                        intent.putExtra("URL", url);
                        context.startActivity(intent);
                    }

                    // Both praise URLs go through the same toggle. The direction depends on the
                    // stored praised flag, not on which URL was sent.
                    if (url.contains("praiseclick://") || url.contains("cancelpraiseclick://")) {
                        togglePraise(praised);
                    }
                    if (url.contains("share://")) {
                        // The longer moments name is tested before its shorter prefix, because the
                        // prefix test would also match it.
                        if (url.contains("wechatmoments")) {
                            shareContent(WechatMoments.NAME);
                        } else if (url.contains("wechat")) {
                            shareContent(Wechat.NAME);
                        } else if (url.contains("qzone")) {
                            shareContent(QQ.NAME);
                        } else if (url.contains("sinaweibo")) {
                            shareContent(SinaWeibo.NAME);
                        }
                    } else if (true != handleNativeAction(url)) {
                        if (url.contains("vote:///")) {
                            // A vote URL containing "login" needs a logged-in user and otherwise
                            // opens the login screen. Without that marker the vote is sent
                            // directly.
                            if (url.contains("login")) {
                                if (ReaderApplication.isLoggedIn) {
                                    sendVote();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, NewLoginActivity.class);
                                    context.startActivity(intent);
                                }
                            } else {
                                sendVote();
                            }
                        }

                        if (url.contains("bonus:///")) {
                            if (url.contains("login")) {
                                if (ReaderApplication.isLoggedIn) {
                                    sendBonus();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, NewLoginActivity.class);
                                    context.startActivity(intent);
                                }
                            } else if (url.contains("copy")) {//复制兑换码功能
                                int copytemp = url.indexOf("copy");
                                String text = url.substring(copytemp + 4, url.length());
                                Log.i(tag, "shouldOverrideUrlLoading: text:" + text);
                                if (!StringUtils.isBlank(text) && !"null".equals(text)) {
                                    ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    clip.setText(text);
                                    ToastUtils.show(context, "");
                                }
                            }
                        }
                        if (url.contains("")) {
                            // The last path segment is parsed as a numeric user id. If it matches
                            // one of the three official ids, the official account page opens; any
                            // other number opens that user's dynamic page. A
                            // NumberFormatException, from the segment or from an official id, is
                            // only logged.
                            String userId = url.substring(url.lastIndexOf("/") + 1, url.length());
                            try {
                                if (!StringUtils.isBlank(userId)) {
                                    int userIdTp = Integer.parseInt(userId);
                                    if (userIdTp == Integer.parseInt(app.officialUserId3)
                                            || userIdTp == Integer.parseInt(app.officialUserId2)
                                            || userIdTp == Integer.parseInt(app.officialUserId1)) {
                                        OfficalAccountActivity.launch(context, userId);
                                    } else {
                                        MyDynamicActivity.start(context, userId);
                                    }

                                }
                            } catch (NumberFormatException e) {
                                Log.e(tag, "shouldOverrideUrlLoading: userId:" + userId, e);
                            }
                        }

                        if (url.contains("showauthorlist:///")) {
                            String paramStr1 = url.replace("showauthorlist:///", "");
                            String paramString2 = paramStr1.replace("///", "");

                            MyDynamicActivity.start(context, paramString2);

                        }
                        if (url.contains("commentreply:///")) {
                            try {
                                // The first "/" begins the three slashes after the scheme, so
                                // index + 3 skips them. The payload is URL-decoded twice into
                                // JSON, turned into a Comment, and opened in the reply list. Any
                                // failure is only printed.
                                int index = url.indexOf("/");
                                //截取编码后的评论数据
                                String base64 = url.substring(index + 3, url.length());
                                String decode = URLDecoder.decode(base64, "utf-8");
                                String userInfo = URLDecoder.decode(decode, "utf-8");

                                JSONObject jsonObject = new JSONObject(userInfo);
                                final Comment comment = new Comment(jsonObject);
                                Intent intent1 = new Intent(context, CommentReplyListActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("parentComment", comment);
                                bundle1.putInt("parentId", comment.getId());
                                bundle1.putString("theNewsID", comment.getArticleId());
                                bundle1.putString("imageUrl", detailBean.getPicTitle());
                                bundle1.putString("title", detailBean.getTitle());
                                bundle1.putInt("source", sourceId);
                                bundle1.putInt("type", 0);
                                bundle1.putBoolean("isFromDetail", true);
                                intent1.putExtras(bundle1);
                                context.startActivity(intent1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (url.contains("image")) {
                            new Intent();
                            new Bundle();

                            String[] urlParts;
                            String imageUrl = null;
                            if (url.contains("https:")) {
                                urlParts = url.split("https:");
                            } else {
                                urlParts = url.split("http:");
                            }

                            if (urlParts.length > 0) {
                                String urlTail = urlParts[urlParts.length - 1];
                                imageUrl = (url.contains("https:") ? "https:" : "http:") + urlTail;
                            }

                            // Comment images open on their own. Other images open the full gallery
                            // built from detailBean.images.
                            if (url.contains("comment")) {
                                ArrayList<String> list = new ArrayList<>();
                                Intent intent2 = new Intent(context, ImageGalleryActivity.class);
                                list.add(imageUrl);
                                intent2.putStringArrayListExtra("urls", list);
                                ActiveDetailActivity.this.startActivity(intent2);
                            } else {
                                ArrayList<String> list = new ArrayList<>();
                                Intent intent = new Intent(context, ImageGalleryActivity.class);
                                if (detailBean.images != null) {
                                    for (int i = 0; i < detailBean.images.size(); i++) {
                                        for (int j = 0; j < detailBean.images.get(i).imagearray.size(); j++) {
                                            String nnnn = detailBean.images.get(i).imagearray.get(j).imageUrl;
                                            list.add(nnnn);// 获取图集url地址
                                        }
                                    }

                                    // position is the index of the tapped URL in the gallery, and
                                    // the last match wins. For example, for [u1, u2, u3] and u2 it
                                    // is 1. With no match, no position extra is added.
                                    int pos = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        String bigImageURL = imageUrl;
                                        if (bigImageURL.equals(list.get(i))) {
                                            pos = i;
                                            intent.putExtra("position", pos);
                                        }
                                    }
                                } else {
                                    list.add(imageUrl);
                                }
                                intent.putStringArrayListExtra("urls", list);
                                ActiveDetailActivity.this.startActivity(intent);
                            }

                        }
                        if (url.contains("video")) {
                            // Everything from the first "http" onward is the stream URL handed to
                            // VideoViewActivity. A video URL without "http" only shows a toast.
                            if (url.indexOf("http") != -1) {
                                Uri uri = Uri.parse(url.substring(url.indexOf("http")));
                                Intent intent = new Intent();
                                intent.setClass(ActiveDetailActivity.this, VideoViewActivity.class);
                                intent.putExtra("url", url.substring(url.indexOf("http")));
                                ActiveDetailActivity.this.startActivityForResult(intent, 202);
                            } else {
                                ToastUtils.show(context, "");
                            }
                        }
                        if (url.contains("relatedarticle:///")) {
                            String activeIdStr = "";

                            Pattern p = Pattern.compile("");
                            Matcher m = p.matcher(url);
                            m.find();

                            Log.e("ActiveDetailActivity", m.group());

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();

                            // The matched text becomes activeFileId for a new instance of this
                            // screen. That instance has no list bean, so initData takes the
                            // id-only path.
                            activeIdStr = m.group();
                            bundle.putString("activeFileId",activeIdStr);

                            intent.putExtras(bundle);
                            intent.setClass(context, ActiveDetailActivity.class);
                            context.startActivity(intent);

                        }
                        if (url.contains("map:///")) {
                            try {
                                if (!isAppInstalled(gaodeMapPackage) &&
                                        !isAppInstalled(baiduMapPackage) &&
                                        !isAppInstalled(tencentMapPackage) &&
                                        !isAppInstalled(googleMapPackage)) {
                                    ToastUtils.show(context, "您尚未安装地图应用，请先安装");
                                } else {
                                    StringBuffer stringBuffer = new StringBuffer();
                                    String[] mapInfo = url.split("///");
                                    if(mapInfo != null && mapInfo.length > 3) {
                                        String address = URLDecoder.decode(mapInfo[3], "UTF-8");
                                        stringBuffer.append("")
                                                .append(mapInfo[2])
                                                .append(",")
                                                .append(mapInfo[1])
                                                    .append("?")
                                                .append("")
                                                    .append(address);
                                        Uri uri = Uri.parse(stringBuffer.toString());
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(it);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Returning true cancels the WebView's own navigation for every URL, including the
                // http links already sent to LinkWebViewActivity.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finishing a page ends the loading state started in initViews and in
                // setupWebView.
                showProgress(false);
                showWebContent(true);
            }

        });
        // Touches on the page go to the base class gesture listener.
        webView.setOnTouchListener(new BaseActivity.GestureTouchListener());
        String fontSizeFunction = "funFromjs()";
        if (webView != null)
            webView.loadUrl("javascript:" + fontSizeFunction);
    }

    /**
     * 投票
     */
    private void sendVote() {
        if (webView != null) {
            // Local userId and userName shadow the fields, so the values come from a fresh account
            // read. When logged out both stay blank.
            String userId = "";
            String userName = "";
            Account account = getAccount();
            if (account != null && account.getMember() != null) {
                userId = account.getMember().getUserid();
                userName = account.getMember().getUsername();
            }
            // Seven values are passed to the page's vote function as single-quoted string
            // arguments: site, user id, name, city, latitude, longitude and address.
            String baseJS = "javascript:vote('" + ReaderApplication.siteId + "','" + userId + "','" + userName +
                    "','" + app.cityName + "','" + app.appInitializer.getLatitude() + "','" + app.appInitializer.getLongitude() + "','" + app.appInitializer.getAddress() + "')";
            Log.i(tag, "setvote: baseJS:" + baseJS);
            webView.loadUrl(baseJS);
        }
    }

    /**
     * 抢红包
     */
    private void sendBonus() {
        if (webView != null) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // Builds comma-separated key=value pairs for site, user, end date, file id and
                // start date. They are encrypted by encryptAes, URL-encoded and passed to the
                // page. Any exception is only printed.
                stringBuilder.append("siteId=").append(ReaderApplication.siteId).append(",")
                        .append("userId=").append(userId).append(",")
                        .append("date=").append(detailBean.getEndTime()).append(",")
                        .append("fileId=").append(detailBean.getFileId()).append(",")
                        .append("startDate=").append(detailBean.getStartTime());

                String jsonEncryptionStr = encryptAes(stringBuilder.toString(), "", "");
                String encodedJson = URLEncoder.encode(jsonEncryptionStr, "UTF-8");
                String baseJS = "" + encodedJson + "')";
                webView.loadUrl(baseJS);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 提交阅读任务
     */
    private void submitReadTask() {
        // Expects a numeric file id; Integer.parseInt throws NumberFormatException for anything
        // else.
        if (ReadTaskHelper.isEnabled(context) && !StringUtils.isBlank(detailBean.getFileId())) {
            ReadTaskHelper.submit(this, context,Integer.parseInt(detailBean.getFileId()));
        }
    }

    /**
     * 存储字体大小
     */
    @Override
    protected void saveFontSize(int fontSize) {
        // The size is written twice: to readerMsg preferences, which initViews reads, and to a
        // per-site cache key, which loadFontSize reads. For example, siteId 3 uses the key
        // "detailFontSize_siteID_3".
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentViewFontSize", fontSize);
        PrefsUtil.save(readerPrefs, map);
        CacheManager.getInstance(this).put("detailFontSize_siteID_" + com.galvovex.product.ReaderApplication.siteId, "" + fontSize);
    }

    protected void loadFontSize() {
        String fontSize = CacheManager.getInstance(this).getString("detailFontSize_siteID_" + com.galvovex.product.ReaderApplication.siteId);
        // A missing value, or the string "null", resets the size to 0. A non-numeric cached value
        // would make parseInt throw.
        if (fontSize != null && !"".equalsIgnoreCase(fontSize) && !"null".equalsIgnoreCase(fontSize)) {
            currentFontSize = Integer.parseInt(fontSize);
        } else {
            currentFontSize = 0;
        }
        changeFontSize(currentFontSize);
    }

    /**
     * 当前页用JS改变字体文字大小
     */
    @Override
    protected void changeFontSize(int fontSize) {
        // Sends fontSize to the loaded page through loadUrl. Before the WebView exists this does
        // nothing.
        String baseJS = "" + fontSize + "')";
        if (webView != null)
            webView.loadUrl(baseJS);
    }

    /**
     * 分享文章
     */
    public void shareContent(String shareWay) {
        if (detailBean == null || StringUtils.isBlank(detailBean.getFileId())) {
            return;
        }
        //添加数据统计
        ActionRecorder.getInstance(app).recordShare("" + detailBean.getFileId(), fullNodeName);
        ReadRecordManager.getInstance(app).record("" + detailBean.getFileId(), ReadRecordManager.SOURCE_TYPE, ReadRecordManager.ACTION_SHARE);
        app.taskSubmitter.submitTask(context,
                TaskSubmitUtil.TaskType.SHARE);
        String shareURl;
        contentType = detailBean.getType();
        String title = detailBean.getTitle();
        String description = detailBean.getContent();
        if (contentType == 1) {
            shareURl = detailBean.getLinkattr() + "?fileId=" + detailBean.getFileId();
            description = detailBean.getAttAbstract();
        } else {
            shareURl = app.shareUrl + "/" + detailBean.getFileId() ;
        }

        String siteName = "";
        // The stored thumbnail is handed over again, because the image load may have finished
        // after it was first set.
        ShareHelper.getInstance(context).setShareBitmap(shareBitmap);
        ShareHelper.getInstance(this).share(title, description, siteName, picTitle, shareURl, shareWay);
    }

    /**
     * 处理js事件的extra字段
     */
    private boolean handleNativeAction(String extraUrl) {
        boolean doIntercept = true;
        String decoded = decodeUrl(extraUrl);
        String extra = decoded.replace("file:///", "");
        if (!decoded.startsWith("http")) {
            JSONObject extraJson;
            try {
                extraJson = new JSONObject(extra);
                if (extraJson == null) {
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            String lat = null;
            try {
                // getString throws when the key is missing. The catch leaves the value null, and
                // that null is what the branches below test.
                lat = extraJson.getString("map");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String numbers = null;
            try {
                numbers = extraJson.getString("numbers");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //判断是否需要启动地图页
            boolean isNeedLocation = lat == null ? false : true;

            if (!isNeedLocation) {
                if (numbers != null) {
                    String[] numberArray = numbers.split(",");
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("" + numberArray[0])));
                } else {
                    doIntercept = false;
                }
            }

        }
        return doIntercept;
    }

    /**
     * 解码编码字符串url
     */
    private String decodeUrl(String url) {
        // UTF-8 is a standard charset, so the catch does not run in practice. If it did, the
        // initial value would be returned.
        String result = "";
        try {
            result = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 底部工具条显示文章评论数
     */
    public void loadCommentCount() {
        // Needs a numeric file id for parseInt. A failed request shows "0", while a blank
        // successful answer keeps the current text. The null checks cover callbacks that arrive
        // after the views are unbound.
        if (detailBean == null || StringUtils.isBlank(detailBean.getFileId())) {
            return;
        }
        NewsCommentService.getInstance().getCommentCount(app.homeUrl, Integer.parseInt(detailBean.getFileId()), sourceId, new RequestCallback<String>() {
            @Override
            public void onFail(String volleyError) {
                if (commentNumTextView != null) {
                    commentNumTextView.setText("0");
                }
            }

            @Override
            public void onSuccess(String data) {
                if(!StringUtils.isBlank(data)) {
                    if (commentNumTextView != null) {
                        commentNumTextView.setText(data);
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 打开输入框
     */
    private void openCommentInput() {
        // Prepares the arguments that the inherited comment dialog reads. OnClick calls this
        // before dialog.show(). The source here is the literal 6 rather than sourceId, and both
        // hold 6.
        if (detailBean != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", true);
            bundle.putInt("newsid", Integer.parseInt(detailBean.getFileId()));
            bundle.putInt("source", 6);
            bundle.putString("sourceType", "6");
            bundle.putString("imageUrl", detailBean.getPicTitle());
            bundle.putString("title", detailBean.getTitle());
            bundle.putInt("type", 0);
            bundle.putBoolean("isPdf", false);
            bundle.putString("fullNodeName", fullNodeName);
            this.setArguments(bundle);
        }
    }

    /**
     * 打开评论列表
     */
    public void openCommentList(boolean isInput) {
        if (detailBean != null) {
            Intent intent = new Intent(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            // newsid is added only when the file id is neither blank nor the string "null", so
            // parseInt never sees those values.
            if (!StringUtils.isBlank(detailBean.getFileId()) && !"null".equals(detailBean.getFileId())) {
                bundle.putInt("newsid", Integer.parseInt(detailBean.getFileId()));
            }
            bundle.putInt("source", sourceId);
            bundle.putString("sourceType", sourceId + "");
            bundle.putString("imageUrl", detailBean.getPicTitle());
            bundle.putString("title", detailBean.getTitle());
            bundle.putInt("type", 0);
            bundle.putBoolean("isPdf", false);
            bundle.putString("fullNodeName", fullNodeName);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 设置报名的信息
     */
    @Override
    public void setJoinFields(ArrayList<ActiveJoinFieldBean> fields) {
        // A null or empty list keeps the previous fields, so a failed or empty refresh does not
        // clear what the join screen receives.
        if(fields != null){
            if(fields.size() > 0) {
                joinFields = fields;
            }
        }
    }

    @Override
    public void setEntryInfo(ActiveEntryInfoBean entryinfo) {
        // The value is stored as given, null included, and passed to the join screen.
        entryInfo = entryinfo;
    }

    /**
     * 决定点赞还是取消点赞
     */
    public void togglePraise(boolean state) {
        // When not praised, a praise request goes to the server, using user id "0" when no account
        // exists, and dealPrise handles the answer. When already praised, the praise is removed
        // only from the local store and the page is told through cancelPraised(). No server call
        // is made.
        if (!state) {
            ReadRecordManager.getInstance(app).record("" + activeFileId, ReadRecordManager.SOURCE_TYPE, ReadRecordManager.ACTION_PRAISE);
            com.galvovex.product.memberCenter.beans.Account account = getAccount();
            //判断是否登录了，如果登录了获取userId
            Log.i(logTag, logTag + "-account-" + (account != null) + activeFileId);
            NewsCommentService.getInstance().praise(account != null ? account.getMember().getUserid() : "0",
                    "" + detailBean.getFileId(),
                    "IsActive", new RequestCallback<String>() {
                @Override
                public void onFail(String volleyError) {
                    Log.i(logTag, logTag + "-dealPrise-onFail:" + volleyError);
                    ToastUtils.show(context,
                            getResources().getString(R.string.prise_failed));
                }

                @Override
                public void onSuccess(String data) {
                    dealPrise(data);
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            PraiseStateStore.getInstance().removePraise("" + detailBean.getFileId());
            praised = false;
            cancelPraiseWeb();
            ToastUtils.show(context, "取消点赞成功");
        }
    }


    /**
     * 处理点赞请求成功的结果
     */
    private void dealPrise(String data) {
        Log.i(logTag, logTag + "-dealPrise-onSuccess:" + data);
        // Only the exact answer "true" counts as success. praised then takes whatever addPraise
        // returns.
        if (data != null && data.equals("true")) {
            praised = PraiseStateStore.getInstance().addPraise("" + detailBean.getFileId());
            loadPraiseState(true);
            ToastUtils.show(context,
                    getResources().getString(R.string.prise_sucess));
        } else {
            ToastUtils.show(context,
                    getResources().getString(R.string.prise_failed));
        }
    }


    private void loadPraiseState(boolean state) {
        // Tells the page the new praise state through a script URL. Before the WebView exists this
        // does nothing.
        String baseJS = "" + state + ")";
        if (webView != null) {
            webView.loadUrl(baseJS);
        }
    }

    private void cancelPraiseWeb() {
        if (webView != null) {
            String baseJS = "javascript:cancelPraised()";
            webView.loadUrl(baseJS);
        }
    }

    @Override
    public boolean onFlingUp(float velocityX, float velocityY) {
        // Swiping up opens the comment list and consumes the gesture. Swiping down is not
        // consumed.
        openCommentList(false);
        return true;
    }

    @Override
    public boolean onFlingDown(float velocityX, float velocityY) {
        return false;
    }

    /**
     * aes加密并对加密字符串处理
     */
    private String encryptAes(String str, String key, String iv) throws Exception {
        String res = null;
        // Encrypts only when the key has 16 characters; otherwise it returns null. The key bytes
        // use the platform default charset, so a 16-character ASCII key gives AES-128. The IV must
        // also be 16 bytes, or cipher.init throws. The ciphertext is passed through
        // EncodeUtil.encode.
        if (key != null && key.length() == 16) {
            // 两个参数，第一个为私钥字节数组， 第二个为加密方式 AES或者DES
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] keyByte = key.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivspec);
            byte[] jsonBytes = cipher.doFinal(str.getBytes("utf-8"));
            res = EncodeUtil.encode((jsonBytes));
        }
        return res;
    }

    /**
     * These four map app package names are checked by isAppInstalled before a map URL is opened.
     */
    private final String baiduMapPackage = "com.baidu.BaiduMap";
    private final String gaodeMapPackage = "com.autonavi.minimap";
    private final String googleMapPackage = "com.google.android.apps.maps";
    private final String tencentMapPackage = "com.tencent.map";
    /**
     *判断地图应用是否存在
     */
    private boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception becomes false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
