/*
 * Shows one reporter event as a header above three tabbed pages, and lets the user collapse that
 * header, share the event and post comments. initData reads the event id from the launching Intent
 * and requests the detail. The handler then receives the result by message code: code 58 stores
 * the event, builds the pages and fills the titles. A click on the dropdown icon slides the
 * content between two positions using one measured height. The bottom bar opens a comment overlay,
 * where a post may carry a parent comment id set by the comment list through onCommentReply. A
 * successful post resets the overlay and refreshes the comment page.
 */
package com.dralelix.android.ycpai.activity.reporter;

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
import com.dralelix.android.ycpai.fragment.reporter.FragmentEventLiveTalkList;
import com.dralelix.android.ycpai.fragment.reporter.FragmentInteractionList;
import com.dralelix.android.ycpai.fragment.reporter.FragmentIntroduction;
import com.dralelix.android.ycpai.model.EventDetailData;
import com.dralelix.android.ycpai.model.EventLiveData;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.AnimationUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the comment fragment's listener so that the comment list can ask this activity to
 * open a reply.
 */
public class EventDetailForV030000Activity extends BaseActivity implements View.OnClickListener ,FragmentEventLiveTalkList.OnFragmentInteractionListener{
    //启动参数
    public static String EVENT_ID_KEY = "eventId";

    @Bind(R.id.iv_event_detail_title)
    ImageView ivTitleImg;
    @Bind(R.id.tv_event_detail_title)
    TextView tvTitle;//详情部分的title
    @Bind(R.id.rl_event_detail_main)
    RelativeLayout rlMain;
    @Bind(R.id.tl_event_detail)
    TabLayout tlDetail;
    @Bind(R.id.iv_event_detail_dropdown)
    ImageView ivDropdown;
    @Bind(R.id.vp_event_detail)
    ViewPager vpDetail;
    @Bind(R.id.rl_event_detail_root)
    RelativeLayout rlRoot;//根layout
    @Bind(R.id.rl_event_detail_content)
    RelativeLayout rlContent;//title以下部分的容器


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

    @Bind(R.id.tv_me_redpoint)
    TextView tvMeRedpoint;
    @Bind(R.id.btn_home)
    Button btnHome;
    @Bind(R.id.rl_main_title_container)
    RelativeLayout rlMainTitleContainer;

    @Bind(R.id.layout_event_detail_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_detail_bottom_addComment)
    TextView tvAddComment;
    @Bind(R.id.iv_detail_bottom_like)
    ImageView ivLike;
    @Bind(R.id.iv_detail_bottom_toComment)
    ImageView ivToComment;

    @Bind(R.id.et_addcomment)
    EditText etAddComment;
    @Bind(R.id.rl_event_detail_addComment)
    RelativeLayout rlAddComment;
    @Bind(R.id.rl_event_detail_background)
    RelativeLayout rlBackground;
    @Bind(R.id.rl_event_detail_share)
    RelativeLayout rlShare;

    private List<String> tabTitles;
    /**
     * Index order is fixed: 0 interaction, 1 comments, 2 introduction. Handler code 115 casts
     * index 1 to FragmentEventLiveTalkList, and tabTitles must follow the same order. The list
     * stays null until detail data arrives.
     */
    public List<Fragment> fragments;

