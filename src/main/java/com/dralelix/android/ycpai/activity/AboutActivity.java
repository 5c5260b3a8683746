/*
 * Shows the about screen. bindLayout supplies the layout, initView binds the header and version
 * views, and doBusiness fills in the installed version name. The back image closes the screen. A
 * click on the group entry id launches an external link, and joinQQGroup reports whether any app
 * accepted it.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.utils.CommonUtil;

/**
 * 关于界面
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    //返回键
    private ImageView backIv;
    //右侧按钮
    private ImageView rightIv;
    //标题
    private TextView titleTv;
    //版本名
    private TextView versionNameTv;



    @Override
    public int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(View view) {
        setImmerseLayout(findViewById(R.id.rl_about_top));
        backIv = (ImageView) findViewById(R.id.iv_left);
        rightIv = (ImageView) findViewById(R.id.iv_right);
        titleTv = (TextView) findViewById(R.id.tv_main_title);
        versionNameTv = (TextView) findViewById(R.id.tv_about_versionname);

        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.GONE);
        titleTv.setText("关于");
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        // The version name is read from the installed package info, so it always matches the
        // running build.
        versionNameTv.setText(CommonUtil.getPackageInfo(this).versionName);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the ids are matched here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_about_joinqqgroup:
                joinQQGroup();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /****************
     *
     * 发起添加群流程
     ******************/
    public boolean joinQQGroup() {
        Intent intent = new Intent();
        // The intent carries only a data URI, so the system picks whichever app is registered for
        // its scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DU7ciQXl_XfdR0NYqOv8ms6dUFYLRWo43"));
        // startActivity throws when no app can handle the URI; catching it and returning false
        // lets a caller tell whether the link opened.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
}
