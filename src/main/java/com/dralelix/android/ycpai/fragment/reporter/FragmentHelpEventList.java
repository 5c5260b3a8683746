/*
 * Shows a help event list that supports pull-to-refresh and load-more, with an optional pinned
 * slide header above it. Data comes from ReporterNetUtil.getHelpEventList, and the replies are
 * handled in netHandler. A full load passes a null sort time and offset 0. Full loads start from
 * onActivityCreated, pull-to-refresh, the reload text, the empty text, and the two listener
 * callbacks. A full reply rebuilds the header and the adapter, while a page reply appends to
 * helpEventList. Item clicks record lastClickedPosition, so a refresh requested through onRefresh
 * can return the list to that row.
 */
package com.dralelix.android.ycpai.fragment.reporter;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.reporter.EventDetailForV030000Activity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.adapter.reporter.HelpEventListAdapter;
import com.dralelix.android.ycpai.model.ReporterHelpEventList;
import com.dralelix.android.ycpai.model.SlideContent;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.view.HeaderPinnedView;
import com.dralelix.android.ycpai.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助事件页面的事件列表fragment
 */
public class FragmentHelpEventList extends Fragment implements MainActivity.OnRefreshReporterHelpListListener, ReporterHelpDetailActivity.OnRefreshHelpListCommentsListener {
    /**
     * ButterKnife.bind in onCreateView assigns these fields, and ButterKnife.unbind in
     * onDestroyView nulls them, so they are only usable between those two calls.
     */
    @Bind(R.id.pb_loading) ProgressBar loadingProgress;
    @Bind(R.id.rl_loading) RelativeLayout loadingLayout;
    @Bind(R.id.tv_reload) TextView reloadText;
    @Bind(R.id.lv_help) SmoothListView helpList;
    @Bind(R.id.Iv_help_list_empty) ImageView emptyImage;
    @Bind(R.id.tv_help_list_empty) TextView emptyText;

    Activity activity;
    HelpEventListAdapter adapter;
    /**
     * Holds the latest full reply, from which pinnedList and helpEventList are taken. Page replies
     * append into helpEventList in place, and that same list object is handed to the adapter.
     */
    ReporterHelpEventList eventList;
    List<ReporterHelpEventList.PinnedListEntity> pinnedList;
    List<ReporterHelpEventList.HelpEventListEntity> helpEventList;

    /**
     * Created on the first reply that has pinned entries and reused by later replies.
     * headerPending says whether it must be built and attached again.
     */
    HeaderPinnedView headerView;

    //保存刚刚点击过的事件位置，供从详情页来后刷新此页面时使用
    int lastClickedPosition = 0;
    /**
     * Set by onRefresh and cleared only when a full reply restores lastClickedPosition, so it
     * stays set while lastClickedPosition is 0.
     */
    boolean refreshing = false;

    //第一个加载头部的标识
    boolean headerPending = true;

