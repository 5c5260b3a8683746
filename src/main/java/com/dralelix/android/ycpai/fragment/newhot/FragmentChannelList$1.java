package com.dralelix.android.ycpai.fragment.newhot;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.model.ChannelData;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.List;

/**
 * Created with the fragment, so it runs on the looper of the thread that built the fragment.
 */
class FragmentChannelList$1 extends Handler {
    final FragmentChannelList fragment;

    FragmentChannelList$1(FragmentChannelList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Message 7 carries ChannelData in obj. Message 8 means no usable server data, and
        // showChannels also sends it for an empty list.
        if (fragment.loadingLayout == null) {
            return;
        }
        switch (message.what) {
            case 7:
                fragment.channelData = (ChannelData) message.obj;
                CommonLog.logDebug(getClass(), "从服务器获取栏目信息成功:" + fragment.channelData.toString());
                fragment.loadingLayout.setVisibility(View.GONE);
                FragmentChannelList.showChannelsOf(fragment, fragment.channelData);
                break;
            case 8:
                CommonLog.logDebug(getClass(), "从服务器获取栏目信息失败，使用数据库数据");
                String channelList = Database.getChannelList();
                // The stored channels are a JSON string. When it is null or empty, parsing is
                // skipped and reload is offered.
                if (CommonUtil.isNotEmpty(channelList)) {
                    List channelEntities = (List) NetworkUtil.getGson().fromJson(channelList, new FragmentChannelList$1$1().getType());
                    CommonLog.logDebug(getClass(), "从数据库获取栏目信息成功");
                    ChannelData localChannelData = new ChannelData();
                    localChannelData.setChannelList(channelEntities);
                    FragmentChannelList.showChannelsOf(fragment, localChannelData);
                } else {
                    CommonLog.logDebug(getClass(), "从数据库获取栏目信息失败：无数据库数据");
                    //显示重新加载按钮
                    fragment.reloadText.setVisibility(View.VISIBLE);
                }
                // Loading is hidden after both branches, whether stored channels were found or
                // not.
                if (fragment.loadingLayout.getVisibility() == View.VISIBLE) {
                    fragment.loadingLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
