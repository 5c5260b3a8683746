/*
 * Shows a list of reporters and opens the reporter detail screen when a row is tapped. doBusiness
 * builds the rows from getReporterListInfos and binds them to the ListView through
 * ReporterListAdapter.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.ReporterListAdapter;
import com.dralelix.android.ycpai.model.User;

import java.util.ArrayList;
import java.util.List;

public class ReporterListActivity extends BaseActivity {
    private ListView reporterListView;
    private List<User> reporterListInfos;
    private ReporterListAdapter reporterListAdapter;
    @Override
    public int bindLayout() {
        return R.layout.activity_reporter_list;
    }

    @Override
    public void initView(View view) {
        reporterListView = (ListView) findViewById(R.id.lv_reporter_list);
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        reporterListInfos = getReporterListInfos();
        if(reporterListInfos!=null) {
            reporterListAdapter = new ReporterListAdapter(getContext(), reporterListInfos);
            reporterListView.setAdapter(reporterListAdapter);
            reporterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The intent carries no extras, so every row opens the same detail screen
                    // whatever its position.
                    startActivity(new Intent(getContext(),ReporterDetailActivity.class));
                }
            });
        }
    }

    /**
     * Also assigns the field as a side effect and returns it. The list holds six references to one
     * User object, so a change to that object shows in all six rows.
     */
    private List<User> getReporterListInfos() {
        reporterListInfos = new ArrayList<>();
        User reporter = new User("","","","","","SampleUser",false,"");
        reporterListInfos.add(reporter);
        reporterListInfos.add(reporter);
        reporterListInfos.add(reporter);
        reporterListInfos.add(reporter);
        reporterListInfos.add(reporter);
        reporterListInfos.add(reporter);
        return reporterListInfos;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
