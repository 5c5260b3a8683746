/*
 * Fetches a pageable list of reported events from the server and shows it in a pull-to-refresh
 * list. getEvenListFromWeb posts the request, parses the reply with Gson and hands the outcome to
 * the handler as a message code: 55 builds the list from a first page, 56 shows the reload text
 * after a failure, and 57 appends a later page. Android calls onAttach, onViewCreated and
 * onActivityCreated in that order, so the activity is stored, the spinner is shown, and then the
 * first page is requested. Paging uses the last loaded event's frontendSortTime, which is sent as
 * pullTimeStr.
 */
package com.dralelix.android.ycpai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.reporter.ReporterEventDetailActivity;
import com.dralelix.android.ycpai.adapter.EvenListWithPinnedAdapter;
import com.dralelix.android.ycpai.model.ReporterEventList;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 曝光台界面
 */
public class FragmentReporterEventList extends Fragment {

    /**
     * Set in onAttach and used as the context for views, intents and requests, so initViews
     * depends on onAttach having run first.
     */
    private Activity activity;
    //曝光台相关
    private RelativeLayout loadingRl;
    private TextView reloadTv;
    private TextView emptyTv;
    private PullToRefreshListView evenListListView;
    private EvenListWithPinnedAdapter evenListWithPinnedAdapter;
    /**
     * Replaced by every first-page load (55) and grown in place by 57; the click and load-more
     * listeners read this field, so they always see the current list.
     */
    private List<ReporterEventList.DataEntity.EventListEntity> eventList; // 曝光台事件列表

    /**
     * Handles the outcome codes that getEvenListFromWeb sends; 57 relies on 55 having already set
     * eventList and the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 55:
                    loadingRl.setVisibility(View.GONE);
                    evenListListView.setVisibility(View.VISIBLE);
                    // A first page replaces the whole list with a fresh adapter, so a pull-down
                    // refresh drops any pages that were appended before it.
                    eventList = (List<ReporterEventList.DataEntity.EventListEntity>) msg.obj;
                    evenListWithPinnedAdapter = new EvenListWithPinnedAdapter(activity, eventList);
                    evenListListView.setAdapter(evenListWithPinnedAdapter);

                    // These listeners are installed again on each first-page load, and each one
                    // replaces the previous one.
                    evenListListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(activity, ReporterEventDetailActivity.class);
                            intent.putExtra("fromId", 1);
                            // List positions are one ahead of list indices, so tapping position 1
                            // opens eventList.get(0); fromId 1 goes to the detail screen with the
                            // event id.
                            intent.putExtra("eventId", eventList.get(position-1).getEventId());
                            startActivity(intent);
                        }
                    });

                    //刷新主页内容
                    evenListListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void onUpdateStart() {
                        }

                        @Override
                        public void updateBackground() {
                            // A null cursor asks for the first page, so the reply arrives as code
                            // 55 and rebuilds the list.
                            getEvenListFromWeb(null, 0);
                        }

                        @Override
                        public void updateUI() {
                        }
                    });
                    //加载更多的内容
                    evenListListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {
                        }

                        @Override
                        public void updateBackground() {
                            // With 20 rows loaded, the 20th row's frontendSortTime becomes the
                            // cursor; an empty list leaves it null, and the request is then
                            // treated as a first-page load (55).
                            String frontendSortTime = null;
                            if (eventList != null && eventList.size() != 0) {
                                ReporterEventList.DataEntity.EventListEntity even = eventList.get(eventList.size()-1);
                                frontendSortTime = even.getFrontendSortTime();
                                CommonLog.logDebug(getClass(), "最后一条标题：" + even.getEventTitle() + " frontendSortTime:" + frontendSortTime);
                            }
                            getEvenListFromWeb(frontendSortTime, 0);
                        }

                        @Override
                        public void updateUI() {
                        }
                    });
                    break;
                case 56:
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;
                case 57:
                    // A later page is added after the existing rows, and the same adapter is
                    // notified, so the list keeps its scroll position.
                    int size = eventList.size();
                    eventList.addAll(size, (List<ReporterEventList.DataEntity.EventListEntity>) msg.obj);
                    evenListWithPinnedAdapter.notifyDataSetChanged();
                    // scrollListBy exists only from API 19; it moves the list by 6 pixels after
                    // the new rows are added, and older versions skip this step.
                    if (Build.VERSION.SDK_INT >= 19) {
                        evenListListView.scrollListBy(6);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_even_list,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 初始化显示内容
     *
     * @param view
     */
    private void initViews(View view) {
        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        reloadTv = (TextView) view.findViewById(R.id.tv_reload);
        emptyTv = (TextView) view.findViewById(R.id.tv_even_list_empty);
        evenListListView = (PullToRefreshListView) view.findViewById(R.id.lv_even_list);
        activity.registerForContextMenu(evenListListView);
        evenListListView.isNeedPullDownRefresh(activity);
        // Starts with the spinner showing, while the list and the reload text stay hidden until
        // the first reply decides which view to show.
        loadingRl.setVisibility(View.VISIBLE);
        evenListListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);

