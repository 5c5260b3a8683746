/*
 * Shows one help request with its comments, fetched by a URL and parameters that initData picks
 * from the "fromId" extra. Requests made through ReporterNetUtil and CommonNetUtil are given the
 * shared handler, and its what codes drive the screen. Loading the detail fills the header through
 * showHelpDetail, builds the adapter and wires the list's item and pull-up listeners, while later
 * codes append older comments or record an up vote. Collect state lives in isCollected and is
 * changed by addCollect, removeCollect and checkCollect through net client callbacks; onClick
 * flips the star icon before the request and the callbacks put it back on failure. Adding a
 * comment returns through onActivityResult, which refetches the detail and notifies the list
 * screen's listener.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.AddCommentWithPictureActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.reporter.HelpDetailAdapter;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterHelpDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.AnimationUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReporterHelpDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_help_detail_userHead)
    CircularImageView ivUserHead;
    @Bind(R.id.tv_help_detail_username)
    TextView tvUsername;
    @Bind(R.id.tv_help_detail_date)
    TextView tvDate;
    @Bind(R.id.tv_help_detail_address)
    TextView tvAddress;
    @Bind(R.id.rl_help_detail_userInfo)
    RelativeLayout rlUserInfo;
    @Bind(R.id.tv_help_detail_title)
    TextView tvTitle;
    @Bind(R.id.rl_help_detail_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_help_become_event)
    TextView tvBecomeEvent;
    @Bind(R.id.lv_help_detail_comment_list)
    PullToRefreshListView lvCommentList;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_reload)
    TextView tvReload;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_comment)
    ImageView ivComment;
    @Bind(R.id.iv_favorite)
    ImageView ivCollect;
    @Bind(R.id.rl_reporter_detail_bottom_share)
    RelativeLayout rlHelpDetailBottomShare;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_help_detail_guide_addComment)
    ImageView ivHelpDetailGuideAddComment;
    @Bind(R.id.rl_help_detail_guide_addComment)
    RelativeLayout rlHelpDetailGuideAddComment;
    @Bind(R.id.rl_help_detail_root)
    RelativeLayout rlHelpDetailRoot;
    @Bind(R.id.iv_reporter_detail_bottom_zan)
    ImageView ivZan;

    @Bind(R.id.tv_reporter_detail_bottom_zans)
    TextView tvZans;

    /**
     * Values of the "fromId" extra. initData picks the request URL and params from them, and
     * FROM_DETAIL and FROM_PROFILE build the same request.
     */
    public final static int FROM_LIST = 1;
    public final static int FROM_MESSAGE = 2;
    public final static int FROM_DETAIL = 3;
    public final static int FROM_PROFILE = 4;


    /**
     * Uid used as the token for collect requests. It is filled in showHelpDetail and, if still
     * empty on a star tap, read from the "login" preferences.
     */
    private String userUid;
    /**
     * Set only when a user is logged in at the time the detail shows; it is sent with up vote
     * requests.
     */
    private String loginUid;
    private boolean isDeleted;

    int fromId; // 0,默认 1.求助列表 2.消息列表
    /**
     * Stays 0 on the message path until the detail arrives, because that path opens by message id;
     * case 37 then copies the real id in.
     */
    int helpId;   // 0,默认
    int eventId;
    /**
     * Kept together with requestParams so that both reload and the refetch after commenting repeat
     * exactly the first request.
     */
    String helpUrl;
    String upUrl;
    private String checkUpUrl;
    Map<String, String> requestParams;
    List<ReporterHelpDetail.CommentListEntity> commentList;
    ReporterHelpDetail helpDetail;
    ReporterHelpDetail.ReporterHelpEntity helpEntity;

    /**
     * Cleared once an up vote succeeds or the server reports one already exists. After that, taps
     * and long presses on the up icon send nothing.
     */
    boolean canZan = true;
    /**
     * The shown count, raised locally by one on a successful up vote without refetching.
     */
    int upCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_help_detail;
    }

    @Override
    public void initView(View v) {
        setImmerseLayout(rlTop);
        registerForContextMenu(lvCommentList);
        // Starts in the loading state: spinner visible, list and reload hidden until the handler
        // reports success or failure.
        rlLoading.setVisibility(View.VISIBLE);
        lvCommentList.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReload.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
                // Retry sends the identical request kept in helpUrl and requestParams.
                ReporterNetUtil.postHelpDetail(handler, helpUrl, requestParams);
            }
        });

        // A long press does the same as a tap on the up icon. Returning true consumes it, so no
        // click follows.
        ivZan.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (canZan)
                    CommonNetUtil.postUp(handler, loginUid, upUrl);
                return true;
            }
        });
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromId = intent.getIntExtra("fromId", 0);
        requestParams = new HashMap<>();
        // The list entry uses a path containing the id and sends no params. It also registers the
        // main list fragment so that fragment can refresh after a comment is posted.
        if (fromId == FROM_LIST) {
            helpId = intent.getIntExtra("helpId", 0);
            helpUrl = "/v030001/helps/" + helpId;

            // The static fragment may be null. In that case no refresh listener is set, and
            // onActivityResult skips the callback.
            if (MainActivity.helpEventListFragment != null) {
                setOnRefreshListener(((OnRefreshHelpListCommentsListener) MainActivity.helpEventListFragment));
            }
        } else if (fromId == FROM_MESSAGE) {
            // The message entry knows only the message id, so the help id is learnt from the
            // response; the user uid travels as "token".
            int msgReceiveId = intent.getIntExtra("msgReceiveId", 0);
            requestParams.put("token", UserHelper.getUserUid(this, true));
            helpUrl = "/v030001/messages/" + msgReceiveId
                    + "/helpComment";
        } else if (fromId == FROM_DETAIL) {
            helpId = intent.getIntExtra("helpId", 0);
            requestParams.put("helpId", helpId + "");
            helpUrl = "/v010001/help/view.do";

        } else if (fromId == FROM_PROFILE) {
            helpId = intent.getIntExtra("helpId", 0);
            requestParams.put("helpId", helpId + "");
            helpUrl = "/v010001/help/view.do";

        }
        ReporterNetUtil.postHelpDetail(handler, helpUrl, requestParams);

        // Built from helpId as it is known now. For FROM_MESSAGE this gives an id of 0, e.g.
        // "/v020200/help/0/up", and case 37 rebuilds both URLs once the real id is known.
        upUrl = "/v020200/help/" + helpId + "/up";
        checkUpUrl = "/v020200/help/" + helpId
                + "/checkup";
    }


    /**
     * Fills the header from the loaded entity, or, when the server marks it deleted, hides the
     * list, share bar and share icon and shows a toast. For a live help it also starts the collect
     * and up checks if someone is logged in.
     */
    private void showHelpDetail(ReporterHelpDetail.ReporterHelpEntity helpDetail) {
        isDeleted = helpDetail.isIsDeleted();
        if (!isDeleted) {
            // The add-comment overlay shows until the user taps it, which stores false under
            // "guide"/"addHelpComment". The default of true means a first visit shows it.
            if (SharedPreferencesUtils.getBoolean2(this,
                    "guide", "addHelpComment", true)) {
                rlHelpDetailGuideAddComment.setVisibility(View.VISIBLE);
                // ARGB 0x60000000 is black with alpha 0x60 (about 38%), dimming the content under
                // the overlay.
                rlHelpDetailGuideAddComment.setBackgroundColor(0x60000000);
            }

            userUid = UserHelper.getUserUid(this, false);

            // set user head img
            String userHeadImg = helpDetail.getUserHeadImg();
            if (CommonUtil.isNotEmpty(userHeadImg))
                MApplication.getImageLoader().displayImage(userHeadImg, ivUserHead);

            // username
            tvUsername.setText(helpDetail.getUserNickName());
            // date
            if (CommonUtil.isNotEmpty(helpDetail.getPublishTime()))
                tvDate.setText(helpDetail.getPublishTime().substring(0, 10));

            // address
            tvAddress.setVisibility(View.GONE);


            tvTitle.setText(helpDetail.getTitle());

            // 是否收藏、是否点赞（需要登录）
            if (UserHelper.checkLogin(this)) {
                loginUid = UserHelper.getUserUid(this, true);
                checkCollect();
                CommonNetUtil.checkUp(handler, loginUid, checkUpUrl);
            }

            // 点赞
            upCount = helpDetail.getUps();
            // A count of 0 leaves tvZans with its layout text rather than showing "0".
            if (upCount != 0)
                tvZans.setText(String.valueOf(upCount));
        } else {
            rlLoading.setVisibility(View.GONE);
            rlHelpDetailBottomShare.setVisibility(View.GONE);
            lvCommentList.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            AlertUtil.showShortToast("该内容已经不存在啦~");
        }
    }

    /**
     * Asks whether the current user has collected this help. A 200 status means yes and sets
     * isCollected with the highlighted star; any other status, failure or error shows the plain
     * star. isCollected is never cleared here, so this only moves it from false to true.
     */
    private void checkCollect() {
        // 是否收藏
        Map<String, String> map = new HashMap<>();
        map.put("token", userUid);
        MApplication.getNetClient().request(null,
                "https://news.example/appMobile/mobile/v030001/helps/" + helpId + "/hasCollect", map,
                new ResultCallback<KitResponseBean<Object>>() {

                    @Override
                    public void onResponse(KitResponseBean<Object> objectKitResponseBean) {
                        int statusCode = objectKitResponseBean.getStatusCode();
                        String statusMsg = objectKitResponseBean.getStatusMsg();
                        String userMsg = objectKitResponseBean.getUserMsg();
                        if (statusCode == 200) {
                            isCollected = true;
                            ivCollect.setImageResource(R.mipmap.btn_collect_highlight);
                        } else {
                            ivCollect.setImageResource(R.mipmap.btn_collect_disabled);
                        }
                    }

                    @Override
                    public void onFailure() {
                        ivCollect.setImageResource(R.mipmap.btn_collect_disabled);
                    }

                    @Override
                    public void onError(Exception e, String message) {
                        ivCollect.setImageResource(R.mipmap.btn_collect_disabled);
                    }
                });
    }

    /**
     * Called after onClick has already shown the plain star. On success it clears isCollected;
     * otherwise it restores the highlighted star and isCollected stays true, so the next tap tries
     * removal again.
     */
    private void removeCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("token", userUid);
        MApplication.getNetClient().request(null,
                "https://news.example/appMobile/mobile/v030001/helps/" + helpId + "/removeCollect", map,
                new ResultCallback<KitResponseBean<Object>>() {

                    @Override
                    public void onResponse(KitResponseBean<Object> objectKitResponseBean) {
                        int statusCode = objectKitResponseBean.getStatusCode();
                        String statusMsg = objectKitResponseBean.getStatusMsg();
                        String userMsg = objectKitResponseBean.getUserMsg();
                        if (statusCode == 200) {
                            AlertUtil.showShortToast(getString(R.string.collect_remove));
                            isCollected = false;
                        } else {
                            // Shows the server's user message as it is.
                            AlertUtil.showShortToast(userMsg);
                            ivCollect.setImageResource(R.mipmap.btn_collect_highlight);
                        }
                    }

                    @Override
                    public void onFailure() {
                        ivCollect.setImageResource(R.mipmap.btn_collect_highlight);
                    }

                    @Override
                    public void onError(Exception e, String message) {
                        ivCollect.setImageResource(R.mipmap.btn_collect_highlight);
                    }
                });
    }

    /**
     * Mirror of removeCollect: onClick has already highlighted the star. Success sets isCollected,
     * and a non-200 status, failure or error puts the plain star back.
     */
    private void addCollect() {

        Map<String, String> map = new HashMap<>();
        map.put("token", userUid);
        MApplication.getNetClient().request(null,
                "https://news.example/appMobile/mobile/v030001/helps/" + helpId + "/collect", map,
                new ResultCallback<KitResponseBean<Object>>() {

                    @Override
                    public void onResponse(KitResponseBean<Object> objectKitResponseBean) {
                        int statusCode = objectKitResponseBean.getStatusCode();
                        String statusMsg = objectKitResponseBean.getStatusMsg();
                        String userMsg = objectKitResponseBean.getUserMsg();
                        if (statusCode == 200) {
                            AlertUtil.showShortToast(getString(R.string.collect_post));
                            isCollected = true;
                        } else {
                            AlertUtil.showShortToast(userMsg);
                            ivCollect.setImageResource(R.mipmap.btn_collect_disabled);
                        }
                    }

                    @Override
                    public void onFailure() {
                        ivCollect.setImageResource(R.mipmap.btn_collect_disabled);
                    }

                    @Override
                    public void onError(Exception e, String message) {
                        ivCollect.setImageResource(R.mipmap.btn_collect_disabled);
                    }
                });
    }

    /**
     * Read by the star tap to choose between addCollect and removeCollect. It is only updated
     * inside the network callbacks, not when the icon is flipped.
     */
    boolean isCollected = false;

    /**
     * Receives the results of requests that were given this handler. It runs on the thread whose
     * Looper created it, which for an activity field is the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 帖子正文加载成功
                case 37:

                    rlLoading.setVisibility(View.GONE);
                    lvCommentList.setVisibility(View.VISIBLE);

                    helpDetail = (ReporterHelpDetail) msg.obj;
                    helpEntity = helpDetail.getReporterHelp();

                    // Only the message path lacks the help id until now. Rebuilding the up URLs
                    // here, before showHelpDetail runs checkUp, makes that check use the real id.
                    if (fromId == FROM_MESSAGE) {
                        helpId = helpEntity.getHelpId();
                        upUrl = "/v020200/help/" + helpId + "/up";
                        checkUpUrl = "/v020200/help/" + helpId
                                + "/checkup";
                    }

                    showHelpDetail(helpEntity);

                    commentList = helpDetail.getCommentList();
                    // With no comments, an image footer marks the empty list; onActivityResult
                    // removes it after a new comment.
                    if (commentList == null || commentList.size() == 0) {
                        emptyFooterView = new ImageView(ReporterHelpDetailActivity.this);
                        emptyFooterView.setImageResource(R.mipmap.pic_comment_empty);
                        lvCommentList.addFooterView(emptyFooterView);

                    }

                    eventId = helpEntity.getEventId();
                    CommonLog.logDebug(this.getClass(), "eventIdeventIdeventIdeventId: " + eventId);
                    // A non-zero eventId reveals the link that onClick uses to open that event's
                    // detail.
                    if (eventId != 0) {
                        tvBecomeEvent.setVisibility(View.VISIBLE);
                    }

                    // A new adapter and new listeners are set each time this case runs, including
                    // the refetch after commenting, so the list reflects the latest response.
                    helpAdapter = new HelpDetailAdapter(getActivity2(), helpEntity, commentList);
                    lvCommentList.setAdapter(helpAdapter);

                    lvCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            CommonLog.logDebug(this.getClass(), "position:" + position);
                            // Position 1 is the help body and comments start at 2, so position 5
                            // maps to commentList.get(3). The -1 index passed for the body is the
                            // value that case 67 maps to a reply to the help itself.
                            if (position == 1) {
                                CommonUsePopupWindow.getInstance(ReporterHelpDetailActivity.this)
                                        .showCommentMenu(rlHelpDetailRoot, handler, -1,
                                                helpEntity.getHelpText(), "4",
                                                "" + helpEntity.getHelpId(), getWindowManager());
                            } else if (position >= 2 && commentList != null && position < (commentList.size() + 2)) {

                                final ReporterHelpDetail.CommentListEntity helpComment = commentList.get(position - 2);
                                CommonLog.logDebug(this.getClass(), "helpComment:" + helpComment.toString());
                                String commentText;
                                // A reply shows its parent inline, e.g. "thanks || nick:where is
                                // it?".
                                if (CommonUtil.isNotEmpty(helpComment.getParentCommentText())) {
                                    commentText = helpComment.getCommentText() + " || " + helpComment.getParentUserNickName() + ":" + helpComment.getParentCommentText();

                                } else {
                                    commentText = helpComment.getCommentText();
                                }

                                CommonUsePopupWindow.getInstance(ReporterHelpDetailActivity.this)
                                        .showCommentMenu(rlHelpDetailRoot, handler, position - 2,
                                                commentText, "2",
                                                "" + helpComment.getCommentId(), getWindowManager());
                            }
                        }
                    });

                    // Pull-up paging, in which only updateBackground does any work.
                    lvCommentList.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            if (commentList != null && commentList.size() != 0) {
                                CommonLog.logDebug(this.getClass(), "1 执行updateBackground");
                                // Uses the time of the last loaded comment as the cursor, so the
                                // next page continues after it. With an empty list nothing is
                                // requested.
                                ReporterNetUtil.getHelpComments(handler, helpId, commentList.get(commentList.size() - 1).getCommentTime());
                            }
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    break;
                // On a detail load failure it hides the spinner and shows reload, whose listener
                // repeats the request.
                case 38:
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    rlLoading.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);
                    break;

                // 评论加载成功
                case 39: // 上拉加载更多评论
                    // Appends the page to commentList, which the adapter was given in case 37,
                    // then redraws.
                    if (commentList == null)
                        commentList = new ArrayList<>();
                    commentList.addAll((List<ReporterHelpDetail.CommentListEntity>) msg.obj);
                    helpAdapter.notifyDataSetChanged();
                    // scrollListBy exists only from API 19, so older devices skip this small nudge
                    // of 6 pixels.
                    if (Build.VERSION.SDK_INT >= 19)
                        lvCommentList.scrollListBy(6);
                    break;

                case 40:
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    break;

                // 对求助的某评论点击
                case 67:

                    // msg.obj carries the index chosen in the popup. -1 replies to the help; any
                    // other value is an index into commentList, as passed from the item click
                    // (position - 2).
                    int position = (Integer) msg.obj;
                    if (position == -1) {
                        openAddComment(null);
                    } else {
                        ReporterHelpDetail.CommentListEntity helpCommentEntity = commentList.get(position);
                        openAddComment(helpCommentEntity);
                    }

                    break;

                // On a successful up vote it marks both views selected, shows upCount + 1 and
                // blocks further votes.
                case 102:
                    AlertUtil.showShortToast(getString(R.string.zan_done));
                    tvZans.setSelected(true);
                    ivZan.setSelected(true);
                    upCount++;
                    tvZans.setText(String.valueOf(upCount));
                    canZan = false;
                    break;

                // The server says this user already voted, so it applies the same selected state
                // and block without changing the count.
                case 104:
                    tvZans.setSelected(true);
                    ivZan.setSelected(true);
                    canZan = false;
                    break;

                default:
                    break;
            }
        }
    };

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

            // 求助升级为事件查看详情
            case R.id.tv_help_become_event:
                // Passes the eventId saved in case 37.
                Intent intent = new Intent(this, ReporterEventDetailActivity.class);
                intent.putExtra("fromId", 1);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
                break;

            // 添加评论提示
            case R.id.rl_help_detail_guide_addComment:
                // Persisting false hides the overlay on later visits, since showHelpDetail reads
                // this key with a default of true.
                SharedPreferencesUtils.putBoolean(this,
                        "guide",
                        "addHelpComment", false);
                rlHelpDetailGuideAddComment.setVisibility(View.GONE);
                break;

            // 评论或发表评论
            case R.id.rl_help_detail_send:
                openAddComment(null);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_comment:
                openAddComment(null);
                break;


            case R.id.iv_favorite: // 收藏或取消收藏

                // Guests are sent to login instead.
                if (UserHelper.checkLogin(this)) {
                    // Falls back to the uid saved under "login"/"userUid" when showHelpDetail left
                    // it empty.
                    if (!CommonUtil.isNotEmpty(userUid)) {
                        userUid = SharedPreferencesUtils.getString2(this, "login", "userUid", "");
                    }
                    // The icon flips before the request so the tap feels immediate, and the
                    // callbacks revert it if the request fails.
                    if (isCollected) {
                        ivCollect.setImageResource(R.mipmap.btn_collect_disabled);
                        removeCollect();
                    } else {
                        ivCollect.setImageResource(R.mipmap.btn_collect_highlight);
                        addCollect();
                        AnimationUtil.scaleBounce(ivCollect, 1000);
                    }
                } else {
                    Intent intent2 = new Intent(getActivity2(), LoginActivity.class);
                    intent2.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent2);
                }
                break;

            case R.id.iv_share:
                // Needs a loaded help and a known id. The share picture is the first small
                // picture's path, or an empty string when there is none.
                if (helpId != 0 && helpEntity != null) {
                    CommonUsePopupWindow.getInstance(this)
                            .showShareMenu(rlTop, helpEntity.getShareUrl(), helpEntity.getTitle(),
                                    helpEntity.getHelpText(), helpEntity.getMobileHelpSmallPicture() != null
                                            && helpEntity.getMobileHelpSmallPicture().size() != 0 ? helpEntity.getMobileHelpSmallPicture().get(0).getImgPath() : ""
                                    , Constants.KitShareType.KIT_REPORTERHELP, getWindowManager());

                }
                break;

            case R.id.iv_reporter_detail_bottom_zan:
                if (canZan)
                    CommonNetUtil.postUp(handler, loginUid, upUrl);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the comment editor for the help, or as a reply when commentEntity is given; request
     * code 3 is what onActivityResult listens for. Does nothing before the detail has loaded.
     */
    private void openAddComment(ReporterHelpDetail.CommentListEntity commentEntity) {
        if (helpEntity != null) {
            // Status 2 with comments disabled gets its own message, and comments disabled in any
            // other status get the generic one.
            if (2 == helpEntity.getStatus() && helpEntity.isCommentDisabled()) {
                AlertUtil.showShortToast("求助已经完结，暂不接受回复");
            } else if (helpEntity.isCommentDisabled()) {
                AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
            } else {

                Intent intent2 = new Intent(getActivity2(), AddCommentWithPictureActivity.class);
                intent2.putExtra(AddCommentWithPictureActivity.commentTypeKey,
                        "AddHelpComment");
                // Covers a help id that is still 0 by reading it from the loaded detail.
                if (helpId == 0) {
                    helpId = helpDetail.getReporterHelp().getHelpId();
                }
                intent2.putExtra("helpId", helpId);

                if (commentEntity != null) {
                    intent2.putExtra("parentCommentId", commentEntity.getCommentId() + "");
                    intent2.putExtra("parentUserNickName", commentEntity.getCommentUserNickName());
                }
                startActivityForResult(intent2, 3);
            }
        }
    }

    HelpDetailAdapter helpAdapter;

    ImageView emptyFooterView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 3, from openAddComment, triggers the refetch; cancelled
        // editing changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    lvCommentList.scrollTo(0, 20);
                    ReporterNetUtil.postHelpDetail(handler, helpUrl, requestParams);
                    // The empty-list footer is dropped because a comment now exists. If the
                    // refetch still has none, case 37 adds a fresh one.
                    if (emptyFooterView != null && lvCommentList.getFooterViewsCount() > 0) {
                        lvCommentList.removeFooterView(emptyFooterView);
                    }
                    // Lets the list screen reload; the listener is set only on the FROM_LIST path.
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Callback implemented by the list screen so it can refresh after a comment is added here.
     */
    public interface OnRefreshHelpListCommentsListener {
        void onRefresh();
    }

    OnRefreshHelpListCommentsListener refreshListener;

    /**
     * Stores a single listener, so a later call replaces the earlier one.
     */
    public void setOnRefreshListener(OnRefreshHelpListCommentsListener refreshListener) {
        this.refreshListener = refreshListener;
    }

}
