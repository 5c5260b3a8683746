/*
 * Loads the events to follow from the server and shows them in a grid. initData starts a POST to
 * /event/list.do with an empty parameter map. The callback parses the reply's reporterEvent array
 * with Gson into ReporterEventDetail objects, binds them through EventListOldAdapter, and makes
 * each item tap open ReporterEventDetailActivity with the chosen event. The callback uses
 * eventListGv, so initView must already have assigned it by the time the reply arrives.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.socialize.utils.Log;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.adapter.EventListOldAdapter;
import com.dralelix.android.ycpai.model.ReporterEventDetail;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能: 待追进事件列表界面
 */
public class ReporterEventListActivity extends BaseActivity {
    private GridView eventListGv;
    private List<ReporterEventDetail> reporterEventList;
    /**
     * Replaced by a new adapter each time a reply parses without a JSON error.
     */
    private EventListOldAdapter reporterEventListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_event_list;
    }

    @Override
    public void initView(View view) {
        eventListGv = (GridView) findViewById(R.id.gv_reporter_event_list);
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        getReporterEventListFromWeb();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initOthers() {
    }

    private void getReporterEventListFromWeb() {
        // Declared final so the callback and the click listener can capture it. Click positions
        // index into this same list that the adapter shows.
        final List<ReporterEventDetail> reporterEventList = new ArrayList<ReporterEventDetail>();
        Map<String, String> params = new HashMap<String, String>();
        NetWorkUtil.postRequest(this, "/event/list.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                // A null result or the network_disenable marker ends the callback with no message
                // and leaves the grid without an adapter.
                if (result == null || result.equals("network_disenable")) {
                } else {
                    try {
                        JSONObject reporterEventListData = new JSONObject(result);
                        // The reporterEvent value is read as text and reparsed as a JSONArray.
                        // getString throws JSONException when the key is missing, and that
                        // exception lands in the catch below.
                        String eventString = reporterEventListData.getString("reporterEvent");
                        Log.v("hjb", "eventString--" + eventString);
                        JSONArray eventArray = new JSONArray(eventString);
                        for (int i = 0; i < eventArray.length(); i++) {
                            // Each element is turned back into JSON text and mapped by the shared
                            // Gson instance. A Gson parse failure is not a JSONException, so the
                            // catch below does not handle it.
                            ReporterEventDetail help = NetWorkUtil.getGson().fromJson(eventArray.get(i).toString(), ReporterEventDetail.class);
                            reporterEventList.add(help);
                        }
                        reporterEventListAdapter = new EventListOldAdapter(getContext(), reporterEventList);
                        eventListGv.setAdapter(reporterEventListAdapter);
                        eventListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(ReporterEventListActivity.this, ReporterEventDetailActivity.class);
                                Log.v("hjb", "ReporterEventListActivity position--" + position);
                                // The cast needs ReporterEventDetail to implement Serializable.
                                // The position equals the list index because the adapter was built
                                // from this same list.
                                intent.putExtra("event", (Serializable) reporterEventList.get(position));
                                ReporterEventListActivity.this.startActivity(intent);
                            }
                        });
                    } catch (JSONException e) {
                        // A JSON error prints the stack trace and shows a short error toast. Items
                        // parsed before the failure are never shown, because the adapter is set
                        // only after the loop finishes.
                        e.printStackTrace();
                        AlertUtil.showShortToast("发生错误");
                    }
                }

            }
        });
    }
}
