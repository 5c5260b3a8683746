/*
 * Shows an article's comments in a pull-to-refresh list built from two parallel requests, one for
 * hot comments and one for normal comments. On first visibility and on each pull-to-refresh, both
 * requests go out through a CommentPresenter. Each response callback sets its own loaded flag, and
 * only the second to arrive merges the two lists (hot first) and hands the result to the adapter.
 * Reaching the bottom fetches only the next page of normal comments, and setHasMore adds or
 * removes the load-more footer. The shared refreshing flag decides whether callbacks clear the
 * stored lists before adding to them.
 */
package com.galvovex.product.comment.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.CommentBaseFragment;
import com.galvovex.product.comment.adapter.CommentAdapter;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.presenter.CommentPresenter;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.view.CommentView;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.LoadMoreFooter;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragment extends CommentBaseFragment implements CommentAdapter.ReplyListener,
        CommentView, ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {


    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_no_data)
    TextView nodataTextView;

    private int newsId2;
    private Boolean isInput;
    private String imageUrl;
    private String title;
    private int type2;
    private String userId = "";
    private Account account;
    private int source = 0;
    private String sourceType;
    private CommentAdapter adapter;
    private String lastId = "0";
    /**
     * Grows by the whole normal-list size on each bottom reach while hasMore is true, and goes
     * back to 0 on refresh; only the hot-comment request reads it.
     */
    private int offset;
    private boolean canReply;
    private boolean isPdf;

    /**
     * Created in onFirstUserVisible and nulled in onDetach; requestHotComments and
     * requestNormalComments dereference it, so they must not run before the first visibility.
     */
    private CommentPresenter presenter3 = null;
    /**
     * Merged list shown by the adapter; each merge replaces this reference with a new list instead
     * of filling the old one.
     */
    private ArrayList<Comment> commentList = new ArrayList<>();
    private ArrayList<Comment> hotCommentList = new ArrayList<>();
    private ArrayList<Comment> normalCommentList = new ArrayList<>();

    /**
     * Join flags for the two parallel responses: a merge happens only when both are true, and
     * mergeComments and showComments reset them afterwards.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    private boolean hasMore = false;

    /**
     * Starts true so the first responses replace the lists; showComments and onGetBottom clear it
     * so that later responses append instead.
     */
    private boolean refreshing = true;
    private boolean loadingMore = false;
    private boolean firstLoad = false;
    private LoadMoreFooter footerView = null;
    /**
     * Number of leading hot-list entries that mergeComments copies; it is reset to the hot list's
     * size on every hot response.
     */
    private int hotCount = 0;
    private int initialOffset = 0;
    /**
     * Page index for normal comments: reset to 0 on refresh or on an empty response, and
     * incremented once per non-empty response.
     */
    private int page = 0;

    @Override
    protected void setupContent(Bundle bundle) {
        // A PDF item overrides any passed source with 3 after the source has been read.
        newsId2 = bundle.getInt("newsid");
        canReply = bundle.getBoolean("canReply", true);
        isPdf = bundle.getBoolean("isPdf", false);
        source = bundle.getInt("source", 0);
        if (isPdf) {
            source = 3;
        }
        sourceType = bundle.getString("sourceType");
        type2 = bundle.getInt("type");
        isInput = bundle.getBoolean("isInput", false);
        imageUrl = bundle.getString("imageUrl");
        title = bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list;
    }

    @Override
    protected void onFirstUserVisible() {
        refreshing = true;
        // The loading presenter is built here rather than in initViewsAndEvents, so nothing is
        // requested until the fragment is first shown; the two requests may answer in either order
        // because merging waits for both.
        presenter3 = new CommentPresenter(this);
        presenter3.start();
        firstLoad = true;
        requestNormalComments();
        requestHotComments();

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Without an account, userId stays "", and that value goes to the adapter and the
        // hot-comment request.
        account = getAccount();
        if (account != null) {
            userId = account.getMember().getUserid() + "";
        }
        footerView = new LoadMoreFooter(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        // hotCount and initialOffset are still 0 here; the adapter later gets real lists and the
        // hot count through updateComments.
        adapter = new CommentAdapter(context, app, commentList,
                hotCount, this.initialOffset, this.userId, this, this.imageUrl, this.title, this.source);
        if (!StringUtils.isBlank(this.sourceType)) {
            adapter.setSourceType(sourceType);
        }
        lvCommentList.setAdapter(adapter);
        lvCommentList.setonRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);
        presenter = new CommentPresenter2(this, app);
    }

    @Override
    public void showLoading() {
        // The full-screen spinner is shown only until the first merge; after that, only the footer
        // shows progress.
        if (firstLoad) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onCommentToast(String msg) {

    }

    @Override
    public void onReplyToast(String msg) {

    }

    @Override
    public void onHotCommentsLoaded(ArrayList<Comment> comments) {
        // During a refresh, the hot list and merged list are cleared so the response replaces old
        // data; a null list still counts as a finished response.
        hotLoaded = true;
        if (refreshing) {
            hotCommentList.clear();
            commentList.clear();
        }
        if (comments != null) {
            hotCommentList.addAll(comments);
        }

        hotCount = hotCommentList.size();

        // Merges only when the normal response has already arrived; otherwise the normal callback
        // merges later. For example, hot arrives first, nothing is shown, then the normal callback
        // finds both flags set and merges.
        if (normalLoaded && hotLoaded) {
            LogUtils.d(mTag, mTag + "AAA-getHotCommentsData-0-" + commentList.size());
            commentList = mergeComments(this.hotCommentList, this.normalCommentList);
            LogUtils.d(mTag, mTag + "AAA-getHotCommentsData-1-" + commentList.size());
            showComments(commentList);
            if (commentList != null && commentList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                lvCommentList.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                nodataTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNormalCommentsLoaded(ArrayList<Comment> comments) {
        normalLoaded = true;
        // The pull-to-refresh indicator is stopped on every normal response, whether or not the
        // join below fires.
        lvCommentList.onRefreshComplete();
        if (refreshing) {
            page = 0;
            normalCommentList.clear();
            commentList.clear();
        }
        // A load-more request has no matching hot request, so the join below cannot fire; the new
        // page is appended to the shown list here and pushed to the adapter directly.
        if (comments != null && comments.size() > 0) {
            page++;
            normalCommentList.addAll(comments);
            //加载更多
            if (loadingMore) {
                loadingMore = false;
                commentList.addAll(comments);
                adapter.updateComments(commentList, hotCommentList.size());
            }
        } else {
            //没有加载到数据，或没有更多数据
            page = 0;
            // An empty page, including an empty load-more page, resets paging and shows the
            // no-data text.
            contentInitProgressbar.setVisibility(View.GONE);
            nodataTextView.setVisibility(View.VISIBLE);
        }
        if (normalLoaded && hotLoaded) {
            LogUtils.d(mTag, mTag + "AAA-getNomalCommentsData-0-" + commentList.size());
            commentList = mergeComments(this.hotCommentList, this.normalCommentList);
            LogUtils.d(mTag, mTag + "AAA-getNomalCommentsData-1-" + commentList.size());
            showComments(commentList);
            if (commentList != null && commentList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                lvCommentList.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                nodataTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRepliesLoaded(ArrayList<Comment> comments) {

    }

    /**
     * Builds a new list: the first hotCount hot entries, each marked as hot, followed by every
     * normal entry. For example, 3 hot and 10 normal give 13 items, where positions 0 to 2 are
     * hot. hotCount must not exceed hotComments.size(), or get throws. It also resets the join
     * flags and ends the first-load and refresh visuals.
     */
    private ArrayList<Comment> mergeComments(ArrayList<Comment> hotComments, ArrayList<Comment> normalCommentList) {
        normalLoaded = false;
        hotLoaded = false;
        if (firstLoad) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            nodataTextView.setVisibility(View.GONE);
            firstLoad = false;
        }
        if (refreshing) {
            lvCommentList.onRefreshComplete();
        }

        ArrayList<Comment> commentList = new ArrayList<>();
        //合并
        for (int i = 0; i < hotCount; i++) {
            hotComments.get(i).setIsHotComment(true);
            commentList.add(hotComments.get(i));
        }
        commentList.addAll(normalCommentList);
        return commentList;
    }

    @Override
    public void setHasMore(boolean hasMore, String lastId) {
        this.hasMore = hasMore;
        this.lastId = lastId;
        updateFooter(this.hasMore);
    }

    /**
     * Clears refreshing so later responses append, and passes the hot-list size so the adapter
     * knows where hot entries end.
     */
    private void showComments(ArrayList<Comment> comments) {
        normalLoaded = false;
        hotLoaded = false;
        refreshing = false;

        LogUtils.d(mTag, mTag + ":mCommentData:" + comments.size());

        adapter.updateComments(comments, hotCommentList.size());
    }

    @Override
    public void onRefresh() {
        // Resets all paging state before firing both requests; clearing loadingMore keeps the
        // normal callback off the append path.
        refreshing = true;
        this.loadingMore = false;
        offset = 0;
        page = 0;
        lastId = "0";
        requestHotComments();
        requestNormalComments();
    }

    @Override
    public void onGetBottom() {
        // loadingMore is set even when hasMore is false, and it stays set until a non-empty normal
        // response or a refresh. With 20 normal comments loaded, offset goes from 0 to 20; after
        // the next page brings the total to 40, it goes to 60.
        refreshing = false;
        this.loadingMore = true;
        if (hasMore) {
            offset += normalCommentList.size();
            requestNormalComments();
        }
    }

    private void updateFooter(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // Adds the footer only when the footer count is not already 1, so repeated
            // setHasMore(true) calls do not stack footers.
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    private void requestHotComments() {
        // The hot request sends offset and a fixed 3, not page.
        presenter3.loadHotComments(CommentPresenter.buildHotParams(newsId2,
                type2, userId, offset, 3,
                source));
    }

    private void requestNormalComments() {
        // The normal request is paged by page, which the normal callback and the refresh and empty
        // paths maintain.
        presenter3.loadNormalComments(presenter3.buildNormalParams(newsId2,
                type2, source, page));
    }

    @Override
    public void onReplyClick(Object itemUser) {
        // Targets the tapped comment's id and the article id with "0", and pre-fills the input
        // with the formatted user name before opening the sheet.
        Comment comment = (Comment) itemUser;
        String input = "" + DensityUtil.formatUserName(comment.getUserName());
        //设置评论贴ID，评论楼中楼则是传commentId
        setCommentParams(comment.getId(), newsId2 + "", "0", input);
        showCommentDialog(true);
        sheetDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter3 != null) {
            // Stops the loading presenter and drops it when detached, so it is not kept after this
            // point.
            presenter3.stop();
            presenter3 = null;
        }
    }

    /**
     * Puts a just-posted comment at the top of the normal list and merges right away, so it shows
     * without another request.
     */
    public void addComment(Comment tmpComment) {
        if (tmpComment != null) {
            lvCommentList.setVisibility(View.VISIBLE);
            normalCommentList.add(0, tmpComment);
            commentList = mergeComments(this.hotCommentList, this.normalCommentList);
            showComments(commentList);
            adapter.notifyDataSetChanged();
        }

    }
}
