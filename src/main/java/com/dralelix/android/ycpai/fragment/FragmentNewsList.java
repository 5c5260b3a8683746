/*
 * Shows one channel's news as a pull-to-refresh list, filled first from the local Database cache
 * and otherwise from the content list endpoint. Every fetch goes through getNewsListFromWeb, whose
 * callback posts message 14 (replace the whole list and rebuild the adapter), 16 (append an older
 * page) or 15 (swap the loading view for a reload link) to the handler, which makes all list and
 * view changes. A null pull time asks for the newest page, which also replaces the channel's
 * cache. The last item's sort time asks for the page before it. Network availability is reported
 * to the parent fragment through OnSetNetworkDisableListener.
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
import com.dralelix.android.ycpai.activity.news.AlbumNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.CommonNewsDetailActivity;
import com.dralelix.android.ycpai.adapter.NewsWithFourItemTypeAdapter;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.model.NewsList;
import com.dralelix.android.ycpai.model.NewsList.ContentListEntity;
import com.dralelix.android.ycpai.model.NewsList.PinnedListEntity;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As CommonNewsDetailActivity's comment-refresh listener, the fragment reloads the newest page
 * when onRefreshComments fires and scrolls back to the last clicked row.
 */
public class FragmentNewsList extends Fragment implements CommonNewsDetailActivity.OnRefreshCommentsListener{
    private Activity activity;
    /**
     * Read by initDisplay, by every request and by setUserVisibleHint, so it must be set through
     * setChannelId before the view is built: it keys the database cache, the request parameter and
     * the refresh-time preference.
     */
    private String channelId;
    private RelativeLayout loadingRl;
    private PullToRefreshListView mPullRefreshListView;
    private TextView emptyTv;
    private TextView reloadTv;

