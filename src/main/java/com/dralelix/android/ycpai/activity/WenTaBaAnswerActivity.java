/*
 * Lists the answered questions of one interview, passed in as a WenTaBa under the "wenTaBa" extra.
 * doBusiness shows the loading panel and calls getAnswer(null). getAnswer posts to
 * /interview/viewAsk.do and reports to the handler with message code 40 (first page or refresh:
 * replace the list), 42 (next page: append) or 41 (failure: show the reload text). The list,
 * adapter and pull listeners are built in the 40 case, and pull-up pages are requested by the ask
 * time of the last loaded item, so paging always follows a first load. Tapping the user head opens
 * a full-width profile popup.
 */
package com.dralelix.android.ycpai.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.WenTaBaAnswerAdapter;
import com.dralelix.android.ycpai.model.InterviewAsk;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TA的回答类
 */
public class WenTaBaAnswerActivity extends BaseActivity implements View.OnClickListener {

    private WenTaBaAnswerAdapter answerListAdapter;
    private ImageView backIv;
    private ImageView rightIv;
    private TextView titleTv;
    private PullToRefreshListView answerListView;
    private RelativeLayout rootRl;
    /**
     * Created on the first head tap and reused afterwards, together with ugcPopView and dm.
     */
    private PopupWindow userHeadPopWindow;
    private RelativeLayout loadingRl;//加载框
    private TextView reloadTv;//重新加载页面
    private ImageView userHeadIv;
    private View ugcPopView;
    private DisplayMetrics dm;
    private String interviewId;
    /**
     * Whole list shown by the adapter; replaced on each 40 message and grown by 42. Its last
     * item's ask time is the cursor for the next pull-up request.
     */
    private List<InterviewAsk> anterviewAskList;
    private RelativeLayout topRl;
    private WenTaBa wenTaBa;

    @Override
    public int bindLayout() {
        return R.layout.activity_wentaba_answer;
    }

