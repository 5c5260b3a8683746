/*
 * Plays one video from a news item and shows, pages and accepts comments on that item, together
 * with like and share controls. initView builds the player inside rlVideoContainer and wires the
 * click listeners. initData reads the NewsDetail extra, requests the first page of comments and
 * gives the selected video's uu and vu ids to the player, so it needs the videoView that initView
 * creates. Network replies from NewHotNetUtil arrive as messages on the shared handler, which
 * switches loading and reload states, fills and pages the list, reports comment posts and applies
 * likes. Both exit paths put isUp, likeCount and the new-comment counters into the result intent.
 */
package com.dralelix.android.ycpai.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.videoview.vod.UIVodVideoView;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.newhot.NewsCommentListForVideoAdapter;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.model.NewsComment;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.letv.VideoLayoutParams;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.List;

public class NewsVideoPlayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_reload)
    TextView tvReload;
    @Bind(R.id.lv_news_video_list)
    PullToRefreshListView lvNewsCommentList;
    @Bind(R.id.rl_news_video_list_background)
    RelativeLayout rlNewsCommentListBackground;


    @Bind(R.id.et_addcomment)
    EditText etAddcomment;

    @Bind(R.id.rl_news_video_list_root)
    RelativeLayout rlNewsCommentListRoot;
    @Bind(R.id.rl_news_video_list_addComment)
    RelativeLayout rlNewsCommentListAddComment;
    @Bind(R.id.rl_videoContainer)
    RelativeLayout rlVideoContainer;

    @Bind(R.id.iv_detail_bottom_back)
    ImageView ivBack;

    @Bind(R.id.iv_detail_bottom_like)
    ImageView ivDetailBottomLike;
    @Bind(R.id.tv_like_count)
    TextView tvLikeCount;
    @Bind(R.id.iv_detail_bottom_share)
    ImageView ivDetailBottomShare;
    @Bind(R.id.rl_common_news_detail_bottom_share)
    RelativeLayout rlNewsDetailBottomShare;

    @Bind(R.id.tv_detail_bottom_addComment)
    TextView tvAddComment;

    @Bind(R.id.iv_detail_bottom_toComment)
    ImageView ivToComment;

    /**
     * Created in initView. It follows the activity through onPause, onResume and
     * onConfigurationChanged, and it reports its states to videoViewListener.
     */
    private IMediaDataVideoView videoView;

    NewsCommentListForVideoAdapter commentAdapter;
    /**
     * Given to the adapter in case 34. Case 36 appends to this same list, so the adapter shows the
     * appended items after notifyDataSetChanged.
     */
    List<NewsComment> commentList;

    LoadingDialog loadingDialog;
    private String shareUrl3;
    int newsId;
    /**
     * When null, a post is a top-level comment. Case 67 sets it to the chosen comment's id, and a
     * successful post in case 55 clears it.
     */
    String replyCommentId;
    private String commentText;
    private NewsDetail newsDetail;
    private NewsDetail.NewsEntity newsEntity;
    /**
     * Starts from the news item's up count and grows in case 93. It is returned to the caller.
     */
    int likeCount;
    NewsDetail.NewsEntity.VideoListEntity videoListEntity;
    /**
     * Whether the current user has liked the item. While it is true, no further like request is
     * sent.
     */
    boolean isUp = false;
    boolean isAddNewComment = false;
    /**
     * Counts successful posts in this visit. It is returned to the caller with isAddNewComment.
     */
    int addNewCommentCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_video_play;
    }

    @Override
    public void initView(View view) {

        // The translucent window format and the keep-screen-on flag apply for as long as this
        // window shows video.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoView = new UIVodVideoView(this);
        // The player view is added with a 16:9 aspect layout taken from VideoLayoutParams.
        rlVideoContainer.addView((View) videoView, VideoLayoutParams.createAspectLayoutParams(this, 16, 9));
        registerForContextMenu(lvNewsCommentList);

        ivToComment.setVisibility(View.GONE);
        // Starting state: the loading panel is shown and the list and reload text are hidden.
        // Handler case 34 or 35 then changes it.
        rlLoading.setVisibility(View.VISIBLE);
        lvNewsCommentList.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);



        tvReload.setOnClickListener(this);
        ivDetailBottomLike.setOnClickListener(this);
        ivDetailBottomShare.setOnClickListener(this);
        tvAddComment.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        ivDetailBottomLike.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Sends the like with the user id, as the click path does, and returns true so
                // the click listener does not also run.
                if (!isUp) {
                    NewHotNetUtil.upNews(handler, newsId, UserHelper.getUserUid(NewsVideoPlayActivity.this, false));
                }
                return true;
            }
        });

    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {


        // The caller must put a NewsDetail under "newsDetail", because getNews is called on it
        // without a null check.
        newsDetail = (NewsDetail) getIntent().getSerializableExtra("newsDetail");
        newsEntity = newsDetail.getNews();
        // The index defaults to 0 and picks one entry of getVideoList. It must fall inside that
        // list.
        int videoNewsIndex = getIntent().getIntExtra("videoIndex", 0);
        newsId = newsEntity.getNewsId();
        shareUrl3 = newsEntity.getShareUrl();
        // A null timestamp asks for the first page. Paging passes the last loaded comment's time
        // instead.
        NewHotNetUtil.loadNewsComments(getActivity2(), null, newsId, handler);
        videoListEntity = newsEntity.getVideoList().get(videoNewsIndex);
        String uu = videoListEntity.getUu();
        String vu = videoListEntity.getVu();
        // The uu and vu ids of the chosen video, plus a play mode, form the player's data source.
        Bundle bundle = new Bundle();
        bundle.putInt("playMode", 10000);
        bundle.putString("uuid", uu);
        bundle.putString("vuid", vu);
        videoView.setDataSource(bundle);
        videoView.setVideoViewListener(videoViewListener);
        likeCount = newsEntity.getUps();
        // When the count is 0, the label keeps its layout text and color.
        if (likeCount != 0) {
            tvLikeCount.setText(likeCount + "");
            tvLikeCount.setTextColor(getResources().getColor(R.color.news_comment));
        }
        // The like state comes from the caller. If it is set, the icon is shown highlighted and
        // the count turns red.
        isUp = getIntent().getBooleanExtra("isUp", false);
        if (isUp) {
            ivDetailBottomLike.setImageResource(R.mipmap.icon_zan_highlight);
            tvLikeCount.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Every player state event is forwarded to handleVideoState.
     */
    VideoViewListener videoViewListener = new VideoViewListener() {

        @Override
        public void onStateResult(int event, Bundle bundle) {
            handleVideoState(event, bundle);
        }
    };

    @Override
    public void initListeners() {
        videoView.onResume();
    }

    /**
     * The player is paused and resumed together with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onResume();
    }

    @Override
    public void initOthers() {
        if (videoView != null) {
            videoView.onDestroy();
        }
    }

    /**
     * The player's state events arrive here. Every state other than 208 falls to default and is
     * ignored.
     */
    private void handleVideoState(int state, Bundle bundle) {
        switch (state) {
            case 208://收到该状态时开始播放
                if (videoView != null) {
                    videoView.onStart();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The player is told about the change first, and then the bars are adjusted. Landscape hides
     * the share bar and portrait shows it. The add-comment bar ends up invisible in both cases.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            videoView.onConfigurationChanged(newConfig);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlNewsCommentListAddComment.setVisibility(View.INVISIBLE);
            rlNewsDetailBottomShare.setVisibility(View.INVISIBLE);

            rlNewsCommentListAddComment.setVisibility(View.INVISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlNewsCommentListAddComment.setVisibility(View.INVISIBLE);
            rlNewsDetailBottomShare.setVisibility(View.VISIBLE);

        }
    }




    /**
     * Built with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread and may touch views. The network helpers report through
     * msg.what, with the payload in obj or arg1.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Case 34 handles a first-page load, with obj holding a NewsDetail. A new adapter
                // replaces the list contents each time, including the reload after a post.
                case 34:
                    rlLoading.setVisibility(View.GONE);
                    lvNewsCommentList.setVisibility(View.VISIBLE);
                    final NewsDetail newsDetail1 = (NewsDetail) msg.obj;
                    commentList = newsDetail1.getCommentList();
                    commentAdapter = new NewsCommentListForVideoAdapter(NewsVideoPlayActivity.this, commentList,videoListEntity);
                    lvNewsCommentList.setAdapter(commentAdapter);
                    lvNewsCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            NewsComment newsComment = null;
                            // Rows below 2 carry no comment and do nothing. Row 2 maps to
                            // commentList index 0, row 5 to index 3.
                            if (position >= 2) {
                                newsComment = commentList.get(position - 2);
                            }
                            if (newsComment == null) {
                                return;
                            }
                            String codi = newsComment.getCommentText();
                            // When the comment replies to another one, the parent's nickname and
                            // text are appended after " || ".
                            if (CommonUtil.isNotEmpty(newsComment.getParentCommentText())) {
                                codi += " || " + newsComment.getParentUserNickName() + ":" +
                                        newsComment.getParentCommentText();
                            }
                            // The index position - 2 comes back as msg.obj in case 67, where it
                            // selects the reply target from commentList.
                            CommonUsePopupWindow.getInstance(NewsVideoPlayActivity.this).showCommentMenu
                                    (rlNewsCommentListRoot, handler, position - 2, codi, "1", "" + newsComment
                                            .getContentId(), getWindowManager());
                        }
                    });
                    lvNewsCommentList.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {
                        }

                        @Override
                        public void updateBackground() {
                            // With no comments loaded there is no cursor, so no request is sent.
                            if (commentList == null || commentList.size() == 0) {
                                return;
                            }
                            //分页加载，load更多评论
                            CommonLog.logDebug(getClass(), "1 执行updateBackground");
                            // The time of the last loaded comment is used as the paging cursor.
                            // The next page arrives as case 36.
                            String lastCommentTimestamp = commentList.get(commentList.size() - 1).getCommentTime();
                            NewHotNetUtil.loadNewsComments(getActivity2(), lastCommentTimestamp, newsId, handler);
                        }


                        @Override
                        public void updateUI() {
                        }
                    });


                    break;
                // Case 35 handles a failed load: it shows the reload text, and tapping it restarts
                // the request.
                case 35:
                    rlLoading.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);

                    break;
                case 36:
                    // Because begin equals the current size, the new page goes at the end. With 10
                    // comments loaded, the new items take indices 10 onward.
                    int begin = commentList.size();

                    List<NewsComment> commentList1 = (List<NewsComment>) msg.obj;
                    commentList.addAll(begin, commentList1);
                    commentAdapter.notifyDataSetChanged();
                    // scrollListBy needs API 19 or later, so older devices keep their position.
                    // The list moves 6 pixels.
                    if (Build.VERSION.SDK_INT >= 19) {
                        lvNewsCommentList.scrollListBy(6);
                    }
                    break;
                // Case 55 handles a successful post. It resets the reply target and input, hides
                // the input overlay and reloads the first page, so the new comment appears through
                // case 34.
                case 55:
                    //评论回复返回
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    isAddNewComment = true;
                    addNewCommentCount++;
                    AlertUtil.showShortToast(getString(R.string.commit_comment_success));
                    etAddcomment.setText("");
                    NewHotNetUtil.loadNewsComments(getActivity2(), null, newsId, handler);
                    lvNewsCommentList.scrollTo(0, 0);
                    rlNewsCommentListBackground.setVisibility(View.GONE);
                    etAddcomment.setHint("输入字数不超过150字");
                    replyCommentId = null;
                    rlNewsCommentListAddComment.setVisibility(View.GONE);
                    rlNewsDetailBottomShare.setVisibility(View.VISIBLE);
                    NewsVideoPlayActivity.this.setResult(Activity.RESULT_OK);
                    break;
                // Case 56 handles a failed post. It shows the server's error text, or a generic
                // network message if that text is empty.
                case 56:
                    //评论回复返回
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    String errorString = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(errorString)) {
                        AlertUtil.showShortToast(errorString);
                    } else {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    break;
                case 67:
                    //回复选中的评论
                    int position1 = (int) msg.obj;
                    NewsComment newsComment1 = commentList.get(position1);
                    replyCommentId = newsComment1.getCommentId();
                    etAddcomment.setHint("回复" + newsComment1.getCommentUserNickName() + ":");
                    InputUtil.showKeyboard(etAddcomment);
                    rlNewsCommentListBackground.setVisibility(View.VISIBLE);
                    rlNewsCommentListAddComment.setVisibility(View.VISIBLE);
                    rlNewsDetailBottomShare.setVisibility(View.INVISIBLE);
                    break;

                // Case 91 hides the loading panel if it is showing, and the add-comment bar.
                case 91:
                    if (rlLoading.getVisibility() == View.VISIBLE) {
                        rlLoading.setVisibility(View.GONE);
                    }
                    rlNewsCommentListAddComment.setVisibility(View.GONE);

                    break;

                // Case 92: a non-empty result shows a no-more-data toast. An empty result shows
                // the list with an adapter that has no comments.
                case 92:
                    String result = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(result)) {
                        AlertUtil.showShortToast(getString(R.string.no_more_data));
                    } else {
                        lvNewsCommentList.setVisibility(View.VISIBLE);
                        commentAdapter = new NewsCommentListForVideoAdapter(NewsVideoPlayActivity.this, null,videoListEntity);
                        lvNewsCommentList.setAdapter(commentAdapter);
                    }
                    if (rlLoading.getVisibility() == View.VISIBLE) {
                        rlLoading.setVisibility(View.GONE);
                    }
                    break;
                // Case 93 marks the item liked. When arg1 is 95, the toast and the increment are
                // skipped, so a count of 4 stays 4. Otherwise it goes to 5. Either way the count
                // is redrawn in red.
                case 93:
                    isUp = true;
                    ivDetailBottomLike.setImageResource(R.mipmap.icon_zan_highlight);
                    if (95 != msg.arg1) {
                        AlertUtil.showShortToast(getString(R.string.zan_done));
                        likeCount++;
                    }
                    tvLikeCount.setText(likeCount + "");
                    tvLikeCount.setTextColor(getResources().getColor(R.color.red));
                    break;
                // Case 94 reverts the highlight that the like click set before sending its
                // request.
                case 94:
                    ivDetailBottomLike.setImageResource(R.mipmap.icon_zan);
                    break;

            }
        }
    };

    /**
     * Used by the send check: a 150-character comment is accepted and a 151-character one is
     * rejected.
     */
    private static int maxCommentLength = 150;


    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // The base class handles the click first. The switch then dispatches on the clicked view's
        // id.
        super.onClick(v);
        switch (v.getId()) {
            // A tap on the dimmed background closes the keyboard and the input bar, and brings
            // back the share bar.
            case R.id.rl_news_video_list_background:
                InputUtil.hideKeyboard(etAddcomment);
                rlNewsCommentListBackground.setVisibility(View.GONE);
                rlNewsCommentListAddComment.setVisibility(View.INVISIBLE);
                rlNewsDetailBottomShare.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_detail_bottom_back:
                // The result carries the like and comment state back to the caller.
                Intent intent = new Intent();
                intent.putExtra("isUp", isUp);
                intent.putExtra("isAddNewComment", isAddNewComment);
                intent.putExtra("addNewCommentCount", addNewCommentCount);
                intent.putExtra("likeCount", likeCount);
                setResult(15, intent);
                setResult(100, intent);
                finish();
                break;
            case R.id.et_addcomment:
                rlNewsCommentListBackground.setVisibility(View.VISIBLE);
                rlNewsCommentListAddComment.setVisibility(View.VISIBLE);
                rlNewsDetailBottomShare.setVisibility(View.INVISIBLE);
                break;
            // The checks run in order: logged in, comments allowed on this news item, text not
            // empty, length at most maxCommentLength, user allowed to comment. Only when all pass
            // is the comment posted.
            case R.id.iv_comment_sendcomment:
                //提交回复
                commentText = etAddcomment.getText().toString();
                if (!UserHelper.checkLogin(this)) {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    intent1.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent1);
                } else if (newsEntity.isCommentDisabled()) {
                    AlertUtil.showShortToast(getString(R.string.comment_unable));
                } else if ("".equals(commentText)) {
                    AlertUtil.showShortToast(getString(R.string.comment_blank));
                } else if (commentText.length() > maxCommentLength) {
                    AlertUtil.showShortToast("评论内容请勿超过" + maxCommentLength + "字");
                } else if (UserHelper.isCommentDisabled(this)) {
                    AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                } else {
                    InputUtil.hideKeyboard(etAddcomment);
                    // The dialog cannot be cancelled. Only case 55 or 56 dismisses it.
                    loadingDialog = new LoadingDialog(this, "正在评论", R.style.DialogTheme);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    // A null replyCommentId posts a top-level comment. Otherwise the post replies
                    // to the comment chosen in case 67.
                    NewHotNetUtil.addNewsComment(handler, newsId, replyCommentId, UserHelper.getUserUid(this, false), commentText);
                }
                break;

            case R.id.tv_detail_bottom_addComment:
                // The field is made focusable before requestFocus, so the keyboard opens on it.
                etAddcomment.setFocusable(true);
                etAddcomment.setFocusableInTouchMode(true);
                etAddcomment.requestFocus();
                InputUtil.showKeyboard(etAddcomment);
                rlNewsCommentListBackground.setVisibility(View.VISIBLE);
                rlNewsCommentListAddComment.setVisibility(View.VISIBLE);
                rlNewsDetailBottomShare.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_detail_bottom_like:
                if (!isUp) {
                    // The icon is highlighted before the request returns. Case 93 confirms it and
                    // case 94 undoes it.
                    ivDetailBottomLike.setImageResource(R.mipmap.icon_zan_highlight);
                    NewHotNetUtil.upNews(handler, newsId, UserHelper.getUserUid(this, false));
                }
                break;
            case R.id.iv_detail_bottom_share:
                if (newsEntity != null) {
                    String shareImageUrl = null;
                    String shareText = null;
                    // The title image's small URL is used first. Without a title image, the first
                    // image in the list supplies both the URL and its description as the text.
                    // With an empty list there is no image. Any missing text falls back to the
                    // summary.
                    if (newsEntity.getTitleImg() == null) {
                        if (newsEntity.getImgList() != null) {
                            if (newsEntity.getImgList().size() == 0) {
                                shareImageUrl = null;
                            } else {
                                shareImageUrl = newsEntity.getImgList().get(0).getSmallUrl();
                                //分享的语言，有详情说明取详情说明
                                shareText = newsEntity.getImgList().get(0).getDesc();
                            }
                        }
                    } else {
                        shareImageUrl = newsEntity.getTitleImg().getSmallUrl();
                    }

                    if (shareText == null) {
                        shareText = newsEntity.getSummary();
                    }
                    CommonUsePopupWindow.getInstance(this).showShareMenu(rlNewsDetailBottomShare,
                            shareUrl3, newsEntity.getTitle(), shareText, shareImageUrl, Constants.KitShareType
                                    .KIT_NEWS, getWindowManager());
                }
                break;
            case R.id.tv_reload:
                // Shows the loading panel again and repeats the first-page request. Its answer
                // arrives as case 34 or 35.
                rlLoading.setVisibility(View.VISIBLE);
                tvReload.setVisibility(View.GONE);
                //再次加载评论

                NewHotNetUtil.loadNewsComments(getActivity2(), null, newsId, handler);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open comment overlay. The next one finishes the
        // activity with result code 15 and the state extras.
        if (rlNewsCommentListBackground.getVisibility() == View.VISIBLE) {
            rlNewsCommentListBackground.setVisibility(View.GONE);
            rlNewsCommentListAddComment.setVisibility(View.GONE);
            rlNewsDetailBottomShare.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent();
            intent.putExtra("isUp", isUp);
            intent.putExtra("isAddNewComment", isAddNewComment);
            intent.putExtra("addNewCommentCount", addNewCommentCount);
            intent.putExtra("likeCount", likeCount);
            setResult(15, intent);
            finish();
        }

    }


}
