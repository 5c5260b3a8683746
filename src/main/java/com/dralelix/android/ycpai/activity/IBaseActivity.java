/*
 * Declares the hooks an activity implements: a layout id, view setup, business logic with the
 * saved state, and resume and destroy handling.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface IBaseActivity {

	/**
	 * Activity页面绑定的布局文件
	 */
	public int bindLayout();

	/**
	 * 初始化页面view
	 */
	public void initView(View view);

	/**
	 * 处理业务逻辑，以及绑定相应的监听事件
	 */
	public void doBusiness(Context mContext, Bundle savedInstanceState);

	/**
	 * 重新加载Activity资源
	 */
	public void resume();

	/**
	 * 执销毁相关的资源
	 */
	public void destroy();

}
