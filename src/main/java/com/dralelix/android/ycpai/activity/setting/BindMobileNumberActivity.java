/*
 * Lets the user verify a mobile number in two steps: request a validation code, then submit it to
 * bind the number to the current user. Clicking the countdown label saves the typed number in
 * mobileNumber, starts a one-second Timer whose CountdownTask posts message 1 to handler, and asks
 * CommonNetUtil for a code. Clicking confirm sends that saved number and the typed code through
 * UserNetUtil. BindMobileHandler reacts by message code: it dismisses the loading dialog, shows
 * toasts and updates the countdown label. On a successful bind it also stores the number and
 * finishes the screen.
 */
package com.dralelix.android.ycpai.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.UserNetUtil;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机(验证手机号码)页面
 */
public class BindMobileNumberActivity extends BaseActivity implements View.OnClickListener {

	//注册,绑定,重置密码,更改密码,申请传递过来的原始类型
	public static String EXTRA_REQ_SOURCE = "reqSource";

	public static String TYPE_REGISTER = "register";
	public static String TYPE_BINDING = "binding";
	public static String TYPE_RESET_PWD = "resetPwd";
	public static String TYPE_CHANGE_PWD = "changePwd";
	public static String TYPE_APPLY = "apply";

	/**
	 * Read from the launching intent in initData and passed unchanged with each code request;
	 * getStringExtra gives null when the extra is absent.
	 */
	private String reqSource;

	/**
	 * Set only when a code is requested, so confirm binds the number that received the code, not
	 * whatever the field holds later.
	 */
	private String mobileNumber;
	LoadingDialog loadingDialog;

	@Bind(R.id.iv_left)
	ImageView ivLeft;

	@Bind(R.id.tv_left)
	TextView tvLeft;

	@Bind(R.id.pb_left)
	ProgressBar pbLeft;

	@Bind(R.id.tv_main_title)
	TextView tvMainTitle;

	@Bind(R.id.iv_right)
	ImageView ivRight;

	// 手机号码
	@Bind(R.id.et_bind_mobileNumber_account)
	EditText etMobileNumber;

	// 清除手机号码
	@Bind(R.id.iv_bind_mobileNumber_account_clean)
	ImageView ivClearMobileNumber;

	// 输入的动态验证码
	@Bind(R.id.et_bind_mobileNumber_confirmCode)
	EditText etConfirmCode;

	@Bind(R.id.tv_bind_mobileNumber_confirmTime)
	TextView tvConfirmTime;

	@Bind(R.id.rl_bind_mobileNumber_confirmCode)
	RelativeLayout rlConfirmCode;

	@Bind(R.id.tv_bind_mobileNumber_confirm)
	TextView tvConfirm;

	@Bind(R.id.rl_bind_mobileNumber_root)
	LinearLayout llRoot;

	@Bind(R.id.rl_bind_mobileNumber_top)
	RelativeLayout rlTop;

	public Timer timer = new Timer();

	/**
	 * Remaining seconds for the countdown label, read and decremented only inside handler.
	 */
	int countdownSeconds = 0;

