/*
 * Shows one reporter-help report: a header image, a pager holding the report page and, unless
 * markStatus is 2, a comment page, plus comment, share, invite and submission buttons.
 * initWithArguments reads the passed report or its id. initData registers with EventBus, creates
 * the presenters and requests the detail. The presenter answers through showReportDetail, which
 * rebuilds report from the response and then builds the pager and the tab indicator.
 * refreashHeadAndButton, an EventBus subscriber, loads the header image and chooses the floating
 * button from who is viewing, while report, markStatus and bottomButtonType carry state between
 * these steps and the click handlers.
 */
package com.galvovex.product.reportergang.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.LiveCommentListFragment;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.presenter.ReportListPresenterImpl;
import com.galvovex.product.reportergang.view.ReportDetailView;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.view.ColoredTitleView;
import com.galvovex.product.welcome.beans.ConfigResponse;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for ReportListPresenterImpl through ReportDetailView, and receives file taps
 * from UserReportFragment through onReportFileClick.
 */
public class UserReportDetailActivity extends CommentBaseActivity implements UserReportFragment.OnReportFileClickListener,
        ReportDetailView {
    private String TAG = UserReportDetailActivity.class.getSimpleName();

    @Bind(R.id.title_tv)
    TextView title;

    @Bind(R.id.image)
    ImageView imageView;

    @Bind(R.id.split)
    View split;

    @Bind(R.id.report_viewPager)
    ViewPager mViewPager;

    @Bind(R.id.see_list_item_detail_footer2)
    LinearLayout commentlayout2;

    @Bind(R.id.see_list_item_detail_comment_list2)
    ImageView commentListLayout2;

    @Bind(R.id.tablayout)
    MagicIndicator mTablayout;
    @Bind(R.id.baoliao_floatbutton)
    ImageView floatButton;

    @Bind(R.id.invotation_btn)
    View invotation;

    @Bind(R.id.invotation_btn2)
    View invotation2;

    @Bind(R.id.tab_parent_layout)
    FrameLayout tabParentLayout;

    @Bind(R.id.user_report_detail_help_image)
    ImageView helpImageView;

    @Bind(R.id.user_report_detail_layout)
    LinearLayout userReportlayout;

    @Bind(R.id.user_report_detail_empty)
    ImageView emptyView;

    private ArrayList<Fragment> fragments;

    private CommonNavigator commonNavigator;

    /**
     * Set from the Iscomment argument; when true, the pager opens on its second page, but only the
     * first time the indicator is built.
     */
    private boolean showComment;
    private FragmentPagerAdapter pagerAdapter;
    ReporterGangListBean report;//客户端传入的记者帮信息
    /**
     * Copied from the report; a value of 2 gives a single page and hides the header image and
     * tabs, and any other value shows both pages.
     */
    private int markStatus;
    private String auditType = "";
    /**
     * Read from the site's discuss config in initData; when true, the comment button opens the
     * input without checking login.
     */
    private boolean showAnonymous = false;
    /**
     * -1 means no id was passed; initData loads by id only when report is null and this is not -1.
     */
    private int reportFileId = -1;

    /**
     * Chooses the type sent by the floating button: bcbl maps to 1, xcqk to 2 and fbyj to 3. bcbl
     * is the default until refreashHeadAndButton changes it.
     */
    private String bottomButtonType = "bcbl";

    /**
     * Stays 0 until the help overlay is shown, then moves through 2, 3 and 4 as the user taps
     * through helpImages.
     */
    private int helpStep = 0;

    /**
     * Holds the per-site flag that decides whether the help overlay appears.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.instace);

    private int[] helpImages = {R.drawable.intro_userreport1, R.drawable.intro_userreport2,
            R.drawable.intro_userreport3};

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "记者帮";
    }

    /**
     * All four bound ids arrive here. The comment and comment-list cases do nothing while report
     * is still null. Share does its own null check in showToast, and the float button sends a
     * logged-out user to login before it looks at report.
     */
    @OnClick({R.id.see_list_item_detail_comment_list2, R.id.see_list_item_detail_share2, R.id.see_list_item_detail_comment2,R.id.baoliao_floatbutton})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.see_list_item_detail_comment2://弹出评论框
                if (report == null) {
                    break;
                }
                // When anonymous commenting is enabled, the input opens without a login; otherwise
                // a logged-out user is sent to NewLoginActivity instead.
                if (showAnonymous) {
                    // showCommentInput stores the comment arguments through setArguments before
                    // the inherited bottom sheet is initialised and shown.
                    showCommentInput();
                    initBottomSheet(false);
                    dialog.show();
                    return;
                }
                if (!ReaderApplication.isLoggedIn) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    showCommentInput();
                    initBottomSheet(false);
                    dialog.show();
                }
                break;
            case R.id.see_list_item_detail_comment_list2://查看评论列表
                if (report == null) {
                    break;
                }
                // Opens the comment list as a ColumnFragmentActivity column with style 2360001,
                // keyed by the report's file id; the extras match those given to the in-page
                // comment fragment in initViewPager.
                Intent intent = new Intent(context, ColumnFragmentActivity.class);
                Bundle bundle = new Bundle();
                Column column = new Column();
                column.setColumnStyle(2360001);
                column.setColumnName("");
                bundle.putSerializable("column", column);
                bundle.putBoolean("showSubmitFrame", true);
                bundle.putBoolean("canReply", false);
                bundle.putInt("newsid", report.getFileId());
                bundle.putInt("source", 8);
                bundle.putString("sourceType", "8");
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.see_list_item_detail_share2://分享
                share();
                break;
            case R.id.baoliao_floatbutton://爆款报料
                if (!ReaderApplication.isLoggedIn) {
                    Intent intent2 = new Intent();
                    intent2.setClass(context, NewLoginActivity.class);
                    startActivity(intent2);
                } else if (report != null) {
                    // Maps bottomButtonType to a type and falls back to 1 for an unknown value;
                    // for example, fbyj gives type 3, so ReporterHelpSubmitActivity starts with 3
                    // and the file id.
                    int type=1;
                    if(bottomButtonType.equals("bcbl")){
                        type=1;
                    }else if(bottomButtonType.equals("fbyj")){
                        type=3;
                    }else if(bottomButtonType.equals("xcqk")){
                        type=2;
                    }

                    ReporterHelpSubmitActivity.startWithType(context, type, report.getFileId());
                }
                break;
        }
    }

    @Override
    protected void initData() {

        // Pairs with the unregister in onDestroy, and lets refreashHeadAndButton receive
        // ReportDetailBean events while the screen exists.
        EventBus.getDefault().register(this);
        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        // Without a site config or its discuss section, showAnonymous stays false, so commenting
        // then needs a login.
        if (app.siteConfig != null) {
            ConfigResponse.Discuss discuss = app.siteConfig.getDiscuss();
            if (discuss != null) {
                auditType = discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }

        }
        // reportPresenter must exist before loadReportDetail is called below; its answer returns
        // through showReportDetail on this activity.
        reportPresenter = new ReportListPresenterImpl(context, this, app, null);
        reportPresenter.attachView(this);//注入提示View
        this.presenter = new CommentPresenter2(this, this.app);
        showHelpImage();

        // With a passed report, the title and visibilities are set at once from its own
        // markStatus, then set again in bindReportDetail once the detail arrives.
        if (report!= null) {//能获取到上个界面传入的记者帮的信息
            this.title.setText(report.getTitle());
            markStatus = report.getMarkStatus();
           reportPresenter.loadReportDetail(report.getFileId());//加载记者帮详情
            if (markStatus != 2) {
                imageView.setVisibility(View.VISIBLE);
                split.setVisibility(View.VISIBLE);
                tabParentLayout.setVisibility(View.VISIBLE);
                mTablayout.setVisibility(View.VISIBLE);
                // invotation2 is only hidden here; refreashHeadAndButton shows it for the
                // publisher when markStatus is 2.
                invotation2.setVisibility(View.GONE);
                commentListLayout2.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                split.setVisibility(View.GONE);
                tabParentLayout.setVisibility(View.GONE);
                mTablayout.setVisibility(View.GONE);
                commentListLayout2.setVisibility(View.VISIBLE);
            }
        } else {//未获取到记者帮的信息，根据传入阅读的记者帮文件的ID查找记者帮文件
            // With neither a report nor an id, nothing is requested and the screen keeps its
            // layout defaults.
            if (reportFileId != -1)
                reportPresenter.loadReportDetail(reportFileId);//加载记者帮详情
        }
    }

    /**
     * 步骤：
     * 1，通过fragments.add将要绑定的fragment加入到集合中
     * 2，this.pagerAdapter = new FragmentPagerAdapter()中的3个方法：1，获取页卡数量。 2，获取某个页卡中的数据内容是什么。 3，获取某个页卡的标题之类的。
     */
    private void initViewPager() {
        // Called from bindReportDetail after fillReporterBean, so report is non-null here; each
        // call creates new fragments and a new adapter.
        fragments = new ArrayList();
        Fragment fragment1 = new UserReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("reporter_bean", report);
        fragment1.setArguments(bundle);

        Fragment fragment2 = new LiveCommentListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("showSubmitFrame", true);
        bundle1.putBoolean("canReply", false);
        bundle1.putInt("newsid", report.getFileId());
        bundle1.putInt("source", 8);
        bundle1.putString("sourceType", "8");
        bundle1.putInt("type", 0);
        fragment2.setArguments(bundle1);
        fragments.add(fragment1);
        // The comment fragment is always built but added only when markStatus is not 2, so
        // fragments.size() equals getCount: 1 when markStatus is 2, otherwise 2.
        if (markStatus != 2) {
            fragments.add(fragment2);
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {//创建view页卡展示模式。以及其内容
            @Override
            public int getCount() {//获取页卡数量
                return markStatus == 2 ? 1 : 2;
            }

            @Override
            public Fragment getItem(int position) {//获取某个页面的fragment模式内容是什么
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {//获取某个页面的标题
                // Index 0 gets the report page title and any other index gets the comment page
                // title.
                return position == 0 ? "爆料跟进中" : "聊两句";
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // initIndicator reads page titles from pagerAdapter, so the adapter has to be set before
        // this call.
        initIndicator();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("getCurrentItem", "= " + mViewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the navigator only once. A later call, after another detail response, just notifies
     * it so that it re-reads fragments.size().
     */
    private void initIndicator() {
        if (commonNavigator == null) {
            mTablayout.setBackgroundColor(Color.WHITE);
            commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {//indicator会根据返回的页卡数量来看需要几个小头。
                    // The tab count follows fragments rather than the adapter; the two agree
                    // because initViewPager fills both from the same markStatus.
                    return fragments.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    // A line height of 0 dp leaves the underline with no visible height, so the
                    // selected tab is shown through the title colours instead.
                    indicator.setLineHeight(UIUtil.dip2px(UserReportDetailActivity.this.context, 0)); // 设置线条的高度
                    indicator.setColors(Color.parseColor("#3E74F8"));//线条颜色
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // ColoredTitleView is held as a ColorTransitionPagerTitleView, which is why
                    // the cast below is needed to reach setmMinScale.
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new ColoredTitleView(context);//创建文字内容。本网站用初始黑色，选中蓝色
                    simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));//setText文字指示器文字内容
                    simplePagerTitleView.setTextSize(18);//字体大小要等于直接设置textview的字体大小
                    ((ColoredTitleView) simplePagerTitleView).setmMinScale(1f);
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#3E74F8"));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is the parameter of this call, so each title moves the pager
                            // to its own page.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }
            });
            mTablayout.setNavigator(commonNavigator);
            // ViewPagerHelper.bind updates the indicator when pages are swiped, while the title
            // listeners above move the pager when a tab is tapped.
            ViewPagerHelper.bind(mTablayout, mViewPager);//关联ViewPager的页卡切换事件
            // When markStatus is 2 there is one page, and ViewPager limits the requested item to
            // the last page, index 0.
            if (showComment) {
                mViewPager.setCurrentItem(1);
            }
        } else {
            commonNavigator.notifyDataSetChanged();
        }

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_report_detail_activity;
    }

    /**
     * reportFileId defaults to -1 and showComment to false when their extras are absent; start
     * supplies only the report extra.
     */
    @Override
    protected void initWithArguments(Bundle bundle) {
        report = (ReporterGangListBean) bundle.getSerializable("report");
        reportFileId = bundle.getInt("reportFileId", -1);
        showComment = bundle.getBoolean("Iscomment", false);
    }

    /**
     * Reads report without a null check, so callers check it first, as click does. source is put
     * twice, and the later value 8 is the one kept.
     */
    private void showCommentInput() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", true);
        bundle.putInt("newsid", report.getFileId());
        bundle.putInt("source", 0);
        bundle.putString("imageUrl", report.getPicTitle());
        bundle.putString("title", report.getTitle());
        bundle.putInt("source", 8);
        bundle.putString("sourceType", "8");
        bundle.putInt("type", 0);
        bundle.putBoolean("isPdf", false);
        bundle.putString("fullNodeName", "");
        setArguments(bundle);
    }

    /**
     * Both invitation buttons open ReporterInviteActivity for the current file id; taps made
     * before report is known do nothing.
     */
    @OnClick({R.id.invotation_btn, R.id.invotation_btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invotation_btn2:
            case R.id.invotation_btn:
                if (report != null) {
                    ReporterInviteActivity.start(context, report.getFileId());
                }
                break;
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Puts the report under the report key that initWithArguments reads back.
     */
    public static void start(Activity activity, ReporterGangListBean report) {
        Intent intent = new Intent(activity, UserReportDetailActivity.class);
        intent.putExtra("report", report);
        activity.startActivity(intent);
    }

    private ReportListPresenterImpl reportPresenter;//获取记者帮详情信息中的数据

    @Override
    public void onLoadStart() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadError(String msg) {
    }

    @Override
    public void onSubmitSuccess(String message) {

    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Acts only when both bean and its main part are present. fillReporterBean runs first so that
     * report, used by the record calls and by initViewPager, holds the loaded data.
     */
    private void bindReportDetail(ReportDetailBean bean) {
        if (bean != null && bean.getMain() != null) {
            fillReporterBean(bean);
            // The visit is recorded in ActionRecorder and as a read in ReadRecordManager, both
            // keyed by the file id as a string, and the main part is kept through keepReport.
            ActionRecorder.getInstance(app).record(new StringBuilder().append(this.report.getFileId()).toString(), "记者帮", false);
            ReadRecordManager.getInstance(app).record(report.getFileId() + "", ReadRecordManager.TYPE_NEWS, ReadRecordManager.ACTION_READ);
            ReadRecordManager.getInstance(app).keepReport(bean.getMain(), 0);
            title.setText(bean.getMain().getTitle());
            // markStatus must be updated before initViewPager, which decides the page count from
            // it.
            markStatus = bean.getMain().getMarkStatus();
            initViewPager();
            if (markStatus != 2) {
                imageView.setVisibility(View.VISIBLE);
                split.setVisibility(View.VISIBLE);
                tabParentLayout.setVisibility(View.VISIBLE);
                mTablayout.setVisibility(View.VISIBLE);
                invotation2.setVisibility(View.GONE);
                commentListLayout2.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                split.setVisibility(View.GONE);
                tabParentLayout.setVisibility(View.GONE);
                mTablayout.setVisibility(View.GONE);
                commentListLayout2.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Replaces any report passed in with a new bean built from the response, with type fixed at 0,
     * so later shares, comments and invites use the loaded values.
     */
    private void fillReporterBean(ReportDetailBean bean) {
        report = new ReporterGangListBean();
        report.setFileId(bean.getMain().getFileId());
        report.setPicTitle(bean.getMain().getPicTitle());
        report.setSourceType(bean.getMain().getSourceType());
        report.setType(0);
        report.setTitle(bean.getMain().getTitle());
        report.setUser(bean.getMain().getUser());
        report.setUserID(bean.getMain().getUserID());
        report.setUserIcon(bean.getMain().getUserIcon());
        report.setCreateTime(bean.getMain().getCreateTime());
        report.setMarkStatus(bean.getMain().getMarkStatus());
        report.setContent(bean.getMain().getContent());
    }

    /**
     * EventBus calls this with a ReportDetailBean. It expects data.getMain() to be non-null, and
     * it reads markStatus as last set by initData or bindReportDetail.
     */
    @Subscribe
    public void refreashHeadAndButton(ReportDetailBean data) {
        String imageUrl = data.getMain().getPicTitle();
        if (!StringUtils2.isEmpty(imageUrl)) {
            Glide.with(context).load(data.getMain().getPicTitle()).centerCrop().crossFade().error(R.drawable.content_view_bg_h).into(imageView);
        }
        // account is an inherited field refreshed here; when it is null, the floating button and
        // invite buttons keep their current state.
        account = getAccount();
        if (account != null) {
            String userId = data.getMain().getUserID() + "";
            // Compares the report's user id, turned into a string, with the member's id. The
            // publisher gets the bcbl button, and when markStatus is 2 the tab area stays but its
            // tabs become invisible and invotation is swapped for invotation2.
            if (userId.equals(account.getMember().getUserid())) {//如果为记者帮的发布者查看则显示爆料变量
                bottomButtonType = "bcbl";
                floatButton.setImageResource(R.drawable.baoliao_bcbl);
                floatButton.setVisibility(View.VISIBLE);
                invotation.setVisibility(View.VISIBLE);
                invotation2.setVisibility(View.GONE);
                if (markStatus == 2) {
                    tabParentLayout.setVisibility(View.VISIBLE);
                    mTablayout.setVisibility(View.INVISIBLE);
                    invotation.setVisibility(View.GONE);
                    invotation2.setVisibility(View.VISIBLE);
                    commentListLayout2.setVisibility(View.VISIBLE);
                }
            } else if (data.getMain().isInvited()) {//如果为其他人查看此记者帮，判断是否已被当前用户邀请
                // For an invited viewer who is not the publisher, certificationMark decides: 1
                // with isInvitedreporter gives xcqk, while 0, 1 without it, or any other value
                // give fbyj. A viewer who is not invited gets no change.
                if (account.getMember().getCertInfo().getCertificationMark() == 0) {//如果当前用户未进行认证，显示发布意见
                    bottomButtonType = "fbyj";
                    floatButton.setImageResource(R.drawable.baoliao_fbyj);
                    floatButton.setVisibility(View.VISIBLE);
                } else if (account.getMember().getCertInfo().getCertificationMark() == 1) {//如果当前用户已进行认证
                    if (data.getMain().isInvitedreporter()) {//如果是已被邀请为记者，显示现场情况
                        bottomButtonType = "xcqk";
                        floatButton.setImageResource(R.drawable.baoliao_xcqk);
                        floatButton.setVisibility(View.VISIBLE);
                    } else {//如果是普通用户，显示发布意见
                        bottomButtonType = "fbyj";
                        floatButton.setImageResource(R.drawable.baoliao_fbyj);
                        floatButton.setVisibility(View.VISIBLE);
                    }
                }else{
                    bottomButtonType = "fbyj";
                    floatButton.setImageResource(R.drawable.baoliao_fbyj);
                    floatButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to the
        // activity after it has been destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void share() {
        // Passes a null type through showToast to ShareHelper.
        showToast(null);
    }

    public void showToast(String type) {
        // Does nothing while report is null, for example when the detail request failed and no
        // report was passed in.
        if (report != null){//为空表示请求数据失败，存在null指针异常。
            ActionRecorder.getInstance(app).recordShare(new StringBuilder().append(this.report.getFileId()).toString(), "记者帮");
            ReadRecordManager.getInstance(app).record(report.getFileId() + "", ReadRecordManager.TYPE_NEWS,
                    ReadRecordManager.ACTION_SHARE);
            String thumbnailUrl = report.getPicTitle();
            // Despite its name, fileId holds the share link; for a shareUrl of S, file id 42 and
            // site id 7 it becomes S/42?site7.
            String fileId = app.shareUrl + "/" + report.getFileId() + "?site" + ReaderApplication.siteId;
            ShareHelper.getInstance(context).share
                    (report.getTitle(),report.getContent(), "",thumbnailUrl , fileId, type);
        }
    }

    /**
     * A null bean hides the content and shows the empty placeholder. A non-null bean shows the
     * content, even though bindReportDetail then skips a bean that has no main part.
     */
    @Override
    public void showReportDetail(ReportDetailBean bean) {
        if (bean!=null){
            userReportlayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            bindReportDetail(bean);
        }else{//未成功请求到数据，显示占位图
            userReportlayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showComments(List comments) {

    }

    @Override
    public void appendComments(List comments) {

    }

    @Override
    public void onRefreshComplete() {

    }
    /**
     * The overlay appears only when the cached per-site flag exists and is true and the app
     * reports a first launch; a missing flag shows nothing.
     */
    private void showHelpImage(){
        Object isShowHelpImage=cacheManager.getAsObject("userReportDetailImages_siteID_" + ReaderApplication.siteId);
        if (isShowHelpImage!=null){
            // The cast expects the cached object to be a Boolean.
            boolean isFirst=(boolean)isShowHelpImage;
            if (app.isFirstLaunch&&isFirst){
                helpImageView.setVisibility(View.VISIBLE);
                helpImageView.setImageResource(helpImages[0]);
                // Starting at 2, the first tap shows image 1 (step 3), the second shows image 2
                // (step 4), and the third hides the overlay and stores false so that it is not
                // shown again.
                helpStep=2;
                helpImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helpStep==2){
                            helpImageView.setImageResource(helpImages[1]);
                            helpStep=3;
                        }else if (helpStep==3){
                            helpImageView.setImageResource(helpImages[2]);
                            helpStep=4;
                        }else if (helpStep==4){
                            helpImageView.setVisibility(View.GONE);
                            cacheManager.put("userReportDetailImages_siteID_" + ReaderApplication.siteId,false);
                        }
                    }
                });
            }
        }

    }

    /**
     * Sets the inherited reply fields so the bottom sheet replies to the tapped file (parentId)
     * within this report (itemId); report must be non-null here.
     */
    @Override
    public void onReportFileClick(int fileId) {
        this.parentId = fileId;
        this.itemId = report.getFileId();
        this.isReplyToFeed=true;
        initBottomSheet(true);
        dialog.show();
    }
}