    @Override
    public void initView(View view) {
        topRl = (RelativeLayout) findViewById(R.id.rl_wentaba_answer_top);
        setImmerseLayout(topRl);
        rootRl = (RelativeLayout) findViewById(R.id.rl_wentaba_stop_root);
        backIv = (ImageView) findViewById(R.id.iv_left);
        rightIv = (ImageView) findViewById(R.id.iv_right);
        titleTv = (TextView)findViewById(R.id.tv_main_title);
        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        reloadTv = (TextView) findViewById(R.id.tv_reload);
        answerListView = (PullToRefreshListView) findViewById(R.id.lv_wentaba_answerlist);
        registerForContextMenu(answerListView);
        titleTv.setText("TA在回答");
        rightIv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);

    }


    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        // Precondition: the caller must put a WenTaBa under "wenTaBa"; without it getInterviewId
        // is called on null and the screen fails before loading.
        wenTaBa = (WenTaBa)getIntent().getSerializableExtra("wenTaBa");
        interviewId = wenTaBa.getInterviewId();
        // Starts in the loading state; the handler's 41 and 40 cases leave it by showing either
        // the reload text or the list.
        loadingRl.setVisibility(View.VISIBLE);
        answerListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);
        getAnswer(null);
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
        switch (v.getId()) {
            case R.id.tv_reload:
                //重新加载回答列表数据
                reloadTv.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
                getAnswer(null);//传null即从头获取数据
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_wentaba_userhead:
                showPopupWindow(rootRl);
                break;
            // Reached from the popup's back area, whose click listener is set to this activity in
            // showPopupWindow.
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
        // Built once, with the screen width in pixels from the display metrics and full parent
        // height; later calls reuse the same window and view.
        if (userHeadPopWindow == null) {
            ugcPopView = ((LayoutInflater)(getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.popwindow_wentaba_userinfo_layout,null);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            userHeadPopWindow = new PopupWindow(ugcPopView,dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        LinearLayout backLl = (LinearLayout) ugcPopView.findViewById(R.id.ll_wentaba_deatil_back);
        TextView profileTv = (TextView) ugcPopView.findViewById(R.id.tv_wentaba_profile);
        ImageView close = (ImageView) ugcPopView.findViewById(R.id.img_btn_close);
        // Listeners are set again on every call because the views are looked up afresh; the close
        // icon dismisses directly while the back area goes through onClick.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userHeadPopWindow.dismiss();
            }
        });
        String  profile = wenTaBa.getProfile();
        profileTv.setText(profile);
        backLl.setOnClickListener(this);
        profileTv.setOnClickListener(this);
        userHeadPopWindow.setFocusable(true);
        userHeadPopWindow.setOutsideTouchable(true);
        // An empty background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        userHeadPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Gravity.FILL with zero offsets spreads the popup over the whole window; the head image
        // view only supplies the window to attach to.
        userHeadPopWindow.showAtLocation(findViewById(R.id.iv_wentaba_userhead), Gravity.FILL,0,0);
        userHeadPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        userHeadPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false lets every touch reach the popup's own views.
                return false;
            }
        });
    }


      /*获取回答数据
                     *@param  pullTimeStr 分段请求时，根据时间戳获取剩下的数据
                     */

    private void getAnswer(final String pullTimeStr) {
        // One Message per request: each path of the callback sends it at most once, and Android
        // rejects sending a Message that is already in use.
        final Message msg = new Message();
        final List<InterviewAsk> anterviewAskTempList = new ArrayList<>();
        //接口请求参数
        Map<String, String> params = new HashMap<>();
        params.put("interviewId", interviewId);
        params.put("hasAnswer", "true");
        // Null for a first load or refresh, and the last item's ask time for a pull-up page, so
        // the request asks only for the data after that point.
        params.put("pullTimeStr", pullTimeStr);
        NetWorkUtil.postRequest(WenTaBaAnswerActivity.this, "/interview/viewAsk.do",params,
                new NetWorkUtil.CallBack() {
                    @Override
                    public void done(String result) {
                        if (result != null) {
                            // Without a network the failure is reported only while the first-load
                            // panel shows; during a pull refresh nothing is sent and the list
                            // stays as it was.
                            if (result.equals("network_disenable")) {
                                //网络未连接
                                if (loadingRl.getVisibility() == View.VISIBLE) {
                                    msg.what = 41;
                                    handler.sendMessage(msg);
                                }
                            } else {
                                JSONObject resultJSON;
                                try {
                                    resultJSON = new JSONObject(result);
                                    String resultCode = resultJSON.getString("resultCode");
                                    String resultMsg = resultJSON.getString("resultMsg");
                                    if ("200".equals(resultCode)) {
                                        // interviewAsk holds a JSON array as text; each element is
                                        // turned into an InterviewAsk with the shared Gson
                                        // instance.
                                        String commentString = resultJSON.getString("interviewAsk");
                                        JSONArray commentArray = new JSONArray(commentString);
                                        for (int i = 0; i < commentArray.length(); i ++ ) {
                                            InterviewAsk interviewAsk = NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), InterviewAsk.class);
                                            CommonLog.logDebug(getClass(), "interviewAsk--" + interviewAsk);
                                            anterviewAskTempList.add(interviewAsk);
                                        }
                                        // A non-blank cursor means a pull-up page, so the handler
                                        // appends (42); otherwise it replaces the list (40).
                                        // Example: with 10 items loaded, pulling up sends the 10th
                                        // item's ask time, and 5 returned items make the list 15
                                        // long.
                                        if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
                                            msg.what = 42;
                                            msg.obj = anterviewAskTempList;
                                            handler.sendMessage(msg);
                                        } else {
                                            msg.what = 40;
                                            msg.obj = anterviewAskTempList;
                                            handler.sendMessage(msg);
                                        }
                                    } else if ("204".equals(resultCode)) {
                                        //"204"表示获取数据为空
                                        if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)){
                                            //上拉加载更多数据
                                            AlertUtil.showShortToast("暂无更多内容");
                                        } else {
                                            //还没有回答的情况
                                            AlertUtil.showShortToast("TA还在思考，请耐心等待");
                                            // An empty first load still goes through 40 with an
                                            // empty list, so the loading panel gives way to an
                                            // empty list; an empty next page only shows a toast
                                            // and sends nothing.
                                            msg.what = 40;
                                            msg.obj = anterviewAskTempList;
                                            handler.sendMessage(msg);
                                        }
                                    } else {
                                        //其他异常返回码
                                        AlertUtil.showShortToast(resultMsg);
                                        msg.what = 41;
                                        handler.sendMessage(msg);
                                    }
                                } catch (JSONException e) {
                                    // A missing resultCode, resultMsg or interviewAsk key, or
                                    // malformed JSON, lands here and is treated like a network
                                    // failure.
                                    e.printStackTrace();
                                    CommonLog.logDebug(this.getClass(), "发生错误");
                                    AlertUtil.showShortToast(getString(R.string.check_network));
                                    msg.what = 41;
                                    handler.sendMessage(msg);
                                }
                            }
                        } else {
                            // A null result means the request failed outright; it is reported as a
                            // network error.
                            CommonLog.logDebug(getClass(), "请求失败");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            msg.what = 41;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }



    /**
     * Built on the thread that creates the activity, the main thread, so handleMessage applies the
     * view updates there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 41:
                    //加载回答列表失败
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;

                case 40:
                    loadingRl.setVisibility(View.GONE);
                    answerListView.setVisibility(View.VISIBLE);
                    //刷新界面
                    anterviewAskList = (List<InterviewAsk>)msg.obj;
                    // A fresh adapter over the new list every time, so a pull refresh discards
                    // earlier pages.
                    answerListAdapter = new WenTaBaAnswerAdapter(WenTaBaAnswerActivity.this, wenTaBa, anterviewAskList);
                    answerListView.setAdapter(answerListAdapter);
                    //设置下拉监听事件
                    answerListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void updateBackground() {
                            getAnswer(null);
                        }

                        @Override
                        public void onUpdateStart() {

                        }
                    });
                    //设置上拉加载更多事件
                    answerListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void updateBackground() {
                            // The size check skips the request when the list is empty, as after a
                            // 204 first load, since there is no last ask time to page from.
                            if (anterviewAskList != null && anterviewAskList.size() != 0) {
                                getAnswer(anterviewAskList.get(anterviewAskList.size() - 1).getAskTime());
                            }

                        }

                        @Override
                        public void onUpdateStart() {

                        }
                    });
                    break;

                case 42:
                    //上拉加载更多，往总list中添加数据，并刷新列表界面
                    List<InterviewAsk> anterviewAskTempList = (List<InterviewAsk>)msg.obj;
                    // Appends to the end of the list the adapter already holds, then notifies it;
                    // this relies on the 40 case having set both fields.
                    anterviewAskList.addAll(anterviewAskList.size(), anterviewAskTempList);
                    answerListAdapter.notifyDataSetChanged();
                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        // Scrolls the list 6 pixels further; skipped below API 19, where
                        // scrollListBy does not exist.
                        answerListView.scrollListBy(6);
                    }
                    break;

                default:
                    break;
            }

        }
    };
}
