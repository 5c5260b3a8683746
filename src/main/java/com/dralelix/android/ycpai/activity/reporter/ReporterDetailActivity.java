/*
 * Builds the reporter detail screen. The BaseActivity hooks look up the header layout and the
 * event grid, apply the immersive layout to the header, and fill the event list field from
 * getReporterEventList. A click on the view with id iv_back closes the screen, and initListeners
 * and initOthers do nothing.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.model.EventComment;
import com.dralelix.android.ycpai.model.ReporterEventDetail;

import java.util.ArrayList;
import java.util.List;

/*  功能: 记者详情界面
 */
public class ReporterDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout topRl;
    private GridView eventListGv;
    private List<ReporterEventDetail> reporterEventList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_detail;
    }
    @Override
    public void initView(View view) {
        topRl = (RelativeLayout) findViewById(R.id.rl_reporter_detail_top);
        eventListGv = (GridView) findViewById(R.id.gv_reporter_detail_even_list);
        // The header is looked up on the line above so that setImmerseLayout receives the header
        // view rather than null.
        setImmerseLayout(topRl);
    }
    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        reporterEventList = getReporterEventList();
    }
    @Override
    public void initListeners() {
    }
    @Override
    public void initOthers() {
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Builds two sample EventComment entries in a local list. It then assigns a new empty list to
     * the reporterEventList field and returns that same list, so initData stores an empty list.
     */
    private List<ReporterEventDetail> getReporterEventList(){
        List<EventComment> eventFollow = new ArrayList<>();
        EventComment eventReply = new EventComment("assets://pic_user_03.png", "Xiaoming", "(记者)", "你好，我是羊城晚报社的记者张三，负责跟进你求助的事件。", null);
        eventFollow.add(eventReply);
        eventReply = new EventComment("assets://pic_user_pic_comment01.png", "Ahua", "(题主)", "我们都有跟110、地方派出所、环保局等部门投诉过，但是效果还是不理想只是投诉当时有效果隔天又恢复原状周而复始。", null);
        eventFollow.add(eventReply);
        reporterEventList = new ArrayList<>();
        return reporterEventList;
    }
}
