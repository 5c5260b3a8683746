/*
 * Shows one live event. It reads the live id from the launching Intent, asks LiveNetUtil for the
 * details, and when the Handler receives them it builds three ViewPager pages (live list, talk
 * list, introduction) under a TabLayout and fills in the title views. A dropdown button slides a
 * top detail bar in and out, moving the content area by a height measured once on the first draw.
 * A bottom bar opens a comment box, which can also be opened from the talk list to reply to one
 * comment; sending posts the comment through CommonNetUtil. The Handler's reply codes then close
 * the loading dialog, reset the box and refresh the talk list. The reply state (parentCommentId,
 * replyUserName) is shared by onCommentReply, the click handler and the Handler, and is cleared
 * whenever the box closes.
 */
package com.dralelix.android.ycpai.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.ColumnPagerAdapter;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.fragment.live.FragmentLiveList;
import com.dralelix.android.ycpai.fragment.reporter.FragmentEventLiveTalkList;
import com.dralelix.android.ycpai.fragment.reporter.FragmentIntroduction;
import com.dralelix.android.ycpai.model.EventLiveData;
import com.dralelix.android.ycpai.model.LiveDetailData;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.AnimationUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.LiveNetUtil;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播详情
 */
public class LiveDetailActivity extends BaseActivity implements View.OnClickListener, FragmentEventLiveTalkList.OnFragmentInteractionListener {
    /**
     * Compared against the length of the trimmed comment when sending; text of 501 characters is
     * refused with a toast built from this same value.
     */
    private static int maxCommentLength = 500; // 评论最多字数
    // 标题栏
    @Bind(R.id.btn_home)
    Button btnHome;
    @Bind(value = R.id.rl_main_title_container)
    RelativeLayout rlMainTitleContainer;

    // 背景
    @Bind(value = R.id.rl_live_detail_background)
    RelativeLayout rlBackground;

    @Bind(value = R.id.layout_live_detail_top)
    RelativeLayout rlLiveDetailTop;
    @Bind(value = R.id.iv_live_detail_title)
    ImageView ivTitleImg;
    @Bind(value = R.id.tv_live_detail_title)
    TextView tvTitle;
    @Bind(value = R.id.rl_live_detail_main)
    RelativeLayout rlLiveDetailMain;
    @Bind(value = R.id.tl_live_detail)
    TabLayout tlLiveDetail;
    @Bind(value = R.id.iv_live_detail_dropdown)
    ImageView ivDropdown;
    @Bind(value = R.id.vp_live_detail)
    ViewPager vpLiveDetail;
    @Bind(value = R.id.rl_live_detail_root)
    RelativeLayout rlRoot;
    @Bind(value = R.id.rl_live_detail_content)
    RelativeLayout rlContent;

    // 直播详情顶部是否处于展开状态
    private boolean detailsExpanded = true;

