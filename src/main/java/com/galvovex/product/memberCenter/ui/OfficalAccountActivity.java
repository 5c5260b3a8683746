/*
 * Shows another user's profile, chosen by a user id passed in the launching intent, and lets the
 * signed-in user follow or unfollow that user. initData creates the user-info and follow
 * presenters and asks for the profile. onAccountLoaded stores it as viewedAccount, fills the
 * header through updateUserInfo and asks the follow presenter whether the current user already
 * follows it. Clicks on the add and cancel icons send follow or unfollow requests. The requesting
 * flag is set before each request and cleared in onFollowResult or onUnfollowResult, which blocks
 * a second request while one is pending. Each result, like onFollowState, shows exactly one of the
 * add and cancel icons.
 */
package com.galvovex.product.memberCenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.presenter.UserInfoPresenter;
import com.galvovex.product.memberCenter.view.MemberView;
import com.galvovex.product.memberCenter.view.FollowView;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the view for both presenters: MemberView callbacks deliver the profile, and FollowView
 * callbacks deliver follow state and results. The empty overrides are callbacks this screen
 * ignores.
 */
public class OfficalAccountActivity  extends BaseActivity implements MemberView, FollowView {
    /**
     * Filled by the generated ViewBinder, which assigns these fields directly, so they stay
     * package-visible and are null until binding has run.
     */
    @Bind(R.id.mydynamic_back) View backBtn;
    @Bind(R.id.mydynamic_bg) SelfadaptionImageView headBgView;
    @Bind(R.id.mydynamic_user_photo) NewUIRoundImageView userPhotoView;
    @Bind(R.id.mydynamic_user_photo_v) ImageView vipView;
    @Bind(R.id.mydynamic_user_name) TextView userNameText;
    @Bind(R.id.mydynamic_user_request_info) TextView requestInfoText;
    @Bind(R.id.mydynamic_user_abstract) TextView userAbstractText;
    @Bind(R.id.mydynamic_focus) TextView focusCountText;
    @Bind(R.id.mydynamic_fans) TextView fansCountText;
    @Bind(R.id.mydynamic_follow_layout) FrameLayout followLayout;
    @Bind(R.id.mydynamic_add) ImageView addView;
    @Bind(R.id.mydynamic_cancel) ImageView cancelView;
    @Bind(R.id.mydynamic_qatips)
    ImageView qatipsImageView;
    @Bind(R.id.mydynamic_tipofftips)
    ImageView tipofftipsImageView;
    @Bind(R.id.mydynamic_officaltips)
    ImageView officaltipsImageView;


