/*
 * Shows one interview's host details and lets a signed-in user send that interview a question.
 * initData reads a WenTaBa passed in the launching intent and fills the header, introduction,
 * time-left and ask-count views. initView sets the title and a one-time line measurement that
 * decides whether the expand toggle appears. onClick routes back, expand/collapse, submit and the
 * host-profile popup. Submitting validates the text and shows a blocking dialog; submitAsk then
 * posts the question and, on a 200 result code, notifies the optional refresh listener and closes
 * the screen.
 */
package com.dralelix.android.ycpai.activity.wentaba;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.kit.netlibrary.callback.ResultCallback;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.net.NetFrameWork.apache.ApacheManager;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener, so one onClick serves the back icon, the ask views and
 * the popup's views.
 */
public class WenTaBaToAskActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from the WenTaBa in initData and sent as the interviewId request parameter. It is
     * null until initData runs.
     */
    private String interviewId;
    private static final int STATE_NONE = 0;
    private static final int STATE_COLLAPSED = 1;
    private static final int STATE_EXPANDED = 2;
    /**
     * This field belongs to each instance of this screen, so every launch starts collapsed. The
     * toggle reads it as-is. STATE_NONE is never set here.
     */
    private int expandState = STATE_COLLAPSED;
    /**
     * When collapsed, the introduction is clamped to this many lines. The expand toggle appears
     * only if the text measures more than this: a 5-line introduction shows it, a 4-line one keeps
     * it hidden.
     */
    private static final int MAX_COLLAPSED_LINES = 4;
    /**
     * Upper bound on the trimmed question length, counted in UTF-16 chars by String.length. A
     * 150-char question is accepted; a 151-char one triggers the length toast and nothing is sent.
     */
    private static int maxAskLength = 150;
    /**
     * Guards the pre-draw listener so the line count is judged only on the first draw. Later
     * draws, including those after the toggle changes maxLines, leave the toggle's visibility
     * alone.
     */
    boolean linesMeasured = false;
    private WenTaBa wenTaBa;
    private String askText;
    /**
     * Created anew for each accepted submit and dismissed by whichever network callback runs. It
     * is not cancelable, so the user cannot close it while waiting.
     */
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
    @Bind(R.id.iv_wentaba_userHead)
    ImageView ivWentabaUserhead;
    @Bind(R.id.tv_wentaba_username)
    TextView tvWentabaUsername;
    @Bind(R.id.tv_wentaba_summary)
    TextView tvWentabaSummary;
    @Bind(R.id.rl_wentaba_user)
    RelativeLayout rlWentabaUser;
    @Bind(R.id.tv_wentaba_introduction)
    TextView tvWentabaIntroduction;
    @Bind(R.id.tv_wentaba_expand)
    TextView tvWentabaExpand;
    @Bind(R.id.tv_wentaba_timeLeft)
    TextView tvWentabaTimeleft;
    @Bind(R.id.tv_wentaba_askCount)
    TextView tvWentabaAskcount;
    @Bind(R.id.et_wentaba_toask_askContent)
    EditText etWentabaToaskAskcontent;
    @Bind(R.id.tv_wentaba_toask_ask)
    TextView tvWentabaToaskAsk;
    @Bind(R.id.rl_wentaba_toask)
    RelativeLayout rlWentabaToask;
    @Bind(R.id.rl_wentaba_toask_body)
    RelativeLayout rlWentabaToaskBody;
    @Bind(R.id.sv_wentaba_toask)
    ScrollView svWentabaToask;
    @Bind(R.id.rl_wentaba_toask_root)
    RelativeLayout rlWentabaToaskRoot;
    @Bind(R.id.rl_wentaba_toask_top)
    RelativeLayout rlWentabaToAskTop;
    
    private PopupWindow popupWindow;
    private View popupView;
    private DisplayMetrics displayMetrics;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wentaba_toask;
    }

    @Override
    public void initView(View view) {
        // The base class's immersive-layout helper needs the bound top bar, so binding must happen
        // before initView.
        setImmerseLayout(rlWentabaToAskTop);
        tvMainTitle.setText("我来提问");
        ivRight.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        // Show the expand toggle only when the introduction is longer than the collapsed line count
        tvWentabaIntroduction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The line count is read at pre-draw because layout has run by then and the text
                // has real lines. getLineCount returns 0 before a layout exists.
                if (!linesMeasured) {  
                    int lines = tvWentabaIntroduction.getLineCount();  
                    CommonLog.logDebug(getClass(), "lines------" + lines);
                    if (lines <= MAX_COLLAPSED_LINES) {
                        tvWentabaExpand.setVisibility(View.GONE);
                    } else {
                        tvWentabaExpand.setVisibility(View.VISIBLE);
                    }
                    linesMeasured = true;  
                }  
                // Returning true lets the current draw proceed. The listener stays registered but
                // does nothing after the first pass.
                return true;  
            }
        });
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        // The launching intent must carry a WenTaBa under the key wenTaBa. Every view filled
        // below, and later the popup, read from it.
        wenTaBa = (WenTaBa) getIntent().getSerializableExtra("wenTaBa");
        String headImg = wenTaBa.getHeadImg();
        String summary = wenTaBa.getSummary();
        String interviewIntroduction = wenTaBa.getInterviewIntroduction();
        String startTime = wenTaBa.getStartTime();
        String askCount = wenTaBa.getAskCount();
        interviewId = wenTaBa.getInterviewId();
        String personName = wenTaBa.getPersonName();
        // Only a non-empty URL is handed to the image loader, so an empty headImg leaves whatever
        // image the layout provides.
        if (CommonUtil.isNotEmpty(headImg)) {
            MApplication.getImageLoader().displayImage(headImg, ivWentabaUserhead);
        }
        tvWentabaUsername.setText(personName);
        tvWentabaSummary.setText(summary);
        tvWentabaIntroduction.setText(interviewIntroduction);
        
        Drawable dimeLeftUp = getResources().getDrawable(R.mipmap.icon_timeleft_orange);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without this the icon would have zero bounds and not appear. The
        // toggle icons use the same step.
        dimeLeftUp.setBounds(0, 0, dimeLeftUp.getMinimumWidth(), dimeLeftUp.getMinimumHeight());
        tvWentabaTimeleft.setCompoundDrawables(dimeLeftUp, null, null, null);
        // formatLater turns the start time into remaining-time text, which the string resource
        // then wraps.
        String timeLeft = CommonUtil.formatLater(startTime);
        CharSequence timeLeftMessage = this.getString(R.string.wentaba_toask_timeleft, timeLeft);
        tvWentabaTimeleft.setText(timeLeftMessage);
        // askCount must be a decimal integer string. For example, "12" becomes 12 for the
        // resource's number placeholder, while a non-numeric value makes parseInt throw.
        String askNum = this.getString(R.string.wentaba_toask_asks, Integer.parseInt(askCount));
        tvWentabaAskcount.setText(askNum);
        
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {
    }

    @Override
    public void onClick(View v) {
        // The base class's handler runs first for every click, before the id-specific cases.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.iv_left:
            finish();
            break;
        case R.id.tv_wentaba_expand:
            // Each press flips between the two states. The icon shows what the next press will do:
            // hide-details while expanded, expand-details while collapsed.
            if (expandState == STATE_EXPANDED) {
                tvWentabaIntroduction.setMaxLines(MAX_COLLAPSED_LINES);
                // requestLayout makes the TextView recompute its height after the max-lines
                // change.
                tvWentabaIntroduction.requestLayout();
                Drawable dimeLeftDown = getResources().getDrawable(R.mipmap.icon_expand_details);
                dimeLeftDown.setBounds(0, 0, dimeLeftDown.getMinimumWidth(), dimeLeftDown.getMinimumHeight());
                tvWentabaExpand.setCompoundDrawables(dimeLeftDown, null, null, null);
                expandState = STATE_COLLAPSED;
            } else if (expandState == STATE_COLLAPSED) {
                tvWentabaIntroduction.setMaxLines(Integer.MAX_VALUE);
                tvWentabaIntroduction.requestLayout();
                Drawable dimeLeftUp = getResources().getDrawable(R.mipmap.icon_hide_details);
                dimeLeftUp.setBounds(0, 0, dimeLeftUp.getMinimumWidth(), dimeLeftUp.getMinimumHeight());
                tvWentabaExpand.setCompoundDrawables(dimeLeftUp, null, null, null);
                expandState = STATE_EXPANDED;
            }
            break;
        case R.id.rl_wentaba_toask:
            // The text is trimmed first, so a question of only spaces counts as empty, and the
            // length limit applies to the trimmed text.
            askText = etWentabaToaskAskcontent.getText().toString().trim();
            // Checks run in order: login, empty text, length, then comment-disabled. The request
            // is sent only when all of them pass.
            boolean checkLogin = UserHelper.checkLogin(this);
            if (checkLogin) {
                if (!CommonUtil.isNotEmpty(askText)) {
                    AlertUtil.showShortToast("请写下您的问题");
                } else {
                    if (askText.length() > maxAskLength) {
                        AlertUtil.showShortToast("内容在" + maxAskLength + "字内");
                    } else {
                        if (UserHelper.isCommentDisabled(this)) {
                            AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                        } else {
                            // The dialog is shown and the keyboard hidden before the request
                            // starts, so the blocking dialog covers the whole round trip.
                            loadingDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                            InputUtil.hideKeyboard(etWentabaToaskAskcontent);
                            submitAsk(askText);
                        }
                    }
                }
            } else {
                // When not signed in, this opens the login screen in login mode instead of
                // validating. The typed text stays in the field.
                Intent intent = new Intent(WenTaBaToAskActivity.this, LoginActivity.class);
                intent.putExtra(LoginActivity.loginOrRegister, "login");
                startActivity(intent);
            }
            break;
        case R.id.iv_wentaba_userHead:
            showPopWindow(rlWentabaToAskTop);
            break;
        // The popup's back area reaches this case because showPopWindow registers this activity as
        // its click listener. Clicking it dismisses the popup.
        case R.id.ll_wentaba_detail_back:
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            break;
        default:
            break;
        }
    }

    private void showPopWindow(View parentview) {
        // The popup and its view are built once, on first use, and then reused. Later calls only
        // refresh the profile text and listeners.
        if (popupWindow == null) {
            popupView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.layout_popwindow_wentaba_userinfo, null);
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is the display's pixel width measured when the popup is created; height
            // matches the parent.
            popupWindow = new PopupWindow(popupView, displayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        LinearLayout llBack = (LinearLayout)popupView.findViewById(R.id.ll_wentaba_detail_back);
        TextView tvProfile = (TextView)popupView.findViewById(R.id.tv_wentaba_profile);
        tvProfile.setText(wenTaBa.getProfile());
        llBack.setOnClickListener(this);
        tvProfile.setOnClickListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with focusable and outside-touchable. PopupWindow
        // relies on it to dismiss on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Gravity.FILL with offsets 0,0 spreads the popup over the window that holds the top bar.
        popupWindow.showAtLocation(parentview, Gravity.FILL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch continue to the popup's normal handling.
                return false;
            }
        });
    }

    protected void submitAsk(final String askText) {
        // Three parameters are sent: the interview id from initData, the stored user id (an empty
        // string if nothing is saved under login/userId), and the trimmed question.
        Map<String, String> params = new HashMap<String, String>();
        params.put("interviewId", interviewId);
        params.put("userId", SharedPreferencesUtils.getString2(this, "login", "userId", ""));
        params.put("askText", askText);
        ApacheManager.getInstance(this).request(null, "/interview/ask.do", params, new ResultCallback<String>() {

            @Override
            public void onFailure() {
                // Dismissal is null-guarded in each callback, since loadingDialog is assigned only
                // on an accepted submit.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                CommonLog.logDebug(getClass(), "请求失败");
                AlertUtil.showShortToast(getString(R.string.check_network));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    // getString throws if either key is missing, so a well-formed but incomplete
                    // response also ends in the catch block.
                    String resultCode = jSONObject.getString("resultCode");
                    String resultMsg = jSONObject.getString("resultMsg");
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Only the string "200" counts as success. In that case the listener is told
                    // to refresh, then finish closes this screen.
                    if ("200".equals(resultCode)) {
                        AlertUtil.showShortToast("提交成功");
                        if (onRefreshWenTaBaListListener != null) {
                            onRefreshWenTaBaListListener.onRefresh();
                        }
                        finish();
                    }

                    // This runs for every parsed response, so after a success the server's message
                    // follows the success toast.
                    AlertUtil.showShortToast(resultMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    CommonLog.logDebug(getClass(), "发生错误");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }
            }

            @Override
            public void onError(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * Optional callback that may stay null. It is called only after a successful submit.
     */
    OnRefreshWenTaBaListListener onRefreshWenTaBaListListener;

    public void setOnRefreshListener(OnRefreshWenTaBaListListener onRefreshWenTaBaListListener) {
        this.onRefreshWenTaBaListListener = onRefreshWenTaBaListListener;
    }

    /**
     * Implemented by whatever needs to reload its list after a question is accepted.
     */
    public interface OnRefreshWenTaBaListListener {
        public void onRefresh();
    }

}
