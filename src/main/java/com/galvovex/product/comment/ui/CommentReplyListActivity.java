/*
 * Shows the replies under one parent comment as a paged list, and lets the user reply or follow
 * the parent's author. initWithArguments stores the launch bundle, and initData then reads it,
 * builds the presenters and the ReplyAdapter, checks the follow state and requests page 0. When
 * scrolling stops on the last row, the next page is requested, and each response is appended to
 * the same list. Follow and unfollow results update the adapter's following flag. The activity is
 * registered on the default EventBus from onCreate to onDestroy, so a posted ReplyAdapter event
 * closes it.
 */
package com.galvovex.product.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.comment.adapter.ReplyAdapter;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.presenter.CommentPresenter;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.view.CommentView;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.view.CollectView;
import com.galvovex.product.subscribe.presenter.SubscribePresenter2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.LoadMoreFooter;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentReplyListActivity extends CommentBaseActivity implements ReplyAdapter.OnReplyListener,
        CommentView, CollectView {

    @Bind(R.id.reply_list)
    ListView replyList;
    @Bind(R.id.comment_back)
    View backBtn;
    @Bind(R.id.comment_layout)
    RelativeLayout comment_layout;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * Filled by initWithArguments; initData reads it directly, so initWithArguments must run
     * before initData.
     */
    Bundle bundle;
    /**
     * Starts true, so a scroll to the end can request page 1 before any setHasMore arrives.
     */
    private boolean hasMore = true;
    private LoadMoreFooter footerView;
    private ArrayList<Comment> replies = new ArrayList<>();

    private String logTag2 = "CommentReplyListActivity";

    /**
     * Loads replies, separate from the inherited presenter field, which initData sets to a
     * CommentPresenter2.
     */
    private CommentPresenter presenter4;
    private String lastId;
    private ReplyAdapter adapter;

    /**
     * Starts at 0, goes up by one before each load-more request, and is never reset here.
     */
    private int page;
    private boolean isComment;
    private boolean isReply;
    private String imageUrl;
    private String title;
    private Comment parentComment;
    private Account account;
    private FollowPresenter memberPresenter;
    private boolean isFromDetail = false;
    private int source;
    private boolean isPdf;
    private int type;
    private String newsId;
    private SubscribePresenter2 subscribePresenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*让当前的activity注册成一个广播的订阅者*/
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_reply_list_activity;
    }

    @Override
    protected void initViews() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login screen opens only when both the static logged-in flag and the app
                // account show no user. Otherwise the bottom sheet opens with false, unlike the
                // reply paths, which pass true.
                if (!ReaderApplication.isLoggedIn && app.getAccount() == null) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    initBottomSheet(false);
                    dialog.show();
                }
            }
        });
        // The footer starts hidden with empty text and is added before setAdapter, which older
        // ListView versions require for footers.
        footerView = new LoadMoreFooter(this);
        footerView.setTextView("");
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        footerView.setVisibility(View.GONE);
        replyList.addFooterView(footerView);
        replyList.setHeaderDividersEnabled(false);
        replyList.setDivider(null);
        replyList.setDividerHeight(0);
        replyList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getCount includes the footer, so this checks that the footer row is visible.
                    // For example, with 10 replies the count is 11, and position 10 being visible
                    // triggers a load.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        if (hasMore) {
                            loadMoreReplies();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initData() {
        // parentCommentId, articleId and articleSource are inherited fields that are set here from
        // the bundle; as in the fragment, a PDF forces source to 3.
        parentCommentId = bundle.getInt("parentId");
        isPdf = bundle.getBoolean("isPdf", false);
        source = bundle.getInt("source");

        newsId = bundle.getString("theNewsID");
        articleId = newsId;

        type = bundle.getInt("type");
        articleSource = "" + type;
        if (isPdf) {
            source = 3;
        }
        imageUrl = bundle.getString("imageUrl");
        title = bundle.getString("title");
        parentComment = (Comment) bundle.getSerializable("parentComment");
        isComment = bundle.getBoolean("Iscoment", false);
        isReply = bundle.getBoolean("IsReply", false);

        memberPresenter = new FollowPresenter(context, app);
        // The activity serves as the follow view, so checkFollow and follow actions call back into
        // onFollowState and the result methods below.
        memberPresenter.attachView(this);

        subscribePresenter = new SubscribePresenter2(context, app);
        presenter4 = new CommentPresenter(this);
        presenter4.start();
        presenter = new CommentPresenter2(this, app);

        // The adapter holds the same replies list that onRepliesLoaded appends to.
        adapter = new ReplyAdapter(this, this, replies, parentComment, this.imageUrl, this.title, this.memberPresenter, context);

        adapter.setArticleTypeMode(isComment);
        adapter.setSourceTypeMode(isReply);
        replyList.setAdapter(adapter);

        account = getAccount();
        // The follow check sends the member's id as myId and the parent author's id as userId, and
        // runs only when both are known.
        if (parentComment != null && account != null && account.getMember() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("myId", account.getMember().getUserid());
            params.put("userId", parentComment.getUserID());
            memberPresenter.checkFollow(params);
        }

        requestReplies();
        if (bundle != null) {
            isFromDetail = bundle.getBoolean("isFromDetail", false);
            if (isFromDetail) {
                // Opening from a detail page goes straight to a reply aimed at the parent comment,
                // so parentComment must be present in that case.
                String input = "@" + parentComment.getUserName();
                setCommentTarget(parentComment, input + "", true, type + "");
                //弹出评论框
                initBottomSheet(true);
                dialog.show();
            }
        }
    }

    private void requestReplies() {
        // Requests the replies of parentCommentId at the current page for the current source.
        presenter4.loadReplies(presenter4.buildReplyParams(parentCommentId, page, source));
    }

    private void loadMoreReplies() {
        page++;
        requestReplies();
    }

    @Override
    protected void initWithArguments(Bundle bundle) {
        this.bundle = bundle;
        // Keeps the bundle for initData and also hands it to the base class.
        setArguments(bundle);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onCommentToast(String msg) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onReplyToast(String msg) {

    }

    @Override
    public void onHotCommentsLoaded(ArrayList<Comment> comments) {

    }

    @Override
    public void onNormalCommentsLoaded(ArrayList<Comment> comments) {

    }

    @Override
    public void onRepliesLoaded(ArrayList<Comment> replies) {
        // A null response is ignored; otherwise the page is appended and the adapter is given the
        // same list again before it redraws.
        if (replies != null) {
            this.replies.addAll(replies);
            adapter.setComments(this.replies);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHasMore(boolean hasMore, String lastId) {
        // Only hasMore is used in this class, where it gates scroll loading; the footer is left
        // alone.
        this.hasMore = hasMore;
        this.lastId = lastId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(ReplyAdapter adapter) {
        finish();
    }

    @Override
    public void onReply(Object item) {
        Comment comment = (Comment) item;
        // Pre-fills the input with "@name:content" of the tapped reply and aims the new reply at
        // that comment.
        String input = "@" + comment.getUserName() + ":" +
                comment.getContent();
        Log.i(logTag2, "onReplyCommentItemClick: cascade:" + input);
        setCommentTarget(comment, input + "", true, type + "");
        //弹出评论框
        initBottomSheet(true);
        dialog.show();
    }

    @Override
    public void onFollowStart() {

    }

    @Override
    public void onFollowResult(HashMap<String, String> map) {
        // Only code 1 counts as success; on success, subscriptions are refreshed for the member
        // id, or for "0" when no member is signed in, and the adapter switches to following.
        if (map != null && map.size() > 0 && map.containsKey("code")) {
            if (MapUtils.getInt(map, "code") == 1) {
                ToastUtils.show(context, "");
                Account account = getAccount();
                String userId = "0";
                if (!(account == null || account.getMember() == null)) {
                    userId = account.getMember().getUserid();
                }
                subscribePresenter.refreshSubscriptions(userId, app.cityName);
                adapter.setFollowing(true);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(context, "");
            }
        }
    }

    @Override
    public void onUnfollowStart() {

    }

    @Override
    public void onUnfollowResult(HashMap<String, String> map) {
        // Mirrors onFollowResult, but on success the adapter switches to not following.
        if (map != null && map.size() > 0 && map.containsKey("code")) {
            if (MapUtils.getInt(map, "code") == 1) {
                ToastUtils.show(context, "");
                Account account = getAccount();
                String userId = "0";
                if (!(account == null || account.getMember() == null)) {
                    userId = account.getMember().getUserid();
                }
                subscribePresenter.refreshSubscriptions(userId, app.cityName);
                adapter.setFollowing(false);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(context, "");
            }
        }
    }

    @Override
    public void onFollowState(Boolean isLike) {
        // Unboxes isLike, so a null state would throw here.
        adapter.setFollowing(isLike.booleanValue());
        adapter.notifyDataSetChanged();
    }
}
