/*
 * Shows one news item's header and its comment list, and lets a signed-in user post a comment or
 * reply to one. initData reads the NewsDetail passed in the intent, fills the header and starts
 * the first comment load. Network results and the popup's reply action arrive as messages to
 * handler, which switches on msg.what to show the list, append pages, report empty or failed
 * loads, and react to posting. The comments list and replyCommentId are shared state: the list is
 * replaced on each full load and extended on each page, and replyCommentId is set by a reply
 * choice and cleared after posting or backing out.
 */
package com.dralelix.android.ycpai.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.newhot.NewsCommentListAdapter;
import com.dralelix.android.ycpai.model.NewsComment;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.List;

/**
 * 新闻栏目评论页
 */
public class NewsCommentListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.pb_left)
    ProgressBar pbLeft;
    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rl_news_comment_list_main_title)
    RelativeLayout rlNewsCommentMainTitle;//上方标题布局

    //新闻内容
    @Bind(R.id.tv_news_comment_list_channel)
    TextView tvNewsCommentListChannel;
    @Bind(R.id.tv_news_comment_list_title)
    TextView tvNewsCommentListTitle;
    @Bind(R.id.tv_news_comment_list_releaseDate)
    TextView tvNewsCommenListReleaseDate;
    @Bind(R.id.tv_news_comment_list_source)
    TextView tvNewsCommentListSource;
    @Bind(R.id.iv_news_comment_list_line_left)
    View ivNewsCommentListLineLeft;
    @Bind(R.id.rl_news_comment_list_news)
    RelativeLayout rlNewsCommentListNews;

    //加载页
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_reload)
    TextView tvReload;

    //评论列表
    @Bind(R.id.lv_news_comment_list)
    PullToRefreshListView lvNewsCommentList;
    @Bind(R.id.sv_news_comment_list)
    ScrollView svNewsCommentList;
    //添加评论
    @Bind(R.id.rl_news_comment_list_background)
    RelativeLayout rlNewsCommentListBackground;
    @Bind(R.id.view_addcomment_line)
    View viewAddcommentLine;
    @Bind(R.id.et_addcomment)
    EditText etAddcomment;
    @Bind(R.id.iv_comment_sendcomment)
    ImageView ivCommentSendcomment;
    @Bind(R.id.rl_news_comment_list_root)
    RelativeLayout rlNewsCommentListRoot;//评论列表页根布局
    @Bind(R.id.rl_news_comment_list_addcoment)
    RelativeLayout rlNewsCommentListAddcoment;//添加评论根布局
    @Bind(R.id.iv_news_comment_list_empty)
    ImageView ivEmpty;//空评论
    @Bind(R.id.iv_detail_bottom_back)
    ImageView ivBack;


    private String commentInput;//评论内容
    private NewsDetail newsDetail;//新闻（内容+评论）详情
    private NewsDetail.NewsEntity newsEntity;
    /**
     * Upper bound on comment length in characters, checked with >, so exactly 150 characters is
     * accepted and 151 is rejected.
     */
    private static int maxCommentLength = 150;//评论最大字数
    LoadingDialog loadingDialog;
    /**
     * Backing list for commentAdapter. It is null until the first successful load, and the click,
     * paging and reply paths all index into it.
     */
    List<NewsComment> comments;
    String replyCommentId;//如果是回复别人的评论，则有该值，如果此值为null，则为评论新闻
    NewsCommentListAdapter commentAdapter;
    /**
     * Copied from newsEntity in initData and reused for every load and post, so reloads and paging
     * stay on the same news item.
     */
    int newsId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_comment_list;
    }

    /**
     * Starts in the loading state: the spinner layout is visible, and the list and reload link
     * stay hidden until handler receives a load result. Registers this activity as the click
     * listener for reload and send.
     */
    @Override
    public void initView(View view) {
        registerForContextMenu(lvNewsCommentList);
        rlLoading.setVisibility(View.VISIBLE);
        lvNewsCommentList.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        tvReload.setOnClickListener(this);
        ivRight.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        ivCommentSendcomment.setOnClickListener(this);

    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        newsDetail = (NewsDetail) getIntent().getSerializableExtra("newsDetail");
        newsEntity = newsDetail.getNews();
        tvMainTitle.setText("评论");
        tvNewsCommentListChannel.setText(newsEntity.getChannelName());
        tvNewsCommentListTitle.setText(newsEntity.getTitle());
        // Keeps the first 16 characters of the publish time; a string shorter than 16 characters
        // throws StringIndexOutOfBoundsException here.
        tvNewsCommenListReleaseDate.setText(newsEntity.getPublishTime().substring(0,16));
        tvNewsCommentListSource.setText(newsEntity.getSource());
        newsId = newsEntity.getNewsId();//将此变量作为新闻id
        //初始化加载评论
        NewHotNetUtil.loadNewsComments(this, null, newsId, handler);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {

    }


     /**
      * Created with the looper of the thread constructing the activity, so every case updates
      * views on that thread.
      */
     Handler handler = new Handler() {
        //处理网络请求结果和列表点击的消息
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 34://加载评论列表成功
                    rlLoading.setVisibility(View.GONE);
                    lvNewsCommentList.setVisibility(View.VISIBLE);
                    NewsDetail newsDetail = (NewsDetail) msg.obj;
                    // A full load replaces comments and builds a new adapter, so after a post
                    // (case 55) the list starts again from the first page.
                    comments = newsDetail.getCommentList();
                    commentAdapter = new NewsCommentListAdapter(NewsCommentListActivity.this, comments);
                    lvNewsCommentList.setAdapter(commentAdapter);
                    lvNewsCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // List positions run one ahead of comments, so tapping position 1
                            // shows comments.get(0). The same shifted index goes to the popup and
                            // comes back as msg.obj in case 67.
                            NewsComment comment = comments.get(position - 1);
                            String content = "";
                            if (CommonUtil.isNotEmpty(comment.getParentCommentText())) {
                                // A reply shows its own text followed by the quoted parent. For
                                // example, text "ok" replying to nick "A" who wrote "hi" gives "ok
                                // || A:hi".
                                content = comment.getCommentText() + " || " + comment.getParentUserNickName() + ":" + comment.getParentCommentText();
                            } else {
                                content = comment.getCommentText();
                            }
                            CommonUsePopupWindow popupWindow = CommonUsePopupWindow.getInstance(NewsCommentListActivity.this);
                            popupWindow.showCommentMenu(rlNewsCommentListRoot, handler, position - 1, content, "1", "" + comment.getContentId(), NewsCommentListActivity.this.getWindowManager());
                        }
                    });
                    lvNewsCommentList.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {

                        @Override
                        public void onUpdateStart() {
                        }

                        @Override
                        public void updateBackground() {
                            // 以最后一条评论的时间为起点加载更多
                            if (null != comments && comments.size() != 0) {
                                CommonLog.logDebug(getClass(), "1 执行updateBackground");
                                NewHotNetUtil.loadNewsComments(NewsCommentListActivity.this, comments.get(comments.size() - 1).getCommentTime(), newsId, handler);
                            }

                        }

                        @Override
                        public void updateUI() {
                        }
                    });
                    break;
                case 35://加载评论列表失败
                    rlLoading.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);
                    break;
                case 67://点击评论列表某个item的事件（回复或复制）
                    int position = (Integer) msg.obj;
                    // position is already zero-based here because the click listener subtracted
                    // one before handing it to the popup.
                    NewsComment newsComment = comments.get(position);
                    // A non-null replyCommentId makes the next send a reply to this comment
                    // instead of a comment on the news.
                    replyCommentId = newsComment.getCommentId();//点击回复父评论的具体某个item，获取到要回复的评论id
                    etAddcomment.setHint("回复" + newsComment.getCommentUserNickName() + ":");
                    InputUtil.showKeyboard(etAddcomment);
                    rlNewsCommentListBackground.setVisibility(View.VISIBLE);
                    break;
                case 92://没有更多评论，或评论列表为空
                    String hint = (String) msg.obj;
                    // A non-empty hint marks the end of paging and only shows a toast. An empty
                    // hint means the first load found no comments, so the loading layout is hidden
                    // and ivEmpty becomes the list's empty view.
                    if (CommonUtil.isNotEmpty(hint)) {
                        AlertUtil.showShortToast(NewsCommentListActivity.this.getString(R.string.no_more_data));
                    } else {
                        if (rlLoading.getVisibility() == View.VISIBLE) {
                            rlLoading.setVisibility(View.GONE);
                        }
                        lvNewsCommentList.setEmptyView(ivEmpty);

                    }
                    break;
                case 36://加载更多评论成功
                    // Appends the new page after the current last item; this needs comments from
                    // an earlier case 34.
                    int index = comments.size();
                    comments.addAll(index, ((NewsDetail) msg.obj).getCommentList());
                    commentAdapter.notifyDataSetChanged();

                    if (Build.VERSION.SDK_INT >= 19) {
                        // scrollListBy 需要 API 19
                        lvNewsCommentList.scrollListBy(6);

                    }

                    break;
                case 91:
                    // Hides the loading layout and the whole add-comment bar, which leaves the
                    // screen with no input.
                    if (rlLoading.getVisibility() == View.VISIBLE)
                        rlLoading.setVisibility(View.GONE);

                    rlNewsCommentListAddcoment.setVisibility(View.GONE);
                    break;
                case 55://提交评论成功
                    // Dismisses the blocking dialog from onClick, then resets the input to a fresh
                    // top-level comment and reloads from the start so the new comment appears.
                    if (loadingDialog != null) loadingDialog.dismiss();
                    AlertUtil.showShortToast(getString(R.string.commit_comment_success));
                    ivBack.setVisibility(View.VISIBLE);
                    etAddcomment.setText("");
                    NewHotNetUtil.loadNewsComments(NewsCommentListActivity.this, null,  newsId, handler);
                    lvNewsCommentList.scrollTo(0, 0);
                    rlNewsCommentListBackground.setVisibility(View.GONE);
                    etAddcomment.setHint("输入字数不超过" + 150 + "字");
                    replyCommentId = null;
                    // RESULT_OK tells the starting activity that a comment was posted.
                    setResult(RESULT_OK);
                    break;
                case 56://提交评论失败
                    if (loadingDialog != null) loadingDialog.dismiss();
                    String msgStr = (String) msg.obj;
                    // Shows the message that came back when there is one, and otherwise a network
                    // hint.
                    if (CommonUtil.isNotEmpty(msgStr))
                        AlertUtil.showShortToast(msgStr);
                    else
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    break;
                default:
                    break;
            }
        }

    };


    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for every click, and then the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_comment_sendcomment://发表评论
                commentInput = etAddcomment.getText().toString();
                // Checks run in this order: login, the news-level comment ban, empty text, length,
                // then the user-level ban. The first check that fails shows its toast and nothing
                // is sent. Only the exact empty string counts as empty, so text made only of
                // whitespace passes on.
                if (UserHelper.checkLogin(this)) {
                    if (newsEntity.isCommentDisabled()) {
                        AlertUtil.showShortToast(getString(R.string.comment_unable));
                    } else if ("".equals(commentInput)) {
                        AlertUtil.showShortToast(getString(R.string.comment_blank));
                    } else if (commentInput.length() > maxCommentLength) {
                        AlertUtil.showShortToast("评论内容请勿超过" + maxCommentLength + "字");
                    } else if (UserHelper.isCommentDisabled(this)) {
                        AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                    } else {
                        InputUtil.hideKeyboard(etAddcomment);
                        loadingDialog = new LoadingDialog(this, "正在评论", R.style.DialogTheme);
                        // The dialog cannot be cancelled, so it stays until handler case 55 or 56
                        // dismisses it.
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        // replyCommentId is null for a comment on the news and holds a comment id
                        // for a reply.
                        NewHotNetUtil.addNewsComment(handler, newsId, replyCommentId, UserHelper.getUserUid(this, false), commentInput);
                    }
                } else {//去登录
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent);
                }

                break;
            case R.id.tv_reload://重新加载评论列表
                rlLoading.setVisibility(View.VISIBLE);
                tvReload.setVisibility(View.GONE);
                // Repeats the initial load from initData after switching back to the loading
                // state.
                NewHotNetUtil.loadNewsComments(this, null, newsId, handler);

                break;
            case R.id.rl_news_comment_list_background://评论背景点击取消评论输入框
                InputUtil.hideKeyboard(etAddcomment);
                rlNewsCommentListBackground.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);//显示返回按钮
                break;
            case R.id.iv_detail_bottom_back://返回
                InputUtil.hideKeyboard(etAddcomment);
                finish();

                break;
            case R.id.et_addcomment://点击输入框
                ivBack.setVisibility(View.GONE);
                rlNewsCommentListBackground.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_news_comment_list_root://整个评论根布局
                InputUtil.hideKeyboard(etAddcomment);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While the input overlay is open, back closes it and drops any reply target and typed
        // text instead of leaving. The next press finishes the activity.
        if (rlNewsCommentListBackground.getVisibility() == View.VISIBLE) {
            rlNewsCommentListBackground.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);//显示返回按钮
            etAddcomment.setHint("输入字数不超过" + maxCommentLength + "字");
            etAddcomment.setText("");
            replyCommentId = null;
        } else {
            super.onBackPressed();
        }
    }

}