    public static FragmentHelpEventList newInstance(){
        FragmentHelpEventList fragment = new FragmentHelpEventList();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        CommonLog.logDebug(getClass(), "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_reporter_help_event_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The two callbacks set below issue a full load and a paged load, and both report to the
        // same netHandler.
        helpList.setRefreshEnable(true);
        helpList.setLoadMoreEnable(true);
        helpList.setRefreshTime(getClass().getSimpleName());
        helpList.setSmoothListViewListener(new SmoothListView.ISmoothListViewListener() {
            @Override
            public void onRefresh() {
                //开始刷新
                ReporterNetUtil.getHelpEventList(netHandler, UserHelper.getUserUid(activity, false), null, 0);
            }

            @Override
            public void onLoadMore() {
                //更多列表加载
                if(helpEventList==null || helpEventList.size()==0){
                    // Without loaded rows there is no sort time to page from, so no request is
                    // made.
                    return;
                }
                ReporterHelpEventList.HelpEventListEntity helpEventList1 = helpEventList.get(helpEventList.size() - 1);
                String frontendSortTime = helpEventList1.getFrontendSortTime();

                CommonLog.logDebug(getClass(), "最后一条标题："+helpEventList1.getTitle()+" frontendSortTime:"+frontendSortTime);
                // The last row's sort time and the current row count form the paging point. For
                // example, with 20 rows loaded the request carries the 20th row's frontendSortTime
                // and offset 20.
                ReporterNetUtil.getHelpEventList(netHandler, UserHelper.getUserUid(activity, false), frontendSortTime, helpEventList.size());
            }
        });
        // Until the first reply only the loading layout shows. Case 14 relies on this layout being
        // visible to decide whether to offer the reload text.
        loadingLayout.setVisibility(View.VISIBLE);
        helpList.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the loading layout again means a second failure brings the reload text
                // back through the check in case 14.
                loadingLayout.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                //开始刷新
                ReporterNetUtil.getHelpEventList(netHandler, UserHelper.getUserUid(activity, false), null, 0);
            }
        });
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the empty text for the loading indicator while the request is running.
                emptyText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                //开始刷新
                ReporterNetUtil.getHelpEventList(netHandler, UserHelper.getUserUid(activity, false), null, 0);
            }
        });
    }

    /**
     * Handles the replies of every getHelpEventList call made here. Code 13 replaces the list, 14
     * reports no more content or a network problem, and 15 appends a page.
     */
    Handler netHandler = new Handler() {
        public void handleMessage(Message msg) {
            // helpList is null once onDestroyView has unbound the views, so replies that arrive
            // after that are dropped.
            if(helpList==null){
                return;
            }
            switch (msg.what) {
                // A full reply replaces the list data, updates or removes the pinned header, and
                // installs a new adapter and click listener.
                case 13:
                    helpList.stopRefresh();
                    loadingLayout.setVisibility(View.GONE);
                    helpList.setVisibility(View.VISIBLE);
                    eventList = (ReporterHelpEventList)msg.obj;
                    pinnedList = eventList.getPinnedList();
                    helpEventList = eventList.getHelpEventList();
                    //如果头条不为空，并且有内容，否则不显示头条
                    if( pinnedList != null && pinnedList.size() != 0
                            ){
                        // Each pinned entry becomes a SlideContent carrying its board id, content
                        // id, type id, title and image for the header slider.
                        List<SlideContent> sliderContentList = new ArrayList<>();
                        for (ReporterHelpEventList.PinnedListEntity pinnedListEntity:pinnedList) {
                            CommonLog.logDebug(getClass(), pinnedListEntity.toString());
                            SlideContent slideContent = new SlideContent(pinnedListEntity.getBoardId(),
                                    pinnedListEntity.getContentId(),
                                    pinnedListEntity.getTypeId(),
                                    pinnedListEntity.getTitle(),
                                    pinnedListEntity.getImg());
                            sliderContentList.add(slideContent);
                        }
                        // The header is created and attached when it is not on the current list.
                        // Later loads only repopulate it.
                        if(headerPending){
                            headerPending = false;
                            headerView = new HeaderPinnedView(activity);
                            headerView.setData(sliderContentList, helpList);
                        }else{
                            headerView.updateData(sliderContentList);
                        }
                    }else{
                        //如果没有头条，并且上次有头条，则隐藏头条
                        if(headerView!=null){
                            // When pinned entries are gone, the header is detached and its auto
                            // scroll stopped. headerPending is reset so the next reply with pinned
                            // entries builds a new header.
                            CommonLog.logDebug(getClass(), "移除轮播图");
                            headerView.detachHeader(helpList);
                            headerView.stopAutoScroll();
                            headerPending = true;
                        }
                    }
                    adapter = new HelpEventListAdapter(activity, helpEventList);
                    helpList.setAdapter(adapter);
                    //如果是从详情页来刷新列表，那么刷新之后，定位到上次浏览的位置
                    if(lastClickedPosition!=0 && refreshing){
                        // lastClickedPosition was already stored shifted by one from the clicked
                        // position, so it is passed to setSelection unchanged.
                        helpList.setSelection(lastClickedPosition);
                        refreshing = false;
                    }
                    // The listener is reinstalled on every full reply. It reads pinnedList and
                    // helpEventList only at click time, so it uses whatever data is current then.
                    helpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            CommonLog.logDebug(getClass(), "--onItemClick");
                            ReporterHelpEventList.HelpEventListEntity helpEventListEntity;
                            //如果显示了轮播图
                            if( pinnedList != null && pinnedList.size() != 0
                                    ){
                                // With the pinned header shown, entries start at position 2,
                                // otherwise at position 1. For example, a click at position 3 with
                                // the header opens entry 1 and stores 2; without the header it
                                // opens entry 2 and stores 3.
                                lastClickedPosition =  position-1;
                                helpEventListEntity = helpEventList.get(position-2);
                            }else{
                                //没有显示轮播图
                                lastClickedPosition =  position;
                                helpEventListEntity = helpEventList.get(position-1);
                            }
                            CommonLog.logDebug(getClass(), "helpEventListEntity:"+helpEventListEntity);
                            // typeId 1 opens ReporterHelpDetailActivity with fromId 1 and the help
                            // id. typeId 2 opens EventDetailForV030000Activity with the event id.
                            // Any other type shows the trip_need_update message.
                            if (helpEventListEntity.getTypeId() == 1) {
                                Intent intent = new Intent(activity, ReporterHelpDetailActivity.class);
                                intent.putExtra("fromId", 1);
                                intent.putExtra("helpId", helpEventListEntity.getId());
                                startActivity(intent);
                            } else if (helpEventListEntity.getTypeId() == 2) {
                                Intent intent = new Intent(activity, EventDetailForV030000Activity.class);
                                intent.putExtra(EventDetailForV030000Activity.EVENT_ID_KEY, helpEventListEntity.getId());
                                startActivity(intent);
                            } else {
                                AlertUtil.showShortToast(getString(R.string.trip_need_update));
                            }
                        }
                    });
                    break;

                case 14:
                    // msg.obj is read as a String. A non-empty one shows the no-more-content
                    // toast; otherwise the network check message is shown.
                    if(CommonUtil.isNotEmpty((String) msg.obj)){
                        AlertUtil.showShortToast("暂无更多内容");
                    }else{
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    // Both indicators are stopped because this reply can follow either a refresh
                    // or a load-more request.
                    helpList.stopRefresh();
                    helpList.stopLoadMore();
                    //隐藏加载，供重新加载使用
                    if(loadingLayout.getVisibility()==View.VISIBLE){
                        // Only a failure while the loading layout is still visible, meaning the
                        // first load or one started from the reload or empty text, swaps it for
                        // the reload text.
                        loadingLayout.setVisibility(View.GONE);
                        reloadText.setVisibility(View.VISIBLE);
                    }
                    break;

                case 15:
                    helpList.stopLoadMore();
                    //将新的列表添加到列表的后面
                    int currentLastIndex = helpEventList.size();
                    // Relies on helpEventList and adapter already existing from an earlier full
                    // reply.
                    helpEventList.addAll(currentLastIndex, ((ReporterHelpEventList) msg.obj).getHelpEventList());
                    adapter.notifyDataSetChanged();
                    // scrollListBy exists only from API level 19, so the 6-pixel nudge after
                    // appending is skipped on older devices.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        helpList.scrollListBy(6);
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept because requests, the adapter and the header are all built from
        // callbacks that have no other access to it.
        this.activity = activity;
    }

    //滚动到列表的顶端
    public void scrollToTop(){
        helpList.setSelection(0);
    }

    /**
     * 事件评论发生变化之后，刷新列表
     */
    @Override
    public void onRefresh() {
        CommonLog.logDebug(getClass(), "刷新记者帮求助列表评论");
        // Makes the next full reply reselect lastClickedPosition, returning the list to the row
        // that was opened.
        refreshing = true;
        ReporterNetUtil.getHelpEventList(netHandler, UserHelper.getUserUid(activity, false), null, 0);
    }

    /**
     * 重新加载列表
     */
    @Override
    public void refresh() {
        //开始刷新
        ReporterNetUtil.getHelpEventList(netHandler, UserHelper.getUserUid(activity, false), null, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onViewCreated has bound and set up the views, so its
        // reply finds helpList ready.
        ReporterNetUtil.getHelpEventList(netHandler, UserHelper.getUserUid(activity, false), null, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // headerView outlives the destroyed view, so its auto scroll is stopped here.
        if(headerView!=null){
            headerView.stopAutoScroll();
        }
        // Forces the next reply with pinned entries to build a new header and attach it to the
        // recreated list.
        headerPending = true;
        // After unbind the view fields are null, and netHandler checks for that before handling a
        // reply.
        ButterKnife.unbind(this);
    }
}
