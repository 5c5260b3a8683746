/*
 * Detail screen for an interview that has no answers yet. doBusiness fills the name, summary,
 * introduction, head image and question count from the WenTaBa passed under "wenTaBa", with a
 * fixed waiting label in place of a time. A one-shot pre-draw check hides the expand toggle when
 * the introduction fits in four lines; otherwise clicks on the toggle switch mState between
 * collapsed and expanded and swap its icon. Tapping the head opens a full-width profile popup.
 */
package com.dralelix.android.ycpai.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

public class WenTaBaStopActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIv;
    private ImageView rightIv;
    private TextView titleTv;
    private TextView introductionTv;
    private TextView nameTv;
    private TextView expandTv;
    private ImageView userHeadIv;
    private TextView summaryTv;
    private TextView timeleftTv;
    private TextView askCountTv;
    private static final int SHRINK_UP_STATE = 1;//收缩
    private static final int SPREAD_STATE = 2;//展开
    private static final int SHOW_CONTENT_NONE_STATE = 0;//没有该内容
    /**
     * Starts collapsed and only moves between SHRINK_UP_STATE and SPREAD_STATE in onClick, each
     * toggle click flipping it once.
     */
    private int mState = SHRINK_UP_STATE;//用来标识点击更多点击按钮时的状态
    /**
     * Cap used both by the pre-draw check and by the collapse branch: an introduction of 4 lines
     * or fewer gets no toggle.
     */
    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 4;//介绍文本收起时的最大行数
    private PopupWindow userHeadPopWindow;
    private View ugcPopView;
    private DisplayMetrics dm;
    private RelativeLayout topRl;
    private WenTaBa wenTaBa;

    private String interviewId;
    private String askcontent;
    private String state;

    @Override
    public int bindLayout() {
        return R.layout.activity_wentaba_stop;
    }

    @Override
    public void initView(View view) {
        topRl = (RelativeLayout) findViewById(R.id.rl_wentaba_stop_top);
        setImmerseLayout(topRl);
        backIv = (ImageView) findViewById(R.id.iv_left);
        rightIv = (ImageView) findViewById(R.id.iv_right);
        titleTv = (TextView)findViewById(R.id.tv_main_title);
        introductionTv = (TextView) findViewById(R.id.tv_wentaba_introduction);
        nameTv = (TextView) findViewById(R.id.tv_wentaba_username);
        expandTv = (TextView) findViewById(R.id.tv_wentaba_expand);
        userHeadIv = (ImageView) findViewById(R.id.iv_wentaba_userhead);

        nameTv = (TextView) findViewById(R.id.tv_wentaba_username);
        summaryTv = (TextView) findViewById(R.id.tv_wentaba_summary);
        timeleftTv = (TextView) findViewById(R.id.tv_wentaba_timeleft);
        askCountTv = (TextView) findViewById(R.id.tv_wentaba_askcount);
        titleTv.setText("TA在思考");
        rightIv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);

        // The line count is only known after layout, so it is read in a pre-draw callback rather
        // than right after setText.
        ViewTreeObserver viewTreeObserver = introductionTv.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // hasMesure makes the check run on the first pre-draw only; the listener stays
                // registered but does nothing afterwards. Example: 6 lines shows the toggle, 3
                // lines hides it.
                if (!hasMesure) {
                    int lines = introductionTv.getLineCount();
                    CommonLog.logDebug(this.getClass(), "lines------" + lines);
                    if (lines <= VIDEO_CONTENT_DESC_MAX_LINE) {
                        expandTv.setVisibility(View.GONE);
                    } else {
                        expandTv.setVisibility(View.VISIBLE);
                    }
                    hasMesure = true;
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });


    }
    /**
     * Read and set by the pre-draw listener above; false until the first measurement.
     */
    private boolean hasMesure = false;





    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        // Precondition: a WenTaBa under "wenTaBa"; every value shown below comes from it.
        wenTaBa = (WenTaBa)getIntent().getSerializableExtra("wenTaBa");
       String headImg = wenTaBa.getHeadImg();
         String name = wenTaBa.getPersonName();
         String summary = wenTaBa.getSummary();
         String introduction = wenTaBa.getInterviewIntroduction();
         CommonUtil.formatLater(wenTaBa.getStartTime());
         String askCount = wenTaBa.getAskCount();
        interviewId = wenTaBa.getInterviewId();
        // The image loader is only called for a non-blank address; otherwise the head view is left
        // as laid out.
        if (CommonUtil.isNoBlankAndNoNull(headImg)) {
            MApplication.getImageLoader().displayImage(headImg, userHeadIv);
        }
        nameTv.setText(name);
        summaryTv.setText(summary);
        introductionTv.setText(introduction);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_waiting_orange);
        // setCompoundDrawables draws nothing without bounds, so each icon first gets its minimum
        // size as bounds; the expand toggle repeats this.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        timeleftTv.setCompoundDrawables(drawable,null,null,null);
        timeleftTv.setText("GET√ 思考ing");
        // askCount must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException for null or other text; the number fills the format argument of
        // wentaba_toask_asks.
        CharSequence askCountChar = getString(R.string.wentaba_toask_asks,Integer.parseInt(askCount));
        askCountTv.setText(askCountChar);

    }
    @Override
    public void resume() {

    }
    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_wentaba_userhead:
                showPopupWindow(topRl);
                break;
            case R.id.tv_wentaba_expand:
                // Collapsing restores the 4-line cap and shows the show-details icon; expanding
                // lifts the cap with Integer.MAX_VALUE and shows the hide-details icon.
                if (mState == SPREAD_STATE) {
                    //点击了收起按钮
                    introductionTv.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                    introductionTv.requestLayout();
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_show_details);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    expandTv.setCompoundDrawables(drawable,null,null,null);

                    mState = SHRINK_UP_STATE;

                } else if (mState == SHRINK_UP_STATE) {

                    //点击了展开按钮
                    introductionTv.setMaxLines(Integer.MAX_VALUE);
                    introductionTv.requestLayout();
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_hide_details);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    expandTv.setCompoundDrawables(drawable,null,null,null);
                    mState = SPREAD_STATE;
                }
                break;
            case R.id.ll_wentaba_deatil_back:
                if (userHeadPopWindow != null) {
                    userHeadPopWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }


    private void showPopupWindow(View parent) {
        // Built once and reused; width is the screen width in pixels and height fills the parent.
        if (userHeadPopWindow == null) {
            ugcPopView = ((LayoutInflater)(getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.popwindow_wentaba_userinfo_layout,null);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            userHeadPopWindow = new PopupWindow(ugcPopView,dm.widthPixels,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        LinearLayout backLl = (LinearLayout) ugcPopView.findViewById(R.id.ll_wentaba_deatil_back);
        TextView profileTv = (TextView) ugcPopView.findViewById(R.id.tv_wentaba_profile);
        String  profile = wenTaBa.getProfile();
        profileTv.setText(profile);
        // Both popup views send clicks to onClick, which has a case only for the back area, and
        // that case dismisses the popup.
        backLl.setOnClickListener(this);
        profileTv.setOnClickListener(this);
        userHeadPopWindow.setFocusable(true);
        userHeadPopWindow.setOutsideTouchable(true);
        // An empty background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        userHeadPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // The parent only supplies the window; Gravity.FILL with no offsets spreads the popup over
        // it.
        userHeadPopWindow.showAtLocation(parent, Gravity.FILL,0,0);
        userHeadPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        userHeadPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false passes every touch through to the popup's views.
                return false;
            }
        });
    }
}
