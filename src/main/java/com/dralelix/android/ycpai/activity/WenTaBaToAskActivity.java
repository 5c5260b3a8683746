/*
 * Lets a logged-in user submit a question for the interview passed in through the launching
 * Intent. doBusiness fills the header from that WenTaBa, and onClick starts submission as a
 * two-step chain: NetWorkUtil.checkSensitive reports back through the handler, and only a
 * non-sensitive result leads postAskcontent to post to the ask endpoint. A loading dialog shown at
 * submit time covers both network steps and is dismissed on every exit path. On success the
 * registered OnRefreshWenTaBaListListener is notified and the page finishes. The introduction can
 * be collapsed to four lines or expanded, and the avatar opens a full-screen profile popup.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我来提问页面
 */
public class WenTaBaToAskActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIv, rightIv, userHeadIv;
    private TextView titleTv, timeleftTv, askCountTv, introductionTv, expandTv, nameTv, summaryTv;
    private EditText askcontentEt;
    private WenTaBa wenTaBa;
    private RelativeLayout topRl;
    private PopupWindow userHeadPopWindow;
    private View ugcPopView;
    private static final int SHOW_CONTENT_NONE_STATE = 0;
    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 4;
    /**
     * Set once by the pre-draw listener so the line count is read only on the first draw after
     * layout, when getLineCount reflects the wrapped text.
     */
    private boolean hasMesure = false;
    /**
     * mState belongs to this page instance, so every new page starts in the collapsed state,
     * matching the introduction text and the toggle icon.
     */
    private int mState = SHRINK_UP_STATE;
    /**
     * Created anew on each submit. Callers null-check it before dismissing because the handler or
     * network callback can run before any dialog exists.
     */
    private LoadingDialog customDialog;
    /**
     * Set in doBusiness from MainActivity.fragmentWenTaBa. It may stay null, which is why the
     * success path checks it before calling.
     */
    OnRefreshWenTaBaListListener onRefreshWenTaBaListListener;
    private DisplayMetrics dm;
    /**
     * askcontent is kept as a field because the sensitive-word result arrives later in the
     * handler, which then posts this same trimmed text.
     */
    private String interviewId, askcontent;

    // 敏感词检测结果及网络不可用消息
    Handler handler = new Handler() {
        // Message 13 means the sensitive check could not reach the network. Message 12 carries a
        // Boolean in obj with the check result.
        public void handleMessage(final android.os.Message msg) {
            switch (msg.what) {
                case 13:
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    break;

                case 12:
                    boolean isSensitive = (Boolean) msg.obj;
                    if (isSensitive) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        AlertUtil.showShortToast(getString(R.string.sensitive_true));
                        // Returning here leaves the question in the input box so the user can edit
                        // it and try again.
                        return;
                    }
                    // The dialog is not dismissed on this path. It stays up until postAskcontent's
                    // callback finishes.
                    InputUtil.hideKeyboard(askcontentEt);
                    postAskcontent(askcontent);
                    break;
            }
        }

    };

    public int bindLayout() {
        return R.layout.activity_wentaba_toask;
    }

    public void initView(View mainView) {
        topRl = (RelativeLayout) findViewById(R.id.rl_wentaba_toask_top);
        setImmerseLayout(topRl);
        timeleftTv = (TextView) findViewById(R.id.tv_wentaba_timeleft);
        askCountTv = (TextView) findViewById(R.id.tv_wentaba_askcount);
        backIv = (ImageView) findViewById(R.id.iv_left);
        rightIv = (ImageView) findViewById(R.id.iv_right);
        titleTv = (TextView) findViewById(R.id.tv_main_title);
        introductionTv = (TextView) findViewById(R.id.tv_wentaba_introduction);
        expandTv = (TextView) findViewById(R.id.tv_wentaba_expand);
        userHeadIv = (ImageView) findViewById(R.id.iv_wentaba_userhead);
        nameTv = (TextView) findViewById(R.id.tv_wentaba_username);
        summaryTv = (TextView) findViewById(R.id.tv_wentaba_summary);
        askcontentEt = (EditText) findViewById(R.id.et_wentaba_toask_askcontent);
        titleTv.setText("我来提问");
        rightIv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        ViewTreeObserver viewTreeObserver = introductionTv.getViewTreeObserver();
        // Returns true on every pass so drawing is never cancelled. Once hasMesure is set, later
        // passes do nothing. Example: 6 wrapped lines is more than 4, so the toggle is shown; 3
        // lines hides it.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                if (!hasMesure) {
                    int lines = introductionTv.getLineCount();
                    CommonLog.logDebug(getClass(), "lines------" + lines);
                    if (lines <= VIDEO_CONTENT_DESC_MAX_LINE) {
                        expandTv.setVisibility(View.GONE);
                    } else {
                        expandTv.setVisibility(View.VISIBLE);

                    }
                    hasMesure = true;
                }

                return true;
            }
        });
    }

    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        // Requires the caller to put a WenTaBa under the key "wenTaBa". Every field read below
        // depends on it.
        wenTaBa = (WenTaBa) getIntent().getSerializableExtra("wenTaBa");

        String headImg = wenTaBa.getHeadImg();
        String name = wenTaBa.getPersonName();
        String summary = wenTaBa.getSummary();
        String introduction = wenTaBa.getInterviewIntroduction();
        String startTime = wenTaBa.getStartTime();
        // The deadline text is built from startTime, so the label reads "还有<formatted>截止".
        String formatLater = CommonUtil.formatLater(startTime);
        String askCount = wenTaBa.getAskCount();
        this.interviewId = wenTaBa.getInterviewId();

        if (CommonUtil.isNoBlankAndNoNull(headImg)) {
            MApplication.getImageLoader().displayImage(headImg, userHeadIv);
        }
        nameTv.setText(name);
        summaryTv.setText(summary);
        introductionTv.setText(introduction);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_timeleft_orange);
        // setCompoundDrawables uses the drawable's bounds, and without setBounds the icon would
        // not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        timeleftTv.setCompoundDrawables(drawable, null, null, null);
        timeleftTv.setText("还有" + formatLater + "截止");
        // askCount must be a decimal integer string. For example, "12" is formatted into the
        // wentaba_toask_asks string as 12.
        CharSequence askCountChar = getString(R.string.wentaba_toask_asks, Integer.parseInt(askCount));
        askCountTv.setText(askCountChar);
        // Registers the list owner so a successful submit can make it reload.
        setOnRefreshHelpListListener(MainActivity.fragmentWenTaBa);
    }

    public void resume() {

    }

    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_wentaba_userhead:

                showPopupWindow(topRl);
                break;
            case R.id.tv_wentaba_expand:
                // Toggles between SPREAD_STATE and SHRINK_UP_STATE. The icon swap tracks mState,
                // so mState must change together with maxLines.
                if (mState == SPREAD_STATE) {
                    // 收缩
                    introductionTv.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                    introductionTv.requestLayout();

                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_show_details);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandTv.setCompoundDrawables(drawable, null, null, null);
                    mState = SHRINK_UP_STATE;
                } else if (mState == SHRINK_UP_STATE) {
                    // 展开
                    introductionTv.setMaxLines(Integer.MAX_VALUE);
                    introductionTv.requestLayout();
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_hide_details);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandTv.setCompoundDrawables(drawable, null, null, null);
                    mState = SPREAD_STATE;
                }
                break;

            // This id belongs to the back area inside the popup view, whose listener
            // showPopupWindow sets to this activity.
            case R.id.ll_wentaba_deatil_back:
                if (userHeadPopWindow != null) {
                    userHeadPopWindow.dismiss();
                }
                break;
            case R.id.rl_wentaba_toask:
                // The text is trimmed first, so input made only of spaces counts as empty. The
                // limit is checked on the trimmed length: 150 characters pass and 151 are
                // rejected.
                askcontent = askcontentEt.getText().toString().trim();
                // Users who are not logged in are sent to LoginActivity with "login" mode, and
                // nothing is validated or sent.
                boolean checkLogin = SharedPreferencesUtils.checkLogin(this);
                if (checkLogin) {
                    if ("".equals(askcontent)) {
                        AlertUtil.showShortToast("请写下您的问题");
                        return;
                    }
                    if (askcontent.length() > 150) {
                        AlertUtil.showShortToast("问题内容请勿超过150字");
                        return;
                    }
                    // Made non-cancelable so the user cannot dismiss it while the check and post
                    // are still running. The handler and callback dismiss it.
                    customDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
                    customDialog.setCancelable(false);
                    customDialog.show();
                    // 提问前检验内容是否含敏感词
                    NetWorkUtil.checkSensitive(getContext(), askcontent, handler);
                } else {
                    // 未登录，跳转到登录界面
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.LOGIN_OR_REGISTER, "login");
                    startActivity(intent);
                }
                break;

        }
    }

    private void showPopupWindow(View parent) {
        // The window and its view are built only on first use and then reused. Width is the screen
        // width in pixels taken from the display metrics.
        if (userHeadPopWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            ugcPopView = layoutInflater.inflate(R.layout.popwindow_wentaba_userinfo_layout, null);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // 创建PopupWindow对象，指定宽度和高度

            userHeadPopWindow = new PopupWindow(ugcPopView, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        LinearLayout backLl = (LinearLayout) ugcPopView.findViewById(R.id.ll_wentaba_deatil_back);
        TextView profileTv = (TextView) ugcPopView.findViewById(R.id.tv_wentaba_profile);
        // The profile text and listeners are set again on each call, so the popup always shows the
        // current wenTaBa.
        String profile = wenTaBa.getProfile();
        profileTv.setText(profile);
        backLl.setOnClickListener(this);
        // onClick has no case for this id, so taps on the profile text reach only super.onClick.
        profileTv.setOnClickListener(this);
        // 设置PopupWindow可获得焦点
        userHeadPopWindow.setFocusable(true);
        // With focusable set, outside-touchable set and a background drawable, a tap outside the
        // popup or the back key can dismiss it.
        userHeadPopWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        userHeadPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow显示的位置
        userHeadPopWindow.showAtLocation(parent, Gravity.FILL, 0, 0);
        // 设置PopupWindow隐藏的监听
        userHeadPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        });

        // 设置PopupWindow的View的事件监听
        userHeadPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means touches are not consumed here and reach the popup's normal
                // handling.
                return false;
            }
        });

    }

    protected void postAskcontent(String askcontent) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("interviewId", interviewId);
        // If no login userId is stored, an empty string is sent.
        String userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        params.put("userId", userId);
        params.put("askText", askcontent);

        NetWorkUtil.postRequest(this, "/interview/ask.do", params, new NetWorkUtil.CallBack() {

            @Override
            public void done(String result) {
                if (result != null) {
                    // For the "network_disenable" result the dialog is dismissed with no extra
                    // toast.
                    if (result.equals("network_disenable")) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        return;
                    }
                    try {
                        JSONObject resultJSON = new JSONObject(result);
                        // getString throws JSONException if either key is missing, and that leads
                        // to the network-error toast below.
                        String resultCode = resultJSON.getString("resultCode");
                        String resultMsg = resultJSON.getString("resultMsg");
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        // Only resultCode "200" counts as success: the list owner is notified and
                        // the page closes. Any other code shows the server's resultMsg and leaves
                        // the page open for another try.
                        if ("200".equals(resultCode)) {
                            AlertUtil.showShortToast("提交成功");
                            if (onRefreshWenTaBaListListener != null) {
                                onRefreshWenTaBaListListener.onRefreshWenTaBaList();
                            }
                            finish();
                        }
                        AlertUtil.showShortToast(resultMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        CommonLog.logDebug(getClass(), "发生错误");
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }

                } else {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }
            }
        });
    }

    /**
     * Despite its name, this setter stores the WenTaBa list refresh listener that the success path
     * calls.
     */
    public void setOnRefreshHelpListListener(OnRefreshWenTaBaListListener onRefreshWenTaBaListListener) {

        this.onRefreshWenTaBaListListener = onRefreshWenTaBaListListener;
    }

    /**
     * Its single method is called only after the server returns resultCode "200" for a posted
     * question.
     */
    public interface OnRefreshWenTaBaListListener {
        void onRefreshWenTaBaList();
    }

}
