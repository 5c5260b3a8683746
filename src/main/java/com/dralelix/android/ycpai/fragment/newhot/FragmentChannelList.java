/*
 * Shows the news channels as tabs over a pager of per-channel list fragments, loading the channel
 * list from the network and falling back to the local database. onAttach stores the activity
 * before onViewCreated uses it for the network check, and onActivityCreated starts the request
 * with the shared handler. The handler turns message 7 into a display of the ChannelData it
 * carries, and message 8 into a display of the JSON saved in Database; both paths go through
 * showChannels. An empty result takes the database path once per request and then shows the reload
 * text, whose click starts a new request. The fields fragments and currentChannelId, filled by
 * showChannels and the page listener, let scrollToTop and onRefreshComments reach the right child
 * list.
 */
package com.dralelix.android.ycpai.fragment.newhot;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.adapter.ColumnPagerAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.model.ChannelData;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表页, 包含所有的频道栏目;
 */
public class FragmentChannelList extends Fragment implements
        MainActivity.OnScrollToNewsListTopListener, FragmentCommonNewsDetail.OnRefreshCommentsListener {
    @Bind(R.id.tl_channel)
    TabLayout channelTabs;           //频道标签列表
    @Bind(R.id.iv_dropdown)
    ImageView dropdownIcon;         //下拉图标

    @Bind(R.id.vp_news_list)
    ViewPager newsViewPager;        //资讯列表容器

    @Bind(R.id.rl_channel_networkDisable)
    RelativeLayout networkDisableLayout; //网络不可用浮层

    @Bind(R.id.pb_loading)
    ProgressBar loadingProgress;   //加载动画

    @Bind(R.id.rl_loading)
    RelativeLayout loadingLayout;   //加载动画整体布局

    @Bind(R.id.tv_reload)
    TextView reloadText;            //重新加载按钮

    /**
     * Holds one FragmentNewHotList per channel, in the same order as the tabs and pages. It is
     * replaced on each showChannels call and is null until the first one.
     */
    public List<Fragment> fragments;

    Activity activity;
    ChannelData channelData;
    /**
     * Channel id of the page in view. showChannels sets it to the first channel,
     * ChannelPageListener updates it, and scrollToTop reads it.
     */
    int currentChannelId;

    // 本次请求是否已转向数据库加载频道
    private boolean databaseFallbackSent;

    public static FragmentChannelList newInstance() {
        CommonLog.logDebug(FragmentChannelList.class,"--newInstance");
        return new FragmentChannelList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonLog.logDebug(FragmentChannelList.class,"--onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        CommonLog.logDebug(FragmentChannelList.class,"--onCreateView");
        View view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonLog.logDebug(FragmentChannelList.class,"--onViewCreated");

        //初始化空白布局 灰显
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            setNetworkDisableVisible(true);
        }

        // The loading layout starts visible and the reload text hidden; the handler hides loading
        // once channels or the fallback result arrive.
        loadingLayout.setVisibility(View.VISIBLE);
        reloadText.setVisibility(View.GONE);

        // 设置重新加载按钮监听
        reloadText.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        CommonLog.logDebug(FragmentChannelList.class,"--onAttach");
        // Kept for the network check in onViewCreated and for opening network settings, both of
        // which run after attach.
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonLog.logDebug(FragmentChannelList.class,"--onActivityCreated");
        //从服务器获取栏目列表数据
        requestChannels();

        //设置空白布局的监听
        networkDisableLayout.setOnClickListener(new NetworkSettingsClickListener(this));
    }

    /**
     * Starts one load attempt and passes the handler that receives the result. Clearing
     * databaseFallbackSent first gives every request, including each reload click, its own single
     * database fallback.
     */
    public void requestChannels() {
        //从服务器加载网络数据
        databaseFallbackSent = false;
        NewHotNetUtil.loadChannelList(handler);
    }

    /**
     * Created with the fragment, so it runs on the looper of the thread that builds the fragment;
     * every view change from a loading result goes through it.
     */
    Handler handler = new ChannelHandler(this);

    // 供消息处理器调用私有的showChannels
    static void showChannelsOf(FragmentChannelList fragment, ChannelData channelData) {
        fragment.showChannels(channelData);
    }

    /**
     * Builds one tab and one FragmentNewHotList per channel, wires them to the pager and makes the
     * first channel current; a null or empty list goes to the fallback branch instead.
     */
    private void showChannels(ChannelData channelData) {
        List<ChannelData.ChannelListEntity> channelList = channelData.getChannelList();
        List<String> titles = new ArrayList<>();    //频道标题，用于显示栏目的标签
        fragments = new ArrayList<>();     //频道子页列表
        if (channelList != null && channelList.size() > 0) {
            for (ChannelData.ChannelListEntity channelListEntity : channelList) {
                TabLayout.Tab tab = channelTabs.newTab();
                channelTabs.addTab(tab);
                fragments.add(FragmentNewHotList.newInstance(channelListEntity.getChannelId()));
                CommonLog.logDebug(getClass(), "fragments.add,channelId:"
                        + channelListEntity.getChannelId());
                titles.add(channelListEntity.getChannelName());
            }
            if ((FragmentNewHotList) fragments.get(0) != null) {
                CommonLog.logDebug(getClass(), "初始化,channelId:" + currentChannelId);
            } else {
                CommonLog.logDebug(getClass(), "初始化,channelId:fragmentNewsList==null");
            }

            // The new adapter opens on page 0, so the first channel's id stays current until the
            // page changes.
            currentChannelId = channelList.get(0).getChannelId();

            //设置适配器
            ColumnPagerAdapter pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(),fragments, titles);
            newsViewPager.setAdapter(pagerAdapter);
            //设置缓存的数量为该数量
            newsViewPager.setOffscreenPageLimit(2);

            channelTabs.setupWithViewPager(newsViewPager);

            //设置标签显示模式
            if (channelList.size() <= 4) {
                // With four or fewer channels the tabs share the width; with five or more they
                // switch to scrollable tabs.
                channelTabs.setTabMode(TabLayout.MODE_FIXED);
            } else {
                //标签较多时可横向滑动
                channelTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            //为滑动切换Tab栏设置一个监听器。
            newsViewPager.addOnPageChangeListener(new ChannelPageListener(this));
        } else {
            // A null or empty list is treated like a failed request: message 8 loads the channels
            // saved in Database, once per request. If those are empty too, the reload text shows.
            if (!databaseFallbackSent) {
                databaseFallbackSent = true;
                Message message = new Message();
                message.what = 8;
                handler.sendMessage(message);
            } else {
                // This is the second empty result within one request, for example when the saved
                // JSON parses to a null or empty list, so loading is hidden and reload is offered.
                loadingLayout.setVisibility(View.GONE);
                reloadText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the offline overlay; a tap on it opens network settings through
     * NetworkSettingsClickListener.
     */
    public void setNetworkDisableVisible(boolean visible) {
        if (visible) {
            networkDisableLayout.setVisibility(View.VISIBLE);
        } else {
            networkDisableLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 清除缓存：频道列表网络请求的缓存（设置页清除缓存时调用）
     */
    public void clearCache() {
        MApplication.getDataCache().clear();
    }

    //根据评论的频道id实现对应FragmentNewHotList的刷新评论数据
    @Override
    public void onRefreshComments(int selectChannelId, int commentsCount) {
        // The cast holds because showChannels adds only FragmentNewHotList; every list whose
        // channel id matches gets the new count.
        for (Fragment fragment : fragments) {
            FragmentNewHotList fragmentNewsList = (FragmentNewHotList)fragment;
            if (fragmentNewsList.getChannelId2() == selectChannelId) {
                fragmentNewsList.updateCommentCount(commentsCount);
            }
        }
    }

    @Override
    public void scrollToTop() {
        CommonLog.logDebug(getClass(), "执行onScrollToNewsListTop()");
        // Only the list of the current channel is scrolled; the others keep their position.
        for (Fragment fragment : fragments) {
            FragmentNewHotList fragmentNewsList = (FragmentNewHotList)fragment;
            if (fragmentNewsList.getChannelId2() == currentChannelId) {
                CommonLog.logDebug(getClass(), "开始滚到顶部,channelId:" + currentChannelId);
                fragmentNewsList.scrollToTop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonLog.logDebug(FragmentChannelList.class,"--onDestroyView");
        // Unbinding nulls the view fields, and ChannelHandler reads that as a sign that the views
        // are gone.
        ButterKnife.unbind(this);
    }

    /**
     * A static class that holds the fragment explicitly, so message handling reaches its fields
     * through this reference rather than through an implicit outer instance.
     */
    static class ChannelHandler extends Handler {
        final FragmentChannelList fragment;

        ChannelHandler(FragmentChannelList fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            // After onDestroyView the bound views are null, so results that arrive then are
            // dropped instead of touching missing views.
            if (fragment.loadingLayout == null) {
                return;
            }
            switch (message.what) {
                case 7:
                    // Message 7 carries the ChannelData in obj; loading is hidden before the tabs
                    // are built.
                    fragment.channelData = (ChannelData) message.obj;
                    CommonLog.logDebug(getClass(), "从服务器获取栏目信息成功:" + fragment.channelData.toString());
                    fragment.loadingLayout.setVisibility(View.GONE);
                    FragmentChannelList.showChannelsOf(fragment, fragment.channelData);
                    break;
                case 8:
                    CommonLog.logDebug(getClass(), "从服务器获取栏目信息失败，使用数据库数据");
                    // The stored value is parsed as a JSON array of channel entries; an empty
                    // string skips parsing and shows the reload text.
                    String channelList = Database.getChannelList();
                    if (CommonUtil.isNotEmpty(channelList)) {
                        // ChannelListType supplies the generic ArrayList type Gson needs to build
                        // ChannelListEntity objects instead of plain maps.
                        List channelEntities = (List) NetworkUtil.getGson().fromJson(channelList, new ChannelListType().getType());
                        CommonLog.logDebug(getClass(), "从数据库获取栏目信息成功");
                        ChannelData localChannelData = new ChannelData();
                        localChannelData.setChannelList(channelEntities);
                        // If this list is also empty, showChannels finds databaseFallbackSent
                        // already set and shows reload instead of sending message 8 again.
                        FragmentChannelList.showChannelsOf(fragment, localChannelData);
                    } else {
                        CommonLog.logDebug(getClass(), "从数据库获取栏目信息失败：无数据库数据");
                        //显示重新加载按钮
                        fragment.reloadText.setVisibility(View.VISIBLE);
                    }
                    // Runs for both outcomes, so the spinner is hidden after the fallback whatever
                    // it found.
                    if (fragment.loadingLayout.getVisibility() == View.VISIBLE) {
                        fragment.loadingLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * getType on this subclass yields ArrayList<ChannelData.ChannelListEntity> for Gson.
     */
    static class ChannelListType extends TypeToken<ArrayList<ChannelData.ChannelListEntity>> {
    }

    static class ReloadClickListener implements View.OnClickListener {
        final FragmentChannelList fragment;

        ReloadClickListener(FragmentChannelList fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Restores the loading state from onViewCreated, then starts a fresh request with the
            // fallback flag reset.
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.reloadText.setVisibility(View.GONE);
            fragment.requestChannels();
        }
    }

    static class NetworkSettingsClickListener implements View.OnClickListener
    {
        final FragmentChannelList fragment;

        NetworkSettingsClickListener(FragmentChannelList fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            NetworkUtil.openNetworkSettings(fragment.activity);
        }
    }

    /**
     * 为滑动切换Tab栏设置一个监听器。
     */
    static class ChannelPageListener implements ViewPager.OnPageChangeListener {
        final FragmentChannelList fragment;

        ChannelPageListener(FragmentChannelList fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Pages map one to one onto fragments by index, so selecting position 2 makes the third
         * channel's id current for scrollToTop.
         */
        @Override
        public void onPageSelected(int position) {
            //更新当前频道id,方便刷新
            fragment.currentChannelId = ((FragmentNewHotList) fragment.fragments.get(position)).getChannelId2();
            CommonLog.logDebug(getClass(), "onPageSelected,channelId:" + fragment.currentChannelId);
        }
    }
}
