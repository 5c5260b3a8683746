/*
 * Lets the user reset the password for a phone number passed in as an argument and shown
 * read-only. Tapping get-SMS asks SMSSDK for a code. The SDK callback is reposted on EventBus as
 * SmsResultEvent2 and handled on the main thread, where success starts a 60-second countdown and
 * may mark the code as smart-verified. Both the SMS flow and form validation report through
 * MemberEvent.ResultEvent codes, which this same activity turns into toasts. Submitting checks the
 * phone and password fields, then hands the phone and the encrypted password to
 * ForgetPasswordPresenter, whose onPasswordResetResult callback reports the outcome and closes the
 * screen. EventBus and SMSSDK registrations made in initViews are released in onDestroy.
 */
package com.galvovex.product.memberCenter.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.ForgetPasswordPresenter;
import com.galvovex.product.memberCenter.view.ResetPasswordView;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.EncryptUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.TypefaceButton;
import com.galvovex.product.widget.TypefaceEditText;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealForgetPWActivity extends BaseActivity implements ResetPasswordView {

    private String logTag = "DealForgetPWActivity";
    /**
     * Result codes carried by ResultEvent. They are constant variables, so receivedForgetPwdEvent
     * can use them as switch case labels, and each must stay distinct or two messages would
     * collide.
     */
    private final int serverErrorCode = 3;
    private final int networkErrorCode = 4;
    private final int emptyFieldCode = 5;
    private final int phoneFormatCode = 6;
    private final int passwordLengthCode = 7;
    private final int passwordMismatchCode = 8;
    private final int modifySuccessCode = 9;
    private final int modifyFailureCode = 10;
    private final int getCodeFailureCode = 11;
    private final int startTimerCode = 12;
    private final int emptyPhoneCode = 13;
    private final int emptyCodeCode = 14;

    /**
     * Each message pairs with the code above it. The events carry it, but receivedForgetPwdEvent
     * shows these fields directly rather than the event's text.
     */
    private final String serverErrorMsg = "服务器连接失败";
    private final String networkErrorMsg = "网络连接失败";
    private final String emptyFieldMsg = "必填信息不能为空";
    private final String phoneFormatMsg = "手机号码格式错误";
    private final String passwordLengthMsg = "密码长度须在6~15位之间";
    private final String passwordMismatchMsg = "密码不一致";
    private final String modifySuccessMsg = "修改密码成功,请登录";
    private final String modifyFailureMsg = "修改密码失败";
    private final String getCodeFailureMsg = "获取验证码失败";
    private final String emptyPhoneMsg = "手机号码不能为空";
    private final String emptyCodeMsg = "验证码不能为空";
    @Bind(R.id.tv_home_title) TextView title;
    @Bind(R.id.home_mainview_split) View split;
    @Bind(R.id.forgetpw_phone) TypefaceEditText forgetpw_phone;
    @Bind(R.id.forgetpw_sms_code) TypefaceEditText forgetpw_sms_code;
    @Bind(R.id.forgetpw_get_sms) TypefaceButton forgetpwGetSms;
    @Bind(R.id.forgetpw_password) TypefaceEditText forgetpwPassword;
    @Bind(R.id.forgetpw_two_password) TypefaceEditText forgetpwTwoPassword;
    @Bind(R.id.forgetpwBtn) View forgetpwBtn;

    /**
     * Kept so onDestroy can unregister the same handler instance it registered with SMSSDK.
     */
    private EventHandler smsEventHandler;

    /**
     * Created in onCreate, but only started when a startTimerCode event arrives after SMSSDK
     * reports that a code was sent.
     */
    private SmsCountDownTimer smsTimer;
    private String phone;
    /**
     * Taken from the data of a successful get-code event. When it is true, the SMS code field is
     * filled with a notice and locked instead of waiting for typed input.
     */
    private boolean smartVerified;
    public String newPassword;
    public String confirmPassword;

    private ForgetPasswordPresenter presenter;

    /**
     * Locks the get-SMS button while counting down and shows the seconds left. Integer division
     * truncates, so 59,400 ms left shows "59s".
     */
    private class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            forgetpwGetSms.setClickable(false);
            forgetpwGetSms.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Undoes what requestSmsCode did to the button, restoring its label, making it
            // clickable again and switching its gray text back to the theme color.
            forgetpwGetSms.setText("获取");
            forgetpwGetSms.setClickable(true);
            forgetpwGetSms.setTextColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Shared handler for both buttons, dispatched by view id. Any other id falls through and does
     * nothing.
     */
    @OnClick({R.id.forgetpw_get_sms, R.id.forgetpwBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetpw_get_sms:
                requestSmsCode();
                break;

            case R.id.forgetpwBtn:
                validateAndSubmit();
                break;
        }
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // initViews writes this value into the read-only phone field. The bundle must be non-null
        // here, or getString throws.
        phone = savedInstanceState.getString("phone");
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "重置/找回密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forgetpdactivity;
    }

    @Override
    protected void initViews() {
        // Needed for the two @Subscribe methods to receive events. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        forgetpw_phone.setText(phone);
        // The phone was verified by SMS on VerifyMobileActivity; it cannot be changed here.
        forgetpw_phone.setFocusable(false);
        forgetpw_phone.setKeyListener(null);
        // SMSSDK 的结果转成 SmsResultEvent2，交给 getForgetPWSMSCodeSucessCallBack
        smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Whatever thread SMSSDK calls back on, reposting lets the MAIN-mode subscriber
                // handle the result on the UI thread.
                EventBus.getDefault().post(new MemberEvent.SmsResultEvent2(event, result, data));
            }
        };
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    protected void initData() {
        presenter = new ForgetPasswordPresenter(this);
    }

    @Override
    public void showLoading() {
        // Disabling submit while the presenter works stops repeat taps from sending several reset
        // requests; hideLoading re-enables it.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);
    }

    @Override
    public void hideLoading() {
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onRequestDone() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts down from 60 s in 1 s ticks, matching the waiting time before another code can be
        // requested.
        smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
    }

    /**
     * Builds an ordered map holding the phone and the encrypted password. Only the first password
     * field is read, because validateAndSubmit has already checked that the confirmation field
     * matches it.
     */
    private LinkedHashMap buildParams() {
        LinkedHashMap params = new LinkedHashMap();

        String encryptedPassword = EncryptUtil.encrypt(forgetpwPassword.getText().toString());
        params.put("phone", forgetpw_phone.getText().toString());
        params.put("password", encryptedPassword);

        return params;
    }

    /**
     * Runs on the main thread and maps each code to its toast. getCodeFailureCode also recolors
     * the get-SMS button, and startTimerCode starts the countdown instead of showing text. Codes
     * not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedForgetPwdEvent(MemberEvent.ResultEvent event) {
        switch (event.code) {
            case serverErrorCode:
                ToastUtils.show(context, serverErrorMsg); //服务器连接失败
                break;
            case networkErrorCode:
                ToastUtils.show(context, networkErrorMsg); //网络连接失败
                break;
            case emptyFieldCode:
                ToastUtils.show(context, emptyFieldMsg); //必填信息不能为空
                break;
            case phoneFormatCode:
                ToastUtils.show(context, phoneFormatMsg); //手机号码格式错误
                break;
            case passwordLengthCode:
                ToastUtils.show(context, passwordLengthMsg); //密码长度须在6~15位之间
                break;
            case passwordMismatchCode:
                ToastUtils.show(context, passwordMismatchMsg); //密码不一致
                break;
            case modifySuccessCode:
                ToastUtils.show(context, modifySuccessMsg); //修改密码成功,请登录
                break;
            case modifyFailureCode:
                ToastUtils.show(context, modifyFailureMsg); //修改密码失败
                break;
            case getCodeFailureCode:
                forgetpwGetSms.setTextColor(getResources().getColor(R.color.jhd_theme_blue));
                showMessage(getCodeFailureMsg); //获取验证码失败
                break;
            case startTimerCode:
                smsTimer.start();
                break;
            case emptyPhoneCode:
                ToastUtils.show(context, emptyPhoneMsg); //手机号码不能为空
                break;
            case emptyCodeCode:
                ToastUtils.show(context, emptyCodeMsg); //验证码不能为空
                break;
        }
    }

    @Override
    public void onPasswordResetResult(boolean success) {
        if (success) {
            EventBus.getDefault().post(new MemberEvent.ResultEvent(modifySuccessCode, modifySuccessMsg));
        } else {
            EventBus.getDefault().post(new MemberEvent.ResultEvent(modifyFailureCode, modifyFailureMsg));
        }
        finish();
    }

    /**
     * Checks run in order, and the first failure posts one code and stops. For example, "12345" is
     * 5 characters and yields passwordLengthCode (7), while "1234567" with confirmation "1234568"
     * yields passwordMismatchCode (8). Only when every check passes does the presenter get called.
     * A successful SMS code submission also comes through here.
     */
    private void validateAndSubmit() {
        newPassword = forgetpwPassword.getText().toString();
        confirmPassword = forgetpwTwoPassword.getText().toString();
        phone = forgetpw_phone.getText().toString();

        if (StringUtils.isBlank(phone)) {
            EventBus.getDefault().post(new MemberEvent.ResultEvent(emptyPhoneCode, emptyPhoneMsg)); //手机号码不能为空
        }
        else if (newPassword.equals("")) {
            EventBus.getDefault().post(new MemberEvent.ResultEvent(emptyFieldCode, emptyFieldMsg)); //必填信息不能为空
        }
        else if (newPassword.length() < 6 || newPassword.length() > 15) {
            EventBus.getDefault().post(new MemberEvent.ResultEvent(passwordLengthCode, passwordLengthMsg)); //密码长度须在6~15位之间
        }
        else if (!newPassword.equals(confirmPassword)) {
            EventBus.getDefault().post(new MemberEvent.ResultEvent(passwordMismatchCode, passwordMismatchMsg)); //密码不一致
        }
        else {
            presenter.resetPassword(buildParams(), app.siteId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering, cancelling the timer and removing the SMS handler stop callbacks from
        // reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }

    /**
     * Handles SMSSDK results reposted from the EventBus handler. A complete get-code result starts
     * the countdown and reads the smart-verification flag. A complete submit-code result runs
     * validateAndSubmit. Any other result is treated as a failure and posts getCodeFailureCode,
     * the same for both event types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetPWSMSCodeSucessCallBack(MemberEvent.SmsResultEvent2 event) {
        int event2 = event.event;
        int result = event.result;
        Object data = event.data;

        Log.i(logTag, "忘记密码event===" + event2 + ",result===" + result +
                ",data===" + data);

        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event2 == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                EventBus.getDefault().post(new MemberEvent.ResultEvent(startTimerCode, ""));
                // The code requires data to be a Boolean for a completed get-code event, and a
                // Throwable in the failure branches below.
                smartVerified = (Boolean) data;
                Log.i(logTag, "afterEvent: 获取验证码，smart:" + smartVerified);
                // This subscriber already runs on the UI thread, so runOnUiThread executes the
                // block at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (smartVerified) {
                            forgetpw_sms_code.setText("已通过智能验证");
                            forgetpw_sms_code.setFocusable(false);
                            forgetpw_sms_code.setKeyListener(null);
                        } else {
                            showMessage("验证码已发送");
                        }
                    }
                });

            } else if (event2 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                Log.i(logTag, "afterEvent: 提交验证码成功");
                validateAndSubmit();
            }
        } else {
            if (event2 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                ((Throwable) data).printStackTrace();
                EventBus.getDefault().post(new MemberEvent.ResultEvent(getCodeFailureCode, getCodeFailureMsg)); //获取验证码失败
            } else {
                ((Throwable) data).printStackTrace();
                EventBus.getDefault().post(new MemberEvent.ResultEvent(getCodeFailureCode, getCodeFailureMsg)); //获取验证码失败
            }
        }
    }


    private void showMessage(String s) {
        ToastUtils.show(context, s);
    }

    /**
     * Accepts only what DensityUtil.isMobileNumber accepts. It then locks the phone field,
     * requests a code with the +86 country prefix and grays the button. The countdown itself waits
     * for the SDK's success event.
     */
    private void requestSmsCode() {

        phone = forgetpw_phone.getText().toString();

        if (DensityUtil.isMobileNumber(phone)) {
            forgetpw_phone.setFocusable(false);
            forgetpw_phone.setKeyListener(null);
            SMSSDK.getVerificationCode("+86", phone);
            forgetpwGetSms.setTextColor(getResources().getColor(R.color.text_color_999));
        } else {
            showMessage("输入的电话号码不正确");
        }
    }
}
