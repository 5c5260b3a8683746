/*
 * Shows a list of reporters built inside the activity. initData takes a list of six entries from
 * getReporterListInfos and binds it to a ListView through ReporterListAdapter. Any row tap opens
 * ReporterDetailActivity without passing which row was chosen.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.adapter.ReporterListAdapter;
import com.dralelix.android.ycpai.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能: 记者列表界面
 */
public class ReporterListActivity extends BaseActivity {

    private ListView reporterListView;
    private ReporterListAdapter reporterListAdapter;
    private List<User> reporterListInfos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_list;
    }
    @Override
    public void initView(View view) {
        reporterListView = (ListView) findViewById(R.id.lv_reporter_list);
    }
    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        reporterListInfos = getReporterListInfos();
        // The null check skips adapter setup when no list comes back. With the list built below,
        // the value is never null, so setup always runs.
        if(reporterListInfos != null){
            reporterListAdapter = new ReporterListAdapter(getContext(), reporterListInfos);
            reporterListView.setAdapter(reporterListAdapter);
            reporterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The intent carries no extras, so every row opens the same detail screen.
                    startActivity(new Intent(getContext(),ReporterDetailActivity.class));
                }
            });
        }
    }
    @Override
    public void initListeners() {
    }
    @Override
    public void initOthers() {
    }

    /**
     * Adds the same User instance six times, so every row is bound to one shared object and the
     * row count is six. The method also writes the field directly, and initData then assigns the
     * returned list to that field again.
     */
    private List<User> getReporterListInfos(){
        reporterListInfos = new ArrayList<User>();
        User reporterList = new User("","","","","","Xiaoming",false,"");
        reporterListInfos.add(reporterList);
        reporterListInfos.add(reporterList);
        reporterListInfos.add(reporterList);
        reporterListInfos.add(reporterList);
        reporterListInfos.add(reporterList);
        reporterListInfos.add(reporterList);
        return reporterListInfos;

    }

}
