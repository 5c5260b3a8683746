/*
 * Shows the signed-in user's help list with pull-down refresh and pull-up paging. Requests start
 * in loadHelpList, and the callback passes results to the handler as message codes: 13 rebuilds
 * the list, 15 appends a page, and 14 shows the reload prompt. The lifecycle sets the order:
 * onAttach stores the activity, onCreateView binds the views, onViewCreated shows the loading
 * panel, and onActivityCreated makes the first request. onDestroyView unbinds the views, so the
 * handler and the 204 branch check lvHelpList for null before touching them.
 */
package com.dralelix.android.ycpai.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.reporter.EventDetailForV030000Activity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.adapter.reporter.HelpListWithPinnedAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterHelpList;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMyHelpList extends Fragment {

    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_reload)
    TextView tvReload;
    @Bind(R.id.lv_help)
    PullToRefreshListView lvHelpList;

    @Bind(R.id.Iv_help_list_empty)
    ImageView ivHelpListEmpty;
    @Bind(R.id.tv_help_list_empty)
    TextView tvHelpListEmpty;

    /**
     * Set in onAttach and used as the Context for requests, intents and the adapter, so
     * loadHelpList needs onAttach to have run first.
     */
    Activity activity;
    HelpListWithPinnedAdapter adapter;
    ReporterHelpList reporterHelpList;
    /**
     * Replaced as a whole on a type 13 message and grown at its end on a type 15 message. Its last
     * element gives the paging cursor.
     */
    List<ReporterHelpList.ReporterHelpListEntity> helpItems; // 数据源

    /**
     * Holds the data index of the last tapped row, which is the list position minus one.
     */
    int clickedPosition = 0;

    /**
     * A selection restore needs both this flag and a nonzero clickedPosition. The flag is cleared
     * after one restore, so later refreshes do not jump back again.
     */
    boolean needsRestorePosition = false;
    /**
     * A no-argument Handler runs handleMessage on the looper of the thread that builds the
     * fragment. All list updates from the network callback go through here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After onDestroyView the bound fields are null, so a late reply is dropped here.
            if (lvHelpList == null) {
                return;
            }
            switch (msg.what) {

                case 13:// 更新最新的列表
                    rlLoading.setVisibility(View.GONE);// 隐藏加载中
                    lvHelpList.setVisibility(View.VISIBLE);

                    int position = msg.arg1;
                    reporterHelpList = (ReporterHelpList) msg.obj;// 获取数据

                    // 获取数据源 开始

                    helpItems = reporterHelpList.getReporterHelpList();
                    // A fresh adapter is built for every full load. Pull-down refresh therefore
                    // replaces the data rather than merging it.
                    adapter = new HelpListWithPinnedAdapter(activity, null,
                            helpItems);

                    lvHelpList.setAdapter(adapter);
                    if (clickedPosition != 0 && needsRestorePosition) {
                        lvHelpList.setSelection(clickedPosition);
                        needsRestorePosition = false;
                    }
                    lvHelpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // The row position is shifted down by one before indexing, so position
                            // 3 opens helpItems.get(2).
                            clickedPosition = position - 1;
                            ReporterHelpList.ReporterHelpListEntity _reporterHelpListEntity = helpItems
                                    .get(clickedPosition);
                            Intent reporterHelpDetailActivity = null;
                            // Status 1 or 2 opens the event detail screen keyed by event id. Any
                            // other status opens the help detail screen with fromId 4 and the help
                            // id.
                            if (_reporterHelpListEntity.getStatus() == 1
                                    || _reporterHelpListEntity.getStatus() == 2) {

                                reporterHelpDetailActivity = new Intent(
                                        activity,
                                        EventDetailForV030000Activity.class);
                                reporterHelpDetailActivity
                                        .putExtra(
                                                EventDetailForV030000Activity.EVENT_ID_KEY,
                                                _reporterHelpListEntity
                                                        .getEventId());

                            } else {
                                reporterHelpDetailActivity = new Intent(
                                        activity, ReporterHelpDetailActivity.class);
                                reporterHelpDetailActivity.putExtra(
                                        "fromId",
                                        4);
                                reporterHelpDetailActivity
                                        .putExtra(
                                                "helpId",
                                                _reporterHelpListEntity
                                                        .getHelpId());
                            }

                            startActivity(reporterHelpDetailActivity);

                        }

                    });
                    lvHelpList
                            .setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                                // 下拉刷新回调
                                @Override
                                public void updateUI() {

                                }

                                @Override
                                public void updateBackground() {
                                    // Pull-down passes a null cursor, which is the same full
                                    // reload as the first load and makes a type 13 reply.
                                    loadHelpList(null, 0);
                                }

                                @Override
                                public void onUpdateStart() {

                                }
                            });
                    lvHelpList
                            .setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {

                                // 上拉加载更多回调
                                @Override
                                public void updateUI() {

                                }

                                @Override
                                public void updateBackground() {
                                    // The publish time of the last loaded item is the paging
                                    // cursor. With an empty list it stays null, so the request
                                    // becomes a full reload instead of a page.
                                    String publishTime = null;
                                    if (helpItems != null
                                            && helpItems.size() != 0) {
                                        ReporterHelpList.ReporterHelpListEntity _lastItem = helpItems
                                                .get(helpItems.size() - 1);
                                        publishTime = _lastItem
                                                .getPublishTime();
                                        CommonLog
                                                .logDebug(
                                                        getClass(),
                                                        "最后一条标题："
                                                                + _lastItem
                                                                .getTitle()
                                                                + " publishTime:"
                                                                + publishTime);
                                    }
                                    // The second argument is the current item count. Only type 13
                                    // replies copy it into arg1.
                                    loadHelpList(publishTime, helpItems.size());

                                }

                                @Override
                                public void onUpdateStart() {

                                }
                            });
                    break;

                case 14:// 网络不顺畅，点击重新加载
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    rlLoading.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);
                    break;

                case 15:// 更新上拉列表
                    // Taking the size first and inserting at that index appends the page after the
                    // existing items. For example, 10 items plus a page of 5 fills indexes 10 to
                    // 14.
                    final int lastIdx = helpItems.size();
                    helpItems.addAll(lastIdx,
                            ((ReporterHelpList) msg.obj).getReporterHelpList());
                    adapter.notifyDataSetChanged();
                    // The small nudge by 6 pixels runs only on SDK 19 and above. Older devices
                    // keep the current scroll position.
                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        lvHelpList.scrollListBy(6);
                    }

                    break;
            }
        }

    };

    public static FragmentMyHelpList newInstance() {
        return new FragmentMyHelpList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myhelp_list, container, false);
        // Binding must come before returning the view, because initViews in onViewCreated reads
        // the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        getActivity().registerForContextMenu(lvHelpList);
        // Starts in the loading state with the list and the reload text hidden, until the first
        // reply changes the visibility.
        lvHelpList.isNeedPullDownRefresh(getActivity());
        rlLoading.setVisibility(View.VISIBLE);
        lvHelpList.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        // Tapping the reload text or the empty image shows the loading panel again and repeats a
        // full load.
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlLoading.setVisibility(View.VISIBLE);
                tvReload.setVisibility(View.GONE);
                loadHelpList(null, 0);
            }
        });

        ivHelpListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlLoading.setVisibility(View.VISIBLE);
                ivHelpListEmpty.setVisibility(View.GONE);
                loadHelpList(null, 0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until the activity exists, because loadHelpList needs the activity
        // stored by onAttach.
        loadHelpList(null, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * 加载数据列表
     *
     * @param pullTime 刷新 TIME
     */
    final void loadHelpList(final String pullTime, final int position) {
        // One Message is made per request, and each callback path sends it at most once.
        final Message message = new Message();// 发给 handler 的消息
        Map<String, String> params = new HashMap<>();
        SharedPreferencesUtils.getString2(activity, "login",
                "userId", "");
        // Only the user uid, sent as token, identifies the user. The SharedPreferences read just
        // above does not add to params.
        params.put("token", UserHelper.getUserUid(activity, false));
        // pullTimeStr is sent only for a non-empty cursor. Without it the server is asked for the
        // first page.
        if (CommonUtil.isNotEmpty(pullTime)) {
            params.put("pullTimeStr", pullTime);
        }
        MApplication.getInstance().request(
                null,
                "https://app.example/appMobile/mobile/v010001/user/personal.do",
                params, new ResultCallback<KitResponseBean<ReporterHelpList>>() {
                    @Override
                    public void onResponse(KitResponseBean<ReporterHelpList> responseBean) {
                        int status = responseBean.getStatusCode();
                        String statusMsg = responseBean.getStatusMsg();
                        String userMsg = responseBean.getUserMsg();

                        if (200 == status) {
                            ReporterHelpList data = responseBean.getData();
                            // The same test sorts the reply: a non-empty cursor gives 15 (append)
                            // and none gives 13 (full rebuild with position in arg1).
                            if (CommonUtil.isNotEmpty(pullTime)) {
                                message.what = 15;
                                message.obj = data;
                                handler.sendMessage(message);
                            } else {
                                message.what = 13;
                                message.arg1 = position;
                                message.obj = data;
                                handler.sendMessage(message);
                            }

                        } else if (204 == status) {
                            // For 204, a non-null cursor means paging reached the end, so only a
                            // toast is shown. A full load with no data shows the empty image as
                            // the list's empty view. Other status codes change nothing on screen.
                            if (pullTime != null) { // 上拉加载，已没有更多数据。
                                AlertUtil
                                        .showShortToast(getString(R.string.no_more_data));
                            } else if (lvHelpList != null) {
                                // This branch touches views directly rather than through the
                                // handler, so it checks lvHelpList for null first.
                                ivHelpListEmpty
                                        .setBackgroundResource(R.mipmap.pic_nomine);
                                lvHelpList.setEmptyView(ivHelpListEmpty);
                                rlLoading.setVisibility(View.GONE);
                            }
                        }
                    }


                    @Override
                    public void onFailure() {
                        CommonLog.logDebug(getClass(), "请求失败");
                        // Both failure and error send code 14. The handler then hides the loading
                        // panel and shows the reload text.
                        message.what = 14;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Exception e, String s) {
                        CommonLog.logDebug(getClass(), "发生错误");
                        message.what = 14;
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound views here is what the null checks in the handler and the 204 branch
        // depend on.
        ButterKnife.unbind(this);
    }

}
