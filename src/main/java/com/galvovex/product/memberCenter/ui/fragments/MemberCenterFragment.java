/*
 * Runs the member center screen. It shows either the current account (nickname, head image, score,
 * introduction, certification state) or a login prompt, sorts a loaded column list into five
 * on-screen groups, and drives third-party login through ShareSDK's QZone, Wechat and SinaWeibo
 * platforms. Taps reach onClick, which either starts an activity or calls authorize. ShareSDK then
 * answers in onComplete, which maps the platform's user data into parameters for
 * AccountManager.thirdPartyLogin. The presenter's answer comes back in onLoginSuccess, which
 * either opens mobile verification or caches the account and posts a sticky LoginInfoEvent that
 * refreshLoginInfo turns into showAccountInfo. The authorizing flags, loadingDialog and account
 * are shared across these callbacks, and initViewsAndEvents must run before the group lists,
 * adapters or presenters are used.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.home.ui.adapter.ColumnItemAdapter;
import com.galvovex.product.home.ui.adapter.ColumnListAdapter;
import com.galvovex.product.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.product.memberCenter.adapter.MemberGridAdapter;
import com.galvovex.product.memberCenter.adapter.MemberListAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.IdentifyInfoBean;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.event.RefreshEvent;
import com.galvovex.product.memberCenter.presenter.AccountManager;
import com.galvovex.product.memberCenter.presenter.UserInfoPresenter;
import com.galvovex.product.memberCenter.ui.IdentificationActivity;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.VerifyMobileActivity;
import com.galvovex.product.memberCenter.view.MemberCenterView;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.util.SkinUtil;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as ShareSDK's PlatformActionListener for authorization results and as MemberCenterView
 * for the presenters' login, account and certification callbacks.
 */
