/*
 * Shows a pull-to-refresh list of help posts, loaded by POST either from the help list endpoint
 * (filtered by the stored userId when isMyHelp is set) or from the user's collection endpoint when
 * isMyCollection is set. Each request's callback parses the JSON reply into ReporterHelp objects
 * and passes the outcome to the handler as a Message: 19 builds the list and its listeners, 20
 * shows the reload text, and 21 appends a further page. Paging sends the publish or collect time
 * of the last loaded entry as the pullTimeStr cursor. Both flags must be set through their setters
 * before onActivityCreated, because that method picks the endpoint for the first load.
 * MainActivity and the detail activities call the listener methods at the end to reload the list
 * from the top.
 */
package com.dralelix.android.ycpai.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.activity.ReporterHelpDetailForMsgActivity;
import com.dralelix.android.ycpai.adapter.HelpListAdapter;
import com.dralelix.android.ycpai.model.ReporterHelp;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示：求助列表
 *
 */
public class FragmentReporterForHelpList extends Fragment implements MainActivity.OnRefreshHelpListListener,
        ReporterHelpDetailActivity.OnRefreshCollectionListListener,
        ReporterHelpDetailActivity.OnRefreshRemoveCollectionListListener,
        ReporterHelpDetailActivity.OnRefreshHelpListCommentsListener,
        ReporterHelpDetailActivity.OnRefreshCollectHelpListCommentsListener,
        ReporterHelpDetailActivity.OnRefreshMyHelpListCommentsListener,
        ReporterHelpDetailForMsgActivity.OnRefreshCollectionListListener,
        ReporterHelpDetailForMsgActivity.OnRefreshRemoveCollectionListListener,
        ReporterHelpDetailForMsgActivity.OnRefreshHelpListCommentsListener,
        ReporterHelpDetailForMsgActivity.OnRefreshCollectHelpListCommentsListener,
        ReporterHelpDetailForMsgActivity.OnRefreshMyHelpListCommentsListener {

    /**
     * Root view inflated in onCreateView; nothing else in this class reads it.
     */
    private View reporterView;
    /**
     * Captured in onAttach and used as the context for network calls, preferences, the adapter,
     * dialogs and intents; the first load in onActivityCreated relies on it already being set.
     */
    private Activity activity;
    private RelativeLayout loadingRl;
    private PullToRefreshListView helpListView;
    private TextView reloadTv;
    /**
     * Replaced by a fresh list on every case 19 message and appended to on case 21; the adapter
     * wraps this same list object, so notifyDataSetChanged alone shows appended rows.
     */
    private List<ReporterHelp> helpList;
    private HelpListAdapter helpListAdapter;
    /**
     * When true, getHelpListFromWeb adds the stored userId to the request, and an empty first page
     * shows the pic_nomine image instead of the text.
     */
    private boolean isMyHelp=false;
    /**
     * When true, every reload goes to viewCollection, long-press delete is enabled, and the flag
     * is passed on to the detail activity.
     */
    private boolean isMyCollection=false;
    private ImageView emptyView;
    private TextView emptyTv;

    /**
     * Takes effect only for loads started after the call, so it must run before onActivityCreated
     * to affect the first load.
     */
    public void setIsMyHelp(boolean isMyHelp){
        this.isMyHelp=isMyHelp;
    }
    /**
     * Same timing rule as setIsMyHelp: onActivityCreated and every later reload read this flag to
     * choose the endpoint.
     */
    public void setIsMyCollection(boolean  isMyCollection){
        this.isMyCollection=isMyCollection;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        reporterView = inflater.inflate(R.layout.fragment_reporter_help_list, container, false);
        return reporterView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化组件

        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        // The views start in the loading state: spinner shown, list and reload text hidden; the
        // handler and the 204 branches switch them later.
        reloadTv = (TextView) view.findViewById(R.id.tv_reload);

        helpListView = (PullToRefreshListView) view.findViewById(R.id.lv_reporter_help_list);
        emptyTv=(TextView) view.findViewById(R.id.tv_help_list_empty);
        emptyView=(ImageView)view.findViewById(R.id.Iv_reporter_help_list_empty);

        //注册上下文listView
        getActivity().registerForContextMenu(helpListView);
        helpListView.isNeedPullDownRefresh(getActivity());
        //设置初始样式
        loadingRl.setVisibility(View.VISIBLE);
        helpListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);

        //点击重新加载
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingRl.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
                if (isMyCollection) {
                    viewCollection(null,0);
                }else{
                    getHelpListFromWeb(null,0);
                }
            }
        });

        // The empty image is set as the list's empty view by both 204 branches, so tapping it
        // retries the first page from the matching endpoint.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingRl.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (isMyCollection) {
                    viewCollection(null,0);
                }else{
                    getHelpListFromWeb(null,0);
                }
            }
        });
        // This text is only made visible by the 204 branch of getHelpListFromWeb, so its retry
        // goes straight back to that request.
        emptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emptyTv.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
                getHelpListFromWeb(null,0);

            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here rather than in onViewCreated; by now the view fields the
        // callbacks touch are bound and the activity reference is set.
        if (isMyCollection) {
            viewCollection(null,0);
        }else{
            getHelpListFromWeb(null,0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    /**
     *从网络上获取数据
     * @param publishTime 如果为null：取最新的
     *                    不为null：按这个时间加载更多
     * @param position  listView的位置
     */
    private void getHelpListFromWeb(String publishTime,int position) {

        // A new Message per call, final so the callback can fill it; each path through the
        // callback sends it at most once (the 204 branch sends nothing).
        final Message msg = new Message();
        final List<ReporterHelp> helpTempList = new ArrayList<ReporterHelp>();;

        String url = "/help/list.do";
        Map<String, String> params = new HashMap<>();
        if (isMyHelp) {
            // Reads userId from the "login" preferences, defaulting to an empty string when
            // absent.
            String userId = SharedPreferencesUtils.getString2(activity,"login","userId","");
            params.put("userId", userId);
        }
        // The cursor is sent only when non-blank, so first-page requests carry no pullTimeStr at
        // all.
        if (CommonUtil.isNoBlankAndNoNull(publishTime)) {
            params.put("pullTimeStr", publishTime);
        }

        NetWorkUtil.postRequest(activity, url, params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if(result.equals("network_disenable")){

                        // The error state is shown only while the spinner is visible, that is,
                        // during a first load; during pull-down or load-more the list stays as it
                        // is.
                        if(loadingRl.getVisibility()==View.VISIBLE) {
                            msg.what = 20;
                            handler.sendMessage(msg);
                        }
                    }else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            //获取状态码
                            String resultCode = resultJSON.getString("resultCode");
                            //获取返回消息
                            String resultMsg = resultJSON.getString("resultMsg");

                            if ("200".equals(resultCode)) { //200代表成功
                                //成功取出值
                                String helpString = resultJSON.getString("reporterHelp");
                                // The field is read as text and then parsed again as a JSONArray,
                                // so an empty array still reaches the 200 path and yields an empty
                                // list.
                                JSONArray reporterHelpArray=new JSONArray(helpString);

                                for (int i = 0; i < reporterHelpArray.length(); i++) {
                                    //json转换为实体类
                                    ReporterHelp reporterHelp = NetWorkUtil.getGson().fromJson(reporterHelpArray.get(i).toString(), ReporterHelp.class);
                                    helpTempList.add(reporterHelp);
                                    CommonLog.logDebug(getClass(), "reporterHelp"+reporterHelp);
                                }

                                // A non-blank cursor means load-more, so case 21 appends the page;
                                // otherwise case 19 rebuilds the list and restores the scroll
                                // position from arg1.
                                if (CommonUtil.isNoBlankAndNoNull(publishTime)) {
                                    msg.what = 21;
                                    msg.obj = helpTempList;
                                    handler.sendMessage(msg);

                                } else {
                                    msg.what = 19;
                                    msg.arg1 = position;
                                    msg.obj = helpTempList;

                                    handler.sendMessage(msg);

                                }

                            }else if ("204".equals(resultCode)) { //204没有更多了

                                // 204 on a paged request only toasts that there is no more data;
                                // on a first page it switches to an empty state without changing
                                // the list's visibility.
                                if (publishTime!=null) {
                                    AlertUtil.showShortToast(getString(R.string.nomore_data));
                                }else {

                                    if (isMyHelp) {
                                        // My-help mode uses the image as the list's empty view;
                                        // the other mode shows the separate text.
                                        emptyView.setBackgroundResource(R.mipmap.pic_nomine);
                                        helpListView.setEmptyView(emptyView);
                                        loadingRl.setVisibility(View.GONE);

                                    }else{
                                        loadingRl.setVisibility(View.GONE);
                                        emptyTv.setVisibility(View.VISIBLE);
                                    }

                                }
                            }else{
                                // Any other result code shows the server's message and falls back
                                // to the reload state only if a first load is still showing the
                                // spinner.
                                AlertUtil.showShortToast(resultMsg);
                                if(loadingRl.getVisibility()==View.VISIBLE) {
                                    msg.what = 20;
                                    handler.sendMessage(msg);
                                }
                            }

                        } catch (JSONException e) {
                            // A malformed reply always sends the error message, even when the list
                            // is already on screen.
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            msg.what = 20;
                            handler.sendMessage(msg);
                        }

                    }

                }else{
                    // A null result is handled like a network failure: a toast plus the reload
                    // state.
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    msg.what = 20;
                    handler.sendMessage(msg);
                    }

                }


        });

    }

    //查看个人收藏列表
    private void viewCollection(String publishTime,int position) {

        // Same request-and-dispatch flow as getHelpListFromWeb, but userId is always sent and
        // pullTimeStr is passed through as given, including null on a refresh.
        final Message msg = new Message();
        final List<ReporterHelp> helpTempList = new ArrayList<ReporterHelp>();;

        String url = "/user/viewCollection.do";
        Map<String, String> params = new HashMap<>();
        String userId = SharedPreferencesUtils.getString2(activity,"login","userId","");
        params.put("userId", userId);
        params.put("pullTimeStr", publishTime);

        NetWorkUtil.postRequest(activity, url, params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if(result.equals("network_disenable")){

                        if(loadingRl.getVisibility()==View.VISIBLE) {
                            msg.what = 20;
                            handler.sendMessage(msg);
                        }
                    }else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            //获取状态码
                            String resultCode = resultJSON.getString("resultCode");
                            //获取返回消息
                            String resultMsg = resultJSON.getString("resultMsg");

                            if ("200".equals(resultCode)) { //200代表成功
                                //成功取出值
                                String helpString = resultJSON.getString("userCollection");

                                JSONArray reporterHelpArray=new JSONArray(helpString);
                                for (int i = 0; i < reporterHelpArray.length(); i++) {
                                    //json转换为实体类
                                    ReporterHelp reporterHelp = NetWorkUtil.getGson().fromJson(reporterHelpArray.get(i).toString(), ReporterHelp.class);
                                    helpTempList.add(reporterHelp);
                                }


                                // Same dispatch as the help list: a non-blank cursor appends (21),
                                // otherwise rebuilds at the given position (19).
                                if (CommonUtil.isNoBlankAndNoNull(publishTime)) {
                                    msg.what = 21;
                                    msg.obj = helpTempList;
                                    handler.sendMessage(msg);
                                } else {
                                    msg.what = 19;
                                    msg.arg1 = position;
                                    msg.obj = helpTempList;

                                    handler.sendMessage(msg);

                                }

                            }else if ("204".equals(resultCode)) { //204没有更多了

                                if (publishTime!=null) {
                                    AlertUtil.showShortToast(getString(R.string.nomore_data));
                                }else {
                                    // An empty first page clears the adapter so rows from an
                                    // earlier load, such as the last removed collection, no longer
                                    // show under the pic_nofavorite empty view.
                                    emptyView.setBackgroundResource(R.mipmap.pic_nofavorite);
                                    helpListView.setAdapter(null);
                                    helpListView.setEmptyView(emptyView);
                                    loadingRl.setVisibility(View.GONE);

                                }

                            }else{
                                // Unlike the help list, any other code here always sends the error
                                // message, whatever the spinner's state.
                                AlertUtil.showShortToast(resultMsg);
                                msg.what = 20;
                                handler.sendMessage(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            msg.what = 20;
                            handler.sendMessage(msg);
                        }

                    }

                }else{
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    msg.what = 20;
                    handler.sendMessage(msg);
                }

            }
        });

    }

    //删除单条收藏
    private void removeCollection(String collectionId,final int position) {

        // Deletes one collection by collectionId; on success it reloads the first page and passes
        // position on, so the handler scrolls back near the removed row.
        String url = "/user/removeCollection.do";
        Map<String, String> params = new HashMap<>();
        params.put("collectionId", collectionId);


        NetWorkUtil.postRequest(activity, url, params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if(result.equals("network_disenable")){
                        // Failures here only toast; no handler message is sent, so the list on
                        // screen is left unchanged.
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            //获取状态码
                            String resultCode = resultJSON.getString("resultCode");
                            //获取返回消息
                            String resultMsg = resultJSON.getString("resultMsg");

                            if ("200".equals(resultCode)) { //200代表成功
                                //重新再加载一次
                                viewCollection(null,position);

                            }else{
                                AlertUtil.showShortToast(resultMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "请求发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));

                        }

                    }

                }else{
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }

            }
        });

    }

    /**
     * This no-argument Handler binds to the Looper of the thread that constructs the fragment; all
     * three request methods hand their results here instead of touching the views in the callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A first load or refresh builds a new adapter on the new list and re-registers
                // every listener, replacing those from the previous load.
                case 19: //第一次加载

                    loadingRl.setVisibility(View.GONE);
                    helpListView.setVisibility(View.VISIBLE);
                    int position = msg.arg1;
                    helpList=(List<ReporterHelp>) msg.obj;
                    helpListAdapter=new HelpListAdapter(activity,helpList);
                    helpListView.setAdapter(helpListAdapter);

                    //点击条目跳转到详情页面
                    helpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent=new Intent(activity, ReporterHelpDetailActivity.class);

                            // The row index is shifted down by one before indexing helpList, so
                            // row 1 opens entry 0.
                            intent.putExtra("help",(Serializable)helpList.get(position-1));
                            intent.putExtra("isMyCollection",isMyCollection);

                            startActivity(intent);

                        }
                    });
                    //设置初始位置
                    if (position != 0) {
                        helpListView.setSelection(position);

                    }

                    //设置长按listView监听
                    if(isMyCollection){
                        helpListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                                AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                                builder.setTitle("确认删除收藏？");
                                builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // helpList is read when the dialog is confirmed, and the
                                        // same shifted index is passed on as the position to
                                        // restore after the reload.
                                        removeCollection(helpList.get(position - 1).getCollectionId(),  position - 1);
                                    }
                                });
                                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AlertUtil.showShortToast("取消");

                                    }
                                });
                                AlertDialog dialog=builder.create();
                                dialog.show();
                                // Returning true consumes the long press, so the item click that
                                // opens the detail page does not also fire.
                                return true;
                            }
                        });
                    }
                    //设置下拉刷新
                    helpListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void updateBackground() {

                            // Pull-down always reloads the first page with a null cursor and
                            // position 0, which replaces the list through case 19.
                            if (isMyCollection) {
                                viewCollection(null,0);
                            }else {
                                getHelpListFromWeb(null,0);
                            }


                        }

                        @Override
                        public void onUpdateStart() {
                        }
                    });
                    //上拉加载更多
                    helpListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void updateBackground() {
                            // Load-more uses the last entry's collectTime as the collection
                            // cursor; with an empty list the cursor stays null and viewCollection
                            // reloads the first page instead.
                            if (isMyCollection) {
                                String collectTime=null;
                                if (helpList!=null&&helpList.size()!=0) {
                                    ReporterHelp lastHelp=helpList.get(helpList.size()-1);
                                    collectTime=lastHelp.getCollectTime();

                                    CommonLog.logDebug(getClass(),"最后一条标题："+lastHelp.getTitle()+" collectTime:"+collectTime);

                                }

                                viewCollection(collectTime,0);
                            }else {
                                // Example: with 10 entries loaded and the last published at T, the
                                // request carries pullTimeStr=T and a 200 reply appends through
                                // case 21; position 10 is used only if the cursor is blank and
                                // case 19 runs.
                                String publishTime=null;
                                if (helpList!=null&&helpList.size()!=0) {
                                    ReporterHelp lastHelp=helpList.get(helpList.size()-1);
                                    publishTime=lastHelp.getPublishTime();

                                    CommonLog.logDebug(getClass(),"最后一条标题："+lastHelp.getTitle()+" publishTime:"+publishTime);

                                }

                                getHelpListFromWeb(publishTime,helpList.size());
                            }



                        }

                        @Override
                        public void onUpdateStart() {

                        }
                    });

                    break;


                //出现错误，网络访问失败
                case 20:
                    // Error state: hides the spinner and shows the reload text; the list's own
                    // visibility is not changed.
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;



                case 21: {   //上拉加载更多

                    // Appends at the current end; the adapter already holds this list object, so
                    // notifying it refreshes the rows.
                    int index=helpList.size();
                    helpList.addAll(index,(List<ReporterHelp>)msg.obj);

                    helpListAdapter.notifyDataSetChanged();
                    // scrollListBy exists only from API 19 (KITKAT), so older devices skip the
                    // 6-pixel nudge that brings the new rows into view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //列表向下滚动一点
                        helpListView.scrollListBy(6);
                    }
                    break;
                }
                default:

                    break;
            }
        }

    };
    //其他页面的刷新回调
    @Override
    public void onRefreshHelpList() {
        getHelpListFromWeb(null,0);
    }

    @Override
    public void onRefreshCollectionList() {
        viewCollection(null,0);
    }

    @Override
    public void onRefreshRemoveCollectionList() {
        viewCollection(null, 0);
    }

    @Override
    public void onRefreshHelpListCommentsListener() {
        getHelpListFromWeb(null, 0);
    }

    @Override
    public void onRefreshCollectHelpListCommentsListener() {
        viewCollection(null,0);
    }

    @Override
    public void onRefreshMyHelpListCommentsListenerr() {
        getHelpListFromWeb(null, 0);
    }

}
