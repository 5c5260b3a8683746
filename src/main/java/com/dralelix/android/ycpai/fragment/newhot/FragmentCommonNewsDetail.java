/*
 * Shows one news item inside a fragment and handles liking, commenting and sharing it from a
 * bottom bar. onActivityCreated reads the item from the arguments and posts it to handler. The
 * handler's message 25 fills in the header and builds the body HTML in buildHtml from a local
 * asset template. It then loads that HTML into the WebView, and NewsWebViewClient.onPageFinished
 * injects click scripts. Those scripts call the Java object registered as "imagelistner". Network
 * calls through NewHotNetUtil all receive handler; the handler's cases update the like state, the
 * comment form and the counts. The like state lives in the shared ups and liked fields.
 */
package com.dralelix.android.ycpai.fragment.newhot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.x5.template.Chunk;
import com.x5.template.Theme;
import com.dralelix.android.ycpai.JsInterface.NewsJsInterface;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用新闻详情 Fragment
 */
public class FragmentCommonNewsDetail extends Fragment implements View.OnClickListener {

    /**
     * These are the argument keys that onActivityCreated reads; the serialized news detail is read
     * under the literal key "newsDetail" instead.
     */
    public static String NEWS_ID_ARG = "newsId";
    public static String COMMENTS_ARG = "comments";

    /**
     * The image drawn centred over each video thumbnail in the markup that buildHtml produces.
     */
    private static String VIDEO_PLAY_ICON_URL = "http://203.0.113.10:90/ycpFileSystem/res/images/btn_video_play.png";

    Activity activity;

    /**
     * Notified after a comment is posted successfully. It may stay null, because onActivityCreated
     * sets it only when MainActivity.channelListFragment exists.
     */
    OnRefreshCommentsListener refreshCommentsListener;

    /**
     * Taken from the host activity in onActivityCreated. It is called without a null check, so the
     * toComment button and handler case 55 depend on onActivityCreated having run first.
     */
    OnFragmentCommonNewsDetailListener fragmentListener;

    /**
     * 网络请求那一块要显示的 Loading
     */
    LoadingDialog loadingDialog;

    /**
     * Filled first from the arguments, then replaced by the object carried in message 25. news is
     * the inner entity that most of the handlers read.
     */
    NewsDetail newsDetail;
    NewsDetail.NewsEntity news;

    // 新闻Id
    int newsId;

    /**
     * Holds the trimmed text from the most recent send attempt.
     */
    private String commentText;

    /**
     * The length limit applies to the trimmed text: 150 characters pass, and 151 are rejected with
     * a toast.
     */
    private static int MAX_COMMENT_LENGTH = 150;

    @Bind(R.id.rl_common_news_detail_root)
    RelativeLayout rootLayout;

    @Bind(R.id.iv_common_news_detail_bg)
    ImageView newsBgImage;

    @Bind(R.id.tv_common_news_detail_channel)
    TextView channelText;

    @Bind(R.id.tv_common_news_detail_title)
    TextView titleText;

    @Bind(R.id.tv_common_news_detail_releaseDate)
    TextView releaseDateText;

    @Bind(R.id.tv_common_news_detail_author)
    TextView authorText;

    @Bind(R.id.ll_common_news_detail_top)
    LinearLayout topLayout;

    @Bind(R.id.iv_common_line_left)
    View leftLine;

    @Bind(R.id.rl_common_news_detail_top)
    RelativeLayout topBar;

    @Bind(R.id.iv_common_news_line_01)
    ImageView line01;

    @Bind(R.id.tv_common_news_detail_summary)
    TextView summaryText;

    @Bind(R.id.iv_common_news_line_02)
    ImageView line02;

    @Bind(R.id.rl_common_news_detail_summary)
    RelativeLayout summaryLayout;

    @Bind(R.id.wv_common_news_detail_content)
    WebView contentWebView;

    @Bind(R.id.rl_common_news_detail_content)
    RelativeLayout contentLayout;

    @Bind(R.id.ll_common_news_detail)
    LinearLayout detailLayout;

    @Bind(R.id.sv_common_news_detail)
    ScrollView scrollView;

    @Bind(R.id.rl_common_news_detail_background)
    RelativeLayout backgroundLayout;

    /*底部控件*/
    @Bind(R.id.iv_detail_bottom_back)
    ImageView backButton;

    @Bind(R.id.tv_detail_bottom_addComment)
    TextView addCommentText;

