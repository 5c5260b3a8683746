/*
 * Shows a news item's comments in a refreshable list that loads more when the user reaches the
 * bottom. setupContent reads the news id, type and source, and initViewsAndEvents builds the
 * footer, the adapter and the presenters. The first time the fragment is seen, CommentPresenter is
 * started and page 0 is requested. Results come back through the CommentView callbacks:
 * onNormalCommentsLoaded clears or appends to the list the adapter shows, and setHasMore records
 * whether more pages exist and shows or hides the footer. Pull to refresh resets pageIndex and
 * reaching the bottom advances it; tapping a comment opens a reply dialog for it.
 */
package com.galvovex.product.newsdetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.CommentBaseFragment;
import com.galvovex.product.comment.presenter.CommentPresenter;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.view.CommentView;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.newsdetail.adapter.LiveCommentAdapter;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.LoadMoreFooter;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LiveCommentListFragment
        extends CommentBaseFragment
        implements CommentView,
        LiveCommentAdapter.CommentClickListener,
        ListViewOfNews.OnRefreshListener,
        ListViewOfNews.OnGetBottomListener {

    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_no_data)
    TextView nodataTextView;
    private LiveCommentAdapter adapter;
    private Account account;
    private int newsId, type, source;
    private String userId = "";
    private CommentPresenter commentPresenter = null;
    private ArrayList<Comment> comments = new ArrayList<>();
    private boolean hasMore = false;
    /**
     * isRefreshing decides whether the next normal result replaces the list (true) or is appended
     * to it (false). isLoadingMore holds setHasMore's answer and gates onGetBottom.
     */
    private boolean isLoaded = false,
            isLoadingMore = false,
            isRefreshing = true,
            isAppending = false,
            isFirstLoad = false;
    private LoadMoreFooter footerView = null;
    /**
     * pageIndex selects the page of normal comments; offset only feeds the hot-comment request in
     * loadFirstPage.
     */
    private int pageIndex,replyCountThreshold = 3,pageSize = 20;
    private String lastId = "0", imageUrl, title;
    private int offset;
    private boolean isPdf;
    private Boolean isInput;
    private boolean canReply;


    @Override
    public void showLoading() {
        // The full-screen bar shows only on the first load. The footer spinner is turned on for
        // every load, and its text switches to loading only while more pages remain.
        if (isFirstLoad)
            contentInitProgressbar.setVisibility(View.VISIBLE);

        if (isLoadingMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onCommentToast(String message) {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onReplyToast(String message) {
    }

    @Override
    protected void setupContent(Bundle state) {
        newsId = state.getInt("newsid");
        canReply = state.getBoolean("canReply",true);
        isPdf = state.getBoolean("isPdf",false);
        source = state.getInt("source",0);
        // A pdf always uses source 3, whatever the bundle holds.
        if (isPdf)
            source = 3;
        type = state.getInt("type");
        isInput = state.getBoolean("isInput", false);
        imageUrl = state.getString("imageUrl");
        title = state.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_comment_list;
    }

    @Override
    protected void onFirstUserVisible() {
        isRefreshing = true;
        // The presenter is started before the first request, and isFirstLoad is set before
        // requestComments so showLoading uses the full-screen bar for this load.
        commentPresenter.start();
        isFirstLoad = true;
        requestComments();
    }

    @Override
    protected void onUserVisible(){

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        account = getAccount();
        // Without a signed-in account userId stays empty, and that empty id goes into the
        // hot-comment params.
        if (account != null) {
            userId = "" + account.getMember().getUid();
        }
        footerView = new LoadMoreFooter(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);

        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        // The adapter is given this fragment's comments list, which the load callbacks change in
        // place before calling notifyDataSetChanged.
        adapter = new LiveCommentAdapter(context, comments, this, app);
        lvCommentList.setAdapter(adapter);
        lvCommentList.setonRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);

        presenter = new CommentPresenter2(this, app);
        commentPresenter = new CommentPresenter(this);
    }

    @Override
    public void onHotCommentsLoaded(ArrayList<Comment> comments) {

    }

    @Override
    public void onNormalCommentsLoaded(ArrayList<Comment> comments) {
        lvCommentList.onRefreshComplete();
        hideLoading();
        // A null or empty result, even for a later page, leaves the list unchanged and shows the
        // no-data text.
        if (comments != null && comments.size() > 0) {

            if (isRefreshing)
                this.comments.clear();
            this.comments.addAll(comments);

            isLoaded = true;

            if (isLoaded && hasMore) {
                LogUtils.d(mTag, mTag + "AAA-getNomalCommentsData-0-" + this.comments.size());

                LogUtils.d(mTag, mTag + "AAA-getNomalCommentsData-1-" + this.comments.size());
            }
            if (isAppending) {
                isAppending = false;
            }
        } else {

            contentInitProgressbar.setVisibility(View.GONE);
            nodataTextView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRepliesLoaded(ArrayList<Comment> comments) {

    }

    @Override
    public void setHasMore(boolean hasMore, String LastId) {
        // lastId is stored, but the normal request is built from pageIndex instead.
        isLoadingMore = hasMore;
        this.lastId = LastId;
        setFooterVisible(isLoadingMore);
    }

    // -------------分页加载--------------------------------------
    @Override
    public void onRefresh() {
        isRefreshing = true;
        isAppending = false;
        // Paging is reset to the start, then hot comments are requested from offset 0 and normal
        // comments from page 0; isRefreshing makes that page replace the list.
        offset = 0;
        lastId = "0";
        pageIndex=0;
        loadFirstPage();
        requestComments();
    }

    @Override
    public void onGetBottom() {
        isRefreshing = false;
        isAppending = true;
        // pageIndex advances on every bottom reach, but a request is only made while setHasMore
        // last reported more pages.
        pageIndex++;
        if (isLoadingMore) {
            offset += comments.size();
            requestComments();
        }
    }

    private void setFooterVisible(boolean visible) {
        if (visible) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // Adding only when the footer count is not 1 keeps repeated calls from adding the
            // footer twice.
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    private void loadFirstPage() {
        commentPresenter.loadHotComments(CommentPresenter.buildHotParams(newsId, type, userId, offset, 3, source));
    }

    private void requestComments() {
        commentPresenter.loadNormalComments(commentPresenter.buildNormalParams(newsId, type, source, pageIndex));
    }


    @Override
    public void onCommentClick(Object commentOrFloor) {

        // The adapter must pass a Comment here; any other object fails the cast.
        Comment comment = (Comment) commentOrFloor;

        String userName = "" + DensityUtil.formatUserName(comment.getUserName());
        // Sets the reply target to the comment id, the news id and the formatted author name
        // before the dialog is built and shown.
        setCommentParams(comment.getId(), "" + newsId, "0", userName);

        showCommentDialog(true);

        sheetDialog.show();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is stopped and dropped on detach, so no refresh or paging call may follow,
        // since those use it.
        commentPresenter.stop();
        commentPresenter = null;
    }

}
