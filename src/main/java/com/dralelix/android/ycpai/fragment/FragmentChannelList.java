/*
 * Shows the news channels as tabs over a ViewPager, with one FragmentNewsList page per channel.
 * onActivityCreated first tries the channel JSON cached in Database. If it parses, message 7
 * builds the tabs and then starts a server fetch. Otherwise getChannelList fetches from the server
 * straight away. The network callback never touches the tabs itself; it posts message 8 with the
 * parsed list or message 9 on failure, and the handler then rebuilds or clears the loading state.
 * FragmentNewsList pages call back through onSetNetworkDisable to toggle the no-network banner.
 */
package com.dralelix.android.ycpai.fragment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.ColumnPagerAdapter;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.model.Channel;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.widget.TabItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentChannelList extends Fragment implements FragmentNewsList.OnSetNetworkDisableListener{

    /**
     * Created and handed the saved state in onActivityCreated, after the host activity exists.
     */
    private LocalActivityManager manager = null;
    private Activity activity;

    private TabItem[] tabs;
    private TabLayout tabLayout;
    private ViewPager newsListViewPager;

    /**
     * Replaced with a new list each time initTabLayoutAndViewPager runs, so it always matches the
     * adapter currently set on the pager.
     */
    public List<Fragment> fragments;
    private List<Channel> channelList;

    private TextView reloadTv;
    private RelativeLayout loadingRl;
    private RelativeLayout networkDisableRl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_channel_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        networkDisableRl=(RelativeLayout) view.findViewById(R.id.rl_news_channel_networkdisable);
        loadingRl=(RelativeLayout) view.findViewById(R.id.rl_loading);
        reloadTv=(TextView) view.findViewById(R.id.tv_reload);
        tabLayout=(TabLayout) view.findViewById(R.id.tl_channel);
        newsListViewPager=(ViewPager) view.findViewById(R.id.vp_news_list);

        // The loading overlay stays up until the handler gets message 7, 8 or 9; case 9 uses its
        // visibility to decide whether to offer a reload.
        loadingRl.setVisibility(View.VISIBLE);
        reloadTv.setVisibility(View.GONE);

        /**
         *  重新加载
         */
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is shown again before fetching so that a second failure still passes
                // the visibility check in case 9 and brings the reload text back.
                loadingRl.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
                getChannelList();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because the network helper and LocalActivityManager both need the host activity.
        this.activity=activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        manager = new LocalActivityManager(activity, true);
        manager.dispatchCreate(savedInstanceState);
        channelList=new ArrayList<Channel>();

        String channelString= Database.getChannelList();
        // For example, a cached array of three channel objects becomes three Channel entries,
        // which are posted as message 7.
        if(CommonUtil.isNoBlankAndNoNull(channelString)){
            try {
                JSONArray channelArray=new JSONArray(channelString);
                for(int i=0;i<channelArray.length();i++){
                    Channel channel= NetWorkUtil.getGson().fromJson(channelArray.get(i).toString(), Channel.class);
                    channelList.add(channel);
                }
                Message msg=new Message();
                msg.what=7;
                msg.obj=channelList;
                // The message is handled later on the handler's looper, so the tabs are built
                // after onActivityCreated returns; case 7 then refreshes from the server.
                handler.sendMessage(msg);
            } catch (JSONException e) {
                // A malformed cache is treated as having no cache, and the channels are fetched
                // from the network.
                e.printStackTrace();
                getChannelList();
            }
        }else{
            getChannelList();
        }

        networkDisableRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner opens the system network settings through NetWorkUtil.
                NetWorkUtil.toNetWorkSetting(activity);
            }
        });
    }

    /**
     * Posts to /content/channel.do with no parameters. A fresh list and Message are made on every
     * call, because each reload or cache hit sends its own message to the handler.
     */
    public void getChannelList(){
        final List<Channel> channelTempList = new ArrayList<Channel>();
        final Message msg = new Message();
        NetWorkUtil.postRequest(activity, "/content/channel.do", null, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    // On the no-network marker result, the banner is shown and message 9 drops the
                    // loading overlay.
                    if(result.equals("network_disenable")){
                        networkDisableRl.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(9);
                    }else{
                        networkDisableRl.setVisibility(View.GONE);
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            // resultMsg is read before the status check, so a reply without it
                            // throws even when resultCode is 200 and ends in the catch branch.
                            String resultMsg=resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                /**
                                 *  获取栏目列表
                                 */
                                String channelString=resultJSON.getString("channel");
                                channelString.replace("\\","");

                                // The cache is overwritten with the raw channel string before it
                                // is parsed; the next start of the fragment reads it in
                                // onActivityCreated.
                                Database.clearChannelList();
                                Database.saveChannelList(channelString);

                                JSONArray channelArray=new JSONArray(channelString);
                                for(int i=0;i<channelArray.length();i++){
                                    Channel channel= NetWorkUtil.getGson().fromJson(channelArray.get(i).toString(), Channel.class);
                                    channelTempList.add(channel);
                                }

                                CommonLog.logDebug(getClass(), "从服务器获取栏目列表：" + channelTempList.toString());

                                msg.what = 8;
                                msg.obj = channelTempList;
                                handler.sendMessage(msg);
                            } else {
                                // A non-200 code shows the server's message and is then handled as
                                // a load failure.
                                AlertUtil.showShortToast(resultMsg);
                                msg.what = 9;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            msg.what=9;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    msg.what=9;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Message codes: 7 means the list was loaded from the cache, 8 means it came from the server,
     * and 9 means the load failed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7: // 从本地数据获取列表显示
                    loadingRl.setVisibility(View.GONE);
                    channelList=(List<Channel>) msg.obj;
                    initTabLayoutAndViewPager(channelList);
                    // Once the cached tabs are showing, the server copy is fetched and replaces
                    // them through case 8.
                    getChannelList();
                    break;
                case 8:// 从服务器获取栏目列表完成
                    loadingRl.setVisibility(View.GONE);
                    channelList=(List<Channel>) msg.obj;
                    initTabLayoutAndViewPager(channelList);
                    break;
                case 9: // 加载失败
                    // If the cached tabs are already visible, the overlay is gone, so a failed
                    // background refresh leaves them in place without showing the reload text.
                    if(loadingRl.getVisibility()==View.VISIBLE){
                        loadingRl.setVisibility(View.GONE);
                        reloadTv.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化TabLayout和ViewPager
     *
     */
    private void initTabLayoutAndViewPager(List<Channel> channelList){
        List<String> titleList=new ArrayList<String>();
        fragments=new ArrayList<Fragment>();

        // Tabs are cleared first because a cache load followed by a server load calls this method
        // twice.
        tabLayout.removeAllTabs();

        for(int i=0;i<channelList.size();i++){
            /**
             *  添加Fragment，传递数据
             */
            FragmentNewsList channelNewsFragment=new FragmentNewsList();
            // Each page gets its channel id before the adapter adds it to the pager.
            channelNewsFragment.setChannelId(channelList.get(i).getChannelId());
            tabLayout.addTab(tabLayout.newTab());
            fragments.add(channelNewsFragment);
            titleList.add(channelList.get(i).getChannelName());
        }

        ColumnPagerAdapter newsPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), fragments, titleList);
        newsListViewPager.setAdapter(newsPagerAdapter);
        // Keeps up to four pages on each side of the current one alive while swiping.
        newsListViewPager.setOffscreenPageLimit(4);
        // Ties the tabs to the pager, so tab selection and page swipes follow each other and the
        // tab labels come from the adapter's titles.
        tabLayout.setupWithViewPager(newsListViewPager);

        // Up to four channels share the width in fixed mode; five or more switch to a scrolling
        // strip.
        if (channelList.size() <= 4) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     *  接口回调，设置没有网络时界面的显示效果
     * @param isShow
     */
    @Override
    public void onSetNetworkDisable(boolean isShow) {
        // Called by a FragmentNewsList page when its own request finds the network off or back on.
        if(isShow){
            networkDisableRl.setVisibility(View.VISIBLE);
        }else{
            networkDisableRl.setVisibility(View.GONE);
        }
    }
}
