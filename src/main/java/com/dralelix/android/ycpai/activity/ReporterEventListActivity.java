/*
 * Loads reporter events from the server and shows them in a grid, opening the detail screen for
 * the tapped one. doBusiness starts a POST to /event/list.do with no parameters. The callback
 * parses the reply into a local list, then builds the adapter and the click listener over that
 * same list, so the grid and the click handler see the same items at the same positions.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.socialize.utils.Log;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.EventListAdapter;
import com.dralelix.android.ycpai.model.ReporterEvent;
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

public class ReporterEventListActivity extends BaseActivity {

    private GridView eventListGv;
    private EventListAdapter reporterEventListAdapter;
    private List<ReporterEvent> reporterEventList;

    @Override
    public int bindLayout() {
        return R.layout.activity_reporter_event_list;
    }

    @Override
    public void initView(View view) {
        eventListGv = (GridView) findViewById(R.id.gv_reporter_event_list);
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        getReporterEventListFromWeb();
    }

    private void getReporterEventListFromWeb() {
        // Declared final so that both the anonymous network callback and the item click listener
        // can capture it.
        final List<ReporterEvent> reporterEventList = new ArrayList<>();
        Map<String, String> params = new HashMap<String, String>();
        NetWorkUtil.postRequest(this, "/event/list.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                // A null result or the "network_disenable" marker leaves the grid empty and shows
                // no message.
                if (result != null) {
                    if (result.equals("network_disenable")) {
                    } else {
                        try {
                            JSONObject userInfoJSON = new JSONObject(result);
                            // The "reporterEvent" value is read as text and parsed again as an
                            // array. A missing key or malformed text throws JSONException and goes
                            // to the catch, which shows an error toast.
                            String eventString = userInfoJSON.getString("reporterEvent");
                            Log.v("dev", "eventString--"+eventString);
                            JSONArray eventArray = new JSONArray(eventString);
                            for (int i = 0; i < eventArray.length(); i++) {
                                // Each element is turned back into JSON text and mapped by Gson
                                // onto ReporterEvent.
                                ReporterEvent help = NetWorkUtil.getGson().fromJson(eventArray.get(i).toString(), ReporterEvent.class);
                                reporterEventList.add(help);
                            }
                            // The adapter is created only after the whole loop, so if any element
                            // fails to parse, no items are shown even though earlier ones were
                            // added to the list.
                            reporterEventListAdapter = new EventListAdapter(getContext(), reporterEventList);
                            eventListGv.setAdapter(reporterEventListAdapter);
                            eventListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent  = new Intent(ReporterEventListActivity.this,ReporterEvenDetailActivity.class);
                                    Log.v("dev", "ReporterEventListActivity position--"+position);
                                    // The event is passed as a Serializable extra under "event",
                                    // the key ReporterEvenDetailActivity reads. position indexes
                                    // the same list the adapter was built from.
                                    intent.putExtra("event", (Serializable) reporterEventList.get(position));
                                    startActivity(intent);
                                }
                            });


                        } catch (JSONException e) {
                            e.printStackTrace();
                            AlertUtil.showShortToast("发生错误");
                        }
                    }
                } else {

                }
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
