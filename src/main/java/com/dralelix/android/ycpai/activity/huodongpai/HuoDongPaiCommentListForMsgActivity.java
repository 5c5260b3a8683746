/*
 * Shows the comments on one activity that a message points to, together with the activity's
 * category, title, date range and originator. initData reads the content and message-receive ids
 * from the intent and asks HuoDongPaiNetUtil for the first page through readUrl. Results come back
 * as messages on handler, which fills the header, builds the adapter and installs the item-click
 * and pull-up listeners. Pull-up paging goes through listUrl with the last comment's time and
 * appends to commentList. Retrying and returning from the comment editor both repeat the first
 * request, which rebuilds the list from scratch.
 */
package com.dralelix.android.ycpai.activity.huodongpai;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.AddCommentWithPictureActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.adapter.huodongpai.HuoDongPaiCommentListAdapter;
import com.dralelix.android.ycpai.model.HuoDongPaiCommentList;
import com.dralelix.android.ycpai.model.HuoDongPaiDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.HuoDongPaiNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuoDongPaiCommentListForMsgActivity extends BaseActivity {
    @Bind(R.id.rl_loading)
    RelativeLayout loadingLayout;
    @Bind(R.id.tv_reload)
    TextView reloadText;
    @Bind(R.id.lv_huoDongPai_comment_list)
    PullToRefreshListView commentListView;
    @Bind(R.id.sv_huoDongPai_comment_list)
    ScrollView commentScrollView;
    @Bind(R.id.rl_huoDongPai_comment_list_root)
    RelativeLayout rootLayout;
    @Bind(R.id.rl_huoDongPai_comment_list_main_title)
    RelativeLayout mainTitleLayout;
    @Bind(R.id.iv_huoDongPai_comment_list_empty)
    ImageView emptyImage;

    /**
     * Backing list shared with commentAdapter; paging appends to it in place, so the adapter shows
     * the new rows after notifyDataSetChanged.
     */
    List<HuoDongPaiCommentList.CommentListEntity> commentList;
    private Map<String, String> params;
    HuoDongPaiCommentListAdapter commentAdapter;
    int contentId;
    HuoDongPaiCommentList commentListResult;
    /**
     * Assigned only when the first page arrives; openCommentEditor reads it, so the editor cannot
     * be opened before then.
     */
    HuoDongPaiDetail.ActivityEntity activityEntity;
    private int fromId;
    public static final int REQUEST_FIRST = 1;
    public static final int REQUEST_SECOND = 2;
    /**
     * readUrl serves the first load and every reload, while listUrl is used only by the pull-up
     * paging requests.
     */
    private String readUrl ;
    String listUrl;
    private int msgReceiveId;

    /**
     * The same handler is passed to every network call and to the comment menu, so their results
     * and menu choices are all handled here, on the thread that created the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // reply chosen from the comment menu
                case 67:
                    // obj holds the index already shifted by the item-click listener, so it
                    // indexes commentList directly.
                    int position = (int) msg.obj;
                    HuoDongPaiCommentList.CommentListEntity detail = commentList.get(position);
                    openCommentEditor(detail);
                    break;
                // first page loaded
                case 75:
                    loadingLayout.setVisibility(View.GONE);
                    commentListView.setVisibility(View.VISIBLE);

                    commentListResult = (HuoDongPaiCommentList) msg.obj;
                    activityEntity = commentListResult.getActivity();
                    categoryText.setText(activityEntity.getCategoryName());
                    titleText.setText(activityEntity.getTitle());
                    // Dashes become dots and only the first ten characters are kept, so a
                    // "yyyy-MM-dd HH:mm" value shows as "yyyy.MM.dd"; both times must have at
                    // least ten characters.
                    String startTime = activityEntity.getStartTime().replace("-", ".").substring(0, 10);
                    String endTime = activityEntity.getEndTime().replace("-", ".").substring(0, 10);
                    // A one-day activity shows a single date, otherwise the start and end are
                    // joined by a dash.
                    if (startTime.equals(endTime)) {
                        dateText.setText(startTime);
                    } else {
                        dateText.setText(startTime + "-" + endTime);
                    }

                    sourceText.setText(activityEntity.getOriginator());

                    if (commentList == null) {
                        commentList = new ArrayList<>();
                    }
                    // Each first-page result replaces the list with the server's list, so a reload
                    // discards any pages appended earlier; the new adapter wraps that same
                    // instance.
                    commentList = commentListResult.getCommentList();

                    commentAdapter = new HuoDongPaiCommentListAdapter(HuoDongPaiCommentListForMsgActivity.this, commentList);
                    commentListView.setAdapter(commentAdapter);
                    commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position counts one extra row before the first comment, hence the
                            // minus one; the shifted index is also what the menu hands back in
                            // message 67.
                            HuoDongPaiCommentList.CommentListEntity comment = commentList.get(position - 1);
                            String commentText = comment.getCommentText();
                            // For a reply, the menu text also carries the parent's author and text
                            // after a " || " separator, e.g. "ok || nick:see you".
                            if (CommonUtil.isNotEmpty(comment.getParentCommentText())) {
                                commentText += " || " + comment.getParentUserNickName() + ":" + comment.getParentCommentText();
                            }

                            CommonUsePopupWindow.getInstance(HuoDongPaiCommentListForMsgActivity.this).showCommentMenu(rootLayout, handler, position - 1, commentText
                                    , "5", "" + comment.getId(), getWindowManager());
                        }
                    });

                    commentListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            // With no comments there is no last comment time to pass, so no
                            // request is sent.
                            if (commentList == null || commentList.size() == 0) {

                            } else {
                                CommonLog.logDebug(this.getClass(), "1 执行updateBackground");
                                // Unlike the first load, this goes to listUrl with -1 in place of
                                // msgReceiveId, no user id and the last loaded comment's time.
                                HuoDongPaiNetUtil.loadComments(handler, listUrl, contentId, -1, null
                                        , commentList.get(commentList.size() - 1).getCommentTime());
                            }
                        }

                        @Override
                        public void updateUI() {

                        }
                    });

                    break;
                // loading failed
                case 76:
                    // Only the retry text is shown; the list's visibility is left as it was.
                    loadingLayout.setVisibility(View.GONE);
                    reloadText.setVisibility(View.VISIBLE);
                    break;
                // next page loaded
                case 77:
                    int prevSize = commentList.size();
                    commentListResult = (HuoDongPaiCommentList) msg.obj;
                    // Inserting at prevSize appends: with 10 rows loaded and 5 new ones, the new
                    // comments take indices 10 to 14.
                    commentList.addAll(prevSize, commentListResult.getCommentList());

                    commentAdapter.notifyDataSetChanged();
                    // scrollListBy exists on AbsListView only from API level 19, so older devices
                    // skip this 6-pixel scroll.
                    if (Build.VERSION.SDK_INT >= 19){
                        commentListView.scrollListBy(6);
                    }

                    break;
                default:
                    break;
            }
        }
    };
    @Bind(R.id.iv_left)
    ImageView leftIcon;
    @Bind(R.id.tv_left)
    TextView leftText;
    @Bind(R.id.pb_left)
    ProgressBar leftProgress;
    @Bind(R.id.tv_main_title)
    TextView mainTitleText;
    @Bind(R.id.iv_right)
    ImageView rightIcon;
    @Bind(R.id.rl_main_title_container)
    RelativeLayout mainTitleContainer;
    @Bind(R.id.tv_huoDongPai_comment_list_category)
    TextView categoryText;
    @Bind(R.id.tv_huoDongPai_comment_list_title)
    TextView titleText;
    @Bind(R.id.tv_huoDongPai_comment_list_date)
    TextView dateText;
    @Bind(R.id.tv_huoDongPai_comment_list_source)
    TextView sourceText;
    @Bind(R.id.ll_huoDongPai_comment_list_content)
    LinearLayout contentLayout;
    @Bind(R.id.iv_huoDongPai_comment_list_line_left)
    View lineLeftView;
    @Bind(R.id.rl_huoDongPai_comment_list)
    RelativeLayout commentListLayout;
    @Bind(R.id.pb_loading)
    ProgressBar loadingProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_huodongpai_comment_list;
    }

    @Override
    public void initView(View v) {
        // The list starts hidden behind the loading layout and stays so until the first page or a
        // failure message arrives.
        setImmerseLayout(mainTitleLayout);
        registerForContextMenu(commentListView);
        loadingLayout.setVisibility(View.VISIBLE);
        commentListView.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);
        reloadText.setOnClickListener(this);

        leftIcon.setOnClickListener(this);
        rightIcon.setVisibility(View.GONE);
        mainTitleText.setText("分享心情");

        // emptyImage is set as the list's empty view, to be shown in place of the list when the
        // adapter has no rows.
        commentListView.setEmptyView(emptyImage);

    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        // Missing extras fall back to 0; contentId and msgReceiveId go into every first-page
        // request.
        fromId = getIntent().getIntExtra("fromId",0);
        params = new HashMap<>();
        contentId = getIntent().getIntExtra("contentId", 0);
        msgReceiveId =getIntent().getIntExtra("msgReceiveId", 0);
        readUrl = "/v020000/message/activity/comment/read.do";
        listUrl = "/v020000/activity/comment/list.do";

        // The first-page request includes the user's uid, which the paging requests leave out.
        HuoDongPaiNetUtil.loadComments(handler, readUrl, contentId, msgReceiveId, UserHelper.getUserUid(this, true), null);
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
            case R.id.tv_huoDongPai_comment_list_addComment:
                // Passing null opens the editor for a new top-level comment rather than a reply.
                openCommentEditor(null);
                break;
            case R.id.tv_reload:
                // Brings the loading layout back and repeats exactly the request made in initData.
                loadingLayout.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                HuoDongPaiNetUtil.loadComments(handler, readUrl, contentId, msgReceiveId, UserHelper.getUserUid(this, true), null);
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens AddCommentWithPictureActivity for a new comment when parentComment is null, or for a
     * reply with the parent's id and author nickname added to the intent; if the activity has
     * commenting disabled, only a toast is shown. Request code 5 ties the editor's result to
     * onActivityResult, and the method relies on activityEntity having been set by the first page.
     */
    private void openCommentEditor(HuoDongPaiCommentList.CommentListEntity parentComment) {

            if (activityEntity.isCommentDisabled()) {
                AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
            } else {
                Intent intent = new Intent(getActivity2(), AddCommentWithPictureActivity.class);
                intent.putExtra(AddCommentWithPictureActivity.commentTypeKey, "AddHuoDongPaiComment");
                intent.putExtra("activityId", contentId);
                if (parentComment != null) {//回复某人时，parentCommentId为此人的评论ID
                    intent.putExtra("parentCommentId", parentComment.getId() + "");
                    intent.putExtra("parentUserNickName", parentComment.getCommentUserNickName());
                }
                startActivityForResult(intent, 5);
            }
        }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 5) {
            //评论以后重新加载
            HuoDongPaiNetUtil.loadComments(handler, readUrl, contentId, msgReceiveId, UserHelper.getUserUid(HuoDongPaiCommentListForMsgActivity.this, true), null);
        }
    }
}
