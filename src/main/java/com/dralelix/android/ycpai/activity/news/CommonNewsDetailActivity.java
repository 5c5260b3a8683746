/*
 * Shows one news article whose id comes in the intent extra contentId. It posts to
 * /content/view.do, turns the returned mobile text and inside pictures into HTML for the WebView,
 * and passes the parsed NewsContent to the handler, which fills the header views or shows the
 * reload link. Likes use /content/hasUp.do, up.do and removeUp.do, with the isUp field and the
 * like icon kept in step. A comment is typed in a panel over a dimmed background, checked by
 * NetWorkUtil.checkSensitive and then posted by NetWorkUtil.postComment, and both report back
 * through the same handler. The login and comment-list screens are started for request codes 10
 * and 11, and an optional listener is told when the comment count goes up.
 */
package com.dralelix.android.ycpai.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.x5.template.Chunk;
import com.x5.template.Theme;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.fragment.FragmentNewsList;
import com.dralelix.android.ycpai.model.NewsContent;
import com.dralelix.android.ycpai.model.NewsInsidePicture;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonNewsDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout loadingRl;
    private TextView reloadTv;

    /**
     * Null until the handler's case 29 stores the loaded article, so the comment, comment-list and
     * share buttons do nothing before the article has loaded.
     */
    private NewsContent newsContent;

    private LinearLayout newsDetailRl;// 新闻总父布局
    private ScrollView newsDetailSv;// 新闻可滚动的布局scrollview
    private ImageView titleImgIv;// 新闻标题图片
    private WebView contentWv;// 新闻内容
    private TextView contentTv;
    private TextView channelTv; // 新闻频道
    private TextView titleTv;// 新闻标题
    private TextView releaseDateTv;// 新闻发布日期
    private TextView authorTv;// 作者
    private RelativeLayout summaryRl;// 摘要
    private TextView summaryTv;// 摘要内容

    private ImageView commentIv;
    private TextView commentsTv;
    private LoadingDialog customDialog;
    private EditText addCommentEt;
    private RelativeLayout addcomentRl;
    private RelativeLayout newsShareRl; // 新闻分享
    private RelativeLayout backgroundRl;

    private ImageView likeIv;

    /**
     * Set true by hasUp or postUp when the result code is 200, and set false by removeUp. A tap on
     * the like icon reads it to choose between removing and adding the like.
     */
    private boolean isUp = false; // 判断查看者是否点过赞

    /**
     * Used both by the send check in onClick and by mTextWatcher, which trims longer text while
     * the user types.
     */
    private static int MAX_INPUT = 150; // 评论最大字数
    /**
     * The trimmed text captured when send is tapped. Case 12 of the handler posts this value, not
     * whatever the field holds by then.
     */
    private String addCommentText;

    /**
     * Read from the intent extra contentId, 0 when the extra is missing, and sent as a string in
     * every request.
     */
    private int contentId;
    /**
     * Assigned from the loaded article in case 29 and null before that.
     */
    private String shareUrl;
    /**
     * Empty string when no login is stored. It is read again after the login screen returns with
     * request code 10.
     */
    private String userId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView(View view) {

        newsDetailRl = (LinearLayout) findViewById(R.id.ll_news_detail);

        //loading
        loadingRl = (RelativeLayout) findViewById(R.id.rl_loading);
        reloadTv = (TextView) findViewById(R.id.tv_reload);

        newsDetailSv = (ScrollView) findViewById(R.id.sv_news_detail);

        titleImgIv = (ImageView) findViewById(R.id.iv_news_detail_bg);

        contentWv = (WebView) findViewById(R.id.wv_news_detail_content);
        contentTv = (TextView) findViewById(R.id.tv_news_detail_content);

        channelTv = (TextView) findViewById(R.id.tv_newsdetail_channel);
        titleTv = (TextView) findViewById(R.id.tv_newsdetail_title);
        releaseDateTv = (TextView) findViewById(R.id.tv_newsdetail_releaseDate);
        authorTv = (TextView) findViewById(R.id.tv_newsdetail_author);

        summaryRl = (RelativeLayout) findViewById(R.id.rl_news_detail_summary);
        summaryTv = (TextView) findViewById(R.id.tv_news_detail_summary);

        // 新闻分享底部栏目
        newsShareRl = (RelativeLayout) findViewById(R.id.rl_news_detail_bottom_share);
        commentIv = (ImageView) findViewById(R.id.iv_detail_bottom_comments);
        likeIv = (ImageView) findViewById(R.id.iv_detail_bottom_like);
        RelativeLayout newsRootRl = (RelativeLayout) findViewById(R.id.rl_news_root);

        commentsTv = (TextView) findViewById(R.id.tv_detail_bottom_comments);

        addCommentEt = (EditText) findViewById(R.id.et_addcomment);
        addcomentRl = (RelativeLayout) findViewById(R.id.rl_news_detail_addcoment);
        backgroundRl = (RelativeLayout) findViewById(R.id.rl_news_detail_background);


        // The watcher is attached before any text is entered, so every edit is capped at
        // MAX_INPUT.
        addCommentEt.addTextChangedListener(mTextWatcher);
        addcomentRl.setVisibility(View.GONE);

        // The body is loaded with loadDataWithBaseURL and an explicit UTF-8 charset; the default
        // encoding keeps the same charset for content without one.
        WebSettings webSet = contentWv.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setDefaultTextEncodingName("UTF-8");

        // The screen starts in the loading state: the loading panel shows, and the article and
        // reload link stay hidden until the handler gets message 29 or 30.
        loadingRl.setVisibility(View.VISIBLE);
        newsDetailSv.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {

        userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        contentId = getIntent().getIntExtra("contentId", 0);
        // The count passed by the caller is shown at once, before the article loads. A value of 0,
        // which is also the default, leaves the count hidden.
        int comments = getIntent().getIntExtra("comments", 0);
        if (comments != 0) {
            commentsTv.setVisibility(View.VISIBLE);
            commentsTv.setText("" + comments);
        }
        // The like state is only requested when a login is stored, because hasUp sends the userId.
        if (SharedPreferencesUtils.checkLogin(this))
            hasUp();
        getNewsDetailFromWeb();

        // The news tab's pages that are FragmentNewsList listen (the current tab's are not). Only
        // one listener field exists, so the last such page is the one notified.
        if (MainActivity.channelListFragment != null && MainActivity.channelListFragment.fragments != null)
            for (Fragment fragment : MainActivity.channelListFragment.fragments) {
                if (fragment instanceof FragmentNewsList)
                    setOnRefreshCommentsListener((FragmentNewsList) fragment);
            }

    }


    /**
     * Asks the server whether this user has liked the article. Result code "200" sets isUp and
     * shows the highlighted icon. Any other code, a parse error or a null reply shows the plain
     * icon without resetting isUp, and the "network_disenable" reply leaves the icon as it is.
     */
    private void hasUp() {
        Map<String, String> params = new HashMap<>();
        params.put("contentId", contentId + "");
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/content/hasUp.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String data) {
                if (data != null) {
                    if (!data.equals("network_disenable")) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String resultCode = jsonObject.getString("resultCode");
                            String resultMsg = jsonObject.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                isUp = true;
                                likeIv.setImageResource(R.mipmap.btn_like_highlight);
                            } else {
                                likeIv.setImageResource(R.mipmap.btn_like);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            likeIv.setImageResource(R.mipmap.btn_like);
                        }
                    }
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like);
                }
            }
        });
    }

    /**
     * Adds a like after onClick has already switched the icon to highlighted. On "200" isUp
     * becomes true and the icon stops taking clicks, so a like made here cannot be undone on this
     * screen. A non-200 code shows the server's resultMsg and restores the plain icon, and a parse
     * error or a null reply also restores it.
     */
    private void postUp() {
        Map<String, String> params = new HashMap<>();
        params.put("contentId", contentId + "");
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/content/up.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String data) {
                if (data != null) {
                    if (!data.equals("network_disenable")) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String resultCode = jsonObject.getString("resultCode");
                            String resultMsg = jsonObject.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                isUp = true;
                                AlertUtil.showShortToast("已赞");
                                likeIv.setClickable(false);
                            } else {
                                AlertUtil.showShortToast(resultMsg);
                                likeIv.setImageResource(R.mipmap.btn_like);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            likeIv.setImageResource(R.mipmap.btn_like);
                        }
                    }
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like);
                }
            }
        });
    }

    /**
     * Removes a like after onClick has already shown the plain icon. Only "200" clears isUp. A
     * non-200 code, a parse error or a null reply puts the highlighted icon back, and
     * "network_disenable" changes nothing.
     */
    private void removeUp() {
        Map<String, String> params = new HashMap<>();
        params.put("contentId", contentId + "");
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/content/removeUp.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String data) {
                if (data != null) {
                    if (!data.equals("network_disenable")) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String resultCode = jsonObject.getString("resultCode");
                            String resultMsg = jsonObject.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                isUp = false;
                            } else {
                                likeIv.setImageResource(R.mipmap.btn_like_highlight);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            likeIv.setImageResource(R.mipmap.btn_like_highlight);
                        }
                    }
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like_highlight);
                }
            }
        });
    }

    /**
     * Loads the article. It runs from initData and again from the reload link. Each call makes a
     * new Message, and each branch sends it at most once: 29 with the parsed NewsContent, or 30
     * for failure.
     */
    private void getNewsDetailFromWeb() {
        final Message msg = new Message();
        Map<String, String> params = new HashMap<>();
        params.put("contentId", contentId + "");
        NetWorkUtil.postRequest(this, "/content/view.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String data) {
                if (data != null) {
                    if (data.equals("network_disenable")) {
                        // The offline reply switches to the reload link only while the loading
                        // panel is still showing.
                        if (loadingRl.getVisibility() == View.VISIBLE) {
                            msg.what = 30;
                            handler.sendMessage(msg);
                        }
                    } else {
                        try {

                            JSONObject jsonObject = new JSONObject(data);
                            // The reply carries the article as a JSON string under the key
                            // content, and Gson then maps that string onto NewsContent.
                            String content = jsonObject.getString("content");
                            CommonLog.logDebug(getClass(), "NewsDetail:" + content);
                            // This local variable shadows the field. The field is set only when
                            // the handler processes message 29.
                            NewsContent newsContent = NetWorkUtil.getGson().fromJson(content, NewsContent.class);
                            String mobileTextStr = newsContent.getMobileText();
                            List<NewsInsidePicture> newsInsidePictureList = newsContent.getMobileContentInsidePicture();
                            // The inside-picture list must not be null here, because getHtmlString
                            // walks it.
                            mobileTextStr = getHtmlString(mobileTextStr, newsInsidePictureList);
                            // With a null base URL, relative image paths have nothing to resolve
                            // against. The body is loaded here, before the handler fills the
                            // header views.
                            contentWv.loadDataWithBaseURL(null, mobileTextStr, "text/html", "UTF-8", null);
                            msg.what = 29;
                            msg.obj = newsContent;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            msg.what = 30;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    msg.what = 30;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initOthers() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the dimmed background closes the comment panel and brings back the share
            // bar, the same as onBackPressed does.
            case R.id.rl_news_detail_background:
                InputUtil.hideKeyboard(addCommentEt);
                backgroundRl.setVisibility(View.GONE);
                addcomentRl.setVisibility(View.GONE);
                newsShareRl.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_comment_sendcomment:
                addcomentRl.setVisibility(View.VISIBLE);
                // The text is trimmed before the checks, so whitespace alone counts as empty and
                // the length limit applies to the trimmed text.
                addCommentText = addCommentEt.getText().toString().trim();
                if (SharedPreferencesUtils.checkLogin(this)) {
                    if ("".equals(addCommentText)) {
                        AlertUtil.showShortToast("请写下您的评论");
                    } else if (addCommentText.length() > MAX_INPUT) {
                        AlertUtil.showShortToast("评论内容请勿超过" + MAX_INPUT + "字");
                    } else {
                        // The user cannot cancel the dialog. The handler dismisses it when
                        // sensitive words are found (case 12), when the comment is posted (case
                        // 53) or when the network is unavailable (case 13).
                        customDialog = new LoadingDialog(CommonNewsDetailActivity.this, "正在评论", R.style.DialogTheme);
                        customDialog.setCancelable(false);
                        customDialog.show();
                        // Posting waits for the sensitive-word result, which reaches the handler
                        // as message 12.
                        NetWorkUtil.checkSensitive(getContext(), addCommentText, handler);
                    }
                } else {
                    // Without a login, the login screen starts with request code 10. On RESULT_OK,
                    // onActivityResult reloads userId and the like state.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.iv_detail_bottom_back:
                finish();
                break;
            case R.id.iv_detail_bottom_addcomment:
                // Nothing happens until the article has loaded, because the comments-disabled flag
                // comes from it.
                if (newsContent != null) {
                    if (newsContent.getCommentDisabled()) {
                        AlertUtil.showShortToast("评论已关闭");
                    } else {
                        backgroundRl.setVisibility(View.VISIBLE);
                        newsShareRl.setVisibility(View.GONE);
                        addcomentRl.setVisibility(View.VISIBLE);
                        // Focus and the keyboard are requested only after the panel is visible, so
                        // the input field can take them.
                        addCommentEt.setFocusable(true);
                        addCommentEt.setFocusableInTouchMode(true);
                        addCommentEt.requestFocus();
                        InputUtil.showKeyboard(addCommentEt);
                    }
                }
                break;

            case R.id.iv_detail_bottom_comments:
                if (newsContent != null) {
                    if (newsContent.getCommentDisabled()) {
                        AlertUtil.showShortToast("评论已关闭");
                    } else {
                        // Request code 11 lets onActivityResult add one to the count and notify
                        // the listener when the list screen returns RESULT_OK.
                        Intent intent = new Intent(CommonNewsDetailActivity.this, NewsCommentListActivity.class);
                        intent.putExtra("newsContent", newsContent);
                        startActivityForResult(intent, 11);
                    }
                }
                break;
            case R.id.iv_detail_bottom_like:
                // The icon changes before the request finishes. postUp and removeUp put it back if
                // their request fails.
                if (isUp) {
                    likeIv.setImageResource(R.mipmap.btn_like);
                    removeUp();
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like_highlight);
                    postUp();
                }
                break;
            case R.id.iv_detail_bottom_share:
                // The share image is chosen in this order: the title image, else the first content
                // picture, else the first inside picture. The text is that picture's description,
                // or the summary when no picture description was taken. For example, when a title
                // image exists, content stays null and the summary is shared.
                String imgUrl = null;
                String content = null;
                if (newsContent != null) {
                    if (newsContent.getTitleImg() != null && newsContent.getTitleImg().length() != 0) {
                        imgUrl = newsContent.getTitleImg();
                    } else if (newsContent.getMobileContentPicture() != null && newsContent.getMobileContentPicture().size() != 0) {
                        imgUrl = newsContent.getMobileContentPicture().get(0).getImgPath();
                        content = newsContent.getMobileContentPicture().get(0).getDescription();
                    } else if (newsContent.getMobileContentInsidePicture() != null && newsContent.getMobileContentInsidePicture().size() != 0) {
                        imgUrl = newsContent.getMobileContentInsidePicture().get(0).getImgSrc();
                        content = newsContent.getMobileContentInsidePicture().get(0).getDescription();
                    }
                    if (content == null) {
                        content = newsContent.getSummary();
                    }

                    // shareUrl is assigned in the same handler case that sets newsContent, so it
                    // has already been read from the article whenever this line runs.
                    showSharePopupWindow(newsShareRl,shareUrl, newsContent.getTitle(), content, imgUrl, Constants.KitShareType.KIT_NEWS);
                }
                break;
            case R.id.tv_reload:
                // The loading state is restored before retrying, so that a failed retry passes the
                // visibility check and can show the reload link again.
                reloadTv.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
                getNewsDetailFromWeb();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the WebView HTML with the Chunk template engine. The mobile text is the template, and
     * each inside picture's imgRef names a tag that is replaced by a full-width img element for
     * its imgSrc. With an empty list, the text is returned as Chunk renders it.
     */
    private String getHtmlString(String mobileTextStr, List<NewsInsidePicture> newsInsidePictures) throws JSONException {
        Theme theme = new Theme();
        Chunk html = theme.makeChunk();//html code

        html.append(mobileTextStr);
        NewsInsidePicture tempPic;
        for (int i = 0; i < newsInsidePictures.size(); i++) {
            tempPic = newsInsidePictures.get(i);
            // For a picture with imgRef pic1 and imgSrc a.jpg, tag pic1 becomes <img src='a.jpg'
            // style='width:100%'/>.
            html.set(tempPic.getImgRef(), "<img src='" + tempPic.getImgSrc() + "' style='width:100%'/>");
            Log.v("ljh", tempPic.getImgRef());
        }
        Log.v("ljh", html.toString());
        return html.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLog.logDebug(getClass(), "CommonNewsDetailActivity onActivityResult");
        // Only RESULT_OK returns act, so a cancelled login or a comment list closed without a
        // result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
                hasUp();
            } else if (requestCode == 11) {
                // Each RESULT_OK return from the comment list adds exactly one to the shown count.
                commentsPlusOne();
                if (onRefreshCommentsListener != null)
                    onRefreshCommentsListener.onRefreshComments(this);
            }
        }

    }

    /**
     * Increments the number shown in commentsTv: "7" becomes "8". Blank text, which is the state
     * when no count was shown, becomes a visible "1". Non-blank text must be a plain integer for
     * parseInt.
     */
    private void commentsPlusOne() {
        String comments = commentsTv.getText().toString().trim();
        if (CommonUtil.isNoBlankAndNoNull(comments))
            commentsTv.setText((Integer.parseInt(comments) + 1) + "");
        else {
            commentsTv.setVisibility(View.VISIBLE);
            commentsTv.setText("1");
        }
    }

    /**
     * Holds at most one listener. initData sets it from the main screen's news list pages, and it
     * is called after a comment is posted here or the comment list returns RESULT_OK.
     */
    OnRefreshCommentsListener onRefreshCommentsListener;

    public void setOnRefreshCommentsListener(OnRefreshCommentsListener onRefreshCommentsListener) {
        this.onRefreshCommentsListener = onRefreshCommentsListener;
    }

    /**
     * Receives this activity whenever the comment count shown here goes up.
     */
    public interface OnRefreshCommentsListener {
        public void onRefreshComments(Activity activity);
    }

    /**
     * The handler is created with the activity, so it runs on the main thread, and all view
     * changes from network results go through it. Cases 29 and 30 come from getNewsDetailFromWeb.
     * Cases 12, 53 and 13 are not sent in this class; the handler is passed to
     * NetWorkUtil.checkSensitive and NetWorkUtil.postComment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 29: // 新闻详情加载成功
                    loadingRl.setVisibility(View.GONE);
                    newsDetailSv.setVisibility(View.VISIBLE);
                    newsContent = (NewsContent) msg.obj;
                    CommonLog.logDebug(getClass(), "newsContent:" + newsContent);
                    String titleImgUrl = newsContent.getTitleImg();
                    if (CommonUtil.isNoBlankAndNoNull(titleImgUrl)) {

                        MApplication.getImageLoader().displayImage(titleImgUrl, titleImgIv);
                    } else {
                        titleImgIv.setVisibility(View.GONE);
                        // Without a title image, the image view is removed and the channel line
                        // gets 72 pixels (4 × 18) of top padding in its place.
                        channelTv.setPadding(0, 4 * 18, 0, 0);
                    }
                    channelTv.setText(newsContent.getChannelName());
                    titleTv.getPaint().setFakeBoldText(true);
                    titleTv.setText(newsContent.getTitle());
                    // Keeps the first 16 characters of the publish time, so the string must be at
                    // least 16 characters long.
                    releaseDateTv.setText(newsContent.getPublishTime().substring(0, 16));
                    authorTv.setText(newsContent.getAuthor());
                    String summary = newsContent.getSummary();
                    shareUrl = newsContent.getShareUrl();
                    if (CommonUtil.isNoBlankAndNoNull(summary)) {
                        summaryTv.setText(summary);
                    } else {
                        summaryRl.setVisibility(View.GONE);
                    }

                    String comments = newsContent.getComments();
                    // The count is shown only when it is non-blank and not "0". Otherwise, any
                    // count already shown from the intent extra stays as it is.
                    if (CommonUtil.isNoBlankAndNoNull(comments)) {
                        if (!"0".equals(comments)) {
                            commentsTv.setVisibility(View.VISIBLE);
                            commentsTv.setText(comments);
                        }
                    }

                    // Only the icon changes here. The comment buttons check getCommentDisabled
                    // again on each tap.
                    if (newsContent.getCommentDisabled()) {
                        commentIv.setImageResource(R.mipmap.btn_comment_disabled);
                    }

                    break;
                case 30: // 加载失败
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;
                case 12: // 敏感词检查结果
                    // True means the text contains sensitive words. The comment is then not sent,
                    // and the panel stays open with its text.
                    boolean checkResult = (boolean) msg.obj;
                    if (checkResult) {
                        if (customDialog != null)
                            customDialog.dismiss();
                        AlertUtil.showShortToast(getString(R.string.sensitive_true));
                    } else {
                        InputUtil.hideKeyboard(addCommentEt);
                        Map<String, String> params = new HashMap<>();
                        params.put("contentId", contentId + "");
                        params.put("parentCommentId", "");

                        String userId = SharedPreferencesUtils.getString2(CommonNewsDetailActivity.this, "login", "userId", "");
                        params.put("userId", userId);
                        params.put("commentText", addCommentText);
                        NetWorkUtil.postComment(CommonNewsDetailActivity.this, params, handler);
                    }
                    break;
                case 53: // 评论发送成功
                    // The listener is notified first. Then the dialog and panel close, the field
                    // is cleared, and the count goes up by one.
                    if (onRefreshCommentsListener != null)
                        onRefreshCommentsListener.onRefreshComments(CommonNewsDetailActivity.this);
                    if (customDialog != null)
                        customDialog.dismiss();
                    InputUtil.hideKeyboard(addCommentEt);
                    addCommentEt.setText("");
                    backgroundRl.setVisibility(View.GONE);
                    addcomentRl.setVisibility(View.GONE);
                    newsShareRl.setVisibility(View.VISIBLE);
                    commentsPlusOne();
                    break;

                case 13: // 网络不可用
                    // Only the dialog closes. The panel and its text stay, so the user can send
                    // again.
                    if (customDialog != null)
                        customDialog.dismiss();
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    break;
            }
        }
    };
    /**
     * Keeps comments to MAX_INPUT characters while typing. When the text grows past the limit, the
     * characters beyond it just before the cursor are removed. With 150 characters and the cursor
     * at the end, a 151st character is deleted again.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = addCommentEt.getSelectionStart();
            editEnd = addCommentEt.getSelectionEnd();
            if (temp.length() > MAX_INPUT) {
                AlertUtil.showShortToast("你输入的字数已经超过了限制！");
                // Counts back from the cursor by the excess. For example, with 152 characters and
                // the cursor at 152, tempSelection is 150 and characters 150 to 152 are deleted.
                // After pasting 10 characters at position 50 into a 145-character text, the cursor
                // is at 60, tempSelection is 55, and the last five pasted characters go.
                int tempSelection = editStart - (temp.length() - MAX_INPUT);
                s.delete(tempSelection, editEnd);
                // Setting the trimmed text back fires the watcher again, but the length is then
                // within the limit, so nothing more is removed.
                addCommentEt.setText(s);
                // The cursor goes to where the removed span began, clamped to the new text length.
                addCommentEt.setSelection(Math.min(tempSelection, addCommentEt.getText().length()));
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open comment panel. Only a press with the panel closed leaves the
        // screen.
        if (backgroundRl.getVisibility() == View.VISIBLE) {
            backgroundRl.setVisibility(View.GONE);
            addcomentRl.setVisibility(View.GONE);
            newsShareRl.setVisibility(View.VISIBLE);
        } else
            this.finish();
    }
}
