/*
 * Shows the signed-in member's own submissions for one of two groups, chosen by the "type"
 * argument (5001 or 5002), as a paged list. The list has pull-to-refresh, loading at the bottom
 * and a button that opens ReporterHelpSubmitActivity. onCreate fixes sourceId, the column handed
 * to that activity and uid. onCreateView wires the list and starts the first QuizLoadTask. Each
 * task resets offset and dataList on the main thread when refreshing, fetches one page from offset
 * in the background, advances offset, probes the next page to set hasMore, then hands the page to
 * showQuizzes. The listeners and the task share offset, both lists and the refreshing, hasMore and
 * loading flags.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.http.HttpHelper;
import com.galvovex.product.bean.Column;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity;
import com.galvovex.product.home.ui.adapter.MyQuizAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的-拍客-投稿
 */
public class MyQuizFragmentV2 extends Fragment {
    private Activity activity;
    private Context context;
    private ListViewOfNews listView;
    private String tag = "MyQuizFragmentV2";
    private ReaderApplication app = null;
    private MyQuizAdapter adapter = null;
    private Account account;
    /**
     * newData holds only the page fetched by the current task, while dataList accumulates every
     * page shown and is the list given to the adapter.
     */
    private ArrayList<HashMap<String, String>> newData = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Stays "0" when no account is signed in, and is sent as the member id in every request.
     */
    private String uid = "0";
    private String pageSize = "9";
    /**
     * Number of items fetched so far, used as the start of the next request; after two full pages
     * of 9 it is 18.
     */
    private int offset = 0;
    private boolean refreshing = false;
    /**
     * Set only by the look-ahead request in doInBackground; a page that comes back empty leaves
     * the previous value.
     */
    private boolean hasMore = false;
    // True while a QuizLoadTask runs, so no second one changes offset and the lists under it.
    private boolean loading = false;
    private TextView emptyView;
    /**
     * Read from the "type" argument; 5001 and 5002 choose sourceId, the column name and the
     * empty-list text, and any other value leaves sourceId null.
     */
    private int fragmentType;
    private String sourceId;
    private View addButton;

    private Column column;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        app = (ReaderApplication) getContext().getApplicationContext();
        fragmentType = b.getInt("type");
        column = new Column();
        // The type becomes the column style as a decimal string, for example "5001", for the
        // submit activity to read.
        column.columnStyle =fragmentType+"";
        if (5001 == fragmentType) { // 拍客
            sourceId = app.paikeGroupId;
            column.setColumnName("桓台拍客");
        } else if (5002 == fragmentType) { // 爆料
            sourceId = app.baoliaoGroupId;
            column.setColumnName("新闻爆料");
        }
        context = getActivity();
        activity = getActivity();
        app = (ReaderApplication) activity.getApplication();
        account = app.getAccount();
        if (account != null) {
            uid = account.getMember().getUid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View quizView=inflater.inflate(R.layout.news_column_list_fragment, container, false);
        initViews(quizView);//初始化view
        // The first task runs with refreshing false, offset 0 and an empty dataList, so it fetches
        // the first page.
        new QuizLoadTask().execute();
        return quizView;
    }

    private void initViews(View v) {
        emptyView = (TextView) v.findViewById(R.id.myquiz_prepare_ll);
        listView = (ListViewOfNews) v.findViewById(R.id.newslist_fragment);
        listView.setonRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This makes the next task reset offset to 0 and clear dataList before requesting.
                // A pull while a page still loads only closes the header.
                if (loading) {
                    listView.onRefreshComplete();
                    return;
                }
                refreshing = true;
                new QuizLoadTask().execute();
            }
        });
        listView.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                // Loading at the bottom happens only when the last look-ahead found items and no
                // page is loading. Setting refreshing to false keeps offset and the list already
                // shown.
                if (hasMore && !loading) {
                    refreshing = false;
                    new QuizLoadTask().execute();
                }
            }
        });
        listView.setDividerHeight(0);
        addButton= v.findViewById(R.id.add_btn);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ReporterHelpSubmitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Appends instead of replacing; on a refresh dataList was already cleared in onPreExecute, so
     * only the new page remains. The adapter is built once with dataList, and later calls push the
     * same list again.
     */
    private void showQuizzes(ArrayList<HashMap<String, String>> data) {
        dataList.addAll(data);
        if (dataList != null && dataList.size() > 0) {
            if (adapter == null) {
                adapter = new MyQuizAdapter(activity, dataList, pageSize,fragmentType);
                listView.setAdapter(adapter);
            } else {
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
            }
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // The empty state is shown when dataList is still empty after appending. Only types
            // 5001 and 5002 set a text and icon, so other types keep whatever the layout shows.
            listView.setVisibility(View.GONE);
            if (5001 == fragmentType) { // 拍客
                emptyView.setText("您还未发表拍客哦");
                emptyView.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.drawable.interaction_empt),null,null);
            }else if (5002 == fragmentType) { // 爆料
                emptyView.setText("您还未发表爆料哦");
                emptyView.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.drawable.interaction_empt),null,null);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private class QuizLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so offset is reset and
            // the lists are cleared before the request reads offset.
            loading = true;
            if (refreshing == true) {
                offset = 0;
                dataList.clear();
            }
            newData.clear();
        }

        protected Void doInBackground(Void... params) {
            int errCode = -1;
            // Without a network errCode stays -1 and nothing is fetched, so newData stays the list
            // cleared in onPreExecute and showQuizzes appends nothing.
            if (InfoHelper.checkNetWork(context)) {
                errCode = HttpHelper.requestQuizList(context, uid, pageSize, offset, sourceId);
            }
            // Any code other than -1 counts as success; the list is then read with the same uid,
            // page size, offset and source as the request.
            if (errCode != -1) {
                newData = HttpHelper.getQuizList(context, uid, pageSize, offset, sourceId);
            }
            if (newData != null && newData.size() > 0) {
                // offset grows by the real count, not by pageSize; a first page of 9 items moves
                // it from 0 to 9, and the look-ahead then asks from 9.
                offset += newData.size();
                // This look-ahead request passes no sourceId; one or more returned items mean a
                // later bottom load is allowed.
                ArrayList<HashMap<String, String>> hasMoreData = HttpHelper.getMoreQuizList(context, uid, pageSize, offset);
                if (hasMoreData != null && hasMoreData.size() > 0) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            // Clearing loading lets the next pull or bottom load start, and resetting refreshing
            // makes later bottom loads append rather than restart.
            loading = false;
            if (refreshing == true) {
                listView.onRefreshComplete();
                refreshing = false;
            }
            showQuizzes(newData);
        }
    }
}
