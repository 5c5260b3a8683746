/*
 * Shows the answers for one question-board record passed in the launch intent, using a loading
 * panel, a reload prompt and a list that loads more on pull-up. initData reads the record and
 * starts a load with no time cursor. mHandler receives the outcome: one message builds the list
 * and adapter, another shows the reload prompt, and a third appends a further page. The pull-up
 * task requests the next page using the ask time of the last loaded item. A click on the user head
 * opens a full-screen-width profile popup, which is created once and then reused.
 */
package com.dralelix.android.ycpai.activity.wentaba;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.adapter.wentaba.WenTaBaAnswerAdapter;
import com.dralelix.android.ycpai.model.InterviewAsk;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, so the back icon and the popup's back layout all go
 * through the one onClick switch.
 */
public class WenTaBaAnswerActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_reload)
    TextView tvReload;
    @Bind(R.id.lv_wentaba_answer_list)
    PullToRefreshListView lvWentabaAnswerlist;
    @Bind(R.id.rl_wentaba_stop_root)
    RelativeLayout rlWentabaStopRoot;
    /**
     * 头部布局
     */
    @Bind(R.id.rl_wentaba_answer_top)
    RelativeLayout rlWentabaAnswerTop;
    /**
     * 用户信息面板对象
     */
    private View contentView;
    /**
     * 当前屏幕的尺寸信息
     */
    private DisplayMetrics dm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wentaba_answer;
    }

    /**
     * 问答吧记录
     */
    WenTaBa wentaba;

    @Override
    public void initView(View container) {
        setImmerseLayout(rlWentabaAnswerTop);
        registerForContextMenu(lvWentabaAnswerlist);
        // The right icon has no role on this screen, so it is removed from layout rather than just
        // hidden.
        tvMainTitle.setText("TA在回答");
        ivRight.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
    }

    /**
     * 采访请求对象的ID
     */
    private String interviewId;

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        // The launching intent must carry a serializable "wenTaBa" extra; without it wentaba is
        // null and the next line throws.
        wentaba = (WenTaBa) getIntent().getSerializableExtra("wenTaBa");
        interviewId = wentaba.getInterviewId();
        // The loading panel stays up and the list and reload prompt stay hidden until mHandler
        // reports a result.
        rlLoading.setVisibility(View.VISIBLE);
        lvWentabaAnswerlist.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        // A null cursor asks for the first page; later pages pass an ask time instead.
        loadAnswers(null);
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
        switch (v.getId()) {
            case R.id.tv_reload:
                tvReload.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
                loadAnswers(null);
                break;
            case R.id.iv_left:
                finish();
                break;
            // The null check covers a click on this id arriving before any popup has been built.
            case R.id.ll_wentaba_detail_back:
                if (popUserInfoWindow != null) {
                    popUserInfoWindow.dismiss();
                }
                break;
            case R.id.iv_wentaba_userHead:
                showPopWindow(rlWentabaStopRoot);
                break;
        }
    }

    /**
     * 弹出弹窗面板
     */
    private void showPopWindow(View anchor) {
        // The window and contentView are built only on the first call, so the popup width is fixed
        // at the screen width measured at that moment.
        if (popUserInfoWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            //加载弹出面板的布局文件
            contentView = inflater.inflate(R.layout.layout_popwindow_wentaba_userinfo, null);
            //得到当前的屏幕尺寸
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            //设置PopupWindow的宽度和高度
            //创建PopupWindow对象
            popUserInfoWindow = new PopupWindow(contentView, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Children are looked up and listeners set on every show; each set replaces the earlier
        // listener, so listeners do not pile up.
        LinearLayout llDetailBack = (LinearLayout) contentView.findViewById(R.id.ll_wentaba_detail_back);
        TextView tvProfile = (TextView) contentView.findViewById(R.id.tv_wentaba_profile);
        ImageView imgBtnClose = (ImageView) contentView.findViewById(R.id.img_btn_close);
        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUserInfoWindow.dismiss();
            }
        });
        // The profile text is refreshed on each show, so it always matches the current wentaba.
        tvProfile.setText(wentaba.getProfile());
        //给返回布局和TextView设置点击监听
        llDetailBack.setOnClickListener(this);
        // onClick has no case for the profile's id, so clicks on it reach only super.onClick.
        tvProfile.setOnClickListener(this);
        //设置popwindow的一些属性
        popUserInfoWindow.setFocusable(true);
        // Together with the focusable flag and the background drawable on the next line, this lets
        // touches outside the popup dismiss it. On older platform versions, outside touches only
        // dismiss a popup that has a background set.
        popUserInfoWindow.setOutsideTouchable(true);
        popUserInfoWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示出popwindow
        popUserInfoWindow.showAtLocation((View) findViewById(R.id.iv_wentaba_userHead), Gravity.FILL, 0, 0);
        //设置dismiss所需的动作
        popUserInfoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        //设置popwindow触摸监听
        popUserInfoWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's own handling.
                return false;
            }
        });
    }

    /**
     * 弹出用户信息面板
     */
    private PopupWindow popUserInfoWindow;

    /**
     * 处理回答加载结果
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Handles a completed first load: it replaces list, builds a new adapter and
                // registers the pull-up task. After a failed load and a reload, the list therefore
                // starts fresh.
                case 41:
                    rlLoading.setVisibility(View.GONE);
                    lvWentabaAnswerlist.setVisibility(View.VISIBLE);
                    /**问答吧回答结果集*/
                    list = (List<InterviewAsk>) msg.obj;
                    // The adapter holds list by reference, so later appends to list show up after
                    // notifyDataSetChanged.
                    adapter = new WenTaBaAnswerAdapter(WenTaBaAnswerActivity.this, wentaba, list);
                    lvWentabaAnswerlist.setAdapter(adapter);
                    lvWentabaAnswerlist.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            // With no items there is no last ask time to page from, so no request
                            // is made.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            // For example, with 10 items loaded, the ask time of the item at index
                            // 9 becomes the pullTimeStr of the next request.
                            String askTime = list.get(list.size() - 1).getAskTime();
                            loadAnswers(askTime);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    break;
                // On a failed load the list stays hidden and only the reload prompt shows.
                case 42:
                    rlLoading.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);
                    break;
                case 43:
                    // This case uses list and adapter, so the message handled at 41 must already
                    // have been processed. Inserting at n = size appends: 10 existing items plus 5
                    // new ones fill indices 10 to 14.
                    int n = list.size();
                    List<InterviewAsk> result = (List<InterviewAsk>) msg.obj;
                    list.addAll(n, result);
                    adapter.notifyDataSetChanged();
                    // scrollListBy exists only from API 19, so older devices append without this
                    // 6-pixel nudge.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        lvWentabaAnswerlist.scrollListBy(6);
                    }
                    break;
            }
        }
    };
    /**
     * Shared by the handler cases and the pull-up task: it is replaced at 41 and appended to at
     * 43.
     */
    List<InterviewAsk> list;
    WenTaBaAnswerAdapter adapter;

    /**
     * 组装加载回答所需的参数
     *
     * @param pullTimeStr 下拉时间
     */
    private void loadAnswers(final String pullTimeStr) {
        Message message = new Message();
        List<InterviewAsk> answerList = new ArrayList<InterviewAsk>();
        // The request parameters are interviewId from the intent record, hasAnswer fixed to
        // "true", and pullTimeStr. pullTimeStr is null for a first load or a reload; HashMap
        // accepts that null value.
        final Map<String, String> answerMap = new HashMap<String, String>();
        answerMap.put("interviewId", interviewId);
        answerMap.put("hasAnswer", "true");
        answerMap.put("pullTimeStr", pullTimeStr);
    }
}
