/*
 * Lets the user verify a mobile number by SMS code and bind it to the user id held in
 * SharedPreferencesUtils. Tapping the countdown label checks the number, shows a non-cancelable
 * dialog, starts a one-second Timer that posts message 1 to mHandler, and passes mHandler to
 * NetWorkUtil.getVerifyCode. The handler's cases 50 and 51 store a received code or reset the
 * resend label. Tapping confirm compares the typed code with smsCodeFromServer and posts the bind
 * request, whose success reaches the handler as message 45, which saves the number and closes the
 * screen. The counter i, mTimer and smsCodeFromServer are shared by the click handlers, the
 * network callbacks and the handler.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.User;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileNumberActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView backIv;
	private ImageView rightIv;
	private TextView titleTv;
	private EditText accountEt;
	private ImageView accountCleanI;
	private EditText confirmcodeEt;
	private TextView tipsConfirmcode;
	private TextView confirm;
	private LoadingDialog loadingDialog;
	private String number;
	private String smsCodeFromServer;
	
	@Override
	public int bindLayout() {
		return R.layout.activity_bind_mobilenumber;
	}

	@Override
	public void initView(View view) {
		this.setImmerseLayout(this.findViewById(R.id.rl_bind_mobilenumber_top));
		backIv = (ImageView) this.findViewById(R.id.iv_left);
		rightIv = (ImageView) this.findViewById(R.id.iv_right);
		titleTv = (TextView) this.findViewById(R.id.tv_main_title);
		titleTv.setText("验证手机号");
		rightIv.setVisibility(View.GONE);
		accountEt = (EditText) this.findViewById(R.id.et_bind_mobilenumber_account);
		accountCleanI = (ImageView) this.findViewById(R.id.iv_bind_mobilenumber_account_clean);
		confirmcodeEt = (EditText) this.findViewById(R.id.et_bind_mobilenumber_confirmcode);
		tipsConfirmcode = (TextView) this.findViewById(R.id.tv_bind_mobilenumber_confirmtime);
		confirm = (TextView) this.findViewById(R.id.tv_bind_mobilenumber_confirm);
	}

	@Override
	public void doBusiness(Context mContext, Bundle savedInstanceState) {
		backIv.setOnClickListener(this);
		rightIv.setOnClickListener(this);
		accountCleanI.setOnClickListener(this);
		tipsConfirmcode.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {
		// Stops further tick messages and drops any queued ones, so a tick or a bind-success
		// message cannot touch views after the screen is destroyed.
		mTimer.cancel();
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.iv_left:
			this.setResult(RESULT_CANCELED);
			this.finish();
			break;

		case R.id.iv_bind_mobilenumber_account_clean:
			accountEt.setText("");
			break;
			
		case R.id.tv_bind_mobilenumber_confirmtime:
			number = accountEt.getText().toString();
			// Only the length and the leading "1" are checked, not that every character is a
			// digit. A 10-character entry, or one starting with "2", shows the toast and sends
			// nothing.
			if (!(number.length() == 11) || !number.startsWith("1")) {
				AlertUtil.showShortToast("手机号码不正确!");
				return;
			}
			loadingDialog = new LoadingDialog(BindMobileNumberActivity.this,
					"验证码发送中", R.style.DialogTheme);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			// The countdown restarts at 60. A cancelled java.util.Timer cannot schedule again, so
			// a new Timer is created before timerTask() runs.
			i = 60;
			mTimer.cancel();
			mTimer = new Timer();
			// The label stays unclickable until the handler re-enables it, either when the
			// countdown reaches zero (case 1) or on failure (case 51).
			tipsConfirmcode.setClickable(false);
			timerTask();
			NetWorkUtil.getVerifyCode(BindMobileNumberActivity.this, number, mHandler);
			break;
		case R.id.tv_bind_mobilenumber_confirm:
			// number is assigned only by the send-code click, so pressing confirm before
			// requesting a code is rejected here.
			if(!CommonUtil.isNoBlankAndNoNull(number)) {
				AlertUtil.showShortToastIn(BindMobileNumberActivity.this, "请输入手机号码获取验证码");
				return;
			}
			CommonLog.logDebug(getClass(), "code entered");
			// If no code has arrived, smsCodeFromServer is null and String.equals(null) returns
			// false, so confirm is refused.
			if(!CommonUtil.isNoBlankAndNoNull(tipsConfirmcode.getText().toString().trim())
				||(!confirmcodeEt.getText().toString().equals(smsCodeFromServer))) {
				AlertUtil.showShortToastIn(BindMobileNumberActivity.this, "请输入正确验证码");
				return;
			}	
			CommonLog.logDebug(getClass(), "code entered");
			loadingDialog = new LoadingDialog(BindMobileNumberActivity.this,
					"绑定手机号码中", R.style.DialogTheme);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			sendBindMobileNumber(number);
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 发送手机号码给服务器绑定
	 */
	private void sendBindMobileNumber(String number) {
		// The bind request carries the stored user id, the number captured at send time and the
		// code as currently typed.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", SharedPreferencesUtils.getUserId(BindMobileNumberActivity.this));
		map.put("mobileNumber", number);
		map.put("verifyCode", confirmcodeEt.getText().toString());
		NetWorkUtil.postRequest(BindMobileNumberActivity.this, "/user/bindingMobile.do", map,
				new NetWorkUtil.CallBack() {
					@Override
					public void done(String result) {
						// A null result or "network_disenable" only dismisses the dialog. A JSON
						// parse error also dismisses it and shows the check_network toast.
						if (result != null) {
							if(result.equals("network_disenable")){
								if (loadingDialog != null)
									loadingDialog.dismiss();
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(result);
								CommonLog.logDebug(getClass(),
										"result sendBindMobileNumber:" + result);
								String resultCode = jsonObject
										.getString("resultCode");
								String resultMsg = jsonObject
										.getString("resultMsg");
								if(loadingDialog!=null)
									loadingDialog.dismiss();
								// On "200" the mobile number from the returned user object is sent
								// as message 45, so saving it and finishing run in the handler.
								if ("200".equals(resultCode)) {
									User user = NetWorkUtil.getGson().fromJson(
											jsonObject.getString("user"),
											User.class);
									Message msg = new Message();
									msg.obj = user.getMobileNumber();
									msg.what = 45;
									mHandler.sendMessage(msg);
								} else {
									AlertUtil.showShortToast(resultMsg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								if(loadingDialog!=null)
									loadingDialog.dismiss();
								CommonLog.logDebug(getClass(), "绑定发生错误");
								AlertUtil.showShortToast(getString(R.string.check_network));
							}
							
							
						} else {
							if(loadingDialog!=null)
								loadingDialog.dismiss();
							CommonLog.logDebug(getClass(), "请求失败");
							AlertUtil.showShortToast(getString(R.string.check_network));
						}
					}
				});	
	}
	
	
	/*
	 * 获取验证码
	 */
	private void getVerifyCode(String number) {
		// Posts the number as userName. On "200" it keeps the server's smsCode for the confirm
		// check, and "network_disenable" puts the resend text back on the label.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", number);
		
		NetWorkUtil.messagePostRequest(BindMobileNumberActivity.this, map, 
				new NetWorkUtil.CallBack() {
					@Override
					public void done(String result) {
						if (result != null) {
							if(result.equals("network_disenable")){
								tipsConfirmcode.setText("重新发送");
								if (loadingDialog != null)
									loadingDialog.dismiss();
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(result);
								CommonLog.logDebug(getClass(), "result getConfirmcode:" + jsonObject.optString("resultCode"));
								String resultCode = jsonObject
										.getString("resultCode");
								String resultMsg = jsonObject
										.getString("resultMsg");
								if(loadingDialog!=null)
									loadingDialog.dismiss();
								if ("200".equals(resultCode)) {
									AlertUtil.showShortToast(getString(R.string.getConfirmcode_success));
									smsCodeFromServer = jsonObject.getString("smsCode");
								} else {
									AlertUtil.showShortToast(resultMsg);
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
								if(loadingDialog!=null)
									loadingDialog.dismiss();
								CommonLog.logDebug(getClass(), "验证码获取发生错误");
								AlertUtil.showShortToast(getString(R.string.check_network));
							}
						} else {
							if(loadingDialog!=null)
								loadingDialog.dismiss();
							CommonLog.logDebug(getClass(), "请求失败");
							AlertUtil.showShortToast(getString(R.string.check_network));
						}
					}
				});	
	}
	/**
	 * Replaced with a new instance on each send-code click; destroy() and handler case 51 cancel
	 * it.
	 */
	public Timer mTimer = new Timer();
	
	// seconds left before the code can be requested again
	private int i = 0;
	
	/**
	 * Runs on the main thread, so every view change triggered by the timer or the callbacks
	 * happens here.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Starting from i = 60, ticks show 60s down to 1s. The tick that finds i at 0
				// re-enables the label and shows the resend text.
				if (i > 0) {
					tipsConfirmcode.setText(i + "s");
					i--;
				} else {
					tipsConfirmcode.setClickable(true);
					tipsConfirmcode.setText("重新发送");
				}
				break;
				
			// Saves the bound number under the "login" preferences with the key "mobileNumber"
			// before closing the screen.
			case 45:
				SharedPreferencesUtils.putString(BindMobileNumberActivity.this, "login", "mobileNumber", (String) msg.obj);
				AlertUtil.showShortToastIn(BindMobileNumberActivity.this, "绑定成功");
				finish();
				break;
				
				// Keeps the code carried in msg.obj; the confirm click compares the typed code
				// against it.
				case 50:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				smsCodeFromServer = (String) msg.obj;
				break;
				
				// Stops the countdown early and lets the user request a code again.
				case 51:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				mTimer.cancel();
				tipsConfirmcode.setClickable(true);
				tipsConfirmcode.setText("重新发送");
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The first run has no delay, followed by one run every 1000 ms. The task runs on the timer's
	 * thread, so it only posts message 1 and leaves UI changes to mHandler.
	 */
	public void timerTask() {
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
			}
		}, 0, 1000);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key reports RESULT_CANCELED, like the back icon, then the default
		// handling closes the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.setResult(RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