    @Bind(R.id.iv_detail_bottom_toComment)
    ImageView toCommentButton;

    @Bind(R.id.iv_detail_bottom_like)
    ImageView likeButton;

    @Bind(R.id.tv_like_count)
    TextView likeCountText;

    @Bind(R.id.tv_detail_bottom_comments)
    TextView commentCountText;

    @Bind(R.id.iv_detail_bottom_share)
    ImageView shareButton;

    @Bind(R.id.view_addcomment_line)
    View addCommentLine;

    @Bind(R.id.et_addcomment)
    EditText addCommentEdit;

    @Bind(R.id.iv_comment_sendcomment)
    ImageView sendCommentButton;

    @Bind(R.id.rl_common_news_detail_bottom_share)
    RelativeLayout bottomShareLayout;

    @Bind(R.id.rl_common_news_detail_addcomment)
    RelativeLayout addCommentLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This Activity is kept as the context for dialogs, toasts, asset reads and user checks,
        // and it is also what finish() acts on.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_common_news_detail, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The comment input starts hidden. The addComment button shows it.
        addCommentLayout.setVisibility(View.GONE);

        //webView相关初始化
        WebSettings webSettings = contentWebView.getSettings();
        //启动JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView默认的字符集编码为utf-8
        webSettings.setDefaultTextEncodingName("UTF-8");

        // The scroll view stays hidden until handler case 25 has filled in the content.
        scrollView.setVisibility(View.GONE);
        // bottom bar click
        backButton.setOnClickListener(this);
        addCommentText.setOnClickListener(this);
        toCommentButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        sendCommentButton.setOnClickListener(this);  // 发送评论
        backgroundLayout.setOnClickListener(this);