    private NewsWithFourItemTypeAdapter newsAdapter;
    /**
     * Both lists are replaced wholesale by message 14 and handed to the adapter; message 16
     * appends to contentListEntityList in place.
     */
    private List<PinnedListEntity> pinnedListEntityList;
    private List<ContentListEntity> contentListEntityList;
    /**
     * Epoch milliseconds of the last automatic refresh, mirrored in SharedPreferences under a key
     * made from the channel id.
     */
    private long lastTime=0;
    /**
     * Lets only one pull-up request run at a time: cleared when a pull-up request starts, and set
     * again by any reply.
     */
    private boolean isGetNewsListSuccess=true;
    /**
     * Row to restore after a comments refresh. It is set to the clicked position minus one only
     * when pinned items exist, so otherwise it stays 0 and no scroll is restored.
     */
    private int mPosition=0;
    /**
     * Set by onRefreshComments and cleared by case 14 once the saved row has been selected.
     */
    private boolean isRefreashComments=false;
    /**
     * Static, so it counts attaches across every instance of this fragment in the process.
     */
    static int attachCount=0;
    /**
     * Taken from the parent fragment in initViews and may be null, which is why each use is
     * null-checked.
     */
    OnSetNetworkDisableListener onSetNetworkDisableListener;
    public void setChannelId(String channelId){
        this.channelId = channelId;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDisplay();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
        attachCount++;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 执行刷新
            String key = "firstTime" + channelId;
            // A default of 0 makes the first visible moment for a channel always fall outside the
            // window, so the first visit always refreshes.
            lastTime = SharedPreferencesUtils.getLong2(activity,"refreash_newslist", key, 0L);
            long thisTime = System.currentTimeMillis();
            // 10800000 ms is three hours (3 × 60 × 60 × 1000). For example, a last refresh at
            // 1,000,000 and a current time of 10,900,000 give a gap of 9,900,000, which is below
            // the limit, so nothing happens.
            if (thisTime - lastTime > 10800000L) {
                lastTime = thisTime;
                // The refresh is posted 2 s later but the new time is stored at once, so showing
                // the page again within three hours does not queue another refresh even if this
                // one has not run yet.
                handler.postDelayed(mLoadingRunnable,2000L);
                SharedPreferencesUtils.putLong(activity,"refreash_newslist", key, lastTime);
            }
        }
    }
    private void initViews(View view){

        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        reloadTv= (TextView) view.findViewById(R.id.tv_reload);
        emptyTv = (TextView) view.findViewById(R.id.tv_news_empty);
        // 获取自定义的listview
        mPullRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.lv_news_list);


        // 注册上下文菜单  长按
        this.getActivity().registerForContextMenu(mPullRefreshListView);
        // 注册监听
        mPullRefreshListView.isNeedPullDownRefresh(getActivity());

        // Until the first list arrives, only the loading view shows. Case 14 hides it and reveals
        // the list, and case 15 swaps it for the reload link.
        loadingRl.setVisibility(View.VISIBLE);
        mPullRefreshListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying restores the loading state first, so a repeated failure can show the
                // reload link again through case 15.
                loadingRl.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
                getNewsListFromWeb(null);
            }
        });

        // The cast throws ClassCastException when a parent fragment exists but does not implement
        // the listener; with no parent it stores null.
        setOnSetNetworkDisableListener((OnSetNetworkDisableListener) getParentFragment());

    }
    private void initDisplay()
    {
        NewsList newsList= Database.getNewsContentList(channelId);
        List<PinnedListEntity> pinnedListEntityList=newsList.getPinnedList();
        List<ContentListEntity> contentListEntityList=newsList.getContentList();
        // The cache counts as usable when either list is non-empty. For example, zero pinned items
        // and five content items still show the cache with no network request.
        if((pinnedListEntityList!=null&&pinnedListEntityList.size()!=0)||(contentListEntityList!=null&&contentListEntityList.size()!=0)){
            Message msg =new Message();
            msg.what=14;
            msg.obj=newsList;
            handler.sendMessage(msg);
        }else{
            getNewsListFromWeb(null);
        }

    }

    private void getNewsListFromWeb(String pullTimeStr){
        // A single Message is filled in by whichever branch of the callback runs, and it is sent
        // at most once.
        final Message msg =new Message();
        Map<String,String> params=new HashMap<>();
        params.put("channelId",channelId);
        params.put("pullTimeStr",pullTimeStr);

        NetWorkUtil.postRequest(activity, "/v010001/content/list.do", params,
                new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                CommonLog.logDebug(getClass(),"接收result");
                // The pull-up guard is set back to true as soon as any reply arrives, whatever its
                // outcome.
                isGetNewsListSuccess=true;
                if(result!=null){
                    CommonLog.logDebug(getClass(),"result != null");
                    // This literal is taken as the no-connectivity signal rather than as a
                    // response body.
                    if(result.equals("network_disenable")){
                        CommonLog.logDebug(getClass(),"无网络");
                        if(onSetNetworkDisableListener !=null)
                        onSetNetworkDisableListener.onSetNetworkDisable(true);
                        // Only an initial load falls back to the reload link; a list already on
                        // screen is left as it is.
                        if(loadingRl.getVisibility()==View.VISIBLE) {
                            msg.what = 15;
                            handler.sendMessage(msg);
                        }
                    }else{
                        CommonLog.logDebug(getClass(),"解析json前");
                        if(onSetNetworkDisableListener !=null)
                            onSetNetworkDisableListener.onSetNetworkDisable(false);
                        CommonLog.logDebug(getClass(),"解析json前");
                        try {
                            JSONObject resultJSON=new JSONObject(result);
                            String statusCode=resultJSON.getString("statusCode");
                            // The values are discarded, but getString throws JSONException when a
                            // key is missing, so a reply without statusMsg or userMsg takes the
                            // error branch.
                            resultJSON.getString("statusMsg");
                            resultJSON.getString("userMsg");
                            CommonLog.logDebug(getClass(),"解析json");
                            // Status codes other than 200 and 204 fall through: no message is sent
                            // and the views stay as they are.
                            if("200".equals(statusCode)){
                                CommonLog.logDebug(getClass(),"200");
                                String data=resultJSON.getString("data");
                                NewsList newsList =NetWorkUtil.getGson().fromJson(data,NewsList.class);
                                // A present pull time marks a pull-up page, which is appended
                                // through 16 and not cached. Otherwise the reply replaces the list
                                // through 14 and is written to the cache.
                                if(CommonUtil.isNoBlankAndNoNull(pullTimeStr)){
                                    msg.what= 16;
                                    msg.obj=newsList;
                                    handler.sendMessage(msg);
                                }else{
                                    msg.what= 14;
                                    msg.obj= newsList;
                                    handler.sendMessage(msg);
                                    // Earlier cached entries for this channel are deleted before
                                    // this page is stored.
                                    Database.deleteNewsListByChannelId(channelId);
                                    Database.addNewsList(newsList);

                                }

                            }else if("204".equals(statusCode)) {
                                // A 204 reply means nothing was returned. A pull-up request only
                                // shows a toast, while the first load shows the empty text in
                                // place of the loading view.
                                if(CommonUtil.isNoBlankAndNoNull(pullTimeStr)){
                                    AlertUtil.showShortToast("暂无更多内容");
                                }else{
                                    emptyTv.setVisibility(View.VISIBLE);
                                    if(loadingRl.getVisibility()==View.VISIBLE){
                                        loadingRl.setVisibility(View.GONE);
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            // A body that fails to parse is handled like a failed request: a toast
                            // plus message 15.
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(),"发生错误");
                            AlertUtil.showShortToast(activity.getString(R.string.check_network));
                            msg.what=15;
                            handler.sendMessage(msg);
                        }
                    }

                }else{
                    CommonLog.logDebug(getClass(),"请求失败");
                    AlertUtil.showShortToast(activity.getString(R.string.check_network));
                    msg.what=15;
                    handler.sendMessage(msg);
                }

            }
        });

    }
    /**
     * The handler is created on the thread that constructs the fragment, so every view and list
     * change below runs on that thread's looper. The codes come from initDisplay and from the
     * network callback.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 15:
                    if(loadingRl.getVisibility()==View.VISIBLE) {
                        loadingRl.setVisibility(View.GONE);
                        reloadTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case 16:
                    // This case assumes a case 14 has already set contentListEntityList and
                    // newsAdapter. Adding at index oldSize appends, so 20 items plus a page of 10
                    // puts the new ones at indexes 20 to 29.
                    int oldSize= contentListEntityList.size();
                    contentListEntityList.addAll(oldSize,((NewsList)msg.obj).getContentList());
                    newsAdapter.notifyDataSetChanged();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        mPullRefreshListView.scrollListBy(6);
                    break;
                case 14:
                    loadingRl.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                    NewsList newsList =(NewsList)msg.obj;
                    pinnedListEntityList=newsList.getPinnedList();
                    contentListEntityList=newsList.getContentList();
                    // Each full reload builds a fresh adapter. The listeners below read the fields
                    // at event time, so they always see the newest lists.
                    newsAdapter=new NewsWithFourItemTypeAdapter(activity,pinnedListEntityList,contentListEntityList);
                    mPullRefreshListView.setAdapter(newsAdapter);
                    // This runs only after onRefreshComments and only if a row with pinned items
                    // present was clicked earlier.
                    if(mPosition!=0&&isRefreashComments==true){
                        mPullRefreshListView.setSelection(mPosition);
                        isRefreashComments=false;
                    }

                    // The click and pull listeners are registered again on every full reload.
                    mPullRefreshListView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {



                                @Override
                                public void onItemClick(
                                        AdapterView<?> parent, View view,
                                        int position, long id) {
                                    ContentListEntity contentListEntity;
                                    // A list row maps to contentListEntityList by a fixed offset:
                                    // 2 when pinnedListEntityList is non-null, whether or not it
                                    // is empty, and 1 when it is null. For example, position 5
                                    // with pinned items opens index 3 and saves mPosition 4.
                                    if(pinnedListEntityList!=null) {
                                        if(pinnedListEntityList.size()!=0) {
                                            mPosition = position -1;
                                            contentListEntity = contentListEntityList.get(position - 2);
                                        }else{
                                            contentListEntity = contentListEntityList.get(position - 2);
                                        }
                                    }else{
                                        contentListEntity = contentListEntityList.get(position - 1);
                                    }
                                    int homeShow=contentListEntity.getHomeShow();
                                    int typeId=contentListEntity.getTypeId();
                                    int contentId=contentListEntity.getContentId();
                                    String title=contentListEntity.getTitle();
                                    CommonLog.logDebug(getClass(),"标题："+title+" "+homeShow+" "+typeId);

                                    // typeId 1 with homeShow 0 to 3 opens a plain article, and
                                    // typeId 2 with homeShow 1 to 3 opens an album; any other pair
                                    // does nothing on click.
                                    if((homeShow==0|| homeShow==1
                                            ||homeShow==2
                                            ||homeShow==3
                                            ||homeShow==2)&& typeId==1){
                                        //普通新闻
                                        CommonLog.logDebug(getClass(),"普通新闻展示 mPullRefreshListView.setOnItemClickListener(),"+"contentId:"+contentId);
                                        // The detail screen receives the content id and the
                                        // comment data of the clicked item.
                                        Intent intent=new Intent(activity,CommonNewsDetailActivity.class);
                                        intent.putExtra("contentId", contentListEntity.getContentId());
                                        intent.putExtra("comments",contentListEntity.getComments());
                                        startActivity(intent);

                                    }else  if((homeShow==1|| homeShow==2
                                            ||homeShow==2
                                            ||homeShow==3)&& typeId==2) {
                                        //图集新闻

                                        List<ContentListEntity.MobileContentPictureEntity> mobileContentPictureEntityList= contentListEntity. getMobileContentPicture();
                                        List<ContentListEntity.MobileContentInsidePictureEntity>mobileContentInsidePictureEntityList=contentListEntity.getMobileContentInsidePicture();
                                        List<String> albumUrlsList=new ArrayList<String>();
                                        if(mobileContentPictureEntityList!=null) {
                                            for (ContentListEntity.MobileContentPictureEntity mobileContentPictureEntity : mobileContentPictureEntityList) {
                                                albumUrlsList.add(mobileContentPictureEntity.getImgPath());
                                            }
                                        }

                                        if(mobileContentInsidePictureEntityList!=null) {
                                            for (ContentListEntity.MobileContentInsidePictureEntity mobileContentInsidePictureEntity : mobileContentInsidePictureEntityList) {
                                                albumUrlsList.add(mobileContentInsidePictureEntity.getImgSrc());
                                            }
                                        }
                                        // The album opens only when at least one of the two
                                        // picture lists has an entry; both lists null or both
                                        // empty give a toast instead.
                                        if(mobileContentPictureEntityList==null&&mobileContentInsidePictureEntityList==null){
                                             AlertUtil.showShortToast("该新闻没有图片");
                                        }else if((mobileContentPictureEntityList==null||mobileContentPictureEntityList.size()==0)&&(mobileContentInsidePictureEntityList==null||mobileContentInsidePictureEntityList.size()<=0)){
                                            AlertUtil.showShortToast("该新闻没有图片");
                                        }else if(typeId==2){
                                            CommonLog.logDebug(getClass(),"普通新闻展示 mPullRefreshListView.setOnItemClickListener(),"+"contentId:"+contentId);
                                            AlbumNewsDetailActivity.start(activity, 0,contentId, 0, false);
                                        }

                                    }


                                }
                            });



                    // Pulling down reloads the newest page through the same path as the first
                    // load, so the list is rebuilt by case 14 and the cache is replaced.
                    mPullRefreshListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {

                        @Override
                        public void updateUI() {
                        }

                        @Override
                        public void updateBackground() {
                            /**
                             * 下拉加载新闻内容
                             */
                            getNewsListFromWeb(null);

                        }

                        @Override
                        public void onUpdateStart() {
                        }
                    });

                    mPullRefreshListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {

                        @Override
                        public void updateUI() {
                        }

                        @Override
                        public void updateBackground() {
                            // This needs the guard flag and a non-empty list. The last item's
                            // FrontendSortTime is the cursor for the next older page: with 20
                            // items, the sort time of index 19 is sent.
                            if(isGetNewsListSuccess&& contentListEntityList!=null&& contentListEntityList.size()!=0 ) {
                                // The flag is cleared before the request so that further pull-ups
                                // are ignored until a reply arrives.
                                isGetNewsListSuccess=false;
                                ContentListEntity contentListEntity = contentListEntityList.get(contentListEntityList.size() - 1);
                                CommonLog.logDebug(getClass(), "最后一条标题：" + contentListEntity.getTitle() + " FrontendSortTime:" + contentListEntity.getFrontendSortTime());
                                String sortTime=contentListEntity.getFrontendSortTime();

                                //加载最后一条新闻之前的新闻
                                getNewsListFromWeb(sortTime);

                            }

                        }

                        @Override
                        public void onUpdateStart() {

                        }
                    });


                    break;
            }
        }
    };


    /**
     * Posted by setUserVisibleHint with a 2 s delay, to start the list's update from code instead
     * of from a user pull.
     */
    private Runnable mLoadingRunnable=new Runnable() {
        @Override
        public void run() {
            mPullRefreshListView.startUpdateImmediate();
        }
    };
    public void setOnSetNetworkDisableListener(OnSetNetworkDisableListener onSetNetworkDisableListener){
        this.onSetNetworkDisableListener=onSetNetworkDisableListener;
    }



    @Override
    public void onRefreshComments(Activity context) {
        // The flag makes the following case 14 select the saved row once the reloaded list is
        // shown.
        isRefreashComments=true;
        getNewsListFromWeb(null);
    }


    /**
     * Told true when the request reports no connectivity, and false for any other non-null reply,
     * before that reply is parsed.
     */
    public interface OnSetNetworkDisableListener{
        public void onSetNetworkDisable(boolean isSetNetWorkDisable);
    }
}