public class MemberCenterFragment extends MemberCenterBaseFragment
        implements PlatformActionListener, MemberCenterView {
    /**
     * Head image: showAccountInfo fills it from the account's head URL or falls back to the
     * default drawable.
     */
    @Bind(R.id.membercenter_login)
    NewUIRoundImageView loginHeader;
    // 登录成功之后，用户头像显示
    @Bind(R.id.membercenter_title)
    TextView membercenter_title;
    //用户名登录信息提示
    @Bind(R.id.membercenter_login_text)
    TextView loginInfoTextView;
    //用户名
    @Bind(R.id.membercenter_name)
    TextView name;
    /**
     * A tap here takes the same branch in onClick as the name and head image.
     */
    @Bind(R.id.membercenter_member)
    RelativeLayout member;

    @Bind(R.id.membercenter_mydynamic)
    View membercenterMydynamic;
    /**
     * This grid is set to three columns in initViewsAndEvents, matching the three columns that
     * onColumnsLoaded gives group 1.
     */
    @Bind(R.id.membercenter_group1)
    GridView vMember_group1;
    @Bind(R.id.membercenter_group2)
    ListView vMember_group2;
    @Bind(R.id.membercenter_group3)
    GridView vMember_group3;
    @Bind(R.id.membercenter_group4)
    ListView vMember_group4;
    @Bind(R.id.membercenter_group5)
    ListView vMember_group5;
    @Bind(R.id.layout_member)
    LinearLayout rootView;
    @Bind(R.id.login_layout)
    View loginLayout;
    @Bind(R.id.userinfo_layout)
    View userInfoLayout;
    @Bind(R.id.membercenter_identification_request)
    TextView idRequest;
    @Bind(R.id.membercenter_idtitle)
    TextView idTitle;
    @Bind(R.id.membercenter_introduce)
    TextView idIntroduce;
    /**
     * Each list is handed to its adapter in initViewsAndEvents, then cleared and refilled in place
     * by onColumnsLoaded before the adapters are notified.
     */
    List<Column> group1Columns;
    List<Column> group2Columns;
    List<Column> group3Columns;
    List<Column> group4Columns;
    List<Column> group5Columns;
    /**
     * Declared as ColumnItemAdapter but built as MemberGridAdapter, MemberListAdapter or
     * ColumnListAdapter, depending on the group.
     */
    ColumnItemAdapter group1Adapter;
    ColumnItemAdapter group2Adapter;
    ColumnItemAdapter group3Adapter;
    ColumnItemAdapter group4Adapter;
    ColumnItemAdapter group5Adapter;
    private String logTag = "MemberCenterFragment";
    /**
     * Set in onComplete from plat.toString(). If no platform name matches, it keeps its previous
     * value.
     */
    private String authPlatformName;

    /**
     * Holds a dialog while one exists: showLoadingDialog builds one only when this is null, and
     * dismissLoadingDialog nulls it after dismissing.
     */
    private MaterialDialog loadingDialog;
    private AccountManager loginPresenter;

    /**
     * These four are refilled by loginThirdParty and later passed to VerifyMobileActivity by
     * onLoginSuccess.
     */
    private String userNickname;
    private String userPhotoUrl;
    private String loginPlatformType;
    private String loginUserId;
    private Platform lastPlatform;
    private HashMap<String, Object> lastAuthData;

    /**
     * Built in initViewsAndEvents. reloadMemberInfo checks it for null, so that method can be
     * called before then.
     */
    private UserInfoPresenter memberInfoPresenter;
    /**
     * 标记点击了QQ登录
     */
    private boolean qqAuthorizing;
    /**
     * 标记点击了微信登录
     */
    private boolean wechatAuthorizing;
    /**
     * 标记点击了微博登录
     */
    private boolean sinaAuthorizing;


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * One handler for every bound click. mintent and bundle are built up front, but only some
     * cases use them, and an id with no case does nothing.
     */
    @OnClick({R.id.membercenter_login, R.id.membercenter_name, R.id.membercenter_member,
            R.id.membercenter_login_text , R.id.ll_newlogin_qq, R.id.ll_newlogin_wx, R.id.ll_newlogin_wb,
            R.id.membercenter_follow , R.id.membercenter_fans , R.id.ll_newlogin_mobile , R.id.invite, R.id.membercenter_mydynamic , R.id.membercenter_identification_request})
    public void onClick(View view) {
        Intent mintent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.membercenter_name:
            case R.id.membercenter_login:
            case R.id.ll_newlogin_mobile:
                // Logged in with a phone on the member: open MyDynamicActivity for that user id.
                // Logged in without a phone, or not logged in: open NewLoginActivity.
                if (ReaderApplication.isLoggedIn && account != null && account.getMember() != null && account.getMember().getPhone() != null) {
                    mintent.setClass(context, MyDynamicActivity.class);
                    if (account != null) {
                        mintent.putExtra("userId", account.getMember().getUserid());
                    }
                    startActivity(mintent);
                } else if (ReaderApplication.isLoggedIn && account != null && account.getMember() != null && account.getMember().getPhone() == null) {
                    mintent.setClass(activity, NewLoginActivity.class); // 登陆
                    activity.startActivity(mintent);
                } else {
                    mintent.setClass(activity, NewLoginActivity.class); // 登陆
                    activity.startActivity(mintent);
                }
                break;
            case R.id.membercenter_login_text:
                mintent.setClass(activity, NewLoginActivity.class); // 登陆
                activity.startActivity(mintent);
                break;
            case R.id.ll_newlogin_wx:
                // The dialog is requested before the flag check. A repeat tap while authorizing
                // still calls showLoadingDialog, which builds nothing if a dialog already exists.
                showLoadingDialog("授权中...");
                if (wechatAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    // The key string decides which authorizing flag authorize sets, so it must
                    // match the text compared there exactly.
                    authorize(new Wechat(), "isAuthorizeWechat");
                }

                break;
            case R.id.ll_newlogin_qq:
                showLoadingDialog("授权中...");
                if (qqAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new QZone(), "isAuthorizeQQ");
                }

                break;
            case R.id.ll_newlogin_wb:
                showLoadingDialog("授权中...");
                if (sinaAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    authorize(new SinaWeibo(), "isAuthorizeSina");
                }

                break;
            case R.id.membercenter_identification_request:
                // Builds a page of style 1000007 with two tabs in list order: a style 1000005 tab,
                // then a style 206 link tab.
                Column column4 = new Column();
                column4.setColumnStyle(1000007);
                column4.setColumnName("申请认证");
                // setClass below replaces this component, so ColumnFragmentActivity is the
                // activity that starts.
                mintent = new Intent(context, IdentificationActivity.class);
                ArrayList<Column> mColumns = new ArrayList<Column>();
                Column columnp = new Column();
                columnp.setColumnStyle(1000005);
                columnp.setColumnName("个人");
                Column columnj = new Column();
                columnj.setColumnStyle(206);
                columnj.setColumnName("机构");
                // The organisation tab is a link column whose URL is app.errorMessage
                // followed by orgIdentUser.html.
                columnj.setLinkUrl(app.errorMessage + "orgIdentUser.html");
                mColumns.add(columnp);
                mColumns.add(columnj);
                // ColumnFragmentActivity receives the page under "column" and its tab list under
                // "columns".
                bundle.putSerializable("column", column4);
                bundle.putSerializable("columns", mColumns);
                mintent.putExtras(bundle);
                mintent.setClass(activity, ColumnFragmentActivity.class);
                startActivity(mintent);
                break;
            // There is no login check here; the userId extra is added only when an account is
            // present.
            case R.id.membercenter_mydynamic:
                mintent.setClass(context, MyDynamicActivity.class);
                if (account != null) {
                    mintent.putExtra("userId", account.getMember().getUserid());
                }
                startActivity(mintent);
                break;
            case R.id.membercenter_follow:
                // Opens a page of style 1000001 with three tabs (styles 1000011, 1000009,
                // 1000010). Position 0 selects the first tab.
                Column mcolumn = new Column();
                mcolumn.setColumnStyle(1000001);
                ArrayList<Column> mcolumns = new ArrayList<Column>();
                Column mcolumn1 = new Column();
                mcolumn1.setColumnName("星河专栏");
                mcolumn1.setColumnStyle(1000011);
                mcolumns.add(mcolumn1);
                Column mcolumn2 = new Column();
                mcolumn2.setColumnName("用户");
                mcolumn2.setColumnStyle(1000009);
                mcolumns.add(mcolumn2);
                Column mcolumn3 = new Column();
                mcolumn3.setColumnName("粉丝");
                mcolumn3.setColumnStyle(1000010);
                mcolumns.add(mcolumn3);
                bundle.putSerializable("column", mcolumn);
                bundle.putSerializable("columns", mcolumns);
                bundle.putInt("position", 0);
                mintent.putExtras(bundle);
                mintent.setClass(activity, ColumnFragmentActivity.class);
                startActivity(mintent);
                break;
            case R.id.membercenter_fans:
                // This uses the same tab styles as the follow case, but position 2 selects the
                // third tab, the style 1000010 one.
                Column mcolumn4 = new Column();
                mcolumn4.setColumnStyle(1000001);
                ArrayList<Column> mcolumns4 = new ArrayList<Column>();
                Column mcolumn5 = new Column();
                mcolumn5.setColumnName("星河专栏");
                mcolumn5.setColumnStyle(1000011);
                mcolumns4.add(mcolumn5);
                Column mcolumn6 = new Column();
                mcolumn6.setColumnName("关注");
                mcolumn6.setColumnStyle(1000009);
                mcolumns4.add(mcolumn6);
                Column mcolumn7 = new Column();
                mcolumn7.setColumnName("粉丝");
                mcolumn7.setColumnStyle(1000010);
                mcolumns4.add(mcolumn7);
                bundle.putSerializable("column", mcolumn4);
                bundle.putSerializable("columns", mcolumns4);
                bundle.putInt("position", 2);
                mintent.putExtras(bundle);
                mintent.setClass(activity, ColumnFragmentActivity.class);
                startActivity(mintent);
                break;
            case R.id.invite:
                // Logged in: open the invite page in LinkWebViewActivity. Otherwise open
                // NewLoginActivity. Both paths start the activity below.
                if (ReaderApplication.isLoggedIn) {
                    // The account is taken fresh from the app before the URL is built. The
                    // URL ends in ?uid=<userid>&deviceID=<value of app.cityName>.
                    account = this.app.getAccount();
                    mintent.setClass(activity, LinkWebViewActivity.class);
                    mintent.putExtra("URL", ReaderApplication.getInstance().errorMessage
                            + "invite/inviteIndex.html?uid=" + account.getMember().getUserid() + "&deviceID=" + this.app.cityName);
                } else {
                    mintent.setClass(activity, NewLoginActivity.class);
                }
                activity.startActivity(mintent);
                break;
        }
    }

    /**
     * The first time the fragment becomes visible, it shows whatever getAccount returns; null
     * gives the login prompt.
     */
    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        showAccountInfo(getAccount());
    }


    @Override
    protected int getLayoutId() {

        return R.layout.membercenter;
    }

    @Override
    protected void initViewsAndEvents() {
        // The login presenter is built and started first, because requestUserInfo and
        // loginThirdParty both call it.
        loginPresenter = new AccountManager(this);
        loginPresenter.start();
        memberInfoPresenter = new UserInfoPresenter(context, this, app, null);

        // Each listener reads position i from its own group list, the same list its adapter was
        // built on, so a tap opens the column shown at that row.
        AdapterView.OnItemClickListener group1Listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Column column = group1Columns.get(i);
                openColumn(column);
            }
        };
        AdapterView.OnItemClickListener group2Listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Column column = group2Columns.get(i);
                openColumn(column);
            }
        };
        AdapterView.OnItemClickListener group3Listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Column column = group3Columns.get(i);
                openColumn(column);
            }
        };
        AdapterView.OnItemClickListener group4Listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Column column = group4Columns.get(i);
                openColumn(column);
            }
        };
        AdapterView.OnItemClickListener group5Listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Column column = group5Columns.get(i);
                openColumn(column);
            }
        };

        // Each list is created before its adapter is built on it, and the adapter is set before
        // the click listener.
        group1Columns = new ArrayList<>();
        group1Adapter = new MemberGridAdapter(context, group1Columns, true);
        vMember_group1.setAdapter(group1Adapter);
        vMember_group1.setNumColumns(3);
        vMember_group1.setOnItemClickListener(group1Listener);
        group2Columns = new ArrayList<>();
        group2Adapter = new MemberListAdapter(context, group2Columns, false);
        vMember_group2.setAdapter(group2Adapter);
        vMember_group2.setOnItemClickListener(group2Listener);
        group3Columns = new ArrayList<>();
        group3Adapter = new ColumnListAdapter(context, group3Columns);
        vMember_group3.setAdapter(group3Adapter);
        vMember_group3.setOnItemClickListener(group3Listener);
        group4Columns = new ArrayList<>();
        group4Adapter = new MemberListAdapter(context, group4Columns, false);
        vMember_group4.setAdapter(group4Adapter);
        vMember_group4.setOnItemClickListener(group4Listener);
        group5Columns = new ArrayList<>();
        group5Adapter = new MemberListAdapter(context, group5Columns, false);
        // Group 5 is hidden, but onColumnsLoaded still fills its list and notifies its adapter.
        vMember_group5.setVisibility(View.GONE);
        vMember_group5.setAdapter(group5Adapter);
        vMember_group5.setOnItemClickListener(group5Listener);

        // With an account at start-up, the account is refreshed, and member info is loaded when
        // the member has a non-empty user id.
        if (account != null) {
            requestUserInfo();
            if (account.getMember() != null && !StringUtils2.isEmpty(account.getMember().getUserid())) {
                String userId = account.getMember().getUserid();
                memberInfoPresenter.loadMemberInfo(userId);
            }
        }
    }

    /**
     * Reads the account through getAccount rather than the field. It does nothing without a
     * member, a presenter or a non-empty user id.
     */
    public void reloadMemberInfo() {
        Account account = getAccount();
        if (account != null && account.getMember() != null && memberInfoPresenter != null) {
            String userId = account.getMember().getUserid();
            if (!StringUtils2.isEmpty(userId)) {
                memberInfoPresenter.loadMemberInfo(userId);
            }
        }
    }


    @Override
    public void onLoginStart() {

    }

    @Override
    public void dismissLoadingDialog() {
        // After dismissing, the field is nulled so the next showLoadingDialog builds a fresh
        // dialog with its own text.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onLoginWarning(String text) {

    }

    /**
     * All three flags are cleared, not just the one for the failing platform, so every login
     * button works again.
     */
    @Override
    public void onAuthFailed(String text) {
        // 授权失败
        wechatAuthorizing = false;
        qqAuthorizing = false;
        sinaAuthorizing = false;
        dismissLoadingDialog();
    }


    @Override
    public void onLogoutDone() {

    }


    /**
     * Non-null: store the account, fill the texts and head image, refresh data, and show the user
     * layout. Null: show the login prompt and layout; this.account keeps its previous value.
     */
    private void showAccountInfo(Account account) {
        if (null != account) {
            this.account = account;
            idIntroduce.setText(account.getMember().getIntroduce());
            // Appends the suffix to the score, so a score of 120 becomes "120积分".
            membercenter_title.setText(account.getMember().getScore() + "积分");
            name.setText(account.getMember().getNickname());

            // Glide shows the placeholder while the bitmap loads; an empty head URL sets the
            // drawable directly.
            if (!StringUtils2.isEmpty(account.getMember().getHead())) {
                Glide.with(activity).load(account.getMember().getHead()).asBitmap()
                        .placeholder(R.drawable.membercenter_head).into(loginHeader);
            } else {
                loginHeader.setImageResource(R.drawable.membercenter_head);
            }

            // reloadData and requestUserInfo run for every non-null account, including accounts
            // from sticky LoginInfoEvents.
            reloadData();
            requestUserInfo();
            userInfoLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);

            idTitle.setText("认证：" + account.getMember().getCertificationTitle());
        } else {
            membercenter_title.setText("登录后更加精彩");
            name.setText("登录");
            loginHeader.setImageResource(R.drawable.membercenter_head);
            userInfoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onColumnsLoaded(ArrayList<Column> columns) {
        // A null list leaves the groups as they were; an empty list clears all five.
        super.onColumnsLoaded(columns);
        //分拣数据
        if (columns != null) {
            group1Columns.clear();
            group2Columns.clear();
            group3Columns.clear();
            group4Columns.clear();
            group5Columns.clear();

            // Split by index: with 16 columns, indices 0-2 go to group 1, 3-6 to group 2, 7-10 to
            // group 3, 11-13 to group 4, and 14-15 to group 5.
            for (int i = 0; i < columns.size(); i++) {
                if (i < 3) {
                    group1Columns.add(columns.get(i));
                    continue;
                } else if (i < 7) {
                    group2Columns.add(columns.get(i));
                    continue;
                } else if (i < 11) {
                    group3Columns.add(columns.get(i));
                    continue;
                } else if (i < 14) {
                    group4Columns.add(columns.get(i));
                    continue;
                } else {
                    group5Columns.add(columns.get(i));
                    continue;
                }
            }
            // All five adapters are notified after the lists are refilled, including the hidden
            // group 5.
            group1Adapter.notifyDataSetChanged();
            group2Adapter.notifyDataSetChanged();
            group3Adapter.notifyDataSetChanged();
            group4Adapter.notifyDataSetChanged();
            group5Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAccountLoaded(Account account) {
        if (null != account) {
            // this.account and its member must already be set. A non-blank uid held before
            // overrides the uid in the loaded account.
            String oldUid = this.account.getMember().getUid();
            if (!StringUtils.isBlank(oldUid)) {
                account.getMember().setUid(oldUid);
            }
            showAccountInfo(account);
        }
    }

    @Override
    public void showScore(String score) {
        // The view may not be bound yet, so it is checked. A null score shows the login prompt
        // instead of points.
        if (membercenter_title != null) {
            if (score == null) {
                membercenter_title.setText("登录后更加精彩");
            } else {
                membercenter_title.setText(score + "积分");
            }
        }
    }

    /**
     * Uses EventBus's default POSTING thread mode, so it runs on the thread that posts the event.
     * It notifies groups 1 to 4 but not group 5.
     */
    @Subscribe
    public void refreshRedDoc(MemberEvent.RedDotEvent event) {
        group1Adapter.notifyDataSetChanged();
        group2Adapter.notifyDataSetChanged();
        group3Adapter.notifyDataSetChanged();
        group4Adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The skin is applied on every resume. The help image is shown only when logged in and
        // hosted by HomeActivity.
        if (rootView != null)
            SkinUtil.applySkin(context, rootView, app.getTypeface());
        if (ReaderApplication.isLoggedIn && activity != null && activity instanceof HomeActivity) {
            ((HomeActivity) activity).showHelpImage(7, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(RefreshEvent event) {
        // Only events of type 2 cause a refresh. The null checks let this run before
        // initViewsAndEvents has built the adapters.
        if (event.type == 2) {
            if (group1Adapter != null) {
                group1Adapter.notifyDataSetChanged();
            }
            if (group2Adapter != null) {
                group2Adapter.notifyDataSetChanged();
            }
            if (group3Adapter != null) {
                group3Adapter.notifyDataSetChanged();
            }
            if (group4Adapter != null) {
                group4Adapter.notifyDataSetChanged();
            }
            if (group5Adapter != null) {
                group5Adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Because the subscription is sticky, a LoginInfoEvent posted before this fragment registered,
     * such as the one from onLoginSuccess, is delivered on registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent event) {
        showAccountInfo(event.account);
    }

    private void authorize(Platform plat, String text) {
        Log.i(logTag, "authorize执行了");
        Log.i(logTag, "plat==" + plat.toString() + "-authorize-" + text);

        // A key other than these three sets no flag.
        if (text != null && text.equals("isAuthorizeQQ")) {
            qqAuthorizing = true;
        } else if (text != null && text.equals("isAuthorizeSina")) {
            sinaAuthorizing = true;
        } else if (text != null && text.equals("isAuthorizeWechat")) {
            wechatAuthorizing = true;
        }

        // The listener is set before showUser so the result reaches onComplete, onError or
        // onCancel here. showUser(null) asks for the authorized user's info, which is why the
        // callbacks test ACTION_USER_INFOR.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }


    /**
     * token授权成功的回调
     */
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {

        // The user-info action posts MemberEvent code 5, then code 2 with a display name: QZone
        // gives "QQ", SinaWeibo gives "新浪微博", Wechat gives "微信", and any other platform its own
        // name.
        lastPlatform = plat;
        lastAuthData = res;
        if (action == Platform.ACTION_USER_INFOR) {

            // 通知用户，授权成功，准备登录
            EventBus.getDefault()
                    .post(new MemberEvent(5,
                            getResources().getString(R.string.auth_complete)));

            String type;
            if (QZone.NAME.equals(plat.getName())) {
                type = "QQ";
            } else if (SinaWeibo.NAME.equals(plat.getName())) {
                type = "新浪微博";
            } else if (Wechat.NAME.equals(plat.getName())) {
                type = "微信";
            } else {
                type = plat.getName();
            }


            // 通知用户，开始登录
            EventBus.getDefault()
                    .post(new MemberEvent(2,
                            getResources().getString(R.string.logining, type)));
        }
        Log.i(logTag, "res===" + res);
        Log.i(logTag, "User Name===" + plat.getDb().getUserName());
        Log.i(logTag, "User ID===" + plat.getDb().getUserId());
        // The platform is matched on plat.toString() here, rather than the getName() used above.
        if (plat.toString().contains("SinaWeibo")) {
            authPlatformName = "SinaWeibo";
        } else if (plat.toString().contains("QZone")) {
            authPlatformName = "QZone";
        } else if (plat.toString().contains("Wechat")) {
            authPlatformName = "Wechat";
        }

        // loginThirdParty is called for every completed action, not only ACTION_USER_INFOR, using
        // the user id from the platform's db.
        loginThirdParty(authPlatformName, res, plat.getDb().getUserId());

    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // 通知用户，授权失败

        if (action == Platform.ACTION_USER_INFOR) {
            // MemberEvent code 4 is posted only for the user-info action. The stack trace is
            // printed in every case.
            EventBus.getDefault()
                    .post(new MemberEvent(4,
                            getResources().getString(R.string.auth_error)));
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform plat, int action) {
        // 通知用户，取消授权
        if (action == Platform.ACTION_USER_INFOR) {
            // MemberEvent code 3 is posted only for the user-info action; other actions are
            // ignored.
            EventBus.getDefault()
                    .post(new MemberEvent(3,
                            getResources().getString(R.string.auth_cancel)));
        }
    }

    private void loginThirdParty(String platformName, HashMap<String, Object> res, String userId) {
        ReaderApplication.splashShown = true;
        // The flags and saved fields are reset before the check, so even an empty res clears them,
        // though only a non-empty res starts a login.
        wechatAuthorizing = false;
        qqAuthorizing = false;
        sinaAuthorizing = false;
        userNickname = "";
        userPhotoUrl = "";
        loginPlatformType = "";
        loginUserId = userId;
        if (res != null && res.size() > 0) {
            // QZone becomes "tencent_QQ" with the keys nickname and figureurl_qq_2. SinaWeibo
            // becomes "sina_weibo" with name and avatar_large. Wechat becomes "tencent_wechat"
            // with nickname and headimgurl.
            if (platformName.equals("QZone")) {
                loginPlatformType = "tencent_QQ";
                userNickname = MapUtils.getString(res, "nickname");
                userPhotoUrl = MapUtils.getString(res, "figureurl_qq_2");
            } else if (platformName.equals("SinaWeibo")) {
                loginPlatformType = "sina_weibo";
                userNickname = MapUtils.getString(res, "name");
                userPhotoUrl = MapUtils.getString(res, "avatar_large");
            } else if (platformName.equals("Wechat")) {
                loginPlatformType = "tencent_wechat";
                userNickname = MapUtils.getString(res, "nickname");
                userPhotoUrl = MapUtils.getString(res, "headimgurl");
            }


            Log.i(logTag, "NICKNAME===" + userNickname
                    + ",userPhoto===" + userPhotoUrl + "，，，，," + "userId===" + userId);

            // The parameters are passed together with app.versionName.
            loginPresenter.thirdPartyLogin(buildLoginParams(loginPlatformType, userNickname, userPhotoUrl, userId),
                    app.versionName);
        }
    }

    /**
     * LinkedHashMap keeps the keys in the order added: provider, oid, nickname, head, devid. devid
     * carries app.cityName.
     */
    private LinkedHashMap buildLoginParams(String provide, String userName, String userPhoto, String userId) {

        LinkedHashMap loginParams = new LinkedHashMap<>();
        loginParams.put("provider", provide);
        loginParams.put("oid", userId);
        loginParams.put("nickname", userName);
        loginParams.put("head", userPhoto);
        loginParams.put("devid", app.cityName);
        return loginParams;
    }

    private void showLoadingDialog(String text) {
        // When a dialog already exists, nothing happens and the new text is dropped. A new dialog
        // is indeterminate and cannot be cancelled by the user.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(context)
                    .content(text)
                    .cancelable(false)
                    .progress(true, 0).show();
        }
    }

    @Override
    public void onLoginSuccess(Account result, boolean isThirdParty) {
        // The account and the third-party flag are stored before the code check, so a result
        // without code "1" still replaces this.account.
        this.account = result;
        app.isThirdPartyLogin = isThirdParty;
        // Only code "1" counts as success. Failures arrive in onLoginFailed and onServerError.
        if (result != null && result.getCode().equals("1")) {
            // A member whose isOpen is true goes to mobile verification, using the values saved in
            // loginThirdParty. context must be an Activity for the cast, and on this path the
            // loading dialog is left as is.
            if (result.getMember().isOpen()) { // 进入手机绑定页面
                VerifyMobileActivity.launchForThirdParty((Activity) context,
                        loginPlatformType, userNickname, userPhotoUrl, loginUserId, result);
            } else { //直接登录
                // The cache key is built from the site id, so site 3 gives "login_siteID_3", the
                // same key that showIdentifyStatus rewrites.
                cache.put("login_siteID_" + ReaderApplication.siteId,
                        new Gson().toJson(result));
                EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(result));
                dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        // The authorizing flags were already cleared in loginThirdParty, so only the dialog and a
        // toast remain to handle.
        dismissLoadingDialog();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerError(String msg) {
        onLoginFailed(msg);
    }

    @Override
    public void showIdentifyStatus(IdentifyInfoBean data) {
        // account must be non-null. The marks are written onto its member and the account is
        // re-cached, so later reads of that key include the certification data.
        IdentifyInfoBean.CertificationMark marks;
        marks = data.getData();
        account.getMember().setCertInfo(marks);

        cache.put("login_siteID_" + ReaderApplication.siteId,
                new Gson().toJson(account));

        // Type 2 shows the title and hides the request. Type 1 shows a non-clickable "认证中". Types
        // 0 and 3 show a clickable "申请认证".
        if (MemberCenterFragment.getCertificationType(marks) == 2) {
            idRequest.setVisibility(View.INVISIBLE);
            idTitle.setVisibility(View.VISIBLE);
        } else if (MemberCenterFragment.getCertificationType(marks) == 1) {
            idRequest.setVisibility(View.VISIBLE);
            idRequest.setText("认证中");
            idRequest.setClickable(false);
            idTitle.setVisibility(View.INVISIBLE);
        } else {
            idRequest.setVisibility(View.VISIBLE);
            idRequest.setText("申请认证");
            idRequest.setClickable(true);
            idTitle.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 根据mMemType和UserType判断用户认证信息类型
     */
    public static int getCertificationType(IdentifyInfoBean.CertificationMark marks) {
        // mMemType 2 or 3 gives 2. mMemType 1 gives 3 when userType is 3, and 1 otherwise, so
        // mMemType 1 with userType 2 gives 1. Any other value, or null marks, gives 0.
        int status = 0;
        if (marks != null) {
            if (marks.getmMemType() == 2 || marks.getmMemType() == 3) {
                status = 2;//认证成功
            } else if (marks.getmMemType() == 1) {
                if (marks.getUserType() == 3) {
                    //认证失败
                    status = 3;
                } else {
                    //审核中
                    status = 1;
                }
            } else {
                //申请认证
                status = 0;
            }
        } else {
            //申请认证
            status = 0;
        }
        return status;
    }


    @Override
    protected void onUserVisible() {
        // Later visibility only logs; the account is shown once in onFirstUserVisible and
        // refreshed through onHiddenChanged.
        Log.i("MemberCenterFragment", "onUserVisible");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When hidden, the video column fragment found under its class name as tag gets
        // insertModules. When shown again, the account is refreshed.
        if (hidden) {
            NewsVideoColumnListFragment videoColumnListFragment = (NewsVideoColumnListFragment) getFragmentManager()
                    .findFragmentByTag(NewsVideoColumnListFragment.class.getName());
            if (videoColumnListFragment != null)
                videoColumnListFragment.insertModules();
        } else {
            requestUserInfo();
        }
    }

    private void requestUserInfo() {
        // Needs both a held account and the logged-in flag, and loginPresenter must already exist
        // from initViewsAndEvents.
        if (account != null && ReaderApplication.isLoggedIn)
            loginPresenter.loadAccount(account.getMember().getUserid());
    }
}
