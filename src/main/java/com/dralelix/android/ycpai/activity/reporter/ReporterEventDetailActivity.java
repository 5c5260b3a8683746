/*
 * Shows one reporter event with its follow-up progress and its comments, and lets the user
 * collect, upvote, share and reply. initData picks a detail URL from the launching intent and
 * calls ReporterNetUtil.postEventDetail. Network replies then come back as Messages to the shared
 * handler, whose numeric what codes drive the UI: code 58 fills the page and, for logged-in users,
 * starts checks of collection and upvote state, while later codes append or refresh comments and
 * follow-ups or update the collect and upvote controls. Comment and follow-up paging use the time
 * of the last loaded item as the cursor. Several click paths read eventEntity, comments or
 * interactions, so they depend on case 58 having run first.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.AddCommentWithPictureActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.adapter.reporter.EventCommentListAdapter;
import com.dralelix.android.ycpai.adapter.reporter.EventInteractionListAdapter;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Category;
import com.dralelix.android.ycpai.model.ReporterEventDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.AnimationUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick switch serves the back, share, collect,
 * upvote, expand, reload, load-more and editor controls, and forwards each click to the base class
 * first.
 */
public class ReporterEventDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values accepted in the "fromId" intent extra. initData maps 1, 3 and 4 to an event-id URL
     * and 2 to a received-message URL; any other value, including the default 0 when the extra is
     * absent, only shows an update-needed toast.
     */
    public static final int FROM_EVENT_LIST = 1;
    public static final int FROM_MSG_RECEIVE = 2;
    public static final int FROM_EVENT_ID = 3;
    public static final int FROM_EVENT_ALT = 4;

    /**
     * Request code for the comment editor. It is the only code onActivityResult handles, where a
     * RESULT_OK reloads the first page of comments.
     */
    private static final int REQUEST_ADD_COMMENT = 4;

    /**
     * States used by the expand toggle in onClick. Collapsed limits the content to four lines and
     * expanded lifts the limit; the toggle only moves between these two.
     */
    private static final int EXPAND_NONE = 0;
    private static final int EXPAND_COLLAPSED = 1;
    private static final int EXPAND_EXPANDED = 2;

    private int fromId;
    /**
     * Read from the push-list intent flag; when it is true, initOthers also starts MainActivity.
     */
    private boolean needsMainActivity;
    /**
     * Expand state of this activity's content; each instance starts collapsed.
     */
    private int expandState = EXPAND_COLLAPSED;
    /**
     * Extra parameters for the detail request. Only the message-receive path adds the user's
     * token; the reload button sends the map again unchanged.
     */
    private Map<String, String> requestParams;
    private String detailUrl;
    /**
     * Upvote endpoints built from eventId: for example, eventId 42 gives "/v020200/events/42/up"
     * and "/v020200/events/42/checkup". Case 58 rebuilds both from the id the server returns.
     */
    String zanUrl, checkZanUrl;
    /**
     * Set in case 58, and only when a user is logged in; the upvote and upvote-check requests pass
     * it as the user identifier.
     */
    String userUid;

    /**
     * Upvote count shown next to the icon. It is taken from the loaded event and then incremented
     * locally after a successful upvote, not fetched again.
     */
    int upCount;
    /**
     * For event launches this comes from the intent. For message-receive launches it stays 0 until
     * case 58 overwrites it with the loaded event's id. Collection, paging and editor calls all
     * use it.
     */
    int eventId;

    /**
     * Loaded follow-ups and comments. Cases 62 and 89 append to them, case 60 refills comments in
     * place, and the last element of each supplies its paging cursor.
     */
    List<ReporterEventDetail.InteractionListEntity> interactions;
    List<ReporterEventDetail.CommentListEntity> comments;
    EventInteractionListAdapter interactionAdapter;
    EventCommentListAdapter commentAdapter;
    /**
     * The loaded event. It is null until case 58, so any code reading it has to run after a
     * successful load.
     */
    ReporterEventDetail.ReporterEventEntity eventEntity;

    @Bind(R.id.pb_loading)
    ProgressBar loadingProgress;
    @Bind(R.id.rl_loading)
    RelativeLayout loadingLayout;
    @Bind(R.id.tv_reload)
    TextView reloadText;
    @Bind(R.id.iv_event_detail_bg)
    ImageView bgImage;
    @Bind(R.id.iv_event_detail_userHead)
    CircularImageView userHeadImage;
    @Bind(R.id.tv_event_detail_username)
    TextView usernameText;
    @Bind(R.id.tv_event_detail_time_tag)
    TextView timeTagText;
    @Bind(R.id.tv_event_detail_date)
    TextView dateText;
    @Bind(R.id.tv_event_detail_following)
    TextView followingText;
    @Bind(R.id.rl_event_detail_username)
    RelativeLayout usernameLayout;
    @Bind(R.id.rl_event_detail_top)
    RelativeLayout topLayout;
    @Bind(R.id.iv_event_newProgress_ignore)
    ImageView newProgressIgnoreImage;
    @Bind(R.id.rl_event_newProgress)
    RelativeLayout newProgressLayout;
    @Bind(R.id.tv_live_detail_title)
    TextView titleText;
    @Bind(R.id.tv_event_detail_content)
    TextView contentText;
    @Bind(R.id.gv_event_detail_content_pic)
    NoScrollGridView contentPicGrid;
    @Bind(R.id.rl_event_detail_content)
    RelativeLayout contentLayout;
    @Bind(R.id.lv_event_detail_interaction)
    NoScrollListView interactionList;
    @Bind(R.id.rl_event_detail_interaction_add)
    RelativeLayout interactionAddLayout;
    @Bind(R.id.tv_event_detail_comment_list_new)
    TextView newCommentText;
    @Bind(R.id.rl_event_detail_comment_list_new)
    RelativeLayout newCommentLayout;
    @Bind(R.id.lv_event_detail_comment_list)
    NoScrollListView commentList;
    @Bind(R.id.tv_event_detail_interaction_loadMore)
    TextView interactionLoadMoreText;
    @Bind(R.id.pb_event_detail_interaction_loadMore)
    ProgressBar interactionLoadMoreProgress;
    @Bind(R.id.tv_event_detail_loadMore)
    TextView loadMoreText;
    @Bind(R.id.pb_event_detail_loadMore)
    ProgressBar loadMoreProgress;
    @Bind(R.id.ll_event_detail)
    RelativeLayout rootLayout;
    @Bind(R.id.sv_event_detail)
    ScrollView scrollView;
    @Bind(R.id.iv_back)
    ImageView backImage;
    @Bind(R.id.iv_favorite)
    ImageView favoriteImage;
    @Bind(R.id.iv_share)
    ImageView shareImage;
    @Bind(R.id.rl_even_detail_root)
    RelativeLayout detailRootLayout;
    @Bind(R.id.tv_event_detail_expand)
    TextView expandText;
    @Bind(R.id.iv_reporter_event_list_empty)
    ImageView emptyImage;
    @Bind(R.id.iv_reporter_detail_bottom_zan)
    ImageView zanImage;
    @Bind(R.id.tv_reporter_detail_bottom_zans)
    TextView zansText;

    /**
     * Whether the event counts as collected on this screen; the collect click uses it to choose
     * between cancelling and adding.
     */
    boolean favorited = false;

    /**
     * Cleared once the server reports an existing upvote (104) or a new upvote succeeds (102).
     * While it is false, taps and long presses on the upvote icon send nothing.
     */
    boolean canZan = true;

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * activity, the main thread; every case below can therefore touch views directly. Each case
     * reads msg.obj as that reply's payload: a ReporterEventDetail for 58, 60, 62 and 89, an error
     * String for 61 and 90, and a comment row index for 67.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //详情加载失败
                case 59:
                    // On a failed load the spinner is replaced by the reload text, whose click
                    // posts the same request again.
                    loadingLayout.setVisibility(View.GONE);
                    reloadText.setVisibility(View.VISIBLE);
                    break;
                //详情加载成功
                case 58:
                    // On a successful load the spinner gives way to the content, and every section
                    // is filled from one detail object. eventId and the upvote URLs are replaced
                    // here with the server's values.
                    loadingLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);

                    ReporterEventDetail detail = (ReporterEventDetail) msg.obj;
                    eventEntity = detail.getReporterEvent();
                    interactions = detail.getInteractionList();
                    comments = detail.getCommentList();
                    eventId = eventEntity.getEventId();
                    zanUrl = "/v020200/events/" + eventId + "/up";
                    checkZanUrl = "/v020200/events/" + eventId + "/checkup";
                    // Collection and upvote state are checked only for logged-in users, and their
                    // results come back to this same handler.
                    if (UserHelper.checkLogin(ReporterEventDetailActivity.this)) {
                        userUid = UserHelper.getUserUid(ReporterEventDetailActivity.this, true);
                        ReporterNetUtil.checkEventCollected(handler, UserHelper.getUserUid(ReporterEventDetailActivity.this, true), eventId);
                        CommonNetUtil.checkUp(handler, userUid, checkZanUrl);
                    }

                    //标题背景图
                    List<ReporterEventDetail.ReporterEventEntity.TitleImgEntity> titleImgs = eventEntity.getTitleImg();
                    // Only the first title image is used, in its big format, as the header
                    // background. With no title image, the background keeps whatever the layout
                    // defines.
                    if (titleImgs != null && titleImgs.size() != 0) {
                        MApplication.getImageLoader().displayImage(titleImgs.get(0).getBigFormatUrl(), bgImage);
                    }

                    //用户头像
                    MApplication.getImageLoader().displayImage(eventEntity.getUserHeadImg(), userHeadImage);

                    //用户名
                    usernameText.setText(eventEntity.getUserNickName());

                    //状态
                    if (eventEntity.getStatus() == 1) {
                        // Status 1 shows the in-progress label in orange and status 2 the finished
                        // label in green. Any other status leaves the label exactly as the layout
                        // defines it.
                        followingText.setText(getResources().getString(R.string.reporter_even_list_following));
                        followingText.setTextColor(getResources().getColor(R.color.orange));
                        followingText.setBackgroundResource(R.drawable.textview_border_withoutbackground_orange);
                    } else if (eventEntity.getStatus() == 2) {
                        followingText.setText(getResources().getString(R.string.reporter_even_list_evendone));
                        followingText.setTextColor(getResources().getColor(R.color.green));
                        followingText.setBackgroundResource(R.drawable.textview_border_withoutbackground_green);
                    }

                    //标题
                    titleText.setText(eventEntity.getEventTitle());

                    //内容
                    contentText.setText(eventEntity.getEventText());

                    // The line count is only known after layout, so it is read in a pre-draw
                    // callback. titleMeasured makes the check run once, and returning true lets
                    // every draw go ahead. More than four lines shows the expand toggle: 6 lines
                    // shows it, 4 lines hides it, which matches the four-line limit the toggle
                    // restores.
                    contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            //获取内容的行数
                            if (!titleMeasured) {
                                int line = contentText.getLineCount();
                                if (line <= 4) {
                                    expandText.setVisibility(View.GONE);
                                } else {
                                    expandText.setVisibility(View.VISIBLE);
                                }
                                titleMeasured = true;
                            }
                            return true;
                        }
                    });

                    //内容图片
                    final List<ReporterEventDetail.ReporterEventEntity.MobileEventImgEntity> pictureList = eventEntity.getMobileEventImg();
                    // Builds two parallel URL lists in the same order: small images for the grid
                    // thumbnails and big images for the image browser. A tapped grid position
                    // therefore indexes the matching full-size image.
                    if (pictureList != null && pictureList.size() != 0) {
                        List<String> smallPictureUrl = new ArrayList<String>();
                        final List<String> bigPictureUrl = new ArrayList<String>();
                        for (ReporterEventDetail.ReporterEventEntity.MobileEventImgEntity pictureData : pictureList) {
                            smallPictureUrl.add(pictureData.getSmallFormatUrl());
                            bigPictureUrl.add(pictureData.getBigFormatUrl());
                        }
                        AlbumAdapter albumAdapter = new AlbumAdapter(ReporterEventDetailActivity.this,
                                smallPictureUrl,
                                AlbumAdapter.defaultItemWidth, AlbumAdapter.defaultItemHeight);
                        contentPicGrid.setAdapter(albumAdapter);
                        contentPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                openImageBrowser(position, (Serializable) bigPictureUrl);
                            }
                        });
                    } else {
                        contentPicGrid.setVisibility(View.GONE);
                    }

                    //评论相关
                    if (comments != null && comments.size() != 0) {
                        // With no comments, the empty image is shown and the comment load-more
                        // text is hidden.
                        emptyImage.setVisibility(View.GONE);
                    } else {
                        loadMoreText.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                    // The date label shows the first follow-up's time. Follow-ups are grouped by
                    // date into categories before the adapter is created over that list.
                    if (interactions != null && interactions.size() > 0) {
                        dateText.setText(CommonUtil.format(interactions.get(0).getInteractionTime()));
                        groupInteractionsByDate();
                        CommonLog.logDebug(getClass(), "categoryListData0:" + categories.size());
                        interactionAdapter = new EventInteractionListAdapter(ReporterEventDetailActivity.this, categories, eventEntity.getUserId());
                        interactionList.setAdapter(interactionAdapter);

                        // The add-follow-up entry shows only while the event is in progress
                        // (status 1) and the logged-in user is either its reporter with user type
                        // "2" or the event's owner. The ids are compared as strings, so the
                        // numeric ids are prefixed with "" first.
                        if (eventEntity.getStatus() == 1) {
                            if (UserHelper.checkLogin(ReporterEventDetailActivity.this)) {
                                String userId = UserHelper.getUserId(ReporterEventDetailActivity.this);
                                if (("" + eventEntity.getReporterId()).equals(userId) && UserHelper.getUserType(ReporterEventDetailActivity.this).equals("2")) {
                                    interactionAddLayout.setVisibility(View.VISIBLE);
                                } else if (("" + eventEntity.getUserId()).equals(userId)) {
                                    interactionAddLayout.setVisibility(View.VISIBLE);
                                } else {
                                    interactionAddLayout.setVisibility(View.GONE);
                                }
                            } else {
                                interactionAddLayout.setVisibility(View.GONE);
                            }
                        } else {
                            interactionAddLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Without follow-ups, only the follow-up load-more text is hidden; the add
                        // entry keeps its layout visibility.
                        interactionLoadMoreText.setVisibility(View.GONE);
                    }
                    if (comments != null && comments.size() != 0) {
                        newCommentLayout.setVisibility(View.VISIBLE);
                        commentAdapter = new EventCommentListAdapter(ReporterEventDetailActivity.this,
                                comments);
                        commentList.setAdapter(commentAdapter);
                        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                // Builds the text shown in the comment menu, and a reply also
                                // shows its parent: for example, text "ok" replying to user A's
                                // "hi" becomes "ok || A:hi". The type "3" and the comment id go to
                                // the shared popup together with this handler and the row
                                // position.
                                ReporterEventDetail.CommentListEntity comment = comments.get(position);
                                String comType = "3";
                                String comId = comment.getCommentId() + "";
                                String comText = CommonUtil.isNotEmpty(comment.getParentCommentText()) ?
                                        comment.getCommentText() + " || " + comment.getParentUserNickName() + ":" + comment.getParentCommentText() :
                                        comment.getCommentText();
                                CommonUsePopupWindow.getInstance(ReporterEventDetailActivity.this).showCommentMenu(detailRootLayout, handler, position, comText, comType, comId, getWindowManager());
                            }
                        });
                    } else {
                        newCommentLayout.setVisibility(View.GONE);
                    }

                    upCount = detail.getReporterEvent().getUps();
                    // A count of 0 is not written, so the label keeps its layout text.
                    if(upCount!=0){
                        zansText.setText(String.valueOf(upCount));
                    }

                    break;
                //刷新评论
                case 60:
                    // Refresh after a new comment. The comment list is cleared and refilled rather
                    // than replaced, and the adapter is created here if case 58 had no comments to
                    // build one from.
                    ReporterEventDetail earlyData = (ReporterEventDetail) msg.obj;
                    if (comments == null) {
                        comments = new ArrayList<ReporterEventDetail.CommentListEntity>();
                    } else {
                        comments.clear();
                    }
                    comments.addAll(earlyData.getCommentList());
                    if (commentAdapter == null) {
                        commentAdapter = new EventCommentListAdapter(ReporterEventDetailActivity.this,
                                comments);
                        commentList.setAdapter(commentAdapter);
                    } else {
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                //加载更多评论
                case 62:
                    // Appends the next comment page to the end, brings the load-more text back and
                    // hides the spinner. This case calls commentAdapter directly, so it needs an
                    // adapter created earlier by case 58 or 60.
                    ReporterEventDetail loadMoreData = (ReporterEventDetail) msg.obj;
                    if (comments == null) {
                        comments = new ArrayList<ReporterEventDetail.CommentListEntity>();
                    }
                    comments.addAll(loadMoreData.getCommentList());
                    loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreProgress.setVisibility(View.GONE);
                    commentAdapter.notifyDataSetChanged();
                    break;
                // Comment paging failed. Shows the server's message, or a network hint when the
                // message is empty, then restores the load-more text so the user can retry.
                case 61:
                    String errorMsg = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(errorMsg)) {
                        AlertUtil.showShortToast(errorMsg);
                    } else {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreProgress.setVisibility(View.GONE);
                    break;
                //加载更多追加进度
                case 89:
                    // Appends the next follow-up page, then regroups all follow-ups from scratch
                    // into the same categories list before notifying the adapter.
                    ReporterEventDetail interactionData = (ReporterEventDetail) msg.obj;
                    if (interactions == null) {
                        interactions = new ArrayList<ReporterEventDetail.InteractionListEntity>();
                    }
                    interactions.addAll(interactionData.getInteractionList());
                    interactionLoadMoreText.setVisibility(View.VISIBLE);
                    interactionLoadMoreProgress.setVisibility(View.GONE);
                    groupInteractionsByDate();
                    interactionAdapter.notifyDataSetChanged();
                    break;
                case 90:
                    // Follow-up paging failed. Shows the same message-or-network-hint toast as
                    // comment paging and restores the follow-up load-more text.
                    String interactionErrorMsg = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(interactionErrorMsg)) {
                        AlertUtil.showShortToast(interactionErrorMsg);
                    } else {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    interactionLoadMoreText.setVisibility(View.VISIBLE);
                    interactionLoadMoreProgress.setVisibility(View.GONE);
                    break;
                //回复评论
                case 67:
                    // msg.obj is the tapped row position from the comment menu. The reply editor
                    // opens with that comment's id and nickname as its parent.
                    int position = (int) msg.obj;
                    ReporterEventDetail.CommentListEntity comment = comments.get(position);
                    openCommentEditor("" + comment.getCommentId(), comment.getCommentUserNickName());
                    break;
                //已点赞
                case 104:
                    // The server reports an existing upvote: the icon and count turn selected, and
                    // further upvotes are blocked.
                    zansText.setSelected(true);
                    zanImage.setSelected(true);
                    canZan = false;
                    break;
                //点赞成功
                case 102:
                    // Upvote accepted. The count goes up by one locally, for example 5 becomes 6,
                    // and further upvotes are blocked.
                    AlertUtil.showShortToast(getString(R.string.zan_done));
                    zansText.setSelected(true);
                    zanImage.setSelected(true);
                    upCount++;
                    zansText.setText(String.valueOf(upCount));
                    canZan = false;
                    break;
                //收藏状态
                case 106:
                    // Result of the collection check: 106 marks the event collected and highlights
                    // the icon, while 107 shows the plain icon.
                    favorited = true;
                    favoriteImage.setImageResource(R.mipmap.btn_collect_highlight);
                    break;
                case 107:
                    favoriteImage.setImageResource(R.mipmap.btn_collect_disabled);
                    break;
                //收藏结果
                case 108:
                    // 108 confirms the collect that the click already showed on the icon; 109 puts
                    // the plain icon back.
                    AlertUtil.showShortToast(getString(R.string.collect_post));
                    favorited = true;
                    break;
                case 109:
                    favoriteImage.setImageResource(R.mipmap.btn_collect_disabled);
                    break;
                //取消收藏结果
                case 110:
                    // 110 confirms the removal and clears favorited; 111 restores the highlighted
                    // icon that the click had switched off.
                    AlertUtil.showShortToast(getString(R.string.collect_remove));
                    favorited = false;
                    break;
                case 111:
                    favoriteImage.setImageResource(R.mipmap.btn_collect_highlight);
                    break;
            }
        }
    };

    /**
     * Follow-ups grouped by date. groupInteractionsByDate refills this list in place, so the list
     * object handed to the adapter stays the same.
     */
    ArrayList<Category> categories = new ArrayList<Category>();
    /**
     * Set after the first pre-draw measurement of the content and never reset. The expand toggle's
     * visibility is therefore decided once per activity instance.
     */
    boolean titleMeasured = false;

    /**
     * 根据追加进度的日期时间，进行分组
     */
    void groupInteractionsByDate() {
        List<String> dateData = new ArrayList<String>();
        for (ReporterEventDetail.InteractionListEntity interaction : interactions) {
            dateData.add(CommonUtil.formatDate(interaction.getInteractionTime()));
        }
        List<String> dateGroup = CommonUtil.removeDuplicates(dateData);

        if (categories != null) {
            categories.clear();
        }
        for (String date : dateGroup) {
            Category category = new Category(date);
            for (ReporterEventDetail.InteractionListEntity interaction : interactions) {
                if (CommonUtil.formatDate(interaction.getInteractionTime()).equals(date)) {
                    category.addItem(interaction);
                }
            }
            categories.add(category);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_event_detail;
    }

    @Override
    public void initView(View view) {
        // The root is laid out under the status bar. The page starts with only the loading view
        // visible until case 58 or 59 answers.
        setImmerseLayoutNoPadding(rootLayout);
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);

        // A long press sends the same upvote request as a tap, and returning true consumes the
        // event.
        zanImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (canZan) {
                    CommonNetUtil.postUp(handler, userUid, zanUrl);
                }
                return true;
            }
        });
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        // Reads the launch source. Event launches (1, 3, 4) need an eventId extra and build the
        // same events URL. A message launch (2) needs msgReceiveId and sends the user token,
        // leaving eventId at 0 until the detail arrives.
        fromId = getIntent().getIntExtra("fromId", 0);
        needsMainActivity = getIntent().getBooleanExtra("From_JpushList_NeedToMainActivity", false);
        requestParams = new HashMap<String, String>();

        if (fromId == FROM_EVENT_LIST || fromId == FROM_EVENT_ALT) {
            eventId = getIntent().getIntExtra("eventId", 0);
            detailUrl = "/v020000/events/" + eventId;
        } else if (fromId == FROM_MSG_RECEIVE) {
            int msgReceiveId = getIntent().getIntExtra("msgReceiveId", 0);
            requestParams.put("token", UserHelper.getUserUid(this, true));
            detailUrl = "/v020000/msgs/receive/" + msgReceiveId;
        } else if (fromId == FROM_EVENT_ID) {
            eventId = getIntent().getIntExtra("eventId", 0);
            detailUrl = "/v020000/events/" + eventId;
        } else {
            AlertUtil.showShortToast(getString(R.string.trip_need_update));
        }

        // The detail request is sent here once; the reload button later resends the same URL and
        // parameters.
        ReporterNetUtil.postEventDetail(handler, detailUrl, requestParams);

        // The handler runs on this thread, so no reply (including case 58, which uses checkZanUrl)
        // is handled before these are set. Case 58 rebuilds them once the loaded eventId is known.
        zanUrl = "/v020200/events/" + eventId + "/up";
        checkZanUrl = "/v020200/events/" + eventId + "/checkup";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {
        // When the activity was opened from the push list with the flag set, MainActivity is
        // started as well.
        if (needsMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    private void openCommentEditor(String parentCommentId, String parentNickname) {
        // A finished event (status 2) with comments disabled gets its own finished message;
        // otherwise, disabled comments get the generic message. Both checks need eventEntity to be
        // loaded.
        if("2".equals(String.valueOf(eventEntity.getStatus())) && eventEntity.isCommentDisabled()){
            AlertUtil.showShortToast("跟进已经完结，暂不接受回复");
            return;
        }
        if (eventEntity.isCommentDisabled()) {
            AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
        } else {
            // parentCommentId and parentUserNickName are null for a top-level comment started from
            // iv_comment. The editor's result comes back under REQUEST_ADD_COMMENT.
            Intent intent = new Intent(getActivity2(), AddCommentWithPictureActivity.class);
            intent.putExtra(AddCommentWithPictureActivity.commentTypeKey, "AddEventComment");
            intent.putExtra("eventId", eventId);
            intent.putExtra("parentCommentId", parentCommentId);
            intent.putExtra("parentUserNickName", parentNickname);
            startActivityForResult(intent, REQUEST_ADD_COMMENT);
        }
    }

    private void openInteractionEditor() {
        // Finished events (status 2) refuse new follow-ups. Otherwise the same editor opens in
        // follow-up mode under request code 6.
        if("2".equals(String.valueOf(eventEntity.getStatus()))){
            AlertUtil.showShortToast("跟进已经完结，暂不接受追加");
            return;
        }
        Intent intent = new Intent(getActivity2(), AddCommentWithPictureActivity.class);
        intent.putExtra(AddCommentWithPictureActivity.commentTypeKey, "AddEventInteraction");
        intent.putExtra("eventId", eventId);
        startActivityForResult(intent, 6);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this switch then acts on the ids it knows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Share needs the loaded event. The thumbnail is the first title image's small
                // URL, or an empty string when there is no usable title image.
                if (eventEntity != null) {
                    CommonUsePopupWindow.getInstance(ReporterEventDetailActivity.this).showShareMenu(
                            topLayout, eventEntity.getShareUrl(), eventEntity.getEventTitle(), eventEntity.getEventText(),
                            (eventEntity.getTitleImg() == null || eventEntity.getTitleImg().size() == 0 || eventEntity.getTitleImg().get(0) == null ?
                                    "" : eventEntity.getTitleImg().get(0).getSmallFormatUrl()), Constants.KitShareType.KIT_REPORTEREVENT,
                            getWindowManager());
                }
                break;
            case R.id.rl_event_detail_interaction_add:
                openInteractionEditor();
                break;
            // There is no break here: jumping the follow-up list to its first item falls through
            // to the ignore case, so the new-progress banner is hidden either way.
            case R.id.rl_event_newProgress:
                interactionList.setSelection(0);
            case R.id.iv_event_newProgress_ignore:
                newProgressLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_reload:
                reloadText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                ReporterNetUtil.postEventDetail(handler, detailUrl, requestParams);
                break;
            case R.id.tv_event_detail_expand:
                // Toggles between the two expand states and swaps the icon. setBounds is needed
                // because setCompoundDrawables draws nothing for a drawable without bounds.
                if (expandState == EXPAND_EXPANDED) {
                    contentText.setMaxLines(4);
                    contentText.requestLayout();
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_expand_details);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandText.setCompoundDrawables(drawable, null, null, null);
                    expandState = EXPAND_COLLAPSED;
                } else if (expandState == EXPAND_COLLAPSED) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    contentText.requestLayout();
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_hide_details);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandText.setCompoundDrawables(drawable, null, null, null);
                    expandState = EXPAND_EXPANDED;
                }
                break;
            case R.id.iv_favorite:
                // A user who is not logged in is sent to login. Otherwise the icon flips
                // immediately and the request goes out, and the handler's result cases confirm the
                // change or put the icon back.
                if (UserHelper.checkLogin(this)) {
                    if (favorited) {
                        favoriteImage.setImageResource(R.mipmap.btn_collect_disabled);
                        ReporterNetUtil.cancelEventCollection(handler, UserHelper.getUserUid(this, true), eventId);
                    } else {
                        favoriteImage.setImageResource(R.mipmap.btn_collect_highlight);
                        ReporterNetUtil.addEventCollection(handler, UserHelper.getUserUid(this, true), eventId);
                        AnimationUtil.scaleBounce(favoriteImage, 1000);
                    }
                } else {
                    //需要登陆，传入参数 “login”
                    Intent intent = new Intent(getActivity2(), LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent);
                }
                break;
            case R.id.iv_reporter_detail_bottom_zan:
                // Sends only while canZan is set. userUid is filled in case 58, and only for
                // logged-in users.
                if (canZan) {
                    CommonNetUtil.postUp(handler, userUid, zanUrl);
                }
                break;
            case R.id.tv_event_detail_loadMore:
                // Comment paging uses the last loaded comment's time as the cursor; with no
                // comments, no request goes out.
                loadMoreText.setVisibility(View.GONE);
                loadMoreProgress.setVisibility(View.VISIBLE);
                if (comments.size() != 0) {
                    String validCursor = comments.get(comments.size() - 1).getCommentTime();
                    ReporterNetUtil.getEventComments(handler, eventId, validCursor);
                }
                break;
            case R.id.tv_event_detail_interaction_loadMore:
                // Follow-up paging uses the last loaded follow-up's time as the cursor, and the
                // reply arrives as case 89 or 90.
                interactionLoadMoreText.setVisibility(View.GONE);
                interactionLoadMoreProgress.setVisibility(View.VISIBLE);
                if (interactions.size() != 0) {
                    String validCursor = interactions.get(interactions.size() - 1).getInteractionTime();
                    ReporterNetUtil.getEventInteractionsV2(handler, eventId, validCursor);
                }
                break;
            case R.id.iv_comment:
                openCommentEditor(null, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the comment editor triggers a reload. It fetches from the
        // first page (null cursor), and case 60 handles the answer.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_COMMENT:
                    ReporterNetUtil.getEventComments(handler, eventId, null);
                    break;
            }
        }
    }
}
