/*
 * Shows one member's profile page for a user id taken from the launch arguments, and lets the
 * viewer follow, unfollow or share it. initData creates the presenters and asks for that user's
 * account. onAccountLoaded then stores it as viewedAccount and calls refreshProfile, which fills
 * the header, shows either the follow controls or the certification state, and rebuilds the pager
 * and tab indicator from the member type. After that it asks the follow presenter whether the
 * logged-in user already follows this one. Follow and unfollow clicks share the requestPending
 * flag, which the result callbacks clear, so a second tap while a request is running only shows a
 * toast. The window attributes captured in initData let the share popup dim the screen and restore
 * it.
 */
package com.galvovex.product.memberCenter.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.galvovex.product.memberCenter.presenter.UserInfoPresenter;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.IdentifyInfoBean;
import com.galvovex.product.memberCenter.view.MemberView;
import com.galvovex.product.memberCenter.ui.fragments.MemberCenterFragment;
import com.galvovex.product.newsdetail.view.CollectView;
import com.galvovex.product.subscribe.presenter.SubscribePresenter2;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.view.TabTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyDynamicActivity extends BaseActivity implements MemberView, CollectView {

    @Bind(R.id.mydynamic_back)
    View backBtn;

    //顶部背景图
    @Bind(R.id.mydynamic_bg)
    SelfadaptionImageView headBgView;

    @Bind(R.id.mydynamic_user_photo)
    NewUIRoundImageView userPhotoView;

    @Bind(R.id.mydynamic_user_photo_v)
    ImageView vipView;

    @Bind(R.id.mydynamic_user_name)
    TextView userNameText;

    @Bind(R.id.mydynamic_identification_request)
    TextView requestBtn;//申请认证按钮

    @Bind(R.id.mydynamic_user_request_info)
    TextView requestInfoText;//认证信息

    @Bind(R.id.mydynamic_user_abstract)
    TextView userAbstractText;//用户简介

    @Bind(R.id.mydynamic_focus)
    TextView focusCountText;//关注数

    @Bind(R.id.mydynamic_fans)
    TextView fansCountText;//粉丝数

    @Bind(R.id.mydynamic_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.mydynamic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Shown by refreshProfile only when the viewed user is not the logged-in user, and hidden on
     * the placeholder profile.
     */
    @Bind(R.id.mydynamic_follow_layout)
    FrameLayout followLayout;

    /**
     * Shown when the viewer does not follow this user. onFollowState and the follow and unfollow
     * result callbacks always keep it opposite to cancelView.
     */
    @Bind(R.id.mydynamic_add)
    ImageView addView;

    @Bind(R.id.mydynamic_cancel)
    ImageView cancelView;

    /**
     * Opens the share popup. It is hidden when no profile could be loaded.
     */
    @Bind(R.id.lldetail_more)
    LinearLayout lldetail_more;

    private UserInfoPresenter userPresenter;

    private FollowPresenter followPresenter;

    /**
     * Starts as "0", but readArguments replaces it with "" when the bundle has no userId key.
     * initData skips loading when the value is blank.
     */
    private String userId = "0";

    //标签栏
    private String[] tabTitles;

    //fragments的集合
    private List<Fragment> fragments;
    private NewsFragmentPagerAdapter pagerAdapter;

    /**
     * True only while a follow or unfollow request sent from onClick is waiting. onFollowResult
     * and onUnfollowResult reset it.
     */
    public boolean requestPending = false;
    /**
     * The follow and unfollow branches of onClick copy these from the logged-in account. Without
     * an account they keep their earlier values: memberName starts null and the others start
     * empty.
     */
    private String memberId = "";
    private String memberName, memberHead = "", memberIntro = "";

    private SubscribePresenter2 subscribePresenter = null;

    /**
     * Only stored and read through setTabIndex and getTabIndex.
     */
    private int tabIndex;//标签index

    /**
     * Set in onAccountLoaded and null until then. Follow, unfollow, share and copy-link actions do
     * nothing while it or its member is null.
     */
    private Account viewedAccount;//浏览的用户

    /**
     * A 99 by 99 decode of the viewed user's head image, handed to ShareHelper as the share
     * thumbnail.
     */
    private Bitmap headBitmap;

    @OnClick({R.id.lldetail_more, R.id.mydynamic_add, R.id.mydynamic_cancel, R.id.mydynamic_identification_request, R.id.mydynamic_back})
    public void onClick(View view) {
        // R.id.mydynamic_identification_request has no case here. The action for that button is
        // set in initData.
        switch (view.getId()) {
            case R.id.lldetail_more:
                // The popup is anchored to the pager, but it is placed at the bottom of the window
                // regardless.
                showSharePopup(mViewPager);
                break;
            case R.id.mydynamic_add://添加关注
                // A guest is sent to the login screen and no follow request is made.
                if (!app.isLoggedIn) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    // While a request is pending, a second tap only shows a please-wait toast.
                    if (!requestPending) {
                        Account account = app.getAccount();
                        if (account != null && account.getMember() != null) {
                            memberId = account.getMember().getUserid();
                            memberName = account.getMember().getUsername();
                            memberHead = account.getMember().getHead();
                            memberIntro = account.getMember().getIntroduce();
                        }

                        // Both users are sent as JSON objects with the same five keys. siteId is
                        // turned into a string by concatenating it with an empty string.
                        if (viewedAccount != null && viewedAccount.getMember() != null) {
                            //我的用户信息
                            Map<String, Object> fromUser = new HashMap<>();
                            fromUser.put("userId", memberId);
                            fromUser.put("name", memberName);
                            fromUser.put("portraitUrl", memberHead);
                            fromUser.put("siteId", app.siteId + "");
                            fromUser.put("userInfo", memberIntro);
                            String fromUserStr = JSON.toJSONString(fromUser);

                            //被关注用户信息
                            Map<String, Object> toUser = new HashMap<>();
                            toUser.put("userId", viewedAccount.getMember().getUserid() + "");
                            toUser.put("name", viewedAccount.getMember().getUsername());
                            toUser.put("portraitUrl", viewedAccount.getMember().getHead());
                            toUser.put("siteId", app.siteId + "");
                            toUser.put("userInfo", viewedAccount.getMember().getIntroduce());
                            String toUserStr = JSON.toJSONString(toUser);

                            followPresenter.follow(fromUserStr, toUserStr);
                        }
                        // The flag becomes true only when a request was actually sent. For
                        // example, if viewedAccount is still null, the flag stays false and the
                        // next tap tries again.
                        requestPending = viewedAccount != null && viewedAccount.getMember() != null;
                    } else {
                        ToastUtils.show(context, "正在处理请稍候");
                    }
                }
                break;
            case R.id.mydynamic_cancel://取消关注
                if (!app.isLoggedIn) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (!requestPending) {
                        Account account = app.getAccount();
                        if (account != null && account.getMember() != null) {
                            memberId = account.getMember().getUserid();
                            memberName = account.getMember().getUsername();
                            memberHead = account.getMember().getHead();
                            memberIntro = account.getMember().getIntroduce();
                        }

                        if (viewedAccount != null && viewedAccount.getMember() != null) {
                            // The viewed user's id must parse as an int, or Integer.parseInt
                            // throws NumberFormatException.
                            followPresenter.unfollow(memberId, Integer.parseInt(viewedAccount.getMember().getUserid()));
                        }
                        requestPending = viewedAccount != null && viewedAccount.getMember() != null;
                    } else {
                        ToastUtils.show(context, "正在处理请稍候");
                    }
                }
                break;
            case R.id.mydynamic_back:
                finish();
                break;
        }
    }


    @Override
    protected void initData() {
        // Opens the certification flow with two tabs, personal and organisation. The organisation
        // tab loads a page under app.errorMessage.
        requestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                Bundle bundle = new Bundle();
                Column column = new Column();
                column.setColumnStyle(1000007);
                column.setColumnName("申请认证");

                intent.setClass(context, IdentificationActivity.class);

                // The list is sent under "columns" and the single column under "column".
                ArrayList<Column> columns = new ArrayList<>();//用于认证
                Column personal = new Column();
                personal.setColumnStyle(1000005);
                personal.setColumnName("个人");

                Column agency = new Column();
                agency.setColumnStyle(206);
                agency.setColumnName("机构");
                agency.setLinkUrl(app.errorMessage + "orgIdentUser.html");

                columns.add(personal);
                columns.add(agency);
                bundle.putSerializable("column", column);
                bundle.putSerializable("columns", columns);
                intent.putExtras(bundle);
                // This second setClass replaces the IdentificationActivity target set above, so
                // ColumnFragmentActivity is the activity that starts.
                intent.setClass(context, ColumnFragmentActivity.class);
                startActivity(intent);
            }
        });

        // attachView(this) makes the follow presenter report back through onFollowState,
        // onFollowResult and onUnfollowResult. The user presenter reports through onAccountLoaded.
        userPresenter = new UserInfoPresenter(context, this, app, null);
        followPresenter = new FollowPresenter(context, app);
        subscribePresenter = new SubscribePresenter2(context, app);
        followPresenter.attachView(this);

        // When userId is blank no account is requested, so onAccountLoaded never runs and the
        // views keep their layout defaults.
        if (!StringUtils.isBlank(userId)) {
            userPresenter.loadUserInfo(userId);
        }

        // Captured here so showSharePopup can change the window alpha. The popup therefore relies
        // on initData having run first.
        window = getWindow();
        windowParams = window.getAttributes();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydynamic;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // getString falls back to "", so a bundle without the key leaves userId blank and initData
        // loads nothing.
        if (bundle != null) {
            userId = bundle.getString("userId", "");
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        // The base toolbar is turned off because the layout has its own back button,
        // mydynamic_back.
        return false;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // Rebuilt on each refreshProfile, replacing the earlier navigator on the same
        // MagicIndicator.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows fragments, so tabTitles must have at least that many
                // entries or getTitleView would index past its end.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline indicator is drawn, only the title colours
                // change.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new TabTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. ViewPagerHelper.bind below does the
                        // reverse, keeping the indicator in step with swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * 按会员类型初始化tab页面
     * 0/1：动态/问答
     * 2/3：动态/文章/活动/问答
     */
    private List<Fragment> buildFragments(IdentifyInfoBean.CertificationMark certificationMark) {
        // certificationMark must be non-null. For member types outside 0 to 3 the switch adds
        // nothing, so the list comes back empty.
        List<Fragment> fragmentList = new ArrayList<>();

        switch (certificationMark.getmMemType()) {
            case 0:
            case 1:
                //动态
                Column column = new Column();
                // One Column object is reused within each branch. Each createFragment call is made
                // right after the name and style it should see are set.
                column.setColumnName("动态");
                column.setColumnStyle(1000008);
                fragmentList.add(FragmentFactory.createFragment(column, null));

                //问答 普通问答
                column.setColumnName("问答");
                column.setColumnStyle(2000002);
                fragmentList.add(FragmentFactory.createFragment(column, null));
                break;
            case 2:
            case 3:
                //动态
                Column column2 = new Column();
                column2.setColumnName("动态");
                column2.setColumnStyle(1000008);
                fragmentList.add(FragmentFactory.createFragment(column2, null));

                //文章
                column2.setColumnName("文章");
                column2.setColumnStyle(5005);
                fragmentList.add(FragmentFactory.createFragment(column2, null));

                //活动
                column2.setColumnName("活动");
                column2.setColumnStyle(314);
                fragmentList.add(FragmentFactory.createFragment(column2, null));

                //问答
                column2.setColumnName("问答");
                column2.setColumnStyle(2000002);
                fragmentList.add(FragmentFactory.createFragment(column2, null));
                break;
            default:
                break;
        }

        return fragmentList;
    }

    @Override
    public boolean onFlingRight(float x, float y) {
        // Returning false leaves right flings unhandled by this screen.
        return false;
    }

    /**
     * account.getMember() and its certification info must be non-null. Type 2 is certified, 1 is
     * pending, anything else is not yet applied.
     */
    public void updateCertification(Account account) {
        IdentifyInfoBean.CertificationMark certificationMark = account.getMember().getCertInfo();
        //认证 2：已认证
        if (MemberCenterFragment.getCertificationType(certificationMark) == 2) {
            // INVISIBLE keeps the button's space in the layout, so the header does not shift the
            // way it would with GONE.
            requestBtn.setVisibility(View.INVISIBLE);
            requestInfoText.setVisibility(View.VISIBLE);
            vipView.setVisibility(View.VISIBLE);
        } else if (MemberCenterFragment.getCertificationType(certificationMark) == 1) {
            //已申请认证
            requestBtn.setVisibility(View.VISIBLE);
            requestBtn.setText("认证中");
            // A pending app cannot be re-submitted from here.
            requestBtn.setClickable(false);
            vipView.setVisibility(View.GONE);
            requestInfoText.setVisibility(View.GONE);
        } else {
            //未申请认证
            requestBtn.setVisibility(View.VISIBLE);
            requestBtn.setText("申请认证");
            // Turned clickable again because an earlier call for a pending state may have disabled
            // it.
            requestBtn.setClickable(true);
            vipView.setVisibility(View.GONE);
            requestInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshProfile(Account account) {
        // Both checks must pass, or the else branch shows the placeholder profile.
        if (account != null && account.getMember() != null) {
            // this.account is refreshed to the logged-in user, while the account parameter is the
            // viewed user. The comparison below relies on the two being different sources.
            this.account = getAccount();

            //简介
            String intro = account.getMember().getIntroduce();
            if (StringUtils2.isEmpty(intro)) {
                userAbstractText.setText("暂无介绍");
            } else {
                userAbstractText.setText(intro);
            }

            //粉丝数，关注数
            String fansCount = account.getMember().getMyFansCount() + "";
            String focusCount = account.getMember().getMyFollowsCount() + "";

            focusCountText.setText(focusCount + " 关注");
            fansCountText.setText(fansCount + " 粉丝");

            if (!StringUtils.isBlank(account.getMember().getCertificationTitle())) {
                requestInfoText.setText("认证: " + account.getMember().getCertificationTitle());
                requestInfoText.setVisibility(View.VISIBLE);
            } else {
                requestInfoText.setVisibility(View.GONE);
            }

            userNameText.setText(account.getMember().getNickname());
            if (!StringUtils2.isEmpty(account.getMember().getHead())) {
                Glide.with(context).load(account.getMember().getHead()).asBitmap().placeholder(R.drawable.membercenter_head).into(userPhotoView);
            } else {
                userPhotoView.setImageResource(R.drawable.membercenter_head);
            }

            // Both ids must parse as int. For example, viewing user "42" while logged in as "42"
            // counts as your own profile, which hides the follow controls and shows the
            // certification state. Viewing "42" as "7" shows the follow controls instead.
            int requestUserId = Integer.parseInt(account.getMember().getUserid());
            // With no logged-in member this is -1, so the page is treated as another user's
            // profile unless the viewed id is also -1.
            int accountUserId = (this.account != null && this.account.getMember() != null) ? Integer.parseInt(this.account.getMember().getUserid()) : -1;
            if (accountUserId != requestUserId) {
                requestBtn.setVisibility(View.INVISIBLE);
                followLayout.setVisibility(View.VISIBLE);
            } else {
                //申请认证
                followLayout.setVisibility(View.GONE);
                updateCertification(account);
            }

            // getCertInfo must return non-null here, because the two switches below call methods
            // on it.
            IdentifyInfoBean.CertificationMark certificationMark = account.getMember().getCertInfo();

            // This runs after updateCertification, so the default branch hides vipView even when
            // that method had just made it visible.
            switch (certificationMark.getCertificationMark()) {
                case 0: {
                    //认证图标
                    vipView.setImageResource(R.drawable.user_photo_v);
                }
                break;
                case 1: {
                    vipView.setImageResource(R.drawable.user_photo_ji);
                }
                break;

                default:
                    vipView.setVisibility(View.GONE);
                    break;
            }

            //tab页面
            switch (certificationMark.getmMemType()) {
                case 0:
                case 1:
                    tabTitles = new String[]{"动态", "问答"};
                    break;
                case 2:
                case 3:
                    tabTitles = new String[]{"动态", "文章", "活动", "问答"};
                    break;
                case -1:
                default:
                    tabTitles = new String[]{"动态", "问答"};
                    break;
            }

            //页面
            fragments = buildFragments(certificationMark);
            // A new adapter is built on every refresh and replaces the old one on the pager.
            pagerAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            mViewPager.setAdapter(pagerAdapter);

            //初始化tab
            initIndicator();
        } else {
            userNameText.setText("这个用户太懒了 没有留下任何信息");
            userAbstractText.setText("暂无介绍");
            focusCountText.setText("0 关注");
            fansCountText.setText("0 粉丝");

            requestBtn.setVisibility(View.INVISIBLE);
            requestInfoText.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            lldetail_more.setVisibility(View.GONE);
            vipView.setVisibility(View.GONE);

            tabTitles = new String[]{
                    "动态",
                    "问答"
            };

            List<Fragment> l = new ArrayList<>();
            Column column = new Column();
            column.setColumnName("动态");
            column.setColumnStyle(1000008);
            l.add(FragmentFactory.createFragment(column, null));

            //问答 普通问答
            column.setColumnName("问答");
            column.setColumnStyle(2000002);
            l.add(FragmentFactory.createFragment(column, null));

            fragments = l;

            pagerAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            mViewPager.setAdapter(pagerAdapter);

            //初始化tab
            initIndicator();
        }
    }

    @Override
    public void onLoginStart() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onAuthFailed(String s) {

    }

    @Override
    public void onLoginWarning(String s) {

    }

    @Override
    public void onLogoutDone() {

    }

    @Override
    public void onColumnsLoaded(ArrayList<Column> columns) {

    }

    @Override
    public void onAccountLoaded(Account account) {
        // A null account goes straight to the placeholder profile.
        if (account != null) {
            viewedAccount = account;

            if (viewedAccount.getMember() != null) {
            // The head image loads asynchronously as a 99 by 99 bitmap. Until it arrives,
            // ShareHelper keeps whatever thumbnail it had before.
            Glide.with(this).load(viewedAccount.getMember().getHead()).asBitmap().into(new SimpleTarget<Bitmap>(99, 99) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    headBitmap = bitmap;
                    ShareHelper.getInstance(context).setShareBitmap(headBitmap);
                }
            });
            }

            // refreshProfile runs before the follow check, so the follow controls are already
            // visible when onFollowState sets which icon shows.
            refreshProfile(account);
            if (account.getMember() != null) {
                Account myAccount = getAccount();
                // The follow check runs only when the viewer is logged in. Guests keep the add and
                // cancel visibility the layout gives them.
                if (myAccount != null && myAccount.getMember() != null) {
                    //查询是否已关注该用户
                    HashMap<String, String> p = new HashMap<>();
                    p.put("myId", myAccount.getMember().getUserid());
                    p.put("userId", account.getMember().getUserid() + "");

                    // The answer comes back through onFollowState.
                    followPresenter.checkFollow(p);
                }
            }
        } else {
            refreshProfile(null);
        }
    }

    @Override
    public void showScore(String score) {

    }

    @Override
    public void onFollowStart() {

    }

    @Override
    public void onFollowResult(HashMap<String, String> map) {
        // The flag is cleared before the map is checked, so even an empty or malformed result lets
        // the user tap again.
        requestPending = false;
        // A map without a "code" entry leaves the icons unchanged.
        if (map != null && map.size() > 0 && map.containsKey("code")) {
            // Only code 1 counts as success. Any other value shows a failure toast and restores
            // the not-following icons.
            if (MapUtils.getInt(map, "code") == 1) {
                ToastUtils.show(context, "关注成功");

                //取出我的id
                Account account = getAccount();
                // Falls back to "0" when the viewer is not logged in, so the subscription refresh
                // always gets an id.
                String memberId = "0";
                if (account != null && account.getMember() != null) {
                    memberId = account.getMember().getUserid();
                }

                // Reloads the viewer's subscriptions for the current city.
                subscribePresenter.refreshSubscriptions(memberId, app.cityName);
                addView.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(context, "关注失败");
                addView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUnfollowStart() {

    }

    @Override
    public void onUnfollowResult(HashMap<String, String> map) {
        // Cleared first, for the same reason as in onFollowResult.
        requestPending = false;
        if (map != null && map.size() > 0 && map.containsKey("code")) {
            if (MapUtils.getInt(map, "code") == 1) {
                ToastUtils.show(context, "取消成功");
                addView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);

                //取出我的id
                Account account = getAccount();
                String memberId = "0";
                if (account != null && account.getMember() != null) {
                    memberId = account.getMember().getUserid();
                }

                subscribePresenter.refreshSubscriptions(memberId, app.cityName);
            } else {
                ToastUtils.show(context, "取消失败");
                // On failure the icons return to the following state, since the user still follows
                // this member.
                addView.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFollowState(Boolean isFollow) {
        // isFollow must be non-null, because unboxing a null Boolean throws NullPointerException.
        if (isFollow) {
            addView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            addView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * These two are set in initData and changed by the share popup. The popup itself is kept so
     * its item listeners can dismiss it.
     */
    private Window window;
    private WindowManager.LayoutParams windowParams;
    private PopupWindow sharePopup;

    private void showSharePopup(View view) {
        View contentView = View.inflate(context, R.layout.newsdetail_popwindow, null);

        // Passing true makes the popup focusable, so it takes touches. With a background drawable
        // set and outside touch on, a tap outside dismisses it.
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // 背景变暗
        windowParams.alpha = 0.7f;
        window.setAttributes(windowParams);
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
        sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing in any way, by an item or an outside tap, restores full opacity.
                windowParams.alpha = 1.0f;
                window.setAttributes(windowParams);

            }
        });

        LinearLayout wechatMoments = (LinearLayout) contentView.findViewById(R.id.popwindow_wechatmoments);
        LinearLayout wechat = (LinearLayout) contentView.findViewById(R.id.popwindow_wechat);
        LinearLayout qq = (LinearLayout) contentView.findViewById(R.id.popwindow_qq);
        LinearLayout qzone = (LinearLayout) contentView.findViewById(R.id.popwindow_qzone);
        LinearLayout sinaweibo = (LinearLayout) contentView.findViewById(R.id.popwindow_sinaweibo);
        LinearLayout night = (LinearLayout) contentView.findViewById(R.id.popwindow_night);
        LinearLayout fontSize = (LinearLayout) contentView.findViewById(R.id.popwindow_fontsize);
        LinearLayout copyUrl = (LinearLayout) contentView.findViewById(R.id.popwindow_copy_url);
        LinearLayout collect = (LinearLayout) contentView.findViewById(R.id.popwindow_collect);
        LinearLayout moreShare = (LinearLayout) contentView.findViewById(R.id.popwindow_more_share);
        ImageView ivCollet = (ImageView) contentView.findViewById(R.id.popwindow_collect_img);
        LinearLayout save_Img = (LinearLayout) contentView.findViewById(R.id.popwindow_save_img);
        // The save-image, collect and report entries of the shared popup layout are hidden because
        // this screen does not use them.
        save_Img.setVisibility(View.GONE);

        collect.setVisibility(View.GONE);
        contentView.findViewById(R.id.popwindow_jvbao).setVisibility(View.GONE);

        wechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform entry shares through shareTo and then closes the popup.
                shareTo(cn.sharesdk.wechat.moments.WechatMoments.NAME);
                sharePopup.dismiss();
            }
        });

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(Wechat.NAME);
                sharePopup.dismiss();
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(QQ.NAME);
                sharePopup.dismiss();
            }
        });

        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(cn.sharesdk.tencent.qzone.QZone.NAME);
                sharePopup.dismiss();
            }
        });

        sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SinaWeibo.NAME);
                sharePopup.dismiss();
            }
        });

        moreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the viewed profile has loaded.
                if (viewedAccount == null || viewedAccount.getMember() == null) {
                    return;
                }
                // The link is app.shareUrl, a slash, then the user id. For example, user id 42
                // gives app.shareUrl + "/42".
                String shareUrl = app.shareUrl +   "/" + viewedAccount.getMember().getUserid();

                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                textIntent.setType("text/plain");
                // Hands the link to the system chooser instead of a ShareSDK platform.
                startActivity(Intent.createChooser(textIntent, "分享到"));
            }
        });

        night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips night mode relative to the current app.isNight value.
                SettingActivity.setNightMode((BaseActivity) context, !app.isNight);
            }
        });

        fontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewedAccount == null || viewedAccount.getMember() == null) {
                    return;
                }
                // Built the same way as the link for the more-share entry.
                String shareUrl = app.shareUrl +   "/" + viewedAccount.getMember().getUserid();

                ClipboardManager clip = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                // The clip is labelled with the app_name_plus string.
                clip.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name_plus), shareUrl));
                Toast.makeText(context, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
                sharePopup.dismiss();
            }
        });

    }

    /**
     * Shares the viewed user's name, intro, head image and profile link to the platform whose
     * ShareSDK NAME is passed in. Concatenating the intro with an empty string turns a null intro
     * into the text null.
     */
    public void shareTo(String mPlat) {
        if (viewedAccount != null) {
            String shareUrl = app.shareUrl + "/"+ viewedAccount.getMember().getUserid();
            String shareTxt = viewedAccount.getMember().getIntroduce() + "";
            ShareHelper.getInstance(this).share(viewedAccount.getMember().getUsername(), shareTxt,"IsQA", viewedAccount.getMember().getHead(), shareUrl, mPlat);
        }
    }

    /**
     * Puts the id under "userId", the key that readArguments reads.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MyDynamicActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Returns the id as read from the arguments: "" if the key was absent, or "0" if readArguments
     * got no bundle.
     */
    public String getViewedUserId() {
        return userId;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
