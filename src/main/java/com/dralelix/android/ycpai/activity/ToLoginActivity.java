/*
 * Entry screen with three ways in. The login and register buttons both open LoginActivity, and a
 * LOGIN_OR_REGISTER string extra tells it which form to show. The Weibo icon starts a Sina Weibo
 * authorisation through UmengSocialUtil, using the social service obtained in doBusiness.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.utils.UmengSocialUtil;

/**
 * 进入登录类
 */
public class ToLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in doBusiness and handed to the Weibo login, so the Weibo case relies on doBusiness
     * having run first.
     */
    private UMSocialService mLoginController;


    @Override
    public int bindLayout() {
        return R.layout.activity_tologin;
    }

    @Override
    public void initView(View view) {
        setImmerseLayout(findViewById(R.id.rl_tologin_root));
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        mLoginController = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tologin_login:
                //转向登录页面
                Intent toLoginIntent = new Intent(ToLoginActivity.this,LoginActivity.class);
                toLoginIntent.putExtra(LoginActivity.LOGIN_OR_REGISTER,"login");
                startActivity(toLoginIntent);
                // Login closes this screen so going back from the login form does not return here;
                // the register branch below keeps it on the stack.
                finish();
                break;
            case R.id.tv_tologin_register:
                //转向注册页面
                Intent toRegisterIntent = new Intent(ToLoginActivity.this,LoginActivity.class);
                toRegisterIntent.putExtra(LoginActivity.LOGIN_OR_REGISTER,"register");
                startActivity(toRegisterIntent);
                break;
            case R.id.iv_tologin_weibo:
                //调用新浪微博授权
                UmengSocialUtil.loginWeibo(ToLoginActivity.this,mLoginController,null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