        //重新加载消息
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingRl.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
                // Retrying after a failure always asks for the first page again.
                getEvenListFromWeb(null, 0);
            }
        });

        emptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty text swaps it for the spinner and asks for the first page
                // again.
                emptyTv.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
                getEvenListFromWeb(null, 0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The first request is sent here, after the views exist, because each reply updates them.
        super.onActivityCreated(savedInstanceState);
        //获取数据
        getEvenListFromWeb(null, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * 从服务器获取Even列表
     *
     * @param publishTime
     */
    private void getEvenListFromWeb(String publishTime, int position) {
        // One Message serves the whole request; exactly one branch of the callback fills it and
        // sends it.
        final Message msg = new Message();
        Map<String, String> params = new HashMap<>();
        params.put("status", "");
        // A non-blank publishTime makes this a load-more request, so the cursor is sent and a
        // successful reply becomes code 57 instead of 55.
        if(CommonUtil.isNoBlankAndNoNull(publishTime)) {
            params.put("pullTimeStr", publishTime);
        }
        NetWorkUtil.postRequest(activity, "/v010001/event/list.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    // NetWorkUtil's no-network result is sent as code 56, so the spinner is
                    // replaced by the reload text.
                    if (result.equals("network_disenable")) {
                        msg.what = 56;
                        handler.sendMessage(msg);
                    } else {
                        ReporterEventList evenList= NetWorkUtil.getGson().fromJson(result, ReporterEventList.class);
                        CommonLog.logDebug(getClass(), "ReporterEvenList01:" + evenList);
                        // A status of 200 carries data, 204 means nothing to show, and any other
                        // status is treated as a failure (56).
                        int statusCode = evenList.getStatusCode();
                        if (200 == statusCode) {
                            ReporterEventList.DataEntity dataEntity = evenList.getData();
                            List<ReporterEventList.DataEntity.EventListEntity> eventListEntity = dataEntity.getEventList();
                            if(CommonUtil.isNoBlankAndNoNull(publishTime)) {
                                msg.what = 57;
                                msg.obj = eventListEntity;
                                handler.sendMessage(msg);
                            }else {
                                msg.what = 55;
                                msg.arg1 = position;
                                msg.obj = eventListEntity;
                                handler.sendMessage(msg);
                            }
                        } else if(204 == statusCode){
                            // No data during load-more only shows a toast and keeps the list; no
                            // data on a first load sets the views directly to show the empty text.
                            if (publishTime != null) {
                                AlertUtil.showShortToast(getString(R.string.nomore_data));
                            } else {
                                reloadTv.setVisibility(View.GONE);
                                loadingRl.setVisibility(View.GONE);
                                emptyTv.setVisibility(View.VISIBLE);
                            }
                        }else{
                            msg.what = 56;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    // A null result counts as a failed request: it shows a toast asking the user
                    // to check the network and then sends code 56.
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    msg.what = 56;
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