        // A long press is treated the same as a tap on the like button. Returning true consumes
        // the event, so no extra tap is delivered afterwards.
        likeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClick(v);
                return true;
            }
        });
    }

    /**
     * 注入js函数监听
     */
    private void injectJsListeners() {
        CommonLog.logDebug(getClass(), "注入js函数监听");
        // Each element with class 'video' gets a click handler that passes the src of its first
        // 'video_img' child to openVideo. buildHtml writes exactly that structure for every video.
        // The page has to be loaded before this runs, which is why it is called from
        // onPageFinished.
        contentWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByClassName('video'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.imagelistner.openVideo(" +
                "this.getElementsByClassName('video_img')[0].src);" + // 取this中第一个class为video_img的元素的src
                "      }  }" +
                "})()");

        // Each element with class 'img' passes its own src to openImage when clicked. These are
        // the image tags that buildHtml inserts.
        contentWebView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByClassName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    objs[i].onclick=function()      " +
                        "{          window.imagelistner.openImage(this.src);      }  }" +
                        "})()"
        );
        // Every link has its default navigation cancelled and hands its href to openATag instead.
        // The link also passes news.isEnableShareInnerlink(), turned into a JavaScript true or
        // false literal, so news must be set before this runs.
        contentWebView.loadUrl("javascript:(function(){" +
                "function stopDefault(e) {" +
                "if ( e && e.preventDefault )e.preventDefault();" +
                "else { window.event.returnValue = false;return false;}}" +

                "var objs = document.getElementsByTagName(\"a\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function(e)      " +
                "{ stopDefault(e);" +
                "          window.imagelistner." +
                "openATag(this.href," + news.isEnableShareInnerlink() + ");" +
                "      }  }" +
                "})()");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both counts default to 0 when the argument is absent. The newsDetail argument has no
        // default, so it must be present or the getNews call fails.
        newsId = getArguments().getInt(NEWS_ID_ARG, 0);
        int commentCount = getArguments().getInt(COMMENTS_ARG, 0);

        newsDetail = (NewsDetail) getArguments().getSerializable("newsDetail");
        news = newsDetail.getNews();

        /*显示点赞数*/
        ups = news.getUps();
        // ups is cached in the field so that handler case 93 can add one to it.
        if (ups != 0) {
            likeCountText.setVisibility(View.GONE);
            likeCountText.setText(ups + "");
            likeCountText.setTextColor(getResources().getColor(R.color.news_comment));
        }

        // This argument count is shown first. Handler case 25 overwrites it with
        // news.getComments() when that value is above zero.
        if (commentCount != 0) {
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText(commentCount + "");
        }
        // The like state is fetched only for logged-in users, and the reply goes to handler.
        // onActivityResult repeats this call after a login.
        if (UserHelper.checkLogin(activity)) {
            NewHotNetUtil.checkNewsUp(handler, newsId, UserHelper.getUserUid(activity, false));
        }

        // The news detail is posted to the handler rather than rendered inline, so the header and
        // WebView are filled on a later pass of the handler's message queue.
        Message m = new Message();
        m.what = 25;
        m.obj = newsDetail;
        handler.sendMessage(m);

        // The channel list fragment is reached through a static field of MainActivity and is used
        // only if it is non-null.
        if (MainActivity.channelListFragment != null ) {
            setRefreshCommentsListener(MainActivity.channelListFragment);
        }
        // The host activity must implement OnFragmentCommonNewsDetailListener, or this cast
        // throws.
        setFragmentListener((OnFragmentCommonNewsDetailListener) activity);

    }

    int ups;
    /**
     * This becomes true only when handler case 93 arrives or applyLikeCount runs. The like click
     * checks it before sending a new request.
     */
    boolean liked = false;
    /**
     * These are filled in handler case 25 and handed, with the news detail, to the NewsJsInterface
     * that the injected scripts call.
     */
    List<String> bigImageUrls = new ArrayList<>();
    List<String> videoUrls = new ArrayList<>();
    NewsJsInterface jsInterface;

    @Override
    public void onClick(View view) {
        // desc is set only by the share case, when the first list image supplies the share
        // summary.
        String desc = null;
        switch (view.getId()) {
            // Tapping the dimmed overlay cancels the comment. It hides the keyboard and the input,
            // brings back the bottom bar and discards the typed text.
            case R.id.rl_common_news_detail_background:
                // 取消评论时隐藏背景
                InputUtil.hideKeyboard(addCommentEdit);
                backgroundLayout.setVisibility(View.GONE);
                addCommentLayout.setVisibility(View.GONE);
                bottomShareLayout.setVisibility(View.VISIBLE);
                addCommentEdit.setText("");
                break;

            case R.id.iv_detail_bottom_back:
                activity.finish();
                break;

            case R.id.iv_comment_sendcomment:
                // The input is checked in this order: login, empty text, length, then whether the
                // user is blocked from commenting. Only when all four pass is the request sent.
                commentText = addCommentEdit.getText().toString().trim();
                // 发送评论
                if (UserHelper.checkLogin(activity)) {
                    if ("".equals(commentText)) {
                        AlertUtil.showShortToast(
                                getString(R.string.comment_blank));
                    } else if (commentText.length() > MAX_COMMENT_LENGTH) {
                        AlertUtil.showShortToast("评论内容在" +
                                MAX_COMMENT_LENGTH + "字内");
                    } else {
                        if (UserHelper.isCommentDisabled(activity)) {
                            AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                        } else {
                            InputUtil.hideKeyboard(addCommentEdit);
                            // The dialog cannot be cancelled, so it stays up until handler case 55
                            // or 56 dismisses it.
                            loadingDialog = new LoadingDialog(activity, "正在评论",
                                    R.style.DialogTheme);
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                            NewHotNetUtil.addNewsComment(handler, newsId, "", UserHelper.getUserUid(activity, false), commentText);

                        }
                    }
                } else {
                    // A user who is not logged in is sent to the login screen, and the typed
                    // comment is left in the input.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent);
                }
                break;

            case R.id.tv_detail_bottom_addComment:
                /*显示添加评论的输入框*/
                if (news != null) {
                    if (!news.isCommentDisabled()) {
                        /*如果这条新闻没有禁止评论*/
                        // 显示背景层和评论输入框
                        backgroundLayout.setVisibility(View.VISIBLE);
                        bottomShareLayout.setVisibility(View.GONE);
                        addCommentLayout.setVisibility(View.VISIBLE);
                        addCommentEdit.setFocusable(true);
                        addCommentEdit.setFocusableInTouchMode(true);
                        addCommentEdit.requestFocus();
                        InputUtil.showKeyboard(addCommentEdit);

                    } else {
                        AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                    }
                }
                break;

            case R.id.iv_detail_bottom_toComment:
                /*跳转到评论界面*/
                fragmentListener.onToCommentClicked();
                break;

            case R.id.iv_detail_bottom_like:
                // 点一次赞后改变图标，下次点击让用户无法执行点赞功能
                if (!liked) {
                    // The icon is highlighted before the server replies. Case 94 puts the plain
                    // icon back if the like fails.
                    likeButton.setImageResource(R.mipmap.icon_zan_highlight);
                    NewHotNetUtil.upNews(handler, newsId, UserHelper.getUserUid(activity, false));
                }
                break;

            case R.id.iv_detail_bottom_share:
                if (news != null) {
                    String imageUrl = null;
                    // A title image supplies the share picture if there is one. Otherwise the
                    // first entry of the image list supplies both the picture and desc. With
                    // neither, imageUrl stays null.
                    if (news.getTitleImg() == null) {
                        if (news.getImgList() != null) {
                            if (news.getImgList().size() != 0) {
                                imageUrl = ((NewsDetail.NewsEntity.ImgListEntity) news.getImgList()
                                        .get(0)).getSmallUrl();
                                desc = ((NewsDetail.NewsEntity.ImgListEntity) news.getImgList().get(0)).getDesc();
                            }
                        }
                    } else {
                        imageUrl = news.getTitleImg().getSmallUrl();
                    }

                    // The description of the first list image takes priority over the news summary
                    // as the share text.
                    String summary = desc == null ? news.getSummary() : desc;
                    // shareUrl is only set in handler case 25, so it is null if share is tapped
                    // before that message has been handled.
                    CommonUsePopupWindow.getInstance(activity).showShareMenu(
                            bottomShareLayout, shareUrl, news.getTitle(), summary,
                            imageUrl, Constants.KitShareType.KIT_NEWS, activity.getWindowManager());
                }
                break;
        }
    }

    /**
     * Copied from the news item in handler case 25, and used as the link in the share menu.
     */
    String shareUrl;

    /**
     * The handler receives the locally posted case 25 and is also the handler passed to every
     * NewHotNetUtil call in this fragment. Each case updates views directly, so the view fields
     * must still be bound when a message arrives.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25: // 显示新闻内容
                    scrollView.setVisibility(View.VISIBLE);
                    newsDetail = (NewsDetail) msg.obj;
                    news = newsDetail.getNews();
                    String bigUrl = news.getTitleImg() != null ? news.getTitleImg().getBigUrl() : null;
                    // Without a usable big title image, the header image is hidden and the channel
                    // text gets 72 pixels of top padding instead.
                    if (bigUrl != null && CommonUtil.isNotEmpty(bigUrl)){
                        MApplication.getImageLoader().displayImage(bigUrl, newsBgImage);
                    } else {
                        newsBgImage.setVisibility(View.GONE);
                        channelText.setPadding(0, 72, 0, 0);
                    }

                    channelText.setText(news.getChannelName());
                    titleText.getPaint().setFakeBoldText(true);
                    titleText.setText(news.getTitle());
                    // Only the first 16 characters of the publish time are shown, so it must be at
                    // least that long; a 19-character timestamp loses its last 3 characters.
                    releaseDateText.setText(news.getPublishTime().substring(0, 16));
                    authorText.setText(news.getSource());
                    String summary = news.getSummary();
                    // An empty summary hides the whole summary block instead of showing an empty
                    // line.
                    if (CommonUtil.isNotEmpty(summary))
                        summaryText.setText(summary);
                    else
                        summaryLayout.setVisibility(View.GONE);

                    shareUrl = news.getShareUrl();
                    int comments = news.getComments();
                    // A positive count from the server replaces the count taken from the
                    // arguments; zero leaves the earlier value in place.
                    if (comments > 0) {
                        commentCountText.setVisibility(View.VISIBLE);
                        commentCountText.setText(comments + "");
                    }

                    if (news.isCommentDisabled()) {
                        toCommentButton.setImageResource(R.mipmap.btn_comment_disabled);
                    }

                    List<NewsDetail.NewsEntity.ImgListEntity> imgList = news.getImgList();
                    CommonLog.logDebug(getClass(),"需要替换的ImgList的大小是：" + imgList);
                    // The URLs are appended in list order to the shared lists. Nothing clears the
                    // lists first.
                    if (imgList != null && imgList.size() != 0){
                        for (NewsDetail.NewsEntity.ImgListEntity img : imgList) {
                            bigImageUrls.add(img.getBigUrl());
                        }
                    }

                    List<NewsDetail.NewsEntity.VideoListEntity> videoList = news.getVideoList();
                    if (videoList != null && videoList.size() != 0){
                        for (NewsDetail.NewsEntity.VideoListEntity video : videoList) {
                            videoUrls.add(video.getSrc());
                        }
                    }

                    String mobileText = news.getMobileText();
                    // The same image and video lists are used both to build the markup and to fill
                    // the URL lists, so every clickable element in the page has a matching URL
                    // entry.
                    String html = buildHtml(mobileText, imgList, videoList);
                    //显示HTML
                    jsInterface = new NewsJsInterface(activity, bigImageUrls, videoUrls, newsDetail, liked);
                    // The name "imagelistner" must match the window object that injectJsListeners
                    // calls. Registering it before the load makes it available to the page.
                    contentWebView.addJavascriptInterface(jsInterface,"imagelistner");
                    contentWebView.setWebViewClient(new NewsWebViewClient());
                    // The base URL is null, so the page gets no origin of its own, and any
                    // relative paths in it do not resolve against a server.
                    contentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    break;

                case 55: // 评论成功
                    // The refresh listener receives the channel id and news id, so the channel
                    // list can reload that item's comments.
                    if (refreshCommentsListener != null){
                        refreshCommentsListener.onRefreshComments(news.getChannelId(), newsId);
                    }

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.commit_comment_success));
                    // 提交完后将输入的内容清空
                    addCommentEdit.setText("");
                    backgroundLayout.setVisibility(View.GONE);
                    addCommentEdit.setHint("输入字数不超过150字");
                    addCommentLayout.setVisibility(View.GONE);
                    bottomShareLayout.setVisibility(View.VISIBLE);
                    // The visible count goes up by one locally rather than being fetched again,
                    // and then the host is told a comment was sent.
                    incrementCommentCount();
                    fragmentListener.onCommentSent();
                    break;

                case 56: // 请求失败
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // msg.obj is expected to be a String. A null or empty message falls back to
                    // the generic network text.
                    String errorMsg = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(errorMsg))
                        AlertUtil.showShortToast(errorMsg);
                    else
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    break;

                case 93: // 已赞，arg1 为 95 时不提示也不增加点赞数
                    liked = true;
                    likeButton.setImageResource(R.mipmap.icon_zan_highlight);
                    // When arg1 is 95, the item is only marked as liked, for example after
                    // checkNewsUp. Any other arg1 means a new like, so ups goes up by one, e.g.
                    // from 4 to 5.
                    if (95 != msg.arg1) {
                        AlertUtil.showShortToast(getString(R.string.zan_done));
                        ups += 1;
                    }
                    news.setUps(ups);
                    // jsInterface is created in case 25, so this case relies on case 25 having
                    // been handled first.
                    jsInterface.setIsUp(liked);
                    likeCountText.setText(ups + "");
                    likeCountText.setTextColor(getResources().getColor(R.color.red));
                    likeCountText.setVisibility(View.GONE);
                    break;

                case 94: // 点赞失败，恢复图标
                    // This puts back the plain icon that the like click replaced before the
                    // request was sent.
                    likeButton.setImageResource(R.mipmap.icon_zan);
                    break;
            }
        }
    };

    /**
     * Links follow the default WebView handling, and errors get only the default behaviour. Each
     * page start and finish turns JavaScript on again.
     */
    class NewsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.getSettings().setJavaScriptEnabled(true);
            CommonLog.logDebug(getClass(), "html加载完成,添加监听图片的点击js函数...");
            // The click scripts can only find the image, video and link elements after the page
            // has finished loading, so they are injected here.
            injectJsListeners();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            view.getSettings().setJavaScriptEnabled(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }



    /**
     * Fills the article text with markup for its images and videos, then places the result into
     * the asset template. Each entry's ref names a placeholder in content. chunk.set binds that
     * name to the generated markup, and chunk.toString() renders content with every bound
     * placeholder replaced. A ref that never occurs in content adds nothing to the output.
     */
    final String buildHtml(String content,
                     List<NewsDetail.NewsEntity.ImgListEntity> imagesList,
                     List<NewsDetail.NewsEntity.VideoListEntity> videoList) {

        Chunk chunk = new Theme().makeChunk();
        chunk.append(content);

        String img_ref;
        String img_scr;

        if (imagesList != null && imagesList.size() != 0) {
            for (int i = 0; i < imagesList.size(); i++) {
                NewsDetail.NewsEntity.ImgListEntity imgsEntity = imagesList.get(i);
                img_ref = imgsEntity.getRef();
                // 如果内容有单击图片的点击事件这里的图片要加class属性，供WebViewClient里面的js函数来取
                img_scr = "<img class='img' src='" + htmlAttr(imgsEntity.getBigUrl()) + "' style='width:100%'/>";
                chunk.set(img_ref, img_scr);
                CommonLog.logDebug(getClass(), img_ref);
            }
        }

        if (videoList != null && videoList.size() != 0) {
            for (int i = 0; i < videoList.size(); i++) {
                NewsDetail.NewsEntity.VideoListEntity videoEntity = videoList.get(i);
                img_ref = videoEntity.getRef();
                // 如果内容有单击图片的点击事件这里的图片要加class属性，供WebViewClient里面的js函数来取
                img_scr = "<div class='video' style='position: relative; width: 100%; height: auto;'" +
                        ">" +
                        "        <img class='video_img' src='" + htmlAttr(videoEntity.getSrc()) +
                        "' style='position: relative; width: 100%; height: auto' />" +
                        "        <img src='" + VIDEO_PLAY_ICON_URL +
                        "' style='width: 25%; height: auto; position:absolute;left:0;right:0;top:0;bottom:0;margin:auto;' />" +
                        "        </div>";
                // The video markup is a 'video' div wrapping a 'video_img' thumbnail with the play
                // icon absolutely centred on top at a quarter of the width. That is the structure
                // the first injected script expects.
                chunk.set(img_ref, img_scr);
            }
        }

        CommonLog.logDebug(getClass(), "替换图片和视频后的html文本：" + chunk.toString());

        // The template is read again from assets on every build.
        String tempString = CommonUtil.readAssetFile(activity, "html/temp.html");

        CommonLog.logDebug(getClass(), "tempString 替换本地文件前:" + tempString);

        // Only the literal {{Content_holder}} marker is replaced, and every occurrence of it
        // receives the rendered content.
        tempString = tempString.replace("{{Content_holder}}", chunk.toString());

        CommonLog.logDebug(getClass(), "tempString 替换本地文件后:" + tempString);

        return tempString;
    }

    /**
     * Returns an empty string for null. Otherwise characters such as quotes and angle brackets are
     * encoded, so a URL like a'b becomes a&#39;b and cannot end the attribute early.
     */
    private static String htmlAttr(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed together with the fragment, after which it cannot be used
        // again.
        contentWebView.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 8 triggers the call, which fetches the like
        // state again now that a user is logged in.
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            // 登录成功后就去后台请求userLike数据
            NewHotNetUtil.checkNewsUp(handler, newsId, UserHelper.getUserUid(activity,
                    false));
        }
    }

    /**
     * This parses the number already shown and adds one, e.g. "12" becomes "13". An empty label
     * shows "1" and becomes visible. The label must hold digits only, or parseInt throws.
     */
    public void incrementCommentCount() {
        String commentCountStr = commentCountText.getText().toString().trim();
        if (CommonUtil.isNotEmpty(commentCountStr)) {
            commentCountText.setText(
                    (Integer.parseInt(commentCountStr) + 1) + "");
        } else {
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText("1");
        }
    }

    public void setRefreshCommentsListener(OnRefreshCommentsListener listener) {
        this.refreshCommentsListener = listener;
    }

    public void setFragmentListener(OnFragmentCommonNewsDetailListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * Implemented by the channel list fragment, which is asked to reload the comments of one news
     * item in one channel.
     */
    public interface OnRefreshCommentsListener {

        void onRefreshComments(int channelId, int newsId);
    }

    /**
     * The host activity's callbacks for opening the comment view and for a comment being sent.
     */
    public interface OnFragmentCommonNewsDetailListener {
        /**
         * 滚动到评论界面
         */
        void onToCommentClicked();

        void onCommentSent();
    }

    /**
     * When the comment overlay is open, back closes it but keeps the typed text and does not hide
     * the keyboard. Otherwise back finishes the activity.
     */
    public void handleBackPress() {
        if (backgroundLayout.getVisibility() == View.VISIBLE) {
            // 取消评论时隐藏背景
            backgroundLayout.setVisibility(View.GONE);
            addCommentLayout.setVisibility(View.GONE);
            bottomShareLayout.setVisibility(View.VISIBLE);
        } else {
            activity.finish();
        }
    }

    /**
     * Marks the item as liked with a count supplied from outside, without a network call. news
     * must be set, because the count is also written to it.
     */
    public void applyLikeCount(int likeCount) {
        liked = true;
        likeCountText.setVisibility(View.GONE);
        likeCountText.setTextColor(getResources().getColor(R.color.red));
        this.ups = likeCount;
        news.setUps(ups);
        likeCountText.setText(ups + "");
        likeButton.setImageResource(R.mipmap.icon_zan_highlight);
    }
}
