/*
 * Shows one news item's header with its paged comments, and lets the user post a comment or reply
 * to one. The news arrives as a serialized argument. onActivityCreated fills the header and asks
 * NewHotNetUtil for the first page. Every network result comes back as a Message to the handler,
 * which switches between loading, list and error states, builds or extends the adapter and reacts
 * to post results. The comments list, the adapter and replyCommentId are shared by the handler,
 * the list callbacks and onClick. The hosting activity must implement
 * OnFragmentNewsCommentListListener, which receives back navigation.
 */
package com.dralelix.android.ycpai.fragment.newhot;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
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
 * 显示资讯评论列表的fragment
 */
public class FragmentNewsCommentList extends Fragment implements View.OnClickListener{

    /**
     * Argument key under which callers store the NewsDetail. onActivityCreated reads it without a
     * null check, so the argument is required.
     */
    public static String NEWS_DETAIL_KEY = "newsDetail";
    /**
     * Upper bound on comment length in characters, used both by the check in onClick and in the
     * input hints. For example, 150 characters pass and 151 are rejected.
     */
    private static int MAX_COMMENT_LENGTH = 150;
    OnFragmentNewsCommentListListener listener;
    LoadingDialog loadingDialog;
    NewsCommentListAdapter adapter;
    /**
     * The same list object the adapter displays. Case 36 appends to it in place so
     * notifyDataSetChanged sees the new rows, while case 34 replaces it together with the adapter.
     */
    List<NewsComment> comments;
    int newsId;
    /**
     * Id of the comment being replied to. It is set by case 67 and sent with the next post; null
     * means a top-level comment. Every path that ends composing resets it to null.
     */
    String replyCommentId;
    private String commentContent;
    private NewsDetail newsDetail;
    private NewsDetail.NewsEntity newsEntity;
    Activity activity;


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
    RelativeLayout rlNewsCommentMainTitle;

    @Bind(R.id.tv_news_comment_list_channel)
    TextView tvNewsCommentListChannel;

    @Bind(R.id.tv_news_comment_list_title)
    TextView tvNewsCommentListTitle;

    @Bind(R.id.tv_news_comment_list_releaseDate)
    TextView tvReleaseDate;

    @Bind(R.id.tv_news_comment_list_source)
    TextView tvNewsCommentListSource;

    @Bind(R.id.iv_news_comment_list_line_left)
    View ivNewsCommentListLineLeft;

