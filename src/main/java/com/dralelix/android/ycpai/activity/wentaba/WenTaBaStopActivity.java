/*
 * Shows one WenTaBa item from the launching Intent in a fixed "thinking" state: avatar, name,
 * summary, an introduction that folds to four lines, a status label and the formatted ask count.
 * initView sets up the title bar and measures the introduction once to decide whether the expand
 * control appears; initData fills the views from the intent extra. onClick handles back, the
 * expand/collapse toggle, avatar taps that open a full-screen popup with the person's profile, and
 * the popup's back area that closes it. The fold state lives in a static field that the toggle
 * switches between collapsed and expanded.
 */
package com.dralelix.android.ycpai.activity.wentaba;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

public class WenTaBaStopActivity extends BaseActivity implements View.OnClickListener {
    private static final int STATE_NONE=0;//无效状态
    private static final int STATE_COLLAPSED=1;//收起状态
    private static final int STATE_EXPANDED=2;//展开状态
    /**
     * Serves both as the threshold for showing the expand control and as the maxLines used when
     * folding; an introduction of exactly four lines hides the control.
     */
    private static final int COLLAPSED_LINE_COUNT = 4;
    /**
     * Static, so the collapsed/expanded state is shared by all instances of this screen; initView
     * resets it to collapsed each time the screen is opened, matching the new views.
     */
    private static  int expandState=STATE_COLLAPSED;
    /**
     * Filled only when the popup is first built; its widthPixels sets the popup width.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Built on the first avatar tap and reused after that, so later taps show the same window.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Set in initData; showPopWindow reads its profile, so initData must run before an avatar tap.
     */
    private WenTaBa wenTaBa;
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

    @Bind(R.id.sv_wentaba_stop)
    ScrollView svWentabaStop;

    @Bind(R.id.rl_wentaba_stop_root)
    RelativeLayout rlWentabaStopRoot;
    @Bind(R.id.rl_wentaba_stop_top)
    RelativeLayout rlWentabaStopTop;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wentaba_stop;
    }

    @Override
    public void initView(View view) {
        setImmerseLayout(rlWentabaStopTop);
        tvMainTitle.setText("TA在思考");
        ivRight.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        expandState=STATE_COLLAPSED;
        // getLineCount is only valid after layout, so the check runs before drawing. The flag
        // limits it to one pass: six lines shows the expand control, three hides it.
        tvWentabaIntroduction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean linesMeasured=false;
            @Override
            public boolean onPreDraw() {
                if(!linesMeasured){
                    int lines=tvWentabaIntroduction.getLineCount();
                    CommonLog.logDebug(this.getClass(),"lines------"+lines);
                    if(lines<=COLLAPSED_LINE_COUNT){
                        tvWentabaExpand.setVisibility(View.GONE);
                    }else{
                        tvWentabaExpand.setVisibility(View.VISIBLE);
                    }
                    linesMeasured=true;
                }
                // Returning true lets every frame draw; the listener stays registered but does
                // nothing after the first pass.
                return true;
            }
        });
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        // Requires a serializable WenTaBa under the key "wenTaBa"; if it is missing, the
        // getHeadImg call below throws.
        wenTaBa =(WenTaBa)getIntent().getSerializableExtra("wenTaBa");
        String headImgUrl=wenTaBa.getHeadImg();
        String personName=wenTaBa.getPersonName();
        String summary=wenTaBa.getSummary();
        String introduction=wenTaBa.getInterviewIntroduction();
        String startTimeStr=wenTaBa.getStartTime();
        String askCount=wenTaBa.getAskCount();
        // With an empty URL the avatar keeps whatever image the layout gives it.
        if(CommonUtil.isNotEmpty(headImgUrl)){
            MApplication.getImageLoader().displayImage(headImgUrl,ivWentabaUserhead);

        }
        CommonUtil.format(startTimeStr);
        tvWentabaUsername.setText(personName);
        tvWentabaSummary.setText(summary);
        tvWentabaIntroduction.setText(introduction);
        //-----刷新时间状态
        Drawable drawable=getResources().getDrawable(R.mipmap.icon_waiting_orange);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvWentabaTimeleft.setCompoundDrawables(drawable, null, null, null);
        tvWentabaTimeleft.setText("GET√ 思考ing");
        //问题数量
        String tempAskCount=getString(R.string.wentaba_toask_asks,Integer.parseInt(askCount));
        tvWentabaAskcount.setText(tempAskCount);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initOthers() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_wentaba_expand:
                // A state of STATE_NONE matches neither branch, so the tap changes nothing.
                if(expandState==STATE_EXPANDED ){
                    tvWentabaIntroduction.setMaxLines(COLLAPSED_LINE_COUNT);
                    // requestLayout makes the text remeasure with its new line limit.
                    tvWentabaIntroduction.requestLayout();
                    Drawable drawable=getResources().getDrawable(R.mipmap.icon_expand_details);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvWentabaExpand.setCompoundDrawables(drawable,null,null,null);
                    expandState=STATE_COLLAPSED;
                }else if(expandState==STATE_COLLAPSED){
                    tvWentabaIntroduction.setMaxLines(Integer.MAX_VALUE);
                    tvWentabaIntroduction.requestLayout();
                    Drawable drawable=getResources().getDrawable(R.mipmap.icon_hide_details);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvWentabaExpand.setCompoundDrawables(drawable,null,null,null);
                    expandState=STATE_EXPANDED;
                }
                break;

            case R.id.iv_wentaba_userHead:
                showPopWindow(rlWentabaStopTop);
                break;
            // The popup's back area shares this listener; the null check covers a tap before any
            // popup exists.
            case R.id.ll_wentaba_detail_back:
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
                break;

        }
    }
    /**
     * The first call inflates the popup layout and sizes it to the full screen width with matching
     * parent height. Every call looks the views up again, sets the profile text and click
     * listeners, applies the focus, outside-touch and background settings, and shows the popup.
     * The dismiss and touch listeners are attached after showAtLocation.
     */
    private void showPopWindow(View pView) {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.layout_popwindow_wentaba_userinfo, null);
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            popupWindow = new PopupWindow(popupView, displayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        LinearLayout llDetailBack=(LinearLayout)popupView.findViewById(R.id.ll_wentaba_detail_back);
        TextView personProfile=(TextView)popupView.findViewById(R.id.tv_wentaba_profile);
        personProfile.setText(wenTaBa.getProfile());
        llDetailBack.setOnClickListener(this);
        // The profile text is routed to onClick too, which has no case for its id, so tapping it
        // has no effect.
        personProfile.setOnClickListener(this);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Gravity.FILL with zero offsets places the popup over the whole window that holds pView.
        popupWindow.showAtLocation(pView, Gravity.FILL, 0, 0);

        // 设置Popupwindow消失时响应
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Dismissal runs no code; popupWindow is kept and shown again on the next avatar tap.
            @Override
            public void onDismiss() {

            }
        });

        // 设置Popupwindow触屏事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves every touch to the popup's own handling, including the
                // outside-touch dismissal.
                return false;
            }
        });
    }
}
