/*
 * Maps the older hook names onto the base activity's lifecycle: bindLayout supplies the layout id,
 * doBusiness runs as initData inside onCreate, resume runs after every onResume, and destroy runs
 * from onDestroy through initOthers; initListeners does nothing here.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.os.Bundle;

/**
 * 旧版Activity基类：IBaseActivity 的钩子（bindLayout、initView、doBusiness、resume、destroy）
 * 接到 base.BaseActivity 的钩子上，沉浸式状态栏、选图菜单、图片浏览等公用方法由它提供
 */
public abstract class BaseActivity extends com.dralelix.android.ycpai.activity.base.BaseActivity implements IBaseActivity {

    @Override
    public int getLayoutId() {
        return bindLayout();
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        doBusiness(context, savedInstanceState);
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void initOthers() {
        destroy();
    }
}
