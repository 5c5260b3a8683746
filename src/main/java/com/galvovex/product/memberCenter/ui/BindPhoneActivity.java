/*
 * Screen where a logged-in member replaces the phone number on the account. Sending a code
 * requires the typed current number to match the account's phone and the new number to pass the
 * mobile check; AccountPresenter then sends the SMS and reports back through onMessage. Outcomes
 * are posted as PhoneBindEvent on the default EventBus and handled by receivedBindPhoneEvent in
 * this same activity, which starts the 60-second countdown or shows a toast. Confirming runs
 * submitBind, which hands the new number and uid to PhoneBindPresenter, and its answer comes back
 * in onBindResult.
 */
package com.galvovex.product.memberCenter.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.AccountPresenter;
import com.galvovex.product.memberCenter.presenter.PhoneBindPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.BindPhoneView;
import com.galvovex.product.memberCenter.view.RegistView;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.util.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView,RegistView {

    private final int codeLength = 6;
    private final int eventSmsSent = 12;        // 验证码成功发送 [change phone]
    private final int eventSmsFailed = 11;      // 获取验证码失败 [change phone]
    private final int eventPhoneEmpty = 13;     // 手机号码不能为空 [change phone]
    private final String msgFetchCodeFailed = "获取验证码失败";
    private final String msgPhoneEmpty = "手机号码不能为空";
    private final String msgPhoneFormatError = "手机号码格式错误";

    private final int eventSmsTimeout = 9;

    private String inputPhone;  // 用户输入的手机号
    private final int eventCodeVerified = 10;   // 验证码已经验证  [change phone]

    private final int eventCodeEmpty = 14;      //验证码不能为空 [change phone]
    private final String msgCodeEmpty = "验证码不能为空";

    private EventHandler smsEventHandler;
    /**
     * Set from the SMS SDK result when the code was verified without typing; when true, submitBind
     * does not compare the typed code.
     */
    private boolean smsVerifiedByIntelligence;
    private SmsCountDownTimer countDownTimer;
    @Bind(R.id.bind_phone)
    EditText bindPhone;
    @Bind(R.id.bind_new_phone)
    EditText bindnewPhone;
    @Bind(R.id.bind_sms_code)
    EditText binSmsCode;
    @Bind(R.id.bind_get_sms)
    Button getSms;
    @Bind(R.id.bind_ok)
    Button bindOk;
    @Bind(R.id.send_code_setting_phone)
    Button btsend;

    private final String msgModifySuccess = "修改手机号成功,请登录";
    private final String msgModifyFailed = "修改手机号失败";
    private PhoneBindPresenter phoneBindPresenter;
    private AccountPresenter accountPresenter;
    /**
     * Clicks from all three bound buttons arrive here and are split by view id.
     */
    @OnClick({R.id.send_code_setting_phone,R.id.bind_ok,R.id.bind_get_sms})
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.send_code_setting_phone:
                    String oldbindPhone = account.getMember().getPhone();
                    inputPhone = bindPhone.getText().toString();
                    // The current number is checked for mobile format first, then for equality
                    // with the account's stored phone; each failure ends with a toast and sends
                    // nothing.
                    if (DensityUtil.isMobileNumber(inputPhone)) {
                        if (inputPhone.equals(oldbindPhone)) {
                            // The current-number field is locked as soon as it matches, before the
                            // new number is checked, so it stays locked even if the new number is
                            // then rejected.
                            bindPhone.setEnabled(false);
                            String newPhone = bindnewPhone.getText().toString();
                            if (DensityUtil.isMobileNumber(newPhone)) {
                                bindnewPhone.setEnabled(false);
                               // The buttons are greyed here; the countdown itself only starts
                               // when eventSmsSent comes back through the bus.
                               accountPresenter.sendSms(newPhone);
                                btsend.setTextColor(getResources().getColor(R.color.text_color_999));
                                getSms.setTextColor(getResources().getColor(R.color.text_color_999));
                            } else {
                                ToastUtils.show(context, "手机号码格式错误");
                            }
                        }else {
                            ToastUtils.show(BindPhoneActivity.this, "与当前号码绑定不一致");
                        }
                    } else {
                        ToastUtils.show(context, "手机号码格式错误");
                    }
                    break;
                case R.id.bind_ok:
                    submitBind();
                    break;
                default:
                    break;
            }
    }

    /**
     * Reads the new number into inputPhone, which onBindResult later tests before posting its
     * result event. A blank number or code is reported through the bus rather than shown directly,
     * and the code check must pass before the request is sent.
     */
    private void submitBind() {
        inputPhone = bindnewPhone.getText().toString();
        String smsCode = binSmsCode.getText().toString();
        if (StringUtils.isBlank(inputPhone)) {
            EventBus.getDefault().post(new MemberEvent.PhoneBindEvent(eventPhoneEmpty, msgPhoneEmpty));
        } else if (StringUtils.isBlank(smsCode)) {
            EventBus.getDefault().post(new MemberEvent.PhoneBindEvent(eventCodeEmpty, msgCodeEmpty));
        } else if (!smsVerifiedByIntelligence && !smsCode.equals(app.userAvatar)) {
            ToastUtils.show(context, "验证码错误，请重新输入");
        } else {
            phoneBindPresenter.submit(buildBindParams(), app.serverUrl);
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        app.smsAccessToken= cache.getString("sms_access_token");
        accountPresenter = new AccountPresenter(app);
        accountPresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        phoneBindPresenter = new PhoneBindPresenter(this);
        // 60,000 ms counted in 1,000 ms steps gives the 60-second resend wait shown on getSms.
        countDownTimer = new SmsCountDownTimer(60000,1000);
    }

    /**
     * Insertion order keeps newPhone ahead of uid in the map; the number is read from the field
     * again here, not from inputPhone.
     */
    private LinkedHashMap buildBindParams(){
        LinkedHashMap params = new LinkedHashMap();
        params.put("newPhone",bindnewPhone.getText().toString());
        params.put("uid",account.getMember().getUid());
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_phone_update;
    }

    @Override
    protected void readArguments(Bundle extras) {
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "绑定手机号";
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onSmsSucceeded(String result) {

    }

    @Override
    public void onSmsFailed(String errorMsg) {

    }

    @Override
    public void onBindStart() {

    }

    @Override
    public void onBindResult(boolean aSucceeded, String msg) {
        // On success msg is parsed as Account JSON to read the phone now bound; a parse error is
        // only logged and leaves bindPh null, and the event is still posted with that null.
        if(aSucceeded) {
            String bindPh = null;
            try {
                Account account = JsonUtils.fromJson(msg, Account.class);
                if (account != null) {
                    bindPh = account.getMember().getPhone();;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!StringUtils.isBlank(inputPhone)) {
                // Type 15 matches no case in receivedBindPhoneEvent, so this activity does not
                // react to its own event; finish runs whether or not the event is posted.
                EventBus.getDefault().post(new MemberEvent.PhoneBindEvent(15, null, bindPh));
            }
            finish();
        }else{
            ToastUtils.show(context,msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering is needed because initData subscribed this activity to the default bus;
        // cancelling the timer stops onTick and onFinish from touching views after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 销毁事件处理器，避免内存泄露
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getbindPhoneSMSCodeSucessCallBack(MemberEvent.SmsResultEvent result ) {
        int event = result.eventType;
        int flag = result.result;
        Object data = result.data;
        // For a completed code request, data is cast to Boolean and stored as the
        // smart-verification flag; a true flag fills and locks the code field, so the blank check
        // in submitBind passes.
        if (flag == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                // 其他获取验证码相关的操作
                 EventBus.getDefault().post(new MemberEvent.PhoneBindEvent(eventSmsSent, ""));
                 smsVerifiedByIntelligence = (Boolean) data;
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                     if (smsVerifiedByIntelligence){
                         binSmsCode.setText("已通过智能验证");
                         binSmsCode.setFocusable(false);
                         binSmsCode.setKeyListener(null);
                     } else{
                         showMessage("验证码已发送");
                     }
                 }});
            } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                // 提交验证码成功，发送事件
               submitBind();
            }
        } else {
            // 获取验证码失败
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                // 分发到UI显示
                ((Throwable) data).printStackTrace();
                // On failure data is cast to Throwable and logged, and both branches post the same
                // eventSmsFailed, so receivedBindPhoneEvent restores the getSms color and toasts
                // the fetch failure.
                EventBus.getDefault().post(new MemberEvent.PhoneBindEvent(eventSmsFailed, msgFetchCodeFailed));
            } else {
                // 分发到UI显示
                ((Throwable) data).printStackTrace();
                EventBus.getDefault().post(new MemberEvent.PhoneBindEvent(eventSmsFailed, msgFetchCodeFailed));
            }
        }
    }

    private void showMessage(String msg) {
        ToastUtils.show(context,msg);
    }

    @Override
    public void onMessage(String msg) {
        // A non-blank msg from the presenter counts as success and posts eventSmsSent, which
        // starts the countdown; a blank or null msg only toasts the failure.
        if(!StringUtils.isBlank(msg)){
            // 验证码发送成功
            EventBus.getDefault().post(new MemberEvent.PhoneBindEvent(eventSmsSent, ""));
        } else {
            ToastUtils.show(context, "验证码发送失败");
        }
    }

    //倒计时器类
    private class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { //倒计时完成
        // When the count ends, btsend becomes clickable again while getSms stays unclickable with
        // its label reset to "60s"; both regain the theme color.
        getSms.setText("60s");
            getSms.setClickable(false);
        getSms.setTextColor(getResources().getColor(R.color.theme_color));
        btsend.setTextColor(getResources().getColor(R.color.theme_color));
            btsend.setClickable(true);
    }

        @Override
        public void onTick(long millisUntilFinished) {
            btsend.setClickable(false);
            getSms.setClickable(false);
        // millisUntilFinished is cut to whole seconds, so 42,300 ms left shows "42s"; both buttons
        // stay unclickable on every tick.
        getSms.setText(millisUntilFinished /1000+ "s");
    }
}
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBindPhoneEvent(MemberEvent.PhoneBindEvent result) {
        switch (result.type) {
            case eventPhoneEmpty:
                ToastUtils.show(context, msgPhoneEmpty);
                break;
            // eventPhoneEmpty+1 is 14, the value of eventCodeEmpty, so the blank-code event from
            // submitBind lands here.
            case eventPhoneEmpty+1:
                ToastUtils.show(context, msgCodeEmpty);
                break;
            case eventSmsSent:
                // countDownTimer is created in initViews, so this case relies on initViews having
                // run before any eventSmsSent arrives.
                countDownTimer.start();
                break;
            case eventSmsFailed:
                getSms.setTextColor(getResources().getColor(R.color.theme_color));
                showMessage(msgFetchCodeFailed);
                break;
        }

}
}