    // 标题栏
    @Bind(value = R.id.iv_left)
    ImageView ivLeft;
    @Bind(value = R.id.tv_left)
    TextView tvLeft;
    @Bind(value = R.id.pb_left)
    ProgressBar pbLeft;
    @Bind(value = R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(value = R.id.iv_right)
    ImageView ivRight;
    @Bind(value = R.id.tv_me_redpoint)
    TextView tvMeRedpoint;

    // 底部操作栏
    @Bind(value = R.id.iv_detail_bottom_back)
    ImageView ivBack;
    @Bind(value = R.id.tv_detail_bottom_addComment)
    TextView tvAddComment;
    @Bind(value = R.id.iv_detail_bottom_like)
    ImageView ivLike;
    @Bind(value = R.id.tv_like_count)
    TextView tvLikeCount;
    @Bind(value = R.id.iv_detail_bottom_toComment)
    ImageView ivToComment;
    @Bind(value = R.id.tv_detail_bottom_comments)
    TextView tvComments;
    @Bind(value = R.id.iv_detail_bottom_share)
    ImageView ivShare;
    @Bind(value = R.id.view_addcomment_line)
    View viewAddcommentLine;
    @Bind(value = R.id.et_addcomment)
    EditText etAddComment;
    @Bind(value = R.id.iv_comment_sendcomment)
    ImageView ivSendComment;
    @Bind(value = R.id.rl_live_detail_share)
    RelativeLayout rlShare;
    @Bind(value = R.id.rl_live_detail_addComment)
    RelativeLayout rlAddComment;

    /**
     * Filled in loadLiveDetail in tab order, so index 1 is the FragmentEventLiveTalkList that the
     * comment-success case refreshes. It stays null until the detail response arrives.
     */
    public List<Fragment> fragments;
    /**
     * Read from the "liveId" Intent extra, falling back to 0 when it is absent. It is used both to
     * load the details and as the eventId when posting a comment.
     */
    private int liveId; //直播id
    /**
     * When true, initOthers starts MainActivity.
     */
    private boolean fromJpushList;
    /**
     * Non-empty only after onCommentReply. It builds the reply hint and is reset to an empty
     * string whenever the comment box closes.
     */
    private String replyUserName; //评论回复的名字
    private List<String> columnTitles;
    /**
     * Created anew for each send, so that Handler cases 115 and 116 can dismiss it.
     */
    LoadingDialog loadingDialog;
    /**
     * Height of rlLiveDetailMain minus rlLiveDetailTop, measured on the first draw. The content
     * moves up by it when the bar slides in and down by it when the bar slides out; for example,
     * heights of 600 and 200 give 400.
     */
    int heightDelta;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    public void initView(View view) {

        setStatusBarColor2();

        ivLeft.setVisibility(View.INVISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        // The top bar starts GONE even though detailsExpanded starts true. The first dropdown
        // click makes it visible, measures it and then slides it in through collapseTopBar.
        rlLiveDetailTop.setVisibility(View.GONE);

        ivToComment.setVisibility(View.GONE);
        ivLike.setVisibility(View.INVISIBLE);
        tvMainTitle.setTextSize(16);

        tvAddComment.setText("我要说两句...");
    }

    @Override
    public void initData(Context context, Bundle bundle) {
        liveId = getIntent().getIntExtra("liveId", 0);
        fromJpushList = getIntent().getBooleanExtra("From_JpushList_NeedToMainActivity", false);

        initColumnTitles();

        // The result comes back through handler, whose case 117 expects a LiveDetailData in
        // msg.obj.
        LiveNetUtil.loadLiveDetail(handler, liveId);
    }

    /**
     * The titles must follow the same order as the fragments built in loadLiveDetail, because both
     * lists are handed to ColumnPagerAdapter side by side.
     */
    private void initColumnTitles() {
        columnTitles = new ArrayList<>();
        columnTitles.add(getString(R.string.live_column_live));
        columnTitles.add(getString(R.string.live_column_talk));
        columnTitles.add(getString(R.string.live_column_summary));
    }

    /**
     * Called from handler case 117 once the details arrive. It creates the three tabs and pages in
     * a fixed order: live list, talk list, introduction.
     */
    private void loadLiveDetail(LiveDetailData data) {
        LiveDetailData.LiveEntity live = data.getLive();

        fragments = new ArrayList<>();

        // 直播列表
        tlLiveDetail.addTab(tlLiveDetail.newTab());
        // The live list page receives the refresh interval taken from the response along with the
        // live id.
        fragments.add(FragmentLiveList.newInstance(liveId, data.getRefreshInterval()));

        // 直播互动
        tlLiveDetail.addTab(tlLiveDetail.newTab());
        fragments.add(FragmentEventLiveTalkList.newInstance(liveId));

        // 直播简介
        tlLiveDetail.addTab(tlLiveDetail.newTab());
        List<EventLiveData> datas = new ArrayList<>();
        // The introduction page reuses EventLiveData, wrapping the live's author, avatar, content,
        // publish time and images into a one-element list; the arguments passed as null are left
        // unset.
        EventLiveData liveData = new EventLiveData(live.getUserName(), live.getUserAvatar(), null, null, live.getContent(), live.getPublishTime(), live.getImgList(), null);
        datas.add(liveData);
        fragments.add(FragmentIntroduction.newInstance((Serializable) datas));

        ColumnPagerAdapter adapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragments, columnTitles);
        vpLiveDetail.setAdapter(adapter);
        // A limit of 3 keeps up to three pages on each side of the current one, so with only three
        // pages none of them is destroyed when switching tabs.
        vpLiveDetail.setOffscreenPageLimit(3);
        // Links the tabs to the pager, so picking a tab changes the page and swiping moves the tab
        // selection.
        tlLiveDetail.setupWithViewPager(vpLiveDetail);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_live_detail_dropdown:
                // When detailsExpanded is true, this branch shows the top bar and slides it in;
                // the else branch slides it back out.
                if (detailsExpanded) { //折叠
                    CommonLog.logDebug(getClass(), "收起");
                    ivDropdown.setImageResource(R.mipmap.icon_expand_details);
                    rlLiveDetailTop.setVisibility(View.VISIBLE);

                    // 重新渲染完成之后才能getHeight(), 在此计算布局间隔高度
                    rlLiveDetailTop.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {

                                @Override
                                public boolean onPreDraw() {
                                    // Waits for the first draw because a view that was GONE has
                                    // never been laid out, so its height would read 0 before then.
                                    // heightComputed limits the measurement, and the slide it
                                    // triggers, to the first such pass.
                                    if (!heightComputed) {
                                        heightDelta = (rlLiveDetailMain.getHeight() - rlLiveDetailTop.getHeight());
                                        CommonLog.logDebug(getClass(), "rlLiveDetailMain.getHeight():" + rlLiveDetailMain.getHeight());
                                        CommonLog.logDebug(getClass(), "rlLiveDetailTop.getHeight():" + rlLiveDetailTop.getHeight());
                                        CommonLog.logDebug(getClass(), "heightDelta:" + heightDelta);
                                        heightComputed = true;
                                        collapseTopBar();
                                    }

                                    // The listener removes itself after its first call whether or
                                    // not it measured, so each later click adds a fresh listener
                                    // that only removes itself.
                                    rlLiveDetailTop.getViewTreeObserver().removeOnPreDrawListener(this);
                                    return true;
                                }
                            }
                    );

                    // On later clicks the height is already known, so the slide starts at once
                    // instead of waiting for the listener.
                    if (heightComputed) {
                        collapseTopBar();
                    }

                } else {
                    CommonLog.logDebug(getClass(), "展开");
                    ivDropdown.setImageResource(R.mipmap.icon_hide_details);
                    // Reverses collapseTopBar: the top bar moves up by its own height and the
                    // content moves down by heightDelta, with offsetTopMarginOnEnd given
                    // +heightDelta for when the animation ends.
                    AnimationUtil.translateView(rlLiveDetailTop, 0, 0, 0, -rlLiveDetailTop.getHeight() * 1F, 300, true);
                    Animation anim = AnimationUtil.translateView(rlContent, 0, 0, 0, heightDelta * 1F, 500, true);
                    AnimationUtil.offsetTopMarginOnEnd(rlContent, anim, heightDelta);

                    detailsExpanded = true;
                }
                break;
            case R.id.iv_detail_bottom_back: // 返回
                this.finish();
                break;

            case R.id.rl_live_detail_background: //隐藏回复输入框
                // Tapping the background layer closes the comment box with the same reset steps as
                // the 115 success case, including dropping any reply target so the next comment is
                // top-level.
                InputUtil.hideKeyboard(etAddComment);
                rlBackground.setVisibility(View.GONE);
                rlAddComment.setVisibility(View.INVISIBLE);
                rlShare.setVisibility(View.VISIBLE);
                etAddComment.setText("");
                etAddComment.setHint("评论在150字内");
                replyUserName = "";
                parentCommentId = null;
                break;

            case R.id.tv_detail_bottom_addComment: //显示回复输入框
                // Focusability is turned on first because requestFocus does nothing on a view that
                // is not focusable.
                etAddComment.setFocusable(true);
                etAddComment.setFocusableInTouchMode(true);
                etAddComment.requestFocus();
                InputUtil.showKeyboard(etAddComment);
                rlBackground.setVisibility(View.VISIBLE);
                rlAddComment.setVisibility(View.VISIBLE);
                rlShare.setVisibility(View.INVISIBLE);
                // Only a reply target set by onCommentReply changes the hint; otherwise the hint
                // left by the last reset stays.
                if (CommonUtil.isNotEmpty(replyUserName)) {
                    etAddComment.setHint("回复" + replyUserName + ":");
                }
                break;

            case R.id.iv_detail_bottom_share:
                // liveEntity stays null until case 117, so taps before the details load do
                // nothing.
                if (liveEntity != null) {
                    CommonUsePopupWindow.getInstance(this).showShareMenu(rlShare, liveEntity.getShareUrl(), liveEntity.getTitle(), liveEntity.getContent(), liveEntity.getTitleImg().getSmallUrl(), Constants.KitShareType.KIT_REPORTEREVENT, getWindowManager());
                }
                break;

            case R.id.iv_comment_sendcomment: //发送回复
                String comment = etAddComment.getText().toString().trim();
                // A user who is not logged in is sent to LoginActivity in login mode instead; the
                // typed text stays in the box.
                if (UserHelper.checkLogin(this)) {
                    if (CommonUtil.isNotEmpty(comment)) {
                        if (comment.length() <= maxCommentLength) {

                            // This is checked only after the empty and length checks, so a user
                            // with comments disabled who enters valid text gets this toast and no
                            // request is sent.
                            if (UserHelper.isCommentDisabled(this)) {
                                AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                                return;
                            }

                            // Made non-cancelable so the user cannot dismiss it while waiting;
                            // only handler cases 115 and 116 dismiss it.
                            loadingDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();

                            InputUtil.hideKeyboard(etAddComment);


                            Map<String, String> params = new HashMap<String, String>();    //请求参数
                            params.put("eventId", liveId + "");
                            // Null when the comment is not a reply; the HashMap still holds the
                            // key, with a null value.
                            params.put("parentCommentId", parentCommentId);
                            params.put("token", UserHelper.getUserUid(getActivity2(), true));
                            params.put("commentText", comment);
                            CommonNetUtil.post(handler, "/v010200/event/comment/add.do", params);
                        } else {
                            AlertUtil.showShortToast("内容在" + maxCommentLength + "字内");
                        }
                    } else {
                        AlertUtil.showShortToast("请写下您的评论");
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent);
                }
        }


    }

    /**
     * Created while the activity is built, so messages are handled on that thread. Only the codes
     * 117, 115 and 116 are acted on; any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 117: //直播详情加载完成
                    LiveDetailData data = (LiveDetailData) msg.obj;
                    // Stored for the share button and for the title views filled just below.
                    liveEntity = data.getLive();
                    loadLiveDetail(data);

                    // 标题栏
                    tvMainTitle.setText(liveEntity.getTitle());
                    // 置顶直播
                    MApplication.getImageLoader().displayImage(liveEntity.getTitleImg().getBigUrl(), ivTitleImg);
                    tvTitle.setText(liveEntity.getTitle());
                    break;
                case 115: //评论提交成功，刷新互动列表
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.commit_comment_success));

                    // The same reset steps as tapping the background: the box closes, the text and
                    // hint are restored and the reply target is cleared.
                    InputUtil.hideKeyboard(etAddComment);
                    rlBackground.setVisibility(View.GONE);
                    rlAddComment.setVisibility(View.INVISIBLE);
                    rlShare.setVisibility(View.VISIBLE);
                    etAddComment.setText("");
                    etAddComment.setHint("评论在150字内");
                    replyUserName = "";
                    parentCommentId = null;

                    // fragments is null until case 117, so a success that arrives earlier skips
                    // the refresh. Index 1 is the talk list page created in loadLiveDetail.
                    if (fragments != null) {
                        if (fragments != null && fragments.get(1) != null) {
                            ((FragmentEventLiveTalkList) fragments.get(1)).refreshData();
                        }
                    }
                    break;
                case 116: //屏蔽了，不能评论活动
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Unlike 115, this case only dismisses the dialog and shows a toast; the box
                    // stays open with the text still in it.
                    AlertUtil.showShortToast(getString(R.string.commit_disable));
                    break;

            }
        }
    };

    LiveDetailData.LiveEntity liveEntity;

    // 顶部详情滑入，内容区域上移布局间隔高度

    final void collapseTopBar() {
        // The top bar starts one bar-height above its place and moves down into it, while the
        // content rises by heightDelta. offsetTopMarginOnEnd receives -heightDelta to match; with
        // heightDelta 400, the content moves up 400.
        AnimationUtil.translateView(rlLiveDetailTop, 0, 0, -rlLiveDetailTop.getHeight() * 1F, 0, 300, false);
        Animation anim = AnimationUtil.translateView(rlContent, 0, 0, 0, -heightDelta * 1F, 500, true);
        AnimationUtil.offsetTopMarginOnEnd(rlContent, anim, -heightDelta);
        // Makes the next dropdown click take the else branch in onClick.
        detailsExpanded = false;
    }

    // 防止重复计算重叠高度
    boolean heightComputed = false;

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {
        if (fromJpushList) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Drops every message and callback queued on handler at this point.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Id of the comment being replied to, set in onCommentReply and sent as parentCommentId. It is
     * null for a top-level comment and reset to null whenever the box closes.
     */
    String parentCommentId;

    @Override
    public void onCommentReply(String commentId, String replyUserName) { //点击评论列表中的回复，回复某条评论
        this.parentCommentId = commentId;
        this.replyUserName = replyUserName;
        // Fires tvAddComment's click, so the tv_detail_bottom_addComment branch of onClick opens
        // the box with a hint built from the name just stored.
        tvAddComment.performClick();
    }

}