	// 验证手机的handler
	public Handler handler = new BindMobileHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind_mobilenumber;
	}

	@Override
	public void initView(View parentView) {
		setImmerseLayout(rlTop);
		tvMainTitle.setText("验证手机号");
		ivRight.setVisibility(View.GONE);
		ivLeft.setOnClickListener(this);
		ivClearMobileNumber.setOnClickListener(this);
		tvConfirmTime.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	@Override
	public void initData(Context context, Bundle savedInstanceState) {
		Intent intent = getIntent();
		reqSource = intent.getStringExtra(EXTRA_REQ_SOURCE);
		CommonLog.logDebug(getClass(), "reqSource:" + reqSource);

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initOthers() {
		// 关闭页面时停止倒计时，解绑后的控件不再更新
		timer.cancel();
		handler.removeMessages(1);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_left:
			setResult(RESULT_CANCELED);
			finish();
			break;
		// 点击清除手机号码
		case R.id.iv_bind_mobileNumber_account_clean:
			etMobileNumber.setText("");
			break;
		// 请求验证码
		case R.id.tv_bind_mobileNumber_confirmTime:
			mobileNumber = etMobileNumber.getText().toString();
			// Only the length and the first character are checked: eleven characters starting with
			// 1 pass, while ten characters or a leading 2 get the toast.
			if (mobileNumber.length() == 11 && mobileNumber.startsWith("1")) {
				loadingDialog = new LoadingDialog(this, "验证码发送中", R.style.DialogTheme);
				loadingDialog.setCancelable(false);
				loadingDialog.show();
				// Starting at 60 makes the label show 60s down to 1s over sixty ticks; the
				// sixty-first tick turns it back into a clickable resend label.
				countdownSeconds = 60;
				timer.cancel();
				// A cancelled java.util.Timer rejects further schedule calls, so a fresh one is
				// created before startCountdown. Cancelling first also stops any countdown left
				// from an earlier request.
				timer = new Timer();
				tvConfirmTime.setClickable(false);
				startCountdown();
				CommonNetUtil.requestValidationCode(reqSource, mobileNumber, handler);
			} else {
				AlertUtil.showShortToast("手机号码不正确!");
			}
			break;
		case R.id.tv_bind_mobileNumber_confirm:
			// 点击确定,绑定手机号码
			if (CommonUtil.isNotEmpty(mobileNumber)) {
				String code = etConfirmCode.getText().toString().trim();
				if (CommonUtil.isNotEmpty(code)) {
					CommonLog.logDebug(getClass(), "code entered");
					loadingDialog = new LoadingDialog(this, "绑定手机号码中", R.style.DialogTheme);
					loadingDialog.setCancelable(false);
					loadingDialog.show();
					// The user's uid, the saved number and the trimmed code go out together;
					// handler's cases 46 and 47 handle the bind outcome.
					UserNetUtil.bindMobile(handler, UserHelper.getUserUid(this, false), mobileNumber,code);
				} else {
					AlertUtil.showShortToastIn(this, "请输入正确验证码");
				}
			} else {
				AlertUtil.showShortToastIn(this, "请输入手机号码获取验证码");
			}
			break;
		}

	}

	// 开始计时
	public void startCountdown() {
		// With no initial delay the first tick renders at once, and the task keeps firing after
		// zero until the timer is cancelled.
		timer.schedule(new CountdownTask(this), 0L, 1000L);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reports RESULT_CANCELED to the caller, as the header back arrow does,
		// before the event is passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 验证手机的handler
	static class BindMobileHandler extends Handler {
		final BindMobileNumberActivity activity;

		/**
		 * The no-argument Handler constructor binds to the looper of the constructing thread, so
		 * messages run on the thread that created the activity.
		 */
		BindMobileHandler(BindMobileNumberActivity bindmobilenumberactivity) {
			super();
			activity = bindmobilenumberactivity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 更新倒计时
			case 1:
				// Example: at 3 the label reads 3s and the counter drops to 2; once it reaches 0,
				// each later tick only re-applies the clickable resend label.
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
				String res = (String) msg.obj;
				if (CommonUtil.isNotEmpty(res)) {
					AlertUtil.showShortToast(res);
				} else {
					AlertUtil.showShortToast(activity.getString(R.string.check_network));
				}
				// Stopping the timer keeps later ticks from replacing the resend label set below;
				// the next request creates a new timer.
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
				// msg.obj is saved as the mobileNumber entry of the login preferences before the
				// screen finishes.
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

	// 倒计时任务，每次触发时通知handler更新
	static class CountdownTask extends TimerTask {
		final BindMobileNumberActivity activity;

		CountdownTask(BindMobileNumberActivity bindmobilenumberactivity) {
			super();
			activity = bindmobilenumberactivity;
		}

		@Override
		public void run() {
			// Runs on the Timer's background thread, so it only posts a message and leaves all
			// view changes to handler.
			activity.handler.sendEmptyMessage(1);
		}
	}
}
