/*
 * Runs a login screen with phone-and-password sign-in and, when the app's data manager lists them,
 * QQ, WeChat and Sina Weibo sign-in through ShareSDK. A password login is checked locally in
 * attemptLogin and sent through the AccountManager presenter, which reports back through the
 * AccountView callbacks such as onLoginSuccess, onLoginFailed, onServerError and onNetworkError. A
 * third-party tap calls authorizePlatform; the SDK answers through onComplete, onError or
 * onCancel, and onComplete hands the profile to loginWithThirdParty for the presenter. Validation
 * errors and SDK outcomes are posted as MemberEvent on EventBus and come back to registLoginToast,
 * which shows toasts and may close the screen. isLoggingIn and the per-platform authorizing flags
 * are the shared state that gate the loading dialog, key presses and repeat taps.
 */
package com.galvovex.product.memberCenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.AccountManager;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.AccountView;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.EncryptUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.dialog.CustomDialogBuilder;
import com.galvovex.product.widget.TypefaceButton;
import com.galvovex.product.widget.TypefaceEditText;
import com.galvovex.product.widget.TypefaceTextView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginActivity extends BaseActivity implements PlatformActionListener, AccountView {

    private final String TAG = NewLoginActivity.class.getSimpleName();
    /**
     * Toast texts that registLoginToast picks by event code, so the toast text does not depend on
     * the message that was posted.
     */
    private final String SERVERCONNECTION_ERROR = "服务器连接失败";
    private final String NETCONNECTION_ERROR = "网络连接失败";
    private final String PHONE_NULL = "请输入您的手机号";
    private final String PASSWORD_NULL = "请输入密码";
    private final String PHONE_ERROR = "手机号码格式错误";
    private final String PROTOCOL_UNCHECKED = "请勾选用户服务协议，再登录";
    private final String LOGIN_FAIL_WITH_WRONG_PASSWORD = "登录失败，密码不正确";

    @Bind(R.id.tv_home_title)
    TextView title;
    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.ll_thirdlogin)
    LinearLayout thirdLoginLayout;
    @Bind(R.id.thirdlogin_info)
    LinearLayout thirdLogin_info;
    @Bind(R.id.ll_newlogin_qq)
    LinearLayout llNewloginQq;
    @Bind(R.id.ll_newlogin_wx)
    LinearLayout llNewloginWx;
    @Bind(R.id.ll_newlogin_wb)
    LinearLayout llNewloginWb;
    @Bind(R.id.btn_regist2)
    TextView btnRegist;
    @Bind(R.id.btn_login)
    TypefaceButton btnLogin;
    @Bind(R.id.newlogin_forget_password)
    View newloginForgetPassword;
    @Bind(R.id.home_mainview_split)
    View split;
    @Bind(R.id.tv_protocol_html)
    TextView tvProtocolHtml;
    @Bind(R.id.tv_login_userprotocol_text)
    TextView tvLoginUserprotocolText;
    @Bind(R.id.checkbox_login)
    CheckBox checkbox;
    @Bind(R.id.img_checkbox)
    ImageView imgCheckbox;
    /**
     * Drives the imgCheckbox image and is copied to checkbox, whose isChecked() attemptLogin reads.
     */
    private boolean isProtocolChecked = true;

    /**
     * Set in onComplete from the platform's toString(). It keeps its previous value when no known
     * name matches.
     */
    private String platformName = "";
    private HashMap<String, String> extraParams = new HashMap();

    /**
     * While true, dismissLoadingDialog does nothing and onKeyDown swallows keys. It is cleared in
     * onNetworkError, onLoginFailed, onServerError and onLoginSuccess.
     */
    private boolean isLoggingIn = false;

    /**
     * Set per platform in authorizePlatform and all cleared together in loginWithThirdParty and onError. While
     * one is set, a tap on that platform only shows a toast.
     */
    private boolean isQqAuthorizing = false;
    private boolean isSinaAuthorizing = false;
    private boolean isWechatAuthorizing = false;

    /**
     * At most one dialog exists at a time. showLoadingDialog creates one only while this is null,
     * and dismissLoadingDialog nulls it after a real dismissal, so a second show call with another
     * message keeps the first message on screen.
     */
    private MaterialDialog loadingDialog;
    private AccountManager loginPresenter;
    /**
     * EncryptUtil output for the typed password, set in buildLoginParams and written to the
     * user_info preferences when onLoginSuccess takes the normal member path.
     */
    private String encryptedPassword;
    private Account cachedAccount = null;
    private Account currentAccount = null;
    private boolean isVerifyFlag = false;
    private boolean isRegisterMode = false;
    private EventHandler smsEventHandler;
    private SharedPreferences userPrefs = null;
    /**
     * nickname, userPhoto and providerName are reset and filled in loginWithThirdParty. They are
     * passed to VerifyMobileActivity when onLoginSuccess sees an open member.
     */
    private String nickname;
    private String userPhoto;
    private String providerName;

    /**
     * These hooks configure the BaseActivity shell: no back action, a toolbar titled by
     * getTitleText, and the newlogin layout.
     */
    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "立即登录";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newlogin;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        // Html.fromHtml renders the u tag, so the register label is shown underlined.
        btnRegist.setText(Html.fromHtml("<u>" + "注册" + "</u>"));
        //第三方登录部分开始
        if (app != null && app.dataManager != null) {
            // Third-party columns are built only from a non-empty thirdLoginTypes array. With no
            // app, no data manager, a null array or an empty array, the whole third-party info
            // block is hidden.
            if (app.dataManager.thirdLoginTypes != null && app.dataManager.thirdLoginTypes.length > 0) {
                addThirdLoginButtons(app.dataManager.thirdLoginTypes);
            } else {
                thirdLogin_info.setVisibility(View.GONE);
            }
        } else {
            thirdLogin_info.setVisibility(View.GONE);
        }
        //第三方登录部分结束
    }

    /**
     * Builds one vertical icon-and-label column per non-blank entry. Each column has weight 1, so
     * the columns share thirdLoginLayout's width evenly. Matching is exact and case-sensitive: for
     * the array QQ, blank, Sina, two columns are added. An entry such as qq still gets a column,
     * but with no icon, text or listener, because only the three branches below set them.
     */
    private void addThirdLoginButtons(String[] allThirdParty) {
        for (int i = 0, count = allThirdParty.length; i < count; i++) {
            if (!StringUtils.isBlank(allThirdParty[i])) {
                LinearLayout layout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                layout.setLayoutParams(layoutParams);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);

                ImageView iconImage = new ImageView(context);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                imageParams.setMargins(0, 0, 0, DensityUtil.dip2px(context, 10));
                iconImage.setLayoutParams(imageParams);

                TextView text = new TypefaceTextView(context);
                text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                text.setTextColor(getResources().getColor(R.color.text_color_333));

                if (allThirdParty[i].equals("QQ")) {
                    iconImage.setImageResource(R.drawable.third_login_qq);
                    text.setText("QQ");
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is shown before the flag check, so a repeat tap during
                            // authorization reuses the open dialog and only adds the toast. The
                            // same order is used in the other two columns and in onClick.
                            showLoadingDialog("授权中...");
                            //发起登录
                            if (isQqAuthorizing) {
                                Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                            } else {
                                authorizePlatform(new QZone(), "isAuthorizeQQ");
                            }
                        }
                    });
                } else if (allThirdParty[i].equals("Wechat")) {
                    iconImage.setImageResource(R.drawable.third_login_wx);
                    text.setText("微信");
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingDialog("授权中...");
                            //发起登录
                            if (isWechatAuthorizing) {
                                Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                            } else {
                                authorizePlatform(new Wechat(), "isAuthorizeWechat");
                            }
                        }
                    });
                } else if (allThirdParty[i].equals("Sina")) {
                    iconImage.setImageResource(R.drawable.third_login_wb);
                    text.setText("微博");
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingDialog("授权中...");
                            //发起登录
                            if (isSinaAuthorizing) {
                                Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                            } else {
                                authorizePlatform(new SinaWeibo(), "isAuthorizeSina");
                            }
                        }
                    });
                }

                layout.addView(iconImage);
                layout.addView(text);
                thirdLoginLayout.addView(layout);
            }
        }
    }

    @Override
    protected void initData() {
        // The presenter takes this activity as its AccountView. attemptLogin and
        // loginWithThirdParty both call through this field, so it must be set before any login
        // starts.
        loginPresenter = new AccountManager(this);
        loginPresenter.start();
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
    }

    @Override
    public void onLoginStart() {

    }

    @Override
    public void onLoginFinish() {

    }

    @Override
    public void onNetworkError() {
        ReaderApplication.isLoggedIn = false;
        ReaderApplication.splashShown = false;
        isLoggingIn = false;
        dismissLoadingDialog();
        ToastUtils.show(context, "网络错误,请稍后重试");
    }

    @Override
    public void onLoginFailed(String errorMsg) {
        ReaderApplication.isLoggedIn = false;
        isLoggingIn = false;
        ReaderApplication.splashShown = false;
        dismissLoadingDialog();

        // This exact server message opens the reset-password dialog instead of a toast; any other
        // message, including null, is shown as a toast.
        if ("老用户请改密码".equals(errorMsg)) {
            showResetPasswordDialog();
        } else {
            ToastUtils.show(context, errorMsg);
        }
    }

    @Override
    public void onServerError(String errorMsg) {
        ReaderApplication.isLoggedIn = false;
        ReaderApplication.splashShown = false;
        isLoggingIn = false;
        dismissLoadingDialog();
        ToastUtils.show(context, errorMsg);
    }

    @Override
    public void onLoginSuccess(Account account, boolean isThirdParty) {
        currentAccount = account;
        app.isThirdPartyLogin = isThirdParty;
        if (account != null && account.getCode().equals("1")) {
            if (account.getMember().isOpen()) {
                VerifyMobileActivity.launchForThirdParty((Activity) context, providerName, nickname, userPhoto, thirdPartyUserId, account);
            } else {
                // The cache key carries the site id; with siteId 3 the key is login_siteID_3.
                cache.put("login_siteID_" + ReaderApplication.siteId, new Gson().toJson(account));
                //app登录
                ReaderApplication.isLoggedIn = true;
                EventBus.getDefault().post(new MemberEvent.LoginInfoEvent(account));
                userPrefs.edit().putString("password", encryptedPassword).apply();
            }
        } else {
            EventBus.getDefault().post(new MemberEvent.LoginInfoEvent(account));
        }
        isLoggingIn = false;

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The dialog is not cancelable and shows indeterminate progress, so neither back nor an
     * outside tap closes it. Only dismissLoadingDialog or onDestroy does.
     */
    private void showLoadingDialog(String str){
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                .content(str)
                .cancelable(false)
                .progress(true, 0)
                .show();
        }
    }

    /**
     * Does nothing when the dialog was never created, is already hidden, or a password login is in
     * flight. Callers that end a login must clear isLoggingIn first.
     */
    private void dismissLoadingDialog(){
        if (loadingDialog != null && loadingDialog.isShowing() && !isLoggingIn) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Checks run in order: empty phone (event 8), then empty password (event 10), then unchecked
     * agreement (event 11). Only the first failing check posts. Only an exact empty string fails,
     * so spaces count as input. When all pass, isLoggingIn is set before the dialog is shown, so
     * key presses are swallowed and the dialog stays open until a presenter callback clears the
     * flag.
     */
    private void attemptLogin() {
        //判断账号是否为空
        if (edtLoginPhone.getText().toString().equals("")) {
            EventBus.getDefault().post(new MemberEvent(8, "请输入您的手机号"));
        }
        //判断密码是否为空
        else if (edtLoginPassword.getText().toString().equals("")) {
            EventBus.getDefault().post(new MemberEvent(10, ""));
        }
        //判断选择框是否被勾选
        else if (!checkbox.isChecked()) {
            EventBus.getDefault().post(new MemberEvent(11, "请勾选用户服务协议，再登录"));
        }
        else {
            isLoggingIn = true;
            showLoadingDialog("登录中");
            loginPresenter.login(buildLoginParams(), app.versionName);
        }
    }

    @OnClick({R.id.tv_protocol_html, R.id.img_checkbox, R.id.ll_newlogin_wx, R.id.ll_newlogin_qq, R.id.ll_newlogin_wb,
            R.id.newlogin_forget_password, R.id.btn_login, R.id.btn_regist2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_protocol_html:
                // Opens the agreement page in LinkWebViewActivity. isScore and isShowTop are put
                // as booleans, while bottomBar and isHasShare are put as strings.
                Intent i = new Intent(NewLoginActivity.this, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isScore", false);
                bundle.putString("URL", "https://news.example/amucsite/pad/disclaimer.html");
                bundle.putString("title", "用户协议及隐私政策");
                bundle.putString("bottomBar", "false");
                bundle.putString("isHasShare", "false");
                bundle.putBoolean("isShowTop", true);
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.img_checkbox:
                // Flips the image and isProtocolChecked, and keeps checkbox in step.
                if (!isProtocolChecked) {
                    isProtocolChecked = true;
                    imgCheckbox.setImageResource(R.drawable.checkbox_press);
                } else {
                    isProtocolChecked = false;
                    imgCheckbox.setImageResource(R.drawable.checkbox_normal);
                }
                checkbox.setChecked(isProtocolChecked);
                break;
            case R.id.ll_newlogin_wx:
                showLoadingDialog("授权中...");
                //发起登录
                if (isWechatAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                }
                else {
                    authorizePlatform(new Wechat(), "isAuthorizeWechat");
                }
                break;
            case R.id.ll_newlogin_qq:
                showLoadingDialog("授权中...");
                //发起登录
                if (isQqAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                }
                else {
                    authorizePlatform(new QZone(), "isAuthorizeQQ");
                }
                break;
            case R.id.ll_newlogin_wb:
                showLoadingDialog("授权中...");
                //发起登录
                if (isSinaAuthorizing) {
                    Toast.makeText(context, "正在登录请稍后", Toast.LENGTH_SHORT).show();
                }
                else {
                    authorizePlatform(new SinaWeibo(), "isAuthorizeSina");
                }
                break;
            case R.id.newlogin_forget_password:
                goToForgetPassword();
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.btn_regist2:
                goToRegister();
                break;
        }
    }

    /**
     * Registration opens VerifyMobileActivity without a phone number, unlike goToForgetPassword.
     * isRegisterMode and isVerifyFlag are only written in this file.
     */
    private void goToRegister() {
        isRegisterMode = true;
        isVerifyFlag = false;
        VerifyMobileActivity.launch(this);
    }

    private void goToForgetPassword() {
        isRegisterMode = false;
        isVerifyFlag = false;

        // The typed phone is passed through StringUtils.StringToString and handed to the reset
        // flow so it can be prefilled.
        String phoneNum = StringUtils.StringToString(edtLoginPhone.getText().toString());
        VerifyMobileActivity.launchForReset(this, phoneNum);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(MemberEvent event) {
        switch (MemberEvent.code) {
            case 2:
                showToast(MemberEvent.message);
                break;
            case 3:
                showToast(getResources().getString(R.string.auth_cancel));
                dismissLoadingDialog();
                finish();
                break;
            case 4:
                showToast(getResources().getString(R.string.auth_error));
                dismissLoadingDialog();
                break;
            case 6:
                showToast(SERVERCONNECTION_ERROR);
                break;
            case 7:
                showToast(NETCONNECTION_ERROR);
                break;
            case 8:
                showToast(PHONE_NULL);
                break;
            case 9:
                showToast(PHONE_ERROR);
                break;
            case 10:
                showToast(PASSWORD_NULL);
                break;
            case 11:
                showToast(PROTOCOL_UNCHECKED);
                break;
            case 12:
                EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(currentAccount));
                ToastUtils.show(context, MemberEvent.message);
                dismissLoadingDialog();
                finish();
                break;
            case 13:
                ToastUtils.show(context, MemberEvent.message);
                break;
        }
    }

    /**
     * The authorize tag chooses which flag to raise; a null or unknown tag raises none. The
     * listener is set before showUser, so the result reaches onComplete, onError or onCancel on
     * this activity.
     */
    private void authorizePlatform(Platform plat, String authorize) {
        Log.i(TAG, "authorize执行了");
        Log.i(TAG, "plat==" + plat.toString() + "-authorize-" + authorize);

        if (authorize != null && authorize.equals("isAuthorizeQQ")) {
            isQqAuthorizing = true;
        } else if (authorize != null && authorize.equals("isAuthorizeSina")) {
            isSinaAuthorizing = true;
        } else if (authorize != null && authorize.equals("isAuthorizeWechat")) {
            isWechatAuthorizing = true;
        }

        plat.setPlatformActionListener(this);

        //显示授权页面(每次都请求授权)
        plat.SSOSetting(false);

        //获取授权用户资料
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MemberEvent(5, getResources().getString(R.string.auth_complete)));

            String pn = plat.getName();
            if (QZone.NAME.equals(plat.getName())) {
                pn = "QQ";
            } else if (SinaWeibo.NAME.equals(plat.getName())) {
                pn = "新浪微博";
            } else if (Wechat.NAME.equals(plat.getName())) {
                pn = "微信";
            }
            String info = getResources().getString(R.string.logining, pn);
            EventBus.getDefault().post(new MemberEvent(2, info));
        }

        Log.i(TAG, "res===" + res);
        Log.i(TAG, "User Name===" + plat.getDb().getUserName());
        Log.i(TAG, "User ID===" + plat.getDb().getUserId());

        // This match uses substrings of toString() and is separate from the NAME check above. If
        // none match, the value left by an earlier callback, or the initial empty string, is
        // passed on.
        if (plat.toString().contains("SinaWeibo")) {
            platformName = "SinaWeibo";
        } else if (plat.toString().contains("QZone")) {
            platformName = "QZone";
        } else if (plat.toString().contains("Wechat")) {
            platformName = "Wechat";
        }
        loginWithThirdParty(platformName, res, plat.getDb().getUserId());
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        isWechatAuthorizing = false;
        isQqAuthorizing = false;
        isSinaAuthorizing = false;
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MemberEvent(4, getResources().getString(R.string.auth_error)));
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform plat, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new MemberEvent(3, getResources().getString(R.string.auth_cancel)));
        }
    }

    private String thirdPartyUserId;

    /**
     * Sets splashShown and clears the flags and profile fields before reading res. A null or empty
     * result therefore leaves the fields blank and sends no request. The keys differ by platform:
     * QZone reads nickname and figureurl_qq_2, SinaWeibo reads name and avatar_large, and Wechat
     * reads nickname and headimgurl. An unmatched platformName sends an empty provider, nickname
     * and photo along with the user id.
     */
    private void loginWithThirdParty(String platformName, HashMap<String, Object> res, String userId) {
        ReaderApplication.splashShown = true;

        isWechatAuthorizing = false;
        isQqAuthorizing = false;
        isSinaAuthorizing = false;
        nickname = "";
        userPhoto = "";
        providerName = "";
        thirdPartyUserId = userId;

        thirdPartyUserId = userId;
        if (res != null && res.size() > 0) {// 第三方登录结果非空

            if (platformName.equals("QZone")) {
                providerName = "tencent_QQ";
                nickname = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "figureurl_qq_2");
            } else if (platformName.equals("SinaWeibo")) {
                providerName = "sina_weibo";
                nickname = MapUtils.getString(res, "name");
                userPhoto = MapUtils.getString(res, "avatar_large");
            } else if (platformName.equals("Wechat")) {
                providerName = "tencent_wechat";
                nickname = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "headimgurl");
            }

            Log.i(TAG, "NICKNAME===" + nickname + ",userPhoto===" + userPhoto + ",userId===" + userId);
            loginPresenter.thirdPartyLogin(buildThirdPartyParams(providerName, nickname, userPhoto, userId), app.versionName);
        }
    }

    /**
     * LinkedHashMap keeps keys in insertion order. devid carries app.cityName.
     */
    private LinkedHashMap buildThirdPartyParams(String providerName, String nickname, String userPhoto, String userId) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("provider", providerName);
        params.put("oid", userId);
        params.put("nickname", nickname);
        params.put("head", userPhoto);
        params.put("devid", app.cityName);
        return params;
    }

    private void showToast(String text) {
        ToastUtils.show(context, text);
    }

    /**
     * Stores the encrypted password in encryptedPassword as a side effect, and onLoginSuccess
     * saves it later. The password text is encrypted as typed, while the phone goes through
     * StringUtils.StringToString. Keys go in as phone, password, devid, and the LinkedHashMap
     * keeps that order.
     */
    private LinkedHashMap<String, String> buildLoginParams() {
        //密碼加密处理
        encryptedPassword = EncryptUtil.encrypt(edtLoginPassword.getText().toString());
        LinkedHashMap<String, String> paramsForLogin = new LinkedHashMap<>();
        paramsForLogin.put("phone", StringUtils.StringToString(edtLoginPhone.getText().toString()));
        paramsForLogin.put("password", encryptedPassword);
        paramsForLogin.put("devid", app.cityName);
        return paramsForLogin;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isLoggingIn) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        EventBus.getDefault().unregister(this);

        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
        EventBus.getDefault().postSticky(new MemberEvent.LogoutEvent());
        super.onDestroy();
    }

    /**
     * The negative button only closes the dialog. The positive button opens the reset flow with
     * the typed phone, as goToForgetPassword does, then closes the dialog.
     */
    private void showResetPasswordDialog() {
        new CustomDialogBuilder(context).setTitle("重置密码提醒")
            .setMessage("由于晨光App版本升级，老用户需要重置密码后才能登陆。谢谢您的支持。")
            .setNegativeButton("取消登陆",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("重置密码",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        VerifyMobileActivity.launchForReset(NewLoginActivity.this, StringUtils.StringToString(edtLoginPhone.getText().toString()));
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
