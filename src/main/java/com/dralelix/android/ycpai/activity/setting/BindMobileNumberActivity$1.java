package com.dralelix.android.ycpai.activity.setting;

import android.os.Handler;
import android.os.Message;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;

// 验证手机的handler
class BindMobileNumberActivity$1 extends Handler {
	/**
	 * This holds a strong reference to the activity for as long as messages are pending.
	 */
	final BindMobileNumberActivity activity;

	BindMobileNumberActivity$1(BindMobileNumberActivity bindmobilenumberactivity) {
		super();
		activity = bindmobilenumberactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 1 comes from the countdown task. Codes 51/52 come from requestValidationCode, and
		// 46/47 from bindMobile.
		switch (msg.what) {
		// 更新倒计时
		case 1:
			// For example, 60 shows "60s" and becomes 59. At 0 the button is re-enabled instead.
			if (activity.countdownSeconds > 0) {
				activity.tvConfirmTime.setText(activity.countdownSeconds + "s");
				activity.countdownSeconds--;
			} else {
				activity.tvConfirmTime.setClickable(true);
				activity.tvConfirmTime.setText("重新发送");
			}
			break;
		// 获取验证码失败
		case 52:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			// msg.obj must be a String. A null or empty value falls back to the generic network
			// message.
			String res = (String) msg.obj;
			if (CommonUtil.isNotEmpty(res)) {
				AlertUtil.showShortToast(res);
			} else {
				AlertUtil.showShortToast(activity.getString(R.string.check_network));
			}
			// Cancelling stops the ticks, and the next request creates a new Timer.
			activity.timer.cancel();
			activity.tvConfirmTime.setClickable(true);
			activity.tvConfirmTime.setText("重新发送");
			break;
		// 验证手机号码成功
		case 51:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			break;
		// 绑定手机号码成功
		case 46:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			res = (String) msg.obj;
			// msg.obj is saved in preferences file "login" under the key "mobileNumber".
			SharedPreferencesUtils.putString(activity, "login", "mobileNumber", res);
			AlertUtil.showShortToastIn(activity, "绑定成功");
			activity.finish();
			break;
		// 绑定手机号码失败
		case 47:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			res = (String) msg.obj;
			if (CommonUtil.isNotEmpty(res)) {
				AlertUtil.showShortToast(res);
			} else {
				AlertUtil.showShortToast(activity.getString(R.string.check_network));
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
