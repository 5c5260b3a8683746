package com.dralelix.android.ycpai.activity.setting;

import java.util.TimerTask;

// 倒计时任务，每次触发时通知handler更新
class BindMobileNumberActivity$2 extends TimerTask {
	final BindMobileNumberActivity activity;

	BindMobileNumberActivity$2(BindMobileNumberActivity bindmobilenumberactivity) {
		super();
		activity = bindmobilenumberactivity;
	}

	@Override
	public void run() {
		// This runs on the Timer thread, so it posts message 1 instead of touching views.
		activity.handler.sendEmptyMessage(1);
	}
}
