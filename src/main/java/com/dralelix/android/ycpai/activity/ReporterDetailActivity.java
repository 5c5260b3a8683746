/*
 * Reporter detail screen that shows a grid of events built from hardcoded sample data, not from a
 * request. initView binds the top bar and grid. doBusiness then builds the list, attaches an
 * EventListAdapter, and sets an item click listener on the grid.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.EventListAdapter;
import com.dralelix.android.ycpai.model.EventComment;
import com.dralelix.android.ycpai.model.ReporterEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 记者信息详情
 *
 */
public class ReporterDetailActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout topRl;
    private GridView eventListGv;
    private EventListAdapter reporterListAdapter;
    private List<ReporterEvent> reporterEventList;

    @Override
    public int bindLayout() {
        return R.layout.activity_reporter_detail;
    }

    @Override
    public void initView(View view) {
        topRl = (RelativeLayout) findViewById(R.id.rl_reporter_detail_top);
        // The grid that shows the events from getReporterEventList.
        eventListGv = (GridView) findViewById(R.id.gv_reporter_detail_even_list);
        setImmerseLayout(topRl);
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        // The list is stored in the field before the adapter is built.
        reporterEventList = getReporterEventList();
        if (reporterEventList != null) {
            reporterListAdapter = new EventListAdapter(getContext(), reporterEventList);
            eventListGv.setAdapter(reporterListAdapter);
            eventListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
    }

    /**
     * Builds the sample events and also assigns them to the reporterEventList field before
     * returning them.
     */
    private List<ReporterEvent> getReporterEventList() {
        List<EventComment> eventFollow = new ArrayList<>();
        EventComment eventReply1 = new EventComment("assets://pic_user_03.png","Aqing","(记者)", "你好，我是示例报社的记者张三，负责跟进你求助的事件。", null);
        eventFollow.add(eventReply1);

        EventComment eventReply2 = new EventComment("assets://pic_user_pic_comment01.png","Xiaohe","(题主)", "我们都有跟110、地方派出所、环保局等部门投诉过，但是效果还是不理想只是投诉当时有效果隔天又恢复原状周而复始。", null);
        eventFollow.add(eventReply2);

        reporterEventList = new ArrayList<>();
        ReporterEvent reporterEvent1 = new ReporterEvent("", "Aqing", "Koala",
                "中山大道信号灯故障", "早上经过中山大道近东圃BRT时信号灯都没亮是不是出问题了。",
                "记者跟进中", "", "17小时前", "", "9.6K", "973", "");
        // The same ReporterEvent object is added six times, so the grid shows six identical cells
        // and any change to that object shows in all of them.
        reporterEventList.add(reporterEvent1);
        reporterEventList.add(reporterEvent1);
        reporterEventList.add(reporterEvent1);
        reporterEventList.add(reporterEvent1);
        reporterEventList.add(reporterEvent1);
        reporterEventList.add(reporterEvent1);

        return reporterEventList;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes the screen; other ids are ignored.
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }
}
