/*
 * Lets a user who arrived through a third-party sign-in attach a phone number and password to that
 * account. readArguments takes the third-party account and profile from the launch bundle,
 * initViews prefills the phone, and a tap on the bind button runs submitBind, which checks the
 * input and then sends the request through LoginPresenter. Some input errors and other outcomes
 * come back as MemberEvents that registLoginToast handles on the main thread, while the presenter
 * answers through the LoginCallback methods. All of them share the loggingIn flag, which keeps the
 * progress dialog up and blocks keys until a reply clears it.
 */
package com.galvovex.product.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.AccountManager;
import com.galvovex.product.memberCenter.presenter.LoginPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.AccountView;
import com.galvovex.product.memberCenter.view.LoginCallback;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.EncryptUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.TypefaceEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//第三方登录后绑定手机号界面
public class OtherBindPhoneActivity extends BaseActivity implements LoginCallback, AccountView {
    @Bind(R.id.edt_login_phone)
    com.galvovex.product.widget.TypefaceEditText edtLoginPhone;

    @Bind(R.id.edt_login_password)
    com.galvovex.product.widget.TypefaceEditText edtLoginPassword;

    @Bind(R.id.edt_login_password2)
    com.galvovex.product.widget.TypefaceEditText edtLoginPassword2;

    @Bind(R.id.btn_bind)
    View btnLogin;

    private EventHandler smsEventHandler;


    private final String logTag = "NewLoginActivity";
    private boolean autoRetry = true;

    private final int codeOne = 1,
            codeTwo = 2,
            codeThree = 3,
            codeFour = 4,
            codeFive = 5,
            codeSix = 6,
            codeSeven = 7,
            codeEight = 8,
            codeNine = 9,
            codeTen = 10,
            codeEleven = 11,
            codeThirteen = 13,
            codeFourteen = 14,
            codeFifteen = 15,
            codeSixteen = 16;
    private final String errorServerConnect = "服务器连接失败",
            errorNetworkConnect = "网络连接失败",
            errorInputPhone = "请输入您的手机号",
            errorInputPassword = "请输入密码",
            errorPhoneFormat = "手机号码格式错误",
            errorAgreement = "请勾选用户服务协议，再登录",
            errorPasswordMismatch = "密码不一致",
            errorPasswordLength = "密码长度须在6~15位之间",
            errorLoginWrongPassword = "登录失败，密码不正确";

    private String codeText = "";
    private HashMap<String, String> paramMap = new HashMap<>();


    private LoginPresenter loginPresenter ;
    private AccountManager bindPresenter ;


    /**
     * True from a valid submit until a failure callback resets it; while true, dismissProgress
     * leaves the dialog open and onKeyDown swallows keys.
     */
    private boolean loggingIn = false;
    private boolean flagO = false, flagP = false, flagQ = false, flagR = false, flagS = false;
    private SharedPreferences userInfoPrefs = null;
    private String encryptedPassword = null;

    /**
     * Third-party account from the bundle; buildBindParams reads its member uid, so it must be
     * present when the user submits.
     */
    private Account account;
    private String phone;
    private String thirdNickname;
    private String thirdId ;
    private String thirdPhoto;
    private String thirdType;



    @OnClick({R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                submitBind();
                break;
        }
    }

    /**
     * Missing string keys give null, which then become null values for username and head in
     * buildBindParams.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        account = (Account) bundle.getSerializable("3account");
        phone = bundle.getString("phone", null);
        thirdNickname = bundle.getString("3nickname", null);
        thirdId = bundle.getString("3id", null);
        thirdPhoto = bundle.getString("3photo", null);
        thirdType = bundle.getString("3type", null);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "绑定账号";
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_bind;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; registLoginToast only receives
        // MemberEvents between the two.
        EventBus.getDefault().register(this);
        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        edtLoginPhone.setText(phone);
    }

    @Override
    protected void initData() {
        // Both presenters receive this activity; submitBind relies on loginPresenter existing by
        // the time the button is tapped.
        loginPresenter = new LoginPresenter(this) ;
        loginPresenter.start();
        bindPresenter = new AccountManager(this) ;
        bindPresenter.start();
        // Gives the base account a value, so event codes 12 and 13 have a message to show before any
        // login reply arrives.
        super.account = getAccount();
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestDone() {
    }

    /**
     * Clears the app-wide login and authorizing flags and the local one before dismissProgress,
     * since the dialog only closes once loggingIn is false.
     */
    @Override
    public void onNetworkError() {
        app.isLoggingIn = false;
        app.isAuthorizing = false;
        loggingIn = false;
        dismissProgress();
        ToastUtils.show(context, "网络错误,请稍后重试");
    }


    @Override
    public void onLoginFailed(String message) {
        app.isLoggingIn = false;
        loggingIn = false;
        app.isAuthorizing = false;
        dismissProgress();
        ToastUtils.show(context, message);
    }


    @Override
    public void onServerError(String message) {
        app.isLoggingIn = false;
        app.isAuthorizing = false;
        loggingIn = false;
        dismissProgress();
        ToastUtils.show(context, message);
    }

