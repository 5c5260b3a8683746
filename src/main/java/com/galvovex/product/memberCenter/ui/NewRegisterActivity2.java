/*
 * Drives a phone-number registration screen: the user requests an SMS code, enters passwords and
 * submits, and the screen reports outcomes back to itself through EventBus. The SMS button calls
 * the account presenter, and the register button runs password checks before passing the map from
 * buildRegisterParams and the app's server URL to the third-party presenter. Validation failures
 * and SMS outcomes are posted as MemberEvent.Message codes and handled by receivedRegistEvent on
 * the main thread, which shows toasts or starts the resend countdown. SMS results arrive
 * separately as MemberEvent.Result and can start registration themselves. The phone field is
 * shared state written by readArguments, initData and both click paths, so buildRegisterParams
 * uses whichever value was read last.
 */
package com.galvovex.product.memberCenter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.AccountManager;
import com.galvovex.product.memberCenter.presenter.AccountPresenter;
import com.galvovex.product.memberCenter.presenter.ThirdPartyPresenter;
import com.galvovex.product.memberCenter.view.AccountView;
import com.galvovex.product.memberCenter.view.AppSettings;
import com.galvovex.product.memberCenter.view.RegistView;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.EncryptUtil;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three view callback interfaces so presenters can report progress, errors, login and
 * registration results straight to this screen.
 */
public class NewRegisterActivity2 extends BaseActivity implements AccountView,AppSettings,RegistView{
	
	private final String TAG= "NewRegisterActivity2";
	@Bind(R.id.tv_home_title)
	TextView title;
	@Bind(R.id.btn_login)
	TextView btn_login;
	@Bind(R.id.home_mainview_split)
	View split;
	@Bind(R.id.register_username)
	EditText registerUsername;
	@Bind(R.id.regist_phone)
	EditText registPhone;
	@Bind(R.id.regist_get_sms)
	Button registGetSms;
	@Bind(R.id.register_sms_code)
	EditText registerSmsCode;
	@Bind(R.id.register_nickname)
	EditText registerNickname;
	@Bind(R.id.register_org)
	EditText registerOrg;
	@Bind(R.id.register_region)
	EditText registerRegion;
	@Bind(R.id.register_position)
	EditText registerPosition;
	@Bind(R.id.edt_regist_pwd_one)
	EditText edtRegistPwdOne;
	@Bind(R.id.edt_regist_pwd_two)
	EditText edtRegistPwdTwo;
	@Bind(R.id.btn_regist2)
	Button btnRegist2;
	/**
	 * Number used for the SMS request and for registration; it is overwritten from the phone input
	 * on each click of the SMS or register button.
	 */
	private String phone;
	private String encryptedPassword;
	/**
	 * Set from the data of a successful eventType 2 SMS result and read inside the posted Runnable
	 * to decide whether the code field is locked.
	 */
	private boolean smsVerified;
	/**
	 * Unregistered from SMSSDK in onDestroy if it has been set.
	 */
	private EventHandler smsEventHandler;
	//SMS 相关变量
	private AccountManager sessionHelper;
	private AccountPresenter smsPresenter;
	private ThirdPartyPresenter registPresenter;
	/**
	 * Created in onCreate; started when codeVerifyPassed is handled and cancelled in onDestroy.
	 */
	private SmsCountDownTimer countDownTimer;
	/**
	 * Kept so showDialog opens at most one dialog at a time and dismissDialog can clear it for the
	 * next one.
	 */
	private MaterialDialog progressDialog;
	public String firstPassword;
	public String confirmPassword;
	
