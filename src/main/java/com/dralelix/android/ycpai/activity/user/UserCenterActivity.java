/*
 * Shows the signed-in user's avatar, nickname and user type above a tab strip with three fragment
 * pages. showUserInfo reads the profile from locally saved login state, once in initData and again
 * whenever the settings screen returns without RESULT_OK. The title bar's right button opens
 * settings for a result, and RESULT_OK from there closes this screen.
 */
package com.dralelix.android.ycpai.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.setting.SettingActivity;
import com.dralelix.android.ycpai.adapter.ColumnPagerAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.fragment.user.FragmentCollectionList;
import com.dralelix.android.ycpai.fragment.user.FragmentMsgList;
import com.dralelix.android.ycpai.fragment.user.FragmentMyHelpList;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心：头像、昵称，下面是 消息 / 收藏 / 我的 三页。右上角进设置，在设置里退出登录后关闭本页
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Distinct from the base class's photo codes 1001 and 1002; super.onActivityResult ignores
     * this code.
     */
    private static final int REQUEST_SETTING = 1;

    private RelativeLayout rlTop;
    private ImageView ivLeft;
    private ImageView ivRight;
    private CircularImageView ivUserHead;
    private TextView tvNickName;
    private TextView tvUserType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initView(View view) {
        rlTop = (RelativeLayout) findViewById(R.id.rl_user_center_top);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivUserHead = (CircularImageView) findViewById(R.id.iv_user_center_head);
        tvNickName = (TextView) findViewById(R.id.tv_user_center_nickname);
        tvUserType = (TextView) findViewById(R.id.tv_user_center_usertype);
        // Adds the status bar height to the top bar so its content stays below the translucent
        // status bar.
        setImmerseLayout(rlTop);
        ((TextView) findViewById(R.id.tv_main_title)).setText(R.string.user_center);
        ivRight.setImageResource(R.mipmap.btn_setting);

        // Titles and fragments are filled in the same order, so index 0 is the message list, 1 the
        // collections and 2 FragmentMyHelpList.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.me_column_msg));
        titles.add(getString(R.string.me_column_mark));
        titles.add(getString(R.string.me_column_my));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentMsgList.newInstance());
        fragments.add(FragmentCollectionList.newInstance());
        fragments.add(FragmentMyHelpList.newInstance());
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_user_center);
        viewPager.setAdapter(new ColumnPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The limit equals the page count (3), so all pages stay alive and are not rebuilt when
        // the tab changes.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((TabLayout) findViewById(R.id.tl_user_center)).setupWithViewPager(viewPager);
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        showUserInfo();
    }

    @Override
    public void initListeners() {
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    @Override
    public void initOthers() {

    }

    /**
     * 头像、昵称、用户类型取自登录时保存的 "login" 配置
     */
    private void showUserInfo() {
        String headImg = UserHelper.getHeadimg(this);
        // An empty head image URL leaves whatever the layout shows by default.
        if (CommonUtil.isNotEmpty(headImg)) {
            MApplication.getImageLoader().displayImage(headImg, ivUserHead);
        }
        tvNickName.setText(UserHelper.getNickName(this));
        // A missing typeName shows an empty string.
        tvUserType.setText(SharedPreferencesUtils.getString2(this, "login", "typeName", ""));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                startActivityForResult(new Intent(this, SettingActivity.class), REQUEST_SETTING);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING) {
            // 设置页退出登录时返回 RESULT_OK
            if (resultCode == RESULT_OK) {
                // Closing here returns the user to the previous screen instead of showing stale
                // profile data.
                finish();
            } else {
                // Any other return, including back, reloads the profile in case settings changed
                // it.
                showUserInfo();
            }
        }
    }
}
