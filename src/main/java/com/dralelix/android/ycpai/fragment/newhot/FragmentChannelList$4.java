package com.dralelix.android.ycpai.fragment.newhot;

import android.support.v4.view.ViewPager;

import com.dralelix.android.ycpai.utils.CommonLog;

/**
 * 为滑动切换Tab栏设置一个监听器。
 */
class FragmentChannelList$4 implements ViewPager.OnPageChangeListener {
    final FragmentChannelList fragment;

    FragmentChannelList$4(FragmentChannelList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //更新当前频道id,方便刷新
        fragment.currentChannelId = ((FragmentNewHotList) fragment.fragments.get(position)).getChannelId2();
        CommonLog.logDebug(getClass(), "onPageSelected,channelId:" + fragment.currentChannelId);
    }
}
