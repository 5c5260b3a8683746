/*
 * Handles phone login, registration and password change on one screen, plus login through
 * third-party accounts. showMode normalizes mode and toggles which fields show; onClick validates
 * the input, builds a parameter map and starts a network call that answers on handler. Results and
 * third-party authorization come back as handler messages: success saves the user or finishes with
 * RESULT_OK, failures show the server message, and an authorization message starts a second login
 * request with the platform account. A non-cancelable loading dialog covers each request and is
 * dismissed by the next message that arrives.
 */
package com.dralelix.android.ycpai.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.model.YCPUser;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.UmengSocialUtil;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.UserNetUtil;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面，loginOrRegister 决定模式：login 登录（含第三方登录），register 注册，
 * changePwd / update_passwd 修改密码。登录、注册成功后保存用户并以 RESULT_OK 返回
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final String loginOrRegister = "loginOrRegister";

    /**
     * After showMode this is "login", "register", "changePwd" or "update_passwd"; the last two
     * both take the password-change path in onClick.
     */
    private String mode;
    /**
     * Saved as isThirdLogin on success; it is set true for a platform login and false before a
     * phone login or registration, and password change leaves it untouched.
     */
    private boolean thirdLogin = false;
    private UMSocialService loginController;
    private LoadingDialog loadingDialog;

    private RelativeLayout rlTop;
    private ImageView ivLeft;
    private TextView tvMainTitle;
    private EditText etMobile;
    private RelativeLayout rlCode;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etOldPassword;
    private EditText etPassword;
    private TextView tvConfirm;
    private TextView tvSwitch;
    private View llThird;

    /**
     * Created on the main thread when the activity is built, so messages are handled there and
     * views can be touched here.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every message ends the pending request, so the dialog is closed first; message 24
            // then opens a new one for its own request.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            switch (msg.what) {
                // 登录、注册成功
                case 70:
                    UserHelper.saveUser(LoginActivity.this, (YCPUser) msg.obj);
                    // Records whether this success came from a platform login.
                    SharedPreferencesUtils.putBoolean(LoginActivity.this, "login", "isThirdLogin", thirdLogin);
                    AlertUtil.showShortToast(getString("register".equals(mode) ? R.string.register_success : R.string.login_success));
                    setResult(RESULT_OK);
                    finish();
                    break;
                // 修改密码成功
                case 72:
                    AlertUtil.showShortToast(getString(R.string.change_password_success));
                    setResult(RESULT_OK);
                    finish();
                    break;
                // 验证码已发送
                case 51:
                    AlertUtil.showShortToast(getString(R.string.validation_code_sent));
                    break;
                // 登录、注册、修改密码、获取验证码失败
                case 71:
                case 73:
                case 52:
                    String message = (String) msg.obj;
                    // An empty or missing message falls back to the generic network hint.
                    AlertUtil.showShortToast(CommonUtil.isNotEmpty(message) ? message : getString(R.string.check_network));
                    break;
                // 第三方授权完成，用平台账号登录
                case 24:
                    // Expects the platform user in the data bundle under "user" and the platform
                    // type string in obj; the user's id is sent as openId.
                    YCPUser platformUser = (YCPUser) msg.getData().getSerializable("user");
                    Map<String, String> params = new HashMap<>();
                    params.put("thirdType", (String) msg.obj);
                    params.put("openId", platformUser.getUserId());
                    params.put("nickName", platformUser.getNickName());
                    params.put("headImg", platformUser.getHeadImg());
                    thirdLogin = true;
                    showLoading();
                    // This second request reports back through the same handler.
                    UserNetUtil.login(handler, UserNetUtil.addDeviceInfo(LoginActivity.this, params));
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(View view) {
        rlTop = (RelativeLayout) findViewById(R.id.rl_login_top);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        etMobile = (EditText) findViewById(R.id.et_login_mobile);
        rlCode = (RelativeLayout) findViewById(R.id.rl_login_code);
        etCode = (EditText) findViewById(R.id.et_login_code);
        tvGetCode = (TextView) findViewById(R.id.tv_login_getcode);
        etOldPassword = (EditText) findViewById(R.id.et_login_old_password);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        tvConfirm = (TextView) findViewById(R.id.tv_login_confirm);
        tvSwitch = (TextView) findViewById(R.id.tv_login_switch);
        llThird = findViewById(R.id.ll_login_third);
        setImmerseLayout(rlTop);
        findViewById(R.id.iv_right).setVisibility(View.GONE);
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        loginController = UMServiceFactory.getUMSocialService("com.umeng.login");
        // A missing extra gives null, which showMode treats as login.
        mode = getIntent().getStringExtra(loginOrRegister);
        showMode();
    }

    @Override
    public void initListeners() {
        ivLeft.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        findViewById(R.id.iv_login_weixin).setOnClickListener(this);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_weibo).setOnClickListener(this);
    }

    @Override
    public void initOthers() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 按模式显示输入框和文字；未知的模式按登录处理
     */
    private void showMode() {
        boolean register = "register".equals(mode);
        boolean changePwd = "changePwd".equals(mode) || "update_passwd".equals(mode);
        if (!register && !changePwd) {
            // Change-password values are kept as given; anything else, including null, becomes
            // login.
            mode = "login";
        }
        tvMainTitle.setText(register ? R.string.register : changePwd ? R.string.change_password : R.string.login);
        tvConfirm.setText(register ? R.string.register : changePwd ? R.string.confirm : R.string.login);
        tvSwitch.setText(register ? R.string.login_switch_to_login : R.string.login_switch_to_register);
        etPassword.setHint(changePwd ? R.string.login_new_password : R.string.login_password);
        // Password change hides the mobile field, since that request sends a token instead of a
        // number, and shows the old-password field.
        etMobile.setVisibility(changePwd ? View.GONE : View.VISIBLE);
        rlCode.setVisibility(register ? View.VISIBLE : View.GONE);
        etOldPassword.setVisibility(changePwd ? View.VISIBLE : View.GONE);
        tvSwitch.setVisibility(changePwd ? View.GONE : View.VISIBLE);
        // Third-party buttons appear only in login mode, checked after normalization.
        llThird.setVisibility("login".equals(mode) ? View.VISIBLE : View.GONE);
    }

    private void showLoading() {
        loadingDialog = new LoadingDialog(this, getString(R.string.login_loading), R.style.DialogTheme);
        // Not cancelable, so the user cannot back out while a request runs; the handler or
        // initOthers closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String mobileNumber = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_login_switch:
                // Toggles only between register and login; the switch is hidden in password-change
                // mode, so it cannot leave that mode.
                mode = "register".equals(mode) ? "login" : "register";
                showMode();
                break;
            case R.id.tv_login_getcode:
                // Accepts exactly 11 characters starting with 1: "13800000000" passes, while
                // "1380000000" (10 characters) fails.
                if (mobileNumber.length() == 11 && mobileNumber.startsWith("1")) {
                    // The code is requested with type "register" whatever the current mode.
                    CommonNetUtil.requestValidationCode("register", mobileNumber, handler);
                } else {
                    AlertUtil.showShortToast(getString(R.string.login_mobile_wrong));
                }
                break;
            case R.id.tv_login_confirm:
                Map<String, String> params = new HashMap<>();
                // The mobile check runs before the password check, so a bad number is reported
                // first.
                if ("login".equals(mode) || "register".equals(mode)) {
                    if (!(mobileNumber.length() == 11 && mobileNumber.startsWith("1"))) {
                        AlertUtil.showShortToast(getString(R.string.login_mobile_wrong));
                        return;
                    }
                    params.put("mobileNumber", mobileNumber);
                }
                // In password-change mode this is the new password; the old one is sent exactly as
                // typed.
                if (CommonUtil.isEmpty(password)) {
                    AlertUtil.showShortToast(getString(R.string.login_password_empty));
                    return;
                }
                params.put("password", password);
                // The platform flag is reset so that a phone login after a failed platform login
                // is not saved as third-party.
                if ("login".equals(mode)) {
                    thirdLogin = false;
                    showLoading();
                    UserNetUtil.login(handler, UserNetUtil.addDeviceInfo(this, params));
                } else if ("register".equals(mode)) {
                    // Registration also needs the verification code typed by the user.
                    String code = etCode.getText().toString().trim();
                    if (CommonUtil.isEmpty(code)) {
                        AlertUtil.showShortToast(getString(R.string.login_code_empty));
                        return;
                    }
                    params.put("verifyCode", code);
                    thirdLogin = false;
                    showLoading();
                    UserNetUtil.register(handler, UserNetUtil.addDeviceInfo(this, params));
                } else {
                    // Password change is tied to the stored user token instead of a mobile number,
                    // and sends no device info.
                    params.put("token", UserHelper.getUserUid(this, true));
                    params.put("oldPassword", etOldPassword.getText().toString().trim());
                    showLoading();
                    UserNetUtil.changePassword(handler, params);
                }
                break;
            case R.id.iv_login_weixin:
                // The platform result is expected back on handler as message 24, which then
                // performs the actual login.
                UmengSocialUtil.loginWeixin(this, loginController, handler);
                break;
            case R.id.iv_login_qq:
                UmengSocialUtil.loginQq(this, loginController, handler);
                break;
            case R.id.iv_login_weibo:
                UmengSocialUtil.loginWeibo(this, loginController, handler);
                break;
        }
    }
}
