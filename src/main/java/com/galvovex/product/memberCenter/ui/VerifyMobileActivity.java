/*
 * Verifies a phone number with an SMS code, then routes the user by mode. The get-code button asks
 * AccountPresenter to send a code and starts a 60-second countdown. The next button checks the
 * typed code against app.userAvatar and calls navigateByType, which goes to reset-password, to
 * registration, or to the third-party phone check. Status travels as MemberEvent messages through
 * EventBus to receivedRegistEvent on the main thread. The EventBus registration made in initViews
 * is released in onDestroy.
 */
package com.galvovex.product.memberCenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.AccountManager;
import com.galvovex.product.memberCenter.presenter.AccountPresenter;
import com.galvovex.product.memberCenter.presenter.LoginPresenter;
import com.galvovex.product.memberCenter.presenter.ThirdPartyPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.AccountView;
import com.galvovex.product.memberCenter.view.AppSettings;
import com.galvovex.product.memberCenter.view.LoginCallback;
import com.galvovex.product.memberCenter.view.RegistView;
import com.galvovex.product.memberCenter.view.SmsCodeView;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号验证页：用于注册、重置密码及第三方登录绑定手机号
 */
public class VerifyMobileActivity extends BaseActivity
        implements LoginCallback, SmsCodeView, AccountView, AppSettings, RegistView {
    private final String logTag = VerifyMobileActivity.class.getSimpleName();
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Only 2 (reset), 3 (third-party) and 100 (CHECK, registration) change behaviour. getInt
     * returns 0 when "type" is absent, which gets the default title, and navigateByType then does
     * nothing.
     */
    private int mode = 0;//重置密码/第三方登录/注册

    private static final int MODE_RESET_PASSWORD = 2;
    private static final int MODE_THIRD_PARTY_LOGIN = 3;

    private LoginPresenter loginPresenter;
    private MaterialDialog progressDialog;
    /**
     * These values are the type of each posted MessageEvent and serve as case labels in
     * receivedRegistEvent, so any two used there must differ.
     */
    private final int msgServerError = 3;
    private final int msgNetworkError = 4;
    private final int msgRequired = 5;

    private final int msgPhoneFormat = 6;
    private final int msgPasswordLength = 7;
    private final int msgPasswordMismatch = 8;
    private final int msgRegistSuccess = 9;
    private final int msgRegistFail = 10;
    private final int msgLoginSuccess = 11;
    private final int msgLoginFail = 12;
    private final int msgStartCountdown = 13;
    private final int msgVerifyFail = 14;
    private final int msgSendFail = 44;
    private final int msgCodeSent = 15;
    private final int msgEnterCode= 16;

    /**
     * Some of these strings are attached to posted events. receivedRegistEvent shows its own
     * literal text for each type, so editing a field here does not change the toast the user sees.
     */
    private final String serverErrorText = "服务器连接失败";
    private final String networkErrorText = "网络连接失败";
    private final String requiredText = "必填信息不能为空";

    private final String phoneFormatText = "手机号码格式错误";
    private final String passwordLengthText = "密码长度须在6~15位之间";
    private final String passwordMismatchText = "密码不一致";
    private final String registSuccessText = "注册成功";
    private final String registFailText = "注册失败";
    private final String loginSuccessText = "登录成功";
    private final String loginFailText = "登录失败，请重新登录";

    private final String getCodeFailText = "获取验证码失败";
    private final String verifyCodeFailText = "验证码校验失败，请重新获取";
    private final String codeSentText = "验证码已发送";
    private final String enterCodeText= "请输入验证码";
    @Bind(R.id.regist_phone)
    EditText registPhone;
    @Bind(R.id.register_sms_code)
    EditText registerSmsCode;
    @Bind(R.id.regist_get_sms)
    Button registGetSms;
    private String phone;
    @Bind(R.id.tv_home_title)
    TextView title;
    @Bind(R.id.checkbox_login)
    CheckBox checkbox;
    @Bind(R.id.tv_protocol_html)
    TextView tvProtocolHtml;
    private SharedPreferences userInfoPrefs = null;
    //第三方授权
    private String thirdType;
    private String thirdId;
    private String thirdNickname;
    private String thirdPhoto;
    private boolean isProcessing = false;
    private Bundle arguments;
    /**
     * Set from the SMS result data when a code request succeeds. True means the code field is
     * filled in and locked instead of waiting for typed input.
     */
    private boolean intelligentVerified;
    private ThirdPartyPresenter thirdPartyPresenter;
    private EventHandler smsEventHandler;
    /**
     * Created in onCreate and started only through the msgStartCountdown event.
     */
    private SmsCountDownTimer countDownTimer;
    private Account account;
    private AccountManager registPresenter;
    private AccountPresenter smsPresenter;
    /**
     * 100 serves as the registration mode, as the request code for every activity started here,
     * and as the result code set after a plain login.
     */
    private static final int CHECK = 100;
    @Bind(R.id.protocol)
    RelativeLayout relativeLayout_protocol;

    /**
     * Handles the three views that ViewBinder wires to it, telling them apart by id.
     */
    @OnClick({R.id.regist_get_sms, R.id.btn_next, R.id.tv_protocol_html})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_get_sms:
                //获取验证码
                phone = this.registPhone.getText().toString();
                // A valid number locks the phone field so the code is tied to that number.
                // msgSendFail and resetSmsForm unlock it again.
                if (DensityUtil.isMobileNumber(phone)) {
                    registPhone.setEnabled(false);
                    smsPresenter.sendSms(phone);
                    //请求验证码中，按钮置灰
                    registGetSms.setTextColor(getResources().getColor(R.color.text_color_999));
                } else {
                    EventBus.getDefault().post(new MemberEvent.MessageEvent(msgPhoneFormat, phoneFormatText));
                }
                break;
            case R.id.btn_next:
                phone = this.registPhone.getText().toString();
                String code = this.registerSmsCode.getText().toString();
                // A blank code posts msgEnterCode and never reaches the mode check.
                if (!StringUtils.isBlank(code)) {
                    switch (mode) {
                        case MODE_THIRD_PARTY_LOGIN:
                        // Third-party and registration modes require the agreement checkbox.
                        // Return aborts when it is unchecked; otherwise control falls through to
                        // default and continues. Reset mode skips this check.
                        case CHECK:
                            if (!checkbox.isChecked()) {
                                ToastUtils.show(context, "请勾选用户服务协议");
                                return;
                            }
                        default:
                            break;
                    }
                    // The typed code must equal app.userAvatar. On a match it is reset to the
                    // value initViews assigns, so the same entry cannot match again unless the
                    // value is set anew.
                    if (code.equals(app.userAvatar)) {
                        app.userAvatar = "-ABCDEFG";
                        navigateByType();
                    } else {
                        ToastUtils.show(context, "验证码错误，请重新输入");
                    }
                } else {
                    EventBus.getDefault().post(new MemberEvent.MessageEvent(msgEnterCode, enterCodeText));
                }
                break;
            case R.id.tv_protocol_html:
                // Opens the agreement page in LinkWebViewActivity, passing the extras that
                // activity reads to set its bars and sharing.
                Intent intent = new Intent(this, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isScore", false);
                bundle.putString("URL", "https://portal.example/pad/disclaimer.html");
                bundle.putString("title", "用户协议及隐私政策");
                bundle.putString("bottomBar", "false");
                bundle.putString("isHasShare", "false");
                bundle.putBoolean("isShowTop", true);
                intent.putExtras(bundle);
                startActivity(intent);


                break;
        }


    }

    @Override
    protected void readArguments(Bundle arguments) {
        this.arguments = arguments;
        mode = this.arguments.getInt("type");
        if (mode == MODE_THIRD_PARTY_LOGIN) {
            thirdId = this.arguments.getString("3id");
            thirdNickname = this.arguments.getString("3nickname");
            thirdPhoto = this.arguments.getString("3photo");
            thirdType = this.arguments.getString("3type");
            account=(Account)this.arguments.getSerializable("3account");
        }
        // Prefills the phone field. launchForReset supplies this value; the other launchers do not
        // set it.
        phone = arguments.getString("phone");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        String title = "";
        switch (mode) {
            case MODE_RESET_PASSWORD:
                title = "重置/找回密码";
                break;
            case MODE_THIRD_PARTY_LOGIN:
                title = "绑定手机号";
                relativeLayout_protocol.setVisibility(View.VISIBLE);
                break;
            // 100 is the value of CHECK, so this case covers registration.
            case 100:
                title = "立即注册";
                relativeLayout_protocol.setVisibility(View.VISIBLE);
                break;
            default:
                title = "验证手机";
                break;
        }
        return title;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onRequestStart() {
        showLoading("提交中...");
    }

    @Override
    public void onRequestDone() {
        dismissLoading();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLoginFailed(String strMsg) {
        dismissLoading();
        if (!StringUtils.isBlank(strMsg)) {
            ToastUtils.show(context, strMsg);
        }
    }

    @Override
    public void onWarning(String warnMsg) {

    }

    @Override
    protected void initViews() {
        // Must precede any posted MessageEvent or SmsResultEvent, or those would find no
        // subscriber. onDestroy undoes this.
        EventBus.getDefault().register(this);
        if (!StringUtils.isBlank(phone)) {
            registPhone.setText(phone);
        }
        // Puts the code comparison in onClick into a known starting state before any code is
        // requested.
        app.userAvatar = "-ABCDEFG";
        app.smsAccessToken = cache.getString("sms_access_token");
        smsPresenter = new AccountPresenter(app);
        smsPresenter.attachView(this);
        // Both presenters take this activity as their view. start() is called only on the login
        // presenter.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);

        loginPresenter.start();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A duration of 60 * 1000 = 60000 ms with a 1000 ms interval, so onTick labels count down
        // from about 60s in one-second steps.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(MemberEvent.SmsResultEvent event) {
        int eventtype = event.eventType;
        int result = event.result;//返回码，成功为-1
        Object data = event.data;//响应的结果
        Log.e(logTag, "~~~" + eventtype + "~~~" + result);
        if (result == -1) {
            //回调完成
            if (eventtype == 2) {
                //获取验证码成功
                EventBus.getDefault().post(new MemberEvent.MessageEvent(msgStartCountdown, ""));
                // A null Boolean here would throw during unboxing.
                intelligentVerified = (Boolean) data;
                // This subscriber already runs on the main thread, so runOnUiThread executes the
                // Runnable at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (intelligentVerified) {
                            // The field is filled and made unfocusable with its key listener
                            // removed, so the user cannot type over it.
                            registerSmsCode.setText("已通过智能验证");
                            registerSmsCode.setFocusable(false);
                            registerSmsCode.setKeyListener(null);

                        } else {
                            EventBus.getDefault().post(new MemberEvent.MessageEvent(msgCodeSent, "验证码已发送"));
                        }
                    }
                });
            } else if (eventtype == 3) {
                //验证码校验成功
                navigateByType();
                // Called after navigateByType so the dialog closes once the next step has been
                // started.
                onRequestDone();
            }
        } else {
            //其他错误
            if (eventtype == 3) {
                ((Throwable) data).printStackTrace();
                // Verification failure restores the button colour but leaves the phone field
                // locked.
                EventBus.getDefault().post(new MemberEvent.MessageEvent(msgVerifyFail, verifyCodeFailText));
                onRequestDone();
            } else {
                ((Throwable) data).printStackTrace();
                // Any failure other than type 3 is treated as a send failure, and its handler
                // unlocks the phone field.
                EventBus.getDefault().post(new MemberEvent.MessageEvent(msgSendFail, getCodeFailText));
            }
        }
    }

    private void navigateByType() {
        // Modes other than 2, 3 and 100 fall through every case, so a correct code does nothing.
        switch (mode) {
            case MODE_RESET_PASSWORD:
                //只是router跳转
                Intent intent = new Intent(context, DealForgetPWActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("type",100);
                // Request code 100 equals CHECK, so when the reset screen returns,
                // onActivityResult finishes this activity too.
                startActivityForResult(intent,100);
                break;
            case MODE_THIRD_PARTY_LOGIN:
                //第三方登录，校验手机号
                loginPresenter.checkPhone(phone, buildPhoneParams(), app.versionName);
                break;
            case CHECK:
                //注册，也是router跳转
                Intent intent1 = new Intent(context, NewRegisterActivity2.class);
                intent1.putExtra("phone",phone);
                intent1.putExtra("type",100);
                // Again uses request code 100, so returning from registration closes this screen
                // as well.
                startActivityForResult(intent1,100);

                break;
        }
    }

    public static void launch(Activity activity) {
        // CHECK serves as both the mode and the request code, so the caller's onActivityResult
        // sees 100.
        Intent intent = new Intent(activity, VerifyMobileActivity.class);
        intent.putExtra("type", CHECK);
        activity.startActivityForResult(intent, CHECK);
    }

    public static void launchForReset(Activity activity, String phone) {
        // The phone extra is read back in readArguments and initData to prefill the field.
        Intent intent = new Intent(activity, VerifyMobileActivity.class);
        intent.putExtra("type", MODE_RESET_PASSWORD);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, MODE_RESET_PASSWORD);
    }

    public static void launchForThirdParty(Activity activity, String thirdType, String nickname,
                                           String photo, String thirdId,Account account) {

        Intent intent = new Intent(activity, VerifyMobileActivity.class);
        intent.putExtra("type", MODE_THIRD_PARTY_LOGIN);
        intent.putExtra("3nickname", nickname);
        intent.putExtra("3photo", photo);
        intent.putExtra("3type", thirdType);
        intent.putExtra("3id", thirdId);
        intent.putExtra("3account",account);
        activity.startActivityForResult(intent, MODE_THIRD_PARTY_LOGIN);
    }


    @Override
    public void onMessage(String errorMsg) {
        if (!StringUtils.isBlank(errorMsg)) {
            EventBus.getDefault().post(new MemberEvent.MessageEvent(msgStartCountdown, ""));
        } else {
            ToastUtils.show(context, "验证码发送失败");
        }
    }

    @Override
    public void onAccountResult(final Account result) {
        // A "1" code together with a non-empty nickname and photo leads to login. The member's
        // head and nickname then decide whether to ask which profile to use. An empty head, or a
        // nickname equal to "APP用户" plus the uid, logs in with the third-party profile without
        // asking.
        if (result.getCode().equals("1") && !StringUtils2.isEmpty(thirdNickname)
                && !StringUtils2.isEmpty(thirdPhoto)) {
            //验证成功，选择用哪个头像
            if (StringUtils2.isEmpty(result.getMember().getHead()) ||
                    result.getMember().getNickname().equals("APP用户" + result.getMember().getUid())) {
                loginPresenter.login(buildThirdPartyParams(thirdNickname, thirdPhoto), app.versionName);
                showLoading("登录中");
            } else {
                new MaterialDialog.Builder(this).content("是否用“微信(微博、QQ)”昵称头像作为默认用户名和头像")
                        .negativeText("取消").positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                loginPresenter.login(buildThirdPartyParams(thirdNickname, thirdPhoto), app.versionName);
                                showLoading("登录中");
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Declining keeps the member's existing nickname and head.
                                loginPresenter.login(buildThirdPartyParams(result.getMember().getNickname(),
                                        result.getMember().getHead()), app.versionName);
                                showLoading("登录中");
                            }
                        }).show();
            }
        } else {
            //校验未通过或第三方昵称、头像为空，跳转绑定手机号页面
            Intent intent = new Intent(context, OtherBindPhoneActivity.class);
            // "type" is put twice. The later putExtra replaces the earlier value, so
            // OtherBindPhoneActivity receives 100, not 3.
            intent.putExtra("type", MODE_THIRD_PARTY_LOGIN);
            intent.putExtra("3nickname", thirdNickname);
            intent.putExtra("3photo", thirdPhoto);
            intent.putExtra("3type", thirdType);
            intent.putExtra("3id", thirdId);
            intent.putExtra("3account",account);
            intent.putExtra("phone",phone);
            intent.putExtra("type",100);
            // Request code 100 makes onActivityResult finish this screen when the bind screen
            // returns.
            startActivityForResult(intent,100);
        }

    }

    @Override
    protected void initData() {
        // Re-reads phone from arguments, so it depends on readArguments having stored the bundle.
        phone = arguments.getString("phone");
        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        thirdPartyPresenter = new ThirdPartyPresenter(this);
        registPresenter = new AccountManager(this);
        registPresenter.start();
    }


    @Override
    public void onRegisterSuccess(Account successMsg) {
        // The registration task is submitted only when a member is present. The toast is the same
        // on both branches, and the activity always finishes.
        if (null != successMsg && null != successMsg.getMember()) {
            app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.REGIST,
                    successMsg.getMember().getUserid());
        }
        if (null == successMsg || null == successMsg.getMember()) {
            ToastUtils.show(context, registSuccessText + "，请登录");

        } else {

            ToastUtils.show(context, registSuccessText + "，请登录");

        }
        finish();
    }


    @Override
    public void resetSmsForm() {
        // Undoes what the get-code click did: it clears the code, unlocks the phone field, and
        // makes the button clickable in the theme colour again.
        registerSmsCode.setText("");
        registPhone.setEnabled(true);
        registGetSms.setText("获取");
        registGetSms.setClickable(true);
        registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
    }

    @Override
    public void onLoginSuccess(Account loginAccount, boolean isThirdParty) {
        //登录结果处理：成功则保存用户信息并通知登录状态
        super.account = loginAccount;
        app.isThirdPartyLogin = isThirdParty;
        if(!isThirdParty){
            if (null!=loginAccount&&loginAccount.getCode().equals("1")) {
                cache.put("login_siteID_"
                        + ReaderApplication.siteId, new Gson().toJson(loginAccount));
                EventBus.getDefault().post(new MemberEvent.MessageEvent(msgLoginSuccess, loginAccount.getMsg()));
                EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(loginAccount));
                setResult(CHECK);
                finish();
            } else {
                EventBus.getDefault().post(new MemberEvent.MessageEvent(msgLoginFail,
                        null == loginAccount ? "" : loginAccount.getMsg()));
                finish();
            }
        }
        else {
            if ( null!=loginAccount&&"".equals(loginAccount.getMsg())) {
                cache.put("login_siteID_"
                        + ReaderApplication.siteId, new Gson().toJson(loginAccount));
                EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(loginAccount));
                ToastUtils.show(context, loginSuccessText);
            }
        }




    }

    /**
     * 根据当前手机号、uid和第三方信息组合登录参数
     */
    private LinkedHashMap<String, String> buildThirdPartyParams(String username, String head) {
        // LinkedHashMap keeps the insertion order of the parameters. uid comes from the launch
        // account, so this only works in third-party mode.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("password", "-ASDFG");
        params.put("devid", app.cityName);
        params.put("uid", account.getMember().getUid());
        params.put("username", username);
        params.put("siteid", "" + app.siteId);
        params.put("head", head);
        return params;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(MemberEvent.MessageEvent event) {
        switch (event.type) {
            case msgServerError:
                ToastUtils.show(context, "服务器连接失败");
                break;
            case msgNetworkError:
                ToastUtils.show(context, "网络连接失败");
                break;
            case msgRequired:
                ToastUtils.show(context, "必填信息不能为空");
                break;
            case msgPhoneFormat:
                ToastUtils.show(context, "手机号码格式错误");
                break;
            case msgPasswordLength:
                ToastUtils.show(context, "密码长度须在6~15位之间");
                break;
            case msgPasswordMismatch:
                ToastUtils.show(context, "密码不一致");
                break;
            case msgRegistSuccess:
                ToastUtils.show(context, "注册成功");
                break;
            case msgLoginSuccess:
                ToastUtils.show(context, "登录成功");
                break;
            case msgLoginFail:
                ToastUtils.show(context, "登录失败，请重新登录");
                break;
            case msgStartCountdown:
                // This is the only place the SMS countdown starts. It is reached through onMessage
                // and through a successful send event.
                countDownTimer.start();
                break;
            case msgVerifyFail:
                registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
                ToastUtils.show(context, "验证码校验失败，请重新获取");
                break;
            case msgSendFail:
                registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
                registPhone.setEnabled(true);
                ToastUtils.show(context, "获取验证码失败");
                break;
            case msgCodeSent:
                ToastUtils.show(context, "验证码已发送");
                break;
            case msgEnterCode:
                ToastUtils.show(context, "请输入验证码");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so a destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }

    private void showLoading(String message) {
        // Only the first call builds a dialog. For example, if onRequestStart shows "提交中..." and a
        // later showLoading("登录中") runs before it is dismissed, the first text stays.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(message)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        }
    }

    private void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the reference lets the next showLoading build a fresh dialog with its own
            // message.
            progressDialog = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity started here uses request code 100, so any return from one of them closes
        // this screen, whatever the result code.
        if (requestCode == CHECK) {
            finish();
        }
    }

    /**
     * 组建手机号请求参数
     *
     * @return LinkedHashMap
     */
    private LinkedHashMap<String, String> buildPhoneParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Uses the live field text rather than the stored phone value.
        params.put("phone", StringUtils.StringToString(registPhone.getText().toString()));
        return params;
    }

    /**
     * An inner class, so each tick works on the activity's own button and app fields.
     */
    private class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Resetting the value when time runs out means a code typed after the countdown no
            // longer matches in onClick, unless the value is set again.
            app.userAvatar = "-ABCDEFG";
            registGetSms.setText("获取");
            registGetSms.setClickable(true);
            registGetSms.setTextColor(getResources().getColor(R.color.theme_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the button unclickable on each tick and shows the whole seconds left, for
            // example 59999 ms / 1000 = 59, shown as "59s".
            registGetSms.setClickable(false);
            registGetSms.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