    /**
     * 是否展开详情
     */
    private boolean detailsExpanded = true;
    /**
     * Becomes true after the first collapse has measured heightDelta; later collapses reuse that
     * value without measuring again.
     */
    boolean heightMeasured = false;
    /**
     * Distance rlContent moves: rlMain height minus rlTop height. With rlMain 800 px and rlTop 300
     * px it is 500, so collapsing moves the content up 500 and expanding moves it back down 500.
     */
    int heightDelta;
    //事件id
    private int eventId;
    //事件实体类
    EventDetailData.EventEntity event;
    //是否需要回到首页
    private boolean needToMainActivity;
    //弹出加载框
    LoadingDialog loadingDialog;
    //提交评论所需的父评论id以及被回复者的昵称
    String parentCommentId;
    /**
     * Nickname being replied to; when it is empty the overlay keeps a plain hint instead of
     * "回复<name>:".
     */
    private String replyToName;
    /**
     * Compared with the trimmed comment length: 500 characters pass and 501 are rejected.
     */
    private static int MAX_COMMENT_LENGTH = 500;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_detail_forv030000;
    }


    @Override
    public void initView(View view) {
        setStatusBarColor2();
        //隐藏标题栏左右的控件、top部分以及底部的评论和点赞图标，设置标题字号
        ivLeft.setVisibility(View.INVISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        // The top part starts hidden while detailsExpanded is true, so "expanded" here means the
        // content fills the screen and rlTop is not shown.
        rlTop.setVisibility(View.GONE);
        ivToComment.setVisibility(View.GONE);
        ivLike.setVisibility(View.INVISIBLE);
        tvMainTitle.setTextSize(16);
        //控件样式
        tvAddComment.setText("我要说两句...");
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        // A missing extra still leads to a request, with event id 0.
        eventId = getIntent().getIntExtra(EVENT_ID_KEY, 0);
        needToMainActivity = getIntent().getBooleanExtra("From_JpushList_NeedToMainActivity", false);
        initTabTitles();
        // The handler below treats code 58 as the detail data and code 59 as a failed request.
        ReporterNetUtil.getEventDetail(handler, eventId);
    }

    /**
     * These three titles must match the order of the fragments built in initFragments.
     */
    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.reporter_column_event));
        tabTitles.add(getString(R.string.live_column_talk));
        tabTitles.add(getString(R.string.live_column_summary));
    }

    /**
     * Requires event to be set already; the handler assigns it just before calling this method.
     */
    private void initFragments(EventDetailData eventDetailData) {
        fragments = new ArrayList<>();
        //互动fragment对象
        tlDetail.addTab(tlDetail.newTab());
        fragments.add(FragmentInteractionList.newInstance(eventDetailData));
        //评论fragment对象
        tlDetail.addTab(tlDetail.newTab());
        fragments.add(FragmentEventLiveTalkList.newInstance(eventId));
        //简介fragment对象
        tlDetail.addTab(tlDetail.newTab());
        // The introduction page takes a list holding one entry built from the event's author,
        // content, time and images, with null as the last argument.
        List<EventLiveData> introList = new ArrayList<>();
        introList.add(new EventLiveData(event.getUserName(), event.getUserAvatar(), event.getUtName(), event.getUtColor(),
                event.getContent(), event.getPublishTime(), event.getImgList(), null));
        // The cast works because ArrayList implements Serializable.
        fragments.add(FragmentIntroduction.newInstance((Serializable) introList));

        ColumnPagerAdapter adapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpDetail.setAdapter(adapter);
        // Three pages with a limit of 3 keeps every page's fragment alive, so the comment page at
        // index 1 still exists when it is refreshed after a post.
        vpDetail.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs from the adapter, so the tabs added above are
        // replaced by the adapter's pages.
        tlDetail.setupWithViewPager(vpDetail);
    }

    @Override
    public void initListeners() {
    }


    @Override
    public void initOthers() {
        if (needToMainActivity)
            startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; the switch below only acts on this
        // activity's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_event_detail_dropdown:
                //点击底部的下拉图标
                if (detailsExpanded) {
                    //收起操作
                    CommonLog.logDebug(getClass(), "收起");
                    ivDropdown.setImageResource(R.mipmap.icon_expand_details);
                    // rlTop must be visible before it can be measured, because while it is GONE
                    // its height is 0.
                    rlTop.setVisibility(View.VISIBLE);
                    // 该监听在下一次绘制前回调一次后即移除，只在第一次测量出高度后执行收起
                    rlTop.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // The listener removes itself, so each click adds a listener
                                    // that runs once on the next draw.
                                    rlTop.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // Only the first collapse measures and then collapses from
                                    // inside the listener. On later clicks heightMeasured is
                                    // already true, so the listener does nothing and the check
                                    // below collapses at once, with no double call.
                                    if (!heightMeasured) {
                                        heightDelta = rlMain.getHeight() - rlTop.getHeight();// 由父类布局减内容布局，得到由内容到父类底部的距离
                                        CommonLog.logDebug(getClass(), "rlLiveDetailMain.getHeight():" + rlMain.getHeight());
                                        CommonLog.logDebug(getClass(), "rlLiveDetailTop.getHeight():" + rlTop.getHeight());
                                        CommonLog.logDebug(getClass(), "heightDelta:" + heightDelta);
                                        heightMeasured = true;// 标志已经初始化完成

                                        collapseDetails();
                                    }
                                    // Returning true lets the pending draw go ahead.
                                    return true;
                                }
                            });
                    if (heightMeasured) {
                        collapseDetails();
                    }
                } else {
                    CommonLog.logDebug(getClass(), "展开");
                    ivDropdown.setImageResource(R.mipmap.icon_hide_details);
                    rlTop.setVisibility(View.GONE);
                    Animation documentAnim = AnimationUtil.translateView(rlContent, 0, 0, 0, 1.0f * heightDelta, 500, true);
                    // Passes +heightDelta, which undoes the -heightDelta passed by
                    // collapseDetails, so the margin returns to where it started.
                    AnimationUtil.offsetTopMarginOnEnd(rlContent, documentAnim, heightDelta);
                    detailsExpanded = true;
                }
                break;
            case R.id.rl_event_detail_background:
                //点击评论layout时的背景
                InputUtil.hideKeyboard(etAddComment);
                // Closing the overlay also drops any reply target, so the next time it opens it is
                // for a top-level comment.
                rlBackground.setVisibility(View.GONE);
                rlAddComment.setVisibility(View.INVISIBLE);
                rlShare.setVisibility(View.VISIBLE);
                etAddComment.setText("");
                etAddComment.setHint("评论在150字内");
                replyToName = "";
                parentCommentId = null;
                break;
            case R.id.iv_detail_bottom_back:
                //点击底部返回图标
                finish();
                break;
            case R.id.iv_comment_sendcomment:
                // The text is trimmed, so input made only of spaces counts as empty.
                String commentContent = etAddComment.getText().toString().trim();
                // Checks run in order: login, then empty text, then length, then whether
                // commenting is disabled. Only when all pass is a request sent.
                if (UserHelper.checkLogin(this)) {
                    if (!CommonUtil.isNotEmpty(commentContent)) {
                        AlertUtil.showShortToast("请写下您的评论");
                    } else if (commentContent.length() > MAX_COMMENT_LENGTH) {
                        AlertUtil.showShortToast("内容在" + MAX_COMMENT_LENGTH + "字内");
                    } else {
                        if (UserHelper.isCommentDisabled(this)) {
                            AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                        } else {
                            // The dialog cannot be cancelled; handler codes 115 and 116 dismiss
                            // it.
                            loadingDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                            InputUtil.hideKeyboard(etAddComment);
                            Map<String, String> paraMap = new HashMap<>();
                            paraMap.put("eventId", "" + eventId);
                            // A null value here marks a top-level comment; onCommentReply sets an
                            // id for a reply.
                            paraMap.put("parentCommentId", parentCommentId);
                            paraMap.put("token", UserHelper.getUserUid(getActivity2(), true));
                            paraMap.put("commentText", commentContent);
                            // The path contains the event id; the handler reads code 115 as
                            // success and 116 as failure.
                            CommonNetUtil.post(handler, "/v030001/events/" + eventId + "/comments/add", paraMap);
                        }
                    }
                } else {
                    // to login activity
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent);
                }
                break;
            case R.id.tv_detail_bottom_addComment:
                //评论layout,点击全局评论时
                etAddComment.setFocusable(true);
                etAddComment.setFocusableInTouchMode(true);
                etAddComment.requestFocus();
                InputUtil.showKeyboard(etAddComment);
                rlBackground.setVisibility(View.VISIBLE);
                rlAddComment.setVisibility(View.VISIBLE);
                rlShare.setVisibility(View.INVISIBLE);
                //回复评论时
                if (CommonUtil.isNotEmpty(replyToName)) {
                    etAddComment.setHint("回复" + replyToName + ":");
                }
                break;
            case R.id.iv_detail_bottom_share:
                //点击底部的分享图标
                if (event != null) {
                    CommonUsePopupWindow
                            .getInstance(this)
                            .showShareMenu(rlRoot, event.getShareUrl(), event.getTitle(), event.getContent(),
                                    event.getTitleImg() == null ? "" : event.getTitleImg().getSmallUrl(), Constants.KitShareType.KIT_REPORTEREVENT, getWindowManager());
                }
                break;
        }
    }

    /**
     * 回复一条评论
     */
    @Override
    public void onCommentReply(String parentCommentId, String replyName) {
        // The reply target is stored before the click below, because the click's branch reads
        // replyToName to build the hint.
        this.parentCommentId = parentCommentId;
        this.replyToName = replyName;
        // 弹出评论输入框
        tvAddComment.performClick();
    }

    //收起详情
    final void collapseDetails() {
        // Slides rlTop in from one full height above its place over 300 ms, while rlContent moves
        // up by heightDelta over 500 ms. heightDelta must already be measured.
        AnimationUtil.translateView(rlTop, 0, 0, -1.0f * rlTop.getHeight(), 0, 300, false);
        Animation documentAnim = AnimationUtil.translateView(rlContent, 0, 0, 0, -1.0f * heightDelta, 500, true);
        AnimationUtil.offsetTopMarginOnEnd(rlContent, documentAnim, -heightDelta);
        detailsExpanded = false;
    }

    /**
     * Created without a Looper, this handler runs messages on the thread that built the activity,
     * so the view updates below happen on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //请求成功，并返回详情数据
                case 58:
                    // For code 58, msg.obj must be an EventDetailData; any other type fails at
                    // this cast.
                    EventDetailData eventDetailData = (EventDetailData) msg.obj;
                    // event is assigned before initFragments, because that method reads it to
                    // build the introduction page.
                    event = eventDetailData.getEvent();
                    //初始化每个部分中的fragment以及tabtitle
                    initFragments(eventDetailData);
                    tvMainTitle.setText(event.getTitle());
                    if (event.getTitleImg() != null) {
                        MApplication.getImageLoader().displayImage(event.getTitleImg().getBigUrl(), ivTitleImg);
                    }
                    tvTitle.setText(event.getTitle());
                    break;
                case 59:
                    //请求失败
                    AlertUtil.showShortToast(getString(R.string.commit_disable));
                    break;
                //评论提交成功
                case 115:
                    // The null check covers a 115 message that arrives when no post in this
                    // activity created a dialog.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.commit_comment_success));
                    InputUtil.hideKeyboard(etAddComment);
                    rlBackground.setVisibility(View.GONE);
                    rlAddComment.setVisibility(View.INVISIBLE);
                    rlShare.setVisibility(View.VISIBLE);
                    etAddComment.setText("");
                    etAddComment.setHint("评论在150字内");
                    replyToName = "";
                    // Same reset as a tap on the background, so the next comment starts as a
                    // top-level comment.
                    parentCommentId = null;
                    // 刷新评论
                    if (fragments != null && fragments.get(1) != null)
                        ((FragmentEventLiveTalkList) fragments.get(1)).refreshData();
                    break;
                case 116:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.commit_disable));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 only writes a log line; other results are ignored.
        if (resultCode == RESULT_OK) {
            //发表评论
            if (requestCode == 4) {
                CommonLog.logDebug(getClass(), "onActivityResult:评论发表成功");
            }
        }
    }
}