    /**
     * super.account is set before any check, so registLoginToast codes 12 and 13 show this reply's
     * message. On success the account is cached as JSON under a per-site key, so siteId 5 gives
     * "login_siteID_5". It is then posted as a sticky LoginInfoEvent so subscribers that register
     * later still get it, and the screen closes with result code 100.
     */
    @Override
    public void onLoginSuccess(Account account, boolean isThirdParty) {
        super.account = account ;
        app.isThirdPartyLogin = isThirdParty;
        // Nothing is stored when the reply is null, its code is not "1", or getMember().isOpen() is
        // true.
        if (account == null || account == null || !account.getCode().equals("1") || account.getMember().isOpen()) {
            // Clearing loggingIn first lets dismissProgress actually close the dialog.
            loggingIn = false;
            dismissProgress();
            return;
        }

        cache.put("login_siteID_" + app.siteId, new Gson().toJson(account));
        EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
        ToastUtils.show(context, "登录成功");
        setResult(100);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private MaterialDialog progressDialog;

    /**
     * Only one dialog is ever built, and its text is applied at creation, so later calls show it
     * again with the first text. The user cannot cancel it.
     */
    private void showProgress(String text) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(text)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing while loggingIn is true, so any caller that ends a request must clear that flag
     * first.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !loggingIn) {
            progressDialog.dismiss();
        }
    }

    /**
     * Checks run in order and stop at the first failure. An empty phone, a bad phone format or an
     * empty password post MemberEvent codes 8, 9 and 10 for registLoginToast to turn into toasts,
     * while length and match errors toast directly. Example: with a valid phone, password "abc12"
     * has length 5 and is rejected; "abcdef" with confirmation "abcdeg" passes the 6 to 15 check
     * but fails the match.
     */
    private void submitBind() {
        if (edtLoginPhone.getText().toString().equals("")) {
            EventBus.getDefault().post(new MemberEvent(8, "请输入您的手机号"));
        } else if (!DensityUtil.isMobileNumber(edtLoginPhone.getText().toString())) {
            EventBus.getDefault().post(new MemberEvent(9, "手机号码格式错误"));
        } else if (edtLoginPassword.getText().toString().equals("")) {
            // The empty message is not shown; case 10 uses its own fixed text.
            EventBus.getDefault().post(new MemberEvent(10, ""));
        } else if ((edtLoginPassword.getText().toString().length() < 6)
                || (edtLoginPassword.getText().toString().length() > 15)) {
            showToast("密码长度须在6~15位之间");

        } else if (!edtLoginPassword.getText().toString().equals(edtLoginPassword2.getText().toString())) {
            showToast("密码不一致");

        } else {
            // loggingIn is set before the dialog and the request, so keys and early dismissals are
            // blocked until a callback answers.
            loggingIn = true;
            showProgress("登录中");
            loginPresenter.login(buildBindParams(), app.versionName);
        }
    }

    /**
     * MAIN thread mode means events posted from background threads are handled on the UI thread.
     * Codes without a case, such as 1 or 5, are ignored; 3 and 12 close the screen, and the others
     * only show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(MemberEvent loginEvent) {
        switch (loginEvent.code) {
            case 2:
                showToast(loginEvent.message);
                break;
            case 3:
                showToast(getResources().getString(R.string.auth_cancel));
                dismissProgress();
                finish();
                break;

            case 4:
                showToast(getResources().getString(R.string.auth_error));
                break;

            case 6:
            /*服务器连接失败*/
                showToast(errorServerConnect);
                break;

            case 7:
            /*网络连接失败*/
                showToast(errorNetworkConnect);
                break;

            case 8:
            /*请输入您的手机号*/
                showToast(errorInputPhone);
                break;

            case 9:
            /*手机号码格式错误*/
                showToast(errorPhoneFormat);
                break;

            case 10:
            /*请输入密码*/
                showToast(errorInputPassword);
                break;

            case 11:
            /*请勾选用户服务协议，再登录*/
                showToast(errorAgreement);
                break;
            // Codes 12 and 13 read the base account, so it must be non-null when they arrive.
            case 12:
                EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(super.account));
                ToastUtils.show(context,super.account.getMsg());
                dismissProgress();
                finish();
                break;
            case 13:
                ToastUtils.show(context,super.account.getMsg());
                break;

        }

    }


    //Toast弹出框
    private void showToast(String str) {
        ToastUtils.show(context, str);
    }

    /**
     * Builds the request body in insertion order: phone, encrypted password, devid taken from
     * app.cityName, the third-party account's uid, the third-party nickname and photo as username
     * and head, and siteId as a string. The encrypted password is also kept in encryptedPassword.
     */
    private LinkedHashMap<String, String> buildBindParams() {
        encryptedPassword = EncryptUtil.encrypt(edtLoginPassword.getText().toString());
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("phone", StringUtils.StringToString(edtLoginPhone.getText().toString()));
        params.put("password", encryptedPassword );
        params.put("devid", app.cityName);
        params.put("uid", account.getMember().getUid());
        params.put("username", thirdNickname);
        params.put("siteid",  app.siteId + "");
        params.put("head", thirdPhoto);
        return params;
    }

    /**
     * While a request is pending, returning false without calling super skips the default key
     * handling, so back cannot close the screen mid-request.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (loggingIn) return false;
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when a screen it started with request code 100 finishes with result
        // code 100.
        if(requestCode==100&&resultCode==100){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }
}
