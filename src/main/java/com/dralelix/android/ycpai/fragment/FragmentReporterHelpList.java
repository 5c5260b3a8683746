/*
 * Loads the reporter help list, made of a pinned list and a help list, and shows both in a
 * pull-to-refresh list through one adapter. getHelpListFromWeb posts the request, reads statusCode
 * from the raw JSON, and parses the "data" object with Gson; the handler receives code 19 for a
 * first page, 20 for a failure and 21 for an appended page. When comments change on the detail
 * screen, it calls onRefresh, which sets isRefreashComments and reloads the first page. Case 19
 * then selects mPosition, the row recorded when the item was tapped. The lifecycle order and the
 * frontendSortTime paging cursor work as they do on the event list screen.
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
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.adapter.reporter.HelpListWithPinnedAdapter;
import com.dralelix.android.ycpai.model.ReporterHelpList;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help detail screen calls back through its interface when comment counts change, so the list can
 * reload and return to the row that was opened.
 */
public class FragmentReporterHelpList extends Fragment implements ReporterHelpDetailActivity.OnRefreshHelpListCommentsListener{
    /**
     * Stored in onAttach; serves as the context for the adapter, the detail intents and the
     * network requests.
     */
    private Activity activity;
    //记者帮助相关
    private RelativeLayout loadingRl;
    private TextView reloadTv;
    private TextView emptyTv;
    private PullToRefreshListView helpListView;
    private HelpListWithPinnedAdapter helpListAdapter;
    private List<ReporterHelpList.ReporterHelpListEntity> reporterHelpListEntityList;
    private List<ReporterHelpList.PinnedListEntity> pinnedListEntityList;
    /**
     * The list row to select again after a comment refresh; it is set on every item tap, with the
     * pinned-list offset applied.
     */
    private int mPosition = 0;
    /**
     * Set only by onRefresh and cleared once case 19 has restored the selection, so ordinary
     * reloads do not jump to a row.
     */
    private boolean isRefreashComments = false;
    /**
     * Holds the most recent first-page reply; later pages are appended to its help list, and their
     * pinned lists are ignored.
     */
    private ReporterHelpList reporterHelpList;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 19 rebuilds the list, 20 shows the reload text, and 21 appends a page; 21
            // requires the list and adapter that 19 created.
            switch (msg.what) {
                case 19:
                    loadingRl.setVisibility(View.GONE);
                    helpListView.setVisibility(View.VISIBLE);
                    reporterHelpList = (ReporterHelpList) msg.obj;
                    pinnedListEntityList = reporterHelpList.getPinnedList();
                    reporterHelpListEntityList = reporterHelpList.getReporterHelpList();
                    helpListAdapter = new HelpListWithPinnedAdapter(activity, pinnedListEntityList,reporterHelpListEntityList);
                    helpListView.setAdapter(helpListAdapter);
                    // The selection is restored only when a comment refresh started this reload
                    // and a row was recorded; mPosition 0 means no row is restored.
                    if (mPosition != 0 && isRefreashComments) {
                        helpListView.setSelection(mPosition);
                        isRefreashComments = false;
                    }
                    helpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The offset depends on the pinned list. When it is null, position 5
                            // opens index 4 and records 5. When it is empty, position 5 opens
                            // index 3 and records 5. When it has items, position 5 opens index 3
                            // and records 4.
                            if(pinnedListEntityList==null){
                                mPosition = position;
                                Intent intent = new Intent(activity, ReporterHelpDetailActivity.class);
                                intent.putExtra("helpId", reporterHelpListEntityList.get(position - 1).getHelpId());
                                startActivity(intent);
                            }else{
                                if(pinnedListEntityList.size()==0){
                                    mPosition = position ;
                                    Intent intent = new Intent(activity, ReporterHelpDetailActivity.class);
                                    intent.putExtra("helpId", reporterHelpListEntityList.get(position -2).getHelpId());
                                    startActivity(intent);
                                }else{
                                    mPosition = position -1;
                                    Intent intent = new Intent(activity, ReporterHelpDetailActivity.class);
                                    intent.putExtra("helpId", reporterHelpListEntityList.get(position - 2).getHelpId());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    //刷新主页内容
                    helpListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void onUpdateStart() {
                        }

                        @Override
                        public void updateBackground() {
                            getHelpListFromWeb(null, 0);
                        }

                        @Override
                        public void updateUI() {
                        }
                    });
                    //加载更多的内容
                    helpListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {
                        }

                        @Override
                        public void updateBackground() {
                            // Load-more runs only when help rows are already loaded; with an empty
                            // list, pulling up sends no request at all.
                            if(reporterHelpListEntityList!=null && reporterHelpListEntityList.size()!=0){
                                ReporterHelpList.ReporterHelpListEntity help = reporterHelpListEntityList.get(reporterHelpListEntityList.size()-1);
                                String frontendSortTime=help.getFrontendSortTime();
                                CommonLog.logDebug(getClass(), "最后一条标题：" + help.getTitle() + " frontendSortTime:" + frontendSortTime);
                                // The cursor is the last row's frontendSortTime, and the current
                                // row count is passed as the position argument.
                                getHelpListFromWeb(frontendSortTime,reporterHelpListEntityList.size());
                            }
                        }

                        @Override
                        public void updateUI() {
                        }
                    });
                    break;
                case 20:
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;
                case 21:
                    int size = reporterHelpListEntityList.size();
                    // Only the help entries of the new page are appended; the pinned list shown
                    // stays the one from the first page.
                    reporterHelpListEntityList.addAll(size, ((ReporterHelpList) msg.obj).getReporterHelpList());
                    helpListAdapter.notifyDataSetChanged();
                    // From API 19 the list is moved by 6 pixels after new rows are appended; older
                    // versions skip this.
                    if(Build.VERSION.SDK_INT>=19){
                        helpListView.scrollListBy(6);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_reporter_help_list,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initViews(View view) {
        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        reloadTv = (TextView) view.findViewById(R.id.tv_reload);
        helpListView = (PullToRefreshListView) view.findViewById(R.id.lv_help_list);
        emptyTv = (TextView) view.findViewById(R.id.tv_help_list_empty);
        getActivity().registerForContextMenu(helpListView);
        helpListView.isNeedPullDownRefresh(getActivity());
        loadingRl.setVisibility(View.VISIBLE);
        helpListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);

        //重新加载消息
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingRl.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
                getHelpListFromWeb(null, 0);
            }
        });

        emptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyTv.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
                getHelpListFromWeb(null, 0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getHelpListFromWeb(null, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Requests one page of help entries; a non-blank publishTime is sent as pullTimeStr, and a
     * successful reply then becomes code 21 instead of 19.
     */
    private void getHelpListFromWeb(String publishTime,int position) {
        final Message msg = new Message();
        Map<String, String> params = new HashMap<>();
        if(CommonUtil.isNoBlankAndNoNull(publishTime)) {
            params.put("pullTimeStr", publishTime);
        }
        NetWorkUtil.postRequest(activity, "/v010001/help/list.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (result.equals("network_disenable")) {
                        // A missing network is reported only while the spinner is visible, so a
                        // failed refresh over a list already on screen leaves that list in place.
                        if (loadingRl.getVisibility() == View.VISIBLE) {
                            msg.what = 20;
                            handler.sendMessage(msg);
                        }
                    } else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            // The status code is compared as a string, unlike the numeric check
                            // the event list uses.
                            String statusCode = resultJSON.getString("statusCode");
                            // org.json's getString throws when a key is absent, so a reply without
                            // statusMsg or userMsg goes to the catch and becomes code 20.
                            resultJSON.getString("statusMsg");
                            resultJSON.getString("userMsg");
                            if ("200".equals(statusCode)) {
                                //服务器处理成功
                                String data = resultJSON.getString("data");
                                // Only the "data" object is handed to Gson, because the status
                                // fields have already been read above.
                                ReporterHelpList reporterHelpList = NetWorkUtil.getGson().fromJson(data,ReporterHelpList.class);
                                if (CommonUtil.isNoBlankAndNoNull(publishTime)){
                                    msg.what = 21;
                                    msg.obj = reporterHelpList;
                                    handler.sendMessage(msg);
                                }else{
                                    msg.what = 19;
                                    msg.arg1 = position;
                                    msg.obj = reporterHelpList;
                                    handler.sendMessage(msg);

                                }
                            } else if ("204".equals(statusCode)) {
                                //服务器处理失败,没有更多的数据
                                if (publishTime != null) {
                                    // No more data during load-more shows only a toast; on a first
                                    // load the views switch directly to the empty text.
                                    AlertUtil.showShortToast(getString(R.string.nomore_data));
                                } else {
                                    loadingRl.setVisibility(View.GONE);
                                    emptyTv.setVisibility(View.VISIBLE);
                                }
                            } else if (loadingRl.getVisibility() == View.VISIBLE) {
                                msg.what = 20;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            // JSON that cannot be parsed is reported as code 20 whether or not the
                            // spinner is showing.
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            msg.what = 20;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求失败");
                    // A null result always sends code 20, even when the list is already on screen.
                    msg.what = 20;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshReporterHelpList() {
        // Reloads the first page without restoring a selection, because isRefreashComments stays
        // false.
        getHelpListFromWeb(null, 0);
    }

    /**
     * 刷新求助列表评论数量
     */
    @Override
    public void onRefresh() {
        // Called by the detail screen through its listener interface; setting the flag before the
        // reload lets case 19 scroll back to mPosition.
        CommonLog.logDebug(getClass(), "刷新记者帮求助列表评论");
        isRefreashComments = true;
        getHelpListFromWeb(null,0);
    }
}
