package com.dralelix.android.ycpai.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 *  Activity顶级接口
 */
public interface IBaseActivity {

	// 封装布局
	int getLayoutId();

	// 初始化View
	void initView(View view);
	
	// 初始化Data
	void initData(Context context, Bundle savedInstanceState);

	// 初始化Listener
	void initListeners();
	
	// 初始化其他参数
	void initOthers();
}
