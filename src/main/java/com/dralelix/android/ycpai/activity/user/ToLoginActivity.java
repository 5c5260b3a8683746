/*
 * Offers the ways to sign in. The login and register buttons both open LoginActivity, with an
 * extra that selects the mode, and the Weibo icon starts a Weibo login through UmengSocialUtil
 * using the Umeng login service obtained in initData. initView applies the immersive layout to the
 * root view.
 */
package com.dralelix.android.ycpai.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.utils.UmengSocialUtil;

/**
 * 功 能: 登录界面
 */
public class ToLoginActivity extends BaseActivity implements View.OnClickListener {
    private UMSocialService mLoginController;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tologin;
    }

    @Override
    public void initView(View view) {

        setImmerseLayout(findViewById(R.id.rl_tologin_root));
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        // Fetched by the com.umeng.login descriptor. The Weibo branch passes this field, so
        // initData must have run before that click is handled.
        mLoginController = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    @Override
    public void initListeners() {
    }
    @Override
    public void initOthers() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tologin_login: //去登录
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra(LoginActivity.loginOrRegister,"login");
                startActivity(intent);
                // The login path closes this screen after starting LoginActivity, while the
                // register path below leaves this screen in the back stack.
                finish();
                break;
            // Same target activity as login. Only the loginOrRegister extra differs.
            case R.id.tv_tologin_register://去注册
                Intent intent2 = new Intent(this, LoginActivity.class);
                intent2.putExtra(LoginActivity.loginOrRegister,"register");
                startActivity(intent2);
                break;
            case R.id.iv_tologin_weibo://新浪微博登陆
                UmengSocialUtil.loginWeibo(this,mLoginController, null);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling, which finishes this screen.
        super.onBackPressed();
    }
}
