/*
 * Shows the records of one live event in a pull-to-refresh list and keeps that list current.
 * onActivityCreated starts a first load through LiveNetUtil and a repeating Timer. Results and
 * timer ticks all arrive as messages on one Handler, which switches on the message code to show
 * the list, prepend or append records, or reveal the reload, new-items and no-more-data views. The
 * records list and the events list built from it are kept in the same order and size: records
 * supply the time cursors, and events feed the adapter. onDestroyView stops the timer, drops
 * queued messages and unbinds the views.
 */
package com.dralelix.android.ycpai.fragment.live;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.live.EventLiveListAdapter;
import com.dralelix.android.ycpai.model.EventLiveData;
import com.dralelix.android.ycpai.model.LiveDetailData;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.LiveNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.SmoothListView.SmoothListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播事件列表页面
 */

public class FragmentLiveList extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate, so both must use the same key.
     */
    public static String LIVE_ID = "liveId";
    public static String REFRESH_INTERVAL = "refreshInterval";
    Activity activity;
    EventLiveListAdapter adapter;

    int liveId;
    /**
     * Period of the refresh timer, in seconds; scheduleRefresh multiplies it by 1000.
     */
    private int refreshInterval;

    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_reload)
    TextView tvReload;
    @Bind(R.id.lv_live_list)
    PullToRefreshListView lvLiveList;
    @Bind(R.id.iv_live_list_empty)
    ImageView ivLiveListEmpty;
    @Bind(R.id.tv_live_list_new)
    TextView tvNew;
    @Bind(R.id.tv_live_list_noMoreData)
    TextView tvNoMoreData;

    /**
     * Kept index-aligned with events, since every insertion into one is mirrored into the other at
     * the same position. The first item's live time is the cursor for new records, and the last
     * item's is the cursor for older ones.
     */
    List<LiveDetailData.RecordsEntity> records;
    List<EventLiveData> events;
    /**
     * Cancelled in onDestroyView and replaced, since a cancelled Timer accepts no further schedule calls.
     */
    public Timer timer = new Timer();
    /**
     * Seconds before the first refresh tick.
     */
    private int initialDelay = 10;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // unbind nulls the view fields, so a message arriving after the view is destroyed is
            // dropped here instead of touching views that are gone.
            if (rlLoading == null) return;
            switch (msg.what) {
                // Only while the spinner is still up is it swapped for the reload text; a list
                // that is already showing stays. Code 122 does the same without the toast.
                case 120:
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    if (rlLoading.getVisibility() == View.VISIBLE) {
                        rlLoading.setVisibility(View.GONE);
                        tvReload.setVisibility(View.VISIBLE);
                    }
                    break;
                case 122:
                    if (rlLoading.getVisibility() == View.VISIBLE) {
                        rlLoading.setVisibility(View.GONE);
                        tvReload.setVisibility(View.VISIBLE);
                    }
                    break;
                // Replaces both lists with the records in msg.obj and builds a new adapter. The
                // pull tasks read records only when they run, so they see any insertions made
                // after this point.
                case 119:
                    rlLoading.setVisibility(View.GONE);
                    lvLiveList.setVisibility(View.VISIBLE);
                    LiveDetailData liveDetailData = (LiveDetailData) msg.obj;
                    records = liveDetailData.getRecords();
                    events = toEventList(records);
                    // 展示数据
                    adapter = new EventLiveListAdapter(activity, events);
                    lvLiveList.setAdapter(adapter);

                    lvLiveList.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            // Pull-down reloads with a null time, the same call used for the first
                            // load.
                            LiveNetUtil.loadLiveRecords(handler, liveId, null);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    // 上拉加载历史数据
                    lvLiveList.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            CommonLog.logDebug(getClass(), "0 执行updateBackground");
                            // With no records there is no oldest live time to page from, so
                            // nothing is requested.
                            if (records == null || records.size() == 0) return;
                            CommonLog.logDebug(getClass(), "1 执行updateBackground");
                            // Example: with 20 records, the live time of records.get(19) is sent
                            // as the cursor for the next page.
                            LiveNetUtil.loadLiveRecords(handler, liveId, records.get(records.size() - 1).getLiveTime());
                        }

                        @Override
                        public void updateUI() {

                        }
                    });

                    break;
                case 124:
                    // Only reveals the prompt; the new records are fetched when tvNew is clicked.
                    tvNew.setVisibility(View.VISIBLE);
                    break;
                case 126:
                    LiveDetailData liveDetailData1 = (LiveDetailData) msg.obj;
                    // Inserts at 0 in both lists so they stay aligned. For example, 3 new records
                    // take positions 0 to 2, and the old position 0 moves to 3.
                    records.addAll(0, liveDetailData1.getRecords());
                    CommonLog.logDebug(getClass(), "新增加了这么多条直播：" + liveDetailData1.getRecords().size());
                    events.addAll(0, toEventList(liveDetailData1.getRecords()));
                    adapter.notifyDataSetChanged();

                    break;
                case 121:
                    // Appends at the end; count also equals records.size(), because both lists
                    // always grow together.
                    int count = events.size();
                    LiveDetailData liveDetailData2 = (LiveDetailData) msg.obj;
                    records.addAll(count, liveDetailData2.getRecords());
                    events.addAll(count, toEventList(liveDetailData2.getRecords()));
                    adapter.notifyDataSetChanged();
                    break;
                case 123:
                    // A click scrolls to the top and installs a scroll listener that hides this
                    // text once the first item is visible.
                    tvNoMoreData.setVisibility(View.VISIBLE);
                    tvNoMoreData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lvLiveList.setSelection(0);
                            lvLiveList.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
                                @Override
                                public void onSmoothScrolling(View forceSetView) {

                                }

                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    CommonLog.logDebug(getClass(), "firstVisibleItem:" + firstVisibleItem);
                                    if (firstVisibleItem == 0) {
                                        tvNoMoreData.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    });
                    break;
                case 114:
                    // Timer tick: with no records there is no newest time to compare, so no check
                    // is sent. Otherwise the first record's live time goes to checkNewLiveRecords.
                    if (records == null || records.size() == 0) return;
                    LiveNetUtil.checkNewLiveRecords(handler, liveId, records.get(0).getLiveTime());
                    break;
                default:
                    break;
            }
        }
    };

    @NonNull
    final List<EventLiveData> toEventList(List<LiveDetailData.RecordsEntity> recordList) {
        List<EventLiveData> eventList = new ArrayList<>();
        for (LiveDetailData.RecordsEntity record : recordList) {
            eventList.add(new EventLiveData(record.getNickName(), record.getAvatar(),
                    record.getTypeName(), record.getTypeColor(), record.getText(),
                    record.getLiveTime(), record.getImgList(), record.getVideo()));
        }
        return eventList;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param liveId
     * @return A new instance of fragment FragmentLiveList.
     */
    public static FragmentLiveList newInstance(int liveId, int refreshInterval) {
        // The fragment may be recreated through the empty constructor, and its arguments Bundle
        // survives that, so the values travel in the Bundle rather than in fields.
        FragmentLiveList fragment = new FragmentLiveList();
        Bundle args = new Bundle();
        args.putInt(LIVE_ID, liveId);
        args.putInt(REFRESH_INTERVAL, refreshInterval);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentLiveList() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both liveId and refreshInterval stay 0.
        liveId = getArguments() != null ? getArguments().getInt(LIVE_ID) : 0;
        refreshInterval = getArguments() != null ? getArguments().getInt(REFRESH_INTERVAL) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().registerForContextMenu(lvLiveList);
        lvLiveList.isNeedPullDownRefresh(getActivity());

        // Starts in the loading state, with the list and reload text hidden until the handler
        // receives a result or error code.
        rlLoading.setVisibility(View.VISIBLE);
        lvLiveList.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);

        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after an error: the spinner comes back so that a later code 120 or 122 can
                // hide it again and restore the reload text.
                rlLoading.setVisibility(View.VISIBLE);
                tvReload.setVisibility(View.GONE);
                LiveNetUtil.loadLiveRecords(handler, liveId, null);
            }
        });

        ivLiveListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlLoading.setVisibility(View.VISIBLE);
                ivLiveListEmpty.setVisibility(View.GONE);
                LiveNetUtil.loadLiveRecords(handler, liveId, null);
            }
        });

        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches records newer than the first record's live time, then jumps to the top,
                // where code 126 will insert them.
                LiveNetUtil.fetchNewLiveRecords(handler, liveId, records.get(0).getLiveTime());
                tvNew.setVisibility(View.GONE);
                lvLiveList.setSelection(0);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads the first page and starts the repeating ticks; both report back only through
        // handler.
        LiveNetUtil.loadLiveRecords(handler, liveId, null);
        scheduleRefresh();
    }

    public void scheduleRefresh() {
        TimerTask task = new TimerTask() {
            public void run() {
                // Runs on the Timer's thread, so it only posts 114 and leaves the work to the
                // handler.
                handler.sendEmptyMessage(114);
            }
        };

        // Example: initialDelay 10 and refreshInterval 30 give a first tick after 10000 ms and
        // then one every 30000 ms.
        timer.schedule(task, initialDelay * 1000, refreshInterval * 1000);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks first, then clears queued messages, so no pending tick or result reaches
        // views that unbind is about to null.
        timer.cancel();
        timer = new Timer();
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