	//成功,失败 事件id
	private final int codeRegisterStep = 3,codeRegisterFailed = 4,codeEmptyField= 5,codeInvalidPhone= 6,
			codeInvalidPasswordLength= 7,codePasswordMismatch= 8,codeRegisterSuccess= 9,codeNetworkError= 10,
			codeLoginSuccess= 11,codeLoginFailed= 12,codeVerifyPassed= 13,codeSmsFailed= 14,codeSmsError = 44,codeSmsSent= 15,codeVerifyFailed= 16;
	/**
	 * Assigned in initViews; supplies the stored SMS token and stores the logged-in account as
	 * JSON.
	 */
	public CacheManager cache; 
	//事件提示信息
	private final String 
			blankText1 = "",blankText2 = "",emptyFieldMessage = "必填信息不能为空",phoneFormatMessage = "手机号码格式错误",passwordLengthMessage = "密码长度须在6~15位之间",blankText3 = "",
	          blankText4 = "",blankText5 = "",blankText6 = "",blankText7 = "",blankText8 = "",blankText9 = "",smsSentMessage = "验证码已发送",blankText10 = "";

	
	/**
	 * The SMS button disables the phone input before sending so the number stays fixed while a
	 * code is pending; resetSmsForm or a codeSmsError message enables it again. An invalid number
	 * is posted as codeInvalidPhone, so receivedRegistEvent shows the message instead of this
	 * method.
	 */
	@OnClick({R.id.regist_get_sms, R.id.btn_login,R.id.btn_regist2 })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.regist_get_sms:// 获取验证码
				phone = registPhone.getText().toString();
				if (DensityUtil.isMobileNumber(phone)) {
					registPhone.setEnabled(false);
					smsPresenter.sendSms(phone);
					registGetSms.setTextColor(getResources().getColor(R.color.text_color_999));
				} else {
					EventBus.getDefault().post(new MemberEvent.Message(codeInvalidPhone, phoneFormatMessage));
				}
				break;
			case R.id.btn_login:
				finish();
				break;
			case R.id.btn_regist2:
				// Reads the phone input again, and registration is submitted only when
				// checkRegisterInput returns true.
				phone = registPhone.getText().toString();
				registerSmsCode.getText().toString();
				if (checkRegisterInput()) {
					registPresenter.registerUser( buildRegisterParams(),app.serverUrl);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Delegates entirely to validatePasswords; the username, nickname, organisation, region and
	 * position inputs are not examined here.
	 */
	private boolean checkRegisterInput() {
		return validatePasswords();
	}

	/**
	 * Checks run in this order: empty, length outside 6 to 15, then a mismatch with the
	 * confirmation, and the first failure posts its code and stops. For example, a 5-character
	 * password posts codeInvalidPasswordLength even if the confirmation differs. Every failure
	 * makes the register button clickable and focusable again, and both entries are left in the
	 * public password fields.
	 */
	private boolean validatePasswords() {
		boolean isValid = false;

		firstPassword = edtRegistPwdOne.getText().toString();
		confirmPassword = edtRegistPwdTwo.getText().toString();

		if (firstPassword.equals(blankText1)) {
			EventBus.getDefault().post(new MemberEvent.Message(codeEmptyField, emptyFieldMessage));
			btnRegist2.setClickable(true);
			btnRegist2.setFocusable(true);
		} else if (firstPassword.length() < 6 || firstPassword.length() > 15) {
			EventBus.getDefault().post(new MemberEvent.Message(codeInvalidPasswordLength, passwordLengthMessage));
			btnRegist2.setClickable(true);
			btnRegist2.setFocusable(true);
		} else if (!firstPassword.equals(confirmPassword)) {
			EventBus.getDefault().post(new MemberEvent.Message(codePasswordMismatch, blankText3));
			btnRegist2.setClickable(true);
			btnRegist2.setFocusable(true);
		} else {
			isValid = true;
		}
		return isValid;
	}
	
	
	private Bundle extras;
	@Override
	protected void readArguments(Bundle arg0) {
		// Keeps the bundle for initData and seeds phone with a default when the key is absent.
		extras = arg0;
		phone = extras.getString("phone","");
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.newregister2;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected String getTitleText() {
		return "";
	}

	@Override
	protected boolean isBackEnabled() {
		return false;
	}

	
	@Override
	protected void initData() {
		// Reads phone from the bundle kept by readArguments, so readArguments must have run first
		// or extras is null.
		phone = extras.getString("phone");
		userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		registPresenter = new ThirdPartyPresenter(this);
		sessionHelper = new AccountManager(this);
		sessionHelper.start();
	}
	
	@Override
	public void showProgress() {
		showDialog("");
	}
	
	@Override
	public void onMessage(String msg) {
		if (!StringUtils.isBlank(msg))
			;
	}
	
	@Override
	public void onError(String msg) {
		// Closes any progress dialog before toasting a non-blank error, so a failed request does
		// not leave the non-cancelable dialog blocking the screen.
		dismissDialog();
		if (!StringUtils.isBlank(msg))
			ToastUtils.show(context, msg);
	}
	
	

	
	
	@Override
	protected void initViews() {
		// Enables both @Subscribe handlers; onDestroy unregisters them.
		EventBus.getDefault().register(this);
		registPhone.setText(phone);
		btn_login.setText(Html.fromHtml(""));
		cache = CacheManager.getInstance(ReaderApplication.instace);
		// Puts the cached SMS token on the application object before the presenter is created with
		// that object.
		app.smsAccessToken = cache.getString("sms_access_token");
		smsPresenter = new AccountPresenter(app);
		smsPresenter.attachView(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Total of 60000 ms with a tick every 1000 ms, which gives the SMS button a one-minute
		// countdown.
		countDownTimer = new SmsCountDownTimer(60000, 1000);
	}
	//短信验证结果回调
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void registSucessCallBack(MemberEvent.Result result) {
		// A resultCode of -1 takes the success path: eventType 2 carries a boolean saying whether
		// the number passed without a typed code, and eventType 3 submits registration. Any other
		// resultCode casts data to Throwable, and eventType 3 failures also close the progress
		// dialog through onRegisterError.
		int action = result.eventType;
		int event = result.resultCode;
		Object data = result.data;
		Log.e(TAG, "~~~" + action + "~~~" + event);
		if (event == -1) {
			if (action == 2) {
				EventBus.getDefault().post(new MemberEvent.Message(codeVerifyPassed, blankText8));
				// Expects data to be a Boolean for this event; unboxing a null would throw.
				smsVerified = (boolean) data;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (smsVerified) {
							registerSmsCode.setText("已通过智能验证");
							registerSmsCode.setFocusable(false);
							registerSmsCode.setKeyListener(null);
						} else {
							EventBus.getDefault().post(new MemberEvent.Message(codeSmsSent, smsSentMessage));
						}
					}

					;
				});

			} else if (action == 3) {
				// Submits the same parameters as the register button but does not call
				// validatePasswords first.
				registPresenter.registerUser(buildRegisterParams(),app.serverUrl);
			}
		} else if (action == 3) {
			((Throwable) data).printStackTrace();
			EventBus.getDefault().post(new MemberEvent.Message(codeSmsFailed, blankText9));
			onRegisterError();
		} else {
			((Throwable) data).printStackTrace();
			EventBus.getDefault().post(new MemberEvent.Message(codeSmsError, blankText10));
		}
	}
	