    @Bind(R.id.rl_news_comment_list_news)
    RelativeLayout rlNewsCommentListNews;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_reload)
    TextView tvReload;
    @Bind(R.id.lv_news_comment_list)
    PullToRefreshListView lvNewsCommentList;
    @Bind(R.id.sv_news_comment_list)
    ScrollView svNewsCommentList;
    @Bind(R.id.rl_news_comment_list_background)
    RelativeLayout rlNewsCommentListBackground;
    @Bind(R.id.view_addcomment_line)
    View viewAddCommentLine;
    @Bind(R.id.et_addcomment)
    EditText etAddComment;
    @Bind(R.id.iv_comment_sendcomment)
    ImageView ivSendComment;
    @Bind(R.id.rl_news_comment_list_root)
    RelativeLayout rlNewsCommentListRoot;
    @Bind(R.id.rl_news_comment_list_addcoment)
    RelativeLayout rlNewsCommentListAddComment;
    @Bind(R.id.iv_news_comment_list_empty)
    ImageView emptyIv;
    @Bind(R.id.iv_detail_bottom_back)
    ImageView ivBack;


    /**
     * Receives every network result on the thread that created it. Message codes are matched by
     * their literal values, so senders must use the same numbers. The getView check drops results
     * that arrive after the view is gone, since there is then nothing to update.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case 34: // comments loaded
                    rlLoading.setVisibility(View.GONE);
                    lvNewsCommentList.setVisibility(View.VISIBLE);
                    NewsDetail bean = (NewsDetail) msg.obj;
                    // A first page always replaces the list and creates a fresh adapter. A reload
                    // after posting or a retry therefore shows only the newest page, not the old
                    // rows plus the new ones.
                    comments = bean.getCommentList();
                    adapter = new NewsCommentListAdapter(activity, comments);
                    lvNewsCommentList.setAdapter(adapter);
                    lvNewsCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // List positions run one ahead of comment indexes, so position 1 shows
                            // comments.get(0). The same shifted index is handed to the popup and
                            // comes back in case 67.
                            NewsComment comment = comments.get(position - 1);
                            String toastText;
                            if (CommonUtil.isNotEmpty(comment.getParentCommentText())) {
                                toastText = comment.getCommentText() + " || " + comment.getParentUserNickName() +
                                        ":" + comment.getParentCommentText();
                            } else {
                                toastText = comment.getCommentText();
                            }
                            CommonUsePopupWindow.getInstance(activity)
                                    .showCommentMenu(rlNewsCommentListRoot, handler, position - 1,
                                            toastText, "1", "" + comment.getContentId(),
                                            activity.getWindowManager());
                        }
                    });
                    lvNewsCommentList.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {

                        @Override
                        public void updateBackground() {
                            // With no comments there is no cursor to page from, so pulling up does
                            // nothing.
                            if (comments == null || comments.size() == 0) {
                                return;
                            }
                            CommonLog.logDebug(getClass(), "1 执行updateBackground");
                            // continue from the time of the last loaded comment
                            NewsComment lastBean = comments.get(comments.size() - 1);
                            // The last loaded comment's time serves as the paging cursor, whereas
                            // the first-page calls pass null.
                            NewHotNetUtil.loadNewsComments(activity, lastBean.getCommentTime(), newsId, handler);
                        }

                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    break;
                case 36: // more comments loaded
                    // Inserting at index size() appends the new page after the existing rows. With
                    // 20 rows and a page of 10, the new rows take indexes 20 to 29. This case
                    // relies on comments and adapter already having been created by an earlier
                    // first page.
                    int i = comments.size();
                    NewsDetail moreBean = (NewsDetail) msg.obj;
                    comments.addAll(i, moreBean.getCommentList());
                    adapter.notifyDataSetChanged();
                    // scrollListBy exists on list views only from API level 19, so older devices
                    // skip this small nudge.
                    if (Build.VERSION.SDK_INT >= 19) {
                        lvNewsCommentList.scrollListBy(6);
                    }
                    break;
                case 35: // loading comments failed
                    rlLoading.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);
                    break;
                case 92: // no more comments
                    String failStr = (String)msg.obj;
                    // A non-empty message is answered only with a "no more data" toast. An empty
                    // or null message is treated as a news item without comments: the loading
                    // panel goes away and the list shows emptyIv instead.
                    if (CommonUtil.isNotEmpty(failStr)) {
                        AlertUtil.showShortToast(getString(R.string.no_more_data));
                    } else {
                        if (rlLoading.getVisibility() == View.VISIBLE) {
                            rlLoading.setVisibility(View.GONE);
                        }
                        lvNewsCommentList.setEmptyView(emptyIv);
                    }
                    break;
                case 55: // comment added
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.commit_comment_success));
                    ivBack.setVisibility(View.VISIBLE);
                    // After a successful post, compose mode is cleared and the list is reloaded
                    // from the first page, so the new comment appears.
                    lvNewsCommentList.scrollTo(0,0);
                    rlNewsCommentListBackground.setVisibility(View.GONE);
                    etAddComment.setText("");
                    etAddComment.setHint("输入字数不超过150字");
                    replyCommentId = null;
                    NewHotNetUtil.loadNewsComments(activity, null, newsId, handler);
                    break;
                case 56: // adding comment failed
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    String errMsg = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(errMsg)) {
                        AlertUtil.showShortToast(errMsg);
                    } else {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    break;
                case 67: // reply to a comment
                    // msg.obj holds the already shifted index from the item click, so it indexes
                    // comments directly.
                    int position = (int) msg.obj;
                    NewsComment comment = comments.get(position);
                    replyCommentId = comment.getCommentId();
                    etAddComment.setHint("回复" + comment.getCommentUserNickName() + ":");
                    InputUtil.showKeyboard(etAddComment);
                    rlNewsCommentListBackground.setVisibility(View.VISIBLE);
                    break;
                case 91: // commenting disabled
                    if (rlLoading.getVisibility() == View.VISIBLE) {
                        rlLoading.setVisibility(View.GONE);
                    }
                    rlNewsCommentListAddComment.setVisibility(View.GONE);
                    break;
            }
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_news_comment_list, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        registerForContextMenu(lvNewsCommentList);
        // The list starts hidden behind the loading panel. Case 34 reverses this, and case 35
        // swaps the panel for the reload text.
        rlLoading.setVisibility(View.VISIBLE);
        lvNewsCommentList.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        tvReload.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        ivSendComment.setOnClickListener(this);
        rlNewsCommentListBackground.setOnClickListener(this);
        etAddComment.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the required NewsDetail argument; a missing argument or key throws here.
        newsDetail = (NewsDetail) getArguments().getSerializable(NEWS_DETAIL_KEY);
        newsEntity = newsDetail.getNews();
        newsId = newsEntity.getNewsId();
        tvMainTitle.setText("评论");
        tvNewsCommentListChannel.setText(newsEntity.getChannelName());//栏目
        tvNewsCommentListTitle.setText(newsEntity.getTitle());//标题
        // Keeps the first 16 characters of the publish time; a shorter string throws
        // StringIndexOutOfBoundsException.
        tvReleaseDate.setText(newsEntity.getPublishTime().substring(0, 16)); // 发布日期
        tvNewsCommentListSource.setText(newsEntity.getSource()); // 资讯来源
        // The cast throws ClassCastException if the host activity does not implement the listener
        // interface.
        setListener((OnFragmentNewsCommentListListener) activity);
        // A null time requests the first page.
        NewHotNetUtil.loadNewsComments(activity, null, newsId, handler);

    }

    public EditText getCommentEditText() {
        return etAddComment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_news_comment_list_root:
                InputUtil.hideKeyboard(etAddComment);
                break;
            // Tapping the dimmed background cancels composing. It hides the keyboard, restores the
            // back button and the default hint, and drops any reply target.
            case R.id.rl_news_comment_list_background:
                InputUtil.hideKeyboard(etAddComment);
                rlNewsCommentListBackground.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.VISIBLE);
                etAddComment.setHint("输入字数不超过" + MAX_COMMENT_LENGTH + "字");
                etAddComment.setText("");
                replyCommentId = null;
                break;
            case R.id.iv_detail_bottom_back:
                InputUtil.hideKeyboard(etAddComment);
                listener.onBack();
                break;
            // Tapping the input enters compose mode: the background overlay appears and the back
            // button hides. The overlay's visibility thus doubles as the compose flag that
            // handleBack checks.
            case R.id.et_addcomment:
                rlNewsCommentListBackground.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                break;
            case R.id.iv_comment_sendcomment:
                // Checks run in a fixed order: login, the news-level comment switch, empty text,
                // length, then the user's own comment ban. Only the first failing check is
                // reported. Whitespace-only text passes the empty check, because only the exact
                // empty string is rejected.
                commentContent = etAddComment.getText().toString();
                if (UserHelper.checkLogin(activity)) {
                    if (newsEntity.isCommentDisabled()) {
                        AlertUtil.showShortToast(getString(R.string.comment_unable));
                        break;
                    } else if ("".equals(commentContent)) {
                        AlertUtil.showShortToast(getString(R.string.comment_blank));
                        break;
                    } else if (commentContent.length() > MAX_COMMENT_LENGTH) {
                        AlertUtil.showShortToast("评论内容请勿超过" + MAX_COMMENT_LENGTH + "字");
                        break;
                    } else if (UserHelper.isCommentDisabled(activity)) {
                        AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                        break;
                    } else {
                        InputUtil.hideKeyboard(etAddComment);
                        // The user cannot cancel this dialog; it stays until handler case 55 or 56
                        // dismisses it.
                        loadingDialog = new LoadingDialog(
                                activity, "正在评论", R.style.DialogTheme);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        InputUtil.hideKeyboard(etAddComment);
                        // A null replyCommentId posts a top-level comment; otherwise the post is a
                        // reply to that comment.
                        NewHotNetUtil.addNewsComment(handler, newsId, replyCommentId, UserHelper.getUserUid(activity, false), commentContent);
                    }
                } else {
                    // Users who are not logged in are sent to LoginActivity in login mode, and
                    // their typed text stays in the field.
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    intent1.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent1);
                }
                break;
            case R.id.tv_reload:
                rlLoading.setVisibility(View.VISIBLE);
                tvReload.setVisibility(View.GONE);
                NewHotNetUtil.loadNewsComments(activity, null, newsId, handler);
                break;
        }
    }

    /**
     * Restarts paging from the first page; the handler replaces the current list with the result.
     */
    public void reloadComments() {
        NewHotNetUtil.loadNewsComments(activity, null, newsId, handler);
    }

    /**
     * Handles the back key for the host. While composing, back only leaves compose mode; otherwise
     * it is passed on to the listener. The check tests for VISIBLE, so both INVISIBLE (set by a
     * background tap) and GONE count as not composing.
     */
    public void handleBack() {
        if (rlNewsCommentListBackground.getVisibility() == View.VISIBLE) {
            rlNewsCommentListBackground.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            etAddComment.setHint("输入字数不超过" + MAX_COMMENT_LENGTH + "字");
            etAddComment.setText("");
            replyCommentId = null;
        } else {
            listener.onBack();
        }
    }


    public interface OnFragmentNewsCommentListListener {
        void onBack();
    }

    public void setListener(OnFragmentNewsCommentListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the messages already queued. Network replies posted after this find no view in
        // handleMessage and are ignored.
        handler.removeCallbacksAndMessages(null);
    }
}