    private UserInfoPresenter userInfoPresenter;
    private String username;
    private FollowPresenter followPresenter;
    /**
     * Profile being viewed, set only in onAccountLoaded; while it is null, the follow and unfollow
     * clicks send nothing.
     */
    private Account viewedAccount;
    /**
     * Starts as "0" and is replaced by the intent's userId extra, or by an empty string when that
     * extra is absent.
     */
    private String userId = "0";
    /**
     * True from the moment a follow or unfollow request is sent until its result callback runs;
     * onClick checks it to refuse overlapping requests.
     */
    public boolean requesting = false;
    /**
     * Copies of the signed-in member's details, refreshed on each follow or unfollow click; they
     * keep their previous values if no account is available at that moment.
     */
    private String myUserId = "";
    private String myHeadUrl = "";
    private String myIntroduce = "";
    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onWarning(String msg) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    protected void initData() {
        // Both presenters report back through this activity's callbacks. followPresenter must be
        // attached before onAccountLoaded can call checkFollow.
        this.userInfoPresenter = new UserInfoPresenter(context, this, this.app, null);
        followPresenter = new FollowPresenter(context, app);

        followPresenter.attachView(OfficalAccountActivity.this);
        // A blank id, such as the empty default from readArguments, skips the load and leaves the
        // header unfilled.
        if (!StringUtils.isBlank(userId))
            this.userInfoPresenter.loadUserInfo(userId);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN//保持布局稳定并延伸到状态栏
        );
        return R.layout.officalaccount_activity;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Reads the same "userId" key that launch writes.
            userId = bundle.getString("userId", "");
        }
    }

    @Override
    public void onRequestStop() {

    }

    @Override
    public void onFollowResult(HashMap<String, String> map) {
        // Cleared first so the user can try again even when the map is empty or has no code.
        requesting = false;
        // A result without a code changes nothing on screen. Code 1 means success; any other code
        // counts as failure and puts the add icon back.
        if (map != null && map.size() > 0 && map.containsKey("code")) {
            if (MapUtils.getInt(map, "code") == 1) {
                ToastUtils.show(context, "关注成功");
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
    public void onRefresh() {

    }



    @OnClick({R.id.mydynamic_back, R.id.mydynamic_add, R.id.mydynamic_cancel})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mydynamic_back:
                finish();
                break;
            case R.id.mydynamic_add:
                //关注
                if (ReaderApplication.isLoggedIn) {
                    if (!requesting) {
                        // Reads the current account at click time so the request carries the
                        // latest member details.
                        Account account = app.getAccount();
                        if (account != null && account.getMember() != null) {
                            myUserId = account.getMember().getUserid();
                            username = account.getMember().getUsername();
                            myHeadUrl = account.getMember().getHead();
                            myIntroduce = account.getMember().getIntroduce();
                        }
                        if (viewedAccount != null && viewedAccount.getMember() != null) {
                            // The follow request carries two JSON objects with the same five keys:
                            // the first describes the signed-in follower and the second the
                            // followed user. siteId becomes a string through "" + so both maps
                            // hold only strings. Example: follower id 42 and viewed id 7 give
                            // userId "42" in json and "7" in json2.
                            HashMap<String,String> requestMap = new HashMap<>();
                            requestMap.put("userId",myUserId);
                            requestMap.put("name",username);
                            requestMap.put("portraitUrl",myHeadUrl);
                            requestMap.put("siteId",""+ReaderApplication.siteId);
                            requestMap.put("userInfo",myIntroduce);
                            String json = JSON.toJSONString(requestMap);

                            HashMap<String,String> requestMap2 = new HashMap<>();
                            requestMap2.put("userId",""+viewedAccount.getMember().getUserid());
                            requestMap2.put("name",viewedAccount.getMember().getUsername());
                            requestMap2.put("portraitUrl",viewedAccount.getMember().getHead());
                            requestMap2.put("siteId",""+ReaderApplication.siteId);
                            requestMap2.put("userInfo",viewedAccount.getMember().getIntroduce());
                            String json2 = JSON.toJSONString(requestMap2);
                            // Set only once a request is actually sent; if viewedAccount is still
                            // null, nothing is sent and requesting stays false.
                            requesting = true;
                            followPresenter.follow(json,json2);
                        }
                    } else {
                        ToastUtils.show(context, "正在处理请稍候");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mydynamic_cancel:
                //取消关注
                if (ReaderApplication.isLoggedIn) {
                    if (!requesting) {
                        Account account = app.getAccount();
                        if (account != null && account.getMember() != null) {
                            myUserId = account.getMember().getUserid();
                            username = account.getMember().getUsername();
                            myHeadUrl = account.getMember().getHead();
                            myIntroduce = account.getMember().getIntroduce();
                        }
                        if (viewedAccount != null && viewedAccount.getMember() != null) {
                            requesting = true;
                            // Unfollow takes the viewed id as an int, so the member's userid must
                            // be a numeric string here.
                            followPresenter.unfollow(myUserId,Integer.parseInt(viewedAccount.getMember().getUserid()));
                        }
                    } else {
                        ToastUtils.show(context, "正在处理请稍候");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onUnfollowResult(HashMap<String, String> map) {
        // Mirrors onFollowResult: success shows the add icon again, and failure keeps the cancel
        // icon.
        requesting = false;
        if (map != null && map.size() > 0 && map.containsKey("code")) {
            if (MapUtils.getInt(map, "code") == 1) {
                ToastUtils.show(context, "取消成功");
                addView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
            } else {
                ToastUtils.show(context, "取消失败");
                addView.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFollowState(Boolean isFollowing) {
        // isFollowing is unboxed here, so the presenter must deliver true or false, not null.
        if (isFollowing) {
            addView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            addView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onColumnsLoaded(ArrayList<Column> columnList) {

    }

    @Override
    public void onAccountLoaded(Account account) {
        // A null account is ignored, which leaves any earlier profile on screen.
        if (account != null) {
            viewedAccount = account;
            updateUserInfo(account);
            if (account.getMember() != null) {
                // The follow check runs only when someone is signed in; its answer arrives in
                // onFollowState and decides which icon shows.
                Account myAccount = getAccount();
                if (myAccount != null && myAccount.getMember() != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("myId", myAccount.getMember().getUserid());
                    // "" + turns the viewed user's id into a string, since the map holds only
                    // strings.
                    map.put("userId", "" + account.getMember().getUserid());
                    followPresenter.checkFollow(map);
                }
            }
        }
    }

    /**
     * Fills the header from the viewed account and decides which optional views appear. It also
     * refreshes the inherited account field with the signed-in account, which is used below to
     * tell whether the profile belongs to the viewer.
     */
    private void updateUserInfo(Account account) {
        if (account != null && account.getMember() != null) {
            this.account = getAccount();

            String nickname = account.getMember().getNickname();
            // A blank nickname clears the text, so a previous profile's name does not remain.
            if (!StringUtils.isBlank(nickname)) {
                userNameText.setText(nickname);
            } else {
                userNameText.setText("");
            }

            String strIntro = account.getMember().getIntroduce();
            if (StringUtils2.isEmpty(strIntro))
                userAbstractText.setText("");
            else
                userAbstractText.setText(strIntro);

            // Counts become text by concatenation; for example, 12 follows and 30 fans show "12
            // 关注" and "30 粉丝".
            String strFan = "" + account.getMember().getMyFansCount();
            String strFollow = "" + account.getMember().getMyFollowsCount();
            focusCountText.setText(strFollow + " 关注");
            fansCountText.setText(strFan + " 粉丝");

            requestInfoText.setText("认证: " + account.getMember().getCertificationTitle());

            // In no-image mode the photo is loaded only when imageLoadAllowed is set; otherwise
            // the default head drawable is shown. Outside that mode Glide always loads the photo
            // and shows the same drawable until the bitmap arrives.
            if (app.dataManager.noImageMode){
                if (app.dataManager.imageLoadAllowed){
                    Glide.with(context)
                            .load(account.getMember().getHead())
                            .asBitmap().placeholder(R.drawable.membercenter_head)
                            .into(userPhotoView);
                }else {
                    userPhotoView.setImageResource(R.drawable.membercenter_head);
                }
            }else {
                Glide.with(context)
                        .load(account.getMember().getHead())
                        .asBitmap().placeholder(R.drawable.membercenter_head)
                        .into(userPhotoView);
            }

            // myId and myUserIntId hold the viewed user's id, and myIntId holds the signed-in
            // user's id, or -1 when no one is signed in. Both ids must parse as ints.
            String myId = account.getMember().getUserid();
            int myUserIntId = Integer.parseInt(myId);
            int myIntId = -1;
            if (this.account != null && this.account.getMember() != null) {
                myIntId = Integer.parseInt(this.account.getMember().getUserid());
            }
            // Example: signed-in id 42 viewing id 7 hides the certification line and shows the
            // follow buttons, while viewing id 42 hides the follow buttons. With no signed-in
            // account, myIntId stays -1, so the follow buttons show.
            if (myIntId != myUserIntId) {
                requestInfoText.setVisibility(View.GONE);
                followLayout.setVisibility(View.VISIBLE);
            } else {
                followLayout.setVisibility(View.GONE);
            }

            // Only the first matching official id shows its tip image; the official ids are parsed
            // on each call and must be numeric.
            if (myUserIntId == Integer.parseInt(app.officialUserId1)) {
                qatipsImageView.setVisibility(View.VISIBLE);
            } else if (myUserIntId == Integer.parseInt(app.officialUserId2)){
                tipofftipsImageView.setVisibility(View.VISIBLE);
            } else if (myUserIntId == Integer.parseInt(app.officialUserId3)){
                officaltipsImageView.setVisibility(View.VISIBLE);
            }

            // Marks 0 and 1 choose between two badge drawables; any other mark hides the badge.
            switch(account.getMember().getCertInfo().getCertificationMark()){
                case 0:
                    vipView.setImageResource(R.drawable.user_photo_v);
                    break;
                case 1:
                    vipView.setImageResource(R.drawable.user_photo_ji);
                    break;
                default:
                    vipView.setVisibility(View.GONE);            }
        }
    }


    @Override
    public void onMessage(String msg) {
    }

    /**
     * Entry point for other screens: it puts the id under the "userId" key that readArguments
     * reads back.
     */
    public static void launch(Context context, String userId) {
        Intent i = new Intent(context, OfficalAccountActivity.class);
        i.putExtra("userId", userId);
        context.startActivity(i);
    }

}