	/**
	 * 负责处理短信倒计时事件
	 */
	@SuppressWarnings("deprecation")
	private class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the button once the countdown ends so another code can be requested.
			registGetSms.setText("");
			registGetSms.setClickable(true);
			registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
		}

		@Override
		public void onTick(long arg0) {
			registGetSms.setClickable(false);
			// Shows whole seconds remaining, for example a tick with 42300 ms left shows 42.
			registGetSms.setText(arg0 / 1000 + "");
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receivedRegistEvent(MemberEvent.Message msg) {
		// codeVerifyPassed starts the resend countdown instead of showing a toast, and
		// codeSmsError also enables the phone input again so the number can be corrected; unlisted
		// codes fall to default and do nothing.
		int action = msg.code;
		switch (action) {// 回到主线程处理UI
			case codeSmsFailed:
				registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
				ToastUtils.show(context, "");
				break;
			case codeSmsError:
				registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
				registPhone.setEnabled(true);
				ToastUtils.show(context, "");
				break;
			case codeVerifyPassed:
				countDownTimer.start();
				break;
			case codeVerifyFailed:
				ToastUtils.show(context, "");
				break;
			case codeLoginSuccess:
				ToastUtils.show(context, "");
				break;
			case codeLoginFailed:
				ToastUtils.show(context, "");
				break;
			case codeSmsSent:
				ToastUtils.show(context, "验证码已发送");
				break;
			case codeRegisterSuccess:
				ToastUtils.show(context, "");
				break;
			case codeRegisterFailed:
				ToastUtils.show(context, "");
				break;
			case codeEmptyField:
				ToastUtils.show(context, "必填信息不能为空");
				break;
			case codeInvalidPhone:
				ToastUtils.show(context, "手机号码格式错误");
				break;
			case codeInvalidPasswordLength:
				ToastUtils.show(context, "密码长度须在6~15位之间");
				break;
			case codePasswordMismatch:
				ToastUtils.show(context, "");
				break;
			case codeRegisterStep:
				ToastUtils.show(context, "");
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from EventBus and cancels the timer so neither calls back into the destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		
		//解注册SMSSDK事件回调
		if (smsEventHandler != null) {
			SMSSDK.unregisterEventHandler(smsEventHandler);
		}
	}
	
	@Override
	public void resetSmsForm() {
		registerSmsCode.setText(blankText4);
		registPhone.setEnabled(true);
		registGetSms.setText(blankText5);
		registGetSms.setClickable(true);
		registGetSms.setTextColor(getResources().getColor(R.color.theme_color));

	}

	@Override
	public void onLoginSuccess(Account account, boolean result) {	
		this.account = account;
		app.loginResult = result;
		if (!result) {
			if (account != null && account.getCode().equals("1")) {
				// The key includes the site id, so each site keeps its own cached login.
				cache.put("login_siteID_"+ ReaderApplication.siteId, new Gson().toJson(account));

				EventBus.getDefault().post(new MemberEvent.Message(codeLoginSuccess, account.getMsg()));
				// Sticky, so subscribers that register after this activity finishes still receive
				// the login.
				EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
				
				setResult(100);
				finish();
			}
			else {
				EventBus.getDefault().post(new MemberEvent.Message(codeLoginFailed, account.getMsg()));
				finish();
			}
			
		} else {
			if ( account != null && "".equals(account.getMsg())) { //用户登录成功
				cache.put("login_siteID_"+ ReaderApplication.siteId, new Gson().toJson(account));
				EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
				ToastUtils.show(context, "");
			}
		}
	}
	
	@Override
	public void onRegisterSuccess(Account account) {
		if (account != null && account.getMember() != null){
			app.taskSubmitter.submitTask(context,
					TaskSubmitUtil.TaskType.REGIST, account.getMember().getUserid());
			ToastUtils.show(context, "注册成功，请登录");
		}	else {
			ToastUtils.show(context, "注册成功，请登录");
		}
			

		setResult(100);
		finish();
	}

	
	@Override
	public void onRegisterError() {
		dismissDialog();
	}
	
	/**
	 * Does nothing while a dialog exists, so repeated showProgress calls don't stack dialogs, and
	 * the user cannot cancel the dialog.
	 */
	private void showDialog(String text) {
		if (progressDialog == null)
			progressDialog = new MaterialDialog.Builder(NewRegisterActivity2.this)
					.content(text).cancelable(false).progress(true, 0).show();
	}

	/**
	 * Clears the reference after dismissing so the next showDialog builds a new dialog.
	 */
	private void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	public void onCancel() {
		
	}
	
	@Override
	public void onInfo(String msg) {
	
	}
	
	private SharedPreferences userPrefs = null;
	/**
	 * Fills the map in insertion order: phone, the password passed through EncryptUtil.encrypt,
	 * site id and device id, then an RSA-encrypted and URL-encoded copy of phone and site id. If
	 * encryption or encoding throws, the stack trace is printed and the entry is still added with
	 * whatever keyString held at that point.
	 */
	private LinkedHashMap<String, String> buildRegisterParams() {
		//将用户输入的密码影射成密文
		encryptedPassword = EncryptUtil.encrypt(edtRegistPwdOne.getText().toString());
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("phone", StringUtils.StringToString(phone));
		params.put("password", encryptedPassword);
		params.put("siteid", String.valueOf(ReaderApplication.siteId));
		params.put("devid", app.deviceId);
		//用公钥加密 phone 与 siteid
		String appkeyValue = "phone="+StringUtils.StringToString(phone)+"&siteid="+String.valueOf(ReaderApplication.siteId);
		String keyString="";
		try{
			keyString=NewRegisterActivity2.rsaEncrypt(appkeyValue, "");
			// Needed because Base64 output can contain +, / and =, and the DEFAULT flag used by
			// rsaEncrypt also inserts line breaks.
			keyString = URLEncoder.encode(keyString, "UTF-8");
		}catch(Exception e){
			e.printStackTrace();
		}
		params.put("", keyString);
		return params;
	}
	
	/**
	 * RSA 公钥加密, 结果为 Base64 字符串
	 * **/
	public static String rsaEncrypt(String plainTextData,String publicKeyText)throws GeneralSecurityException{
		// Expects Base64 text of an X.509 encoded public key; generatePublic throws a
		// GeneralSecurityException if the decoded bytes are not a valid RSA key.
		byte[] keyBytes= Base64.decode(publicKeyText, Base64.NO_WRAP);
		X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
		KeyFactory kf=KeyFactory.getInstance("RSA");
		PublicKey publicKey= kf.generatePublic(spec);
		
		// PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11, for example
		// 117 bytes for a 1024-bit key; longer input makes doFinal throw.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// getBytes uses the platform default charset.
		byte[] bytes = plainTextData.getBytes();
		byte[] encryptBytes =cipher.doFinal(bytes);
		String encryptString= Base64.encodeToString(encryptBytes, Base64.DEFAULT);
		return encryptString;
	}
	
}
